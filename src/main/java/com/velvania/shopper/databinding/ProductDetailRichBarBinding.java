/*
 * Declares the binding type for the product page's action bar: six views as final public fields
 * plus one bindable boolean, favorite. The concrete subclass implements setFavorite to store the
 * value and schedule a rebind, and isFavorite here reads the stored value back. The other views
 * carry no bindings and are driven by the caller. All inflate and bind overloads route to
 * ViewDataBinding with R.layout.product_detail_rich_bar, and the short forms supply
 * DataBindingUtil.getDefaultComponent().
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
 * Data-bound holder for product_detail_rich_bar: the product page's action bar (favourite, share, price and stock alarms, dynamic price).
 */
public abstract class ProductDetailRichBarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout addFavoriteContainer;

  @NonNull
  public final android.widget.LinearLayout addPriceAlarmContainer;

  @NonNull
  public final android.widget.LinearLayout addStockAlarmContainer;

  @NonNull
  public final android.widget.LinearLayout dynamicPrice;

  @NonNull
  public final android.widget.TextView productDynamicPrice;

  @NonNull
  public final android.widget.LinearLayout shareContainer;

  @Bindable
  protected boolean mFavorite;

  protected ProductDetailRichBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout addFavoriteContainer,
      android.widget.LinearLayout addPriceAlarmContainer,
      android.widget.LinearLayout addStockAlarmContainer,
      android.widget.LinearLayout dynamicPrice,
      android.widget.TextView productDynamicPrice,
      android.widget.LinearLayout shareContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFavoriteContainer = addFavoriteContainer;
    this.addPriceAlarmContainer = addPriceAlarmContainer;
    this.addStockAlarmContainer = addStockAlarmContainer;
    this.dynamicPrice = dynamicPrice;
    this.productDynamicPrice = productDynamicPrice;
    this.shareContainer = shareContainer;
  }

  /**
   * The subclass stores the value in mFavorite, marks it dirty and schedules a rebind. The icon
   * therefore changes on a later frame, not during this call, unless executePendingBindings is
   * called first.
   */
  public abstract void setFavorite(boolean favorite);

  /**
   * Returns the stored value even if the rebind that shows it has not run yet.
   */
  public boolean isFavorite() {
    return mFavorite;
  }

  @NonNull
  public static ProductDetailRichBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductDetailRichBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProductDetailRichBarBinding>inflateInternal(inflater, R.layout.product_detail_rich_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ProductDetailRichBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductDetailRichBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ProductDetailRichBarBinding>inflateInternal(inflater, R.layout.product_detail_rich_bar, null, false, component);
  }

  public static ProductDetailRichBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductDetailRichBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProductDetailRichBarBinding)bind(component, view, R.layout.product_detail_rich_bar);
  }
}
