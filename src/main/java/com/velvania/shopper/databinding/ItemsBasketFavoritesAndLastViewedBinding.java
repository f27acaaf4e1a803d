/*
 * Gives typed access to the sixteen id-bearing views of the items_basket_favorites_and_last_viewed
 * layout: product photo, title, prices, discount, stock status, two variant choosers, a
 * single-size row and the add-to-basket button. Nothing here sets their contents. Because the
 * layout has no variables, text, images, visibility and click handling can only be applied through
 * these fields. Instances come from the static inflate and bind overloads, which pass
 * R.layout.items_basket_favorites_and_last_viewed to ViewDataBinding and use
 * DataBindingUtil.getDefaultComponent() when no component is given. The library then picks the
 * concrete subclass by layout id.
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
 * Data-bound holder for items_basket_favorites_and_last_viewed: one favourite or last-viewed product under the basket, with its variant choosers and add-to-basket button.
 */
public abstract class ItemsBasketFavoritesAndLastViewedBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button buttonAddBasket;

  @NonNull
  public final android.widget.TextView discountPercent;

  @NonNull
  public final android.widget.ImageView photo;

  @NonNull
  public final android.widget.TextView price;

  @NonNull
  public final android.widget.TextView priceNotDiscounted;

  @NonNull
  public final android.widget.TextView productStockStatusTextView;

  /**
   * The two variant choosers each have three fields, grouped by the First or Second prefix and
   * typed LinearLayout (LL), TextView (TV) and ImageView (IV), so code touching one chooser should
   * use the fields with the same prefix.
   */
  @NonNull
  public final android.widget.ImageView selectFirstVariantIV;

  @NonNull
  public final android.widget.LinearLayout selectFirstVariantLL;

  @NonNull
  public final android.widget.TextView selectFirstVariantTV;

  @NonNull
  public final android.widget.ImageView selectSecondVariantIV;

  @NonNull
  public final android.widget.LinearLayout selectSecondVariantLL;

  @NonNull
  public final android.widget.TextView selectSecondVariantTV;

  /**
   * The variant container and the single-size row are separate LinearLayouts, so whatever decides
   * between variant choosers and a single size has to set the visibility of each.
   */
  @NonNull
  public final android.widget.LinearLayout selectVariantContainerLinearLayout;

  @NonNull
  public final android.widget.LinearLayout singleSizeLinearLayout;

  @NonNull
  public final android.widget.TextView singleSizeTextView;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Parameters run in alphabetical field order, which differs from the slot order the subclass
   * reads the views from. Each argument is matched only by position, so swapping two views of the
   * same type, such as price and priceNotDiscounted, would still compile yet leave each field
   * pointing at the other view.
   */
  protected ItemsBasketFavoritesAndLastViewedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button buttonAddBasket,
      android.widget.TextView discountPercent,
      android.widget.ImageView photo,
      android.widget.TextView price,
      android.widget.TextView priceNotDiscounted,
      android.widget.TextView productStockStatusTextView,
      android.widget.ImageView selectFirstVariantIV,
      android.widget.LinearLayout selectFirstVariantLL,
      android.widget.TextView selectFirstVariantTV,
      android.widget.ImageView selectSecondVariantIV,
      android.widget.LinearLayout selectSecondVariantLL,
      android.widget.TextView selectSecondVariantTV,
      android.widget.LinearLayout selectVariantContainerLinearLayout,
      android.widget.LinearLayout singleSizeLinearLayout,
      android.widget.TextView singleSizeTextView,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAddBasket = buttonAddBasket;
    this.discountPercent = discountPercent;
    this.photo = photo;
    this.price = price;
    this.priceNotDiscounted = priceNotDiscounted;
    this.productStockStatusTextView = productStockStatusTextView;
    this.selectFirstVariantIV = selectFirstVariantIV;
    this.selectFirstVariantLL = selectFirstVariantLL;
    this.selectFirstVariantTV = selectFirstVariantTV;
    this.selectSecondVariantIV = selectSecondVariantIV;
    this.selectSecondVariantLL = selectSecondVariantLL;
    this.selectSecondVariantTV = selectSecondVariantTV;
    this.selectVariantContainerLinearLayout = selectVariantContainerLinearLayout;
    this.singleSizeLinearLayout = singleSizeLinearLayout;
    this.singleSizeTextView = singleSizeTextView;
    this.title = title;
  }

  @NonNull
  public static ItemsBasketFavoritesAndLastViewedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemsBasketFavoritesAndLastViewedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With no parent, the root's layout_ attributes are ignored, and the view still has to be
    // added somewhere before it is shown.
    return ViewDataBinding.<ItemsBasketFavoritesAndLastViewedBinding>inflateInternal(inflater, R.layout.items_basket_favorites_and_last_viewed, null, false, _bindingComponent);
  }

  @NonNull
  public static ItemsBasketFavoritesAndLastViewedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemsBasketFavoritesAndLastViewedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Passing a parent lets the root take layout params built by that parent even when
    // attachToRoot is false, which is what a list row needs before its adapter hands it over.
    return ViewDataBinding.<ItemsBasketFavoritesAndLastViewedBinding>inflateInternal(inflater, R.layout.items_basket_favorites_and_last_viewed, root, attachToRoot, _bindingComponent);
  }

  public static ItemsBasketFavoritesAndLastViewedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemsBasketFavoritesAndLastViewedBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // A view that already has a binding gets that binding back; a view from any other layout makes
    // the cast or the lookup fail.
    return (ItemsBasketFavoritesAndLastViewedBinding)bind(_bindingComponent, view, R.layout.items_basket_favorites_and_last_viewed);
  }
}
