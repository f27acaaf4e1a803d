/*
 * Exposes the search bar layout's root LinearLayout and its search icon, text, voice and barcode
 * views so a screen can set text and attach click handlers. Nothing here reacts to input; every
 * behavior comes from code that holds the binding. The static inflate and bind overloads pass
 * R.layout.layout_search_bar to ViewDataBinding and fill in DataBindingUtil.getDefaultComponent()
 * when no component is given.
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
 * Data-bound holder for layout_search_bar: the search bar (search icon, text, voice and barcode buttons) that opens the search screen.
 */
public abstract class LayoutSearchBarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView barcodeSearchButton;

  @NonNull
  public final android.widget.ImageView imgSearch;

  /**
   * This is the layout's root, so llRoot and getRoot() refer to the same view.
   */
  @NonNull
  public final android.widget.LinearLayout llRoot;

  @NonNull
  public final android.widget.TextView tvSearch;

  @NonNull
  public final android.widget.ImageView voiceSearchButton;

  /**
   * Parameters follow the alphabetical field order, and three of them are ImageViews, so only
   * their positions tell barcode, search icon and voice apart.
   */
  protected LayoutSearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView barcodeSearchButton,
      android.widget.ImageView imgSearch,
      android.widget.LinearLayout llRoot,
      android.widget.TextView tvSearch,
      android.widget.ImageView voiceSearchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barcodeSearchButton = barcodeSearchButton;
    this.imgSearch = imgSearch;
    this.llRoot = llRoot;
    this.tvSearch = tvSearch;
    this.voiceSearchButton = voiceSearchButton;
  }

  @NonNull
  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With no parent, the root's layout_ attributes are not applied until it is attached
    // somewhere.
    return ViewDataBinding.<LayoutSearchBarBinding>inflateInternal(inflater, R.layout.layout_search_bar, null, false, _bindingComponent);
  }

  @NonNull
  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<LayoutSearchBarBinding>inflateInternal(inflater, R.layout.layout_search_bar, root, attachToRoot, _bindingComponent);
  }

  public static LayoutSearchBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSearchBarBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Returns the existing binding for a view that already has one; a view from another layout
    // cannot be cast to this type.
    return (LayoutSearchBarBinding)bind(_bindingComponent, view, R.layout.layout_search_bar);
  }
}
