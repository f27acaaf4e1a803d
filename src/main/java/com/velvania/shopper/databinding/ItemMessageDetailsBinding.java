/*
 * Exposes the views of item_message_details as public final fields: two parallel groups, one for
 * each message direction, each made of a ConstraintLayout with message, name and time texts. The
 * inflate and bind factories resolve DataBindingUtil's default component and delegate to
 * deprecated overloads, which call ViewDataBinding with R.layout.item_message_details. The fields
 * are assigned once in the constructor; which group is shown or filled is decided by code outside
 * this binding.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * One message of a ticket (ItemMessageDetailsBinding): an incoming (shop) or outgoing (customer) bubble with name, text and time.
 */
public abstract class ItemMessageDetailsBinding extends ViewDataBinding {
  /**
   * Because the fields are in alphabetical order, matching fields pair up: each Incoming field
   * comes directly before its Outgoing twin (constraint, message, name, time).
   */
  @NonNull
  public final ConstraintLayout constraintIncoming;

  @NonNull
  public final ConstraintLayout constraintOutgoing;

  @NonNull
  public final TextView messageIncoming;

  @NonNull
  public final TextView messageOutgoing;

  @NonNull
  public final TextView nameIncoming;

  @NonNull
  public final TextView nameOutgoing;

  @NonNull
  public final TextView timeIncoming;

  @NonNull
  public final TextView timeOutgoing;

  /**
   * The parameters must arrive in this exact alphabetical order. Six of them are TextViews, so
   * swapping, say, nameIncoming and nameOutgoing would compile but put text into the other bubble.
   */
  protected ItemMessageDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintIncoming,
      ConstraintLayout constraintOutgoing,
      TextView messageIncoming,
      TextView messageOutgoing,
      TextView nameIncoming,
      TextView nameOutgoing,
      TextView timeIncoming,
      TextView timeOutgoing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintIncoming = constraintIncoming;
    this.constraintOutgoing = constraintOutgoing;
    this.messageIncoming = messageIncoming;
    this.messageOutgoing = messageOutgoing;
    this.nameIncoming = nameIncoming;
    this.nameOutgoing = nameOutgoing;
    this.timeIncoming = timeIncoming;
    this.timeOutgoing = timeOutgoing;
  }

  /**
   * With attachToRoot false, root only provides layout params for the message row; with true, the
   * row is added to root at once.
   */
  @NonNull
  public static ItemMessageDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.item_message_details under the given parent and returns the
   * binding built for it; component may be null.
   */
  @NonNull
  @Deprecated
  public static ItemMessageDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageDetailsBinding>inflateInternal(inflater, R.layout.item_message_details, root, attachToRoot, component);
  }

  /**
   * Returns a detached row, inflated with a null parent, so the root's layout_* attributes are not
   * applied until the caller attaches it.
   */
  @NonNull
  public static ItemMessageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This is the path the one-argument inflate takes, with null as the parent and false for
   * attachToRoot.
   */
  @NonNull
  @Deprecated
  public static ItemMessageDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageDetailsBinding>inflateInternal(inflater, R.layout.item_message_details, null, false, component);
  }

  /**
   * Attaches to an existing view tree instead of inflating a new one, using the default component.
   */
  public static ItemMessageDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from item_message_details, whose id is handed to
   * ViewDataBinding.bind.
   */
  @Deprecated
  public static ItemMessageDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMessageDetailsBinding)bind(component, view, R.layout.item_message_details);
  }
}
