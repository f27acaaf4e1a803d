/*
 * Holds the eight views of item_which_store as final public fields and supplies static factories
 * that inflate that layout or bind an already-inflated view of it. Every overload without a
 * component argument adds DataBindingUtil's default component and forwards to its deprecated twin.
 * That twin passes the layout id item_which_store to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The subclass constructor sets each field once from its binding array, so a
 * holder always refers to the views of the tree it was made from.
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
 * Data-bound holder for item_which_store: one store holding the product: its stock mark, name, address, phone (copy), map link.
 */
public abstract class ItemWhichStoreBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView itemShowMap;

  /**
   * Typed as a plain View, so callers get only View methods such as visibility or background.
   */
  @NonNull
  public final android.view.View itemWhichAvailable;

  @NonNull
  public final android.widget.ImageView itemWhichStoreRight;

  @NonNull
  public final android.widget.TextView itemWitchStoreTitle;

  @NonNull
  public final android.widget.LinearLayout mapContainer;

  @NonNull
  public final android.widget.TextView storeAddress;

  @NonNull
  public final android.widget.TextView storePhone;

  @NonNull
  public final android.widget.ImageView storePhoneCopy;

  /**
   * The eight views arrive in the order of this parameter list. The subclass must pass its
   * arguments in the same order, because several share a type and a swap would still compile.
   */
  protected ItemWhichStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView itemShowMap,
      android.view.View itemWhichAvailable,
      android.widget.ImageView itemWhichStoreRight,
      android.widget.TextView itemWitchStoreTitle,
      android.widget.LinearLayout mapContainer,
      android.widget.TextView storeAddress,
      android.widget.TextView storePhone,
      android.widget.ImageView storePhoneCopy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemShowMap = itemShowMap;
    this.itemWhichAvailable = itemWhichAvailable;
    this.itemWhichStoreRight = itemWhichStoreRight;
    this.itemWitchStoreTitle = itemWitchStoreTitle;
    this.mapContainer = mapContainer;
    this.storeAddress = storeAddress;
    this.storePhone = storePhone;
    this.storePhoneCopy = storePhoneCopy;
  }

  @NonNull
  public static ItemWhichStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWhichStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // No parent is given, so the view comes back detached and its XML layout params are not
    // applied.
    return ViewDataBinding.<ItemWhichStoreBinding>inflateInternal(inflater, R.layout.item_which_store, null, false, _bindingComponent);
  }

  @NonNull
  public static ItemWhichStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWhichStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With a non-null root and attachToRoot false, root only provides layout params; with true the
    // view is added to it as well.
    return ViewDataBinding.<ItemWhichStoreBinding>inflateInternal(inflater, R.layout.item_which_store, root, attachToRoot, _bindingComponent);
  }

  public static ItemWhichStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWhichStoreBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ItemWhichStoreBinding)bind(_bindingComponent, view, R.layout.item_which_store);
  }
}
