/*
 * Exposes the views of the fragment_select_size_dialog layout as final fields and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Each inflate
 * or bind overload without a component argument fetches DataBindingUtil's default component and
 * forwards to the deprecated overload that takes one. That overload hands the layout id to
 * ViewDataBinding, which builds the concrete subclass. The subclass supplies every view through
 * the protected constructor, so each field is assigned once and never replaced. No binding
 * variables are declared, so the screen fills these views itself.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * Data-bound holder for fragment_select_size_dialog: the bottom sheet for choosing the product's first variant (size).
 */
public abstract class FragmentSelectSizeDialogBinding extends ViewDataBinding {
  /**
   * Like every view field below, this is final and set only in the constructor, so a rebind can
   * never swap it for another view.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton addToCartMaterialButton;

  @NonNull
  public final android.widget.TextView dialogDescription;

  @NonNull
  public final android.widget.LinearLayout dismissTheDialogLinearLayout;

  @NonNull
  public final com.google.android.material.button.MaterialButton notifyMeButton;

  @NonNull
  public final android.widget.TextView priceTextView;

  @NonNull
  public final android.widget.TextView productBrandTextView;

  @NonNull
  public final android.widget.ImageView productImageView;

  @NonNull
  public final android.widget.TextView productRunningOutTextView;

  @NonNull
  public final android.widget.TextView productTitleTextView;

  @NonNull
  public final android.widget.TextView reducedPriceFromTheCartTextView;

  @NonNull
  public final android.widget.TextView reducedPriceTextView;

  @NonNull
  public final android.widget.TextView remainingProductCountTextView;

  @NonNull
  public final android.widget.TextView selectSizeErrorMessageTextView;

  /**
   * Nothing in this holder sets an adapter or layout manager, so the caller must attach them
   * before the list shows rows.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView selectSizeRecyclerview;

  /**
   * This is the app's own layout type rather than a platform widget, so the cast that fills this
   * field depends on the layout declaring that exact class at this id.
   */
  @NonNull
  public final com.velvania.shopper.app_modules.product_detail.ExpandableSheetLayout selectSizeSheetDialog;

  @NonNull
  public final android.widget.TextView selectSizeTitleTextView;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the subclass passes
   * 0 because this layout observes nothing.
   */
  protected FragmentSelectSizeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton addToCartMaterialButton,
      android.widget.TextView dialogDescription,
      android.widget.LinearLayout dismissTheDialogLinearLayout,
      com.google.android.material.button.MaterialButton notifyMeButton,
      android.widget.TextView priceTextView,
      android.widget.TextView productBrandTextView,
      android.widget.ImageView productImageView,
      android.widget.TextView productRunningOutTextView,
      android.widget.TextView productTitleTextView,
      android.widget.TextView reducedPriceFromTheCartTextView,
      android.widget.TextView reducedPriceTextView,
      android.widget.TextView remainingProductCountTextView,
      android.widget.TextView selectSizeErrorMessageTextView,
      androidx.recyclerview.widget.RecyclerView selectSizeRecyclerview,
      com.velvania.shopper.app_modules.product_detail.ExpandableSheetLayout selectSizeSheetDialog,
      android.widget.TextView selectSizeTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCartMaterialButton = addToCartMaterialButton;
    this.dialogDescription = dialogDescription;
    this.dismissTheDialogLinearLayout = dismissTheDialogLinearLayout;
    this.notifyMeButton = notifyMeButton;
    this.priceTextView = priceTextView;
    this.productBrandTextView = productBrandTextView;
    this.productImageView = productImageView;
    this.productRunningOutTextView = productRunningOutTextView;
    this.productTitleTextView = productTitleTextView;
    this.reducedPriceFromTheCartTextView = reducedPriceFromTheCartTextView;
    this.reducedPriceTextView = reducedPriceTextView;
    this.remainingProductCountTextView = remainingProductCountTextView;
    this.selectSizeErrorMessageTextView = selectSizeErrorMessageTextView;
    this.selectSizeRecyclerview = selectSizeRecyclerview;
    this.selectSizeSheetDialog = selectSizeSheetDialog;
    this.selectSizeTitleTextView = selectSizeTitleTextView;
  }

  /**
   * A non-null root supplies the layout params for the inflated tree, and the tree is added to
   * root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentSelectSizeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the no-parent twin below, so both use the same layout id.
   */
  @NonNull
  @Deprecated
  public static FragmentSelectSizeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectSizeDialogBinding>inflateInternal(inflater, R.layout.fragment_select_size_dialog, root, attachToRoot, component);
  }

  /**
   * The tree is inflated with no parent and is not attached, so its root has no parent layout
   * params until someone adds it to a container.
   */
  @NonNull
  public static FragmentSelectSizeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectSizeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // This passes a null root and false, which makes it the same as calling the four-argument
    // overload with no parent.
    return ViewDataBinding.<FragmentSelectSizeDialogBinding>inflateInternal(inflater, R.layout.fragment_select_size_dialog, null, false, component);
  }

  /**
   * Use this when the view tree already exists, for example a view handed over by a dialog,
   * instead of inflating a second copy.
   */
  public static FragmentSelectSizeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectSizeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the cast only holds when the view was
    // inflated from fragment_select_size_dialog.
    return (FragmentSelectSizeDialogBinding)bind(component, view, R.layout.fragment_select_size_dialog);
  }
}
