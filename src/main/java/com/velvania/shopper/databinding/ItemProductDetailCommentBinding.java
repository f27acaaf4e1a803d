/*
 * Holds the six views of item_product_detail_comment as final public fields: four TextViews, the
 * complaint ImageView and an AppCompatRatingBar. Static factories inflate the layout or attach to
 * an existing view. Each overload without a component fills in DataBindingUtil's default, and all
 * of them end in ViewDataBinding.inflateInternal or bind with the fixed layout id.
 * ItemProductDetailCommentBindingImpl creates the instance and supplies the views it finds by id.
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
 * Data-bound holder for item_product_detail_comment: one comment: title, name, date, stars, text, report button.
 */
public abstract class ItemProductDetailCommentBinding extends ViewDataBinding {
  /**
   * Each field is set once in the constructor, so callers can cache the binding and write to the
   * views directly.
   */
  @NonNull
  public final android.widget.TextView comment;

  /**
   * Click handling for this image is left to whoever holds the binding.
   */
  @NonNull
  public final android.widget.ImageView complaintButton;

  @NonNull
  public final android.widget.TextView date;

  @NonNull
  public final android.widget.TextView name;

  /**
   * Typed as AppCompatRatingBar, so the subclass's cast fails if the layout uses another rating
   * widget.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatRatingBar ratingBar;

  @NonNull
  public final android.widget.TextView title;

  /**
   * The views arrive in alphabetical parameter order. The subclass must pass each slot to the
   * matching parameter, or text lands in the wrong view.
   */
  protected ItemProductDetailCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView comment,
      android.widget.ImageView complaintButton,
      android.widget.TextView date,
      android.widget.TextView name,
      androidx.appcompat.widget.AppCompatRatingBar ratingBar,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comment = comment;
    this.complaintButton = complaintButton;
    this.date = date;
    this.name = name;
    this.ratingBar = ratingBar;
    this.title = title;
  }

  /**
   * Inflates without a parent, so the view has no layout params until it is added.
   */
  @NonNull
  public static ItemProductDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed here, root is null and attachToRoot is false.
   */
  @Deprecated
  @NonNull
  public static ItemProductDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemProductDetailCommentBinding>inflateInternal(inflater, R.layout.item_product_detail_comment, null, false, _bindingComponent);
  }

  /**
   * With a parent as root and attachToRoot false, the view takes the parent's layout params but is
   * not added to it.
   */
  @NonNull
  public static ItemProductDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed here, and the component may be null.
   */
  @Deprecated
  @NonNull
  public static ItemProductDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemProductDetailCommentBinding>inflateInternal(inflater, R.layout.item_product_detail_comment, root, attachToRoot, _bindingComponent);
  }

  /**
   * For a view already inflated from this layout, using the default component.
   */
  public static ItemProductDetailCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductDetailCommentBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast assumes the view's root came from item_product_detail_comment.
    return (ItemProductDetailCommentBinding)bind(_bindingComponent, view, R.layout.item_product_detail_comment);
  }
}
