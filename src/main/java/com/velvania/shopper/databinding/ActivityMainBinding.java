/*
 * Declares the main screen's binding: four view references resolved once at construction and one
 * bindable variable, the shared view model. The constructor receives the views already located by
 * the concrete subclass and stores them in final fields, so they stay fixed for the binding's
 * life. setModel is left to the subclass, which records the model, marks it dirty and schedules a
 * rebind. getModel reads back the stored value, and the static inflate and bind overloads route to
 * ViewDataBinding with activity_main.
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
 * Data-bound holder for activity_main: the tab container, the bottom navigation, the licence notice and the overlay container; its variable, model (the screen's SharedViewModel), drives the loading indicator.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigationView;

  @NonNull
  public final android.widget.LinearLayout licenseLayout;

  @NonNull
  public final android.widget.TextView licenseTxt;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mainConst;

  /**
   * Holds the last value passed to setModel; it is null until then, and the subclass reads it when
   * rebinding.
   */
  @Bindable
  protected com.velvania.shopper.SharedViewModel mModel;

  /**
   * _localFieldCount sizes the observable slots; the subclass passes 1, which is used for the
   * model's loading LiveData.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigationView,
      android.widget.LinearLayout licenseLayout,
      android.widget.TextView licenseTxt,
      androidx.constraintlayout.widget.ConstraintLayout mainConst) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigationView = bottomNavigationView;
    this.licenseLayout = licenseLayout;
    this.licenseTxt = licenseTxt;
    this.mainConst = mainConst;
  }

  public abstract void setModel(@Nullable com.velvania.shopper.SharedViewModel model);

  @Nullable
  public com.velvania.shopper.SharedViewModel getModel() {
    // Returns null before any model is set or after setModel(null).
    return mModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent, so the caller must attach the returned root, for example as the
    // activity's content.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, _bindingComponent);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The layout id picks the concrete class; the view must be the root of an inflated
    // activity_main.
    return (ActivityMainBinding)bind(_bindingComponent, view, R.layout.activity_main);
  }
}
