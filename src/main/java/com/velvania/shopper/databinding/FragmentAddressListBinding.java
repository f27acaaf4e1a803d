/*
 * Declares the binding for the address list layout, exposing seven of its views as final non-null
 * fields set once through the protected constructor. The static inflate and bind overloads without
 * a component fill in DataBindingUtil's default component and forward to the component-taking
 * versions. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_address_list, which return the concrete binding.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvania.shopper.R;

/**
 * Abstract: instances come only from the static factories, which hand back whatever concrete
 * binding the library creates for this layout.
 */
public abstract class FragmentAddressListBinding extends ViewDataBinding {

    // region views
    @NonNull
    public final CardView addAddressMCV;

    @NonNull
    public final TextView addAddressText;

    @NonNull
    public final AppCompatImageView addressNotFoundImageView;

    @NonNull
    public final AppCompatTextView addressNotFoundTextView;

    @NonNull
    public final RelativeLayout btnContinue;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rlApply;
    // endregion

    protected FragmentAddressListBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount
            , CardView addAddressMCV
            , TextView addAddressText
            , AppCompatImageView addressNotFoundImageView
            , AppCompatTextView addressNotFoundTextView
            , RelativeLayout btnContinue
            , RecyclerView recyclerView
            , RelativeLayout rlApply
    ) {
        // The local field count is passed through unchanged, so the concrete subclass decides how
        // many observables it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.addAddressMCV = addAddressMCV;
        this.addAddressText = addAddressText;
        this.addressNotFoundImageView = addressNotFoundImageView;
        this.addressNotFoundTextView = addressNotFoundTextView;
        this.btnContinue = btnContinue;
        this.recyclerView = recyclerView;
        this.rlApply = rlApply;
    }

    @NonNull
    public static FragmentAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddressListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAddressListBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root. With false, root is
        // used only for layout parameters.
        return ViewDataBinding.<FragmentAddressListBinding>inflateInternal(inflater, R.layout.fragment_address_list, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // to a container itself.
        return ViewDataBinding.<FragmentAddressListBinding>inflateInternal(inflater, R.layout.fragment_address_list, null, false, component);
    }

    @Deprecated
    public static FragmentAddressListBinding bind(@NonNull View root, @Nullable Object component) {
        // Binds to a view already inflated from the address list layout; the result is cast to
        // this type.
        return (FragmentAddressListBinding) bind(component, root, R.layout.fragment_address_list);
    }
}
