/*
 * Inflates or binds activity_coupon_game, returning a binding that carries no view fields or
 * variables. The four inflate overloads and two bind overloads all end in ViewDataBinding's
 * inflateInternal or bind with this layout id. The short forms pass DataBindingUtil's default
 * component, and the deprecated ones take one explicitly.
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
 * Data-bound holder for activity_coupon_game: the coupon game screen; no view of it is bound by id.
 */
public abstract class ActivityCouponGameBinding extends ViewDataBinding {
  /**
   * The local field count sizes the observable slots; the only subclass passes 0.
   */
  protected ActivityCouponGameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityCouponGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults to no parent, so the returned root is detached until the caller sets it as content
    // or adds it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCouponGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ActivityCouponGameBinding>inflateInternal(inflater, R.layout.activity_coupon_game, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityCouponGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCouponGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // root supplies the layout parameters for the new tree even when attachToRoot is false.
    return ViewDataBinding.<ActivityCouponGameBinding>inflateInternal(inflater, R.layout.activity_coupon_game, root, attachToRoot, _bindingComponent);
  }

  public static ActivityCouponGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCouponGameBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The layout id tells the mapper which concrete class to build for the view, which must be the
    // root of an inflated activity_coupon_game.
    return (ActivityCouponGameBinding)bind(_bindingComponent, view, R.layout.activity_coupon_game);
  }
}
