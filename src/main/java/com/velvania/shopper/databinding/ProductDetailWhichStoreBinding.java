/*
 * Gives typed access to the four views of the product_detail_which_store layout: the arrow, the
 * badge icon, the subtitle text and the LinearLayout container. A screen gets an instance by
 * inflating the layout through one of the inflate overloads, or by wrapping a view already
 * inflated from it with bind. Every path ends in ViewDataBinding with
 * R.layout.product_detail_which_store, and that layout id picks the concrete subclass. The
 * overloads without a component argument pass DataBindingUtil's default component.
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
 * Data-bound holder for product_detail_which_store: the product page's row that opens the which-store dialog.
 */
public abstract class ProductDetailWhichStoreBinding extends ViewDataBinding {
  /**
   * Final and assigned once by the constructor; it is the view with id arrow inside the inflated
   * root.
   */
  @NonNull
  public final android.widget.ImageView arrow;

  @NonNull
  public final android.widget.ImageView badgeIcon;

  @NonNull
  public final android.widget.TextView subtitle;

  @NonNull
  public final android.widget.LinearLayout whichStoreContainer;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the concrete class
   * passes 0 because the layout observes nothing.
   */
  protected ProductDetailWhichStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView arrow,
      android.widget.ImageView badgeIcon,
      android.widget.TextView subtitle,
      android.widget.LinearLayout whichStoreContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.badgeIcon = badgeIcon;
    this.subtitle = subtitle;
    this.whichStoreContainer = whichStoreContainer;
  }

  /**
   * With attachToRoot true the new view is added to root; with false, root only supplies layout
   * parameters for the view's layout_ attributes.
   */
  @NonNull
  public static ProductDetailWhichStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductDetailWhichStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProductDetailWhichStoreBinding>inflateInternal(inflater, R.layout.product_detail_which_store, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout_ attributes of the layout's root view are not applied
   * until the caller adds it to a container.
   */
  @NonNull
  public static ProductDetailWhichStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductDetailWhichStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ProductDetailWhichStoreBinding>inflateInternal(inflater, R.layout.product_detail_which_store, null, false, component);
  }

  /**
   * Wraps a view already inflated from product_detail_which_store, passing that layout id so the
   * matching concrete class is chosen.
   */
  public static ProductDetailWhichStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductDetailWhichStoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProductDetailWhichStoreBinding)bind(component, view, R.layout.product_detail_which_store);
  }
}
