package com.velvania.shopper.app_modules.basket

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.facebook.login.LoginManager
import com.velvania.anlytics.model.AddToCartAnalyticData
import com.velvania.model.data.AddCartData
import com.velvania.model.data.CartCountChangeData
import com.velvania.model.response.GetCartResponseItem
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.app_modules.add_to_cart.AddToCart
import com.velvania.shopper.app_modules.favorite.AddFavoriteCallback
import com.velvania.shopper.app_modules.favorite.GetFavoritesCallback
import com.velvania.shopper.app_modules.hopi.HopiSelectCampaignFragmentDelegate
import com.velvania.shopper.app_modules.product_detail.PersonalizationAdapter
import com.velvania.shopper.app_modules.product_detail.ProductDetailCallback
import com.velvania.shopper.app_modules.product_detail.ProductDetailPresenter
import com.velvania.shopper.app_modules.purchase.BuyWebviewActivity
import com.velvania.shopper.custom_views.CustomDialog
import com.velvania.shopper.databinding.FragmentBasketBinding
import com.velvania.shopper.main.MainActivity
import com.velvania.shopper.model.extension.toProductItemData
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.collectIn
import com.velvania.shopper.util.urlParameterHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

@AndroidEntryPoint
class BasketFragment : Hilt_BasketFragment(),
    HopiSelectCampaignFragmentDelegate,
    AddFavoriteCallback,
    ProductDetailCallback,
    BasketAdapter.BasketClickListener,
    BasketRecyclerViewListener,
    AddToCart,
    GetFavoritesCallback {

    private lateinit var binding: FragmentBasketBinding
    private lateinit var viewModel: BasketFragmentViewModel
    private var presenter: ProductDetailPresenter? = null
    var personalizationAdapter: PersonalizationAdapter? = null
    private var productId: String? = null
    private var mData: GetCartResponseItem.DataBean.ProductsBean? = null
    private var openOutWeb = false
    private val HopiRequestCode: Int
    private lateinit var productid: String

    // Appends the webview parameters and the mobile token to the URL.
    private fun String.addCartAdditionalParameters(): String {
        var webPage = this
        webPage = urlParameterHelper(webPage)
        // The parameters are appended with no leading separator, so whatever urlParameterHelper
        // returns has to end the URL ready for the next parameter.
        webPage += "isFromiOSApp=true&returnParameter=exitAndroidWebview&platform=android&token=" + CustomerValues.mobileToken
        return webPage
    }

    private fun addToCartObserver() {
        collectIn(getBasketVM().addToCartEffect, viewLifecycleOwner) { effect ->
            when (effect) {
                is BasketContract.AddToCartEffect.AddToCartSuccess -> {
                    val count = effect.newCount
                    // The payload still holds the count from before the change, so the difference
                    // is the number of units moved. For example, 2 becoming 5 logs an add of 3.
                    // Equal counts fall into the remove branch with 0.
                    if (count > effect.payload.count) {
                        Logger.i("countService success Add: " + (count - effect.payload.count))
                        analyticAddToCart(effect.payload, count - effect.payload.count)
                    } else {
                        Logger.i("countService success Remove: " + (effect.payload.count - count))
                        analyticRemoveToCart(effect.payload, effect.payload.count - count)
                    }
                    // A missing total is published as 0.0 so the badge count is always set.
                    RxBus.publish(Events.CartCountChanged(CartCountChangeData(
                        effect.addToCardResponseItem.data?.totalRecordCount ?: 0.0,
                        false
                    )))
                    // The changed item's id is kept before the basket is reloaded.
                    productid = effect.payload.id ?: ""
                    loadData()
                }
                is BasketContract.AddToCartEffect.AddToCartError -> {
                    Logger.e("sepette ürün sayısı değiştirme servisi error : " + effect.message)
                    // This clears the loading state that countService started. The success branch
                    // leaves it to loadData.
                    hideLoading()
                    activity?.run {
                        Toast.makeText(this, effect.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    private fun addToCartService() {
        val mainObject = JSONObject()
        val formJsonArray = personalizationAdapter?.personalizationJSONArray
        // If a put throws, the request still goes out with whatever keys were set.
        try {
            mainObject.put("form_id", mData?.personalization_id)
            mainObject.put("data", formJsonArray)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // A missing cart index is sent as -1 and a missing count as 1.0.
        presenter?.addToCart(
            AddCartData(
                productId = productId ?: "",
                variantId = mData?.variant_id.toString(),
                count = mData?.count ?: 1.0,
                cartIndex = mData?.cart_index?.toInt() ?: -1,
                notificationType = "",
                product = mData?.toProductItemData() ?: null,
                personalizationId = "personalization",
                personalizationValues = mainObject,
            )
        )
    }

    private fun analyticAddToCart(model: GetCartResponseItem.DataBean.ProductsBean, count: Double) {
        AnalyticsFunctions.addToCart(
            AddToCartAnalyticData(
                listID = model.id ?: "",
                listName = model.title ?: "",
                value = Tool.addVat(model.price_sell ?: 0.0, model.vat ?: 0),
                currency = model.target_currency ?: "",
                brand = "",
                category = "",
                variant = "sepet",
                count = count
            )
        )
    }

    private fun analyticRemoveToCart(model: GetCartResponseItem.DataBean.ProductsBean, count: Double) {
        AnalyticsFunctions.removeToCart(
            AddToCartAnalyticData(
                listID = model.id ?: "",
                listName = model.title ?: "",
                value = Tool.addVat(model.price_sell ?: 0.0, model.vat ?: 0),
                currency = model.target_currency ?: "",
                brand = "",
                category = "",
                variant = "sepet",
                count = count
            )
        )
    }

    private fun authLoginObserver() {
        collectIn(getBasketVM().authLoginEffect, viewLifecycleOwner) { effect ->
            when (effect) {
                is BasketContract.AuthLoginEffect.AuthLoginSucess -> {
                    // The success and error branches share the same sign-out steps: reset
                    // addresses, publish a logged-out status, sign out of social providers, clear
                    // customer data, then show a dialog. They differ only in the title and in
                    // where OK leads.
                    CustomerValues.token = effect.token
                    CustomerValues.tokenEndTime = effect.tokenEndTime
                    Logger.i("logout işlemi başarılı , veriler işleniyor.")
                    CustomerValues.deliveryAddressId = ""
                    CustomerValues.invoiceAddressId = ""
                    // The status change is published only while the fragment is attached to an
                    // activity.
                    if (activity != null) RxBus.publish(Events.LoginStatusChanged(false, 0))
                    if (CustomerValues.isLoginFacebook == true) LoginManager.getInstance().logOut()
                    if (CustomerValues.isLoginGoogle == true) {
                        // This scope is not tied to the fragment's lifecycle, so the Google
                        // sign-out keeps running after the fragment is gone.
                        CoroutineScope(Dispatchers.IO).launch { signOutGoogle() }
                    }
                    CustomerValues.clearCustomerInformations()
                    activity?.run {
                        if (isRunning) {
                            CustomDialog(this).apply {
                                setPositiveButtonText(getString(R.string.ok))
                                setPositiveButtonClick { goLogin() }
                                setMyTitle(getString(R.string.warning))
                                setContent(getString(R.string.session_expired_login_again))
                                // Not cancelable, so the user can leave only through the OK
                                // button.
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
                        CoroutineScope(Dispatchers.IO).launch { signOutGoogleAfterError() }
                    }
                    CustomerValues.clearCustomerInformations()
                    activity?.run {
                        if (isRunning) {
                            CustomDialog(this).apply {
                                setPositiveButtonText(getString(R.string.ok))
                                setPositiveButtonClick {
                                    // On error, OK restarts MainActivity and finishes the current
                                    // activity instead of going to login.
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

    private fun buyService() {
        // Disabled so repeated taps can't start several checkouts. Only the webview success branch
        // turns it back on.
        binding.buyButton.isClickable = false
        getBasketVM().onEvent(BasketContract.BasketEvent.CustomerLogin)
    }

    private fun buyWebviewUrlObserver() {
        collectIn(getBasketVM().buyWebviewUrlEffect, viewLifecycleOwner) { effect ->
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
                    // This is the only place that makes the buy button clickable again after
                    // buyService.
                    binding.buyButton.isClickable = true
                }
                is BasketContract.BuyWebviewUrlEffect.BuyWebviewError -> {
                    Logger.e("login redirect başarısız error. : " + effect.message)
                    // The flag is set before the checkout login is re-sent. The buy button stays
                    // unclickable until a success arrives.
                    openOutWeb = true
                    buyService()
                }
            }
        }
    }

    private fun controlAndOpenHopi() {
        val clientId = getString(R.string.hopi_client_id)
        Logger.i("Hopi ClientId : $clientId")
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("hopi://connect?clientId=$clientId")
        )
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivityForResult(intent, HopiRequestCode)
        } else {
            // The dialog is shown only while the fragment is running, so it never tries to attach
            // to a finished screen.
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

    private fun countService(item: GetCartResponseItem.DataBean.ProductsBean, newCount: Double) {
        // The list stays visible under the loader while the count request runs.
        showLoadingWithVisibleContent()
            // Both count and newCount carry the requested quantity, while payload keeps the old
            // item so the observer can work out the difference.
            getBasketVM().onEvent(BasketContract.BasketEvent.AddToCart(
                productId = item.id ?: "",
                cartIndex = item.cart_index ?: 0,
                variantId = item.variant_id ?: 0,
                count = newCount,
                payload = item,
                newCount = newCount
            ))
    }

    private fun couponCodeObserver() {
        collectIn(getBasketVM().couponCodeEffect, viewLifecycleOwner) { effect ->
            handleCouponCodeEffect(this, effect)
        }
    }

}
