package com.velvania.shopper.app_modules.basket

import android.content.Context
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import com.velvania.model.CommonPageItem
import com.velvania.model.PersonalizationItem
import com.velvania.model.Translation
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
import com.velvania.shopper.app_modules.product_detail.PersonalizationAdapter
import com.velvania.shopper.app_modules.product_detail.ProductDetailCallback
import com.velvania.shopper.custom_views.CustomDialog
import com.velvania.shopper.databinding.FragmentBasketBinding
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.collectIn
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.isNetworkOrOtherErrorMessage
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

@AndroidEntryPoint
class BasketFragment :
    BaseProductFragment(),
    HopiSelectCampaignFragmentDelegate,
    AddFavoriteCallback,
    ProductDetailCallback,
    BasketAdapter.BasketClickListener,
    BasketRecyclerViewListener,
    AddToCart,
    GetFavoritesCallback {

    private lateinit var binding: FragmentBasketBinding

    var personalizationAdapter: PersonalizationAdapter? = null
    var personalizationData: List<PersonalizationItem>? = null
    var progressBar: ProgressBar? = null

    private lateinit var viewModel: BasketFragmentViewModel
    private lateinit var adapter: BasketAdapter
    private var CouponCode: String = ""
    private var addressCount: Int? = null
    private var productid: String = ""

    companion object {
        fun newInstance() =
            BasketFragment()
    }

    /**
     * Exposed to the page's JavaScript as "mobileApp". WebView calls these methods on its own
     * background thread, not the main thread.
     */
    private inner class WebAppInterface(var mContext: Context) {

        @JavascriptInterface
        fun changedCartCount(cartCount: Double) {
            Logger.i("cart count değişti  = $cartCount")
            // Forwards the page's cart count to the rest of the app through the event bus.
            RxBus.publish(Events.CartCountChanged(CartCountChangeData(cartCount, false)))
        }
    }

    private fun setObservers() {
        observer()

        viewModel.removeAllResponse.observe(viewLifecycleOwner) {
            // A null response is handled as a failure. On success the applied coupon is cleared
            // before the basket reloads.
            if (it?.success == true) {
                Logger.i("Cart Remove all response: ${it.data?.cart_total_count}")
                CouponCode = ""
                loadData()
                InsiderAnalyticFunctions.cartCleared()
            } else {
                // The error dialog is only shown while the fragment is still running.
                if (isRunning()) {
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

        getBasketVM().loading.observe(viewLifecycleOwner) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        viewModel.lastViewedProducts.observe(viewLifecycleOwner) {
            setLastViewedProducts()
        }

    }

    /**
     * Recomputes the personalization total from the cart lines, and only when the server reported
     * a positive total. Only options with a non-empty value count, multiplied by the line
     * quantity: options of 5.0 and 3.0 on a line with count 2 give 16.0. The response is changed
     * in place and returned; a null response comes back as null.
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
                personalizationPrice += productPersonalizationPrice * product.count
            }
            myResponse.data?.price_personalization = personalizationPrice
        }

        return myResponse
    }

    private fun setRxListeners() {
        subscribeToLoginStatusChange()

        rxSetCartCouponCode()
    }

    private fun setVariablesDefault() {
        personalizationAdapter = null
        personalizationData = null
    }

    private fun setViews() {
        val colorsAndBackgrounds = ColorsAndBackgrounds
        binding.appBarLayout.setBackgroundColor(colorsAndBackgrounds.actionBarColor)
        binding.toolbarTitle.setTextColor(colorsAndBackgrounds.actionBarButtonColor)
        // Russian text gets smaller toolbar and empty-cart sizes.
        if (CustomerValues.appLanguage == "ru") {
            binding.toolbarTitle.textSize = 15f
            binding.emptyCart.textSize = 11f
        }
        // The main content and the bottom bar start hidden.
        binding.main.visibility = View.GONE
        binding.bottomLinear.visibility = View.GONE
        binding.buyButton.background = colorsAndBackgrounds.cartBuyButtonBackground
        if (InitConstants.openCartInWebview) {
            binding.progressBar.max = 100
            binding.webView.webViewClient = MyWebViewClient()
            binding.webView.isFocusableInTouchMode = true
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.settings.loadWithOverviewMode = true
            binding.webView.settings.useWideViewPort = true
            binding.webView.webChromeClient = WebChromeClient()
            // This client replaces the one set on the line above. The overlay is shown on every
            // progress update and hidden once loading reaches 100.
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
            // Must be registered before the page loads so its scripts can find the "mobileApp"
            // object.
            binding.webView.addJavascriptInterface(
                WebAppInterface(requireContext()),
                "mobileApp"
            )

        }
    }

    private fun setupCouponRain() {
        if (InitConstants.kuponYagmuruEnabled) {
            if (InitConstants.kuponYagmuru.createTimestamp != null) {
                val now = System.currentTimeMillis()
                // A stored coupon-rain state older than 24 hours (86,400,000 ms) is replaced with
                // a fresh one. A null timestamp never triggers a reset.
                if (now - (InitConstants.kuponYagmuru.createTimestamp
                        ?: 0L) > 24 * 60 * 60 * 1000
                ) {
                    InitConstants.kuponYagmuru = KuponYagmuru()
                }
            }
            // Inserted at index 0 so the coupon-rain item is always the first basket entry while
            // the feature is enabled.
            adapter.baseItems.add(
                0,
                CommonPageItem(
                    Translation("", "", "", "", "", "", "", "", "", "", "", "", ""),
                    "kupon_yagmuru",
                    1,
                    false,
                    1.0,
                    ArrayList(),
                    Translation("", "", "", "", "", "", "", "", "", "", "", "", ""),
                    Translation("", "", "", "", "", "", "", "", "", "", "", "", "")
                )
            )
        }
    }

    private fun showDiscountCouponDialog(header: String, preDefinedDiscountCoupon: String? = null) {
        activity?.let {
            val dialogFragment = DiscountCouponDialogFragment.newInstance(header, preDefinedDiscountCoupon)
            // The coupon result listener is set up before the dialog is shown. Nothing is shown
            // when the fragment has no activity.
            couponCodeResult()
            dialogFragment.show(it.supportFragmentManager, "DiscountCouponDialogFragment")
        }
    }

    private fun stateObserver() {
        // distinctUntilChanged stops repeated emissions of the same cart data from running the
        // basket setup again.
        getBasketVM().state.map { it?.data }
            .filterNotNull()
            .distinctUntilChanged()
            .collectIn(viewLifecycleOwner) {
                Run(it, productid)
            }

        getBasketVM().state.map { it?.addresses }
            .filterNotNull()
            .distinctUntilChanged()
            .collectIn(viewLifecycleOwner) {
                val addressCountTmp = it.size
                val customerId = CustomerValues.customerEmail

                Logger.i(customerId + " için en güncel adres sayısı: " + addressCountTmp)

                addressCount = addressCountTmp
            }

        // Not deduplicated, so every cart-check emission triggers another load attempt.
        getBasketVM().state.map { it?.cartCheckResponse }
            .filterNotNull().collectIn(viewLifecycleOwner) {
                tryAgainLoad(productid)
            }
    }

    private fun tryAgainBuyService(code: String) {
        hideLoading()
        // CUE009 skips the retry dialog and logs the user out, forcing a new sign-in.
        if (code != "CUE009") {
            activity?.let {
                if (isRunning()) {
                    val dialog = CustomDialog(it)
                    dialog.setPositiveButtonText(getString(R.string.try_again))
                    dialog.setNegativeButtonText(getString(R.string.cancel))
                    dialog.setPositiveButtonClick {
                        buyService()
                        dialog.dismiss()
                    }
                    // Cancelling makes the buy button clickable again. Retrying leaves that to the
                    // new buyService call.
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
}
