/*
 * Abstract binding type for empty_last_viewed_products that declares no view fields. It serves
 * only to inflate the layout, or to wrap an existing root and reach it through getRoot(). Every
 * inflate form ends in ViewDataBinding.inflateInternal with R.layout.empty_last_viewed_products,
 * and bind ends in ViewDataBinding.bind with that id. The overloads without a component pass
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
 * Data-bound holder for empty_last_viewed_products: what the last-viewed list shows when no product was seen yet.
 */
public abstract class EmptyLastViewedProductsBinding extends ViewDataBinding {
  protected EmptyLastViewedProductsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EmptyLastViewedProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyLastViewedProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<EmptyLastViewedProductsBinding>inflateInternal(inflater, R.layout.empty_last_viewed_products, null, false, _bindingComponent);
  }

  @NonNull
  public static EmptyLastViewedProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the list's parent here lets LayoutInflater apply the root's layout_ attributes. With
    // attachToRoot false, the caller still adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyLastViewedProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<EmptyLastViewedProductsBinding>inflateInternal(inflater, R.layout.empty_last_viewed_products, root, attachToRoot, _bindingComponent);
  }

  public static EmptyLastViewedProductsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyLastViewedProductsBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The layout id selects which binding class is created for the view, and the cast narrows that
    // result.
    return (EmptyLastViewedProductsBinding)bind(_bindingComponent, view, R.layout.empty_last_viewed_products);
  }
}
