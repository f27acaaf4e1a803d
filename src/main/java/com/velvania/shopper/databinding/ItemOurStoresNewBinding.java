/*
 * Gives one store entry of item_our_stores_new typed access to its title, location information,
 * address, district, city, country and phone views and to two plain views, line1 and line2. It
 * also provides the inflate and bind factories for that layout. Every factory ends in
 * inflateInternal or bind with R.layout.item_our_stores_new, and the overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). The constructor sets each field once from the views
 * the concrete binding mapped.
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
 * Data-bound holder for item_our_stores_new: one of the shop's stores: name, distance, address, district, city, country, phone.
 */
public abstract class ItemOurStoresNewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView address;

  @NonNull
  public final android.widget.TextView city;

  @NonNull
  public final android.widget.TextView country;

  @NonNull
  public final android.widget.TextView district;

  /**
   * line1 and line2 are typed as plain View, so only View methods apply to them.
   */
  @NonNull
  public final android.view.View line1;

  @NonNull
  public final android.view.View line2;

  @NonNull
  public final android.widget.TextView locationInformation;

  @NonNull
  public final android.widget.TextView storePhone;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Parameters come in alphabetical field order; ItemOurStoresNewBindingImpl supplies slots 1 to 9
   * in exactly this order, since its id table is alphabetical too.
   */
  protected ItemOurStoresNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView address,
      android.widget.TextView city,
      android.widget.TextView country,
      android.widget.TextView district,
      android.view.View line1,
      android.view.View line2,
      android.widget.TextView locationInformation,
      android.widget.TextView storePhone,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.city = city;
    this.country = country;
    this.district = district;
    this.line1 = line1;
    this.line2 = line2;
    this.locationInformation = locationInformation;
    this.storePhone = storePhone;
    this.title = title;
  }

  @NonNull
  public static ItemOurStoresNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the layout root's layout_ attributes are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOurStoresNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemOurStoresNewBinding>inflateInternal(inflater, R.layout.item_our_stores_new, null, false, _bindingComponent);
  }

  @NonNull
  public static ItemOurStoresNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOurStoresNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemOurStoresNewBinding>inflateInternal(inflater, R.layout.item_our_stores_new, root, attachToRoot, _bindingComponent);
  }

  /**
   * view must be the root of an inflated item_our_stores_new layout.
   */
  public static ItemOurStoresNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOurStoresNewBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ItemOurStoresNewBinding)bind(_bindingComponent, view, R.layout.item_our_stores_new);
  }
}
