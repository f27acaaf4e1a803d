/*
 * Abstract binding type for empty_notification_list with no view fields. Holders of it can only
 * inflate the layout, or wrap an inflated root and use getRoot(). Every inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.empty_notification_list, and every bind reaches
 * ViewDataBinding.bind with it. Overloads lacking a component supply
 * DataBindingUtil.getDefaultComponent().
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
 * Data-bound holder for empty_notification_list, which the app's binding mapper lists; no screen reads views through it.
 */
public abstract class EmptyNotificationListBinding extends ViewDataBinding {
  /**
   * The constructor is protected so only the concrete subclass builds it, passing 0 as the
   * observable-field count.
   */
  protected EmptyNotificationListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EmptyNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With no parent and attachToRoot false, LayoutInflater returns the detached root without its
    // layout_ attributes. The four-argument form keeps them when given a parent.
    return ViewDataBinding.<EmptyNotificationListBinding>inflateInternal(inflater, R.layout.empty_notification_list, null, false, _bindingComponent);
  }

  @NonNull
  public static EmptyNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<EmptyNotificationListBinding>inflateInternal(inflater, R.layout.empty_notification_list, root, attachToRoot, _bindingComponent);
  }

  public static EmptyNotificationListBinding bind(@NonNull View view) {
    // The view should be the root of this layout, since the layout id passed down selects the
    // binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyNotificationListBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (EmptyNotificationListBinding)bind(_bindingComponent, view, R.layout.empty_notification_list);
  }
}
