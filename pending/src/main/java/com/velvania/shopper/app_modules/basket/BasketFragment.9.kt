package com.velvania.shopper.app_modules.basket

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velvania.model.ProductItem
import com.velvania.model.data.AddCartData
import com.velvania.model.data.FavoriteData
import com.velvania.model.data.HopiDataModel
import com.velvania.model.data.ProductDetailFilterItem
import com.velvania.model.response.GetCartResponseItem
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.analytic.insider.InsiderAnalyticFunctions
import com.velvania.shopper.app_modules.add_to_cart.AddToCart
import com.velvania.shopper.app_modules.add_to_cart.AddToCartImpl
import com.velvania.shopper.app_modules.favorite.AddFavoriteCallback
import com.velvania.shopper.app_modules.favorite.AddFavoriteRepository
import com.velvania.shopper.app_modules.favorite.GetFavoritesCallback
import com.velvania.shopper.app_modules.hopi.HopiSelectCampaignFragment
import com.velvania.shopper.app_modules.hopi.HopiSelectCampaignFragmentDelegate
import com.velvania.shopper.app_modules.product_detail.ProductDetailCallback
import com.velvania.shopper.custom_views.CustomDialog
import com.velvania.shopper.databinding.FragmentBasketBinding
import com.velvania.shopper.model.extension.toProductItemData
import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.Helper
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.PathHelper
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.freeShipping
import com.velvania.shopper.util.getLocaleValueWithDefault
import com.velvania.shopper.util.isNetworkOrOtherErrorMessage
import com.velvania.shopper.util.toFixedWithFormat
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BasketFragment : Hilt_BasketFragment(), HopiSelectCampaignFragmentDelegate, AddFavoriteCallback, ProductDetailCallback, BasketAdapter.BasketClickListener,
    BasketRecyclerViewListener, AddToCart by AddToCartImpl(), GetFavoritesCallback {

    private lateinit var adapter: BasketAdapter

    @Inject
    lateinit var mService: Service

    @Inject
    lateinit var platformService: PlatformService

    private var currentTotalPrice: Double = 0.0
    private var cartResponseData: GetCartResponseItem? = null
    private lateinit var binding: FragmentBasketBinding
    private var favoriteItem: ArrayList<ProductItem> = ArrayList()
    private val HopiRequestCode = 0
    private var hopiSelectedCampaign: HopiDataModel.Campaign? = null
    var isChangeBasket = false
    private var personalizationDialog: BottomSheetDialog? = null

    private var productId: String? = null
    private val pickImageRequestCode = 0

    internal var progressBar: ProgressBar? = null

    var utmSource: String = ""
    var utmMedium: String = ""
    var productid: String = ""

    /**
     * Shows a non-cancelable retry dialog. Retry stores the id in productid and reloads the
     * basket, while cancel finishes the whole host activity rather than just closing the dialog.
     */
    private fun tryAgainLoad(product_id: String) {
        hideLoading()
        activity?.let {
            if (isRunning()) {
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
     * Unlike tryAgainLoad, cancelling here only closes the dialog and leaves the basket open.
     * Retry reopens the gallery picker.
     */
    fun tryAgainPickImage() {
        if (isRunning()) {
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
     * Fills the free-shipping banner from the "cargo_free_info" basket item. If that item is
     * absent, it returns without touching visibility.
     */
    private fun upperThresholdLevel() {
        val commonPageItems = InitConstants.basketItems?.firstOrNull { item -> item.type == "cargo_free_info" } ?: return

        val overLimit = commonPageItems.overLimit?.getLocaleValueWithDefault()

        // A null or empty localized text hides the banner instead of rendering an empty web view.
        if (overLimit.isNullOrEmpty()) {
            binding.freeShippingLimitLinearLayout.visibility = View.GONE
            return
        }

        binding.freeShippingLimitLinearLayout.visibility = View.VISIBLE
        // Fills in the "$limit$" and "$target_currency$" placeholders in the HTML. Each value gets
        // a space on either side so it doesn't run into the surrounding words.
        binding.freeShippingLimit.loadDataWithBaseURL(
            null, commonPageItems.overLimit?.getLocaleValueWithDefault()?.replace(
                "\$limit\$", " " + currentTotalPrice.freeShipping()
            )?.replace("\$target_currency\$", " ${cartResponseData?.data?.target_currency} ") ?: "", "text/html", "UTF-8", null
        )
    }

    override fun addFavoriteFailed(data: FavoriteData, message: String) {
        Logger.e("Ürün favorilere eklenemedi.")
    }

    override fun addFavoriteSuccess(data: FavoriteData, message: String, item: ProductItem) {
        Logger.i("Ürün favorilere eklendi.")
    }

    override fun addToCartFailed(data: AddCartData, message: String, errorCode: String) {
        context?.let { Toasty.error(it, message, Toast.LENGTH_SHORT).show() }
    }

    /**
     * The personalization sheet is closed before reloading so it doesn't stay over the refreshed
     * basket.
     */
    override fun addToCartSuccess(data: AddCartData, cartCount: Double, message: String, willShowGoCartDialog: Boolean) {
        personalizationDialog?.dismiss()
        loadData()
    }

    fun deleteItem(productId: String, variantId: Int, cartIndex: Int) {
        Logger.i("deleteItem tetiklendi.")
        removeItemService(productId, variantId, cartIndex)
    }

    /**
     * The cart removal is issued first, and the favorite is then added in a coroutine, so the two
     * calls can finish in either order.
     */
    fun deleteItemAndAddToFavorite(productId: String, variantId: Int, cartIndex: Int) {
        Logger.i("deleteItemAndAddToFavorite tetiklendi.")

        removeItemService(productId, variantId, cartIndex)

        val addFavoriteRepository = AddFavoriteRepository(this, mService)
        lifecycleScope.launch {
            addFavoriteRepository.addFavorite(productId)
        }

        // The product is looked up in the held cart response so that the favorite event and
        // analytics have its details.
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

    override fun emptyFavoriteList() {
        Logger.i("emptyFavoriteList start")
    }

    /**
     * The selected campaign is cleared before leaving, so a failed sign-in keeps no stale
     * campaign.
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
     * The local list is replaced wholesale rather than merged, so a repeated delivery doesn't
     * duplicate items.
     */
    override fun favoriteListReady(items: List<ProductItem>) {
        favoriteItem.clear()
        favoriteItem.addAll(items)

        setDefaultValue(adapter.favoriteItem.size)
        adapter.notifyDataSetChanged()
    }

    override fun hideProgress() {
        hideLoading()
    }

    override fun loadProductError(message: String) {
        Logger.e("Ürün yüklerken servise bağlanılamadı.")
    }

    override fun loadProductNullData() {
        Logger.e("ürün bulunamadı. Data null döndü.")
        productNotFound()
    }

    override fun loadProductSuccess(product: ProductItem, filterList: List<ProductDetailFilterItem>?) {
        setVariablesDefault()
    }

    /**
     * The basket is only reloaded when the user has logged in and the fragment is visible. A
     * logout or a hidden fragment is ignored.
     */
    override fun loginStatusChanged(isLogin: Boolean, requestCode: Int) {
        if (isLogin && isVisible) {
            Logger.i("login status değişti ve sepet görünür. run çalışacak.")
            run()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (requestCode == HopiRequestCode) {
            // Any result other than RESULT_OK counts as a failed Hopi login, and the campaign
            // screen is not opened.
            if (resultCode != RESULT_OK) {
                context?.let { Toasty.info(it, resources.getString(R.string.hopi_login_failed)).show() }
                return
            }

            // A missing token is passed on as an empty string instead of stopping here.
            val bearer = intent?.getStringExtra("hopiConnectAccessToken") ?: ""
            Logger.i("hopi bearer received")

            activity?.let {
                it.supportFragmentManager.addFragment(
                    HopiSelectCampaignFragment.newInstance(
                        bearer = bearer, delegate = this
                    ), "HopiSelectCampaignFragment"
                )
            }

        }

        if (requestCode == pickImageRequestCode && resultCode == RESULT_OK) {
            if (intent == null) tryAgainPickImage()
            val imageUri = intent?.data

            if (imageUri != null) {
                // A null productId is sent to the upload as an empty string.
                val productId = this.productId ?: ""
                val imagePath = PathHelper.getPathFromUri(context, imageUri) ?: ""
                // A blank path means the URI could not be resolved to a file, which is reported as
                // an unsupported image format.
                if (imagePath.isBlank()) {
                    context?.let {
                        Toasty.error(it, it.getString(R.string.unsupported_image_format)).show()
                    }
                } else {
                    progressBar?.visibility = View.VISIBLE
                    val image = File(imagePath)
                    // The upload runs in the fragment's lifecycle scope, so it is cancelled with
                    // the view owner. The progress bar is hidden on every emitted value, not only
                    // the last one.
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

    companion object {
        fun newInstance(): BasketFragment = BasketFragment()
    }
}
