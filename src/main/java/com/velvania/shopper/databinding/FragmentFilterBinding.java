/*
 * Holds non-null references to the filter screen's close and clear controls, its group list and
 * the button that shows the filtered products. It also offers the inflate and bind entry points
 * for fragment_filter. Every overload ends in inflateInternal or the parent's bind with that
 * layout, using the default component when none is given. The concrete subclass passes the found
 * views to the protected constructor.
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
 * Data-bound holder for fragment_filter: the filter groups of a product list with close, clear and show-products buttons.
 */
public abstract class FragmentFilterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView clearFilterButton;

  @NonNull
  public final android.widget.ImageView closeButton;

  @NonNull
  public final com.google.android.material.button.MaterialButton filterProductsButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected FragmentFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView clearFilterButton,
      android.widget.ImageView closeButton,
      com.google.android.material.button.MaterialButton filterProductsButton,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    // The local field count tells the parent how many observable slots to allocate, and the filter
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clearFilterButton = clearFilterButton;
    this.closeButton = closeButton;
    this.filterProductsButton = filterProductsButton;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is not attached to anything yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Deprecated as an entry that takes an untyped component; the work is done in inflateInternal
    // with fragment_filter.
    return ViewDataBinding.<FragmentFilterBinding>inflateInternal(inflater, R.layout.fragment_filter, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With attachToRoot true, the tree is added to root at once, and the binding still wraps the
    // layout's own root.
    return ViewDataBinding.<FragmentFilterBinding>inflateInternal(inflater, R.layout.fragment_filter, root, attachToRoot, _bindingComponent);
  }

  public static FragmentFilterBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilterBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast relies on the view having come from fragment_filter.
    return (FragmentFilterBinding)bind(_bindingComponent, view, R.layout.fragment_filter);
  }
}
