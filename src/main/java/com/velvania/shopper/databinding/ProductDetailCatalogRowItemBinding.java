/*
 * Declares the binding type for one catalog row of the product page, holding a single TextView
 * named name. The static inflate and bind methods all route to ViewDataBinding with
 * R.layout.product_detail_catalog_row_item, and the short forms fill in
 * DataBindingUtil.getDefaultComponent(). No variables are declared, so the row's text is set on
 * the field directly.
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

/**
 * Data-bound holder for product_detail_catalog_row_item: one catalog row of the product page: the attribute it names.
 */
public abstract class ProductDetailCatalogRowItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView name;

  protected ProductDetailCatalogRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
  }

  /**
   * With attachToRoot false, the parent only supplies layout params and the row is returned
   * unattached. That suits a list that adds its rows itself.
   */
  @NonNull
  public static ProductDetailCatalogRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductDetailCatalogRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProductDetailCatalogRowItemBinding>inflateInternal(inflater, R.layout.product_detail_catalog_row_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProductDetailCatalogRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductDetailCatalogRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ProductDetailCatalogRowItemBinding>inflateInternal(inflater, R.layout.product_detail_catalog_row_item, null, false, component);
  }

  /**
   * The view must be the row's top view from this layout, and the result is cast to this type.
   */
  public static ProductDetailCatalogRowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductDetailCatalogRowItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProductDetailCatalogRowItemBinding)bind(component, view, R.layout.product_detail_catalog_row_item);
  }
}
