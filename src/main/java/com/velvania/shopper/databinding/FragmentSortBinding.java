/*
 * Binding holder for fragment_sort with no view fields and no variables; it only provides
 * factories that inflate the layout or wrap an existing tree. Overloads without a component
 * argument fetch DataBindingUtil's default component and forward to the deprecated overload taking
 * one. That overload gives R.layout.fragment_sort to ViewDataBinding, which constructs the
 * concrete subclass.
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
 * Data-bound holder for fragment_sort, the sort screen's layout; the product list now sorts through SortBottomSheet and nothing binds its views.
 */
public abstract class FragmentSortBinding extends ViewDataBinding {
  /**
   * The subclass supplies 0 as the local field count because the layout observes nothing.
   */
  protected FragmentSortBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null root with false builds the tree standalone.
    return ViewDataBinding.<FragmentSortBinding>inflateInternal(inflater, R.layout.fragment_sort, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root provides layout params, and attachToRoot decides whether the tree is added under
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // The parented overloads all end here with this layout id.
    return ViewDataBinding.<FragmentSortBinding>inflateInternal(inflater, R.layout.fragment_sort, root, attachToRoot, _bindingComponent);
  }

  public static FragmentSortBinding bind(@NonNull View view) {
    // Wraps an already inflated tree rather than inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSortBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast is valid only for a view inflated from fragment_sort.
    return (FragmentSortBinding)bind(_bindingComponent, view, R.layout.fragment_sort);
  }
}
