/*
 * Runs the shopping-cart screen. It turns cart responses from two view models into a list of typed
 * rows, price totals, free-shipping banners and checkout controls, and sends row actions back as
 * events. Count changes, removals, coupons, campaigns, gift notes and personalization go out
 * through basketVM.onEvent. The effect collectors started in observer() then either reload the
 * cart through loadData or show an error, and each new cart state from stateObserver ends in Run,
 * which rebuilds rows and totals. The adapter's baseItems list is shared mutable state: Run and
 * the coupon, coupon-rain and widget helpers insert and remove rows by type string, so row
 * positions depend on the order of those calls. Checkout passes through a customer login, then an
 * address screen, an in-app webview or a custom tab.
 */
package com.velvania.shopper.app_modules.basket

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.login.LoginManager
import com.firetrap.permissionhelper.action.OnDenyAction
import com.firetrap.permissionhelper.action.OnGrantAction
import com.firetrap.permissionhelper.helper.PermissionHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velvania.anlytics.PreviousPage
import com.velvania.anlytics.model.AddToCartAnalyticData
import com.velvania.anlytics.model.ItemData
import com.velvania.anlytics.model.StartCheckOutAnalyticData
import com.velvania.anlytics.model.ViewCartAnalyticData
import com.velvania.insider.model.InsiderProductAnalyticData
import com.velvania.model.CommonPageItem
import com.velvania.model.PersonalizationItem
import com.velvania.model.ProductImageItem
import com.velvania.model.ProductItem
import com.velvania.model.Translation
import com.velvania.model.data.AddCartData
import com.velvania.model.data.CartCountChangeData
import com.velvania.model.data.Data
import com.velvania.model.data.FavoriteData
import com.velvania.model.data.HopiDataModel
import com.velvania.model.data.KuponYagmuru
import com.velvania.model.data.ProductDetailFilterItem
import com.velvania.model.data.ProductDetailShowcaseModel
import com.velvania.model.response.GetCartResponseItem
import com.velvania.segmentify.SegmentifyDelegateManager
import com.velvania.segmentify.delegates.BasketSegmentifyDelegate
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.analytic.insider.InsiderAnalyticFunctions
import com.velvania.shopper.app_modules.add_to_cart.AddToCart
import com.velvania.shopper.app_modules.add_to_cart.AddToCartImpl
import com.velvania.shopper.app_modules.address.AddressDetailFragment
import com.velvania.shopper.app_modules.address.AddressListFragment
import com.velvania.shopper.app_modules.base.BaseFragment
import com.velvania.shopper.app_modules.favorite.AddFavoriteCallback
import com.velvania.shopper.app_modules.favorite.AddFavoriteRepository
import com.velvania.shopper.app_modules.favorite.FavoritesPresenter
import com.velvania.shopper.app_modules.favorite.GetFavoritesCallback
import com.velvania.shopper.app_modules.hopi.HopiSelectCampaignFragment
import com.velvania.shopper.app_modules.hopi.HopiSelectCampaignFragmentDelegate
import com.velvania.shopper.app_modules.product_detail.PersonalizationAdapter
import com.velvania.shopper.app_modules.product_detail.PersonalizationRepository
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.product_detail.ProductDetailCallback
import com.velvania.shopper.app_modules.product_detail.ProductDetailPresenter
import com.velvania.shopper.app_modules.product_detail.adapter.VariantAdapter
import com.velvania.shopper.app_modules.purchase.BuyWebviewActivity
import com.velvania.shopper.custom_views.CustomDialog
import com.velvania.shopper.databinding.FragmentBasketBinding
import com.velvania.shopper.main.MainActivity
import com.velvania.shopper.model.IndexItem
import com.velvania.shopper.model.extension.toProductItemData
import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Helper
import com.velvania.shopper.util.IntentHelper
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.PathHelper
import com.velvania.shopper.util.Share
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.addVat
import com.velvania.shopper.util.collectIn
import com.velvania.shopper.util.currencyFixTL
import com.velvania.shopper.util.currencyTRYtoTL
import com.velvania.shopper.util.decimalFormatWithZero
import com.velvania.shopper.util.extensions.setBackgroundTint
import com.velvania.shopper.util.freeShipping
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.getLocaleValue
import com.velvania.shopper.util.getLocaleValueWithDefault
import com.velvania.shopper.util.isNetworkOrOtherErrorMessage
import com.velvania.shopper.util.productDecimalFormat
import com.velvania.shopper.util.setPriceText
import com.velvania.shopper.util.toArrayList
import com.velvania.shopper.util.toFixedWithFormat
import com.velvania.shopper.util.urlParameterHelper
import com.velvania.shopper.util.urlWithUserLoginSafety
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Hilt-injected fragment that is also the callback target for the favorites and product-detail
 * presenters, the hopi campaign screen, the delete suggestion sheet and the basket rows. Its
 * AddToCart members are delegated to one AddToCartImpl instance created together with the
 * fragment.
 */
