/*
 * Exposes the three views of the delivery-time layout as public final fields: the tab strip, the
 * pager and the save button. Static methods inflate the layout or bind an existing view of it.
 * Every path reaches ViewDataBinding, which builds the concrete subclass, and the caller only
 * reads the fields after that.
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
 * Data binding for fragment_select_delivery_time. The delivery days as tabs, each day's time slots in a page, and the save button.
 */
public abstract class FragmentSelectDeliveryTimeBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton saveButton;

  /**
   * Tabs and pages sit in separate fields; nothing in this class links the TabLayout to the
   * ViewPager2.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * The subclass supplies the three views in this parameter order, and the constructor stores each
   * one once.
   */
  protected FragmentSelectDeliveryTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton saveButton,
      com.google.android.material.tabs.TabLayout tabLayout,
      androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentSelectDeliveryTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the new layout is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectDeliveryTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_select_delivery_time, using root for layout parameters, and returns the
    // binding for it.
    return ViewDataBinding.<FragmentSelectDeliveryTimeBinding>inflateInternal(inflater, R.layout.fragment_select_delivery_time, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectDeliveryTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is not attached and gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectDeliveryTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false keeps the result detached until the caller places it.
    return ViewDataBinding.<FragmentSelectDeliveryTimeBinding>inflateInternal(inflater, R.layout.fragment_select_delivery_time, null, false, component);
  }

  public static FragmentSelectDeliveryTimeBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectDeliveryTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class for the view, and the result is cast to this type.
    return (FragmentSelectDeliveryTimeBinding)bind(component, view, R.layout.fragment_select_delivery_time);
  }
}
