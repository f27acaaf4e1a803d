/*
 * Abstract binding type for empty_coupon_list that declares no view fields, so callers use it only
 * to inflate the layout or wrap an already inflated root and then read getRoot(). The inflate
 * overloads go through ViewDataBinding.inflateInternal with R.layout.empty_coupon_list. The
 * overloads without a component forward DataBindingUtil.getDefaultComponent() to the deprecated
 * ones that take it.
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
 * Data-bound holder for empty_coupon_list: the empty coupon list; no view of it is bound by id.
 */
public abstract class EmptyCouponListBinding extends ViewDataBinding {
  /**
   * Only subclasses construct it; the concrete one passes 0 observable fields.
   */
  protected EmptyCouponListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EmptyCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // The root is inflated without a parent, so LayoutInflater drops its layout_ attributes. The
    // overload taking a parent keeps them.
    return ViewDataBinding.<EmptyCouponListBinding>inflateInternal(inflater, R.layout.empty_coupon_list, null, false, _bindingComponent);
  }

  @NonNull
  public static EmptyCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<EmptyCouponListBinding>inflateInternal(inflater, R.layout.empty_coupon_list, root, attachToRoot, _bindingComponent);
  }

  public static EmptyCouponListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyCouponListBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The layout id tells bind which binding class to build for the view, and the cast narrows the
    // result to this type.
    return (EmptyCouponListBinding)bind(_bindingComponent, view, R.layout.empty_coupon_list);
  }
}
