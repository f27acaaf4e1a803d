/*
 * Gives screens built on the simple action bar layout typed access to six views, grouped into a
 * bar, a content frame and a loading spinner. The protected constructor takes the views in
 * alphabetical order of field name, which differs from their slot order in the concrete class, so
 * the two must be changed together. Inflate and bind resolve the layout through ViewDataBinding
 * and DataBindingUtil, using the default component when none is given.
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
 * Data-bound holder for activity_simple_action_bar_layout: a simple action bar (back button, title, right text), a loading indicator and the content area the screen's own view is added to.
 */
public abstract class ActivitySimpleActionBarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backButton;

  @NonNull
  public final android.widget.FrameLayout contentLayout;

  @NonNull
  public final android.widget.TextView rightText;

  @NonNull
  public final android.widget.LinearLayout simpleActionBarContainer;

  @NonNull
  public final android.widget.ProgressBar simpleActionBarLoading;

  @NonNull
  public final android.widget.TextView toolbarText;

  protected ActivitySimpleActionBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView backButton,
      android.widget.FrameLayout contentLayout,
      android.widget.TextView rightText,
      android.widget.LinearLayout simpleActionBarContainer,
      android.widget.ProgressBar simpleActionBarLoading,
      android.widget.TextView toolbarText) {
    // Only the root and the local field count reach ViewDataBinding; the six views are kept here
    // as final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.rightText = rightText;
    this.simpleActionBarContainer = simpleActionBarContainer;
    this.simpleActionBarLoading = simpleActionBarLoading;
    this.toolbarText = toolbarText;
  }

  @NonNull
  public static ActivitySimpleActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySimpleActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ActivitySimpleActionBarLayoutBinding>inflateInternal(inflater, R.layout.activity_simple_action_bar_layout, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivitySimpleActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySimpleActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When attachToRoot is true, the layout is added to root, but the binding's fields still refer
    // to the inflated layout's own views.
    return ViewDataBinding.<ActivitySimpleActionBarLayoutBinding>inflateInternal(inflater, R.layout.activity_simple_action_bar_layout, root, attachToRoot, _bindingComponent);
  }

  public static ActivitySimpleActionBarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySimpleActionBarLayoutBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Expects a view inflated from activity_simple_action_bar_layout; the cast gives the caller
    // this layout's binding type.
    return (ActivitySimpleActionBarLayoutBinding)bind(_bindingComponent, view, R.layout.activity_simple_action_bar_layout);
  }
}
