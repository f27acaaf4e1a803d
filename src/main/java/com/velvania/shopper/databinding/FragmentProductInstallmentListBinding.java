/*
 * Declares the typed holder for fragment_product_installment_list, whose only exposed view is a
 * ComposeView. The static factories inflate the layout or bind an existing root through
 * ViewDataBinding, which creates the generated subclass that passes that view in. The short
 * overloads supply DataBindingUtil's default component and forward to the deprecated ones that
 * take it explicitly. Any table content is set on the ComposeView by the caller.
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
 * Data-bound holder for fragment_product_installment_list: the installment table of the product (banks and their installments).
 */
public abstract class FragmentProductInstallmentListBinding extends ViewDataBinding {
  /**
   * Hosts Jetpack Compose content; the final field gives the caller the view to set that content
   * on.
   */
  @NonNull
  public final androidx.compose.ui.platform.ComposeView installmentComposeView;

  /**
   * Called only by the generated subclass with the ComposeView it found by id.
   */
  protected FragmentProductInstallmentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.compose.ui.platform.ComposeView installmentComposeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.installmentComposeView = installmentComposeView;
  }

  @NonNull
  public static FragmentProductInstallmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductInstallmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflated detached: no parent, and attachToRoot is false.
    return ViewDataBinding.<FragmentProductInstallmentListBinding>inflateInternal(inflater, R.layout.fragment_product_installment_list, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentProductInstallmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductInstallmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // root is used for layout params and is the parent only when attachToRoot is true.
    return ViewDataBinding.<FragmentProductInstallmentListBinding>inflateInternal(inflater, R.layout.fragment_product_installment_list, root, attachToRoot, _bindingComponent);
  }

  public static FragmentProductInstallmentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductInstallmentListBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The view must be the root of fragment_product_installment_list for the cast to hold.
    return (FragmentProductInstallmentListBinding)bind(_bindingComponent, view, R.layout.fragment_product_installment_list);
  }
}
