/*
 * Base binding type for item_showcase_catalog_product_title that exposes the root ConstraintLayout
 * and a TextView as final fields, filled in by the concrete subclass from its mapped views. The
 * inflate overloads inflate this layout id through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view that is already inflated. Each overload without a component argument uses
 * DataBindingUtil.getDefaultComponent() and delegates to a deprecated overload that takes one.
 * Nothing here sets the text or the look of the container.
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
 * Data-bound holder for item_showcase_catalog_product_title: one tab title of a tabbed showcase.
 */
public abstract class ItemShowcaseCatalogProductTitleBinding extends ViewDataBinding {
  /**
   * The subclass fills this from slot 0, the layout's root, so it is the same view the binding
   * reports as its root.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContainerItemCategory;

  /**
   * Filled from slot 1 of the mapped views. Its text comes from whoever holds the binding.
   */
  @NonNull
  public final android.widget.TextView tvTitleCategory;

  /**
   * The parameters follow field-name order. The subclass passes slot 0 first and slot 1 second.
   */
  protected ItemShowcaseCatalogProductTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clContainerItemCategory,
      android.widget.TextView tvTitleCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainerItemCategory = clContainerItemCategory;
    this.tvTitleCategory = tvTitleCategory;
  }

  @NonNull
  public static ItemShowcaseCatalogProductTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // The detached variant, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShowcaseCatalogProductTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null parent with attachToRoot false returns the view detached, and the caller adds it to
    // its container.
    return ViewDataBinding.<ItemShowcaseCatalogProductTitleBinding>inflateInternal(inflater, R.layout.item_showcase_catalog_product_title, null, false, _bindingComponent);
  }

  @NonNull
  public static ItemShowcaseCatalogProductTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShowcaseCatalogProductTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // root supplies layout parameters; the view is added to root only when attachToRoot is true.
    return ViewDataBinding.<ItemShowcaseCatalogProductTitleBinding>inflateInternal(inflater, R.layout.item_showcase_catalog_product_title, root, attachToRoot, _bindingComponent);
  }

  public static ItemShowcaseCatalogProductTitleBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShowcaseCatalogProductTitleBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The parent bind resolves by layout id; the cast narrows its general result to this type.
    return (ItemShowcaseCatalogProductTitleBinding)bind(_bindingComponent, view, R.layout.item_showcase_catalog_product_title);
  }
}
