/*
 * Abstract data-binding holder for the item_new_get_order layout: sixteen final view references,
 * set once by the constructor, cover the two circle containers, their photos and text, the order
 * date, status, payment, price and order-again views. It declares no bindable variable, so it
 * exposes views only and carries no model. Every inflate and bind factory ends in a
 * ViewDataBinding call with R.layout.item_new_get_order, and the overloads without a component
 * fill in DataBindingUtil's default one.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

public abstract class ItemNewGetOrderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout circleContainerBack;

  @NonNull
  public final ConstraintLayout circleContainerFront;

  @NonNull
  public final ImageView circlePhotoBack;

  @NonNull
  public final ImageView circlePhotoFront;

  @NonNull
  public final TextView circleTextFront;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final LinearLayout paymentContainer;

  @NonNull
  public final TextView paymentType;

  @NonNull
  public final TextView sayiSiparis;

  @NonNull
  public final TextView textOrderAgain;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final ImageView triangleOverlayFront;

  /**
   * Subclasses pass the views pulled from the mapped layout tree in this order; since the
   * parameters share types, swapping two of the same type would compile and bind the wrong view to
   * a field.
   */
  protected ItemNewGetOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout circleContainerBack, ConstraintLayout circleContainerFront,
      ImageView circlePhotoBack, ImageView circlePhotoFront, TextView circleTextFront,
      ConstraintLayout clContainer, ConstraintLayout constraint, TextView detail,
      TextView orderDate, TextView orderStatus, LinearLayout paymentContainer,
      TextView paymentType, TextView sayiSiparis, TextView textOrderAgain, TextView totalPrice,
      ImageView triangleOverlayFront) {
    // The base class needs _localFieldCount before any field is assigned, so this call must come
    // first.
    super(_bindingComponent, _root, _localFieldCount);
    this.circleContainerBack = circleContainerBack;
    this.circleContainerFront = circleContainerFront;
    this.circlePhotoBack = circlePhotoBack;
    this.circlePhotoFront = circlePhotoFront;
    this.circleTextFront = circleTextFront;
    this.clContainer = clContainer;
    this.constraint = constraint;
    this.detail = detail;
    this.orderDate = orderDate;
    this.orderStatus = orderStatus;
    this.paymentContainer = paymentContainer;
    this.paymentType = paymentType;
    this.sayiSiparis = sayiSiparis;
    this.textOrderAgain = textOrderAgain;
    this.totalPrice = totalPrice;
    this.triangleOverlayFront = triangleOverlayFront;
  }

  @NonNull
  public static ItemNewGetOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default binding component, which avoids calling
    // the deprecated overload directly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewGetOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_new_get_order against root and attaches it only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemNewGetOrderBinding>inflateInternal(inflater, R.layout.item_new_get_order, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewGetOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent: forwards to the deprecated two-argument overload with the
    // default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewGetOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false mean the row is neither attached nor given layout params from a
    // parent.
    return ViewDataBinding.<ItemNewGetOrderBinding>inflateInternal(inflater, R.layout.item_new_get_order, null, false, component);
  }

  public static ItemNewGetOrderBinding bind(@NonNull View view) {
    // Wraps a view that already exists instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewGetOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from item_new_get_order; a view from another
    // layout gives a binding of another type.
    return (ItemNewGetOrderBinding)bind(component, view, R.layout.item_new_get_order);
  }
}
