/*
 * Declares the typed holder for the colour-selection bottom sheet. Sixteen public final fields,
 * one per view with an id, are set once by the constructor, and static factories inflate
 * fragment_select_color_dialog or bind to a copy already inflated. A concrete subclass finds the
 * views and passes them in. Callers then drive the two buttons, the price texts, the error message
 * and the colour list through these fields. Every factory ends in the base class's inflateInternal
 * or bind.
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
 * Data-bound holder for fragment_select_color_dialog: the bottom sheet for choosing the product's second variant (colour).
 */
public abstract class FragmentSelectColorDialogBinding extends ViewDataBinding {
  /**
   * addToCartMaterialButton and notifyMeButton are both MaterialButtons, so only the field name
   * tells them apart.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton addToCartMaterialButton;

  @NonNull
  public final android.widget.TextView dialogDescription2;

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

  /**
   * priceTextView, reducedPriceTextView and this view are three separate price TextViews. The
   * binding fills none of them, so the caller sets each text.
   */
  @NonNull
  public final android.widget.TextView reducedPriceFromTheCartTextView;

  @NonNull
  public final android.widget.TextView reducedPriceTextView;

  @NonNull
  public final android.widget.TextView remainingProductCountTextView;

  @NonNull
  public final android.widget.TextView selectColorErrorMessageTextView;

  /**
   * The binding sets no adapter on this list, so the colour choices appear only after the caller
   * attaches one.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView selectColorRecyclerview;

  @NonNull
  public final android.widget.TextView selectColorTitleTextView;

  /**
   * Typed as the app's own ExpandableSheetLayout rather than a platform view, so this class
   * depends on that type staying where it is.
   */
  @NonNull
  public final com.velvania.shopper.app_modules.product_detail.ExpandableSheetLayout selectSizeSheetDialog;

  /**
   * Parameters are sorted by name, and ten of the sixteen are TextViews. A subclass that passes
   * them out of order still compiles but fills the wrong fields.
   */
  protected FragmentSelectColorDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton addToCartMaterialButton,
      android.widget.TextView dialogDescription2,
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
      android.widget.TextView selectColorErrorMessageTextView,
      androidx.recyclerview.widget.RecyclerView selectColorRecyclerview,
      android.widget.TextView selectColorTitleTextView,
      com.velvania.shopper.app_modules.product_detail.ExpandableSheetLayout selectSizeSheetDialog) {
    // _localFieldCount is supplied by the subclass and sizes the base class's table of observed
    // values.
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCartMaterialButton = addToCartMaterialButton;
    this.dialogDescription2 = dialogDescription2;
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
    this.selectColorErrorMessageTextView = selectColorErrorMessageTextView;
    this.selectColorRecyclerview = selectColorRecyclerview;
    this.selectColorTitleTextView = selectColorTitleTextView;
    this.selectSizeSheetDialog = selectSizeSheetDialog;
  }

  @NonNull
  public static FragmentSelectColorDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectColorDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and the inflated tree joins root only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentSelectColorDialogBinding>inflateInternal(inflater, R.layout.fragment_select_color_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectColorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectColorDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root element's layout parameters stay unresolved until the caller adds
    // the view.
    return ViewDataBinding.<FragmentSelectColorDialogBinding>inflateInternal(inflater, R.layout.fragment_select_color_dialog, null, false, component);
  }

  public static FragmentSelectColorDialogBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_select_color_dialog.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectColorDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the layout id, hence the cast to this
    // type.
    return (FragmentSelectColorDialogBinding)bind(component, view, R.layout.fragment_select_color_dialog);
  }
}
