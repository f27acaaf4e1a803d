/*
 * Gives typed access to the views with ids in fragment_categories: a CoordinatorLayout container,
 * a header row with a back arrow and title, a RecyclerView and an included search bar that has its
 * own binding. No variables are declared, so the screen sets text, click handling and adapters
 * through these fields. Instances come from the inflate overloads or from bind on an existing
 * root, and the data binding library passes the found views to the constructor.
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
 * Data-bound holder for fragment_categories: the category list under a header (back arrow, title) and the search bar.
 */
public abstract class FragmentCategoriesBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backArrow;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout container;

  /**
   * The included layout is exposed as its own LayoutSearchBarBinding. Its views are reached
   * through containerSearchBar, not as fields of this class.
   */
  @NonNull
  public final com.velvania.shopper.databinding.LayoutSearchBarBinding containerSearchBar;

  @NonNull
  public final android.widget.LinearLayout headerContainer;

  @NonNull
  public final android.widget.TextView headerTextView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.RelativeLayout toolBarRelative;

  /**
   * Parameters match the fields in alphabetical order. The library passes views in that order, so
   * reordering them would misplace views of the same type.
   */
  protected FragmentCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView backArrow,
      androidx.coordinatorlayout.widget.CoordinatorLayout container,
      com.velvania.shopper.databinding.LayoutSearchBarBinding containerSearchBar,
      android.widget.LinearLayout headerContainer,
      android.widget.TextView headerTextView,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.RelativeLayout toolBarRelative) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrow = backArrow;
    this.container = container;
    this.containerSearchBar = containerSearchBar;
    this.headerContainer = headerContainer;
    this.headerTextView = headerTextView;
    this.recyclerView = recyclerView;
    this.toolBarRelative = toolBarRelative;
  }

  /**
   * Detached inflation with no parent, not attached, and the default binding component.
   */
  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<FragmentCategoriesBinding>inflateInternal(inflater, R.layout.fragment_categories, null, false, _bindingComponent);
  }

  /**
   * With attachToRoot false, root only lends layout parameters. With true, the layout is also
   * added to it.
   */
  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<FragmentCategoriesBinding>inflateInternal(inflater, R.layout.fragment_categories, root, attachToRoot, _bindingComponent);
  }

  /**
   * view must be the root of an inflated fragment_categories layout. The result is cast to this
   * abstract type.
   */
  public static FragmentCategoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCategoriesBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (FragmentCategoriesBinding)bind(_bindingComponent, view, R.layout.fragment_categories);
  }
}
