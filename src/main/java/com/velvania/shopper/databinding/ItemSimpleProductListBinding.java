/*
 * Holds the seven views of item_simple_product_list as final fields and offers static factories
 * that inflate that layout or bind an already-inflated view of it. Each inflate overload without a
 * component argument forwards to its deprecated twin with DataBindingUtil's default component, and
 * that twin calls ViewDataBinding.inflateInternal with the layout id. The bind pair goes the same
 * way through ViewDataBinding.bind. The concrete subclass fills the fields once in its
 * constructor, so they never change afterwards.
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
 * Data-bound holder for item_simple_product_list: one product of a simple product row (photo, title, prices, discount).
 */
public abstract class ItemSimpleProductListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView discountPercent;

  @NonNull
  public final android.widget.ImageView photo;

  @NonNull
  public final android.widget.LinearLayout priceContainer;

  @NonNull
  public final android.widget.TextView priceNotDiscounted;

  @NonNull
  public final android.widget.TextView priceSell;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout productContainer;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Receives views already looked up and cast by the subclass; _localFieldCount tells the base
   * class how many observable fields it must track.
   */
  protected ItemSimpleProductListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView discountPercent,
      android.widget.ImageView photo,
      android.widget.LinearLayout priceContainer,
      android.widget.TextView priceNotDiscounted,
      android.widget.TextView priceSell,
      androidx.constraintlayout.widget.ConstraintLayout productContainer,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discountPercent = discountPercent;
    this.photo = photo;
    this.priceContainer = priceContainer;
    this.priceNotDiscounted = priceNotDiscounted;
    this.priceSell = priceSell;
    this.productContainer = productContainer;
    this.title = title;
  }

  @NonNull
  public static ItemSimpleProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the layout params written on the XML root
    // are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSimpleProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemSimpleProductListBinding>inflateInternal(inflater, R.layout.item_simple_product_list, null, false, _bindingComponent);
  }

  @NonNull
  public static ItemSimpleProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSimpleProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Passing attachToRoot true adds the inflated view to root at once; with false, root only
    // supplies layout params.
    return ViewDataBinding.<ItemSimpleProductListBinding>inflateInternal(inflater, R.layout.item_simple_product_list, root, attachToRoot, _bindingComponent);
  }

  public static ItemSimpleProductListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSimpleProductListBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Looks up the binding for layout id item_simple_product_list through the base class, then
    // narrows it to this type.
    return (ItemSimpleProductListBinding)bind(_bindingComponent, view, R.layout.item_simple_product_list);
  }
}
