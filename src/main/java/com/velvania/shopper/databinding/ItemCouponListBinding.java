/*
 * Declares the data binding for item_coupon_list: sixteen public view fields for a coupon card and
 * a bindable CouponEntity variable named data. Instances come only from the static inflate and
 * bind overloads. Each of these passes the item_coupon_list layout id to ViewDataBinding helpers
 * that build the concrete subclass. setData is abstract, so that subclass stores the entity and
 * schedules the rebind that fills the views.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velvania.model.data.CouponEntity;
import com.velvania.shopper.R;

public abstract class ItemCouponListBinding extends ViewDataBinding {
  @NonNull
  public final TextView areaLabel;

  @NonNull
  public final TextView areaTextView;

  /**
   * Typed as a plain View, like topLine, so only View methods are available on it.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final TextView code;

  @NonNull
  public final MaterialButton copyButton;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView finishDateLabel;

  @NonNull
  public final TextView finishDateTextView;

  @NonNull
  public final TextView isUsed;

  @NonNull
  public final TextView minPriceLabel;

  @NonNull
  public final TextView minPriceTextView;

  @NonNull
  public final TextView percentValueTextView;

  @NonNull
  public final TextView startDateLabel;

  @NonNull
  public final TextView startDateTextView;

  @NonNull
  public final View topLine;

  /**
   * Backing value for the data variable; getData returns it as last set, and it is null until
   * setData runs.
   */
  @Bindable
  protected CouponEntity mData;

  /**
   * Each field is final and assigned once here. The subclass passes its views in exactly this
   * parameter order, so any change to the order must be mirrored in its casts.
   */
  protected ItemCouponListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView areaLabel, TextView areaTextView, View bottomLine, LinearLayout centerLayout,
      TextView code, MaterialButton copyButton, TextView descriptionTextView,
      TextView finishDateLabel, TextView finishDateTextView, TextView isUsed, TextView minPriceLabel,
      TextView minPriceTextView, TextView percentValueTextView, TextView startDateLabel,
      TextView startDateTextView, View topLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaLabel = areaLabel;
    this.areaTextView = areaTextView;
    this.bottomLine = bottomLine;
    this.centerLayout = centerLayout;
    this.code = code;
    this.copyButton = copyButton;
    this.descriptionTextView = descriptionTextView;
    this.finishDateLabel = finishDateLabel;
    this.finishDateTextView = finishDateTextView;
    this.isUsed = isUsed;
    this.minPriceLabel = minPriceLabel;
    this.minPriceTextView = minPriceTextView;
    this.percentValueTextView = percentValueTextView;
    this.startDateLabel = startDateLabel;
    this.startDateTextView = startDateTextView;
    this.topLine = topLine;
  }

  public abstract void setData(@Nullable CouponEntity data);

  @Nullable
  public CouponEntity getData() {
    return mData;
  }

  @NonNull
  public static ItemCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and no parent, so the root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Passing a null parent with attach false means the root gets no layout params from a
    // container.
    return ViewDataBinding.<ItemCouponListBinding>inflateInternal(inflater, R.layout.item_coupon_list, null, false, _bindingComponent);
  }

  @NonNull
  public static ItemCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Attaching to root, when requested, is done inside inflateInternal.
    return ViewDataBinding.<ItemCouponListBinding>inflateInternal(inflater, R.layout.item_coupon_list, root, attachToRoot, _bindingComponent);
  }

  public static ItemCouponListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCouponListBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The cast relies on the view having been inflated from item_coupon_list.
    return (ItemCouponListBinding)bind(_bindingComponent, view, R.layout.item_coupon_list);
  }
}
