/*
 * Gives access to the view_rating_row layout as a whole. It declares no typed view fields, so
 * callers use getRoot() of the binding. The layout can be inflated with or without a parent, or a
 * view already inflated from it can be wrapped. Every path ends in ViewDataBinding with
 * R.layout.view_rating_row, which picks the concrete subclass, and the overloads without a
 * component argument pass DataBindingUtil's default component.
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
 * Data-bound holder for view_rating_row: one star row of the rating distribution; no view of it is bound by the code.
 */
public abstract class ViewRatingRowBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout gives the holder no view to keep; the concrete
   * class passes 0 observable fields.
   */
  protected ViewRatingRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot true the row is added to root; otherwise root, which may be null, only
   * supplies layout parameters.
   */
  @NonNull
  public static ViewRatingRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRatingRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewRatingRowBinding>inflateInternal(inflater, R.layout.view_rating_row, root, attachToRoot, component);
  }

  /**
   * With no parent, the row's layout_ attributes are not applied until it is added to a container.
   */
  @NonNull
  public static ViewRatingRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRatingRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewRatingRowBinding>inflateInternal(inflater, R.layout.view_rating_row, null, false, component);
  }

  /**
   * Wraps a view already inflated from view_rating_row, picking the concrete class by that layout
   * id.
   */
  public static ViewRatingRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRatingRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewRatingRowBinding)bind(component, view, R.layout.view_rating_row);
  }
}
