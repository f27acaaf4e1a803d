/*
 * Keeps the fourteen views of the first-variant sheet as public final fields, with static methods
 * to inflate that layout or bind a view already inflated from it. ViewDataBinding creates the
 * concrete subclass, which finds the views by id and passes them to the protected constructor in
 * field order. The caller then reads the fields to fill in the product details, the variant list
 * and the buttons; this class holds no data of its own.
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
 * Data-bound holder for fragment_select_first_variant: the sheet that asks for a product's first variant (e.g. colour) before it goes to the cart, with the product's image, name and prices and a notify-me button for a variant out of stock.
 */
public abstract class FragmentSelectFirstVariantBinding extends ViewDataBinding {
  /**
   * Like every field here, it is assigned once in the constructor and does not change afterwards.
   */
  @NonNull
  public final android.widget.LinearLayout dismissTheDialogLinearLayout;

  @NonNull
  public final com.google.android.material.button.MaterialButton notifyMeButton;

  /**
   * The discount percentage, the real price and the sale price each have their own TextView; this
   * class sets no text on any of them.
   */
  @NonNull
  public final android.widget.TextView percentageOfDiscountTextView;

  @NonNull
  public final android.widget.TextView productBrandTextView;

  @NonNull
  public final android.widget.ImageView productImageView;

  @NonNull
  public final android.widget.TextView productRunningOutTextView;

  @NonNull
  public final android.widget.TextView productTitleTextView;

  @NonNull
  public final android.widget.TextView realPriceTextView;

  @NonNull
  public final android.widget.TextView remainingProductCountTextView;

  @NonNull
  public final android.widget.TextView salePriceTextView;

  @NonNull
  public final android.widget.TextView selectErrorMessageTextView;

  /**
   * Nothing in this class sets an adapter or items on the RecyclerView; whoever holds the binding
   * does that.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView selectRecyclerview;

  @NonNull
  public final android.widget.TextView selectTitleTextView;

  @NonNull
  public final com.google.android.material.button.MaterialButton selectVariantMaterialButton;

  /**
   * The fourteen views arrive in alphabetical field order, which differs from the order of the ids
   * in the layout. The subclass handles the reordering, so the two lists must be changed together.
   */
  protected FragmentSelectFirstVariantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout dismissTheDialogLinearLayout,
      com.google.android.material.button.MaterialButton notifyMeButton,
      android.widget.TextView percentageOfDiscountTextView,
      android.widget.TextView productBrandTextView,
      android.widget.ImageView productImageView,
      android.widget.TextView productRunningOutTextView,
      android.widget.TextView productTitleTextView,
      android.widget.TextView realPriceTextView,
      android.widget.TextView remainingProductCountTextView,
      android.widget.TextView salePriceTextView,
      android.widget.TextView selectErrorMessageTextView,
      androidx.recyclerview.widget.RecyclerView selectRecyclerview,
      android.widget.TextView selectTitleTextView,
      com.google.android.material.button.MaterialButton selectVariantMaterialButton) {
    // Passes the component, root and local field count to ViewDataBinding before the view fields
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.dismissTheDialogLinearLayout = dismissTheDialogLinearLayout;
    this.notifyMeButton = notifyMeButton;
    this.percentageOfDiscountTextView = percentageOfDiscountTextView;
    this.productBrandTextView = productBrandTextView;
    this.productImageView = productImageView;
    this.productRunningOutTextView = productRunningOutTextView;
    this.productTitleTextView = productTitleTextView;
    this.realPriceTextView = realPriceTextView;
    this.remainingProductCountTextView = remainingProductCountTextView;
    this.salePriceTextView = salePriceTextView;
    this.selectErrorMessageTextView = selectErrorMessageTextView;
    this.selectRecyclerview = selectRecyclerview;
    this.selectTitleTextView = selectTitleTextView;
    this.selectVariantMaterialButton = selectVariantMaterialButton;
  }

  @NonNull
  public static FragmentSelectFirstVariantBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectFirstVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // The null root and false leave the new view detached, with no parent layout parameters.
    return ViewDataBinding.<FragmentSelectFirstVariantBinding>inflateInternal(inflater, R.layout.fragment_select_first_variant, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentSelectFirstVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectFirstVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Inflates fragment_select_first_variant, with root supplying layout parameters, and returns
    // the binding for it.
    return ViewDataBinding.<FragmentSelectFirstVariantBinding>inflateInternal(inflater, R.layout.fragment_select_first_variant, root, attachToRoot, _bindingComponent);
  }

  public static FragmentSelectFirstVariantBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectFirstVariantBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The layout id picks the binding class for the view, and the result is cast to this type.
    return (FragmentSelectFirstVariantBinding)bind(_bindingComponent, view, R.layout.fragment_select_first_variant);
  }
}
