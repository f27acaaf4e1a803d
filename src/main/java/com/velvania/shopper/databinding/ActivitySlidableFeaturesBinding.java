/*
 * Holds the features screen's TabLayout and ViewPager2 in final fields, which the protected
 * constructor sets once from views the concrete subclass has already found. The static inflate
 * overloads pass the layout id to ViewDataBinding.inflateInternal, which builds the concrete
 * binding. bind attaches to a tree that is already inflated. All overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
 * Data-bound holder for activity_slidable_features: the product's features pager (tabs over pages: all features, comments, descriptions, installments).
 */
public abstract class ActivitySlidableFeaturesBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  /**
   * This is AndroidX ViewPager2, whose setAdapter takes a RecyclerView.Adapter.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  protected ActivitySlidableFeaturesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.tabs.TabLayout tabLayout,
      androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivitySlidableFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes on to the deprecated overload with a null parent, so the layout root gets no parent
    // layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySlidableFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ActivitySlidableFeaturesBinding>inflateInternal(inflater, R.layout.activity_slidable_features, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivitySlidableFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySlidableFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ActivitySlidableFeaturesBinding>inflateInternal(inflater, R.layout.activity_slidable_features, root, attachToRoot, _bindingComponent);
  }

  public static ActivitySlidableFeaturesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySlidableFeaturesBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Casts to this holder type; the layout id decides which binding is built for the view.
    return (ActivitySlidableFeaturesBinding)bind(_bindingComponent, view, R.layout.activity_slidable_features);
  }
}
