/*
 * Abstract binding for the basket item delete suggestion layout, holding its title text and three
 * Material buttons as final fields set once in the constructor. Callers get an instance through
 * inflate or bind and wire the buttons themselves, because nothing is bound from data. Overloads
 * without a component use DataBindingUtil's default component, and the deprecated ones take it
 * explicitly.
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
 * Data-bound holder for fragment_delete_basket_item_suggestion: the product name and the delete, delete-and-favourite and cancel choices.
 */
public abstract class FragmentDeleteBasketItemSuggestionBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton cancel;

  @NonNull
  public final com.google.android.material.button.MaterialButton delete;

  @NonNull
  public final com.google.android.material.button.MaterialButton deleteAndAddFavorite;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Buttons come before title in this parameter order; the implementation passes slots 4, 2, 3 and
   * 1 to match, so the order here and there must change together, and the three buttons share a
   * type, so a swap would still compile.
   */
  protected FragmentDeleteBasketItemSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton cancel,
      com.google.android.material.button.MaterialButton delete,
      com.google.android.material.button.MaterialButton deleteAndAddFavorite,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.delete = delete;
    this.deleteAndAddFavorite = deleteAndAddFavorite;
    this.title = title;
  }

  @NonNull
  public static FragmentDeleteBasketItemSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeleteBasketItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null parent with attachToRoot false returns a detached root that the caller must place.
    return ViewDataBinding.<FragmentDeleteBasketItemSuggestionBinding>inflateInternal(inflater, R.layout.fragment_delete_basket_item_suggestion, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentDeleteBasketItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeleteBasketItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When attachToRoot is true the tree is added to root, and the binding is still returned.
    return ViewDataBinding.<FragmentDeleteBasketItemSuggestionBinding>inflateInternal(inflater, R.layout.fragment_delete_basket_item_suggestion, root, attachToRoot, _bindingComponent);
  }

  public static FragmentDeleteBasketItemSuggestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeleteBasketItemSuggestionBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast holds only when the view is the root of fragment_delete_basket_item_suggestion.
    return (FragmentDeleteBasketItemSuggestionBinding)bind(_bindingComponent, view, R.layout.fragment_delete_basket_item_suggestion);
  }
}
