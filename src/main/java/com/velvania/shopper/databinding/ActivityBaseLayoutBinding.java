/*
 * Inflates or binds activity_base_layout and hands back a binding that exposes no views or
 * variables. Every public entry ends in ViewDataBinding: the inflate overloads go to
 * inflateInternal with this layout id, and the bind overloads go to bind. The short forms fill in
 * DataBindingUtil's default component. The concrete subclass does the per-view work.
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
 * Data-bound holder for activity_base_layout, which the app's binding mapper lists; no screen reads views through it.
 */
public abstract class ActivityBaseLayoutBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the only subclass
   * passes 0.
   */
  protected ActivityBaseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With no parent and attachToRoot false, the root comes back detached, so the caller must add
    // it to a window or container itself.
    return ViewDataBinding.<ActivityBaseLayoutBinding>inflateInternal(inflater, R.layout.activity_base_layout, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // root lends its layout parameters to the inflated tree even when attachToRoot is false.
    return ViewDataBinding.<ActivityBaseLayoutBinding>inflateInternal(inflater, R.layout.activity_base_layout, root, attachToRoot, _bindingComponent);
  }

  public static ActivityBaseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseLayoutBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The view must be the root of an inflated activity_base_layout; the layout id selects which
    // binding class is built for it.
    return (ActivityBaseLayoutBinding)bind(_bindingComponent, view, R.layout.activity_base_layout);
  }
}
