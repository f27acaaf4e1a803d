/*
 * Holds typed references to the views of the comment-list layout: a CardView with rating text and
 * a rating bar, a RatingDistributionView, a MaterialButton, a RecyclerView, a TextView, a progress
 * ImageView and a FloatingActionButton. It declares no bound variable, so callers fill these views
 * directly after getting an instance. Each static inflate or bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_comment_list.
 * Overloads given no component use DataBindingUtil.getDefaultComponent().
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velvania.shopper.R;
import com.velvania.shopper.app_modules.product_detail.slidable.comment.RatingDistributionView;

public abstract class FragmentCommentListBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton clearFilterButton;

  @NonNull
  public final FloatingActionButton commentFabButton;

  @NonNull
  public final ImageView commentProgress;

  @NonNull
  public final AppCompatRatingBar commentRatingBar;

  @NonNull
  public final RecyclerView commentRecyclerView;

  @NonNull
  public final TextView noCommentText;

  @NonNull
  public final RatingDistributionView ratingDistribution;

  @NonNull
  public final CardView ratingStatus;

  @NonNull
  public final TextView tvAverageRating;

  @NonNull
  public final TextView tvReviewCount;

  protected FragmentCommentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton clearFilterButton, FloatingActionButton commentFabButton,
      ImageView commentProgress, AppCompatRatingBar commentRatingBar,
      RecyclerView commentRecyclerView, TextView noCommentText,
      RatingDistributionView ratingDistribution, CardView ratingStatus, TextView tvAverageRating,
      TextView tvReviewCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearFilterButton = clearFilterButton;
    this.commentFabButton = commentFabButton;
    this.commentProgress = commentProgress;
    this.commentRatingBar = commentRatingBar;
    this.commentRecyclerView = commentRecyclerView;
    this.noCommentText = noCommentText;
    this.ratingDistribution = ratingDistribution;
    this.ratingStatus = ratingStatus;
    this.tvAverageRating = tvAverageRating;
    this.tvReviewCount = tvReviewCount;
  }

  @NonNull
  public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload called with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, so the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_comment_list under root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentCommentListBinding>inflateInternal(inflater, R.layout.fragment_comment_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<FragmentCommentListBinding>inflateInternal(inflater, R.layout.fragment_comment_list, null, false, component);
  }

  public static FragmentCommentListBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommentListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class bind result is cast to this type.
    return (FragmentCommentListBinding)bind(component, view, R.layout.fragment_comment_list);
  }
}
