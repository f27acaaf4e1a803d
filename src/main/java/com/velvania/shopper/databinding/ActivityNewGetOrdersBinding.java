/*
 * Gives the orders screen typed access to three views of activity_new_get_orders: the empty-state
 * text and two RecyclerViews. The concrete subclass finds them once through mapBindings and passes
 * them to the constructor, which stores them in final fields. There is no variable or observable,
 * so nothing here sets their contents. Every inflate and bind overload ends in ViewDataBinding
 * with this layout id, and the non-deprecated ones use DataBindingUtil's default component.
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
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Data binding for activity_new_get_orders. The orders screen: the time ranges, the orders list and its empty text.
 */
public abstract class ActivityNewGetOrdersBinding extends ViewDataBinding {
  /**
   * Taken from slot 1 of the mapped array; the two RecyclerViews below come from slots 2 and 3.
   */
  @NonNull
  public final android.widget.TextView emptyText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView ordersRecyclerView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView timeFilterRecyclerView;

  protected ActivityNewGetOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView emptyText, androidx.recyclerview.widget.RecyclerView ordersRecyclerView, androidx.recyclerview.widget.RecyclerView timeFilterRecyclerView) {
    // _localFieldCount is 0 from the only subclass, as no observable is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.ordersRecyclerView = ordersRecyclerView;
    this.timeFilterRecyclerView = timeFilterRecyclerView;
  }

  @NonNull
  public static ActivityNewGetOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewGetOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root lends layout parameters to the inflated tree; attachToRoot decides whether the tree is
    // also added to it.
    return ViewDataBinding.<ActivityNewGetOrdersBinding>inflateInternal(inflater, R.layout.activity_new_get_orders, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewGetOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewGetOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root itself.
    return ViewDataBinding.<ActivityNewGetOrdersBinding>inflateInternal(inflater, R.layout.activity_new_get_orders, null, false, component);
  }

  public static ActivityNewGetOrdersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewGetOrdersBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of an inflated activity_new_get_orders for the layout-id lookup
    // to produce this type.
    return (ActivityNewGetOrdersBinding)bind(component, view, R.layout.activity_new_get_orders);
  }
}
