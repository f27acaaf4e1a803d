package com.velvania.shopper.app_modules.basket

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.velvania.anlytics.PreviousPage
import com.velvania.model.ProductItem
import com.velvania.model.response.GetCartResponseItem
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.analytic.insider.InsiderAnalyticFunctions
import com.velvania.shopper.app_modules.add_to_cart.AddToCart
import com.velvania.shopper.app_modules.address.AddressDetailFragment
import com.velvania.shopper.app_modules.address.AddressListFragment
import com.velvania.shopper.app_modules.favorite.AddFavoriteCallback
import com.velvania.shopper.app_modules.favorite.GetFavoritesCallback
import com.velvania.shopper.app_modules.hopi.HopiSelectCampaignFragmentDelegate
import com.velvania.shopper.app_modules.product_detail.PersonalizationRepository
import com.velvania.shopper.app_modules.product_detail.ProductDetailCallback
import com.velvania.shopper.app_modules.purchase.BuyWebviewActivity
import com.velvania.shopper.databinding.FragmentBasketBinding
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.collectIn
import com.velvania.shopper.util.urlWithUserLoginSafety
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BasketFragment : Hilt_BasketFragment(), HopiSelectCampaignFragmentDelegate, AddFavoriteCallback,
    ProductDetailCallback, BasketAdapter.BasketClickListener, BasketRecyclerViewListener, AddToCart,
    GetFavoritesCallback {

    private lateinit var binding: FragmentBasketBinding
    private var cartResponseData: GetCartResponseItem? = null
    private var fromCouponGame = false
    private var openOutWeb = false
    private lateinit var viewModel: BasketFragmentViewModel

    private val basketVM by viewModels<BasketViewModel>()

    private var favoriteItem = ArrayList<ProductItem>()
    private var CouponCode: String = ""               // indirim kodu
    private var currentTotalPrice = 0.00              // total price

    private var addressCount:Int? = null
    /**
     * The repository is lazy because requireContext() throws until the fragment is attached.
     */
    private val personalizationRepository by lazy {
        PersonalizationRepository(requireContext())
    }

    private var utmSource: String = ""
    private var utmMedium: String = ""
    private val utmSourceSendHeap: String = ""
    private val utmMediumSendheap: String = ""
    private val utmCampaignSendHeap: String = ""
    private var productid: String = ""

    companion object {
        fun newInstance(): BasketFragment = BasketFragment()
    }

    private fun couponCodeObserver(couponCodeEffect: BasketContract.CouponCodeEffect) {
        when (couponCodeEffect) {
            is BasketContract.CouponCodeEffect.CouponCodeSuccess -> {
                // The "applied" toast is shown only when the coupon came from the coupon game.
                if (fromCouponGame)
                    activity?.let { Toasty.success(it, R.string.applied).show() }

                Run(couponCodeEffect.getCartResponseItem,"coupon")
                InsiderAnalyticFunctions.couponUsed(CouponCode)
            }
            is BasketContract.CouponCodeEffect.CouponCodeError -> {
                hideLoading()
                activity?.let { Toast.makeText(it, couponCodeEffect.message, Toast.LENGTH_SHORT).show() }
            }
        }
    }

    private fun couponCodeResult() {
        // The key is the dialog's class name, so it has to match the key the dialog uses when it
        // sets its result.
        setFragmentResultListener(DiscountCouponDialogFragment::class.java.name) { _, bundle ->
            val result = bundle.getString("couponCode")
            // A null result means the coupon was removed. The empty code is still sent to the
            // service so the cart is recalculated, and the coupon rain is reset.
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
        showLoadingWithVisibleContent()
        basketVM.onEvent(BasketContract.BasketEvent.CouponCode(CouponCode))
    }

    private fun customerLoginObserver(){
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed.
        basketVM.customerLoginEffect.collectIn(viewLifecycleOwner){
            when(it){
                is BasketContract.CustomerLoginEffect.CustomerLoginSuccess ->{

                 // If the redirect URL already has a query string, the UTM parameters are joined
                 // with "&", otherwise with "?". For example, "/checkout?step=1" becomes
                 // "/checkout?step=1&utm_source=...". Each UTM value takes the SendHeap field when
                 // it is not blank and falls back to utmSource or utmMedium, or to an empty
                 // campaign.
                 var url =     if (it.customerLogin.data?.loginRedirectUrl?.contains("?") == true) {
                       it.customerLogin.data?.loginRedirectUrl + "&utm_source=${if (utmSourceSendHeap.isNotBlank()){utmSourceSendHeap}else{utmSource}}&utm_medium=${if (utmMediumSendheap.isNotBlank()){utmMediumSendheap}else{utmMedium}}&utm_campaign=${if (utmCampaignSendHeap.isNotBlank()){utmCampaignSendHeap}else{""}}"
                    } else {
                       it.customerLogin.data?.loginRedirectUrl + "?utm_source=${if (utmSourceSendHeap.isNotBlank()){utmSourceSendHeap}else{utmSource}}&utm_medium=${if (utmMediumSendheap.isNotBlank()){utmMediumSendheap}else{utmMedium}}&utm_campaign=${if (utmCampaignSendHeap.isNotBlank()){utmCampaignSendHeap}else{""}}"
                    }

                    if(it.customerLogin.data?.mobileRedirectVersion == 1) {
                        // A null addressCount counts as not zero, so the address list opens rather
                        // than the add-address screen.
                        if (InitConstants.adressayfasiniwebviewgoster == "0" && addressCount != 0 )
                        {
                            Logger.i("Adres sayısı $addressCount Adress listeye yönlendiriliyor")
                            activity?.supportFragmentManager?.addFragment(AddressListFragment.newInstance(PreviousPage.cart,url), "NewAddressListFragment")
                        }
                        else if(InitConstants.adressayfasiniwebviewgoster  == "0" && addressCount == 0)
                        {
                            Logger.i("Adres sayısı $addressCount Adres ekleye yönlendiriliyor")
                            activity?.supportFragmentManager?.addFragment(AddressDetailFragment.newInstance(null), "NewAddressDetailFragment", enterAnim = R.anim.slide_in_right_medium, exitAnim = R.anim.slide_out_right_medium)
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
                        // This branch leaves the loading state and the buy button as they are.
                        // Only the other two branches hide loading and make the button clickable
                        // again.
                        basketVM.onEvent(BasketContract.BasketEvent.BuyWebviewUrl(url))
                    }else{
                        // The flag is cleared before the tab opens, so the next login success goes
                        // to the in-app webview unless openOutWeb is set again.
                        openOutWeb = false
                        activity?.let { activityContext ->
                            val builder = CustomTabsIntent.Builder()
                            builder.setToolbarColor(ContextCompat.getColor(activityContext, R.color.app_main_color))
                            builder.setShowTitle(true)
                            builder.setStartAnimations(activityContext, R.anim.slide_in_right, R.anim.slide_out_left)
                            builder.enableUrlBarHiding()
                            val customTabsIntent: CustomTabsIntent = builder.build()
                            // Only the Custom Tabs path passes the URL through
                            // urlWithUserLoginSafety. The other paths use it unchanged.
                            customTabsIntent.launchUrl(activityContext, Uri.parse(urlWithUserLoginSafety(url)))
                        }
                        hideLoading()
                        binding.buyButton.isClickable = true
                    }
                }
                is BasketContract.CustomerLoginEffect.CustomerLoginError ->{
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
            binding.freeShippingLimitLinearLayout.visibility = View.GONE
        }
    }

    private fun getAllFavoritesFromLocalDb() {
        // viewModel is lateinit and must be assigned before this is called.
        viewModel.favoriteList?.observe(viewLifecycleOwner){ favoriteList ->
            favoriteItem.clear()

            // A null favoriteList throws on !! and is caught here, so no reload is started.
            try {
                val fromIds = this.favoriteItem.map { fMap -> fMap.id }
                val result = favoriteList!!.map { favModel -> favModel.productId }

                if (fromIds != result){
                    lifecycleScope.launch {
                      getAllFavoritesFromLocalDbCoroutine()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun giftAndOrderNoteService(it: GetCartResponseItem.DataBean.ProductsBean,
                                        isGift: Boolean,
                                        giftNote: String,
                                        orderNote: String) {
        showLoadingWithVisibleContent()
        // A missing product id is stored and sent as "". A missing cart_index or variant_id is
        // sent as 0.
        productid = it.id?: ""
        basketVM.onEvent(BasketContract.BasketEvent.OrderNoteAddToCart(
            it.id?: "",
            it.cart_index ?: 0,
            it.variant_id ?: 0,
            it.count,
            isGift,
            giftNote,
            orderNote
        ))
    }

    // Insider'dan iki öneri kampanyası (9 ve 10) isteniyor
    private fun insiderSmartRecommendation(recyclerView: RecyclerView) {
        // Campaigns 9 and 10 are requested separately, so the result handler runs once for each
        // campaign that answers.
        for (id in intArrayOf(9, 10)) {
            InsiderAnalyticFunctions.getSmartRecommendation(id, "tr_TR", "TRY") { list ->
                insiderSmartRecommendationResult(this, recyclerView, list)
            }
        }
    }
}
