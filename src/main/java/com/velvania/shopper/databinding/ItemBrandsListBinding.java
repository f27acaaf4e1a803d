/*
 * View binding for the brand list row: a RelativeLayout holding an image and a name text. inflate
 * creates the layout and passes it to bind. bind finds the two children by id, image first and
 * then name, and returns a binding only if both exist. Otherwise it throws a NullPointerException
 * naming the first id that was not found.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvania.shopper.R;

public final class ItemBrandsListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView name;

    private ItemBrandsListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
            @NonNull TextView name) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.name = name;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBrandsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBrandsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params; attachToParent
        // adds the view afterwards and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_brands_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBrandsListBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks to the error path below, with id still set to the id that was
        // searched for.
        missingId: {
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // Only reached when both views were found; the root must be a RelativeLayout or the
            // cast throws.
            return new ItemBrandsListBinding((RelativeLayout) rootView, imageView, name);
        }
        // Reached by a break. If both views were missing, the message names image_view, since it
        // is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
