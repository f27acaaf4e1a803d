/*
 * Abstract binding for the discount coupon dialog layout, holding its five views as final fields
 * assigned once in the constructor, with static inflate and bind entry points. The binding writes
 * nothing to these views, so callers read and drive them directly.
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
 * Data-bound holder for fragment_discount_coupon_dialog: the coupon code entry with its title, icon, cancel and apply.
 */
public abstract class FragmentDiscountCouponDialogBinding extends ViewDataBinding {
  /**
   * The binding never reads or writes this field's text, so the caller must take the entered value
   * from it.
   */
  @NonNull
  public final android.widget.EditText etDiscountCoupon;

  @NonNull
  public final android.widget.ImageView imgIcon;

  @NonNull
  public final android.widget.TextView tvApply;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Three TextView parameters (tvApply, tvCancel, tvTitle) sit together, so their order must match
   * what the implementation passes; a swap among them would still compile.
   */
  protected FragmentDiscountCouponDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etDiscountCoupon,
      android.widget.ImageView imgIcon,
      android.widget.TextView tvApply,
      android.widget.TextView tvCancel,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDiscountCoupon = etDiscountCoupon;
    this.imgIcon = imgIcon;
    this.tvApply = tvApply;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentDiscountCouponDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDiscountCouponDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the root comes back detached.
    return ViewDataBinding.<FragmentDiscountCouponDialogBinding>inflateInternal(inflater, R.layout.fragment_discount_coupon_dialog, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentDiscountCouponDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDiscountCouponDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<FragmentDiscountCouponDialogBinding>inflateInternal(inflater, R.layout.fragment_discount_coupon_dialog, root, attachToRoot, _bindingComponent);
  }

  public static FragmentDiscountCouponDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiscountCouponDialogBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast holds only when the view is the root of fragment_discount_coupon_dialog.
    return (FragmentDiscountCouponDialogBinding)bind(_bindingComponent, view, R.layout.fragment_discount_coupon_dialog);
  }
}
