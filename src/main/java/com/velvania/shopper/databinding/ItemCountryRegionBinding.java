/*
 * Declares the data-binding contract for item_country_region: an ImageView, a TextView and a
 * bindable CountryModel variable. All static inflate and bind overloads pass this layout id to
 * ViewDataBinding.inflateInternal or bind, which build the concrete subclass. setCountry is
 * abstract so that subclass can store the model and schedule a rebind. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() in its place.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvania.model.data.CountryModel;
import com.velvania.shopper.R;

public abstract class ItemCountryRegionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * Backing value for the country variable; getCountry returns it as last set, and it is null
   * until setCountry runs.
   */
  @Bindable
  protected CountryModel mCountry;

  protected ItemCountryRegionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
  }

  public abstract void setCountry(@Nullable CountryModel country);

  @Nullable
  public CountryModel getCountry() {
    return mCountry;
  }

  @NonNull
  public static ItemCountryRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the resulting root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCountryRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemCountryRegionBinding>inflateInternal(inflater, R.layout.item_country_region, null, false, _bindingComponent);
  }

  @NonNull
  public static ItemCountryRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCountryRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Unlike the plain view-binding classes, attaching is left to inflateInternal instead of a
    // manual addView.
    return ViewDataBinding.<ItemCountryRegionBinding>inflateInternal(inflater, R.layout.item_country_region, root, attachToRoot, _bindingComponent);
  }

  public static ItemCountryRegionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCountryRegionBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast relies on the view having been inflated from item_country_region.
    return (ItemCountryRegionBinding)bind(_bindingComponent, view, R.layout.item_country_region);
  }
}
