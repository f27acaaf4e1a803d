package com.velvania.shopper.app_modules.basket

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.velvania.model.ProductItem
import com.velvania.model.data.CartCountChangeData
import com.velvania.model.data.FavoriteData
import com.velvania.model.data.HopiDataModel
import com.velvania.model.response.GetCartResponseItem
import com.velvania.segmentify.SegmentifyDelegateManager
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.app_modules.add_to_cart.AddToCart
import com.velvania.shopper.app_modules.add_to_cart.AddToCartImpl
import com.velvania.shopper.app_modules.favorite.AddFavoriteCallback
import com.velvania.shopper.app_modules.favorite.FavoritesPresenter
import com.velvania.shopper.app_modules.favorite.GetFavoritesCallback
import com.velvania.shopper.app_modules.hopi.HopiSelectCampaignFragmentDelegate
import com.velvania.shopper.app_modules.product_detail.ProductDetailCallback
import com.velvania.shopper.app_modules.product_detail.ProductDetailPresenter
import com.velvania.shopper.app_modules.product_detail.adapter.VariantAdapter
import com.velvania.shopper.app_modules.purchase.BuyWebviewActivity
import com.velvania.shopper.databinding.FragmentBasketBinding
import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.currencyFixTL
import com.velvania.shopper.util.urlParameterHelper
import com.velvania.shopper.util.urlWithUserLoginSafety
import com.velvania.shopper.util.Logger

import dagger.hilt.android.AndroidEntryPoint

import es.dmoral.toasty.Toasty
import java.util.ArrayList

import javax.inject.Inject

import kotlinx.coroutines.launch

