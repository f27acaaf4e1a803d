/*
 * Holds the variant_name text view of item_text_variant and supplies static factories to inflate
 * that layout or bind an existing view of it. Overloads without a component add DataBindingUtil's
 * default component and forward to deprecated twins that give the layout id to the base class.
 * variantName is final and is set once in the constructor.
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

/**
 * Data-bound holder for item_text_variant: one variant shown by its name (size, colour…).
 */
public abstract class ItemTextVariantBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView variantName;

  /**
   * The subclass passes the text view it found in slot 1 of its binding array.
   */
  protected ItemTextVariantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView variantName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.variantName = variantName;
  }

  @NonNull
  public static ItemTextVariantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTextVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Without a parent, the layout params written on the XML root are not applied.
    return ViewDataBinding.<ItemTextVariantBinding>inflateInternal(inflater, R.layout.item_text_variant, null, false, _bindingComponent);
  }

  @NonNull
  public static ItemTextVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTextVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // A non-null root with attachToRoot false only lends its layout params; true also adds the
    // view to root.
    return ViewDataBinding.<ItemTextVariantBinding>inflateInternal(inflater, R.layout.item_text_variant, root, attachToRoot, _bindingComponent);
  }

  public static ItemTextVariantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextVariantBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ItemTextVariantBinding)bind(_bindingComponent, view, R.layout.item_text_variant);
  }
}
