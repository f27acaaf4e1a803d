/*
 * Declares the binding type for the product page's comments block, exposing ten views as final
 * public fields. Screens obtain it through the static inflate or bind methods. These all pass
 * R.layout.product_detail_comment_view to ViewDataBinding so the matching concrete class is
 * created, and those without a component argument pass DataBindingUtil.getDefaultComponent(). No
 * bindable variable exists, so the caller fills in the rating, counts, product details and comment
 * list through these fields.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * Data-bound holder for product_detail_comment_view: the product page's comments block (rating, count, first comments, see all).
 */
public abstract class ProductDetailCommentViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView commentRankImageView;

  @NonNull
  public final android.widget.TextView commentRankTextView;

  /**
   * Nothing in the binding sets a layout manager or adapter on this list; both must come from the
   * code holding the binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView commentsRecyclerView;

  @NonNull
  public final android.widget.TextView productReviewsCommentCount;

  @NonNull
  public final android.widget.TextView productReviewsProductBrandTextView;

  @NonNull
  public final android.widget.ImageView productReviewsProductImageView;

  @NonNull
  public final android.widget.TextView productReviewsProductTitleTextView;

  @NonNull
  public final android.widget.ImageView seeAllCommentsImageView;

  @NonNull
  public final android.widget.TextView seeAllTextView;

  @NonNull
  public final android.widget.TextView totalCommentTextView;

  /**
   * Ten views arrive by position. The image views share one type and the text views another, so a
   * swapped pair would compile and run with the wrong fields.
   */
  protected ProductDetailCommentViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView commentRankImageView,
      android.widget.TextView commentRankTextView,
      androidx.recyclerview.widget.RecyclerView commentsRecyclerView,
      android.widget.TextView productReviewsCommentCount,
      android.widget.TextView productReviewsProductBrandTextView,
      android.widget.ImageView productReviewsProductImageView,
      android.widget.TextView productReviewsProductTitleTextView,
      android.widget.ImageView seeAllCommentsImageView,
      android.widget.TextView seeAllTextView,
      android.widget.TextView totalCommentTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentRankImageView = commentRankImageView;
    this.commentRankTextView = commentRankTextView;
    this.commentsRecyclerView = commentsRecyclerView;
    this.productReviewsCommentCount = productReviewsCommentCount;
    this.productReviewsProductBrandTextView = productReviewsProductBrandTextView;
    this.productReviewsProductImageView = productReviewsProductImageView;
    this.productReviewsProductTitleTextView = productReviewsProductTitleTextView;
    this.seeAllCommentsImageView = seeAllCommentsImageView;
    this.seeAllTextView = seeAllTextView;
    this.totalCommentTextView = totalCommentTextView;
  }

  /**
   * attachToRoot true adds the block to root and returns the binding for it; false only borrows
   * root's layout params.
   */
  @NonNull
  public static ProductDetailCommentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductDetailCommentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProductDetailCommentViewBinding>inflateInternal(inflater, R.layout.product_detail_comment_view, root, attachToRoot, component);
  }

  @NonNull
  public static ProductDetailCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds the block with no parent, so its top-level layout_* attributes are dropped and the
   * caller must supply params.
   */
  @NonNull
  @Deprecated
  public static ProductDetailCommentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ProductDetailCommentViewBinding>inflateInternal(inflater, R.layout.product_detail_comment_view, null, false, component);
  }

  public static ProductDetailCommentViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the top view of this layout. The component is passed on and may be null.
   */
  @Deprecated
  public static ProductDetailCommentViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProductDetailCommentViewBinding)bind(component, view, R.layout.product_detail_comment_view);
  }
}
