/*
 * Holds the body TextView of item_product_detail_title_bar and provides static factories that
 * inflate the layout or attach to a view. Each overload without a component supplies
 * DataBindingUtil's default, and all of them end in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_product_detail_title_bar. A subclass builds the instance and passes in the view it
 * finds by id.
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
 * Data-bound holder for item_product_detail_title_bar: one row of the product page's title bar.
 */
public abstract class ItemProductDetailTitleBarBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor; its text is written by the caller.
   */
  @NonNull
  public final android.widget.TextView body;

  /**
   * _localFieldCount goes to the superclass as the number of observable fields it tracks.
   */
  protected ItemProductDetailTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView body) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
  }

  /**
   * With a parent as root and attachToRoot false, the view takes the parent's layout params but is
   * not attached to it.
   */
  @NonNull
  public static ItemProductDetailTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed here, and the component may be null.
   */
  @NonNull
  @Deprecated
  public static ItemProductDetailTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProductDetailTitleBarBinding>inflateInternal(inflater, R.layout.item_product_detail_title_bar, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view has no layout params until it is added.
   */
  @NonNull
  public static ItemProductDetailTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed here, root is null and attachToRoot is false.
   */
  @NonNull
  @Deprecated
  public static ItemProductDetailTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemProductDetailTitleBarBinding>inflateInternal(inflater, R.layout.item_product_detail_title_bar, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ItemProductDetailTitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductDetailTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's root came from item_product_detail_title_bar.
    return (ItemProductDetailTitleBarBinding)bind(component, view, R.layout.item_product_detail_title_bar);
  }
}
