/*
 * Gives the comment form typed access to its two text fields, rating bar, send button and name
 * switch. The four-argument inflate and the two-argument bind construct
 * ActivitySendCommentBindingImpl directly instead of going through ViewDataBinding, and the
 * shorter overloads all funnel into them. The component argument is cast to DataBindingComponent,
 * so passing any other non-null object there throws ClassCastException.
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
 * Data-bound holder for activity_send_comment: the comment form (title, comment, stars, hide-my-name switch, send).
 */
public abstract class ActivitySendCommentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText edtComment;

  @NonNull
  public final android.widget.EditText edtTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatRatingBar ratingBar;

  @NonNull
  public final com.google.android.material.button.MaterialButton send;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchShowName;

  protected ActivitySendCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText edtComment,
      android.widget.EditText edtTitle,
      androidx.appcompat.widget.AppCompatRatingBar ratingBar,
      com.google.android.material.button.MaterialButton send,
      androidx.appcompat.widget.SwitchCompat switchShowName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtComment = edtComment;
    this.edtTitle = edtTitle;
    this.ratingBar = ratingBar;
    this.send = send;
    this.switchShowName = switchShowName;
  }

  @NonNull
  public static ActivitySendCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySendCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null root and false keep the layout detached, matching the other holders' inflate without
    // a parent.
    return inflate(inflater, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivitySendCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySendCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // The app's DataBinderMapperImpl has no entry for this layout (its screen reads it as a view
    // binding), so the layout is inflated and bound here rather than through the mapper.
    View view = inflater.inflate(R.layout.activity_send_comment, root, false);
    // Inflating against root with false still gives the view root's layout parameters. The view is
    // added here only when the caller asked for it and a root exists, so attachToRoot true with a
    // null root leaves the view detached, as LayoutInflater would.
    if (attachToRoot && root != null) root.addView(view);
    // The caller always gets the binding, whose root is the inflated layout, even when that layout
    // was also added to root.
    return new ActivitySendCommentBindingImpl((androidx.databinding.DataBindingComponent) _bindingComponent, view);
  }

  public static ActivitySendCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySendCommentBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Each call maps the view tree afresh and builds a new binding, so binding the same view twice
    // yields two separate objects.
    return new ActivitySendCommentBindingImpl((androidx.databinding.DataBindingComponent) _bindingComponent, view);
  }
}
