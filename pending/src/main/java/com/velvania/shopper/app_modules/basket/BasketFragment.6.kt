package com.velvania.shopper.app_modules.basket

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.firetrap.permissionhelper.action.OnDenyAction
import com.firetrap.permissionhelper.action.OnGrantAction
import com.firetrap.permissionhelper.helper.PermissionHelper
import com.velvania.model.ProductItem
import com.velvania.model.data.CartCountChangeData
import com.velvania.model.data.KuponYagmuru
import com.velvania.model.response.GetCartResponseItem
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.analytic.insider.InsiderAnalyticFunctions
import com.velvania.shopper.app_modules.add_to_cart.AddToCart
import com.velvania.shopper.app_modules.favorite.AddFavoriteCallback
import com.velvania.shopper.app_modules.favorite.GetFavoritesCallback
import com.velvania.shopper.app_modules.hopi.HopiSelectCampaignFragmentDelegate
import com.velvania.shopper.app_modules.product_detail.ProductDetailCallback
import com.velvania.shopper.databinding.FragmentBasketBinding
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.collectIn
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.urlWithUserLoginSafety
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

/**
 * Basket screen. Logged-in users get the cart, optionally in a web view. Logged-out users get a
 * login prompt and recommendation widgets.
 */
@AndroidEntryPoint
class BasketFragment :
    BaseMainContainedFragment(R.layout.fragment_basket),
    HopiSelectCampaignFragmentDelegate,
    AddFavoriteCallback,
    ProductDetailCallback,
    BasketAdapter.BasketClickListener,
    BasketRecyclerViewListener,
    AddToCart,
    GetFavoritesCallback {

    private lateinit var binding: FragmentBasketBinding

    private var cartResponseData: GetCartResponseItem? = null
    private var isChangeBasket = false
    private var isSegmentiftyLoadedBefore = false
    private var permissionRequest: PermissionHelper.PermissionBuilder? = null
    private var favoriteItem: ArrayList<ProductItem> = ArrayList()
    private lateinit var adapter: BasketAdapter
    private var CouponCode: String = ""
    /**
     * Request code passed to the permission request for external storage reads.
     */
    private val requestReadExternal = 0x0
    private var productid: String = ""

    private val onDenyAction = object : OnDenyAction() {
        override fun call(requestCode: Int, shouldShowRequestPermissionRationale: Boolean) {
        }
    }

    private val onGrantAction = object : OnGrantAction() {
        override fun call() {
        }
    }

    private fun resetCouponRain() {
        if (!InitConstants.kuponYagmuruEnabled) {
            return
        }

        // Without a creation time there is nothing to measure, so the coupon state is left as is.
        if (InitConstants.kuponYagmuru.createTimestamp == null) {
            return
        }

        val currentTimeMillis = System.currentTimeMillis()
        val createTimestamp = InitConstants.kuponYagmuru.createTimestamp ?: 0L
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, which still fits in an Int before being
        // compared with the Long difference.
        if (currentTimeMillis - createTimestamp < (24 * 60 * 60 * 1000)) {
            InitConstants.kuponYagmuru = KuponYagmuru()
        }
    }

    private fun run() {
        if (CustomerValues.isLogin) {
            runAsLoggedIn()
        } else {
            runAsLoggedOut()
        }
    }

    private fun runAsLoggedIn() {
        setAddressListSize()
        binding.apply {
            needLoginOrEmptyContainer.visibility = View.GONE
            loginButton.visibility = View.GONE

            if (InitConstants.openCartInWebview) {
                // The configured cart URL goes through urlWithUserLoginSafety before it is loaded.
                val basketUrl = CustomerValues.cartWebviewUrl.urlWithUserLoginSafety()
                webViewContainer.visibility = View.VISIBLE
                Logger.i("basketUrl : $basketUrl")
                webViewContainer.visibility = View.VISIBLE
                webView.loadUrl(basketUrl)
            } else {
                webViewContainer.visibility = View.GONE

            }
            if (CustomerValues.insiderSmartRecommendationBasketPageWidgetEnabled) {
                insiderSmartRecommendation(recyclerViewWidget2)
            }
        }
    }

    private fun runAsLoggedOut() {
        binding.apply {
            main.visibility = View.GONE
            bottomLinear.visibility = View.GONE
            needLoginOrEmptyContainer.visibility = View.VISIBLE
            needLoginOrEmptyTextView.text = getString(R.string.login_to_continue)
            loginButton.visibility = View.VISIBLE
            webViewContainer.visibility = View.GONE
            if (CustomerValues.segmentifyBasketPageWidgetEnabled) {
                // Cleared so the widget loads again on every logged-out run. With no cart, an
                // empty product list is passed.
                isSegmentiftyLoadedBefore = false
                val productIds = ArrayList<ProductItem>()
                loadSegmentifyProductList(productIds, recyclerViewWidget2)
            }
        }
    }

    /**
     * The caller must keep and dispose the returned subscription. Unlike rxSetCartCouponCode, it
     * is not added to the composite here.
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
                    selectedVariantList[select.position].isVariant1Selected =
                        select.isVariant1Selected
                    selectedVariantList[select.position].isVariant2Selected =
                        select.isVariant2Selected
                    selectedVariantList[select.position].variantId = select.variantId
                    // The last selection is also kept at fragment level before the variant adapter
                    // is rebuilt.
                    variantId = select.variantId
                    variantName = select.variantType
                    variantTypeId = select.variantTypeId
                    setSelectVariantAdapter(null)
                }
            }
    }

    private fun rxSetCartCouponCode(){
        addToComposite(
            RxBus.listen(Events.SetCartCouponCode::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The code is stored first because couponCodeService is called with no
                    // arguments.
                    CouponCode = it.couponCode
                    couponCodeService()
                }
        )
    }

    private fun selectCampaignObserver() {
        // Collection is bound to the view lifecycle, so effects stop when the view is destroyed.
        getBasketVM().selectCampaignEffect.collectIn(viewLifecycleOwner) { effect ->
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
                    // The cart is reloaded whether the selection succeeded or the API returned
                    // false.
                    loadData()
                }
                is BasketContract.SelectCampaignEffect.SelectCampaignError -> {
                    Logger.e("kampanya seçme servisi empty : ${effect.message}")
                    // Falls back to the last held cart response, which may be null, tagged
                    // "campaign".
                    Run(cartResponseData, "campaign")

                    activity?.let { act ->
                        Toast.makeText(act, effect.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * A missing group or id is sent as an empty string, and a missing selection flag as false.
     */
    private fun selectCampaignService(item: GetCartResponseItem.DataBean.CampaignListBean) {
        showLoadingWithVisibleContent()
        getBasketVM().onEvent(
            BasketContract.BasketEvent.SelectCampaign(
                group = item.group.orEmpty(),
                value = item.selected ?: false,
                param = item.id.orEmpty()
            )
        )
    }

    private fun setAddressListSize() {
        // Sends Retry to the basket view model.
        getBasketVM().onEvent(BasketContract.BasketEvent.Retry)
    }

    private fun setExternalStoragePermission() {
        permissionRequest = PermissionHelper.with(requireActivity())
            .build("android.permission.READ_EXTERNAL_STORAGE")
            .onPermissionsDenied(onDenyAction)
            .onPermissionsGranted(onGrantAction)
            .request(requestReadExternal)

    }

    companion object {
        /**
         * Takes the fragment explicitly because it lives in the companion. Private fields are
         * reachable since it is the same class.
         */
        private fun handleRemoveItemsEffect(fragment: BasketFragment, effect: BasketContract.RemoveItemsEffect) {
            when (effect) {
                is BasketContract.RemoveItemsEffect.RemoveItemsSuccess -> {
                    val addToCardResponseItem = effect.addToCardResponseItem
                    // Text of the first message's first entry, or empty when there is no message.
                    val message = effect.addToCardResponseItem.message?.getOrNull(0)?.text?.get(0).orEmpty()

                    if (addToCardResponseItem.success) {
                        // A missing record count is published as 0.0.
                        val totalRecordCount = addToCardResponseItem.data?.totalRecordCount ?: 0.0
                        RxBus.publish(Events.CartCountChanged(CartCountChangeData(totalRecordCount, false)))

                        // These are set before loadData is called.
                        fragment.isChangeBasket = true
                        fragment.productid = effect.productId
                        fragment.loadData()
                        InsiderAnalyticFunctions.itemRemovedFromCart(effect.productId)

                        // Analytics read cartResponseData as it was held before this removal,
                        // matched by cart_index.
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
                                // A held cart with exactly one product is reported as cleared,
                                // otherwise as a single item removal.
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
                        Logger.e("sepetten ürün silme false = $message")

                        fragment.activity?.let { activity ->
                            Toast.makeText(
                                activity,
                                fragment.getString(R.string.check_connection_try_again),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        // On failure loading is hidden here. The success path does not hide it in
                        // this handler.
                        fragment.hideLoading()
                    }
                }
                is BasketContract.RemoveItemsEffect.RemoveItemsError -> {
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
            }
        }

    }

}
