/*
 * Holds the single authorTitle TextView of item_product_detail_author_title and offers static
 * factories that inflate the layout or attach to a view. Each overload without a component fills
 * in DataBindingUtil's default. All of them end in ViewDataBinding.inflateInternal or bind with
 * the fixed layout id. ItemProductDetailAuthorTitleBindingImpl builds the instance and passes in
 * the view it finds by id.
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
 * Data-bound holder for item_product_detail_author_title: one label (author, artist…) of the product, tapped to list its products.
 */
public abstract class ItemProductDetailAuthorTitleBinding extends ViewDataBinding {
  /**
   * Final and set once, so callers may keep it for the life of the binding; its text and click
   * handling are left to the caller.
   */
  @NonNull
  public final android.widget.TextView authorTitle;

  /**
   * The subclass passes 0 for _localFieldCount, because nothing is observed.
   */
  protected ItemProductDetailAuthorTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView authorTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorTitle = authorTitle;
  }

  /**
   * Inflates with no parent, so the view has no layout params until it is added.
   */
  @NonNull
  public static ItemProductDetailAuthorTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed here, root is null and attachToRoot is false.
   */
  @Deprecated
  @NonNull
  public static ItemProductDetailAuthorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemProductDetailAuthorTitleBinding>inflateInternal(inflater, R.layout.item_product_detail_author_title, null, false, _bindingComponent);
  }

  /**
   * With a parent as root and attachToRoot false, the view takes the parent's layout params but is
   * not attached.
   */
  @NonNull
  public static ItemProductDetailAuthorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed here, and the component may be null.
   */
  @Deprecated
  @NonNull
  public static ItemProductDetailAuthorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemProductDetailAuthorTitleBinding>inflateInternal(inflater, R.layout.item_product_detail_author_title, root, attachToRoot, _bindingComponent);
  }

  /**
   * Wraps an already inflated view, using the default component.
   */
  public static ItemProductDetailAuthorTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductDetailAuthorTitleBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast assumes the view came from item_product_detail_author_title.
    return (ItemProductDetailAuthorTitleBinding)bind(_bindingComponent, view, R.layout.item_product_detail_author_title);
  }
}