@AndroidEntryPoint
class BasketFragment : Hilt_BasketFragment(),
    HopiSelectCampaignFragmentDelegate,
    AddFavoriteCallback,
    ProductDetailCallback,
    BasketAdapter.BasketClickListener,
    BasketRecyclerViewListener,
    AddToCart,
    GetFavoritesCallback {

    //region Properties
    @Inject
    lateinit var mService: Service
    private var presenter: ProductDetailPresenter? = null
    private lateinit var binding: FragmentBasketBinding
    var isChangeBasket: Boolean = false
    private lateinit var viewModel: BasketFragmentViewModel
    private lateinit var adapter: BasketAdapter
    private var isCampaign: Boolean = false
    var utmSource: String = ""
    var utmMedium: String = ""
    var productid: String = ""
    private lateinit var favoritesPresenter: FavoritesPresenter
    @Inject
    lateinit var platformService: PlatformService
    private var hopiSelectedCampaign: HopiDataModel.Campaign? = null
    private val addToCartDelegate: AddToCart = AddToCartImpl()
    /**
     * Zero means no campaign product is set; the campaign dialog is skipped while it stays zero.
     */
    private var campaignProductId: Int = 0
    //endregion Properties

    //region Companion
    companion object {
        fun newInstance(): BasketFragment {
            return BasketFragment()
        }
    }
    //endregion Companion

    //region Events
    private fun addToBasket(item: ProductItem, position: Int) {
        // The callback opens the variant chooser as a first selection for the same row.
        addToBasket(item, position) { product -> openVariant(true, product, position) }
    }

    override fun loadProductFailed(message: String) {
    }
    //endregion Events

    //region Overrides
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model is returned after a configuration
        // change.
        viewModel = ViewModelProvider(this)[BasketFragmentViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment's container attaches the returned view.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_basket, container, false)
        AnalyticsFunctions.screen("sepet")
        AnalyticsFunctions.relatedCustomEvent("Basket Page")
        presenter = ProductDetailPresenter(this, baseRepository, mService)
        SegmentifyDelegateManager.basketSegmentifyDelegate?.segmentifyBasketPageAnalytic(CustomerValues.customerId, currencyFixTL(CustomerValues.appCurrency), CustomerValues.appLanguage.uppercase())
        // This sets the soft input mode on the whole activity window, and it stays set after
        // leaving this screen.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        favoritesPresenter = FavoritesPresenter(this, baseRepository, mService)

        setViews()
        setListeners()
        setRxListeners()
        setObservers()
        run()

        // adapter is lateinit and must already be assigned by the setup calls above; reading it
        // earlier throws.
        adapter.setTypeArrParser(::typeArrParser)
        getAllFavoritesFromLocalDb()

        binding.loginButton.setBackgroundColor(ColorsAndBackgrounds.appMainColor)

        // The add-to-cart delegate needs the presenter and adapter, so this runs only after both
        // exist.
        setup(binding.root.context, presenter, layoutInflater, adapter)
        addToComposite(rxSelectedVariantListener())
        return setChildFragmentView(binding.root)
    }

    /**
     * Each time the fragment is shown again, it is marked as a campaign reload and the basket is
     * fetched again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger.i("onHiddenChanged : $hidden")
        if (!hidden){
            isCampaign = true
            run()
        }
    }

    override fun onResume() {
        super.onResume()
        view?.invalidate()
        view?.requestLayout()
    }

    override fun reloadIfNeedAfterComingFromPauseState() {
        super.reloadIfNeedAfterComingFromPauseState()
        run()
    }

    inner class MyWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

            binding.frameLayout.visibility = View.VISIBLE
            Logger.i("Should Override Çalıştı : $url")

            // Every URL is intercepted and this always returns true, so the WebView never
            // navigates by itself. Order URLs open in BuyWebviewActivity; any other URL goes to
            // shouldOverrideUrlLoadingAction.
            if (url.contains("/order")) {

                // The URL is built in a fixed order: login safety first, then the utm pair is
                // appended after whatever urlParameterHelper returns, then the cart parameters are
                // added last.
                var sAddRequestURL = urlWithUserLoginSafety(url)

                sAddRequestURL = urlParameterHelper(sAddRequestURL) + "utm_source=$utmSource&utm_medium=$utmMedium"
                sAddRequestURL = sAddRequestURL.addCartAdditionalParameters()

                val intent = Intent(context, BuyWebviewActivity::class.java)
                intent.putExtra("url", sAddRequestURL)
                startActivity(intent)
            } else {
                // Launched in lifecycleScope, so the action is cancelled if the fragment is
                // destroyed first.
                lifecycleScope.launch() {
                    shouldOverrideUrlLoadingAction(this@BasketFragment, url)
                }
                return true
            }
            return true
        }
    }

    override fun onClick(view: View) {
        loadData()
    }

    override fun onClick(
        item: GetCartResponseItem.DataBean.CampaignListBean,
        itemList: ArrayList<GetCartResponseItem.DataBean.ProductsBean>
    ) {
        if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.SupportDemo)) {
            // The campaign dialog is offered only in the SupportDemo app, for a selected campaign,
            // and only once a campaign product id is set.
            if (item.selected == true && campaignProductId != 0) {
                activity?.supportFragmentManager?.addFragment(
                    AddBasketDialogFragment.newInstance(campaignProductId.toString(), this),
                    "AddBasketDialogFragment")
            }
        }
    }

    override fun openWebview(url: String) {
        binding.webView.loadUrl(url)
    }

    override fun showProgress() {
        showLoading()
    }

    override fun showProgressWithContent() {
        showLoadingWithVisibleContent()
    }
    //endregion Overrides

    //region Hopi
    override fun onHopiTokenTimeOut() {
        // The selection is cleared on token expiry so a stale Hopi campaign is not reused.
        this.hopiSelectedCampaign = null
        this.activity?.onBackPressed()
        // The toast is shown only while a context is available.
        this.context?.let { Toasty.warning(it, "Hopi oturum süreniz doldu. Lütfen giriş yapmak için butona tıklayın.").show() }
    }

    override fun succeedHopiCampaignSelection(message: String, campaign: HopiDataModel.Campaign?) {
        this.hopiSelectedCampaign = campaign
        this.activity?.onBackPressed()
        this.context?.let { Toasty.success(it, message).show() }
        // The basket is reloaded so prices reflect the chosen campaign.
        loadData()
    }
    //endregion Hopi

    //region Favorite Presenter Events
    override fun removeFavoriteFailed(data: FavoriteData, message: String) {
        Logger.e("remove Favorite Failed")
    }

    override fun removeFavoriteSuccess(
        data: FavoriteData,
        message: String,
        item: ProductItem
    ) {
        Logger.i("remove Favorite Success")
    }

    private inner class WebAppInterface(var mContext: Context) {

        /** Called from the web page when the cart count changes */
        @JavascriptInterface
        fun changedCartCount(cartCount:Double){
            Logger.i("cart count değişti  = $cartCount")
            RxBus.publish(Events.CartCountChanged(CartCountChangeData(cartCount, false)))
        }
    }


    /**
     * These AddToCart members all forward to addToCartDelegate, so its state is the state this
     * fragment exposes.
     */
    override var variantId: String?
        get() = addToCartDelegate.variantId
        set(value) {
            addToCartDelegate.variantId = value
        }

    override var variantName: String?
        get() = addToCartDelegate.variantName
        set(value) {
            addToCartDelegate.variantName = value
        }

    override var variantTypeId: String?
        get() = addToCartDelegate.variantTypeId
        set(value) {
            addToCartDelegate.variantTypeId = value
        }

    override var selectedVariantList: ArrayList<AddToCartImpl.SelectedVariantBasket>
        get() = addToCartDelegate.selectedVariantList
        set(value) {
            addToCartDelegate.selectedVariantList = value
        }

    override fun openVariant(isFirst: Boolean, item: ProductItem, position: Int) {
        addToCartDelegate.openVariant(isFirst, item, position)
    }

    override var selectVariantAdapter: VariantAdapter?
        get() = addToCartDelegate.selectVariantAdapter
        set(value) {
            addToCartDelegate.selectVariantAdapter = value
        }

    override fun setDefaultValue(size: Int) {
        addToCartDelegate.setDefaultValue(size)
    }

    override fun setup(context: Context, presenter: ProductDetailPresenter?, inflate: LayoutInflater, adapter: BasketAdapter) {
        addToCartDelegate.setup(context, presenter, inflate, adapter)
    }
}
