/*
 * Abstract binding that keeps the seven views of the customer information layout as final fields,
 * each assigned once in the constructor, and offers static inflate and bind entry points. Because
 * the layout binds no variables, callers get the binding and then drive these views in code.
 * Overloads without a component argument forward to DataBindingUtil's default component, and the
 * deprecated ones take that component explicitly.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * Registration and account information (FragmentCustomerInformationManagementBinding): the top bar, a shimmer while the form's fields load, then the form (its fields added in fieldsContainer), the save button and, for an account, its delete button.
 */
public abstract class FragmentCustomerInformationManagementBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView deleteAccountButton;

  @NonNull
  public final LinearLayout fieldsContainer;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ScrollView scrollView;

  /**
   * A ShimmerFrameLayout from the shimmer library, held as a plain field; the binding never starts
   * or stops it, so that is the caller's job.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * A Compose host inside this view-based layout; the binding never sets its content, so the
   * caller must.
   */
  @NonNull
  public final ComposeView topBar;

  /**
   * Parameters follow alphabetical field order, not layout order; contentContainer and
   * fieldsContainer are both LinearLayout, so swapping them at the call site would compile and
   * quietly bind the wrong container.
   */
  protected FragmentCustomerInformationManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentContainer,
      TextView deleteAccountButton,
      LinearLayout fieldsContainer,
      Button saveButton,
      ScrollView scrollView,
      ShimmerFrameLayout shimmerViewContainer,
      ComposeView topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.deleteAccountButton = deleteAccountButton;
    this.fieldsContainer = fieldsContainer;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.topBar = topBar;
  }

  @NonNull
  public static FragmentCustomerInformationManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomerInformationManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Root serves as the parent for layout params, and whether the tree is added to it depends on
    // attachToRoot.
    return ViewDataBinding.<FragmentCustomerInformationManagementBinding>inflateInternal(inflater, R.layout.fragment_customer_information_management, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCustomerInformationManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomerInformationManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCustomerInformationManagementBinding>inflateInternal(inflater, R.layout.fragment_customer_information_management, null, false, component);
  }

  public static FragmentCustomerInformationManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomerInformationManagementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of fragment_customer_information_management.
    return (FragmentCustomerInformationManagementBinding)bind(component, view, R.layout.fragment_customer_information_management);
  }
}
