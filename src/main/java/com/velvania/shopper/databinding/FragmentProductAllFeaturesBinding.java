/*
 * Declares the typed holder for fragment_product_all_features. Its fields expose the two views,
 * and its static factories either inflate the layout or attach to a view that is already inflated,
 * both through ViewDataBinding, which creates the generated subclass. The short inflate and bind
 * overloads pass the default component from DataBindingUtil, and the deprecated overloads take the
 * component explicitly and do the actual work. The views are fixed at construction and never
 * reassigned.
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
 * Data-bound holder for fragment_product_all_features: the product's features (one row each) or a no-features text.
 */
public abstract class FragmentProductAllFeaturesBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView allFeaturesRecyclerView;

  @NonNull
  public final android.widget.TextView noFeatureText;

  /**
   * Called only by the generated subclass, which passes the views it found by id; the local field
   * count tells ViewDataBinding how many observables to track.
   */
  protected FragmentProductAllFeaturesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView allFeaturesRecyclerView,
      android.widget.TextView noFeatureText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allFeaturesRecyclerView = allFeaturesRecyclerView;
    this.noFeatureText = noFeatureText;
  }

  @NonNull
  public static FragmentProductAllFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductAllFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With no parent and no attach, the root's layout params are not resolved against a container,
    // and the caller adds the view to the hierarchy itself.
    return ViewDataBinding.<FragmentProductAllFeaturesBinding>inflateInternal(inflater, R.layout.fragment_product_all_features, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentProductAllFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductAllFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When attachToRoot is true the inflated view is added to root; either way the binding for the
    // layout's own root is returned.
    return ViewDataBinding.<FragmentProductAllFeaturesBinding>inflateInternal(inflater, R.layout.fragment_product_all_features, root, attachToRoot, _bindingComponent);
  }

  public static FragmentProductAllFeaturesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductAllFeaturesBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The view must be the root of this layout; the cast holds only because the layout id passed
    // selects this binding type.
    return (FragmentProductAllFeaturesBinding)bind(_bindingComponent, view, R.layout.fragment_product_all_features);
  }
}
