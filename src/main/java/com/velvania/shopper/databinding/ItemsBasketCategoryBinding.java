/*
 * Exposes the container and title views of the items_basket_category layout as final fields and
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Every overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(). Those twins reach ViewDataBinding.inflateInternal or bind
 * with R.layout.items_basket_category, so the library picks the concrete subclass from the layout
 * id and the caller never names it.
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
 * Data-bound holder for items_basket_category: one category name chip of the basket's category row.
 */
public abstract class ItemsBasketCategoryBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContainerItem;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The views arrive already cast by the subclass, which looks them up in one pass, and
   * _localFieldCount tells the base class how many observable fields it has to track.
   */
  protected ItemsBasketCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clContainerItem,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainerItem = clContainerItem;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemsBasketCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemsBasketCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null parent and attachToRoot false, the layout_ attributes on the layout's root are
    // not applied, so a row meant for a parent gets its XML layout params only through the
    // overload that takes that parent.
    return ViewDataBinding.<ItemsBasketCategoryBinding>inflateInternal(inflater, R.layout.items_basket_category, null, false, _bindingComponent);
  }

  @NonNull
  public static ItemsBasketCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemsBasketCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemsBasketCategoryBinding>inflateInternal(inflater, R.layout.items_basket_category, root, attachToRoot, _bindingComponent);
  }

  public static ItemsBasketCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemsBasketCategoryBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast holds only for a view inflated from items_basket_category, and a view that already
    // carries a binding gets that same binding back rather than a new one.
    return (ItemsBasketCategoryBinding)bind(_bindingComponent, view, R.layout.items_basket_category);
  }
}
