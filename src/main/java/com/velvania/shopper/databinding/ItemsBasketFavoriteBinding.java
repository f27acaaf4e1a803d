/*
 * Wraps the items_basket_favorite layout without exposing any child view, so callers reach its
 * contents only through getRoot() or their own lookups. The static inflate and bind overloads all
 * funnel into ViewDataBinding.inflateInternal or bind with R.layout.items_basket_favorite. The
 * short forms supply DataBindingUtil.getDefaultComponent() as the component.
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
 * Data-bound holder for items_basket_favorite: a basket favourites row; no view of it is bound by id.
 */
public abstract class ItemsBasketFavoriteBinding extends ViewDataBinding {
  /**
   * There are no view fields, so the subclass passes only the root and a local field count of
   * zero.
   */
  protected ItemsBasketFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemsBasketFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemsBasketFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates detached: the parent is null and attachToRoot is false, so the root's layout_
    // attributes are dropped until it is added to a parent with fresh params.
    return ViewDataBinding.<ItemsBasketFavoriteBinding>inflateInternal(inflater, R.layout.items_basket_favorite, null, false, _bindingComponent);
  }

  @NonNull
  public static ItemsBasketFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemsBasketFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemsBasketFavoriteBinding>inflateInternal(inflater, R.layout.items_basket_favorite, root, attachToRoot, _bindingComponent);
  }

  public static ItemsBasketFavoriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemsBasketFavoriteBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Returns the binding already stored on the view if there is one; the cast fails for a view
    // that came from another layout.
    return (ItemsBasketFavoriteBinding)bind(_bindingComponent, view, R.layout.items_basket_favorite);
  }
}
