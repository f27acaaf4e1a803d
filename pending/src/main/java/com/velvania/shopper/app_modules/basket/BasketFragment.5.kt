package com.velvania.shopper.app_modules.basket

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.velvania.model.CommonPageItem
import com.velvania.model.PersonalizationItem
import com.velvania.model.ProductItem
import com.velvania.model.Translation
import com.velvania.model.data.Data
import com.velvania.model.data.ProductDetailShowcaseModel
import com.velvania.model.response.GetCartResponseItem
import com.velvania.segmentify.SegmentifyDelegateManager
import com.velvania.segmentify.delegates.BasketSegmentifyDelegate
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.add_to_cart.AddToCart
import com.velvania.shopper.app_modules.favorite.AddFavoriteCallback
import com.velvania.shopper.app_modules.favorite.GetFavoritesCallback
import com.velvania.shopper.app_modules.hopi.HopiSelectCampaignFragmentDelegate
import com.velvania.shopper.app_modules.product_detail.PersonalizationRepository
import com.velvania.shopper.app_modules.product_detail.ProductDetailCallback
import com.velvania.shopper.custom_views.CustomDialog
import com.velvania.shopper.databinding.FragmentBasketBinding
import com.velvania.shopper.model.IndexItem
import com.velvania.shopper.util.collectIn
import com.velvania.shopper.util.currencyFixTL
import com.velvania.shopper.util.freeShipping
import com.velvania.shopper.util.getLocaleValueWithDefault
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import java.util.ArrayList

