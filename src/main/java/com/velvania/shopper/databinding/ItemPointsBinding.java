/*
 * Declares the typed view holder for the item_points layout: four public TextView fields that
 * callers fill in themselves, plus static factories. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_points. The subclass
 * ItemPointsBindingImpl supplies the concrete object, and its constructor fills these fields with
 * the views it finds by id.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * One entry of the points history (ItemPointsBinding): its kind, the points earned and spent, and the order it belongs to (tapping opens that order).
 */
public abstract class ItemPointsBinding extends ViewDataBinding {
  /**
   * All four views are final and assigned once by the constructor, so a caller can keep them for
   * the life of the binding and write to them directly.
   */
  @NonNull
  public final TextView tvDebt;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvPointType;

  @NonNull
  public final TextView tvReceivable;

  /**
   * _localFieldCount goes to the superclass as the number of observable fields it tracks; the
   * subclass passes 0.
   */
  protected ItemPointsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDebt,
      TextView tvOrderId,
      TextView tvPointType,
      TextView tvReceivable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDebt = tvDebt;
    this.tvOrderId = tvOrderId;
    this.tvPointType = tvPointType;
    this.tvReceivable = tvReceivable;
  }

  /**
   * Supplies the default binding component. With a parent as root and attachToRoot false, the row
   * takes its layout params from root but is not added to it.
   */
  @NonNull
  public static ItemPointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed to R.layout.item_points here, and the component may be null.
   */
  @NonNull
  @Deprecated
  public static ItemPointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPointsBinding>inflateInternal(inflater, R.layout.item_points, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no layout params until something adds it.
   */
  @NonNull
  public static ItemPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPointsBinding>inflateInternal(inflater, R.layout.item_points, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_points, using the default component.
   */
  public static ItemPointsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPointsBinding bind(@NonNull View view, @Nullable Object component) {
    // The library lookup returns a ViewDataBinding; the cast assumes the view's root came from
    // item_points.
    return (ItemPointsBinding)bind(component, view, R.layout.item_points);
  }
}
