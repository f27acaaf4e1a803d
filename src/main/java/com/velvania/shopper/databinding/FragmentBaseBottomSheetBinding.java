/*
 * Gives typed access to the views of the fragment_base_bottom_sheet layout and to its single bound
 * variable, view. Instances come from the inflate overloads or from bind on an already inflated
 * root. The data binding library picks the concrete subclass and passes the views it found to the
 * constructor. setView is abstract so the subclass can record the change and schedule a rebind,
 * while getView only returns the stored field.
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
 * Data-bound holder for fragment_base_bottom_sheet: header (title, second title, close), content, loading and error views, driven by one variable, view (a BaseBottomSheetViewModel).
 */
public abstract class FragmentBaseBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnRetry;

  @NonNull
  public final android.widget.FrameLayout frmContent;

  @NonNull
  public final android.widget.FrameLayout frmStateView;

  @NonNull
  public final android.widget.ImageView imgClose;

  @NonNull
  public final android.widget.ImageView imgLoading;

  @NonNull
  public final android.widget.LinearLayout llErrorView;

  @NonNull
  public final android.widget.LinearLayout llHeader;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvSecondTitle;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvTitle;

  /**
   * Stored here so getView can read it. It changes only through setView and may be null.
   */
  @Bindable
  protected com.velvania.shopper.app_modules.base_bottom_sheet.BaseBottomSheetViewModel mView;

  /**
   * All nine view fields are final and assigned once. _localFieldCount is the number of observed
   * slots the subclass declares, and it is passed straight to the base class.
   */
  protected FragmentBaseBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnRetry,
      android.widget.FrameLayout frmContent,
      android.widget.FrameLayout frmStateView,
      android.widget.ImageView imgClose,
      android.widget.ImageView imgLoading,
      android.widget.LinearLayout llErrorView,
      android.widget.LinearLayout llHeader,
      com.google.android.material.textview.MaterialTextView tvSecondTitle,
      com.google.android.material.textview.MaterialTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.frmContent = frmContent;
    this.frmStateView = frmStateView;
    this.imgClose = imgClose;
    this.imgLoading = imgLoading;
    this.llErrorView = llErrorView;
    this.llHeader = llHeader;
    this.tvSecondTitle = tvSecondTitle;
    this.tvTitle = tvTitle;
  }

  public abstract void setView(@Nullable com.velvania.shopper.app_modules.base_bottom_sheet.BaseBottomSheetViewModel view);

  @Nullable
  public com.velvania.shopper.app_modules.base_bottom_sheet.BaseBottomSheetViewModel getView() {
    return mView;
  }

  /**
   * A shortcut for a detached inflation with the default binding component: no parent, and nothing
   * is attached, so the caller adds getRoot() to a view tree.
   */
  @NonNull
  public static FragmentBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit binding component, which the library hands to the
   * binding for its binding adapters. The other overloads pass
   * DataBindingUtil.getDefaultComponent() and then call these.
   */
  @Deprecated
  @NonNull
  public static FragmentBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<FragmentBaseBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_base_bottom_sheet, null, false, _bindingComponent);
  }

  /**
   * root only supplies layout parameters unless attachToRoot is true, in which case the inflated
   * sheet is also added to it.
   */
  @NonNull
  public static FragmentBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<FragmentBaseBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_base_bottom_sheet, root, attachToRoot, _bindingComponent);
  }

  /**
   * view must be the root of an inflated fragment_base_bottom_sheet layout. The result is cast to
   * this abstract type because the library creates the subclass.
   */
  public static FragmentBaseBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseBottomSheetBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (FragmentBaseBottomSheetBinding)bind(_bindingComponent, view, R.layout.fragment_base_bottom_sheet);
  }
}
