/*
 * Abstract binding type for empty_price_alarm_list that declares no view fields. It only inflates
 * the layout or wraps an already inflated root, which is reachable through getRoot(). The three-
 * and one-argument inflate methods forward DataBindingUtil.getDefaultComponent() to their
 * deprecated counterparts, which call ViewDataBinding.inflateInternal with
 * R.layout.empty_price_alarm_list. bind does the same through ViewDataBinding.bind.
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
 * Data-bound holder for empty_price_alarm_list: the empty price alarm list; no view of it is bound by the code.
 */
public abstract class EmptyPriceAlarmListBinding extends ViewDataBinding {
  /**
   * Subclasses pass their observable-field count; there is no view field to assign here.
   */
  protected EmptyPriceAlarmListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EmptyPriceAlarmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Giving the parent lets LayoutInflater keep the root's layout_ attributes, and attachToRoot
    // true also adds the view to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyPriceAlarmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EmptyPriceAlarmListBinding>inflateInternal(inflater, R.layout.empty_price_alarm_list, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyPriceAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyPriceAlarmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, LayoutInflater drops the root's layout_ attributes.
    return ViewDataBinding.<EmptyPriceAlarmListBinding>inflateInternal(inflater, R.layout.empty_price_alarm_list, null, false, component);
  }

  public static EmptyPriceAlarmListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyPriceAlarmListBinding bind(@NonNull View view, @Nullable Object component) {
    return (EmptyPriceAlarmListBinding)bind(component, view, R.layout.empty_price_alarm_list);
  }
}
