/*
 * Defines the binding for item_address_field_flat_text_input, exposing the Material
 * TextInputLayout and the TextInputEditText inside it. The static inflate overloads produce a new
 * view tree, attached to a parent or detached, and bind wraps a tree already inflated from that
 * layout. All of them pass R.layout.item_address_field_flat_text_input to the data binding
 * runtime, which creates the concrete subclass. Overloads without a component use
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
 * Data binding for item_address_field_flat_text_input. One address field typed as text: the input layout and its edit text.
 */
public abstract class ItemAddressFieldFlatTextInputBinding extends ViewDataBinding {
  /**
   * The inner edit text; the subclass takes it from slot 1 of the mapped views.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText textInputEditText;

  /**
   * The outer layout, which the subclass takes from slot 0, the root of the inflated tree.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout textInputLayout;

  /**
   * Receives the views in the order edit text, then layout; a subclass must pass them the same
   * way.
   */
  protected ItemAddressFieldFlatTextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputEditText textInputEditText,
      com.google.android.material.textfield.TextInputLayout textInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
  }

  /**
   * attachToRoot true adds the layout to root; false uses root only for layout params.
   */
  @NonNull
  public static ItemAddressFieldFlatTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddressFieldFlatTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAddressFieldFlatTextInputBinding>inflateInternal(inflater, R.layout.item_address_field_flat_text_input, root, attachToRoot, component);
  }

  /**
   * Detached inflate with no parent.
   */
  @NonNull
  public static ItemAddressFieldFlatTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddressFieldFlatTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAddressFieldFlatTextInputBinding>inflateInternal(inflater, R.layout.item_address_field_flat_text_input, null, false, component);
  }

  /**
   * For a tree already inflated from this layout, using the default component.
   */
  public static ItemAddressFieldFlatTextInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddressFieldFlatTextInputBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAddressFieldFlatTextInputBinding)bind(component, view, R.layout.item_address_field_flat_text_input);
  }
}
