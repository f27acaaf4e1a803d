/*
 * Wraps the variant image and variant name views of item_image_variant as public final fields and
 * offers inflate and bind factories. The short factories look up DataBindingUtil's default
 * component and delegate to deprecated overloads, which call ViewDataBinding with
 * R.layout.item_image_variant.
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
 * Data-bound holder for item_image_variant: one variant shown by its picture, with its name.
 */
public abstract class ItemImageVariantBinding extends ViewDataBinding {
  /**
   * Both fields are set once by the constructor, in alphabetical order, which the constructor
   * parameters also follow.
   */
  @NonNull
  public final android.widget.ImageView variantImage;

  @NonNull
  public final android.widget.TextView variantName;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; ItemImageVariantBindingImpl passes 0
   * because nothing is observed.
   */
  protected ItemImageVariantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView variantImage,
      android.widget.TextView variantName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.variantImage = variantImage;
    this.variantName = variantName;
  }

  /**
   * The result is detached: inflation runs with a null parent and attachToRoot false, so the
   * caller must attach the root.
   */
  @NonNull
  public static ItemImageVariantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemImageVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemImageVariantBinding>inflateInternal(inflater, R.layout.item_image_variant, null, false, _bindingComponent);
  }

  /**
   * A non-null root supplies layout params; attachToRoot decides whether the inflated view is also
   * added to it.
   */
  @NonNull
  public static ItemImageVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemImageVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemImageVariantBinding>inflateInternal(inflater, R.layout.item_image_variant, root, attachToRoot, _bindingComponent);
  }

  public static ItemImageVariantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * ViewDataBinding.bind receives R.layout.item_image_variant, and the cast assumes the view was
   * inflated from that layout.
   */
  @Deprecated
  public static ItemImageVariantBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ItemImageVariantBinding)bind(_bindingComponent, view, R.layout.item_image_variant);
  }
}
