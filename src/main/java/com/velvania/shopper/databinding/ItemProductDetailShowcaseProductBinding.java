/*
 * Holds the image, price and title views of item_product_detail_showcase_product as final public
 * fields and provides static factories for it. Each overload without a component fills in
 * DataBindingUtil's default, and all of them end in ViewDataBinding.inflateInternal or bind with
 * the fixed layout id. ItemProductDetailShowcaseProductBindingImpl creates the instance and
 * supplies the views it finds by id.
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
 * Data-bound holder for item_product_detail_showcase_product: one product of a showcase row: picture, name, price.
 */
public abstract class ItemProductDetailShowcaseProductBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; loading a picture into it is left to the caller.
   */
  @NonNull
  public final android.widget.ImageView productImage;

  /**
   * The caller writes the price text; nothing in the binding formats it.
   */
  @NonNull
  public final android.widget.TextView productPrice;

  @NonNull
  public final android.widget.TextView productTitle;

  /**
   * The views arrive in alphabetical parameter order (image, price, title), and the subclass
   * passes each slot to the matching parameter.
   */
  protected ItemProductDetailShowcaseProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView productImage,
      android.widget.TextView productPrice,
      android.widget.TextView productTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productImage = productImage;
    this.productPrice = productPrice;
    this.productTitle = productTitle;
  }

  /**
   * Inflates with no parent, so the view has no layout params until it is added.
   */
  @NonNull
  public static ItemProductDetailShowcaseProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed here, root is null and attachToRoot is false.
   */
  @Deprecated
  @NonNull
  public static ItemProductDetailShowcaseProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemProductDetailShowcaseProductBinding>inflateInternal(inflater, R.layout.item_product_detail_showcase_product, null, false, _bindingComponent);
  }

  /**
   * With a parent as root and attachToRoot false, the view takes the parent's layout params but is
   * not added to it.
   */
  @NonNull
  public static ItemProductDetailShowcaseProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed here, and the component may be null.
   */
  @Deprecated
  @NonNull
  public static ItemProductDetailShowcaseProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemProductDetailShowcaseProductBinding>inflateInternal(inflater, R.layout.item_product_detail_showcase_product, root, attachToRoot, _bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ItemProductDetailShowcaseProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductDetailShowcaseProductBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast assumes the view's root came from item_product_detail_showcase_product.
    return (ItemProductDetailShowcaseProductBinding)bind(_bindingComponent, view, R.layout.item_product_detail_showcase_product);
  }
}