@AndroidEntryPoint
class BasketFragment @Inject constructor() : Hilt_BasketFragment(), HopiSelectCampaignFragmentDelegate,
        AddFavoriteCallback, ProductDetailCallback, BasketAdapter.BasketClickListener,
        BasketRecyclerViewListener, AddToCart by AddToCartImpl(), GetFavoritesCallback,
        DeleteBasketItemSuggestionFragment.Delegate {
    /**
     * Set in onCreateView; reading it before that throws UninitializedPropertyAccessException,
     * because it is lateinit.
     */
    private lateinit var binding: FragmentBasketBinding

    /**
     * Created in onCreate through ViewModelProvider, so it is scoped to this fragment. It provides
     * favoriteList, lastViewedProducts, removeAll and removeAllResponse, while basketVM carries
     * the event and effect flows.
     */
    private lateinit var viewModel: BasketFragmentViewModel
    /**
     * Receives the BasketContract.BasketEvent values this fragment sends. Its state and effect
     * flows are collected by stateObserver and the other collectors that observer() starts, all
     * bound to viewLifecycleOwner.
     */
    private val basketVM: BasketViewModel by viewModels()

    /**
     * Showcases shown in the segmentify_widget row. The segmentify callback clears the list and
     * refills it, while the Insider callback only appends to it while it holds fewer than two
     * entries.
     */
    private var showcaseList: ArrayList<ProductDetailShowcaseModel>? = null
    /**
     * Last cart response handed to Run, after setPersonalizationPrice recomputed its
     * personalization total. freeShipping, the removal analytics, the checkout click and the
     * add-to-favorite path all read this copy.
     */
    private var cartResponseData: GetCartResponseItem? = null
    /**
     * Total used by the free-shipping banner text. freeShipping sets it to the general price minus
     * cargo when cargo is displayed, and the RemoveBasketItem branch sets it from the adapter's
     * products.
     */
    private var currentTotalPrice: Double = 0.0

    /**
     * Created in onCreateView with this fragment as its callback target.
     */
    internal lateinit var favoritesPresenter: FavoritesPresenter

    /**
     * Progress indicator inside the personalization bottom sheet. It is shown while an image
     * upload runs and hidden when the upload flow emits.
     */
    internal var progressBar: ProgressBar? = null
    /**
     * Created in onCreateView with this fragment as its ProductDetailCallback. addToCartService
     * sends the personalization payload through it, and it is also handed to setup.
     */
    private var presenter: ProductDetailPresenter? = null
    /**
     * Personalization fields of the cart line whose sheet is open; setVariablesDefault resets this
     * to null.
     */
    internal var personalizationData: List<PersonalizationItem>? = null
    /**
     * Rebuilt each time a sheet with fields opens; addToCartService reads its
     * personalizationJSONArray.
     */
    internal var personalizationAdapter: PersonalizationAdapter? = null
    /**
     * Id of the cart line whose personalization sheet is open. The add-to-cart call and the image
     * upload in onActivityResult both use it.
     */
    private var productId: String? = null
    /**
     * The sheet currently or last shown; addToCartSuccess dismisses it.
     */
    private var personalizationDialog: BottomSheetDialog? = null
    /**
     * Cart line being personalized. It supplies the form id, variant, count and cart index to
     * addToCartService.
     */
    private var mData: GetCartResponseItem.DataBean.ProductsBean? = null

    @Inject
    lateinit var mService: Service

    @Inject
    lateinit var platformService: PlatformService

    /**
     * The same list instance is handed to the adapter below, so favoriteListReady and
     * getAllFavoritesFromLocalDb change it in place with clear and addAll rather than replacing
     * it.
     */
    private var favoriteItem: ArrayList<ProductItem> = ArrayList()
    /**
     * Built while the fragment is being constructed, so favoriteItem must stay declared above this
     * field. Otherwise the adapter would receive null. The row callbacks open the variant chooser,
     * add through the delegated AddToCart, or open the product page.
     */
    private var adapter: BasketAdapter = BasketAdapter(
            favoriteItem,
            InitConstants.basketItems,
            this,
            {isFirst, item, position -> openVariant(isFirst, item, position)},
            {item, position -> addToBasket(item, position)},
            {item -> openProductDetail(item)})
    /**
     * Code sent by couponCodeService. An empty string is sent when the favor coupon is tapped with
     * a coupon already priced, or when the dialog returns no code. It is also cleared after a
     * successful removeAll.
     */
    private var CouponCode = ""

    /**
     * Set when the in-app webview URL step fails. The next CustomerLoginSuccess then opens the
     * redirect in a custom tab and clears the flag.
     */
    private var openOutWeb = false

    /**
     * Holds the id of the cart line last opened on the product page.
     */
    private var onRestartProductId = ""


    /**
     * Request code for the hopi connect activity; onActivityResult matches it to read the returned
     * access token.
     */
    private val HopiRequestCode = 1001

    /**
     * Lazy because the injected members are set only once the fragment is attached. Built as the
     * app's component builds it (from the platform service), with the injected base repository's
     * members.
     */
    private val personalizationRepository by lazy {
        PersonalizationRepository(platformService = platformService).apply {
            posgrestLogRepository = baseRepository.posgrestLogRepository
            apiProvider = baseRepository.apiProvider
            appContext = baseRepository.appContext
        }
    }

    /**
     * Request code handed to the permission helper for the storage permission. The flow continues
     * in onGrantAction, not in onActivityResult.
     */
    private val requestReadExternal = 973
    /**
     * Matched in onActivityResult to handle the image picked from the gallery.
     */
    private val pickImageRequestCode = 992


    /**
     * Indexes, within the filtered personalization list, of the image_upload fields. Entries are
     * appended each time a sheet with fields opens.
     */
    internal val selectedImagePositionList = arrayListOf<Int>()
    /**
     * The field whose image is being picked; it is set before the storage permission is requested.
     */
    internal var selectedImageUploadPersonalization: PersonalizationItem? = null


    /**
     * Address count from the latest addressUIData emission, 0 until the first one arrives.
     * customerLoginObserver uses it to choose between the address list and the new-address screen.
     * A null value is treated like a non-zero count there.
     */
    private var addressCount: Int? = 0
    /**
     * Campaign chosen on the hopi campaign screen. Run shows the change/remove layout only when
     * the customer is signed in and this is non-null; otherwise Run clears it.
     */
    private var hopiSelectedCampaign: HopiDataModel.Campaign? = null

    /**
     * Set after a successful item removal. From then on, Run sends an empty OM.pb value instead of
     * the customer code.
     */
    private var isChangeBasket = false
    /**
     * Lets Run open AddBasketDialogFragment for a selected campaign only once. onHiddenChanged
     * sets it back to true when the screen is shown again.
     */
    private var isCampaign = true

    /**
     * Holds the builder of the last storage permission request.
     */
    private var permissionRequest: PermissionHelper.PermissionBuilder? = null

    /**
     * When true, a successful coupon response also shows an "applied" toast. It is internal, so
     * other code in the module can set it.
     */
    internal var fromCouponGame: Boolean = false

    /**
     * Read once when the fragment is created. customerLoginObserver prefers the Sendheap values
     * below when they are non-blank, while the webview /order path uses only these two.
     */
    private var utmSource: String = Share.getString("utm_source", "")
    private var utmMedium: String = Share.getString("utm_medium", "")

    /**
     * Read once at construction; these take priority over utmSource and utmMedium in the checkout
     * redirect URL. The campaign value falls back to empty when it is blank.
     */
    private val utmSourceSendHeap = Share.getString("utm_sourceSendheap", "")
    private val utmMediumSendheap = Share.getString("utm_mediumSendheap", "")
    private val utmCampaignSendHeap = Share.getString("utm_campaignSendheap", "")

    /**
     * Guards loadSegmentifyProductList so the widgets are requested only once. It becomes true
     * only when the callback returns showcases, and runAsLoggedOut resets it so the request
     * repeats.
     */
    private var isSegmentiftyLoadedBefore = false

    /**
     * Passed to Run as product_id for each cart state. "" takes the full path, which sets the
     * layout manager and adapter and sends view-cart analytics; an id set by a count change, a
     * note or a removal takes the lighter path.
     */
    private var productid: String = ""

    /**
     * Denial is ignored: no message is shown and the gallery does not open.
     */
    private val onDenyAction: OnDenyAction = object : OnDenyAction() {
        override fun call(requestCode: Int, canAskAgain: Boolean) {
        }
    }
    /**
     * Once READ_EXTERNAL_STORAGE is granted, the gallery chooser opens for the field stored in
     * selectedImageUploadPersonalization.
     */
    private val onGrantAction: OnGrantAction = OnGrantAction {
        Logger.i("read_external_storage yetki verildi.")

        pickImageFromGallery()
    }

    companion object {
        /**
         * Plain construction; Hilt injects the members when the fragment is attached.
         */
        fun newInstance(): BasketFragment {
            return BasketFragment()
        }

        /**
         * Handles the RemoveItems effects that removeItemsObserver does not match itself, namely
         * success and error, for the given fragment. Any other effect falls into the empty else
         * branch.
         */
        private fun handleRemoveItemsEffect(fragment: BasketFragment, effect: BasketContract.RemoveItemsEffect) {
            when (effect) {
                is BasketContract.RemoveItemsEffect.RemoveItemsSuccess -> {
                    val addToCardResponseItem = effect.addToCardResponseItem
                    // First text of the first API message, or empty; it is only logged, when
                    // success is false.
                    val message = effect.addToCardResponseItem.message?.getOrNull(0)?.text?.get(0).orEmpty()

                    if (addToCardResponseItem.success) {
                        // The server's record count is published at once, so the cart badges
                        // update before the reload finishes.
                        val totalRecordCount = addToCardResponseItem.data?.totalRecordCount ?: 0.0
                        RxBus.publish(Events.CartCountChanged(CartCountChangeData(totalRecordCount, false)))

                        // isChangeBasket and productid are set before loadData. That way the Run
                        // triggered by the new state takes the non-full path and sends the changed
                        // OM.pb value.
                        fragment.isChangeBasket = true
                        fragment.productid = effect.productId
                        fragment.loadData()
                        // The removal is reported to Insider with the effect's product id; the
                        // block below can report it again under the line's id, or report a cleared
                        // cart instead.
                        InsiderAnalyticFunctions.itemRemovedFromCart(effect.productId)

                        // loadData only queues a reload, so cartResponseData still holds the cart
                        // from before the removal. The removed line can therefore be found by
                        // cart_index, and its count sent to analytics.
                        val cartResponse = fragment.cartResponseData
                        cartResponse?.data?.products?.let { products ->
                            val bean = products.find {
                                it.cart_index == effect.cartIndex
                            }

                            bean?.let {
                                Logger.i("Analitik veri silinen ürün: ${it.title}, variantName: ${it.variant_name}, adet: ${it.count}")
                                fragment.analyticRemoveToCart(it, it.count)
                                val dataBean = fragment.cartResponseData?.data ?: null
                                val productList = dataBean?.products ?: null
                                // A pre-removal cart with exactly one product line means the cart
                                // is now empty, so cartCleared is reported instead of a
                                // single-item removal.
                                if (dataBean != null && productList != null && productList.count() == 1) {
                                    InsiderAnalyticFunctions.cartCleared()
                                } else {
                                    it.id?.let { id ->
                                        InsiderAnalyticFunctions.itemRemovedFromCart(
                                            id
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        // success false: the message is logged, a connection toast is shown and
                        // the loading state ends without a reload.
                        Logger.e("sepetten ürün silme false = $message")

                        fragment.activity?.let { activity ->
                            Toast.makeText(
                                activity,
                                fragment.getString(R.string.check_connection_try_again),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        fragment.hideLoading()
                    }
                }
                is BasketContract.RemoveItemsEffect.RemoveItemsError -> {
                    // Transport error: loading ends and an order error toast is shown; the cart is
                    // not reloaded.
                    Logger.e("sepetten ürün silme empty : ${effect.message}")
                    fragment.hideLoading()
                    fragment.activity?.let {
                        Toast.makeText(
                            it,
                            fragment.getString(R.string.order_error_message),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Product offered by the active campaign, or 0 when there is none. Run sets it first, and the
     * two AddBasketDialogFragment paths read it.
     */
    private var campaignProductId = 0
    /**
     * Applies one cart response to the screen. It stores the response, refreshes the free-shipping
     * banner and feeds the products to the cart_items row. It then renders either the non-empty
     * cart (coupon rows, campaigns, totals, row listeners, hopi) or the empty state, and finally
     * sends widget and analytics data.
     */
    private fun Run(item: GetCartResponseItem?, product_id: String) {
        campaignProductId = item?.data?.campaign_product_id ?: 0
        // This runs before freeShipping, because freeShipping reads cartResponseData rather than
        // item.
        cartResponseData = setPersonalizationPrice(item)

        val freeShippingLimit: String = InitConstants.freeShippingLimit
        if (freeShippingLimit.isNotEmpty()) {
            freeShipping()
        }

        // Example: the Run that stateObserver starts after a plain reload with productid "" lands
        // here. The coupon path passes "coupon" and the campaign error path "campaign"; both skip
        // the layout manager, adapter and view-cart analytics.
        if ("" == product_id) {
            item?.data?.products?.let { products ->
                AnalyticsFunctions.viewCart(
                    ViewCartAnalyticData(
                        totalItemPrice = item.data?.price_general ?: 0.0,
                        currency = item.data?.target_currency ?: "TL",
                        products = products
                    )
                )
            }

            binding.recyclerView.setHasFixedSize(true)
            context?.let { binding.recyclerView.setLayoutManager(LinearLayoutManager(it)) }

            // Only the options of the existing cart_items row are replaced. A null item leaves an
            // empty list, so the row shows no products.
            val item1 = adapter.baseItems.find { it.type == "cart_items" }
            item1?.options = item?.data?.products?.toArrayList() ?: arrayListOf<GetCartResponseItem.DataBean.ProductsBean>()
            adapter.item = item?.data
            binding.recyclerView.setAdapter(adapter)

            setLastViewedProducts()
        } else {
            val item1 = adapter.baseItems.find { it.type == "cart_items" }
            item1?.options = item?.data?.products?.toArrayList() ?: arrayListOf<GetCartResponseItem.DataBean.ProductsBean>()
            adapter.item = item?.data
            setLastViewedProducts()
        }

        // A null count is treated as 0.0 and takes the empty-cart branch.
        val cartCount = item?.data?.cart_total_count ?: 0.0
        if (cartCount != 0.0) {
            var isAddFavorCoupon = false

            // The row is added only when none exists; setupCouponRain also adds nothing while the
            // feature is disabled.
            if (adapter.baseItems.find { it.type == "kupon_yagmuru" } == null) {
                setupCouponRain()
            }

            // != false keeps the favor row when the flag is true or null. The row is inserted at
            // index 1, right after whatever already sits at index 0, such as the coupon rain row.
            if (item?.data?.is_favor_coupon_active != false) {
                val favorCouponItem = InitConstants.basketItems.find { it.type == "coupon_favor" }
                if (favorCouponItem != null) {
                    if (adapter.baseItems.find { it.type == "coupon_favor" } == null) {
                        adapter.baseItems.add(1, favorCouponItem)
                        isAddFavorCoupon = true
                    }
                }
            } else {
                removeCartItemByType("coupon_favor")
            }

            // The discount row goes to the index it holds in InitConstants.basketItems, plus one
            // when the favor row was just inserted. Example: template index 2 and a new favor row
            // give 3. If that index is past the end, add throws IndexOutOfBoundsException, so the
            // template index and then the list end are tried.
            if (item?.data?.is_discount_coupon_active == true) {
                InitConstants.basketItems.forEachIndexed { index, basketItem ->
                    if (basketItem.type == "discount_coupon") {
                        if (adapter.baseItems.find { it.type == "discount_coupon" } == null) {
                            // Shift by one when the favor coupon row was just inserted above
                            val _index = if (isAddFavorCoupon) {
                                index + 1
                            } else {
                                index
                            }

                            try {
                                adapter.baseItems.add(_index, basketItem)
                            } catch (e: Exception) {
                                try {
                                    adapter.baseItems.add(index, basketItem)
                                } catch (e: Exception) {
                                    adapter.baseItems.add(basketItem)
                                }
                            }
                        }
                    }
                }
            } else {
                removeCartItemByType("discount_coupon")
            }

            // Only for the ReisKuyumculuk and Eyyo app names: a selected campaign with a product
            // opens AddBasketDialogFragment.
            if (item?.data?.campaign_list?.isNullOrEmpty() == false) {
                if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.ReisKuyumculuk) || ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.Eyyo)) {
                    item?.data?.campaign_list?.forEach {
                        if (it?.selected == true) {
                            // isCampaign turns false right after the first dialog, so at most one
                            // dialog opens until onHiddenChanged re-arms it.
                            if (campaignProductId != 0 && isCampaign) {
                                val fm: FragmentManager? = activity?.supportFragmentManager
                                fm?.let { fragmentManager ->
                                    fragmentManager.addFragment(AddBasketDialogFragment.newInstance(campaignProductId.toString(), this), "AddBasketDialogFragment")
                                }

                                isCampaign = false
                            }
                        }
                    }
                }
            }

            if (item?.data?.campaign_list?.isNullOrEmpty() == false) {
                // With campaigns present and more than two items in the cart, the login/empty
                // container is hidden.
                if ((item?.data?.cart_total_count ?: 0.0) > 2) binding.needLoginOrEmptyContainer.visibility = View.GONE
            }

            // Each optional price row is shown only when its amount is positive; a null amount
            // counts as 0 and hides the row.
            binding.emptyCartLinearLayout.visibility = View.GONE
            binding.cargoLayout.visibility = if (item?.data?.display_cargo == true) View.VISIBLE else View.GONE
            binding.couponLayout.visibility = if ((item?.data?.price_coupon ?: 0.0) > 0) View.VISIBLE else View.GONE
            binding.campaignLayout.visibility = if ((item?.data?.price_campaign ?: 0.0) > 0) View.VISIBLE else View.GONE
            binding.personalizationLayout.visibility = if ((item?.data?.price_personalization ?: 0.0) > 0) View.VISIBLE else View.GONE
            binding.giftPriceLayout.visibility = if ((item?.data?.price_gift_package ?: 0.0) > 0) View.VISIBLE else View.GONE

            // isVisible is read right after it was set above, so prices are written only into the
            // rows just shown.
            if (binding.couponLayout.isVisible) binding.couponText.setPriceText(price = item?.data?.price_coupon ?: 0.0, targetCurrency = item?.data?.target_currency ?: "", displayVatText = false)
            if (binding.campaignLayout.isVisible) binding.campaignDiscount.setPriceText(price = item?.data?.price_campaign ?: 0.0, targetCurrency = item?.data?.target_currency ?: "", displayVatText = false)
            if (binding.personalizationLayout.isVisible) binding.pricePersonalization.setPriceText(price = item?.data?.price_personalization ?: 0.0, targetCurrency = item?.data?.target_currency ?: "", displayVatText = false)
            if (binding.giftPriceLayout.isVisible) binding.priceGiftPackage.setPriceText(price = item?.data?.price_gift_package ?: 0.0, targetCurrency = item?.data?.target_currency ?: "", displayVatText = false)

            // The count is published on every non-empty Run, so the cart badges follow the
            // server's total.
            RxBus.publish(Events.CartCountChanged(CartCountChangeData(cartCount = item?.data?.cart_total_count ?: 0.0, isAddCartProduct = false)))

            // Only a true is_buy_button_active makes the button clickable; false or null disables
            // it.
            binding.buyButton.setClickable(item?.data?.is_buy_button_active == true)

            binding.priceCart.setPriceText(price = item?.data?.price_cart ?: 0.0, targetCurrency = item?.data?.target_currency ?: "", displayVatText = false)
            binding.priceGeneral.setPriceText(price = item?.data?.price_general ?: 0.0, targetCurrency = item?.data?.target_currency ?: "", displayVatText = false)
            // A free cargo flag shows the free-shipping text in place of the cargo price.
            if (item?.data?.is_cargo_free == true) {
                binding.cargoPrice.setText(getString(R.string.free_shipping))
            } else {
                binding.cargoPrice.setPriceText(price = item?.data?.price_cargo ?: 0.0, targetCurrency = item?.data?.target_currency ?: "", displayVatText = false)
            }

            // The row listeners are reassigned on every non-empty Run; the adapter keeps only the
            // latest objects.
            adapter.changeCountListener = object : CartProductItemAdapter.ChangeCountListener {
                override fun onClick(item: GetCartResponseItem.DataBean.ProductsBean, newCount: Double) {
                    countService(item, newCount)
                }
            }

            // Opens a dialog for typing an exact quantity. The hint shows the current count,
            // formatted by productDecimalFormat, followed by the stock unit.
            adapter.inputProductCount = object : CartProductItemAdapter.InputProductCount {
                override fun onClick(item: GetCartResponseItem.DataBean.ProductsBean) {
                    val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                    builder.setTitle(getString(R.string.input_product_count_title, item.stock_unit))
                    val inflater = layoutInflater
                    val alertLayout = inflater.inflate(R.layout.alert_input_product_number, binding.baseRelativeLayout, false)
                    val editText = alertLayout.findViewById<EditText>(R.id.edit_text)
                    editText.hint = "${item.count.productDecimalFormat()} ${item.stock_unit}"
                    builder.setView(alertLayout)
                    builder.setPositiveButton(R.string.ok) { dialog, which ->
                        dialog.dismiss()
                        if (editText.text.isNotBlank()) {
                            try {
                                countService(item, editText.text.toString().toDouble())
                            } catch (ex: Exception) {
                                Toasty.warning(requireContext(), R.string.incorrect_format).show()
                                Logger.i("double parse edilemiyor.")
                            }
                        }
                    }

                    builder.show()

                    // Simulated tap so the edit text gets focus and the keyboard opens
                    Handler(Looper.getMainLooper()).postDelayed({
                        editText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0f, 0f, 0))
                        editText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0f, 0f, 0))
                    }, 100)
                }
            }

            // Removal goes through the suggestion sheet, which answers through
            // onDeleteItemDeleteOnly or onDeleteItemDeleteAndAddToFavorite. Missing ids fall back
            // to "", 0 and -1.
            adapter.cartItemRemoveClickListener = object : CartProductItemAdapter.customClickListener {
                override fun onClick(item: GetCartResponseItem.DataBean.ProductsBean) {
                    activity?.let {
                        DeleteBasketItemSuggestionFragment.newInstance(item.title ?: "", item.id ?: "", item.variant_id?.toIntOrNull() ?: 0, item.cart_index ?: -1).apply { delegate = this@BasketFragment }.show(
                            it.supportFragmentManager,
                            "DeleteBasketItemSuggestionFragment"
                        )
                    }
                }
            }

            // Opens the product page for this line, passing the cart index and count as extras so
            // the product page can tell it was opened for an existing cart line.
            adapter.cartItemClickListener = object : CartProductItemAdapter.customClickListener {
                override fun onClick(item: GetCartResponseItem.DataBean.ProductsBean) {
                    onRestartProductId = item.id ?: ""
                    activity?.let {
                        val intent = ProductDetailActivity.intentData(
                            context = it,
                            productId = item.id ?: "",
                            previousPage = PreviousPage.cart
                        )

                        // Personalization is handed over through IntentHelper under the
                        // personalization_data key rather than as an intent extra.
                        if (item.personalization != null) IntentHelper.addObjectForKey(item.personalization, "personalization_data")
                        intent?.putExtra("cart_index", item.cart_index)
                        intent?.putExtra("count", item.count)

                        intent?.let {
                            startActivity(it)
                            activity?.overridePendingTransition(R.anim.slide_in_right_medium, R.anim.nothing)
                        }
                    }
                }
            }

            // A tap on a campaign row sends its current selection to selectCampaignService.
            adapter.campaignClickListener = object : BasketAdapter.CampaignClickListener {
                override fun onClick(item: GetCartResponseItem.DataBean.CampaignListBean) {
                    selectCampaignService(item)
                }
            }

            // A positive price_coupon means a coupon is already applied, so an empty code is sent.
            // Otherwise the favor coupon code prefills the coupon dialog. The coupon rain state is
            // reset in both cases, but nothing at all happens when price_coupon is null.
            adapter.favorCouponClickListener = object : BasketAdapter.FavorCouponClickListener {
                override fun onClick(item: GetCartResponseItem.DataBean?) {
                    item?.let {
                        it.price_coupon?.let {
                            if (it.toDouble() > 0) {
                                CouponCode = ""
                                couponCodeService()
                            } else {
                                item.favor_coupon?.let {
                                    CouponCode = it
                                    showDiscountCouponDialog(getString(R.string.do_a_beauty), it)
                                }
                            }

                            resetCouponRain()
                        }
                    }
                }
            }

            adapter.giftAndOrderNoteListener = object : CartProductItemAdapter.GiftAndOrderNoteListener {
                override fun onClick(item: GetCartResponseItem.DataBean.ProductsBean, is_gift_selected: Boolean, gift_note: String, order_note: String) {
                    giftAndOrderNoteService(item, is_gift_selected, gift_note, order_note)
                }
            }

            // Opens a bottom sheet for this line's personalization. mData, productId and
            // personalizationData are set first, because addToCartService and the image upload
            // read them later.
            adapter.personalizationListener = object : CartProductItemAdapter.PersonalizationListener {
                override fun onClick(item: GetCartResponseItem.DataBean.ProductsBean) {
                    mData = item
                    productId = item.id
                    personalizationData = item.personalization

                    val view = LayoutInflater.from(context).inflate(R.layout.personalization_bottom_sheet_dialog, null)
                    progressBar = view.findViewById(R.id.progress_bar)
                    val savePersonalization = view.findViewById<TextView>(R.id.save_personalization)
                    val personalizationTitle = view.findViewById<TextView>(R.id.personalization_title_text_view)
                    personalizationTitle.setTextColor(ColorsAndBackgrounds.appMainColor)
                    val personalizationRV = view.findViewById<RecyclerView>(R.id.personalization_recyclerview)

                    context?.let { personalizationDialog = BottomSheetDialog(it) }
                    personalizationDialog?.setContentView(view)
                    personalizationDialog?.show()
                    savePersonalization.setOnClickListener {
                        // Saving is allowed only when PersonalizationAdapter.isAllOptionsOk()
                        // returns true; otherwise a warning toast is shown and nothing is sent.
                        if (PersonalizationAdapter.isAllOptionsOk())
                            addToCartService()
                        else
                            context?.let { ctx ->
                                Toasty.warning(ctx, ctx.getString(R.string.required_field_cannot_be_empty), Toasty.LENGTH_SHORT).show()
                            }
                    }
                    // A line without personalization shows the sheet with an empty list and no
                    // adapter.
                    if (personalizationData != null) {
                        val list: ArrayList<PersonalizationItem> = arrayListOf()
                        personalizationData?.forEach {
                            // Only these six field types are shown; any other type in the data is
                            // left out of the sheet.
                            if (it.type == "input type=\"text\"" || it.type == "textarea" || it.type == "select" || it.type == "text" || it.type == "image_upload" || it.type == "input type=\"checkbox\"")
                                list.add(it)
                        }
                        // Positions are taken from the filtered list, so they match the rows of
                        // the sheet.
                        list.forEachIndexed { index, personalizationItem ->
                            if (personalizationItem.type == "image_upload")
                                selectedImagePositionList.add(index)
                        }
                        // The adapter's upload callback calls personalizationImageUploadClicked
                        // directly, so the storage permission is requested from the sheet.
                        personalizationAdapter = PersonalizationAdapter(list, this@BasketFragment::personalizationImageUploadClicked)

                        personalizationRV.setHasFixedSize(true)
                        personalizationRV.setNestedScrollingEnabled(false)
                        personalizationRV.setLayoutManager(LinearLayoutManager(this@BasketFragment.context))
                        personalizationRV.setAdapter(personalizationAdapter)
                    }
                }

            }

            // The cart row's own upload button takes the same path as the sheet's; pId is not
            // used.
            adapter.personalizationImageUploadListener = object : CartProductItemAdapter.PersonalizationImageUploadListener {
                override fun onClick(item: PersonalizationItem, pId: String?, position: Int) {
                    personalizationImageUploadClicked(item, position)
                }
            }

            // Opens the coupon dialog prefilled with the tapped discount code.
            adapter.discountCouponClickListener = { couponCode ->
                showDiscountCouponDialog(getString(R.string.do_a_beauty), couponCode)
            }

            // The hopi block is shown only when status is 1. The signed-in details appear only
            // when the customer is signed in and a campaign was chosen in this fragment; otherwise
            // the chosen campaign is cleared and the sign-in row is shown.
            val hopi = item?.data?.hopi
            if (hopi != null && hopi.status == 1) {
                binding.hopiLayout.visibility = View.VISIBLE

                if (hopi.customer?.signedIn == 1 && hopiSelectedCampaign != null) {
                    binding.hopiSigninLayout.visibility = View.GONE
                    binding.hopiChangeOrRemoveLayout.visibility = View.VISIBLE
                    // A blank or missing campaign name shows the "continue without campaign
                    // selection" text.
                    binding.hopiCampaignName.text = if (hopi.customer?.campaignName.isNullOrBlank()) getString(R.string.hopi_continue_without_campaign_selection) else hopi.customer?.campaignName

                    // The coin amount and benefit rows each appear only for positive values, with
                    // " TL" appended to the formatted number.
                    if ((hopi.customer?.coinAmount ?: 0.0) > 0) {
                        binding.hopiCoinAmountLayout.visibility = View.VISIBLE
                        val coinAmountStr = hopi.customer?.coinAmount?.decimalFormatWithZero() + " TL"
                        binding.hopiCoinAmount.text = coinAmountStr
                    } else {
                        binding.hopiCoinAmountLayout.visibility = View.GONE
                    }

                    if ((hopi.customer?.coinBenefitTotal ?: 0.0) > 0) {
                        binding.hopiCoinBenefitTotalLayout.visibility = View.VISIBLE
                        val coinBenefitTotalsStr = hopi.customer?.coinBenefitTotal?.decimalFormatWithZero() + " TL"
                        binding.hopiCoinBenefitTotal.text = coinBenefitTotalsStr
                    } else {
                        binding.hopiCoinBenefitTotalLayout.visibility = View.GONE
                    }
                } else {
                    hopiSelectedCampaign = null
                    binding.hopiSigninLayout.visibility = View.VISIBLE
                    binding.hopiChangeOrRemoveLayout.visibility = View.GONE
                    binding.hopiCoinAmountLayout.visibility = View.GONE
                    binding.hopiCoinBenefitTotalLayout.visibility = View.GONE
                }
            } else {
                binding.hopiCoinAmountLayout.visibility = View.GONE
                binding.hopiCoinBenefitTotalLayout.visibility = View.GONE
                binding.hopiLayout.visibility = View.GONE
            }

            binding.main.visibility = View.VISIBLE
            binding.bottomLinear.visibility = View.VISIBLE

            // The "empty cart" action appears only when there is more than one product line.
            cartResponseData?.data?.products?.let { products ->
                if (products.size > 1) {
                    binding.emptyCart.setTextColor(ColorsAndBackgrounds.actionBarButtonColor)
                    binding.emptyCart.visibility = View.VISIBLE
                } else {
                    binding.emptyCart.visibility = View.GONE
                }
            }

            binding.apply {
                emptyCart.setOnClickListener {
                    // the shop empties the cart at once; removeAllResponse's observer reloads the basket
                    viewModel.removeAll(CustomerValues.customerId.toIntOrNull() ?: 0)
                }
            }
        } else {
            // Empty cart: count 0 is published, the bottom bar is hidden and the buy button
            // disabled. The three coupon rows are removed so the next non-empty Run can insert
            // them fresh.
            RxBus.publish(Events.CartCountChanged(CartCountChangeData(cartCount = 0.0, isAddCartProduct = false)))

            binding.main.visibility = View.VISIBLE
            binding.bottomLinear.visibility = View.GONE
            binding.emptyCartLinearLayout.visibility = View.VISIBLE
            binding.emptyCartImageView.setColorFilter(ColorsAndBackgrounds.appMainColor)
            binding.emptyButtonActionHome.setBackgroundTint(ColorsAndBackgrounds.appMainColor)
            binding.hopiLayout.visibility = View.GONE
            binding.buyButton.setClickable(false)
            binding.emptyCart.visibility = View.GONE
            removeCartItemByType("coupon_favor")
            removeCartItemByType("kupon_yagmuru")
            removeCartItemByType("discount_coupon")
        }

        // Ends the loading state for both the empty and non-empty branches.
        hideLoading()

        // When there are products, widgets go to recyclerViewWidget; otherwise they go to
        // recyclerViewWidget2. After one successful load, loadSegmentifyProductList does nothing.
        if (CustomerValues.segmentifyBasketPageWidgetEnabled) {
            val productList = item?.data?.products?.map { product ->
                product.toProductItemData()
            } ?: arrayListOf()
            // Segmentify sepet sayfai ozel urun listesi
            if (!productList.isEmpty()) {
                loadSegmentifyProductList(productList, binding.recyclerViewWidget)
            } else {
                loadSegmentifyProductList(productList, binding.recyclerViewWidget2)
            }

            Log.d("TAG", "Run: $productList")
        }

        // One map is reused: each product overwrites the same keys and triggers its own event.
        // OM.pu carries the number of product lines, and OM.ppr carries the VAT-inclusive price
        // with two decimals.
        val customBasketEventMap = hashMapOf<String, String>()
        item?.data?.products?.forEach { product ->
            customBasketEventMap["OM.pbid"] = product.id ?: ""
            if (isChangeBasket) customBasketEventMap["OM.pb"] = ""
            else customBasketEventMap["OM.pb"] = item.data?.customer_code.toString()
            customBasketEventMap["OM.pu"] = item.data?.products?.size.toString()
            customBasketEventMap["OM.ppr"] = product.price_sell?.let { it.addVat(vat = product.vat ?: 0).toFixedWithFormat(2) }.toString()
            AnalyticsFunctions.relatedCustomBasketEvent(customBasketEventMap)
        }

        // Each line is sent with quantity 1.0 and its VAT-inclusive unit price; a missing
        // price_sell gives 0.0.
        val insiderProductList = arrayListOf<InsiderProductAnalyticData>()
        item?.data?.products?.forEach { product ->
            insiderProductList.add(
                InsiderProductAnalyticData(
                    productID = product.id ?: "",
                    name = product.title ?: "",
                    taxonomy = "Key is not supported",
                    imageURL = product.image?.small ?: "",
                    price = product.price_sell?.let { it.addVat(vat = product.vat ?: 0).toFixedWithFormat(2) } ?: 0.0,
                    currency = product.target_currency ?: "",
                    quantity = 1.0
                )
            )
        }

        // A missing cargo price is sent as 0.0.
        val deliveryFee = item?.data?.price_cargo ?: 0.0

        // cartResponseData was set from item at the top of Run, so this is the same response's
        // price_general, fixed to two decimals.
        val subtotal = (cartResponseData?.data?.price_general?.toFixedWithFormat(2)) ?: 0.0

        InsiderAnalyticFunctions.visitCartPage(
            data = insiderProductList,
            shippingCost = deliveryFee,
            cartTotalPrice = subtotal
        )
    }
    // Appends the webview parameters and the mobile token to the URL.
    private fun String.addCartAdditionalParameters(): String {
        var webPage = this
        // urlParameterHelper runs first, and then the fixed query pairs are appended directly to
        // its result.
        webPage = webPage.urlParameterHelper()
        webPage += "isFromiOSApp=true&returnParameter=exitAndroidWebview&platform=android&token=" + CustomerValues.mobileToken
        return webPage
    }

    /**
     * Handles the quantity changes sent by countService. The difference between the requested
     * count and the line's old count picks the analytics event. Example: old 2, new 5 reports an
     * add of 3; new 1 reports a removal of 1; an equal count reports a removal of 0.
     */
    private fun addToCartObserver() {
        basketVM.addToCartEffect.collectIn(viewLifecycleOwner) { effect ->
            when (effect) {
                is BasketContract.AddToCartEffect.AddToCartSuccess -> {
                    val count = effect.newCount
                    if (count > effect.payload.count) {
                        Logger.i("countService success Add: " + (count - effect.payload.count))
                        analyticAddToCart(effect.payload, count - effect.payload.count)
                    } else {
                        Logger.i("countService success Remove: " + (effect.payload.count - count))
                        analyticRemoveToCart(effect.payload, effect.payload.count - count)
                    }
                    RxBus.publish(Events.CartCountChanged(CartCountChangeData(
                        effect.addToCardResponseItem.data?.totalRecordCount ?: 0.0,
                        false
                    )))
                    // productid is set before loadData so the resulting Run takes the non-full
                    // path.
                    productid = effect.payload.id ?: ""
                    loadData()
                }
                is BasketContract.AddToCartEffect.AddToCartError -> {
                    Logger.e("sepette ürün sayısı değiştirme servisi error : " + effect.message)
                    hideLoading()
                    activity?.run {
                        Toast.makeText(this, effect.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Sends the personalization form as an extra JSON object named "personalization", holding
     * form_id from the cart line and data from the adapter's JSON array. The line's cart_index and
     * count (1.0 if missing) are passed, so the same cart line is updated.
     */
    private fun addToCartService() {
        val mainObject = JSONObject()
        val formJsonArray = personalizationAdapter?.personalizationJSONArray
        try {
            mainObject.put("form_id", mData?.personalization_id)
            mainObject.put("data", formJsonArray)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        presenter?.addToCart(
            AddCartData(
                productId = productId ?: "",
                variantId = mData?.variant_id.toString(),
                count = mData?.count ?: 1.0,
                cartIndex = mData?.cart_index?.toInt() ?: -1,
                addedPlaceForAnalytic = "",
                product = mData?.toProductItemData() ?: null,
                extraJsonName = "personalization",
                extraJsonObject = mainObject,
            )
        )
    }

    /**
     * Reports count units of the line at its VAT-inclusive unit price, tagged "sepet" as the place
     * of the add; brand and category are sent empty.
     */
    private fun analyticAddToCart(model: GetCartResponseItem.DataBean.ProductsBean, count: Double) {
        AnalyticsFunctions.addToCart(
            AddToCartAnalyticData(
                productId = model.id ?: "",
                productName = model.title ?: "",
                productPrice = Tool.addVat(model.price_sell ?: 0.0, model.vat ?: 0),
                currency = model.target_currency ?: "",
                brand = "",
                category = "",
                inWhere = "sepet",
                quantity = count
            )
        )
    }

    /**
     * Same payload as analyticAddToCart, but reported as a removal.
     */
    private fun analyticRemoveToCart(model: GetCartResponseItem.DataBean.ProductsBean, count: Double) {
        AnalyticsFunctions.removeToCart(
            AddToCartAnalyticData(
                productId = model.id ?: "",
                productName = model.title ?: "",
                productPrice = Tool.addVat(model.price_sell ?: 0.0, model.vat ?: 0),
                currency = model.target_currency ?: "",
                brand = "",
                category = "",
                inWhere = "sepet",
                quantity = count
            )
        )
    }

    /**
     * Runs after logOutAndGoLoginActivity. On success the returned token is stored and the local
     * session is cleared, then a non-cancellable dialog sends the customer to login. On error the
     * same clean-up runs without a new token, and the dialog restarts MainActivity instead.
     */
    private fun authLoginObserver() {
        basketVM.authLoginEffect.collectIn(viewLifecycleOwner) { effect ->
            when (effect) {
                is BasketContract.AuthLoginEffect.AuthLoginSucess -> {
                    CustomerValues.token = effect.token
                    CustomerValues.tokenEndTime = effect.tokenEndTime
                    Logger.i("logout işlemi başarılı , veriler işleniyor.")
                    CustomerValues.deliveryAddressId = ""
                    CustomerValues.invoiceAddressId = ""
                    if (activity != null) RxBus.publish(Events.LoginStatusChanged(false, 0))
                    if (CustomerValues.isLoginFacebook == true) LoginManager.getInstance().logOut()
                    if (CustomerValues.isLoginGoogle == true) {
                        // The Google sign-out runs in a new IO scope that is not tied to the
                        // fragment, so it can still finish after the fragment is gone.
                        CoroutineScope(Dispatchers.IO).launch { authLoginObserverLogOut() }
                    }
                    CustomerValues.clearCustomerInformations()
                    activity?.run {
                        if (isRunning) {
                            CustomDialog(this).apply {
                                setPositiveButtonText(getString(R.string.ok))
                                setPositiveButtonClick { goLogin() }
                                setMyTitle(getString(R.string.warning))
                                setContent(getString(R.string.session_expired_login_again))
                                setCancelable(false)
                                show()
                            }
                        }
                    }
                }
                is BasketContract.AuthLoginEffect.AuthLoginError -> {
                    Logger.e("logout servisi yapılamadı sebep : " + effect.message)
                    CustomerValues.deliveryAddressId = ""
                    CustomerValues.invoiceAddressId = ""
                    if (activity != null) RxBus.publish(Events.LoginStatusChanged(false, 0))
                    if (CustomerValues.isLoginFacebook == true) LoginManager.getInstance().logOut()
                    if (CustomerValues.isLoginGoogle == true) {
                        CoroutineScope(Dispatchers.IO).launch { authLoginObserverLogOut() }
                    }
                    CustomerValues.clearCustomerInformations()
                    activity?.run {
                        if (isRunning) {
                            CustomDialog(this).apply {
                                setPositiveButtonText(getString(R.string.ok))
                                setPositiveButtonClick {
                                    startActivity(Intent(this@run, MainActivity::class.java))
                                    finish()
                                }
                                setMyTitle(getString(R.string.unsuccessful))
                                setContent(getString(R.string.session_expired_login_again))
                                setCancelable(false)
                                show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Disables the buy button to block repeated taps, then asks for a customer login.
     * customerLoginObserver, buyWebviewUrlObserver or the cancel button in tryAgainBuyService
     * re-enable it.
     */
    private fun buyService() {
        binding.buyButton.isClickable = false
        basketVM.onEvent(BasketContract.BasketEvent.CustomerLogin)
    }

    /**
     * Second checkout step. On success the URL from the effect opens in BuyWebviewActivity. On
     * error, openOutWeb is set and the login is requested again, so the retry opens the redirect
     * in a custom tab instead.
     */
    private fun buyWebviewUrlObserver() {
        basketVM.buyWebviewUrlEffect.collectIn(viewLifecycleOwner) { effect ->
            when (effect) {
                is BasketContract.BuyWebviewUrlEffect.BuyWebviewSucess -> {
                    Logger.i("Değişim Sonrası : " + effect.url)
                    activity?.run {
                        startActivity(
                            Intent(this, BuyWebviewActivity::class.java).apply {
                                putExtra("url", effect.url)
                            }
                        )
                    }
                    hideLoading()
                    binding.buyButton.isClickable = true
                }
                is BasketContract.BuyWebviewUrlEffect.BuyWebviewError -> {
                    Logger.e("login redirect başarısız error. : " + effect.message)
                    openOutWeb = true
                    buyService()
                }
            }
        }
    }

    /**
     * Opens the hopi connect deep link for a result under HopiRequestCode when some activity can
     * handle it. Otherwise it offers the app store listing, falling back to the web listing when
     * no market handler exists.
     */
    private fun controlAndOpenHopi() {
        val clientId = getString(R.string.hopi_client_id)
        Logger.i("Hopi ClientId : $clientId")
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("hopi://connect?clientId=$clientId")
        )
        // resolveActivity returns null when no activity matches the intent, which leads to the
        // install offer.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivityForResult(intent, HopiRequestCode)
        } else {
            if (isRunning) {
                context?.let { ctx ->
                    CustomDialog(ctx).apply {
                        setPositiveButtonText(ctx.getString(R.string.yes))
                        setNegativeButtonText(ctx.getString(R.string.no))
                        setPositiveButtonClick {
                            try {
                                ctx.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=com.boynergrup.hopi")
                                    )
                                )
                            } catch (anfe: ActivityNotFoundException) {
                                ctx.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=com.boynergrup.hopi")
                                    )
                                )
                            }
                            dismiss()
                        }
                        setNegativeButtonClick { dismiss() }
                        setMyTitle("Hopi uygulaması bulunamadı.")
                        setContent("İndirmek için Evet'e basabilirsin")
                        show()
                    }
                }
            }
        }
    }

    /**
     * The new total is sent both as count and as newCount, with the line as payload;
     * addToCartObserver compares newCount against payload.count. Missing ids fall back to "" and
     * 0.
     */
    private fun countService(item: GetCartResponseItem.DataBean.ProductsBean, newCount: Double) {
        showLoadingWithVisibleContent()
            basketVM.onEvent(BasketContract.BasketEvent.AddToCart(
                productId = item.id ?: "",
                cartIndex = item.cart_index ?: 0,
                variantId = item.variant_id?.toIntOrNull() ?: 0,
                count = newCount,
                payload = item,
                newCount = newCount
            ))
    }

    private fun couponCodeObserver() {
        basketVM.couponCodeEffect.collectIn(viewLifecycleOwner) { effect ->
            couponCodeObserver(effect)
        }
    }

    /**
     * Handles the coupon answers from couponCodeService, which is called from the dialog result,
     * the favor row and the SetCartCouponCode bus event.
     */
    private fun couponCodeObserver(couponCodeEffect: BasketContract.CouponCodeEffect) {
        when (couponCodeEffect) {
            is BasketContract.CouponCodeEffect.CouponCodeSuccess -> {
                if (fromCouponGame)
                    activity?.let { Toasty.success(it, R.string.applied).show() }

                // Passing "coupon" as product_id refreshes the rows without resetting the adapter
                // or sending view-cart analytics.
                Run(couponCodeEffect.getCartResponseItem,"coupon")
                // CouponCode is the code just sent, so an empty code is reported when the coupon
                // was removed.
                InsiderAnalyticFunctions.couponUsed(CouponCode)
            }
            is BasketContract.CouponCodeEffect.CouponCodeError -> {
                hideLoading()
                activity?.let { Toast.makeText(it, couponCodeEffect.message, Toast.LENGTH_SHORT).show() }
            }
        }
    }

    /**
     * Registers the listener under DiscountCouponDialogFragment's class name. It is called from
     * showDiscountCouponDialog before each show, and registering again under the same key replaces
     * the previous listener.
     */
    private fun couponCodeResult() {
        setFragmentResultListener(DiscountCouponDialogFragment::class.java.name) { _, bundle ->
            val result = bundle.getString("couponCode")
            // A missing couponCode is treated as a removal: an empty code is sent and the coupon
            // rain state is reset.
            if (result != null) {
                CouponCode = result
                couponCodeService() // Call coupon code service
            } else {
                CouponCode = ""
                couponCodeService() // Call coupon code service
                resetCouponRain()
            }
        }
    }

    // coupon code servis
    private fun couponCodeService() {
        // Loading is shown before the event goes out; success or error ends it.
        showLoadingWithVisibleContent()
        basketVM.onEvent(BasketContract.BasketEvent.CouponCode(CouponCode))
    }

    /**
     * Handles the login step that every checkout attempt starts with. The redirect URL gets
     * utm_source, utm_medium and utm_campaign appended, each taken from the Sendheap value when
     * that is non-blank. The separator is & when the URL already contains ?, and ? otherwise.
     */
    private fun customerLoginObserver(){
        basketVM.customerLoginEffect.collectIn(viewLifecycleOwner){
            when(it){
                is BasketContract.CustomerLoginEffect.CustomerLoginSuccess ->{

                 var url =     if (it.customerLogin.data?.loginRedirectUrl?.contains("?") == true) {
                       it.customerLogin.data?.loginRedirectUrl + "&utm_source=${if (utmSourceSendHeap.isNotBlank()){utmSourceSendHeap}else{utmSource}}&utm_medium=${if (utmMediumSendheap.isNotBlank()){utmMediumSendheap}else{utmMedium}}&utm_campaign=${if (utmCampaignSendHeap.isNotBlank()){utmCampaignSendHeap}else{""}}"
                    } else {
                       it.customerLogin.data?.loginRedirectUrl + "?utm_source=${if (utmSourceSendHeap.isNotBlank()){utmSourceSendHeap}else{utmSource}}&utm_medium=${if (utmMediumSendheap.isNotBlank()){utmMediumSendheap}else{utmMedium}}&utm_campaign=${if (utmCampaignSendHeap.isNotBlank()){utmCampaignSendHeap}else{""}}"
                    }

                    // Version 1 keeps checkout native when adressayfasiniwebviewgoster is "0": the
                    // address list when addressCount is not 0, the new-address screen when it is
                    // 0. Any other setting opens BuyWebviewActivity. Other versions go through the
                    // BuyWebviewUrl event, or through a custom tab after a failed attempt.
                    if(it.customerLogin.data?.mobileRedirectVersion == 1) {
                        if (InitConstants.adressayfasiniwebviewgoster == "0" && addressCount != 0 )
                        {
                            Logger.i("Adres sayısı $addressCount Adress listeye yönlendiriliyor")
                            activity?.supportFragmentManager?.addFragment(AddressListFragment.newInstance(PreviousPage.cart,url), "NewAddressListFragment")
                        }
                        else if(InitConstants.adressayfasiniwebviewgoster  == "0" && addressCount == 0)
                        {
                            Logger.i("Adres sayısı $addressCount Adres ekleye yönlendiriliyor")
                            activity?.supportFragmentManager?.addFragment(AddressDetailFragment.newInstance(null), "NewAddressDetailFragment", animationEnter = R.anim.slide_in_right_medium, animationExit = R.anim.slide_out_right_medium)
                        }else
                        {
                            activity?.let { act ->
                                val intent = Intent(act,BuyWebviewActivity::class.java).apply {
                                    putExtra("url", url)
                                }
                                startActivity(intent)
                            }
                        }
                        hideLoading()
                        binding.buyButton.isClickable = true
                    }else if (!openOutWeb){
                        basketVM.onEvent(BasketContract.BasketEvent.BuyWebviewUrl(url))
                    }else{
                        // The flag is cleared before launching, so the next checkout tries the
                        // webview URL step again.
                        openOutWeb = false
                        activity?.let { activityContext ->
                            val builder = CustomTabsIntent.Builder()
                            builder.setToolbarColor(ContextCompat.getColor(activityContext, R.color.app_main_color))
                            builder.setShowTitle(true)
                            builder.setStartAnimations(activityContext, R.anim.slide_in_right, R.anim.slide_out_left)
                            builder.enableUrlBarHiding()
                            val customTabsIntent: CustomTabsIntent = builder.build()
                            customTabsIntent.launchUrl(activityContext, Uri.parse(url.urlWithUserLoginSafety()))
                        }
                        hideLoading()
                        binding.buyButton.isClickable = true
                    }
                }
                is BasketContract.CustomerLoginEffect.CustomerLoginError ->{
                    // The error code decides between a retry dialog and a forced logout.
                    tryAgainBuyService(it.message)
                }
            }
        }
    }

    // ücretsiz kargo mesaj desenlerini (4) duruma göre gösteren fonksiyon
    private fun freeShipping(){

        // toplam fiyat hesaplanıyor
      currentTotalPrice = if (cartResponseData?.data?.display_cargo == true) {
            (cartResponseData?.data?.price_general ?: 0.0) - (cartResponseData?.data?.price_cargo ?: 0.0)
        } else {
          cartResponseData?.data?.price_general ?: 0.0
        }

        // Sepet tutarı sıfır değilse durum hesaplanıyor
        if (cartResponseData?.data?.price_general != 0.0)  {

            // minimum tanımlıysa
           if (InitConstants.minCartPrice > 0.0) {

                // min gecilmisse
                if (currentTotalPrice >= InitConstants.minCartPrice) {

                    // freeden biyse
                    if (currentTotalPrice >= InitConstants.freeShippingLimit.toDouble()) {
                        // Example with display_cargo true: price_general 530 and price_cargo 30
                        // give 500. With minCartPrice 100 and freeShippingLimit "500", that
                        // reaches upperThresholdLevel; 300 would get lowerThresholdLevel, and 80
                        // hides the banner.
                        upperThresholdLevel()

                    // degilse
                    } else {
                        lowerThresholdLevel()
                    }

                // min gecilmemisse bar görünmeyecek
                } else {
                   binding.freeShippingLimitLinearLayout.visibility = View.GONE
                }

            // minimum tanımlı değilse
           } else {

               // yine freeden biyse
               if (currentTotalPrice >= InitConstants.freeShippingLimit.toDouble()) {
                   upperThresholdLevel()

               // degilse
               } else {
                   lowerThresholdLevel()
               }
           }

        // hic urun yoksa
        } else {
            // Reached only when price_general is exactly 0.0. A null price passes the check above
            // and continues with a total of 0.0.
            binding.freeShippingLimitLinearLayout.visibility = View.GONE
        }
    }

    /**
     * Observes the local favorites list. A new list triggers loadFavoritesFromLocalDb in a
     * lifecycle coroutine whenever its product ids differ from favoriteItem's ids.
     */
    private fun getAllFavoritesFromLocalDb() {
        viewModel.favoriteList?.observe(viewLifecycleOwner){ favoriteList ->
            favoriteItem.clear()

            // favoriteItem is cleared just above, so fromIds is empty and the reload starts
            // whenever the stored list has entries. A null list throws at !!, and the exception is
            // caught and printed.
            try {
                val fromIds = this.favoriteItem.map { fMap -> fMap.id }
                val result = favoriteList!!.map { favModel -> favModel.productId }

                if (fromIds != result){
                    lifecycleScope.launch {
                      loadFavoritesFromLocalDb()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends the line's current count unchanged, along with the gift flag and both notes. productid
     * is set first so the reload after success takes the non-full Run path.
     */
    private fun giftAndOrderNoteService(it: GetCartResponseItem.DataBean.ProductsBean,
                                        isGift: Boolean,
                                        giftNote: String,
                                        orderNote: String) {
        showLoadingWithVisibleContent()
        productid = it.id?: ""
        basketVM.onEvent(BasketContract.BasketEvent.OrderNoteAddToCart(
            it.id?: "",
            it.cart_index ?: 0,
            it.variant_id?.toIntOrNull() ?: 0,
            it.count,
            isGift,
            giftNote,
            orderNote
        ))
    }

    // Insider'dan iki öneri kampanyası (9 ve 10) isteniyor
    private fun insiderSmartRecommendation(recyclerView: RecyclerView) {
        // Each id triggers its own callback, so insiderSmartRecommendationLoaded can run twice,
        // once for each list.
        for (id in intArrayOf(9, 10)) {
            InsiderAnalyticFunctions.getSmartRecommendation(id, "tr_TR", "TRY") { list ->
                insiderSmartRecommendationLoaded(recyclerView, list)
            }
        }
    }
    // Adds the Insider recommendations to the basket's showcase widget.
    private fun insiderSmartRecommendationLoaded(recyclerView: RecyclerView, basketInsiderModel: List<Data>) {
        // Callbacks that arrive after the fragment stops running are dropped.
        if (isRunning) {
            val list = ArrayList<ProductItem>()
            val insiderShowcaseList = ArrayList<ProductDetailShowcaseModel>()
            for (data in basketInsiderModel) {
                list.add(IndexItem.toInsiderWidget(data))
            }
            // All recommended products go into one showcase with an empty title.
            insiderShowcaseList.add(ProductDetailShowcaseModel("", list, true))
            if (showcaseList == null) {
                showcaseList = ArrayList()
            }
            // Appends only while fewer than two showcases are held, so results that arrive after
            // two callbacks, or after segmentify filled the list, are dropped.
            if ((showcaseList?.size ?: 0) < 2) {
                showcaseList?.addAll(insiderShowcaseList)

                if (!showcaseList.isNullOrEmpty()) {
                    adapter.baseItems.find { it?.type == "segmentify_widget" }?.apply {
                        this.options = showcaseList ?: arrayListOf<ProductDetailShowcaseModel>()
                    } ?: run {
                        // When no widget row exists, one is added at the end of baseItems, with
                        // 1.0 where the segmentify path passes 0.67.
                        adapter.baseItems.add(
                            CommonPageItem(
                                Translation<String>("", "", "", "", "", "", "", "", "", "", "", "", ""),
                                "segmentify_widget",
                                3,
                                false,
                                1.0,
                                showcaseList ?: arrayListOf<ProductDetailShowcaseModel>(),
                                Translation<String>("", "", "", "", "", "", "", "", "", "", "", "", ""),
                                Translation<String>("", "", "", "", "", "", "", "", "", "", "", "", ""),
                            )
                        )
                    }
                    adapter.notifyDataSetChanged()
                    recyclerView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Sends Retry to basketVM and shows the loading state with the content still visible. The
     * refreshed state reaches Run through stateObserver, so many success paths end here.
     */
    private fun loadData() {
        basketVM.onEvent(BasketContract.BasketEvent.Retry)
        showLoadingWithVisibleContent()
    }

    /**
     * Asks the segmentify delegate for basket widgets once; nothing happens when no delegate is
     * registered. The callback replaces showcaseList, so Insider showcases added earlier are
     * dropped.
     */
    private fun loadSegmentifyProductList(products: List<ProductItem>, recyclerView: RecyclerView) {
        if (!isSegmentiftyLoadedBefore) {
            val basketSegmentifyDelegate: BasketSegmentifyDelegate? =
                SegmentifyDelegateManager.basketSegmentifyDelegate
            if (basketSegmentifyDelegate != null) {
                val currency = CustomerValues.appCurrency.currencyFixTL()
                val languageID = CustomerValues.appLanguage.uppercase()
                basketSegmentifyDelegate.getSegmentifyWidgetsForBasket(products, currency, languageID) { list ->
                    if (isRunning) {
                        if (showcaseList == null) {
                            showcaseList = ArrayList()
                        }
                        // Clearing before addAll makes the callback's list the only content of the
                        // shared showcaseList.
                        showcaseList?.clear()
                        showcaseList?.addAll(list)

                        if (!showcaseList.isNullOrEmpty()) {
                            adapter.baseItems.find { it?.type == "segmentify_widget" }?.apply {
                                this.options = showcaseList ?: arrayListOf<ProductDetailShowcaseModel>()
                            } ?: run {
                                adapter.baseItems.add(
                                    CommonPageItem(
                                        Translation<String>("", "", "", "", "", "", "", "", "", "", "", "", ""),
                                        "segmentify_widget",
                                        3,
                                        false,
                                        0.67,
                                        showcaseList ?: arrayListOf<ProductDetailShowcaseModel>(),
                                        Translation<String>("", "", "", "", "", "", "", "", "", "", "", "", ""),
                                        Translation<String>("", "", "", "", "", "", "", "", "", "", "", "", ""),
                                    )
                                )
                            }
                            // Only a non-empty result marks the load as done; an empty one leaves
                            // the flag false so a later Run asks again.
                            isSegmentiftyLoadedBefore = true
                            adapter.notifyDataSetChanged()
                            recyclerView.visibility = View.VISIBLE
                        } else {
                            isSegmentiftyLoadedBefore = false
                            recyclerView.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends AuthLogin; authLoginObserver then clears the session and asks for a new login.
     */
    private fun logOutAndGoLoginActivity() {
        basketVM.onEvent(BasketContract.BasketEvent.AuthLogin)
    }

    /**
     * Shows the below-limit HTML of the template's cargo_free_info row. $limit$ is replaced by
     * currentTotalPrice.freeShipping(), and $target_currency$ by the cart currency, each padded
     * with spaces. Nothing happens without that row; empty text hides the banner.
     */
    private fun lowerThresholdLevel() {
        InitConstants.basketItems.find {
            it?.type == "cargo_free_info"
        }?.apply {
            if (this.belowLimit?.getLocaleValueWithDefault()?.isNotEmpty() == true) {
                binding!!.freeShippingLimitLinearLayout.visibility = View.VISIBLE
                binding!!.freeShippingLimit.loadDataWithBaseURL(
                    null,
                    (this.belowLimit?.getLocaleValueWithDefault()?.replace(
                        "\$limit\$",
                        " " + currentTotalPrice.freeShipping()
                    )
                        ?.replace(
                            "\$target_currency\$",
                            " " + cartResponseData?.data?.target_currency + " "
                        )
                            ?: ""),
                    "text/html", "UTF-8", null
                )
            } else {
                binding!!.freeShippingLimitLinearLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Starts the basketVM effect collectors. It is called once from setObservers in onCreateView,
     * so each collector follows the view lifecycle.
     */
    private fun observer() {
        removeHopiCampaignObserver()
        customerLoginObserver()
        stateObserver()
        buyWebviewUrlObserver()
        authLoginObserver()
        couponCodeObserver()
        orderNoteAddToCartObserver()
        addToCartObserver()
        removeItemsObserver()
        selectCampaignObserver()
    }

    /**
     * Success reloads the cart, which also ends the loading state; an error ends loading and shows
     * the message.
     */
    private fun orderNoteAddToCartObserver() {
        basketVM.orderNoteAddToCartEffect.collectIn(viewLifecycleOwner) { effect ->
            when (effect) {
                is BasketContract.OrdeNoteAddToCartEffect.OrderNoteAddToCartSuccess -> {
                    loadData()
                }

                is BasketContract.OrdeNoteAddToCartEffect.OrderNoteAddToCartError -> {
                    hideLoading()
                    activity?.let {
                        Toast.makeText(it, effect.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }


    /**
     * Method for selecting a photo for personalization.
     * */
    internal fun personalizationImageUploadClicked(item: PersonalizationItem, position: Int) {
        selectedImageUploadPersonalization = item
        // The request continues to pickImageFromGallery through onGrantAction once the permission
        // is granted.
        setExternalStoragePermission()
    }

    /**
     * Method for open gallery for pick a photo for personalization.
     * */
    /**
     * The empty cart's button: the home tab is selected through the bus, as goCart does for the
     * basket tab.
     */
    private fun openStore() {
        RxBus.publish(Events.UpdateBottomNavigationSelection(R.id.home))
    }

    /** The main screen's tabs, moved through the bus as openStore does. */
    private val tabLayoutDelegate: TabLayoutDelegate? = TabLayoutDelegate { openStore() }

    /** Shown while a direct-buy product is being put into the cart; null when none is showing. */
    private var alreadyAddedToCartForDirectBuyProgressDialog: android.app.Dialog? = null

    /**
     * The field is set to null after dismissing, so a later call does nothing.
     */
    private fun dismissAlreadyAddedToCartForDirectBuyProgressDialog() {
        alreadyAddedToCartForDirectBuyProgressDialog?.dismiss()
        alreadyAddedToCartForDirectBuyProgressDialog = null
    }

    /** The session has ended: the customer is logged out and told to log in again. */
    private fun dialogCustomerLogOut() {
        logOutAndGoLoginActivity()
    }

    /** Loads the cart again. */
    private fun getCartService() {
        loadData()
    }

    /** The cart's totals: what its lines cost (VAT included) and how many units they hold. */
    private class CartTotals(val cartTotal: Double, val quantity: Double)

    /**
     * Sums over the adapter's current products. Example: lines at VAT-inclusive 118 with count 2
     * and 50 with count 1 give cartTotal 286 and quantity 3. No products gives 0 and 0.
     */
    private fun cartTotalCalculation(adapter: BasketAdapter): CartTotals {
        val products = adapter.item?.products.orEmpty()
        val cartTotal = products.sumOf { Tool.addVat(it.price_sell ?: 0.0, it.vat ?: 0) * it.count }
        return CartTotals(cartTotal, products.sumOf { it.count })
    }

    /**
     * Shows this text as the cart's price in the cart's currency and tells the other screens the
     * new unit count.
     */
    private fun String.basketValue(quantity: Double) {
        binding.priceCart.text = "$this ${cartResponseData?.data?.target_currency.orEmpty()}"
        RxBus.publish(Events.CartCountChanged(CartCountChangeData(quantity, false)))
    }

    /**
     * Opens a chooser limited to local images; the result arrives in onActivityResult under
     * pickImageRequestCode.
     */
    private fun pickImageFromGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        startActivityForResult(
            Intent.createChooser(intent, getString(R.string.pick_image)),
            pickImageRequestCode
        )
    }

    /**
     * The dialog cannot be cancelled: OK dismisses it and goes back.
     */
    private fun productNotFound() {
        hideLoading()
        if (isRunning) {
            context?.let {
                val dialog = CustomDialog(it)
                dialog.setPositiveButtonText(it.getString(R.string.ok))
                dialog.setPositiveButtonClick {
                    dialog.dismiss()
                    onBackPressed()
                }
                dialog.setMyTitle(it.getString(R.string.unsuccessful))
                dialog.setContent(it.getString(R.string.product_not_found_may_be_deleted))
                dialog.setCancelable(false)
                dialog.show()
            }
        }
    }

    /**
     * Removes the first row of this type. When there is none, remove is called with null, which
     * removes nothing from a list without null entries.
     */
    private fun removeCartItemByType(itemType: String) {
        adapter.baseItems.find {
            it?.type == itemType
        }.apply {
            adapter.baseItems.remove(this)
        }
    }

    /**
     * Each answer, success or error, shows a toast and then reloads the cart.
     */
    private fun removeHopiCampaignObserver() {
        basketVM.removeHopiCampaignEffect.collectIn(viewLifecycleOwner) { effect ->
            when (effect) {
                is BasketContract.RemoveHopiCampaignEffect.ShowToastSuccess -> {
                    Toasty.success(mContext, effect.message).show()
                }
                is BasketContract.RemoveHopiCampaignEffect.ShowToastError -> {
                    Toasty.error(mContext, effect.message).show()
                }
            }
            loadData()
        }
    }

    /**
     * A null variantId is sent as 0; the answer arrives through removeItemsObserver and, for
     * success or error, through handleRemoveItemsEffect.
     */
    private fun removeItemService(productId: String, variantId: Int? = null, cartIndex: Int) {
        showLoadingWithVisibleContent()
        basketVM.onEvent(
            BasketContract.BasketEvent.RemoveItems(
                cartIndex,
                productId,
                variantId ?: 0
            )
        )
    }

    /**
     * Handles the local and flow-control removal effects here and passes success and error to
     * handleRemoveItemsEffect.
     */
    private fun removeItemsObserver() {
        basketVM.removeItemsEffect.collectIn(viewLifecycleOwner) { effect ->
            when (effect) {
                is BasketContract.RemoveItemsEffect.ShowLoading -> {
                    showLoadingWithVisibleContent()
                }
                is BasketContract.RemoveItemsEffect.HideLoading -> {
                    hideLoading()
                }
                is BasketContract.RemoveItemsEffect.RemoveBasketItem -> {
                    // Local update without a reload: the row is removed, totals are recomputed
                    // from the adapter's products, and the price text, item count and below-limit
                    // banner are refreshed.
                    removeCartItemByType("cart_item")
                    adapter.notifyDataSetChanged()
                    dismissAlreadyAddedToCartForDirectBuyProgressDialog()
                    val quantitiesAndPrices = cartTotalCalculation(adapter)
                    currentTotalPrice =
                        CurrencyConverter.actualPrice(quantitiesAndPrices.cartTotal)
                    // The total is truncated to an Int before display. Example: 286.75 shows as
                    // 286 followed by the cart currency.
                    quantitiesAndPrices.cartTotal.toInt().toString()
                        .basketValue(quantitiesAndPrices.quantity)
                    lowerThresholdLevel()
                    hideLoading()
                }
                is BasketContract.RemoveItemsEffect.RemoveBasketAllItem -> {
                    loadData()
                    dismissAlreadyAddedToCartForDirectBuyProgressDialog()
                    // The bottom sheet's success button leads to the home tab through
                    // tabLayoutDelegate.
                    effect.result.successButtonText = context?.getString(R.string.goto_home)
                    GoodBottomSheetFragment.getInstance(effect.result) { isSuccess ->
                        if (isSuccess) {
                            tabLayoutDelegate?.changeTabToHome()
                        }
                    }.show(parentFragmentManager, GoodBottomSheetFragment.TAG)
                }
                is BasketContract.RemoveItemsEffect.CustomerLogOut -> {
                    dialogCustomerLogOut()
                }
                is BasketContract.RemoveItemsEffect.ProductNotFound -> {
                    productNotFound()
                }
                else -> handleRemoveItemsEffect(this, effect)
            }
        }
    }
    /**
     * Does nothing when the feature is off or no timestamp is stored. Otherwise it replaces the
     * stored state with a new KuponYagmuru when the timestamp is less than 24 hours (86,400,000
     * ms) old.
     */
    private fun resetCouponRain() {
        if (!InitConstants.kuponYagmuruEnabled) {
            return
        }

        if (InitConstants.kuponYagmuru.createTimestamp == null) {
            return
        }

        val currentTimeMillis = System.currentTimeMillis()
        val createTimestamp = InitConstants.kuponYagmuru.createTimestamp ?: 0L
        if (currentTimeMillis - createTimestamp < (24 * 60 * 60 * 1000)) {
            InitConstants.kuponYagmuru = KuponYagmuru()
        }
    }

    /**
     * Picks the logged-in or logged-out layout. It is called on create, when the fragment is shown
     * again, after login and after returning from a pause.
     */
    private fun run() {
        if (CustomerValues.isLogin) {
            runAsLoggedIn()
        } else {
            runAsLoggedOut()
        }
    }

    /**
     * Starts with setAddressListSize, which sends the same Retry event as loadData, so each
     * logged-in run requests fresh state for Run and addressCount.
     */
    private fun runAsLoggedIn() {
        setAddressListSize()
        binding.apply {
            needLoginOrEmptyContainer.visibility = View.GONE
            loginButton.visibility = View.GONE

            // In webview mode the cart page is loaded with the login-aware URL, next to the native
            // views.
            if (InitConstants.openCartInWebview) {
                val basketUrl = CustomerValues.cartWebviewUrl.urlWithUserLoginSafety()
                webViewContainer.visibility = View.VISIBLE
                Logger.i("basketUrl : $basketUrl")
                webViewContainer.visibility = View.VISIBLE
                webView.loadUrl(basketUrl)
            } else {
                webViewContainer.visibility = View.GONE

            }
            // Insider recommendations are requested on each logged-in run, into
            // recyclerViewWidget2.
            if (CustomerValues.insiderSmartRecommendationBasketPageWidgetEnabled) {
                insiderSmartRecommendation(recyclerViewWidget2)
            }
        }
    }

    /**
     * Shows the login prompt and hides the cart and webview; no cart load is requested.
     */
    private fun runAsLoggedOut() {
        binding.apply {
            main.visibility = View.GONE
            bottomLinear.visibility = View.GONE
            needLoginOrEmptyContainer.visibility = View.VISIBLE
            needLoginOrEmptyTextView.text = getString(R.string.login_to_continue)
            loginButton.visibility = View.VISIBLE
            webViewContainer.visibility = View.GONE
            // The flag is reset so that the logged-out widgets load even after an earlier load
            // succeeded.
            if (CustomerValues.segmentifyBasketPageWidgetEnabled) {
                isSegmentiftyLoadedBefore = false
                val productIds = ArrayList<ProductItem>()
                loadSegmentifyProductList(productIds, recyclerViewWidget2)
            }
        }
    }

    /**
     * Listens for variant picks on the bus and copies them into the selected variant at
     * select.position. This happens only for products in the adapter's favorites, and only while
     * the fragment is visible and running. Results are observed on the main thread, and
     * onCreateView adds the Disposable to the composite.
     */
    private fun rxSelectedVariantListener(): Disposable {
        return RxBus.listen(Events.SelectedVariant::class.java)
            .filter { select ->
                adapter.favoriteItem?.any { it.id == select.productId } == true && isVisible && isRunning
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { select ->
                if (selectedVariantList.size > select.position) {
                    // Positions at or beyond the size of selectedVariantList are ignored by the
                    // check above.
                    selectedVariantList[select.position].variant1Selected =
                        select.isVariant1Selected
                    selectedVariantList[select.position].variant2Selected =
                        select.isVariant2Selected
                    selectedVariantList[select.position].variantId = select.variantId
                    variantId = select.variantId
                    variantName = select.variantType
                    variantTypeId = select.variantTypeId
                    selectVariantAdapter = null
                }
            }
    }

    /**
     * A SetCartCouponCode event from elsewhere in the app applies that code through
     * couponCodeService; the subscription is added to the composite.
     */
    private fun rxSetCartCouponCode(){
        (
            RxBus.listen(Events.SetCartCouponCode::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    CouponCode = it.couponCode
                    couponCodeService()
                }
        ).addToComposite()
    }

    /**
     * A response with success false shows its API message in a dialog; in both cases the cart
     * reloads. On a transport error, the last stored cart is rendered again with "campaign", which
     * ends loading and keeps the previous selection on screen.
     */
    private fun selectCampaignObserver() {
        basketVM.selectCampaignEffect.collectIn(viewLifecycleOwner) { effect ->
            when (effect) {
                is BasketContract.SelectCampaignEffect.SelectCampaignSuccess -> {
                    val apiResponse = effect.getCartResponseItem

                    val message = apiResponse.message?.getApiMessage().orEmpty()
                    if (apiResponse.success) {
                        Logger.i("Kampanya ekleme başarılı.")
                    } else {
                        Logger.e("kampanya seçme servisi false : $message ")
                        activity?.let { act ->
                            val builder = AlertDialog.Builder(act)
                            builder.setTitle(R.string.warning)
                            builder.setMessage(message)
                            builder.setIcon(R.drawable.ic_warning)
                            builder.setPositiveButton(getString(R.string.ok)) { _, _ ->
                                this@BasketFragment.hideLoading()
                            }
                            builder.show()
                        }
                    }
                    loadData()
                }
                is BasketContract.SelectCampaignEffect.SelectCampaignError -> {
                    Logger.e("kampanya seçme servisi empty : ${effect.message}")
                    Run(cartResponseData, "campaign")

                    activity?.let { act ->
                        Toast.makeText(act, effect.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Sends the campaign's current selected flag. A null group or id becomes empty, and a null
     * selected becomes false.
     */
    private fun selectCampaignService(item: GetCartResponseItem.DataBean.CampaignListBean) {
        showLoadingWithVisibleContent()
        basketVM.onEvent(
            BasketContract.BasketEvent.SelectCampaign(
                group = item.group.orEmpty(),
                selected = item.selected ?: false,
                id = item.id.orEmpty()
            )
        )
    }

    /**
     * Sends Retry, the same event loadData sends, but without showing the loading state.
     */
    private fun setAddressListSize() {
        basketVM.onEvent(BasketContract.BasketEvent.Retry)
    }

    /**
     * The request code goes to the permission helper; granting continues in onGrantAction and
     * denial in onDenyAction.
     */
    private fun setExternalStoragePermission() {
        permissionRequest = PermissionHelper.with(requireActivity())
            .build("android.permission.READ_EXTERNAL_STORAGE")
            .onPermissionsDenied(onDenyAction)
            .onPermissionsGranted(onGrantAction)
            .request(requestReadExternal)

    }

    /**
     * Fills the last_viewed_products row with up to 10 products from viewModel.lastViewedProducts,
     * and hides its header when the list is empty. It returns early when baseItems is empty, the
     * row is absent or the data has not arrived yet. Run and the LiveData observer both call it.
     */
    private fun setLastViewedProducts() {
        val adapterItems = adapter.baseItems
        if (adapterItems.isEmpty()) return

        if (adapterItems.any { it.type == "last_viewed_products" }) {
            val lastViewedProductsList = viewModel.lastViewedProducts.value
                ?: return

            adapter.baseItems.find { it.type == "last_viewed_products" }?.apply {
                is_header_visible = (lastViewedProductsList.isNotEmpty())
                options = lastViewedProductsList
                    .take(10)
                    .map { lastViewedProduct ->
                        ProductItem().apply {
                            id = lastViewedProduct.productId ?: ""
                            category_name = ""
                            price_sell = lastViewedProduct.price_sell
                            title = lastViewedProduct.title ?: ""
                            display_vat = lastViewedProduct.display_vat
                            brand = lastViewedProduct.brand ?: ""
                            vat = lastViewedProduct.vat
                            set_discount_active(lastViewedProduct.is_discount_active)
                            set_display_discounted_active(lastViewedProduct.is_display_discounted_active)
                            set_display_product(lastViewedProduct.is_display_product)
                            discount_percent = lastViewedProduct.discount_percent
                            in_stock = lastViewedProduct.In_stock
                            price_not_discounted = lastViewedProduct.price_not_discounted
                            image = ProductImageItem().apply {
                                small = lastViewedProduct.pImage
                                // medium falls back to "", while small may stay null.
                                medium = lastViewedProduct.pImage ?: ""
                            }
                            // Currencies go through currencyTRYtoTL; a missing currency defaults
                            // to "TL" and a missing target currency to "".
                            target_currency =
                                lastViewedProduct.target_currency?.currencyTRYtoTL() ?: ""
                            currency =
                                lastViewedProduct.currency?.currencyTRYtoTL()
                                    ?: "TL"
                            url = ""
                        }
                    }.toArrayList()
            }
            // Only the changed row is redrawn.
            val index = adapter.baseItems.indexOfFirst { it.type == "last_viewed_products" }
            adapter.notifyItemChanged(index)
        }
    }

//endregion

    private fun setListeners() {
        // Logged-out users reach login from here.
        binding.loginButton.setOnClickListener {
            goLogin()
        }

        binding.buyButton.setOnClickListener {
            // The address count is refreshed before checkout so customerLoginObserver can choose
            // an address screen.
            setAddressListSize()
            var warning = false
            cartResponseData?.data.let {

                // The repetition warning is raised when the feature is on and any line has a count
                // above 1.
                if (InitConstants.isActiveMessageProductRepetition) {
                    it?.products?.let {
                        if (it.any { it.count > 1 }) {
                            warning = true
                        }
                    }
                }

                var isMinCartPrice = false
                Logger.i("priceGeneral: ${it?.price_general} \nminPrice : ${InitConstants.minCartPrice} \ncouponPrice: ${it?.price_coupon}}")
                // Example: minCartPrice 100, price_general 80 and no coupon blocks checkout with
                // the minimum message; any positive price_coupon lets 80 through.
                if (InitConstants.minCartPrice > 0
                    && (it?.price_general ?: 0.0) < InitConstants.minCartPrice && (it?.price_coupon ?: 0.0) <= 0
                ) {
                    isMinCartPrice = true
                }

                val itemDataList = arrayListOf<ItemData>()
                it?.products?.forEach { product ->
                    val productPrice = product.price_sell?.addVat(product.vat ?: 0)

                    val productItem = ItemData(
                        id = product.id ?: "",
                        name = product.title ?: "",
                        category = null,
                        quantity = product.count.toLong(),
                        brand = null,
                        currency = product.target_currency ?: "",
                        price = productPrice
                    )
                    itemDataList.add(productItem)
                    Logger.i("beginCheckout ProductItem : \nid:${product.id}\nname:${product.title}\ncategory:${null}\nquantity:${product.count.toLong()}\nbrand:${null}\ncurrency:${product.target_currency}\nprice:${productPrice}\n")
                }
                // Order start receives the general price truncated to an Int.
                InsiderAnalyticFunctions.orderStart((it?.price_general ?: 0.0).toInt())
                AnalyticsFunctions.checkOut(
                    StartCheckOutAnalyticData(
                        price = it?.price_general ?: 0.0,
                        count = (it?.cart_total_count ?: 0.0).toInt(),
                        currency = it?.target_currency ?: "TL",
                        items = itemDataList
                    )
                )
                Logger.i("beginCheckout ReadyData : \nprice:${it?.price_general ?: 0.0}\ntotalCount:${it?.cart_total_count ?: 0.0}\ncurrency:${it?.target_currency ?: "TL"}\n")

                // VelvaniaMobile only shows a toast; purchase is never started from that app.
                if (ApplicationsManager.appConfig().appName != ApplicationsManager.AppName.VelvaniaMobile) {
                    // Without a warning, checkout starts at once or shows the minimum message.
                    // With a warning, the same choice is made only after the customer confirms.
                    if (!warning) {
                        if (isMinCartPrice) {
                            showMinCartPriceMessage(this)
                        } else {
                            showLoadingWithVisibleContent()
                            buyService()
                        }
                    } else {
                        // The dialog cannot be cancelled; "back to cart" only dismisses it.
                        activity?.let {
                            if (isRunning) {
                                CustomDialog(it).apply {
                                    setPositiveButtonText(getString(R.string.complete_order))
                                    setNegativeButtonText(getString(R.string.back_to_cart))
                                    setPositiveButtonClick {
                                        dismiss()
                                        if (isMinCartPrice) {
                                            showMinCartPriceMessage(this@BasketFragment)
                                        } else {
                                            showLoadingWithVisibleContent()
                                            buyService()
                                        }
                                    }
                                    setNegativeButtonClick {
                                        dismiss()
                                    }
                                    setMyTitle(getString(R.string.warning))
                                    setContent(
                                        InitConstants.messageProductRepetition?.message
                                            ?.getLocaleValue() ?: ""
                                    )
                                    setCancelable(false)
                                    show()

                                }
                            }
                        }
                    }
                } else {
                    context?.let {
                        Toasty.info(
                            it,
                            getString(R.string.demo_app_not_available_purchase)
                        ).show()
                    }
                }
            }
        }

        /**
         * Hopi
         */
        binding.hopiSigninLayout.setOnClickListener {
            Logger.i("Hopi signin işlemi yapılacak.")
            controlAndOpenHopi()
        }

        binding.removeHopiCampaign.setOnClickListener {
            Logger.i("Hopi kampanya silinecek.")
            // The loading state shows first, then the remove event is sent; the basket reloads
            // once the removal is answered (removeHopiCampaignObserver) so totals reflect it.
            showLoadingWithVisibleContent()
            basketVM.onEvent(BasketContract.BasketEvent.RemoveHopiCampaign)
        }

        // The current campaign code is passed so the screen can show the existing choice.
        binding.changeHopiCampaign.setOnClickListener {
            Logger.i("Hopi kampanya değiştirilecek.")
            activity?.supportFragmentManager?.addFragment(
                HopiSelectCampaignFragment.newInstance("","",hopiSelectedCampaign?.code,this),
                "HopiSelectCampaignFragment",
            )
        }

        // The adapter's coupon rain row opens through the manager with page "basket" and this
        // fragment.
        adapter.kuponYagmuruClickListener = {
            HepsiburadaKuponYagmuruManager.openKuponYagmuru(
                context = requireContext(),
                page = "basket",
                basketFragment = this
            )
        }
        // The empty-cart button leads to the home tab through openStore.
        binding.emptyButtonActionHome.setOnClickListener {
            openStore()
        }
    }

    /**
     * Builds and shows a one-button warning that states the minimum cart price, formatted by
     * productDecimalFormat and followed by the app currency.
     */
    @SuppressLint("StringFormatMatches")
    private fun showMinCartPriceMessage(
        fragment: BasketFragment
    ) = CustomDialog(fragment.activity).apply {
        setPositiveButtonText(fragment.getString(R.string.ok))
        setPositiveButtonClick {
            dismiss()
        }
        setMyTitle(fragment.getString(R.string.warning))
        setContent(
            fragment.requireContext().getString(
                R.string.minimum_cart_price_warning_message,
                "${InitConstants.minCartPrice.productDecimalFormat()} ${CustomerValues.appCurrency}",
            )
        )
    }.show()

    /**
     * Exposed to the cart webview's JavaScript as mobileApp in setViews.
     */
    private inner class WebAppInterface(var mContext: Context) {

        // Called by the page with its new cart count; publishing it keeps the app's cart badges in
        // step with the webview.
        @JavascriptInterface
        fun changedCartCount(cartCount: Double) {
            Logger.i("cart count değişti  = $cartCount")
            RxBus.publish(Events.CartCountChanged(CartCountChangeData(cartCount, false)))
        }
    }

    /**
     * Starts the effect collectors and the LiveData observers, all bound to viewLifecycleOwner.
     */
    private fun setObservers() {
        observer()

        // Success clears the coupon code, reloads and reports a cleared cart. Failure shows the
        // API message in a non-cancellable dialog while the fragment is running.
        viewModel.removeAllResponse.observe(viewLifecycleOwner) {
            if (it?.success == true) {
                Logger.i("Cart Remove all response: ${it.data?.cart_total_count}")
                CouponCode = ""
                loadData()
                InsiderAnalyticFunctions.cartCleared()
            } else {
                if (isRunning) {
                    val dialog = CustomDialog(context)
                    dialog.setPositiveButtonText(getString(R.string.ok))
                    dialog.setPositiveButtonClick {
                        dialog.dismiss()
                    }
                    dialog.setMyTitle(getString(R.string.error))
                    dialog.setContent(it?.message.getApiMessage())
                    dialog.setCancelable(false)
                    dialog.show()
                }
            }
        }

        // The view model's loading flag switches between full loading and normal content.
        basketVM.loading.observe(viewLifecycleOwner) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        // Every new list of last viewed products refreshes that row.
        viewModel.lastViewedProducts.observe(viewLifecycleOwner) {
            setLastViewedProducts()
        }

    }

    /**
     * Recomputes price_personalization in place when the server reports a positive one. For each
     * line, the prices of filled fields are summed and multiplied by the count. Example: filled
     * fields priced 5 and 3 with count 2 give 16. A zero or null total is left as it is.
     */
    private fun setPersonalizationPrice(myResponse: GetCartResponseItem?): GetCartResponseItem? {
        if (myResponse?.data?.price_personalization != null && myResponse.data?.price_personalization!! > 0.0) {
            var personalizationPrice = 0.0
            myResponse.data?.products?.forEach { product ->
                var productPersonalizationPrice = 0.0
                product.personalization?.forEach { personalization ->
                    if (personalization.value?.isNotEmpty() == true) {
                        productPersonalizationPrice += personalization.price
                    }
                }
                // A field with a null or empty value adds nothing to its line's price.
                personalizationPrice += productPersonalizationPrice * product.count
            }
            // The same response object is changed and returned, so the caller's copy carries the
            // new total.
            myResponse.data?.price_personalization = personalizationPrice
        }

        return myResponse
    }

    /**
     * Bus listeners for login changes and externally set coupon codes.
     */
    private fun setRxListeners() {
        subscribeToLoginStatusChange()

        rxSetCartCouponCode()
    }

    /**
     * Called after a product load succeeds so the next sheet starts without stale fields.
     */
    private fun setVariablesDefault() {
        personalizationAdapter = null
        personalizationData = null
    }

    /**
     * Applies theme colors and hides the cart until the first Run. In webview mode it also
     * configures the webview.
     */
    private fun setViews() {
        val colorsAndBackgrounds = ColorsAndBackgrounds
        binding.appBarLayout.setBackgroundColor(colorsAndBackgrounds.actionBarColor)
        binding.toolbarTitle.setTextColor(colorsAndBackgrounds.actionBarButtonColor)
        // Smaller text sizes are used for the "ru" language.
        if (CustomerValues.appLanguage == "ru") {
            binding.toolbarTitle.textSize = 15f
            binding.emptyCart.textSize = 11f
        }
        binding.main.visibility = View.GONE
        binding.bottomLinear.visibility = View.GONE
        binding.buyButton.background = colorsAndBackgrounds.cartBuyButtonBackground
        // JavaScript, the progress display and the mobileApp bridge are set up only when the cart
        // opens in a webview.
        if (InitConstants.openCartInWebview) {
            binding.progressBar.max = 100
            binding.webView.webViewClient = MyWebViewClient()
            binding.webView.isFocusableInTouchMode = true
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.settings.loadWithOverviewMode = true
            binding.webView.settings.useWideViewPort = true
            binding.webView.webChromeClient = WebChromeClient()
            // This client replaces the one set on the line above and drives the progress frame.
            binding.webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    binding.frameLayout.visibility = View.VISIBLE
                    binding.progressBar.progress = newProgress
                    if (newProgress == 100) {
                        binding.frameLayout.visibility = View.GONE
                    }
                    super.onProgressChanged(view, newProgress)
                }
            }

            binding.progressBar.progress = 0
            // The bridge is added after JavaScript is enabled, under the name the page calls.
            binding.webView.addJavascriptInterface(
                WebAppInterface(requireContext()),
                "mobileApp"
            )

        }
    }

    /**
     * When enabled, it drops a stored coupon rain older than 24 hours, then inserts a
     * kupon_yagmuru row at index 0. Run calls it only when no such row exists, which keeps it to a
     * single row.
     */
    private fun setupCouponRain() {
        if (InitConstants.kuponYagmuruEnabled) {
            if (InitConstants.kuponYagmuru.createTimestamp != null) {
                val now = System.currentTimeMillis()
                if (now - (InitConstants.kuponYagmuru.createTimestamp
                        ?: 0L) > 24 * 60 * 60 * 1000
                ) {
                    InitConstants.kuponYagmuru = KuponYagmuru()
                }
            }
            // Index 0 puts this row first; the favor coupon row is then inserted at index 1 after
            // it.
            adapter.baseItems.add(
                0,
                CommonPageItem(
                    Translation("", "", "", "", "", "", "", "", "", "", "", "", ""),
                    "kupon_yagmuru",
                    1,
                    false,
                    1.0,
                    ArrayList<Any>(),
                    Translation("", "", "", "", "", "", "", "", "", "", "", "", ""),
                    Translation("", "", "", "", "", "", "", "", "", "", "", "", "")
                )
            )
        }
    }

    /**
     * The result listener is registered before the dialog is shown, so the code the dialog returns
     * reaches couponCodeService.
     */
    private fun showDiscountCouponDialog(header: String, preDefinedDiscountCoupon: String? = null) {
        activity?.let {
            val dialogFragment = DiscountCouponDialogFragment.newInstance(header, preDefinedDiscountCoupon)
            couponCodeResult()
            dialogFragment.show(it.supportFragmentManager, "DiscountCouponDialogFragment")
        }
    }

    /**
     * Three collectors read the same state. The cart part goes to Run with the current productid,
     * the address list sets addressCount, and any non-null error opens the retry dialog.
     * distinctUntilChanged keeps an unchanged cart or address list from being processed again;
     * errors are not deduplicated.
     */
    private fun stateObserver() {
        basketVM.state.map { it?.basketUIData }
            .filterNotNull()
            .distinctUntilChanged()
            .collectIn(viewLifecycleOwner) {
                Run(it, productid)
            }

        basketVM.state.map { it?.addressUIData }
            .filterNotNull()
            .distinctUntilChanged()
            .collectIn(viewLifecycleOwner) {
                // Only the size of the list is kept.
                val addressCountTmp = it.size
                val customerId = CustomerValues.customerEmail

                Logger.i(customerId + " için en güncel adres sayısı: " + addressCountTmp)

                addressCount = addressCountTmp
            }

        basketVM.state.map { it?.error }
            .filterNotNull().collectIn(viewLifecycleOwner) {
                tryAgainLoad(productid)
            }
    }

    /**
     * Ends loading; the error code decides between a retry dialog and a forced logout.
     */
    private fun tryAgainBuyService(code: String) {
        hideLoading()
        // Any code other than "CUE009" offers a retry of buyService; cancelling re-enables the buy
        // button.
        if (code != "CUE009") {
            activity?.let {
                if (isRunning) {
                    val dialog = CustomDialog(it)
                    dialog.setPositiveButtonText(getString(R.string.try_again))
                    dialog.setNegativeButtonText(getString(R.string.cancel))
                    dialog.setPositiveButtonClick {
                        buyService()
                        dialog.dismiss()
                    }
                    dialog.setNegativeButtonClick {
                        dialog.dismiss()
                        binding.buyButton.isClickable = true
                    }
                    dialog.setMyTitle(getString(R.string.unsuccessful))
                    dialog.setContent(isNetworkOrOtherErrorMessage())
                    dialog.setCancelable(false)
                    dialog.show()
                }
            }
        } else {
            Logger.e("kullanıcı id ile ilgili bir problem var , tekrar oturum açmaya zorlanacak.")
            logOutAndGoLoginActivity()
        }
    }
    /**
     * Retry reloads with the same productid so Run takes the same path. Cancel dismisses the
     * dialog and finishes the activity through Tool.finishActivity.
     */
    private fun tryAgainLoad(product_id: String) {
        hideLoading()
        activity?.let {
            if (isRunning) {
                val tryAgainDialog = CustomDialog(it)
                tryAgainDialog.setPositiveButtonText(getString(R.string.try_again))
                tryAgainDialog.setNegativeButtonText(getString(R.string.cancel))
                tryAgainDialog.setPositiveButtonClick {
                    productid = product_id
                    loadData()
                    tryAgainDialog.dismiss()
                }
                tryAgainDialog.setNegativeButtonClick {
                    tryAgainDialog.dismiss()
                    Tool.finishActivity(it)
                }
                tryAgainDialog.setMyTitle(getString(R.string.unsuccessful))
                tryAgainDialog.setContent(isNetworkOrOtherErrorMessage())

                tryAgainDialog.setCancelable(false)
                tryAgainDialog.show()
            }
        }
    }

    /**
     * Offered when the picker returns no data or no URI; retry opens the chooser again.
     */
    fun tryAgainPickImage() {
        if (isRunning) {
            val tryAgainDialog = CustomDialog(context)
            tryAgainDialog.setPositiveButtonText(getString(R.string.try_again))
            tryAgainDialog.setNegativeButtonText(getString(R.string.cancel))
            tryAgainDialog.setPositiveButtonClick {
                pickImageFromGallery()
                tryAgainDialog.dismiss()
            }
            tryAgainDialog.setNegativeButtonClick {
                tryAgainDialog.dismiss()
            }
            tryAgainDialog.setMyTitle(getString(R.string.unsuccessful))
            tryAgainDialog.setContent(isNetworkOrOtherErrorMessage())
            tryAgainDialog.setCancelable(false)
            tryAgainDialog.show()
        }
    }

    /**
     * Shows the over-limit HTML of the template's cargo_free_info row, with the same $limit$ and
     * $target_currency$ substitutions as lowerThresholdLevel. A missing row leaves the banner as
     * it is; empty text hides it.
     */
    private fun upperThresholdLevel() {
        val commonPageItems = InitConstants.basketItems?.firstOrNull { item -> item.type == "cargo_free_info" } ?: return

        val overLimit = commonPageItems.overLimit?.getLocaleValueWithDefault()

        if (overLimit.isNullOrEmpty()) {
            binding.freeShippingLimitLinearLayout.visibility = View.GONE
            return
        }

        binding.freeShippingLimitLinearLayout.visibility = View.VISIBLE
        binding.freeShippingLimit.loadDataWithBaseURL(
            null, commonPageItems.overLimit?.getLocaleValueWithDefault()?.replace(
                "\$limit\$", " " + currentTotalPrice.freeShipping()
            )?.replace("\$target_currency\$", " ${cartResponseData?.data?.target_currency} ") ?: "", "text/html", "UTF-8", null
        )
    }

    /**
     * Favorite add failures are only logged; the cart is not changed.
     */
    override fun addFavoriteFailed(data: FavoriteData, message: String) {
        Logger.e("Ürün favorilere eklenemedi.")
    }

    override fun addFavoriteSuccess(data: FavoriteData, message: String, item: ProductItem) {
        Logger.i("Ürün favorilere eklendi.")
    }

    /**
     * Personalization save failures show the message and leave the sheet open.
     */
    override fun addToCartFailed(data: AddCartData, message: String, errorCode: String) {
        context?.let { Toasty.error(it, message, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Closes the personalization sheet and reloads so the new personalization price shows.
     */
    override fun addToCartSuccess(data: AddCartData, cartCount: Double, message: String, willShowGoCartDialog: Boolean) {
        personalizationDialog?.dismiss()
        loadData()
    }

    // The delete suggestion sheet's choices.
    override fun onDeleteItemDeleteOnly(productId: String, variantId: Int, cartIndex: Int) = deleteItem(productId, variantId, cartIndex)

    /**
     * The sheet's second choice removes the line and adds it to favorites.
     */
    override fun onDeleteItemDeleteAndAddToFavorite(productId: String, variantId: Int, cartIndex: Int) =
        deleteItemAndAddToFavorite(productId, variantId, cartIndex)

    /**
     * Cancelling leaves the cart as it is.
     */
    override fun onDeleteItemCanceled() {}

    /**
     * Removal without adding to favorites; the answer arrives through removeItemsObserver.
     */
    fun deleteItem(productId: String, variantId: Int, cartIndex: Int) {
        Logger.i("deleteItem tetiklendi.")
        removeItemService(productId, variantId, cartIndex)
    }

    /**
     * Removes the line, adds the product to favorites in a lifecycle coroutine, marks it as a
     * favorite locally and on the bus, and reports it to Insider. The product is looked up in
     * cartResponseData, which still holds the pre-removal cart at this point.
     */
    fun deleteItemAndAddToFavorite(productId: String, variantId: Int, cartIndex: Int) {
        Logger.i("deleteItemAndAddToFavorite tetiklendi.")

        removeItemService(productId, variantId, cartIndex)

        val addFavoriteRepository = AddFavoriteRepository(this, mService)
        lifecycleScope.launch {
            deleteItemAndAddToFavorite(addFavoriteRepository, productId)
        }

        // When no line matches, the local update is skipped, but Insider still receives empty or
        // zero fields.
        val item =
            cartResponseData?.data?.products?.firstOrNull { product -> product.id == productId }?.toProductItemData()

        // Favori listesine editle
        item?.let {
            RxBus.publish(Events.FavoriteState(it.id, true))
            Helper.saveFavoriteToLocalDb(it, true)
        }

        // Insider analytic
        InsiderAnalyticFunctions.addToFavorite(
            item?.id ?: "",
            item?.title ?: "",
            item?.stock.toString(),
            item?.category_id ?: "",
            item?.category_name ?: "",
            Tool.addVat(item?.price_sell ?: 0.0, item?.vat ?: 0).toFixedWithFormat()
        )
    }

    /**
     * An empty favorites list is only logged.
     */
    override fun emptyFavoriteList() {
        Logger.i("emptyFavoriteList start")
    }

    /**
     * Clears the chosen campaign, closes the campaign screen with a back press, then shows the
     * error.
     */
    override fun failedHopiSignIn() {
        hopiSelectedCampaign = null;
        activity?.onBackPressed()
        context?.let { Toasty.error(it,"Hopi ile giriş yapılamadı. Lütfen daha sonra tekrar deneyiniz.").show() }
    }

    override fun favoriteListLoadFailed(message: String) {
        Logger.e("favoriteListLoadFailed start")
    }

    /**
     * Fills the shared favoriteItem list in place, so the adapter sees the change, then passes the
     * adapter's count to setDefaultValue before redrawing.
     */
    override fun favoriteListReady(items: List<ProductItem>) {
        favoriteItem.clear()
        favoriteItem.addAll(items)

        setDefaultValue(adapter.favoriteItem.size)
        adapter.notifyDataSetChanged()
    }

    /**
     * Presenter progress maps onto the fragment's full loading state.
     */
    override fun hideProgress() {
        hideLoading()
    }

    override fun loadProductError(message: String) {
        Logger.e("Ürün yüklerken servise bağlanılamadı.")
    }

    /**
     * A null product shows the not-found dialog, which goes back on OK.
     */
    override fun loadProductNullData() {
        Logger.e("ürün bulunamadı. Data null döndü.")
        productNotFound()
    }

    /**
     * A successful product load resets the personalization state.
     */
    override fun loadProductSuccess(product: ProductItem, filterList: MutableList<ProductDetailFilterItem>?) {
        setVariablesDefault()
    }

    /**
     * A login while the basket is visible switches it to the logged-in layout.
     */
    override fun loginStatusChanged(isLogin: Boolean, requestCode: Int) {
        if (isLogin && isVisible) {
            Logger.i("login status değişti ve sepet görünür. run çalışacak.")
            run()
        }
    }

    /**
     * Handles two results: the hopi connect token and the gallery pick.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (requestCode == HopiRequestCode) {
            if (resultCode != RESULT_OK) {
                context?.let { Toasty.info(it, resources.getString(R.string.hopi_login_failed)).show() }
                return
            }

            // The token is read from the hopiConnectAccessToken extra and handed to the campaign
            // selection screen.
            val bearer = intent?.getStringExtra("hopiConnectAccessToken") ?: ""
            Logger.i("hopi bearer received")

            activity?.let {
                it.supportFragmentManager.addFragment(
                    HopiSelectCampaignFragment.newInstance(
                        bearerToken = bearer, campaignCode = null, delegate = this
                    ), "HopiSelectCampaignFragment"
                )
            }

        }

        // Only a successful pick is handled; a cancelled pick does nothing.
        if (requestCode == pickImageRequestCode && resultCode == RESULT_OK) {
            if (intent == null) tryAgainPickImage()
            val imageUri = intent?.data

            if (imageUri != null) {
                val productId = this.productId ?: ""
                // A URI that PathHelper cannot turn into a file path shows the unsupported format
                // error and uploads nothing.
                val imagePath = PathHelper.getPathFromUri(context, imageUri) ?: ""
                if (imagePath.isBlank()) {
                    context?.let {
                        Toasty.error(it, it.getString(R.string.unsupported_image_format)).show()
                    }
                } else {
                    progressBar?.visibility = View.VISIBLE
                    val image = File(imagePath)
                    // The upload runs in the lifecycle scope; the sheet's progress bar is hidden
                    // when the flow emits.
                    lifecycleScope.launch {
                        personalizationRepository.uploadImage(productId, "",image)
                            .collect {
                                progressBar?.visibility = View.GONE
                            }
                    }

                }
            } else tryAgainPickImage()
        }
    }

    //endregion Companion

    //region Events
    internal fun addToBasket(item: ProductItem, position: Int) {
        // Calls the delegated addToBasket with a lambda that opens the variant chooser at this
        // position.
        addToBasket(item, position) { product -> openVariant(true, product, position) }
    }

    /**
     * Product load failures are ignored.
     */
    override fun loadProductFailed(message: String) {
    }
    //endregion Events

    //region Overrides
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here rather than in onCreateView, so it exists before the observers that read
        // it.
        viewModel = ViewModelProvider(this)[BasketFragmentViewModel::class.java]
    }

    /**
     * Builds the view and wires it up. The presenters exist before setup uses them, and setViews,
     * setListeners, setRxListeners and setObservers run before run(), so views, handlers and
     * collectors are in place when the first load is requested.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_basket, container, false)
        AnalyticsFunctions.screen("sepet")
        AnalyticsFunctions.relatedCustomEvent("Basket Page")
        presenter = ProductDetailPresenter(this, baseRepository, mService)
        // Reports the basket page view to segmentify with customer id, currency and upper-case
        // language.
        SegmentifyDelegateManager.basketSegmentifyDelegate?.segmentifyBasketPageAnalytic(CustomerValues.customerId, CustomerValues.appCurrency.currencyFixTL(), CustomerValues.appLanguage.uppercase())
        // Adjust-pan keeps the window from resizing when the keyboard opens over the basket.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        favoritesPresenter = FavoritesPresenter(this, baseRepository, mService)

        setViews()
        setListeners()
        setRxListeners()
        setObservers()
        run()

        adapter.typeArrParser = ::startTypeArrParse
        getAllFavoritesFromLocalDb()

        binding.loginButton.setBackgroundColor(ColorsAndBackgrounds.appMainColor)

        // Hands the context, presenter, inflater and adapter to the delegated AddToCart.
        setup(binding.root.context, presenter, layoutInflater, adapter)
        // The subscription joins the composite so it is disposed together with the others.
        rxSelectedVariantListener().addToComposite()
        return setChildFragmentView(binding.root)
    }

    /**
     * When the tab is shown again, the campaign dialog is re-armed and run() reloads for the
     * current login state.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger.i("onHiddenChanged : $hidden")
        if (!hidden){
            isCampaign = true
            run()
        }
    }

    /**
     * Forces a redraw and a new layout pass on resume.
     */
    override fun onResume() {
        super.onResume()
        view?.invalidate()
        view?.requestLayout()
    }

    /**
     * Re-runs the login-dependent setup after returning from a pause.
     */
    override fun reloadIfNeedAfterComingFromPauseState() {
        super.reloadIfNeedAfterComingFromPauseState()
        run()
    }

    /**
     * Intercepts navigations in the cart webview. URLs containing /order open BuyWebviewActivity
     * with login, utm and app parameters added; other URLs are passed to basketUrlLinkParse.
     */
    inner class MyWebViewClient : WebViewClient() {

        /**
         * The progress frame is shown for each intercepted URL; true is returned in both branches,
         * so the webview never loads the URL itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

            binding.frameLayout.visibility = View.VISIBLE
            Logger.i("Should Override Çalıştı : $url")

            if (url.contains("/order")) {

                var sAddRequestURL = url.urlWithUserLoginSafety()

                // utm values go in first, and then addCartAdditionalParameters appends the webview
                // flags and the mobile token.
                sAddRequestURL = sAddRequestURL.urlParameterHelper() + "utm_source=$utmSource&utm_medium=$utmMedium"
                sAddRequestURL = sAddRequestURL.addCartAdditionalParameters()

                val intent = Intent(context, BuyWebviewActivity::class.java)
                intent.putExtra("url", sAddRequestURL)
                startActivity(intent)
            } else {
                // Runs in the lifecycle scope, so parsing stops if the fragment is destroyed.
                lifecycleScope.launch() {
                    basketUrlLinkParse(url)
                }
                return true
            }
            return true
        }
    }

    /**
     * A generic click from the basket recycler reloads the cart.
     */
    override fun onClick(view: View) {
        loadData()
    }

    /**
     * Only the SupportDemo app name opens AddBasketDialogFragment for a selected campaign with a
     * product.
     */
    override fun onClick(
        item: GetCartResponseItem.DataBean.CampaignListBean,
        itemList: ArrayList<GetCartResponseItem.DataBean.ProductsBean>
    ) {
        if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.SupportDemo)) {
            if (item.selected == true && campaignProductId != 0) {
                activity?.supportFragmentManager?.addFragment(
                    AddBasketDialogFragment.newInstance(campaignProductId.toString(), this),
                    "AddBasketDialogFragment")
            }
        }
    }

    /**
     * Loads the given URL into the cart webview.
     */
    override fun openWebview(url: String) {
        binding.webView.loadUrl(url)
    }

    /**
     * Presenter progress without content maps onto full loading.
     */
    override fun showProgress() {
        showLoading()
    }

    /**
     * Presenter progress that keeps the content visible.
     */
    override fun showProgressWithContent() {
        showLoadingWithVisibleContent()
    }
    //endregion Overrides

    //region Hopi
    override fun onHopiTokenTimeOut() {
        // Clears the chosen campaign, closes the campaign screen with a back press, and asks the
        // customer to sign in again.
        this.hopiSelectedCampaign = null
        this.activity?.onBackPressed()
        this.context?.let { Toasty.warning(it, "Hopi oturum süreniz doldu. Lütfen giriş yapmak için butona tıklayın.").show() }
    }

    /**
     * Stores the chosen campaign, closes the campaign screen and reloads, so Run shows the
     * change/remove layout.
     */
    override fun succeedHopiCampaignSelection(message: String, campaign: HopiDataModel.Campaign?) {
        this.hopiSelectedCampaign = campaign
        this.activity?.onBackPressed()
        this.context?.let { Toasty.success(it, message).show() }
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

}
