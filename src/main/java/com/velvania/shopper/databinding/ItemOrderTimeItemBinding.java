/*
 * Wraps the single time-range row layout, exposing its text view as timeText, and provides the
 * inflate and bind factories for item_order_time_item. Each factory reaches inflateInternal or
 * bind with that layout id, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The constructor sets timeText once from the view the
 * concrete binding has mapped.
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
 * Data binding for item_order_time_item. One time range of the orders screen.
 */
public abstract class ItemOrderTimeItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView timeText;

  /**
   * ItemOrderTimeItemBindingImpl passes 0 observable fields and the view from slot 1.
   */
  protected ItemOrderTimeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeText = timeText;
  }

  @NonNull
  public static ItemOrderTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOrderTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOrderTimeItemBinding>inflateInternal(inflater, R.layout.item_order_time_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: the row is not attached and the layout root's layout_ attributes are
   * not applied.
   */
  @NonNull
  public static ItemOrderTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOrderTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOrderTimeItemBinding>inflateInternal(inflater, R.layout.item_order_time_item, null, false, component);
  }

  /**
   * view must be the root of an inflated item_order_time_item layout.
   */
  public static ItemOrderTimeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderTimeItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOrderTimeItemBinding)bind(component, view, R.layout.item_order_time_item);
  }
}
