/*
 * Exposes the related-products sheet layout through a single RecyclerView field and a set of
 * static factories. Every factory ends in the base class's inflateInternal or bind, with the
 * layout fixed to fragment_related_products_bottom_sheet. A concrete subclass finds the list view
 * and passes it to the constructor.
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
 * Data-bound holder for fragment_related_products_bottom_sheet: the horizontal list of a product's related products.
 */
public abstract class FragmentRelatedProductsBottomSheetBinding extends ViewDataBinding {
  /**
   * The binding sets no adapter on this list, so the caller has to attach one before any item
   * shows.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRelatedProducts;

  protected FragmentRelatedProductsBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvRelatedProducts) {
    // _localFieldCount is supplied by the subclass and sizes the base class's table of observed
    // values.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRelatedProducts = rvRelatedProducts;
  }

  @NonNull
  public static FragmentRelatedProductsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the app-wide default component, which is null unless one was
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRelatedProductsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With no parent, the root element's layout parameters stay unresolved until the caller adds
    // the view somewhere.
    return ViewDataBinding.<FragmentRelatedProductsBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_related_products_bottom_sheet, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentRelatedProductsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRelatedProductsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // root supplies layout parameters, and the inflated tree joins root only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentRelatedProductsBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_related_products_bottom_sheet, root, attachToRoot, _bindingComponent);
  }

  public static FragmentRelatedProductsBottomSheetBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_related_products_bottom_sheet.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRelatedProductsBottomSheetBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (FragmentRelatedProductsBottomSheetBinding)bind(_bindingComponent, view, R.layout.fragment_related_products_bottom_sheet);
  }
}
