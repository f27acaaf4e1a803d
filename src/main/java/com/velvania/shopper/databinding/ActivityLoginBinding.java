/*
 * Holds final references to the forty views of the activity_login layout, covering the email,
 * password and phone inputs, the sign-in and sign-up options, the progress image and the fragment
 * container. It also holds a bindable LoginDataItem in mData. Static factories either inflate the
 * layout or wrap a view that is already inflated. The overloads without a component supply
 * DataBindingUtil's default and forward to deprecated overloads, which pass the activity_login
 * resource id to ViewDataBinding and cast the result. setData is abstract, so the concrete
 * subclass decides how the item is observed and rebound, while getData returns whatever the
 * subclass last stored.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.velvania.shopper.R;
import com.velvania.shopper.model.LoginDataItem;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * Its text follows the item's activeButtonName in both directions: the subclass writes the name
   * here and copies user edits back into the item.
   */
  @NonNull
  public final TextView activeButton;

  @NonNull
  public final View betweenTelmailLine;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final LinearLayout decisionBar;

  @NonNull
  public final TextView decisionEmail;

  @NonNull
  public final RelativeLayout decisionEmailContainer;

  @NonNull
  public final TextView decisionPhone;

  @NonNull
  public final RelativeLayout decisionPhoneContainer;

  @NonNull
  public final TextView descMulti;

  /**
   * Bound two ways to the item's email. The subclass also sets the view's content description to
   * the same text.
   */
  @NonNull
  public final EditText email;

  @NonNull
  public final FrameLayout emailFrameLayout;

  @NonNull
  public final ImageView emailImageView;

  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final RelativeLayout facebook;

  @NonNull
  public final LoginButton fbButton;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final RelativeLayout google;

  @NonNull
  public final View lineBottomEmailDecision;

  @NonNull
  public final View lineBottomPhoneDecision;

  @NonNull
  public final TextView loginAlertMessageTextView;

  /**
   * The layout's root view, held in slot 0 of the bindings array that the subclass builds.
   */
  @NonNull
  public final FrameLayout loginContainer;

  @NonNull
  public final ImageView loginFacebookIconImageView;

  @NonNull
  public final TextView loginFacebookTextView;

  @NonNull
  public final ImageView loginGoogleIconImageView;

  @NonNull
  public final TextView loginGoogleTextView;

  @NonNull
  public final LinearLayout optionsLayout;

  /**
   * Bound two ways to the item's password, and its content description is set to the same string.
   */
  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final FrameLayout passwordFrameLayout;

  @NonNull
  public final ImageView passwordImageView;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final LinearLayout phoneContainer;

  /**
   * Bound two ways to the item's phone. The country code picker is a separate view and is not
   * bound to the item.
   */
  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final RelativeLayout progressBarLayout;

  @NonNull
  public final TextView signUp;

  @NonNull
  public final TextView signUpDealer;

  @NonNull
  public final TextView signUpTextView;

  @NonNull
  public final TextView signin;

  /**
   * Receives the "loading" animation on each full rebind.
   */
  @NonNull
  public final ImageView simpleDrawProgress;

  /**
   * Null until setData is called. While it is null, the subclass binds null text to the four bound
   * views and drops the user's edits instead of storing them.
   */
  @Bindable
  protected LoginDataItem mData;

  /**
   * The subclass passes the views in this parameter order, unpacked from its bindings array.
   * Several parameters share a type, so swapping two of them would still compile but would wire
   * the wrong view.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activeButton, View betweenTelmailLine, ScrollView container,
      CountryCodePicker countryCodePicker, LinearLayout decisionBar, TextView decisionEmail,
      RelativeLayout decisionEmailContainer, TextView decisionPhone,
      RelativeLayout decisionPhoneContainer, TextView descMulti, EditText email,
      FrameLayout emailFrameLayout, ImageView emailImageView, LinearLayout emailLoginForm,
      RelativeLayout facebook, LoginButton fbButton, TextView forgotPassword, FrameLayout fragment,
      RelativeLayout google, View lineBottomEmailDecision, View lineBottomPhoneDecision,
      TextView loginAlertMessageTextView, FrameLayout loginContainer,
      ImageView loginFacebookIconImageView, TextView loginFacebookTextView,
      ImageView loginGoogleIconImageView, TextView loginGoogleTextView, LinearLayout optionsLayout,
      TextInputEditText password, FrameLayout passwordFrameLayout, ImageView passwordImageView,
      TextInputLayout passwordInputLayout, LinearLayout phoneContainer, EditText phoneEditText,
      RelativeLayout progressBarLayout, TextView signUp, TextView signUpDealer,
      TextView signUpTextView, TextView signin, ImageView simpleDrawProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeButton = activeButton;
    this.betweenTelmailLine = betweenTelmailLine;
    this.container = container;
    this.countryCodePicker = countryCodePicker;
    this.decisionBar = decisionBar;
    this.decisionEmail = decisionEmail;
    this.decisionEmailContainer = decisionEmailContainer;
    this.decisionPhone = decisionPhone;
    this.decisionPhoneContainer = decisionPhoneContainer;
    this.descMulti = descMulti;
    this.email = email;
    this.emailFrameLayout = emailFrameLayout;
    this.emailImageView = emailImageView;
    this.emailLoginForm = emailLoginForm;
    this.facebook = facebook;
    this.fbButton = fbButton;
    this.forgotPassword = forgotPassword;
    this.fragment = fragment;
    this.google = google;
    this.lineBottomEmailDecision = lineBottomEmailDecision;
    this.lineBottomPhoneDecision = lineBottomPhoneDecision;
    this.loginAlertMessageTextView = loginAlertMessageTextView;
    this.loginContainer = loginContainer;
    this.loginFacebookIconImageView = loginFacebookIconImageView;
    this.loginFacebookTextView = loginFacebookTextView;
    this.loginGoogleIconImageView = loginGoogleIconImageView;
    this.loginGoogleTextView = loginGoogleTextView;
    this.optionsLayout = optionsLayout;
    this.password = password;
    this.passwordFrameLayout = passwordFrameLayout;
    this.passwordImageView = passwordImageView;
    this.passwordInputLayout = passwordInputLayout;
    this.phoneContainer = phoneContainer;
    this.phoneEditText = phoneEditText;
    this.progressBarLayout = progressBarLayout;
    this.signUp = signUp;
    this.signUpDealer = signUpDealer;
    this.signUpTextView = signUpTextView;
    this.signin = signin;
    this.simpleDrawProgress = simpleDrawProgress;
  }

  /**
   * Wraps a view that is already inflated using the default component. The view must come from the
   * activity_login layout.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public LoginDataItem getData() {
    return mData;
  }

  /**
   * The subclass's implementation registers the item as observed field 0, stores it, marks it
   * dirty and requests a rebind. It accepts null.
   */
  public abstract void setData(@Nullable LoginDataItem data);

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityLoginBinding)inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach the returned root
   * view itself.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityLoginBinding)inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }
}
