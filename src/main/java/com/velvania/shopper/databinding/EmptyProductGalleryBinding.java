/*
 * Gives the empty_product_gallery layout a typed entry point. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and bind wraps a view that is already
 * inflated. The shorter overloads only add DataBindingUtil's default component. Any change to how
 * the layout is inflated or bound therefore belongs in the two deprecated overloads that take a
 * component.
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
 * Data-bound holder for empty_product_gallery: what the product list shows when nothing matches.
 */
public abstract class EmptyProductGalleryBinding extends ViewDataBinding {
  /**
   * Takes no view fields because none are exposed; the local field count is passed straight up to
   * the base binding.
   */
  protected EmptyProductGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EmptyProductGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyProductGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null parent with attachToRoot false returns a detached root whose layout params are not
    // taken from any parent.
    return ViewDataBinding.<EmptyProductGalleryBinding>inflateInternal(inflater, R.layout.empty_product_gallery, null, false, _bindingComponent);
  }

  @NonNull
  public static EmptyProductGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyProductGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // A non-null root with attachToRoot true adds the inflated view to that parent as part of the
    // same call.
    return ViewDataBinding.<EmptyProductGalleryBinding>inflateInternal(inflater, R.layout.empty_product_gallery, root, attachToRoot, _bindingComponent);
  }

  public static EmptyProductGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyProductGalleryBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The view is expected to be the root of an inflated empty_product_gallery; the cast narrows
    // the base result to this type.
    return (EmptyProductGalleryBinding)bind(_bindingComponent, view, R.layout.empty_product_gallery);
  }
}
