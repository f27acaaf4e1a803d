/*
 * Abstract binding for the coupon list layout that gives callers static ways to inflate the layout
 * or attach to an already inflated view. It exposes no view fields, so callers reach the screen
 * only through getRoot(). Every overload without a component argument forwards to
 * DataBindingUtil's default component.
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
 * Data-bound holder for fragment_coupon_list: the coupon list screen (its content is composed); no view of it is bound by id.
 */
public abstract class FragmentCouponListBinding extends ViewDataBinding {
  protected FragmentCouponListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The local field count is passed straight through; the implementation passes 0 because
    // nothing observable is bound.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null parent with attachToRoot false returns a detached tree, so no parent layout params
    // are applied.
    return ViewDataBinding.<FragmentCouponListBinding>inflateInternal(inflater, R.layout.fragment_coupon_list, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<FragmentCouponListBinding>inflateInternal(inflater, R.layout.fragment_coupon_list, root, attachToRoot, _bindingComponent);
  }

  public static FragmentCouponListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCouponListBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast holds only when the view comes from fragment_coupon_list.
    return (FragmentCouponListBinding)bind(_bindingComponent, view, R.layout.fragment_coupon_list);
  }
}
