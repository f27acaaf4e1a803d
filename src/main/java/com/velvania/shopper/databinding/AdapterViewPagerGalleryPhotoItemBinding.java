/*
 * Abstract binding type for adapter_view_pager_gallery_photo_item that exposes its ImageView as
 * the final field photo, set once by the subclass constructor. Callers get an instance only
 * through the static factories: the inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view already inflated from it. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones that take
 * one.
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
 * Data-bound holder for adapter_view_pager_gallery_photo_item: one photo of a product card's image pager.
 */
public abstract class AdapterViewPagerGalleryPhotoItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView photo;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the concrete subclass
   * passes 0.
   */
  protected AdapterViewPagerGalleryPhotoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView photo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photo = photo;
  }

  @NonNull
  public static AdapterViewPagerGalleryPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and attachToRoot false, so LayoutInflater drops the root's
    // layout_ attributes. Use the three-argument overload when the parent is known.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterViewPagerGalleryPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<AdapterViewPagerGalleryPhotoItemBinding>inflateInternal(inflater, R.layout.adapter_view_pager_gallery_photo_item, null, false, _bindingComponent);
  }

  @NonNull
  public static AdapterViewPagerGalleryPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterViewPagerGalleryPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<AdapterViewPagerGalleryPhotoItemBinding>inflateInternal(inflater, R.layout.adapter_view_pager_gallery_photo_item, root, attachToRoot, _bindingComponent);
  }

  /**
   * The view is expected to be the root of this layout, and the result is cast to this type.
   */
  public static AdapterViewPagerGalleryPhotoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterViewPagerGalleryPhotoItemBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (AdapterViewPagerGalleryPhotoItemBinding)bind(_bindingComponent, view, R.layout.adapter_view_pager_gallery_photo_item);
  }
}
