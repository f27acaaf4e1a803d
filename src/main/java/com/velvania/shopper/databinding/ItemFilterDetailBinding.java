/*
 * Holds the checkbox, count and name views of item_filter_detail as public final fields and
 * supplies the usual inflate and bind factories. Each non-deprecated factory fetches
 * DataBindingUtil's default component and forwards to its deprecated twin, which calls
 * ViewDataBinding with R.layout.item_filter_detail. The views are assigned once by the subclass
 * constructor and never replaced.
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
 * Data-bound holder for item_filter_detail: one value of a filter group, its product count and whether it is chosen.
 */
public abstract class ItemFilterDetailBinding extends ViewDataBinding {
  /**
   * The fields are in alphabetical order (checkBox, countTextView, nameTextView), and the
   * constructor takes them in that same order.
   */
  @NonNull
  public final android.widget.CheckBox checkBox;

  @NonNull
  public final android.widget.TextView countTextView;

  @NonNull
  public final android.widget.TextView nameTextView;

  /**
   * countTextView and nameTextView are both TextViews, so passing them in swapped order would
   * compile but wire each field to the other view.
   */
  protected ItemFilterDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox checkBox,
      android.widget.TextView countTextView,
      android.widget.TextView nameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.countTextView = countTextView;
    this.nameTextView = nameTextView;
  }

  /**
   * The root comes back detached, with no parent, so its layout_* attributes are not applied until
   * the caller adds it to a parent.
   */
  @NonNull
  public static ItemFilterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemFilterDetailBinding>inflateInternal(inflater, R.layout.item_filter_detail, null, false, _bindingComponent);
  }

  /**
   * With attachToRoot false, root only lends its layout params; with true, the inflated row is
   * added to root at once.
   */
  @NonNull
  public static ItemFilterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemFilterDetailBinding>inflateInternal(inflater, R.layout.item_filter_detail, root, attachToRoot, _bindingComponent);
  }

  public static ItemFilterDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view having been inflated from item_filter_detail, whose layout id is
   * passed along so the matching binding is built.
   */
  @Deprecated
  public static ItemFilterDetailBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ItemFilterDetailBinding)bind(_bindingComponent, view, R.layout.item_filter_detail);
  }
}
