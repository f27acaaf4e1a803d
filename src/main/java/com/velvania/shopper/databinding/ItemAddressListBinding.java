/*
 * Abstract data binding for the address list row. It holds the row's ten views and the bindable
 * AddressModel shown in them. The static inflate and bind factories resolve to
 * R.layout.item_address_list. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated forms, which do the real work. A subclass implements setData, which
 * stores the model and schedules the rebind that copies its fields into the text views.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velvania.shopper.R;

public abstract class ItemAddressListBinding extends ViewDataBinding {

    @Bindable
    protected com.velvania.model.data.AddressModel mData;
    @NonNull
    public final TextView address;
    @NonNull
    public final TextView districtCity;
    @NonNull
    public final TextView fullName;
    @NonNull
    public final LinearLayout llInvoiceDeliveryContainer;
    @NonNull
    public final ImageView locationIcon;
    @NonNull
    public final MaterialButton materialButton;
    @NonNull
    public final TextView phoneNumber;
    @NonNull
    public final RadioButton rbUserForDelivery;
    @NonNull
    public final RadioButton rbUserForInvoice;
    @NonNull
    public final TextView title;

    /**
     * The subclass has already resolved the views from its mapped binding array and passes them
     * in. The local field count goes to ViewDataBinding, which sizes its per-field listeners from
     * it.
     */
    protected ItemAddressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView address, TextView districtCity, TextView fullName,
        LinearLayout llInvoiceDeliveryContainer, ImageView locationIcon,
        MaterialButton materialButton, TextView phoneNumber, RadioButton rbUserForDelivery,
        RadioButton rbUserForInvoice, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.districtCity = districtCity;
        this.fullName = fullName;
        this.llInvoiceDeliveryContainer = llInvoiceDeliveryContainer;
        this.locationIcon = locationIcon;
        this.materialButton = materialButton;
        this.phoneNumber = phoneNumber;
        this.rbUserForDelivery = rbUserForDelivery;
        this.rbUserForInvoice = rbUserForInvoice;
        this.title = title;
    }

    /**
     * The implementing subclass stores the model, marks it dirty and requests a rebind; null is
     * accepted and clears the bound texts.
     */
    public abstract void setData(@Nullable com.velvania.model.data.AddressModel Data);

    @Nullable
    public com.velvania.model.data.AddressModel getData() {
        // Returns whatever setData last stored, without touching the views; null before the first
        // call.
        return mData;
    }

    @NonNull
    public static ItemAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component, so callers need no
        // DataBindingComponent of their own.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAddressListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the resulting root is never attached to a view group.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemAddressListBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_address_list and returns its binding; root and
        // attachToRoot are passed through unchanged.
        return androidx.databinding.ViewDataBinding.<ItemAddressListBinding>inflateInternal(inflater, R.layout.item_address_list, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as above with a null parent and attach set to false.
        return androidx.databinding.ViewDataBinding.<ItemAddressListBinding>inflateInternal(inflater, R.layout.item_address_list, null, false, component);
    }
    @Deprecated
    public static ItemAddressListBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the framework pick the matching binding class; the cast assumes the
        // view really came from item_address_list.
        return (ItemAddressListBinding)bind(component, view, R.layout.item_address_list);
    }
}
