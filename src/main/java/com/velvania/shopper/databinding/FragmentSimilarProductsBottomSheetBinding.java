/*
 * Holds the fragment_similar_products_bottom_sheet layout's RecyclerView and a bindable
 * SimilarProductsViewModel variable named view. The concrete subclass implements setView to store
 * the model, mark itself dirty and request a rebind, while getView just returns what was stored.
 * Factories follow the usual pattern: the overloads without a component use DataBindingUtil's
 * default component and forward to deprecated overloads that pass the layout id to
 * ViewDataBinding.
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
 * Data-bound holder for fragment_similar_products_bottom_sheet: the horizontal list of products similar to a favourite, with a note when there are none.
 */
public abstract class FragmentSimilarProductsBottomSheetBinding extends ViewDataBinding {
  /**
   * Only looked up by id; nothing here fills it, so the sheet must attach an adapter itself.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSimilarProducts;

  /**
   * Written only through setView; the subclass reads showEmptyView from it on every binding pass.
   */
  @Bindable
  protected com.velvania.shopper.app_modules.favorite.similar_products.SimilarProductsViewModel mView;

  /**
   * The subclass passes a local field count of 1, the one LiveData it observes.
   */
  protected FragmentSimilarProductsBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvSimilarProducts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSimilarProducts = rvSimilarProducts;
  }

  /**
   * Callers must set the model before the empty-state text can ever become visible; until then the
   * subclass treats a null model as not empty.
   */
  public abstract void setView(@Nullable com.velvania.shopper.app_modules.favorite.similar_products.SimilarProductsViewModel view);

  @Nullable
  public com.velvania.shopper.app_modules.favorite.similar_products.SimilarProductsViewModel getView() {
    // Returns null until setView has been called, or after it is called with null.
    return mView;
  }

  @NonNull
  public static FragmentSimilarProductsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSimilarProductsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // The null root and false mean standalone inflation.
    return ViewDataBinding.<FragmentSimilarProductsBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_similar_products_bottom_sheet, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentSimilarProductsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root supplies layout params, and attachToRoot decides whether the tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSimilarProductsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // This is the common end point for the parented inflate overloads.
    return ViewDataBinding.<FragmentSimilarProductsBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_similar_products_bottom_sheet, root, attachToRoot, _bindingComponent);
  }

  public static FragmentSimilarProductsBottomSheetBinding bind(@NonNull View view) {
    // Wraps a tree that is already inflated instead of building a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSimilarProductsBottomSheetBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast holds only for a view inflated from this layout id.
    return (FragmentSimilarProductsBottomSheetBinding)bind(_bindingComponent, view, R.layout.fragment_similar_products_bottom_sheet);
  }
}
