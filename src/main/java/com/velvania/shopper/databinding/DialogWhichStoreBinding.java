/*
 * Abstract binding type for dialog_which_store that exposes its four views as final fields, each
 * assigned once in the protected constructor. Instances come only from the static factories: the
 * inflate overloads inflate R.layout.dialog_which_store through ViewDataBinding.inflateInternal,
 * and bind wraps an already inflated root. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take one.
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
 * Data-bound holder for dialog_which_store: the stores that hold the product (code, list, all stores, close).
 */
public abstract class DialogWhichStoreBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView dialogCancel;

  @NonNull
  public final android.widget.TextView dialogStoreProductCode;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView dialogWhichStoreRV;

  @NonNull
  public final android.widget.TextView whichDialogAllStore;

  /**
   * The parameter order must match the subclass's super call, which passes bindings[1] through
   * bindings[4] in this order. Swapping the two TextView arguments would still compile and would
   * silently put each view in the other's field.
   */
  protected DialogWhichStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView dialogCancel,
      android.widget.TextView dialogStoreProductCode,
      androidx.recyclerview.widget.RecyclerView dialogWhichStoreRV,
      android.widget.TextView whichDialogAllStore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogCancel = dialogCancel;
    this.dialogStoreProductCode = dialogStoreProductCode;
    this.dialogWhichStoreRV = dialogWhichStoreRV;
    this.whichDialogAllStore = whichDialogAllStore;
  }

  @NonNull
  public static DialogWhichStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWhichStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null parent and attachToRoot false, LayoutInflater discards the root's layout_
    // attributes. Pass the parent through the three-argument overload when one exists.
    return ViewDataBinding.<DialogWhichStoreBinding>inflateInternal(inflater, R.layout.dialog_which_store, null, false, _bindingComponent);
  }

  @NonNull
  public static DialogWhichStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWhichStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<DialogWhichStoreBinding>inflateInternal(inflater, R.layout.dialog_which_store, root, attachToRoot, _bindingComponent);
  }

  public static DialogWhichStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWhichStoreBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The layout id tells bind which binding class to build for the view, and the cast narrows the
    // result to this type.
    return (DialogWhichStoreBinding)bind(_bindingComponent, view, R.layout.dialog_which_store);
  }
}
