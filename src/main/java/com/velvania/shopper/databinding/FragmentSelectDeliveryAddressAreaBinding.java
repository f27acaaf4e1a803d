/*
 * Holds the views of the delivery-area layout as public final fields and offers static ways to get
 * an instance for that layout. Callers either inflate the layout through an inflate overload or
 * bind a view already inflated from it. Both paths go through ViewDataBinding, which creates the
 * concrete subclass and passes the found views into the protected constructor. After that the
 * fields are read directly, with no further lookups.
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
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Data binding for fragment_select_delivery_address_area. The delivery area: city, town and district pickers and the save button.
 */
public abstract class FragmentSelectDeliveryAddressAreaBinding extends ViewDataBinding {
  /**
   * Each field is set once in the constructor from a view the subclass found by id, and it does
   * not change for the life of the binding.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton saveButton;

  @NonNull
  public final android.widget.Spinner selectCitySpinner;

  @NonNull
  public final android.widget.Spinner selectDistrictSpinner;

  @NonNull
  public final android.widget.TextView selectDistrictTitle;

  @NonNull
  public final android.widget.Spinner selectTownSpinner;

  /**
   * The parameter order is fixed. The subclass passes its mapped views in exactly this order, so
   * reordering the parameters here needs the same change there.
   */
  protected FragmentSelectDeliveryAddressAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton saveButton,
      android.widget.Spinner selectCitySpinner,
      android.widget.Spinner selectDistrictSpinner,
      android.widget.TextView selectDistrictTitle,
      android.widget.Spinner selectTownSpinner) {
    // Hands the component, root and local field count to ViewDataBinding before the view fields
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.selectCitySpinner = selectCitySpinner;
    this.selectDistrictSpinner = selectDistrictSpinner;
    this.selectDistrictTitle = selectDistrictTitle;
    this.selectTownSpinner = selectTownSpinner;
  }

  @NonNull
  public static FragmentSelectDeliveryAddressAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot true, the inflated layout is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectDeliveryAddressAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_select_delivery_address_area, with root supplying the layout parameters,
    // and returns the binding for it.
    return ViewDataBinding.<FragmentSelectDeliveryAddressAreaBinding>inflateInternal(inflater, R.layout.fragment_select_delivery_address_area, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectDeliveryAddressAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout gets no parent layout parameters and is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectDeliveryAddressAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the result stands alone until the caller adds it to a view
    // tree.
    return ViewDataBinding.<FragmentSelectDeliveryAddressAreaBinding>inflateInternal(inflater, R.layout.fragment_select_delivery_address_area, null, false, component);
  }

  public static FragmentSelectDeliveryAddressAreaBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectDeliveryAddressAreaBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view; the result is
    // cast to this type.
    return (FragmentSelectDeliveryAddressAreaBinding)bind(component, view, R.layout.fragment_select_delivery_address_area);
  }
}
