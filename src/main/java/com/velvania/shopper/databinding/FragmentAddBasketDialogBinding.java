/*
 * Exposes the five views of fragment_add_basket_dialog as final fields, so screen code can reach
 * the add button, close image, product image and the price and title texts without lookups. The
 * fields are filled once, by the subclass constructor, from views mapped off the inflated tree.
 * The static inflate and bind methods only route to the base helpers with this layout id, adding
 * the default component where none is given.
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
 * Data-bound holder for fragment_add_basket_dialog: the campaign's product (photo, name, price) with its add and close buttons.
 */
public abstract class FragmentAddBasketDialogBinding extends ViewDataBinding {
  /**
   * Being non-null relies on the layout holding a view with this id; like the other four fields,
   * it is never reassigned after construction.
   */
  @NonNull
  public final android.widget.Button addButton;

  @NonNull
  public final android.widget.ImageView closeButton;

  @NonNull
  public final android.widget.ImageView productImage;

  @NonNull
  public final android.widget.TextView productPrice;

  @NonNull
  public final android.widget.TextView productTitle;

  /**
   * Parameters come in alphabetical field order, not layout order. The two ImageViews and the two
   * TextViews share a type, so only the position of each argument keeps the close and product
   * images, and the price and title texts, from being swapped.
   */
  protected FragmentAddBasketDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button addButton,
      android.widget.ImageView closeButton,
      android.widget.ImageView productImage,
      android.widget.TextView productPrice,
      android.widget.TextView productTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.closeButton = closeButton;
    this.productImage = productImage;
    this.productPrice = productPrice;
    this.productTitle = productTitle;
  }

  @NonNull
  public static FragmentAddBasketDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddBasketDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null parent with attachToRoot false returns the dialog's root unattached, for the caller
    // to place.
    return ViewDataBinding.<FragmentAddBasketDialogBinding>inflateInternal(inflater, R.layout.fragment_add_basket_dialog, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentAddBasketDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddBasketDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Both inflate routes end here or in the overload above; a non-null root with attachToRoot
    // true adds the view to it.
    return ViewDataBinding.<FragmentAddBasketDialogBinding>inflateInternal(inflater, R.layout.fragment_add_basket_dialog, root, attachToRoot, _bindingComponent);
  }

  public static FragmentAddBasketDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddBasketDialogBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The view is expected to be the root of fragment_add_basket_dialog; the cast narrows the base
    // result to this type.
    return (FragmentAddBasketDialogBinding)bind(_bindingComponent, view, R.layout.fragment_add_basket_dialog);
  }
}
