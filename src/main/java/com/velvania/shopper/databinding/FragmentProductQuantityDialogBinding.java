/*
 * Declares the typed holder for fragment_product_quantity_dialog, exposing the close row, two
 * texts and the quantity list as final fields. The static factories either inflate the layout or
 * bind an existing root through ViewDataBinding, which creates the generated subclass that fills
 * these fields. The short overloads pass DataBindingUtil's default component, and the deprecated
 * ones take it explicitly and do the work. Callers read the fields to set texts, attach an adapter
 * and handle the close row.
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
 * Data-bound holder for fragment_product_quantity_dialog: the quantity dialog of the product page: title, order price, the quantities, close.
 */
public abstract class FragmentProductQuantityDialogBinding extends ViewDataBinding {
  /**
   * A LinearLayout, not a button; any click handling is attached by the caller.
   */
  @NonNull
  public final android.widget.LinearLayout dismissTheDialogLinearLayout;

  @NonNull
  public final android.widget.TextView orderPriceTextView;

  /**
   * The quantity list; it has no adapter until the caller sets one.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView selectProductQuantityRecyclerview;

  @NonNull
  public final android.widget.TextView selectQuantityTitleTextView;

  /**
   * Called only by the generated subclass; the views arrive in alphabetical order of the field
   * names.
   */
  protected FragmentProductQuantityDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout dismissTheDialogLinearLayout,
      android.widget.TextView orderPriceTextView,
      androidx.recyclerview.widget.RecyclerView selectProductQuantityRecyclerview,
      android.widget.TextView selectQuantityTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dismissTheDialogLinearLayout = dismissTheDialogLinearLayout;
    this.orderPriceTextView = orderPriceTextView;
    this.selectProductQuantityRecyclerview = selectProductQuantityRecyclerview;
    this.selectQuantityTitleTextView = selectQuantityTitleTextView;
  }

  @NonNull
  public static FragmentProductQuantityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductQuantityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // No parent and no attach, so the caller must add the root, for example as a dialog's content.
    return ViewDataBinding.<FragmentProductQuantityDialogBinding>inflateInternal(inflater, R.layout.fragment_product_quantity_dialog, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentProductQuantityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductQuantityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // The root is added to root only when attachToRoot is true; the binding is returned either
    // way.
    return ViewDataBinding.<FragmentProductQuantityDialogBinding>inflateInternal(inflater, R.layout.fragment_product_quantity_dialog, root, attachToRoot, _bindingComponent);
  }

  public static FragmentProductQuantityDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductQuantityDialogBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The view must be the root of fragment_product_quantity_dialog; the layout id selects the
    // subclass behind this cast.
    return (FragmentProductQuantityDialogBinding)bind(_bindingComponent, view, R.layout.fragment_product_quantity_dialog);
  }
}
