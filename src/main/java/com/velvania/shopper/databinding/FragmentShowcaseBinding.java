/*
 * Binding holder for fragment_showcase that declares no view fields and no variables, so it only
 * offers factories that inflate the layout or wrap an existing tree. Overloads without a component
 * fetch DataBindingUtil's default component and forward to the deprecated overload that takes one.
 * That overload passes R.layout.fragment_showcase to ViewDataBinding, which builds the concrete
 * subclass.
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
 * Data-bound holder for fragment_showcase, which the app's binding mapper lists; no screen reads views through it.
 */
public abstract class FragmentShowcaseBinding extends ViewDataBinding {
  /**
   * The subclass passes a local field count of 0, since nothing in this layout is observed.
   */
  protected FragmentShowcaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent, so the returned root has no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null root and false mean the tree is built standalone and not attached.
    return ViewDataBinding.<FragmentShowcaseBinding>inflateInternal(inflater, R.layout.fragment_showcase, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params, and the tree is added to root only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // This is the only place the parent and attach flags reach ViewDataBinding for this layout.
    return ViewDataBinding.<FragmentShowcaseBinding>inflateInternal(inflater, R.layout.fragment_showcase, root, attachToRoot, _bindingComponent);
  }

  public static FragmentShowcaseBinding bind(@NonNull View view) {
    // Use this for a tree that is already inflated, so no second copy is made.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShowcaseBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast holds only for a view inflated from fragment_showcase, because the lookup goes by
    // that layout id.
    return (FragmentShowcaseBinding)bind(_bindingComponent, view, R.layout.fragment_showcase);
  }
}
