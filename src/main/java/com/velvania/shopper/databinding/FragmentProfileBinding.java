/*
 * Declares the typed view holder for the profile layout: one public final field per view with an
 * id, filled once by the constructor, plus static factories that inflate the layout or bind to a
 * copy that is already inflated. A concrete subclass works out which view belongs in each field
 * and passes the views to the constructor. Callers then reach the views through these fields
 * instead of searching by id. Every factory ends in the base class's inflateInternal or bind, with
 * the layout resource fixed to fragment_profile.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * My account (FragmentProfileBinding): the top bar, the welcome box with the login button or the customer's box with logout, the account and help lists, the last viewed products and the country, language and currency pickers.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout accountContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView countryButton;

  @NonNull
  public final ImageView countryIcon;

  @NonNull
  public final TextView currencyButton;

  @NonNull
  public final ImageView icExit;

  @NonNull
  public final TextView languageAndCurrencyTitle;

  @NonNull
  public final TextView languageButton;

  @NonNull
  public final LinearLayout languageCurrencyContainer;

  @NonNull
  public final LinearLayout lastViewedContainer;

  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final LinearLayout logOutContainer;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView myAccountTitle;

  @NonNull
  public final ProgressBar pbCountryIcon;

  /**
   * A ComposeView shows nothing until Compose content is set on it in code, because the layout
   * binds nothing to it.
   */
  @NonNull
  public final ComposeView profileComposeTopbar;

  @NonNull
  public final ImageView profileOkIV;

  @NonNull
  public final RecyclerView rcVAccount;

  @NonNull
  public final RecyclerView rcVHelp;

  @NonNull
  public final RecyclerView recyclerLastViewed;

  @NonNull
  public final TextView textLastViewedMore;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userNameTextView;

  @NonNull
  public final TextView userProfileName;

  @NonNull
  public final LinearLayout welcomeContainer;

  /**
   * Arguments arrive sorted by name, not by view position, so the subclass must pass them in
   * exactly this order. Nine of them are TextViews, so two swapped arguments would still compile
   * but would wire the wrong views.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout accountContainer,
      AppBarLayout appBarLayout,
      TextView countryButton,
      ImageView countryIcon,
      TextView currencyButton,
      ImageView icExit,
      TextView languageAndCurrencyTitle,
      TextView languageButton,
      LinearLayout languageCurrencyContainer,
      LinearLayout lastViewedContainer,
      LinearLayout llCountry,
      LinearLayout logOutContainer,
      Button loginButton,
      TextView myAccountTitle,
      ProgressBar pbCountryIcon,
      ComposeView profileComposeTopbar,
      ImageView profileOkIV,
      RecyclerView rcVAccount,
      RecyclerView rcVHelp,
      RecyclerView recyclerLastViewed,
      TextView textLastViewedMore,
      TextView userEmail,
      TextView userNameTextView,
      TextView userProfileName,
      LinearLayout welcomeContainer) {
    // _localFieldCount sizes the base class's table of observed values. The value comes from the
    // subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountContainer = accountContainer;
    this.appBarLayout = appBarLayout;
    this.countryButton = countryButton;
    this.countryIcon = countryIcon;
    this.currencyButton = currencyButton;
    this.icExit = icExit;
    this.languageAndCurrencyTitle = languageAndCurrencyTitle;
    this.languageButton = languageButton;
    this.languageCurrencyContainer = languageCurrencyContainer;
    this.lastViewedContainer = lastViewedContainer;
    this.llCountry = llCountry;
    this.logOutContainer = logOutContainer;
    this.loginButton = loginButton;
    this.myAccountTitle = myAccountTitle;
    this.pbCountryIcon = pbCountryIcon;
    this.profileComposeTopbar = profileComposeTopbar;
    this.profileOkIV = profileOkIV;
    this.rcVAccount = rcVAccount;
    this.rcVHelp = rcVHelp;
    this.recyclerLastViewed = recyclerLastViewed;
    this.textLastViewedMore = textLastViewedMore;
    this.userEmail = userEmail;
    this.userNameTextView = userNameTextView;
    this.userProfileName = userProfileName;
    this.welcomeContainer = welcomeContainer;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated root. The tree is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root element's layout parameters are not resolved against any container
    // until the caller adds the view.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_profile. The returned fields then point into
    // that view's tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the layout id, so the result is cast to
    // this type.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
