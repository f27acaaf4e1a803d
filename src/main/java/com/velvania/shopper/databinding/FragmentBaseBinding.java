/*
 * Gives typed access to the views of the fragment_base layout and to its one bound variable,
 * model. Callers get an instance from an inflate overload or by wrapping an already inflated root
 * with bind. Both paths end in the data binding library, which creates the concrete subclass and
 * passes the views it found to the constructor. setModel is abstract so the subclass can mark the
 * model dirty and schedule a view update, while getModel only reads the stored field.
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
 * Data-bound holder for fragment_base: the frame every BaseFragment screen sits in (tool bar, back and helper buttons, loading and the content area). Its one variable, model, drives loading and content visibility.
 */
public abstract class FragmentBaseBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton actionBarHelperButton;

  @NonNull
  public final com.google.android.material.button.MaterialButton backButtonBase;

  @NonNull
  public final android.widget.FrameLayout contentBase;

  @NonNull
  public final android.widget.TextView headerTextViewBase;

  @NonNull
  public final android.widget.TextView openToDeviceID;

  @NonNull
  public final android.widget.LinearLayout toolBarBase;

  /**
   * Kept in the base class so getModel can return it. Writes go through setModel, which also
   * schedules the view update, and null is allowed.
   */
  @Bindable
  protected com.velvania.shopper.app_modules.base.BaseFragmentViewModel mModel;

  /**
   * Every view field is final and assigned once here. _localFieldCount tells the base class how
   * many observed slots the subclass uses.
   */
  protected FragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton actionBarHelperButton,
      com.google.android.material.button.MaterialButton backButtonBase,
      android.widget.FrameLayout contentBase,
      android.widget.TextView headerTextViewBase,
      android.widget.TextView openToDeviceID,
      android.widget.LinearLayout toolBarBase) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarHelperButton = actionBarHelperButton;
    this.backButtonBase = backButtonBase;
    this.contentBase = contentBase;
    this.headerTextViewBase = headerTextViewBase;
    this.openToDeviceID = openToDeviceID;
    this.toolBarBase = toolBarBase;
  }

  public abstract void setModel(@Nullable com.velvania.shopper.app_modules.base.BaseFragmentViewModel model);

  @Nullable
  public com.velvania.shopper.app_modules.base.BaseFragmentViewModel getModel() {
    return mModel;
  }

  /**
   * Inflates a detached copy with no parent, not attached, using the default binding component.
   * The caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<FragmentBaseBinding>inflateInternal(inflater, R.layout.fragment_base, null, false, _bindingComponent);
  }

  /**
   * With attachToRoot true the inflated layout is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<FragmentBaseBinding>inflateInternal(inflater, R.layout.fragment_base, root, attachToRoot, _bindingComponent);
  }

  /**
   * view must be the root of an inflated fragment_base layout. The result is cast to this abstract
   * type because the library creates the subclass.
   */
  public static FragmentBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (FragmentBaseBinding)bind(_bindingComponent, view, R.layout.fragment_base);
  }
}
