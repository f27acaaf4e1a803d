/*
 * Exposes the minimum and maximum price inputs of layout_price_filter_input_bar, each as a
 * Material TextInputLayout paired with a TextInputEditText. No values, listeners or validation
 * live here; entered prices are read, and errors shown, through these fields. The static inflate
 * and bind overloads pass R.layout.layout_price_filter_input_bar to ViewDataBinding, supplying
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
 * Data-bound holder for layout_price_filter_input_bar: the minimum and maximum price fields of the price filter.
 */
public abstract class LayoutPriceFilterInputBarBinding extends ViewDataBinding {
  /**
   * Typed text is read from the edit-text fields, while hint and error text belong to the matching
   * TextInputLayout fields (maxPriceTil, minPriceTil).
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText maxPriceEdittext;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout maxPriceTil;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText minPriceEdittext;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout minPriceTil;

  /**
   * The order is alphabetical: max edit text, max layout, min edit text, min layout. The two edit
   * texts share a type, so exchanging them in a caller's argument list would compile and silently
   * swap the bounds.
   */
  protected LayoutPriceFilterInputBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputEditText maxPriceEdittext,
      com.google.android.material.textfield.TextInputLayout maxPriceTil,
      com.google.android.material.textfield.TextInputEditText minPriceEdittext,
      com.google.android.material.textfield.TextInputLayout minPriceTil) {
    super(_bindingComponent, _root, _localFieldCount);
    this.maxPriceEdittext = maxPriceEdittext;
    this.maxPriceTil = maxPriceTil;
    this.minPriceEdittext = minPriceEdittext;
    this.minPriceTil = minPriceTil;
  }

  @NonNull
  public static LayoutPriceFilterInputBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPriceFilterInputBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the root's layout_ attributes are not
    // applied.
    return ViewDataBinding.<LayoutPriceFilterInputBarBinding>inflateInternal(inflater, R.layout.layout_price_filter_input_bar, null, false, _bindingComponent);
  }

  @NonNull
  public static LayoutPriceFilterInputBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPriceFilterInputBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<LayoutPriceFilterInputBarBinding>inflateInternal(inflater, R.layout.layout_price_filter_input_bar, root, attachToRoot, _bindingComponent);
  }

  public static LayoutPriceFilterInputBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPriceFilterInputBarBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Returns any binding already stored on the view; the cast only holds for a view inflated from
    // layout_price_filter_input_bar.
    return (LayoutPriceFilterInputBarBinding)bind(_bindingComponent, view, R.layout.layout_price_filter_input_bar);
  }
}
