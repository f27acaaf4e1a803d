/*
 * Abstract binding type for empty_filter_list with no view fields. Code that holds one only
 * inflates the layout or wraps an existing root, then uses getRoot(). Each inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.empty_filter_list and each bind in
 * ViewDataBinding.bind with the same id. The overloads lacking a component supply
 * DataBindingUtil.getDefaultComponent().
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
 * Data-bound holder for empty_filter_list: what the filter screen shows when the list offers no filters.
 */
public abstract class EmptyFilterListBinding extends ViewDataBinding {
  protected EmptyFilterListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EmptyFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null parent and attachToRoot false, LayoutInflater discards the root's layout_
    // attributes. The overload taking a parent keeps them and can also attach the view at once.
    return ViewDataBinding.<EmptyFilterListBinding>inflateInternal(inflater, R.layout.empty_filter_list, null, false, _bindingComponent);
  }

  @NonNull
  public static EmptyFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<EmptyFilterListBinding>inflateInternal(inflater, R.layout.empty_filter_list, root, attachToRoot, _bindingComponent);
  }

  public static EmptyFilterListBinding bind(@NonNull View view) {
    // This uses the default component, which is null when none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyFilterListBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (EmptyFilterListBinding)bind(_bindingComponent, view, R.layout.empty_filter_list);
  }
}
