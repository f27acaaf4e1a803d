/*
 * Gives the notification row layout typed access to its unread marker, title, body and date views,
 * and offers the inflate and bind entry points that create the concrete binding. Every inflate
 * overload ends in inflateInternal with R.layout.item_notifications. The overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent(). The fields are set once by the
 * constructor from the views the subclass has mapped.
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
 * One stored notification (ItemNotificationsBinding): unread mark, title, text and date.
 */
public abstract class ItemNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final TextView textBody;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textTitle;

  /**
   * Typed as a plain View rather than a TextView: the marker carries no text.
   */
  @NonNull
  public final View viewUnread;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * ItemNotificationsBindingImpl passes 0.
   */
  protected ItemNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textBody,
      TextView textDate,
      TextView textTitle,
      View viewUnread) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textBody = textBody;
    this.textDate = textDate;
    this.textTitle = textTitle;
    this.viewUnread = viewUnread;
  }

  @NonNull
  public static ItemNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNotificationsBinding>inflateInternal(inflater, R.layout.item_notifications, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so nothing is attached and the layout root's layout_ attributes have
   * no parent to be resolved against.
   */
  @NonNull
  public static ItemNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemNotificationsBinding>inflateInternal(inflater, R.layout.item_notifications, null, false, component);
  }

  public static ItemNotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNotificationsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNotificationsBinding)bind(component, view, R.layout.item_notifications);
  }
}
