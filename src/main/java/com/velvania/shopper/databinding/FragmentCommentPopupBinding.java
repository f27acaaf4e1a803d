/*
 * Holds typed references to the views of the comment-popup layout, plus the OrderDetailItem bound
 * to them. The views include product images and text, a RatingBar with its button, two EditText
 * fields, a checkbox with its label, and cancel, OK and close controls. Instances come from the
 * static inflate and bind overloads. Each reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_comment_popup, and uses
 * DataBindingUtil.getDefaultComponent() when no component is given. Storing the item in mData is
 * left to a subclass through setData.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvania.model.OrderDetailItem;
import com.velvania.shopper.R;

public abstract class FragmentCommentPopupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatButton btnRating;

  @NonNull
  public final CheckBox checkboxComments;

  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final ConstraintLayout clImageInfo;

  @NonNull
  public final EditText commentEdtText;

  @NonNull
  public final EditText commentTitle;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivProductMulti;

  @NonNull
  public final LinearLayout llDontName;

  @NonNull
  public final LinearLayout llSelectedCancelOk;

  @NonNull
  public final TextView pieceCount;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RelativeLayout rlProductMulti;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleStar;

  @NonNull
  public final TextView tvProductMulti;

  @NonNull
  public final TextView txtCheckbox;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtCommentTitle;

  /**
   * Item most recently passed to setData, or null before the first call. getData returns this same
   * reference.
   */
  @Bindable
  protected OrderDetailItem mData;

  /**
   * Views are passed positionally, so the argument order must match the parameter list exactly.
   * Several parameters share a type, such as the TextViews, and swapping two of them would still
   * compile yet store the wrong view in a field.
   */
  protected FragmentCommentPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCancel, ImageView btnClose, AppCompatButton btnOk,
      AppCompatButton btnRating, CheckBox checkboxComments, ConstraintLayout clComment,
      ConstraintLayout clImageInfo, EditText commentEdtText, EditText commentTitle,
      ImageView ivProduct, ImageView ivProductMulti, LinearLayout llDontName,
      LinearLayout llSelectedCancelOk, TextView pieceCount, TextView productName,
      TextView productPrice, RatingBar ratingBar, RelativeLayout rlProductMulti, TextView title,
      TextView titleStar, TextView tvProductMulti, TextView txtCheckbox, TextView txtComment,
      TextView txtCommentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.btnRating = btnRating;
    this.checkboxComments = checkboxComments;
    this.clComment = clComment;
    this.clImageInfo = clImageInfo;
    this.commentEdtText = commentEdtText;
    this.commentTitle = commentTitle;
    this.ivProduct = ivProduct;
    this.ivProductMulti = ivProductMulti;
    this.llDontName = llDontName;
    this.llSelectedCancelOk = llSelectedCancelOk;
    this.pieceCount = pieceCount;
    this.productName = productName;
    this.productPrice = productPrice;
    this.ratingBar = ratingBar;
    this.rlProductMulti = rlProductMulti;
    this.title = title;
    this.titleStar = titleStar;
    this.tvProductMulti = tvProductMulti;
    this.txtCheckbox = txtCheckbox;
    this.txtComment = txtComment;
    this.txtCommentTitle = txtCommentTitle;
  }

  /**
   * Abstract so that a subclass can both store the item and arrange for the views to be refreshed
   * from it.
   */
  public abstract void setData(@Nullable OrderDetailItem data);

  @Nullable
  public OrderDetailItem getData() {
    // Returns the stored reference directly, or null if setData has not been called or was given
    // null.
    return mData;
  }

  @NonNull
  public static FragmentCommentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload called with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCommentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, so the popup view is inflated with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_comment_popup under root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentCommentPopupBinding>inflateInternal(inflater, R.layout.fragment_comment_popup, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCommentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must add getRoot() to a container or dialog
    // itself.
    return ViewDataBinding.<FragmentCommentPopupBinding>inflateInternal(inflater, R.layout.fragment_comment_popup, null, false, component);
  }

  public static FragmentCommentPopupBinding bind(@NonNull View view) {
    // Wraps an already inflated popup view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommentPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class bind result is cast to this type.
    return (FragmentCommentPopupBinding)bind(component, view, R.layout.fragment_comment_popup);
  }
}
