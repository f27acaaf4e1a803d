/*
 * Holds typed references to the views of the change-password layout, plus the PasswordChangeFields
 * object bound to them. Callers get an instance from one of the static inflate or bind overloads.
 * Each overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_change_password, and any overload given no component fills in
 * DataBindingUtil.getDefaultComponent(). Storing the object in mData is left to a subclass through
 * setData, and getData hands back whatever was stored last.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.velvania.model.data.PasswordChangeFields;
import com.velvania.shopper.R;

public abstract class FragmentChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonUpdatePassword;

  @NonNull
  public final FrameLayout changePasswordContainer;

  @NonNull
  public final EditText passwordConfirm;

  @NonNull
  public final TextInputLayout passwordConfirmInput;

  @NonNull
  public final EditText passwordNew;

  @NonNull
  public final TextInputLayout passwordNewInput;

  @NonNull
  public final EditText passwordOld;

  @NonNull
  public final TextInputLayout passwordOldInput;

  @NonNull
  public final RelativeLayout progressBarLayout;

  @NonNull
  public final ImageView simpleDrawProgress;

  /**
   * Object most recently passed to setData, or null before any call and after setData(null). The
   * subclass reads it both when copying text into the fields and when writing typed text back.
   */
  @Bindable
  protected PasswordChangeFields mData;

  /**
   * Receives the views the subclass has already located and stores each one. _localFieldCount
   * tells the base class how many observable objects this binding may listen to.
   */
  protected FragmentChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonUpdatePassword, FrameLayout changePasswordContainer,
      EditText passwordConfirm, TextInputLayout passwordConfirmInput, EditText passwordNew,
      TextInputLayout passwordNewInput, EditText passwordOld, TextInputLayout passwordOldInput,
      RelativeLayout progressBarLayout, ImageView simpleDrawProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonUpdatePassword = buttonUpdatePassword;
    this.changePasswordContainer = changePasswordContainer;
    this.passwordConfirm = passwordConfirm;
    this.passwordConfirmInput = passwordConfirmInput;
    this.passwordNew = passwordNew;
    this.passwordNewInput = passwordNewInput;
    this.passwordOld = passwordOld;
    this.passwordOldInput = passwordOldInput;
    this.progressBarLayout = progressBarLayout;
    this.simpleDrawProgress = simpleDrawProgress;
  }

  /**
   * Left to the subclass, which registers a change listener on the object, stores it in mData and
   * schedules a rebind.
   */
  public abstract void setData(@Nullable PasswordChangeFields data);

  @Nullable
  public PasswordChangeFields getData() {
    return mData;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload called with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, so the view is inflated with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, null, false, component);
  }

  public static FragmentChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view instead of inflating a new one, and casts the base class
    // result to this type.
    return (FragmentChangePasswordBinding)bind(component, view, R.layout.fragment_change_password);
  }
}
