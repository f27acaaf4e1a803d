/*
 * Holds the close button and the web view of the is_video_popup layout, together with the static
 * factories that produce a binding for it. The inflate overloads differ only in whether a parent
 * is used and whether the caller names a component; those without a component pass
 * DataBindingUtil.getDefaultComponent(). bind wraps a view already inflated from the layout. All
 * paths go through the data binding runtime with R.layout.is_video_popup.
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
 * Data-bound holder for is_video_popup: the popup that plays the product's video in a web view.
 */
public abstract class IsVideoPopupBinding extends ViewDataBinding {
  /**
   * Both view fields are set once in the constructor and never reassigned.
   */
  @NonNull
  public final android.widget.ImageView closeBtn;

  @NonNull
  public final android.webkit.WebView isVideoWV;

  /**
   * The subclass passes 0 for _localFieldCount, as the layout observes no fields.
   */
  protected IsVideoPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView closeBtn,
      android.webkit.WebView isVideoWV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.isVideoWV = isVideoWV;
  }

  /**
   * With attachToRoot false, root only supplies layout params to the new view.
   */
  @NonNull
  public static IsVideoPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IsVideoPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IsVideoPopupBinding>inflateInternal(inflater, R.layout.is_video_popup, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent.
   */
  @NonNull
  public static IsVideoPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IsVideoPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<IsVideoPopupBinding>inflateInternal(inflater, R.layout.is_video_popup, null, false, component);
  }

  /**
   * Wraps a view already inflated from is_video_popup, using the default component.
   */
  public static IsVideoPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IsVideoPopupBinding bind(@NonNull View view, @Nullable Object component) {
    return (IsVideoPopupBinding)bind(component, view, R.layout.is_video_popup);
  }
}
