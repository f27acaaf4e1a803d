/*
 * Provides the binding type for item_address_field_checkbox, whose only exposed view is a
 * MaterialCheckBox. Callers either inflate the layout, into a parent or detached, or bind to a
 * view already inflated from it. Each path hands R.layout.item_address_field_checkbox to the data
 * binding runtime, which chooses the concrete subclass. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
 * Data binding for item_address_field_checkbox. One address field answered with a check box.
 */
public abstract class ItemAddressFieldCheckboxBinding extends ViewDataBinding {
  /**
   * Final reference to the check box, set only by the constructor.
   */
  @NonNull
  public final com.google.android.material.checkbox.MaterialCheckBox checkbox;

  /**
   * The subclass passes 0 for _localFieldCount.
   */
  protected ItemAddressFieldCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.checkbox.MaterialCheckBox checkbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
  }

  /**
   * With attachToRoot true the check box is added to root; otherwise root only gives it layout
   * params.
   */
  @NonNull
  public static ItemAddressFieldCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddressFieldCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAddressFieldCheckboxBinding>inflateInternal(inflater, R.layout.item_address_field_checkbox, root, attachToRoot, component);
  }

  /**
   * Detached inflate, with no parent and no attachment.
   */
  @NonNull
  public static ItemAddressFieldCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddressFieldCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAddressFieldCheckboxBinding>inflateInternal(inflater, R.layout.item_address_field_checkbox, null, false, component);
  }

  /**
   * Wraps a view inflated from item_address_field_checkbox, using the default component.
   */
  public static ItemAddressFieldCheckboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddressFieldCheckboxBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAddressFieldCheckboxBinding)bind(component, view, R.layout.item_address_field_checkbox);
  }
}
