/*
 * Defines the binding for item_address_field_phone_number, exposing a CountryCodePicker and an
 * EditText for the number. The static inflate overloads create the view tree, attached to a parent
 * or detached, and bind wraps a tree already inflated from that layout. Each path hands
 * R.layout.item_address_field_phone_number to the data binding runtime, which builds the concrete
 * subclass. Overloads without a component fill in DataBindingUtil.getDefaultComponent().
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.velvania.shopper.R;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Data binding for item_address_field_phone_number. One phone number field of the address: the country code picker and the number.
 */
public abstract class ItemAddressFieldPhoneNumberBinding extends ViewDataBinding {
  /**
   * The country code picker, which the subclass takes from slot 1 of the mapped views.
   */
  @NonNull
  public final com.hbb20.CountryCodePicker countryCodePicker;

  /**
   * The number field, taken from slot 2.
   */
  @NonNull
  public final android.widget.EditText phoneNumberEditText;

  /**
   * Views arrive picker first, then number field; the subclass passes slots 1 and 2 in that order.
   */
  protected ItemAddressFieldPhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.hbb20.CountryCodePicker countryCodePicker,
      android.widget.EditText phoneNumberEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countryCodePicker = countryCodePicker;
    this.phoneNumberEditText = phoneNumberEditText;
  }

  /**
   * attachToRoot true adds the new root to root; false uses root only for layout params.
   */
  @NonNull
  public static ItemAddressFieldPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddressFieldPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAddressFieldPhoneNumberBinding>inflateInternal(inflater, R.layout.item_address_field_phone_number, root, attachToRoot, component);
  }

  /**
   * Detached inflate with no parent.
   */
  @NonNull
  public static ItemAddressFieldPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddressFieldPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAddressFieldPhoneNumberBinding>inflateInternal(inflater, R.layout.item_address_field_phone_number, null, false, component);
  }

  /**
   * Wraps an already inflated tree using the default component.
   */
  public static ItemAddressFieldPhoneNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddressFieldPhoneNumberBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAddressFieldPhoneNumberBinding)bind(component, view, R.layout.item_address_field_phone_number);
  }
}
