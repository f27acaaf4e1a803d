/*
 * Declares the typed holder for fragment_product_gallery. Its final fields expose the bar, list,
 * loading and paging views, and two of them are nested bindings for included layouts, not views.
 * The static factories inflate the layout or bind an existing root through ViewDataBinding, which
 * creates the generated subclass that fills these fields. The short overloads supply
 * DataBindingUtil's default component and forward to the deprecated ones that take it explicitly.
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
 * Data-bound holder for fragment_product_gallery: the product list with its search bar, sort/filter/grid bar, widget list, empty view, loading placeholder (shimmer), paging progress and page-up button.
 */
public abstract class FragmentProductGalleryBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton backButton;

  @NonNull
  public final android.widget.FrameLayout baseContainer;

  @NonNull
  public final android.widget.ImageView bottomPageUpButton;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view-based layout.
   */
  @NonNull
  public final androidx.compose.ui.platform.ComposeView composeView;

  @NonNull
  public final android.widget.FrameLayout containerFL;

  /**
   * Nested binding of the included layout_search_bar; its own views are reached through it, and
   * the subclass keeps its rebinds and lifecycle owner in step with this one.
   */
  @NonNull
  public final com.velvania.shopper.databinding.LayoutSearchBarBinding containerSearchBar;

  /**
   * Nested binding of the included empty_product_gallery, whose root sits inside
   * emptyViewContainer.
   */
  @NonNull
  public final com.velvania.shopper.databinding.EmptyProductGalleryBinding emptyView;

  /**
   * Parent of emptyView's root.
   */
  @NonNull
  public final android.widget.FrameLayout emptyViewContainer;

  /**
   * Declared as a plain View, so only generic View calls such as visibility apply without a cast.
   */
  @NonNull
  public final android.view.View filterActivatedView;

  @NonNull
  public final android.widget.LinearLayout filterBarContainer;

  @NonNull
  public final android.widget.LinearLayout filterContainer;

  @NonNull
  public final android.widget.TextView filterTextView;

  @NonNull
  public final android.widget.ImageView gridTypeButton;

  @NonNull
  public final android.widget.FrameLayout progressBarLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewWidget;

  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;

  /**
   * Plain View, like filterActivatedView.
   */
  @NonNull
  public final android.view.View sortActivatedView;

  @NonNull
  public final android.widget.LinearLayout sortContainer;

  @NonNull
  public final android.widget.TextView sortTextView;

  /**
   * The parameters are in alphabetical order of the field names, and the subclass maps its slot
   * array onto this order, so adding a view means changing both places.
   */
  protected FragmentProductGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton backButton,
      android.widget.FrameLayout baseContainer,
      android.widget.ImageView bottomPageUpButton,
      androidx.compose.ui.platform.ComposeView composeView,
      android.widget.FrameLayout containerFL,
      com.velvania.shopper.databinding.LayoutSearchBarBinding containerSearchBar,
      com.velvania.shopper.databinding.EmptyProductGalleryBinding emptyView,
      android.widget.FrameLayout emptyViewContainer,
      android.view.View filterActivatedView,
      android.widget.LinearLayout filterBarContainer,
      android.widget.LinearLayout filterContainer,
      android.widget.TextView filterTextView,
      android.widget.ImageView gridTypeButton,
      android.widget.FrameLayout progressBarLayout,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      androidx.recyclerview.widget.RecyclerView recyclerViewWidget,
      com.facebook.shimmer.ShimmerFrameLayout shimmerLayout,
      android.view.View sortActivatedView,
      android.widget.LinearLayout sortContainer,
      android.widget.TextView sortTextView) {
    // _localFieldCount is 2 from the subclass, one slot per nested binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.baseContainer = baseContainer;
    this.bottomPageUpButton = bottomPageUpButton;
    this.composeView = composeView;
    this.containerFL = containerFL;
    this.containerSearchBar = containerSearchBar;
    this.emptyView = emptyView;
    this.emptyViewContainer = emptyViewContainer;
    this.filterActivatedView = filterActivatedView;
    this.filterBarContainer = filterBarContainer;
    this.filterContainer = filterContainer;
    this.filterTextView = filterTextView;
    this.gridTypeButton = gridTypeButton;
    this.progressBarLayout = progressBarLayout;
    this.recyclerView = recyclerView;
    this.recyclerViewWidget = recyclerViewWidget;
    this.shimmerLayout = shimmerLayout;
    this.sortActivatedView = sortActivatedView;
    this.sortContainer = sortContainer;
    this.sortTextView = sortTextView;
  }

  @NonNull
  public static FragmentProductGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // No parent and no attach; the caller places the returned root.
    return ViewDataBinding.<FragmentProductGalleryBinding>inflateInternal(inflater, R.layout.fragment_product_gallery, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentProductGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When attachToRoot is true the root is added to root; the binding is returned either way.
    return ViewDataBinding.<FragmentProductGalleryBinding>inflateInternal(inflater, R.layout.fragment_product_gallery, root, attachToRoot, _bindingComponent);
  }

  public static FragmentProductGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductGalleryBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Valid only on the root of fragment_product_gallery, whose included layouts are bound
    // together with it.
    return (FragmentProductGalleryBinding)bind(_bindingComponent, view, R.layout.fragment_product_gallery);
  }
}
