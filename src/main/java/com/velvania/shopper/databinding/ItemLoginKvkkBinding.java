/*
 * Exposes the checkbox, its row container and its text from item_login_kvkk as public final
 * fields, with inflate and bind factories. As in the other bindings, each short factory supplies
 * DataBindingUtil's default component and forwards to a deprecated overload, which calls
 * ViewDataBinding with R.layout.item_login_kvkk. The overloads are declared in a different order
 * here than in the other bindings, but they behave the same way.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * One consent row (ItemLoginKvkkBinding): its checkbox and (linked) text.
 */
public abstract class ItemLoginKvkkBinding extends ViewDataBinding {
  /**
   * The fields follow alphabetical order (cbKvkk, llSelectCheckOne, tvKvkkOne), and the
   * constructor takes its arguments in that order.
   */
  @NonNull
  public final CheckBox cbKvkk;

  @NonNull
  public final LinearLayout llSelectCheckOne;

  @NonNull
  public final TextView tvKvkkOne;

  /**
   * All three views are stored as given, with no null check, after ViewDataBinding's constructor
   * has run.
   */
  protected ItemLoginKvkkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbKvkk,
      LinearLayout llSelectCheckOne,
      TextView tvKvkkOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbKvkk = cbKvkk;
    this.llSelectCheckOne = llSelectCheckOne;
    this.tvKvkkOne = tvKvkkOne;
  }

  /**
   * A non-null root lends layout params; with attachToRoot true, the inflated row is also added to
   * it.
   */
  @NonNull
  public static ItemLoginKvkkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLoginKvkkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLoginKvkkBinding>inflateInternal(inflater, R.layout.item_login_kvkk, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLoginKvkkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach the returned root.
   */
  @NonNull
  @Deprecated
  public static ItemLoginKvkkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLoginKvkkBinding>inflateInternal(inflater, R.layout.item_login_kvkk, null, false, component);
  }

  public static ItemLoginKvkkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view came from item_login_kvkk, whose id is passed to
   * ViewDataBinding.bind.
   */
  @Deprecated
  public static ItemLoginKvkkBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLoginKvkkBinding)bind(component, view, R.layout.item_login_kvkk);
  }
}
