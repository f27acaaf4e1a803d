/*
 * Base binding type for item_related_products_banner that holds four views as final fields: the
 * root card, an image, and a frame that wraps a TextView. The concrete subclass maps these views
 * and passes them to the constructor. Callers reach an instance through the inflate overloads,
 * which inflate this layout id via ViewDataBinding.inflateInternal, or through bind on a view that
 * is already inflated. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() and then delegate to the deprecated overloads that accept
 * one.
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
 * Data-bound holder for item_related_products_banner: a related product's image, covered with a note when it cannot be bought.
 */
public abstract class ItemRelatedProductsBannerBinding extends ViewDataBinding {
  /**
   * The subclass fills this from slot 0 of its mapped views, which is the layout's root, so it is
   * the same view the binding reports as its root.
   */
  @NonNull
  public final androidx.cardview.widget.CardView cvRoot;

  /**
   * Holds tvErrorView. Nothing in the binding changes its visibility, so whoever holds the binding
   * shows or hides it.
   */
  @NonNull
  public final android.widget.FrameLayout frmErrorView;

  /**
   * Nothing here loads an image into this view; the holder of the binding sets its content.
   */
  @NonNull
  public final android.widget.ImageView imgBanner;

  /**
   * The note shown inside frmErrorView. Its text is set outside the binding.
   */
  @NonNull
  public final android.widget.TextView tvErrorView;

  /**
   * The parameters come in field-name order, not in the order the views are mapped, so the
   * subclass reorders the mapped slots to match.
   */
  protected ItemRelatedProductsBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.cardview.widget.CardView cvRoot,
      android.widget.FrameLayout frmErrorView,
      android.widget.ImageView imgBanner,
      android.widget.TextView tvErrorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvRoot = cvRoot;
    this.frmErrorView = frmErrorView;
    this.imgBanner = imgBanner;
    this.tvErrorView = tvErrorView;
  }

  @NonNull
  public static ItemRelatedProductsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and the detached inflate overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRelatedProductsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null parent with attachToRoot false returns the card detached, leaving the caller to add
    // it to a container.
    return ViewDataBinding.<ItemRelatedProductsBannerBinding>inflateInternal(inflater, R.layout.item_related_products_banner, null, false, _bindingComponent);
  }

  @NonNull
  public static ItemRelatedProductsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRelatedProductsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // root provides layout parameters for the card; the card is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemRelatedProductsBannerBinding>inflateInternal(inflater, R.layout.item_related_products_banner, root, attachToRoot, _bindingComponent);
  }

  public static ItemRelatedProductsBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRelatedProductsBannerBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The parent bind works by layout id and returns the general binding type; the cast narrows it
    // to this class.
    return (ItemRelatedProductsBannerBinding)bind(_bindingComponent, view, R.layout.item_related_products_banner);
  }
}
