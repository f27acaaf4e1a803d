/*
 * Declares the typed holder for fragment_product_description, exposing the progress bar and the
 * web view as final fields. The static factories inflate the layout or bind an existing root
 * through ViewDataBinding, which creates the generated subclass. The short overloads fill in
 * DataBindingUtil's default component and forward to the deprecated overloads that take the
 * component explicitly. Nothing here loads content; callers drive the web view and progress bar
 * themselves.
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
 * Data-bound holder for fragment_product_description: the product's description page (web view and its progress).
 */
public abstract class FragmentProductDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar progress;

  @NonNull
  public final android.webkit.WebView webView;

  /**
   * Only the generated subclass calls this, passing the views it located by id in the order
   * declared here.
   */
  protected FragmentProductDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ProgressBar progress,
      android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.webView = webView;
  }

  @NonNull
  public static FragmentProductDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates without a parent, so the root is left detached and its layout params are not
    // resolved against any container.
    return ViewDataBinding.<FragmentProductDescriptionBinding>inflateInternal(inflater, R.layout.fragment_product_description, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentProductDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // root supplies the layout params, and the view is added to it only if attachToRoot is true.
    return ViewDataBinding.<FragmentProductDescriptionBinding>inflateInternal(inflater, R.layout.fragment_product_description, root, attachToRoot, _bindingComponent);
  }

  public static FragmentProductDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductDescriptionBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Expects the root of fragment_product_description; binding another layout's root cannot
    // produce this type.
    return (FragmentProductDescriptionBinding)bind(_bindingComponent, view, R.layout.fragment_product_description);
  }
}
