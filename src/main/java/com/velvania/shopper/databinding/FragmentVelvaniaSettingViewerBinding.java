/*
 * Holds typed references to the seven views of the fragment_velvania_setting_viewer layout, and
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Every factory ends in the data binding runtime with this layout's id, and the runtime
 * picks the concrete subclass. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The fields are final and set once in the constructor, so
 * callers can read them as soon as inflate or bind returns.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * A shop text viewer (FragmentVelvaniaSettingViewerBinding): title, text or web view, an approval checkbox and a close button.
 */
public abstract class FragmentVelvaniaSettingViewerBinding extends ViewDataBinding {
  /**
   * Final view references, assigned only in the constructor from views the subclass looked up by
   * id.
   */
  @NonNull
  public final TextView body;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final View line;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webView;

  /**
   * _localFieldCount tells the base class how many observable fields to watch; the subclass passes
   * 0.
   */
  protected FragmentVelvaniaSettingViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView body,
      CheckBox checkBox,
      ImageView closeButton,
      View line,
      ProgressBar progressBar,
      TextView title,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.checkBox = checkBox;
    this.closeButton = closeButton;
    this.line = line;
    this.progressBar = progressBar;
    this.title = title;
    this.webView = webView;
  }

  /**
   * Inflates with the default component; with attachToRoot true the new view is added to root,
   * otherwise root only supplies layout params.
   */
  @NonNull
  public static FragmentVelvaniaSettingViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVelvaniaSettingViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the detached variant below, with
    // R.layout.fragment_velvania_setting_viewer as the layout.
    return ViewDataBinding.<FragmentVelvaniaSettingViewerBinding>inflateInternal(inflater, R.layout.fragment_velvania_setting_viewer, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and gets no parent layout
   * params.
   */
  @NonNull
  public static FragmentVelvaniaSettingViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVelvaniaSettingViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentVelvaniaSettingViewerBinding>inflateInternal(inflater, R.layout.fragment_velvania_setting_viewer, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_velvania_setting_viewer, using the default
   * component.
   */
  public static FragmentVelvaniaSettingViewerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVelvaniaSettingViewerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVelvaniaSettingViewerBinding)bind(component, view, R.layout.fragment_velvania_setting_viewer);
  }
}