@AndroidEntryPoint
class BasketFragment : AppFragment<FragmentBasketBinding?>(), HopiSelectCampaignFragmentDelegate, AddFavoriteCallback,
    ProductDetailCallback, BasketAdapter.BasketClickListener, BasketRecyclerViewListener, AddToCart,
    GetFavoritesCallback {
    private lateinit var binding: FragmentBasketBinding

    private lateinit var adapter: BasketAdapter
    private var currentTotalPrice = 0.0
    private var cartResponseData: GetCartResponseItem? = null
    private var isSegmentiftyLoadedBefore = false

    private var showcaseList: ArrayList<ProductDetailShowcaseModel>? = null

    /**
     * This request code is passed to startActivityForResult and comes back with the picker result.
     */
    private val pickImageRequestCode = 0
    var selectedImageUploadPersonalization: PersonalizationItem? = null

    private val personalizationRepository by lazy { PersonalizationRepository(platformService) }

    companion object {
        @JvmStatic
        fun newInstance() = BasketFragment()
    }

    // Adds the Insider recommendations to the basket's showcase widget.
    private fun insiderSmartRecommendationLoaded(recyclerView: RecyclerView, basketInsiderModel: List<Data>) {
        // Results may arrive after the fragment has stopped running. The adapter and views are
        // touched only while it still runs.
        if (isRunning()) {
            val list = ArrayList<ProductItem>()
            val insiderShowcaseList = ArrayList<ProductDetailShowcaseModel>()
            for (data in basketInsiderModel) {
                list.add(IndexItem.toInsiderWidget(data))
            }
            insiderShowcaseList.add(ProductDetailShowcaseModel("", list, true))
            if (showcaseList == null) {
                showcaseList = ArrayList()
            }
            // Insider results are added only while fewer than two showcase entries exist. Once the
            // list holds two, later Insider results are dropped, and Segmentify results clear the
            // list anyway.
            if ((showcaseList?.size ?: 0) < 2) {
                showcaseList?.addAll(insiderShowcaseList)

                if (!showcaseList.isNullOrEmpty()) {
                    // Only one "segmentify_widget" row is kept. An existing row gets its options
                    // swapped, and a row is appended only when none exists, so repeated loads
                    // never duplicate the widget.
                    adapter.baseItems.find { it?.type == "segmentify_widget" }?.apply {
                        this.options = showcaseList ?: arrayListOf()
                    } ?: run {
                        adapter.baseItems.add(
                            CommonPageItem(
                                Translation<String>("", "", "", "", "", "", "", "", "", "", "", "", ""),
                                "segmentify_widget",
                                3,
                                false,
                                1.0,
                                showcaseList ?: arrayListOf(),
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

    private fun loadData() {
        getBasketVM().onEvent(BasketContract.BasketEvent.Retry)
        // The loading indicator is shown while current content stays visible during the retry.
        showLoadingWithVisibleContent()
    }

    private fun loadSegmentifyProductList(products: List<ProductItem>, recyclerView: RecyclerView) {
        // Segmentify is asked only until it returns a non-empty list. The flag is set only on a
        // non-empty result, so an empty response lets the next call try again.
        if (!isSegmentiftyLoadedBefore) {
            val basketSegmentifyDelegate: BasketSegmentifyDelegate? =
                SegmentifyDelegateManager.getBasketSegmentifyDelegate()
            if (basketSegmentifyDelegate != null) {
                val currency = currencyFixTL(CustomerValues.appCurrency)
                val languageID = CustomerValues.appLanguage.uppercase()
                basketSegmentifyDelegate.getSegmentifyWidgetsForBasket(products, currency, languageID) { list ->
                    if (isRunning()) {
                        if (showcaseList == null) {
                            showcaseList = ArrayList()
                        }
                        // The list is cleared first, so Segmentify results replace every earlier
                        // showcase entry, including any Insider entry added before.
                        showcaseList?.clear()
                        showcaseList?.addAll(list)

                        if (!showcaseList.isNullOrEmpty()) {
                            adapter.baseItems.find { it?.type == "segmentify_widget" }?.apply {
                                this.options = showcaseList ?: arrayListOf()
                            } ?: run {
                                adapter.baseItems.add(
                                    CommonPageItem(
                                        Translation<String>("", "", "", "", "", "", "", "", "", "", "", "", ""),
                                        "segmentify_widget",
                                        3,
                                        false,
                                        0.67,
                                        showcaseList ?: arrayListOf(),
                                        Translation<String>("", "", "", "", "", "", "", "", "", "", "", "", ""),
                                        Translation<String>("", "", "", "", "", "", "", "", "", "", "", "", ""),
                                    )
                                )
                            }
                            isSegmentiftyLoadedBefore = true
                            adapter.notifyDataSetChanged()
                            recyclerView.visibility = View.VISIBLE
                        } else {
                            // An empty result hides the widget's RecyclerView and resets the flag,
                            // so a later call can load it again.
                            isSegmentiftyLoadedBefore = false
                            recyclerView.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    private fun logOutAndGoLoginActivity() {
        getBasketVM().onEvent(BasketContract.BasketEvent.AuthLogin)
    }

    private fun lowerThresholdLevel() {
        InitConstants.getBasketItems().find {
            it?.type == "cargo_free_info"
        }?.apply {
            // An empty localized belowLimit text hides the banner. If there is no
            // "cargo_free_info" item, the banner's visibility stays as it was.
            if (this.belowLimit?.getLocaleValueWithDefault()?.isNotEmpty() == true) {
                binding!!.freeShippingLimitLinearLayout.visibility = View.VISIBLE
                // The "$limit$" and "$target_currency$" placeholders are swapped for the computed
                // values with space padding, then the result is rendered as HTML.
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

    private fun observer() {
        // Every effect is collected with viewLifecycleOwner, so collection ends with the view and
        // starts again when a new view is created.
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

    private fun orderNoteAddToCartObserver() {
        getBasketVM().orderNoteAddToCartEffect.collectIn(viewLifecycleOwner) { effect ->
            when (effect) {
                is BasketContract.OrdeNoteAddToCartEffect.OrderNoteAddToCartSuccess -> {
                    // A successful order note triggers a full reload. On error nothing is
                    // reloaded, so loading must be hidden here.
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
        // The item is stored before permission is requested so the picked image can be tied to
        // this personalization once the picker returns.
        selectedImageUploadPersonalization = item
        setExternalStoragePermission()
    }

    /**
     * Method for open gallery for pick a photo for personalization.
     * */
    private fun pickImageFromGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        // EXTRA_LOCAL_ONLY limits the picker to content already on the device.
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        startActivityForResult(
            Intent.createChooser(intent, getString(R.string.pick_image)),
            pickImageRequestCode
        )
    }

    private fun productNotFound() {
        hideLoading()
        if (isRunning()) {
            context?.let {
                val dialog = CustomDialog(it)
                dialog.setPositiveButtonText(it.getString(R.string.ok))
                dialog.setPositiveButtonClick {
                    dialog.dismiss()
                    onBackPressed()
                }
                dialog.setMyTitle(it.getString(R.string.unsuccessful))
                dialog.setContent(it.getString(R.string.product_not_found_may_be_deleted))
                // The dialog cannot be cancelled, so the user can only leave through OK, which
                // also navigates back.
                dialog.setCancelable(false)
                dialog.show()
            }
        }
    }

    private fun removeCartItemByType(itemType: String) {
        adapter.baseItems.find {
            it?.type == itemType
        }.apply {
            adapter.baseItems.remove(this)
        }
    }

    private fun removeHopiCampaignObserver() {
        getBasketVM().removeHopiCampaignEffect.collectIn(viewLifecycleOwner) { effect ->
            when (effect) {
                is BasketContract.RemoveHopiCampaignEffect.ShowToastSuccess -> {
                    Toasty.success(mContext, effect.message).show()
                }
                is BasketContract.RemoveHopiCampaignEffect.ShowToastError -> {
                    Toasty.error(mContext, effect.message).show()
                }
            }
        }
    }

    private fun removeItemService(productId: String, variantId: Int? = null, cartIndex: Int) {
        showLoadingWithVisibleContent()
        getBasketVM().onEvent(
            BasketContract.BasketEvent.RemoveItems(
                cartIndex,
                productId,
                variantId ?: 0
            )
        )
    }

    private fun removeItemsObserver() {
        getBasketVM().removeItemsEffect.collectIn(viewLifecycleOwner) { effect ->
            when (effect) {
                is BasketContract.RemoveItemsEffect.ShowLoading -> {
                    showLoadingWithVisibleContent()
                }
                is BasketContract.RemoveItemsEffect.HideLoading -> {
                    hideLoading()
                }
                is BasketContract.RemoveItemsEffect.RemoveBasketItem -> {
                    // Only the first item of type "cart_item" is removed per call. It must be
                    // removed before cartTotalCalculation so the new totals leave it out.
                    removeCartItemByType("cart_item")
                    adapter.notifyDataSetChanged()
                    dismissAlreadyAddedToCartForDirectBuyProgressDialog()
                    val quantitiesAndPrices = cartTotalCalculation(adapter)
                    // currentTotalPrice must be updated before lowerThresholdLevel, which puts it
                    // into the "$limit$" placeholder.
                    currentTotalPrice =
                        CurrencyConverter.actualPrice(quantitiesAndPrices.cartTotal)
                    // The total is cut to an integer before display, so 149.99 shows as "149".
                    quantitiesAndPrices.cartTotal.toInt().toString()
                        .basketValue(quantitiesAndPrices.quantity)
                    lowerThresholdLevel()
                    hideLoading()
                }
                is BasketContract.RemoveItemsEffect.RemoveBasketAllItem -> {
                    // When the whole cart is removed, the basket is reloaded from the view model
                    // instead of being edited locally.
                    loadData()
                    dismissAlreadyAddedToCartForDirectBuyProgressDialog()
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
            }
        }
    }
}
