/*
 * Gives access to the sms_verification_dialog layout as a whole, without typed view fields;
 * getRoot() of the returned binding gives the inflated view. There are three entry points: inflate
 * with a parent, inflate without one, or bind to an existing view. All of them end in
 * ViewDataBinding with R.layout.sms_verification_dialog, which selects the concrete subclass. The
 * overloads without a component argument take DataBindingUtil's default component.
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
 * The SMS verification dialog of the registration (SmsVerificationDialogBinding); no view of it is bound by the code.
 */
public abstract class SmsVerificationDialogBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout names no view for the holder to keep; the concrete
   * class passes 0 observable fields.
   */
  protected SmsVerificationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When attachToRoot is true the dialog view is added to root; otherwise root, which may be null,
   * only supplies layout parameters.
   */
  @NonNull
  public static SmsVerificationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmsVerificationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SmsVerificationDialogBinding>inflateInternal(inflater, R.layout.sms_verification_dialog, root, attachToRoot, component);
  }

  /**
   * With no parent, the root view's layout_ attributes stay unapplied until the view is placed in
   * a container.
   */
  @NonNull
  public static SmsVerificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmsVerificationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SmsVerificationDialogBinding>inflateInternal(inflater, R.layout.sms_verification_dialog, null, false, component);
  }

  /**
   * Wraps a view already inflated from sms_verification_dialog, picking the concrete class by that
   * layout id.
   */
  public static SmsVerificationDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmsVerificationDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (SmsVerificationDialogBinding)bind(component, view, R.layout.sms_verification_dialog);
  }
}
