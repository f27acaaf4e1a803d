/*
 * Offers only the static factories for item_price_alarm_list and declares no view fields, so
 * callers reach child views through getRoot. Every factory ends in ViewDataBinding.inflateInternal
 * or bind with the fixed layout id. ItemPriceAlarmListBindingImpl supplies the concrete instance.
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
 * Data-bound holder for item_price_alarm_list: one price alarm row; no view of it is bound by the code.
 */
public abstract class ItemPriceAlarmListBinding extends ViewDataBinding {
  /**
   * Takes no views, only the observable-field count; the subclass passes 0.
   */
  protected ItemPriceAlarmListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default component. With a parent as root and attachToRoot false, the row gets the
   * parent's layout params but is not added to it.
   */
  @NonNull
  public static ItemPriceAlarmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed to R.layout.item_price_alarm_list here, and the component may be null.
   */
  @NonNull
  @Deprecated
  public static ItemPriceAlarmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPriceAlarmListBinding>inflateInternal(inflater, R.layout.item_price_alarm_list, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the view has no layout params until it is added.
   */
  @NonNull
  public static ItemPriceAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPriceAlarmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPriceAlarmListBinding>inflateInternal(inflater, R.layout.item_price_alarm_list, null, false, component);
  }

  /**
   * For a view already inflated from this layout, using the default component.
   */
  public static ItemPriceAlarmListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPriceAlarmListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's root came from item_price_alarm_list.
    return (ItemPriceAlarmListBinding)bind(component, view, R.layout.item_price_alarm_list);
  }
}
