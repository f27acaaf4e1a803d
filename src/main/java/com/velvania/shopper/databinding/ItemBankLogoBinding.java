/*
 * View binding for the bank logo item, whose layout is a single ImageView. The root itself is the
 * logo, so bind needs no child lookups and the same object fills both fields. inflate builds the
 * view and hands it to bind.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvania.shopper.R;

public final class ItemBankLogoBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView bankLogoImage;

    private ItemBankLogoBinding(@NonNull ImageView rootView, @NonNull ImageView bankLogoImage) {
        this.rootView = rootView;
        this.bankLogoImage = bankLogoImage;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBankLogoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBankLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params; attachToParent
        // then adds the view by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_bank_logo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBankLogoBinding bind(@NonNull View rootView) {
        // An explicit check, so a null view fails here with the message "rootView" instead of at
        // the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast assumes item_bank_logo's root is an ImageView; any other view type throws
        // ClassCastException.
        ImageView bankLogoImage = (ImageView) rootView;

        return new ItemBankLogoBinding((ImageView) rootView, bankLogoImage);
    }
}
