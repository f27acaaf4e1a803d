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
 * Data-bound holder for product_detail_catalog_row_item, which the app's binding mapper lists; no screen reads views through it.
 */
public abstract class ProductDetailCatalogRowItemBinding extends ViewDataBinding {
  protected ProductDetailCatalogRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ProductDetailCatalogRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProductDetailCatalogRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ProductDetailCatalogRowItemBinding>inflateInternal(inflater, R.layout.product_detail_catalog_row_item, null, false, _bindingComponent);
  }

  @NonNull
  public static ProductDetailCatalogRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProductDetailCatalogRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ProductDetailCatalogRowItemBinding>inflateInternal(inflater, R.layout.product_detail_catalog_row_item, root, attachToRoot, _bindingComponent);
  }

  public static ProductDetailCatalogRowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductDetailCatalogRowItemBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ProductDetailCatalogRowItemBinding)bind(_bindingComponent, view, R.layout.product_detail_catalog_row_item);
  }
}
