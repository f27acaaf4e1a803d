/*
 * Abstract binding for the delete dialog layout that exposes its apply and cancel text views as
 * final fields, along with static inflate and bind entry points. The dialog gets the binding and
 * attaches click handling to the two views itself.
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
 * Data-bound holder for fragment_delete_dialog: the address delete question with its cancel and apply actions.
 */
public abstract class FragmentDeleteDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvApply;

  @NonNull
  public final android.widget.TextView tvCancel;

  /**
   * tvApply comes before tvCancel; both are TextViews, so passing them in the wrong order would
   * compile and swap the two actions.
   */
  protected FragmentDeleteDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvApply,
      android.widget.TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvApply = tvApply;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static FragmentDeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null parent with attachToRoot false returns a detached root.
    return ViewDataBinding.<FragmentDeleteDialogBinding>inflateInternal(inflater, R.layout.fragment_delete_dialog, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<FragmentDeleteDialogBinding>inflateInternal(inflater, R.layout.fragment_delete_dialog, root, attachToRoot, _bindingComponent);
  }

  public static FragmentDeleteDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeleteDialogBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast holds only when the view is the root of fragment_delete_dialog.
    return (FragmentDeleteDialogBinding)bind(_bindingComponent, view, R.layout.fragment_delete_dialog);
  }
}
