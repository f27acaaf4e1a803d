/*
 * Holds final references to the three views of the activity_deep_link_layout resource and offers
 * static factories that either inflate that layout or attach to a view that is already inflated.
 * The one-argument bind and the inflate overloads that take no component fetch DataBindingUtil's
 * default component. They then forward to the deprecated overloads, which pass the layout id to
 * ViewDataBinding's bind or inflateInternal and cast the result to this type. The view fields are
 * set once in the constructor, so callers can read them but never reassign them.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

public abstract class ActivityDeepLinkLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout deepLinkContainer;

  @NonNull
  public final RelativeLayout progressBarLayout;

  @NonNull
  public final ImageView simpleDrawProgress;

  /**
   * Stores the views that the concrete subclass has already located. The superclass receives the
   * component, the root and the number of observed local fields, which the subclass passes as
   * zero.
   */
  protected ActivityDeepLinkLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout deepLinkContainer, RelativeLayout progressBarLayout,
      ImageView simpleDrawProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deepLinkContainer = deepLinkContainer;
    this.progressBarLayout = progressBarLayout;
    this.simpleDrawProgress = simpleDrawProgress;
  }

  /**
   * Uses the default component. The view must be the root of an activity_deep_link_layout
   * inflation, because the layout id is what the lookup checks against.
   */
  public static ActivityDeepLinkLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeepLinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeepLinkLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDeepLinkLayoutBinding)bind(component, view, R.layout.activity_deep_link_layout);
  }

  @Deprecated
  @NonNull
  public static ActivityDeepLinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityDeepLinkLayoutBinding)inflateInternal(inflater, R.layout.activity_deep_link_layout, root, attachToRoot, component);
  }

  /**
   * With no parent, inflation uses a null root and attachToRoot false, so the caller must add the
   * returned root view to a hierarchy itself.
   */
  @NonNull
  public static ActivityDeepLinkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeepLinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityDeepLinkLayoutBinding)inflateInternal(inflater, R.layout.activity_deep_link_layout, null, false, component);
  }
}
