/*
 * Holds the radio button and text view of item_sort_fragment and provides static factories for
 * inflating that layout or binding an inflated view of it. Overloads without a component use
 * DataBindingUtil's default component and forward to their deprecated twins, which pass the layout
 * id to the base class. Both fields are set once by the subclass constructor.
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
 * Data-bound holder for item_sort_fragment: one sort option with its radio button (SortAdapter looks both up by id).
 */
public abstract class ItemSortFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RadioButton radioButton;

  @NonNull
  public final android.widget.TextView textView;

  /**
   * Called by the subclass with the two views it has already found and cast, plus the count of
   * observable fields for the base class.
   */
  protected ItemSortFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RadioButton radioButton,
      android.widget.TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.textView = textView;
  }

  @NonNull
  public static ItemSortFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSortFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Passes no parent and attachToRoot false, so the view is returned detached and its XML layout
    // params are not applied.
    return ViewDataBinding.<ItemSortFragmentBinding>inflateInternal(inflater, R.layout.item_sort_fragment, null, false, _bindingComponent);
  }

  @NonNull
  public static ItemSortFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSortFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemSortFragmentBinding>inflateInternal(inflater, R.layout.item_sort_fragment, root, attachToRoot, _bindingComponent);
  }

  public static ItemSortFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSortFragmentBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Narrows the base class result for layout item_sort_fragment to this type.
    return (ItemSortFragmentBinding)bind(_bindingComponent, view, R.layout.item_sort_fragment);
  }
}
