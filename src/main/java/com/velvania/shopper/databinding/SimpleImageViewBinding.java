/*
 * Holds the single zoomable PhotoView of the simple_image_view layout and offers the usual ways to
 * reach it. A caller can inflate the layout with or without a parent, or bind to a view already
 * inflated from it. Each entry point forwards to ViewDataBinding with R.layout.simple_image_view,
 * so in every case the layout id chooses the concrete subclass. The overloads without a component
 * argument use DataBindingUtil's default component.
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
 * Data-bound holder for simple_image_view: one product image of the gallery pager (zoomable).
 */
public abstract class SimpleImageViewBinding extends ViewDataBinding {
  /**
   * Typed as PhotoView rather than ImageView so callers reach its zoom methods without a cast;
   * assigned once in the constructor.
   */
  @NonNull
  public final com.github.chrisbanes.photoview.PhotoView image;

  protected SimpleImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.github.chrisbanes.photoview.PhotoView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not applied until the caller adds the
   * view to a container.
   */
  @NonNull
  public static SimpleImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SimpleImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<SimpleImageViewBinding>inflateInternal(inflater, R.layout.simple_image_view, null, false, _bindingComponent);
  }

  /**
   * root may be null; when attachToRoot is true the view is added to root, otherwise root only
   * lends layout parameters.
   */
  @NonNull
  public static SimpleImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SimpleImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<SimpleImageViewBinding>inflateInternal(inflater, R.layout.simple_image_view, root, attachToRoot, _bindingComponent);
  }

  /**
   * Wraps a view already inflated from simple_image_view, passing the layout id so the concrete
   * class for that layout is picked.
   */
  public static SimpleImageViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleImageViewBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (SimpleImageViewBinding)bind(_bindingComponent, view, R.layout.simple_image_view);
  }
}
