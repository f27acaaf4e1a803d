/*
 * Declares the typed holder for fragment_last_viewed_products, which exposes the list and an
 * included empty layout as its own binding. The inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.fragment_last_viewed_products, the bind overloads
 * reach the superclass bind with the same id, and the concrete subclass passes the two parts into
 * the protected constructor. The overloads without a component argument supply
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
 * Data-bound holder for fragment_last_viewed_products: the list of products seen lately, or its empty view.
 */
public abstract class FragmentLastViewedProductsBinding extends ViewDataBinding {
  /**
   * The include comes as an EmptyLastViewedProductsBinding, not a plain view, so its views are
   * reached through this object.
   */
  @NonNull
  public final com.velvania.shopper.databinding.EmptyLastViewedProductsBinding emptyView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Subclasses pass the observed-field count, the include's binding and the list.
   */
  protected FragmentLastViewedProductsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.velvania.shopper.databinding.EmptyLastViewedProductsBinding emptyView,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentLastViewedProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLastViewedProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Single path for parentless inflation; a null root means no parent layout params.
    return ViewDataBinding.<FragmentLastViewedProductsBinding>inflateInternal(inflater, R.layout.fragment_last_viewed_products, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentLastViewedProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root supplies layout params even when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLastViewedProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // The layout id selects the concrete binding the superclass builds.
    return ViewDataBinding.<FragmentLastViewedProductsBinding>inflateInternal(inflater, R.layout.fragment_last_viewed_products, root, attachToRoot, _bindingComponent);
  }

  public static FragmentLastViewedProductsBinding bind(@NonNull View view) {
    // Wraps an existing root view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLastViewedProductsBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Cast is required because the superclass bind returns the base binding type.
    return (FragmentLastViewedProductsBinding)bind(_bindingComponent, view, R.layout.fragment_last_viewed_products);
  }
}
