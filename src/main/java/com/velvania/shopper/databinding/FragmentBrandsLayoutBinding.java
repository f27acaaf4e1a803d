/*
 * Gives typed access to the one view with an id in fragment_brands_layout, a RecyclerView, and
 * declares no bound variables. Instances come from the inflate overloads or from bind on an
 * existing root. The library builds the concrete subclass and passes the list to the constructor.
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
 * Data-bound holder for fragment_brands_layout: the grid of brands.
 */
public abstract class FragmentBrandsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected FragmentBrandsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Detached inflation with no parent and the default binding component. The caller adds getRoot()
   * to a view tree.
   */
  @NonNull
  public static FragmentBrandsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBrandsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<FragmentBrandsLayoutBinding>inflateInternal(inflater, R.layout.fragment_brands_layout, null, false, _bindingComponent);
  }

  /**
   * root supplies layout parameters, and the inflated layout is added to it only when attachToRoot
   * is true.
   */
  @NonNull
  public static FragmentBrandsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBrandsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<FragmentBrandsLayoutBinding>inflateInternal(inflater, R.layout.fragment_brands_layout, root, attachToRoot, _bindingComponent);
  }

  /**
   * view must be the root of an inflated fragment_brands_layout. The result is cast to this
   * abstract type.
   */
  public static FragmentBrandsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBrandsLayoutBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (FragmentBrandsLayoutBinding)bind(_bindingComponent, view, R.layout.fragment_brands_layout);
  }
}
