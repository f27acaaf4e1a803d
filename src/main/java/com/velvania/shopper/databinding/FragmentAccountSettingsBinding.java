/*
 * Declares the data-binding type for the account settings fragment layout, exposing a ComposeView
 * used as a toolbar and a RecyclerView. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with layout fragment_account_settings.
 * The shorter overloads fill in the default component from DataBindingUtil. The class is abstract,
 * and the object returned is whatever implementation the data-binding library maps to that layout
 * id.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvania.shopper.R;

public abstract class FragmentAccountSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView accountSettingToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The first three arguments go to ViewDataBinding, and the two views are then kept in public
   * final fields.
   */
  protected FragmentAccountSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView accountSettingToolbar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountSettingToolbar = accountSettingToolbar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component set through DataBindingUtil, which is null when none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be non-null. inflateInternal inflates through
    // DataBindingUtil and returns the binding for the new tree.
    return ViewDataBinding.<FragmentAccountSettingsBinding>inflateInternal(inflater, R.layout.fragment_account_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountSettingsBinding>inflateInternal(inflater, R.layout.fragment_account_settings, null, false, component);
  }

  public static FragmentAccountSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_account_settings, because
    // ViewDataBinding.bind picks the binding class by that layout id.
    return (FragmentAccountSettingsBinding)bind(component, view, R.layout.fragment_account_settings);
  }
}
