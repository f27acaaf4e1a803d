/*
 * Exposes each view of the item_favorite layout as a public final field, set once by a subclass
 * constructor, and offers static factories that either inflate that layout or attach to a view
 * already inflated from it. The short inflate and bind forms each fetch DataBindingUtil's default
 * component and pass it to their deprecated counterpart. That counterpart does the work through
 * ViewDataBinding, keyed by R.layout.item_favorite, so every entry point ends in the same library
 * call. Nothing here reads or changes the views after construction.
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
 * Data-bound holder for item_favorite: one favourite product with its image, brand, name, rating, prices, stock state, variant choices and its similar-products and add-to-cart buttons.
 */
public abstract class ItemFavoriteBinding extends ViewDataBinding {
  /**
   * The fields are declared in alphabetical order of their names, not in the order the views sit
   * in the layout. The constructor parameters follow the same alphabetical order, so a subclass
   * must supply views in exactly this sequence.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton addToCartMaterialButton;

  @NonNull
  public final android.widget.LinearLayout commentRankLinearLayout;

  @NonNull
  public final android.widget.RatingBar commentRankRatingBar;

  @NonNull
  public final android.widget.TextView commentRankTextView;

  @NonNull
  public final android.widget.TextView discountPercent;

  @NonNull
  public final android.widget.LinearLayout discountPercentLayout;

  @NonNull
  public final android.widget.LinearLayout numeric1Layout;

  @NonNull
  public final android.widget.TextView numeric1Text;

  @NonNull
  public final android.widget.ImageView photo;

  @NonNull
  public final android.widget.LinearLayout priceContainer;

  @NonNull
  public final android.widget.TextView priceNotDiscounted;

  @NonNull
  public final android.widget.TextView priceSell;

  @NonNull
  public final android.widget.TextView productBrandTextView;

  @NonNull
  public final android.widget.TextView productStockStatusTextView;

  @NonNull
  public final android.widget.LinearLayout productStockStatusTextViewLayout;

  /**
   * Each of the two variant selectors comes as a container, an image and a text;
   * singleSizeLinearLayout and singleSizeTextView form a separate container-and-text pair.
   */
  @NonNull
  public final android.widget.ImageView selectFirstVariantImageView;

  @NonNull
  public final android.widget.LinearLayout selectFirstVariantLinearLayout;

  @NonNull
  public final android.widget.TextView selectFirstVariantTextView;

  @NonNull
  public final android.widget.ImageView selectSecondVariantImageView;

  @NonNull
  public final android.widget.LinearLayout selectSecondVariantLinearLayout;

  @NonNull
  public final android.widget.TextView selectSecondVariantTextView;

  @NonNull
  public final android.widget.ImageView showExtraArea;

  @NonNull
  public final com.google.android.material.button.MaterialButton showSimilarProductsMaterialButton;

  @NonNull
  public final android.widget.LinearLayout singleSizeLinearLayout;

  @NonNull
  public final android.widget.TextView singleSizeTextView;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.LinearLayout variantSelectedLayout;

  protected ItemFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton addToCartMaterialButton,
      android.widget.LinearLayout commentRankLinearLayout,
      android.widget.RatingBar commentRankRatingBar,
      android.widget.TextView commentRankTextView,
      android.widget.TextView discountPercent,
      android.widget.LinearLayout discountPercentLayout,
      android.widget.LinearLayout numeric1Layout,
      android.widget.TextView numeric1Text,
      android.widget.ImageView photo,
      android.widget.LinearLayout priceContainer,
      android.widget.TextView priceNotDiscounted,
      android.widget.TextView priceSell,
      android.widget.TextView productBrandTextView,
      android.widget.TextView productStockStatusTextView,
      android.widget.LinearLayout productStockStatusTextViewLayout,
      android.widget.ImageView selectFirstVariantImageView,
      android.widget.LinearLayout selectFirstVariantLinearLayout,
      android.widget.TextView selectFirstVariantTextView,
      android.widget.ImageView selectSecondVariantImageView,
      android.widget.LinearLayout selectSecondVariantLinearLayout,
      android.widget.TextView selectSecondVariantTextView,
      android.widget.ImageView showExtraArea,
      com.google.android.material.button.MaterialButton showSimilarProductsMaterialButton,
      android.widget.LinearLayout singleSizeLinearLayout,
      android.widget.TextView singleSizeTextView,
      android.widget.TextView title,
      android.widget.LinearLayout variantSelectedLayout) {
    // super must run first, so ViewDataBinding's constructor runs while these final fields are
    // still unassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCartMaterialButton = addToCartMaterialButton;
    this.commentRankLinearLayout = commentRankLinearLayout;
    this.commentRankRatingBar = commentRankRatingBar;
    this.commentRankTextView = commentRankTextView;
    this.discountPercent = discountPercent;
    this.discountPercentLayout = discountPercentLayout;
    this.numeric1Layout = numeric1Layout;
    this.numeric1Text = numeric1Text;
    this.photo = photo;
    this.priceContainer = priceContainer;
    this.priceNotDiscounted = priceNotDiscounted;
    this.priceSell = priceSell;
    this.productBrandTextView = productBrandTextView;
    this.productStockStatusTextView = productStockStatusTextView;
    this.productStockStatusTextViewLayout = productStockStatusTextViewLayout;
    this.selectFirstVariantImageView = selectFirstVariantImageView;
    this.selectFirstVariantLinearLayout = selectFirstVariantLinearLayout;
    this.selectFirstVariantTextView = selectFirstVariantTextView;
    this.selectSecondVariantImageView = selectSecondVariantImageView;
    this.selectSecondVariantLinearLayout = selectSecondVariantLinearLayout;
    this.selectSecondVariantTextView = selectSecondVariantTextView;
    this.showExtraArea = showExtraArea;
    this.showSimilarProductsMaterialButton = showSimilarProductsMaterialButton;
    this.singleSizeLinearLayout = singleSizeLinearLayout;
    this.singleSizeTextView = singleSizeTextView;
    this.title = title;
    this.variantSelectedLayout = variantSelectedLayout;
  }

  /**
   * Produces a detached root: the call path ends in inflateInternal with no parent and
   * attachToRoot false, so the caller must add binding.getRoot() to a parent itself.
   */
  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent, LayoutInflater cannot build layout params for the root, so the root's
   * layout_* attributes are not applied at inflation time. _bindingComponent may be null.
   */
  @Deprecated
  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemFavoriteBinding>inflateInternal(inflater, R.layout.item_favorite, null, false, _bindingComponent);
  }

  /**
   * With a parent and attachToRoot false, the parent only supplies layout params for the root;
   * with true, the root is added to that parent immediately.
   */
  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.item_favorite and returns the binding created for it, typed
   * by the generic argument.
   */
  @Deprecated
  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemFavoriteBinding>inflateInternal(inflater, R.layout.item_favorite, root, attachToRoot, _bindingComponent);
  }

  /**
   * Use this for a view tree that was already inflated from item_favorite rather than inflating a
   * new one; the default component is filled in.
   */
  public static ItemFavoriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFavoriteBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // ViewDataBinding.bind is told the layout id so it builds the matching binding; the cast holds
    // only when the view really came from item_favorite.
    return (ItemFavoriteBinding)bind(_bindingComponent, view, R.layout.item_favorite);
  }
}
