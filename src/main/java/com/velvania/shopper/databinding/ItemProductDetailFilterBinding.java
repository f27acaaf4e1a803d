/*
 * Holds the single filterName TextView of item_product_detail_filter and provides static factories
 * to inflate or attach the layout. Each overload without a component supplies DataBindingUtil's
 * default and ends in ViewDataBinding.inflateInternal or bind with the fixed layout id.
 * ItemProductDetailFilterBindingImpl builds the instance and passes in the view it finds by id.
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
 * Data-bound holder for item_product_detail_filter: one feature of the product on its page.
 */
public abstract class ItemProductDetailFilterBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; the caller writes its text.
   */
  @NonNull
  public final android.widget.TextView filterName;

  /**
   * The subclass passes 0 for _localFieldCount, because nothing is observed.
   */
  protected ItemProductDetailFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView filterName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterName = filterName;
  }

  /**
   * Inflates with no parent, so the view has no layout params until it is added.
   */
  @NonNull
  public static ItemProductDetailFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed here, root is null and attachToRoot is false.
   */
  @Deprecated
  @NonNull
  public static ItemProductDetailFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemProductDetailFilterBinding>inflateInternal(inflater, R.layout.item_product_detail_filter, null, false, _bindingComponent);
  }

  /**
   * With a parent as root and attachToRoot false, the view takes the parent's layout params
   * without being attached.
   */
  @NonNull
  public static ItemProductDetailFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed here, and the component may be null.
   */
  @Deprecated
  @NonNull
  public static ItemProductDetailFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemProductDetailFilterBinding>inflateInternal(inflater, R.layout.item_product_detail_filter, root, attachToRoot, _bindingComponent);
  }

  /**
   * Binds to a view already inflated from this layout, using the default component.
   */
  public static ItemProductDetailFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductDetailFilterBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast assumes the view came from item_product_detail_filter.
    return (ItemProductDetailFilterBinding)bind(_bindingComponent, view, R.layout.item_product_detail_filter);
  }
}
