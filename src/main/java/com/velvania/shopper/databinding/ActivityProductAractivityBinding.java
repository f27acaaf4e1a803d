/*
 * Gives the AR product screen typed access to its three views: the goToObje button, the back image
 * and the container frame. The abstract constructor receives views that the concrete subclass has
 * already found and keeps them in final fields, so a binding's view references never change after
 * construction. The static inflate and bind methods only resolve the layout. Calls without a
 * component pass on DataBindingUtil.getDefaultComponent(), which is null unless a default was set
 * through DataBindingUtil.setDefaultComponent.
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
 * Data-bound holder for activity_product_aractivity: the product in AR (the AR fragment, back, go to the 3D view).
 */
public abstract class ActivityProductAractivityBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton goToObje;

  @NonNull
  public final android.widget.ImageView productArBackButton;

  @NonNull
  public final android.widget.FrameLayout productArContainer;

  protected ActivityProductAractivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton goToObje,
      android.widget.ImageView productArBackButton,
      android.widget.FrameLayout productArContainer) {
    // The local field count tells ViewDataBinding how many observable fields it must listen to;
    // the concrete subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.goToObje = goToObje;
    this.productArBackButton = productArBackButton;
    this.productArContainer = productArContainer;
  }

  @NonNull
  public static ActivityProductAractivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductAractivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null parent and attachToRoot false, the inflated root gets no layout parameters from
    // a parent; inflateInternal goes through DataBindingUtil, which picks the concrete binding
    // class for this layout id.
    return ViewDataBinding.<ActivityProductAractivityBinding>inflateInternal(inflater, R.layout.activity_product_aractivity, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityProductAractivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductAractivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ActivityProductAractivityBinding>inflateInternal(inflater, R.layout.activity_product_aractivity, root, attachToRoot, _bindingComponent);
  }

  public static ActivityProductAractivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductAractivityBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast assumes the view tree was inflated from activity_product_aractivity, since the
    // layout id decides which binding class is built for the view.
    return (ActivityProductAractivityBinding)bind(_bindingComponent, view, R.layout.activity_product_aractivity);
  }
}
