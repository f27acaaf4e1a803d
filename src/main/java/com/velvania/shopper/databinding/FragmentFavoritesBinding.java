/*
 * Declares typed, non-null references to the favourites screen's views, plus the static entry
 * points that produce a binding for them. Every inflate and bind overload ends in either
 * inflateInternal or the parent's bind with the fragment_favorites layout. When the caller gives
 * no component, the default one is filled in. The concrete subclass supplies the views through the
 * protected constructor. The fields are final, so the set of views is fixed for the life of the
 * binding.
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
 * Data-bound holder for fragment_favorites: the favourites list with its search field, the login prompt for guests and the empty view.
 */
public abstract class FragmentFavoritesBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout clContainer;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView composeView;

  @NonNull
  public final android.widget.LinearLayout emptyFavoritesContainer;

  @NonNull
  public final android.widget.ImageView icLogin;

  @NonNull
  public final com.google.android.material.button.MaterialButton loginButton;

  @NonNull
  public final android.widget.LinearLayout needLoginContainer;

  @NonNull
  public final androidx.appcompat.widget.SearchView productItemSearchView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolBar;

  protected FragmentFavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appBarLayout,
      androidx.coordinatorlayout.widget.CoordinatorLayout clContainer,
      androidx.compose.ui.platform.ComposeView composeView,
      android.widget.LinearLayout emptyFavoritesContainer,
      android.widget.ImageView icLogin,
      com.google.android.material.button.MaterialButton loginButton,
      android.widget.LinearLayout needLoginContainer,
      androidx.appcompat.widget.SearchView productItemSearchView,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      androidx.appcompat.widget.Toolbar toolBar) {
    // The local field count tells the parent how many observable slots to track, and the
    // favourites subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.clContainer = clContainer;
    this.composeView = composeView;
    this.emptyFavoritesContainer = emptyFavoritesContainer;
    this.icLogin = icLogin;
    this.loginButton = loginButton;
    this.needLoginContainer = needLoginContainer;
    this.productItemSearchView = productItemSearchView;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated unattached, so its root layout params are not
    // resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Deprecated as an entry that takes an untyped component. inflateInternal inflates
    // fragment_favorites and returns the binding for its root.
    return ViewDataBinding.<FragmentFavoritesBinding>inflateInternal(inflater, R.layout.fragment_favorites, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With attachToRoot true, the inflated tree is added to root, but the binding still wraps the
    // layout's own root view.
    return ViewDataBinding.<FragmentFavoritesBinding>inflateInternal(inflater, R.layout.fragment_favorites, root, attachToRoot, _bindingComponent);
  }

  public static FragmentFavoritesBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFavoritesBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast assumes the view came from fragment_favorites; the layout id tells the binder which
    // concrete class to build.
    return (FragmentFavoritesBinding)bind(_bindingComponent, view, R.layout.fragment_favorites);
  }
}
