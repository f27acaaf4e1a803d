/*
 * Base binding type for item_showcase_tab_product that declares no view fields, so an instance
 * holds only the root and ViewDataBinding's own state. The inflate overloads inflate this layout
 * id via ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already
 * inflated. Each overload without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and delegates to a deprecated overload that takes one
 * explicitly.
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
 * Data-bound holder for item_showcase_tab_product, which the app's binding mapper lists; no screen reads views through it.
 */
public abstract class ItemShowcaseTabProductBinding extends ViewDataBinding {
  /**
   * Only the component, the root and the local field count are passed up; no views are stored
   * here.
   */
  protected ItemShowcaseTabProductBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemShowcaseTabProductBinding inflate(@NonNull LayoutInflater inflater) {
    // The detached variant, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShowcaseTabProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null parent with attachToRoot false returns the view detached, without resolving its root
    // layout parameters against any parent.
    return ViewDataBinding.<ItemShowcaseTabProductBinding>inflateInternal(inflater, R.layout.item_showcase_tab_product, null, false, _bindingComponent);
  }

  @NonNull
  public static ItemShowcaseTabProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShowcaseTabProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // root supplies layout parameters; the view is added to root only when attachToRoot is true.
    return ViewDataBinding.<ItemShowcaseTabProductBinding>inflateInternal(inflater, R.layout.item_showcase_tab_product, root, attachToRoot, _bindingComponent);
  }

  public static ItemShowcaseTabProductBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShowcaseTabProductBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The parent bind resolves by layout id; the cast narrows its general result to this type.
    return (ItemShowcaseTabProductBinding)bind(_bindingComponent, view, R.layout.item_showcase_tab_product);
  }
}
