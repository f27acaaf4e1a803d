/*
 * Inflates or binds activity_price_alarm_list and returns a binding with no view fields or
 * variables. The inflate overloads lead to ViewDataBinding.inflateInternal and the bind overloads
 * lead to ViewDataBinding.bind, both keyed by this layout id. The overloads without a component
 * argument pass DataBindingUtil's default one.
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
 * Data-bound holder for activity_price_alarm_list: the price alarm list screen's frame; no view of it is bound by the code (the list is drawn in Compose).
 */
public abstract class ActivityPriceAlarmListBinding extends ViewDataBinding {
  /**
   * The local field count sizes the observable slots for the concrete subclass.
   */
  protected ActivityPriceAlarmListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityPriceAlarmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPriceAlarmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root provides layout parameters for the inflated tree; attachToRoot decides whether the tree
    // is also added to it.
    return ViewDataBinding.<ActivityPriceAlarmListBinding>inflateInternal(inflater, R.layout.activity_price_alarm_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPriceAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPriceAlarmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root is detached until the caller places it.
    return ViewDataBinding.<ActivityPriceAlarmListBinding>inflateInternal(inflater, R.layout.activity_price_alarm_list, null, false, component);
  }

  public static ActivityPriceAlarmListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPriceAlarmListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_price_alarm_list; the layout id selects
    // the concrete class built for it.
    return (ActivityPriceAlarmListBinding)bind(component, view, R.layout.activity_price_alarm_list);
  }
}
