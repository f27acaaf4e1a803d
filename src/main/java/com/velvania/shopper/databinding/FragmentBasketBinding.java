/*
 * Gives typed access to every view with an id in the fragment_basket layout, from the app bar and
 * toolbar down to the price rows, the Hopi rows, the coupon row, the login or empty-cart area and
 * two WebViews. No variables are declared, so nothing is bound from a model. The code that
 * inflates it reads these fields and sets text, visibility, listeners and adapters itself.
 * Creation goes through the inflate overloads or bind, which both end in the data binding library.
 * The library finds the views and passes them to the protected constructor in the fields'
 * alphabetical order.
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
 * Data-bound holder for fragment_basket: the basket's cart rows, price lines, Hopi and coupon rows, the buy button and the web basket.
 */
public abstract class FragmentBasketBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  @NonNull
  public final android.widget.RelativeLayout baseRelativeLayout;

  @NonNull
  public final android.widget.LinearLayout bottomLinear;

  /**
   * buyButton is typed as a LinearLayout, not a Button. Only View and ViewGroup methods are
   * available on it, and Button-specific calls will not compile.
   */
  @NonNull
  public final android.widget.LinearLayout buyButton;

  @NonNull
  public final android.widget.TextView campaignDiscount;

  @NonNull
  public final android.widget.RelativeLayout campaignLayout;

  @NonNull
  public final android.widget.RelativeLayout cargoLayout;

  @NonNull
  public final android.widget.TextView cargoPrice;

  @NonNull
  public final android.widget.TextView changeHopiCampaign;

  @NonNull
  public final android.widget.RelativeLayout couponLayout;

  @NonNull
  public final android.widget.TextView couponText;

  /**
   * emptyButtonActionHome, emptyCart and loginButton are the only Button fields. Every other
   * clickable area here is a plain layout, TextView or ImageView that needs its own listener.
   */
  @NonNull
  public final android.widget.Button emptyButtonActionHome;

  @NonNull
  public final android.widget.Button emptyCart;

  @NonNull
  public final android.widget.TextView emptyCartDescriptionTextView;

  @NonNull
  public final android.widget.ImageView emptyCartImageView;

  @NonNull
  public final android.widget.LinearLayout emptyCartLinearLayout;

  @NonNull
  public final android.widget.TextView emptyCartTitleTextView;

  @NonNull
  public final android.widget.TextView firstHopiText;

  @NonNull
  public final android.widget.FrameLayout frameLayout;

  /**
   * freeShippingLimit is a WebView rather than a TextView. Its content must be supplied through
   * WebView loading calls, and setText does not exist on it.
   */
  @NonNull
  public final android.webkit.WebView freeShippingLimit;

  @NonNull
  public final android.widget.LinearLayout freeShippingLimitLinearLayout;

  @NonNull
  public final android.widget.RelativeLayout giftPriceLayout;

  @NonNull
  public final android.widget.ImageView hopiArrow;

  @NonNull
  public final android.widget.TextView hopiCampaignDescTitle;

  @NonNull
  public final android.widget.TextView hopiCampaignName;

  /**
   * This is the only ConstraintLayout in the set. Code that changes its children's layout
   * parameters must use ConstraintLayout.LayoutParams.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout hopiChangeOrRemoveLayout;

  @NonNull
  public final android.widget.TextView hopiCoinAmount;

  @NonNull
  public final android.widget.RelativeLayout hopiCoinAmountLayout;

  @NonNull
  public final android.widget.TextView hopiCoinBenefitTotal;

  @NonNull
  public final android.widget.RelativeLayout hopiCoinBenefitTotalLayout;

  @NonNull
  public final android.widget.ImageView hopiIcon;

  @NonNull
  public final android.widget.LinearLayout hopiLayout;

  @NonNull
  public final android.widget.RelativeLayout hopiSigninLayout;

  @NonNull
  public final android.widget.ImageView iconHopi;

  @NonNull
  public final android.widget.Button loginButton;

  @NonNull
  public final android.widget.ImageView logo;

  @NonNull
  public final android.widget.RelativeLayout main;

  /**
   * As a NestedScrollView, it lets its single child scroll when that child is taller than the
   * space it is given.
   */
  @NonNull
  public final androidx.core.widget.NestedScrollView needLoginOrEmptyContainer;

  @NonNull
  public final android.widget.TextView needLoginOrEmptyTextView;

  @NonNull
  public final android.widget.RelativeLayout personalizationLayout;

  @NonNull
  public final android.widget.TextView priceCart;

  @NonNull
  public final android.widget.TextView priceGeneral;

  @NonNull
  public final android.widget.TextView priceGiftPackage;

  @NonNull
  public final android.widget.TextView pricePersonalization;

  @NonNull
  public final android.widget.LinearLayout pricesContainer;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * There are three independent RecyclerViews. Each shows nothing until it has its own adapter and
   * layout manager.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewWidget;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewWidget2;

  @NonNull
  public final android.widget.TextView removeHopiCampaign;

  @NonNull
  public final android.widget.TextView secondHopiText;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolBar;

  @NonNull
  public final android.widget.TextView toolbarTitle;

  @NonNull
  public final android.widget.RelativeLayout totalPriceLayout;

  /**
   * webView and webViewContainer are separate references, so hiding the container and hiding the
   * WebView itself are two different calls with different effects on the layout.
   */
  @NonNull
  public final android.webkit.WebView webView;

  @NonNull
  public final android.widget.LinearLayout webViewContainer;

  /**
   * Parameters follow the same alphabetical order as the fields. Many share a type, such as
   * TextView or RelativeLayout, so swapping two would still compile but would put views in the
   * wrong fields.
   */
  protected FragmentBasketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appBarLayout,
      android.widget.RelativeLayout baseRelativeLayout,
      android.widget.LinearLayout bottomLinear,
      android.widget.LinearLayout buyButton,
      android.widget.TextView campaignDiscount,
      android.widget.RelativeLayout campaignLayout,
      android.widget.RelativeLayout cargoLayout,
      android.widget.TextView cargoPrice,
      android.widget.TextView changeHopiCampaign,
      android.widget.RelativeLayout couponLayout,
      android.widget.TextView couponText,
      android.widget.Button emptyButtonActionHome,
      android.widget.Button emptyCart,
      android.widget.TextView emptyCartDescriptionTextView,
      android.widget.ImageView emptyCartImageView,
      android.widget.LinearLayout emptyCartLinearLayout,
      android.widget.TextView emptyCartTitleTextView,
      android.widget.TextView firstHopiText,
      android.widget.FrameLayout frameLayout,
      android.webkit.WebView freeShippingLimit,
      android.widget.LinearLayout freeShippingLimitLinearLayout,
      android.widget.RelativeLayout giftPriceLayout,
      android.widget.ImageView hopiArrow,
      android.widget.TextView hopiCampaignDescTitle,
      android.widget.TextView hopiCampaignName,
      androidx.constraintlayout.widget.ConstraintLayout hopiChangeOrRemoveLayout,
      android.widget.TextView hopiCoinAmount,
      android.widget.RelativeLayout hopiCoinAmountLayout,
      android.widget.TextView hopiCoinBenefitTotal,
      android.widget.RelativeLayout hopiCoinBenefitTotalLayout,
      android.widget.ImageView hopiIcon,
      android.widget.LinearLayout hopiLayout,
      android.widget.RelativeLayout hopiSigninLayout,
      android.widget.ImageView iconHopi,
      android.widget.Button loginButton,
      android.widget.ImageView logo,
      android.widget.RelativeLayout main,
      androidx.core.widget.NestedScrollView needLoginOrEmptyContainer,
      android.widget.TextView needLoginOrEmptyTextView,
      android.widget.RelativeLayout personalizationLayout,
      android.widget.TextView priceCart,
      android.widget.TextView priceGeneral,
      android.widget.TextView priceGiftPackage,
      android.widget.TextView pricePersonalization,
      android.widget.LinearLayout pricesContainer,
      android.widget.ProgressBar progressBar,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      androidx.recyclerview.widget.RecyclerView recyclerViewWidget,
      androidx.recyclerview.widget.RecyclerView recyclerViewWidget2,
      android.widget.TextView removeHopiCampaign,
      android.widget.TextView secondHopiText,
      androidx.appcompat.widget.Toolbar toolBar,
      android.widget.TextView toolbarTitle,
      android.widget.RelativeLayout totalPriceLayout,
      android.webkit.WebView webView,
      android.widget.LinearLayout webViewContainer) {
    // _localFieldCount goes straight to the base class. With no bound variables, nothing else in
    // this class reads it.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.baseRelativeLayout = baseRelativeLayout;
    this.bottomLinear = bottomLinear;
    this.buyButton = buyButton;
    this.campaignDiscount = campaignDiscount;
    this.campaignLayout = campaignLayout;
    this.cargoLayout = cargoLayout;
    this.cargoPrice = cargoPrice;
    this.changeHopiCampaign = changeHopiCampaign;
    this.couponLayout = couponLayout;
    this.couponText = couponText;
    this.emptyButtonActionHome = emptyButtonActionHome;
    this.emptyCart = emptyCart;
    this.emptyCartDescriptionTextView = emptyCartDescriptionTextView;
    this.emptyCartImageView = emptyCartImageView;
    this.emptyCartLinearLayout = emptyCartLinearLayout;
    this.emptyCartTitleTextView = emptyCartTitleTextView;
    this.firstHopiText = firstHopiText;
    this.frameLayout = frameLayout;
    this.freeShippingLimit = freeShippingLimit;
    this.freeShippingLimitLinearLayout = freeShippingLimitLinearLayout;
    this.giftPriceLayout = giftPriceLayout;
    this.hopiArrow = hopiArrow;
    this.hopiCampaignDescTitle = hopiCampaignDescTitle;
    this.hopiCampaignName = hopiCampaignName;
    this.hopiChangeOrRemoveLayout = hopiChangeOrRemoveLayout;
    this.hopiCoinAmount = hopiCoinAmount;
    this.hopiCoinAmountLayout = hopiCoinAmountLayout;
    this.hopiCoinBenefitTotal = hopiCoinBenefitTotal;
    this.hopiCoinBenefitTotalLayout = hopiCoinBenefitTotalLayout;
    this.hopiIcon = hopiIcon;
    this.hopiLayout = hopiLayout;
    this.hopiSigninLayout = hopiSigninLayout;
    this.iconHopi = iconHopi;
    this.loginButton = loginButton;
    this.logo = logo;
    this.main = main;
    this.needLoginOrEmptyContainer = needLoginOrEmptyContainer;
    this.needLoginOrEmptyTextView = needLoginOrEmptyTextView;
    this.personalizationLayout = personalizationLayout;
    this.priceCart = priceCart;
    this.priceGeneral = priceGeneral;
    this.priceGiftPackage = priceGiftPackage;
    this.pricePersonalization = pricePersonalization;
    this.pricesContainer = pricesContainer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.recyclerViewWidget = recyclerViewWidget;
    this.recyclerViewWidget2 = recyclerViewWidget2;
    this.removeHopiCampaign = removeHopiCampaign;
    this.secondHopiText = secondHopiText;
    this.toolBar = toolBar;
    this.toolbarTitle = toolbarTitle;
    this.totalPriceLayout = totalPriceLayout;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  /**
   * Inflates with no parent and without attaching, using the default binding component. The caller
   * must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit binding component. The other overloads fill in
   * DataBindingUtil.getDefaultComponent() and then call these.
   */
  @Deprecated
  @NonNull
  public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<FragmentBasketBinding>inflateInternal(inflater, R.layout.fragment_basket, null, false, _bindingComponent);
  }

  /**
   * With attachToRoot true the layout is added to root, and with false root only lends layout
   * parameters. A fragment's onCreateView must pass false, since the fragment manager adds the
   * returned view itself.
   */
  @NonNull
  public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<FragmentBasketBinding>inflateInternal(inflater, R.layout.fragment_basket, root, attachToRoot, _bindingComponent);
  }

  /**
   * view must be the root of an inflated fragment_basket layout. The library builds the concrete
   * binding, and the cast narrows it to this type.
   */
  public static FragmentBasketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBasketBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (FragmentBasketBinding)bind(_bindingComponent, view, R.layout.fragment_basket);
  }
}
