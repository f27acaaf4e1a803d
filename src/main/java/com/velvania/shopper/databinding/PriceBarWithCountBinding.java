/*
 * Declares the binding type for price_bar_with_count. It exposes the same seven views, with the
 * same names and types, as PriceBarBinding, but it is a separate class, so the two are not
 * interchangeable. Each inflate and bind overload passes R.layout.price_bar_with_count to
 * ViewDataBinding, which picks the concrete subclass, and overloads lacking a component use
 * DataBindingUtil.getDefaultComponent(). There are no bindable variables, so the caller sets every
 * view through the public fields.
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
 * Data-bound holder for price_bar_with_count: the product page's price bar used when the quantity is chosen beside it.
 */
public abstract class PriceBarWithCountBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout addToCart;

  @NonNull
  public final android.widget.TextView addToCartTextview;

  @NonNull
  public final android.widget.TextView discountPercent;

  @NonNull
  public final android.widget.TextView priceNotDiscounted;

  @NonNull
  public final android.widget.TextView priceSell;

  @NonNull
  public final android.widget.LinearLayout specialDiscountInTheCartLinearLayout;

  @NonNull
  public final android.webkit.WebView specialDiscountInTheCartWebView;

  /**
   * Parameters of the same type, such as the four TextViews, are told apart only by position, so a
   * caller that swaps two of them gets swapped fields with no error.
   */
  protected PriceBarWithCountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout addToCart,
      android.widget.TextView addToCartTextview,
      android.widget.TextView discountPercent,
      android.widget.TextView priceNotDiscounted,
      android.widget.TextView priceSell,
      android.widget.LinearLayout specialDiscountInTheCartLinearLayout,
      android.webkit.WebView specialDiscountInTheCartWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCart = addToCart;
    this.addToCartTextview = addToCartTextview;
    this.discountPercent = discountPercent;
    this.priceNotDiscounted = priceNotDiscounted;
    this.priceSell = priceSell;
    this.specialDiscountInTheCartLinearLayout = specialDiscountInTheCartLinearLayout;
    this.specialDiscountInTheCartWebView = specialDiscountInTheCartWebView;
  }

  @NonNull
  public static PriceBarWithCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is passed straight to inflateInternal and may be null.
   */
  @NonNull
  @Deprecated
  public static PriceBarWithCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PriceBarWithCountBinding>inflateInternal(inflater, R.layout.price_bar_with_count, root, attachToRoot, component);
  }

  @NonNull
  public static PriceBarWithCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is detached, its layout_*
   * attributes are ignored, and the caller supplies layout params when adding it.
   */
  @NonNull
  @Deprecated
  public static PriceBarWithCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PriceBarWithCountBinding>inflateInternal(inflater, R.layout.price_bar_with_count, null, false, component);
  }

  public static PriceBarWithCountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the top view of a price_bar_with_count inflation for the cast to this type to
   * succeed.
   */
  @Deprecated
  public static PriceBarWithCountBinding bind(@NonNull View view, @Nullable Object component) {
    return (PriceBarWithCountBinding)bind(component, view, R.layout.price_bar_with_count);
  }
}
