/*
 * Defines the binding for item_address_field_select_option, exposing a TextInputLayout and the
 * TextInputEditText inside it, the same view types as the flat text input item. Callers inflate
 * the layout, into a parent or detached, or bind to a tree already inflated from it. Every path
 * passes R.layout.item_address_field_select_option to the data binding runtime, which supplies the
 * concrete subclass. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.velvania.shopper.R;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Data binding for item_address_field_select_option. One address field whose value is picked from a list.
 */
public abstract class ItemAddressFieldSelectOptionBinding extends ViewDataBinding {
  /**
   * Final reference to the edit text, set only in the constructor.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText textInputEditText;

  /**
   * Final reference to the surrounding input layout.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout textInputLayout;

  /**
   * Takes the edit text first and the layout second; a subclass must keep that order.
   */
  protected ItemAddressFieldSelectOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputEditText textInputEditText,
      com.google.android.material.textfield.TextInputLayout textInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
  }

  /**
   * attachToRoot true adds the new root to root; false uses root only for layout params.
   */
  @NonNull
  public static ItemAddressFieldSelectOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddressFieldSelectOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAddressFieldSelectOptionBinding>inflateInternal(inflater, R.layout.item_address_field_select_option, root, attachToRoot, component);
  }

  /**
   * Detached inflate, with no parent.
   */
  @NonNull
  public static ItemAddressFieldSelectOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddressFieldSelectOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAddressFieldSelectOptionBinding>inflateInternal(inflater, R.layout.item_address_field_select_option, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_address_field_select_option, using the default
   * component.
   */
  public static ItemAddressFieldSelectOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddressFieldSelectOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the runtime creates the binding class registered for this layout id.
    return (ItemAddressFieldSelectOptionBinding)bind(component, view, R.layout.item_address_field_select_option);
  }
}
