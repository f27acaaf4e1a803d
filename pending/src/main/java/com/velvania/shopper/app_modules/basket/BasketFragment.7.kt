package com.velvania.shopper.app_modules.basket

import android.annotation.SuppressLint
import com.velvania.anlytics.model.ItemData
import com.velvania.anlytics.model.StartCheckOutAnalyticData
import com.velvania.model.ProductImageItem
import com.velvania.model.ProductItem
import com.velvania.model.data.HopiDataModel
import com.velvania.model.response.GetCartResponseItem
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.analytic.insider.InsiderAnalyticFunctions
import com.velvania.shopper.app_modules.add_to_cart.AddToCart
import com.velvania.shopper.app_modules.base.BaseFragment
import com.velvania.shopper.app_modules.favorite.AddFavoriteCallback
import com.velvania.shopper.app_modules.favorite.GetFavoritesCallback
import com.velvania.shopper.app_modules.hopi.HopiSelectCampaignFragment
import com.velvania.shopper.app_modules.hopi.HopiSelectCampaignFragmentDelegate
import com.velvania.shopper.app_modules.product_detail.ProductDetailCallback
import com.velvania.shopper.custom_views.CustomDialog
import com.velvania.shopper.databinding.FragmentBasketBinding
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.addVat
import com.velvania.shopper.util.currencyTRYtoTL
import com.velvania.shopper.util.getLocaleValue
import com.velvania.shopper.util.productDecimalFormat
import com.velvania.shopper.util.toArrayList

import dagger.hilt.android.AndroidEntryPoint

import es.dmoral.toasty.Toasty

@AndroidEntryPoint
class BasketFragment : BaseFragment(), HopiSelectCampaignFragmentDelegate, AddFavoriteCallback, ProductDetailCallback,
    BasketAdapter.BasketClickListener, BasketRecyclerViewListener, AddToCart, GetFavoritesCallback {

    private lateinit var viewModel: BasketFragmentViewModel

    private lateinit var binding: FragmentBasketBinding

    private lateinit var adapter: BasketAdapter
    private var cartResponseData: GetCartResponseItem? = null

    //Hopi
    private var hopiSelectedCampaign: HopiDataModel.Campaign? = null

    companion object {
        fun newInstance(): BasketFragment = BasketFragment()
    }

    private fun setLastViewedProducts() {
        val adapterItems = adapter.baseItems
        // Nothing to update until the adapter has items; a null lastViewedProducts value also
        // leaves the section unchanged.
        if (adapterItems.isEmpty()) return

        if (adapterItems.any { it.type == "last_viewed_products" }) {
            val lastViewedProductsList = viewModel.lastViewedProducts.value
                ?: return

            adapter.baseItems.find { it.type == "last_viewed_products" }?.apply {
                // The header is hidden for an empty list, and at most the first 10 products are
                // shown.
                is_header_visible = (lastViewedProductsList.isNotEmpty())
                options = lastViewedProductsList
                    .take(10)
                    .map { lastViewedProduct ->
                        ProductItem().apply {
                            id = lastViewedProduct.productId
                            category_name = ""
                            price_sell = lastViewedProduct.price_sell
                            title = lastViewedProduct.title
                            display_vat = lastViewedProduct.display_vat
                            brand = lastViewedProduct.brand
                            vat = lastViewedProduct.vat
                            is_discount_active = lastViewedProduct.is_discount_active
                            is_display_discounted_active = lastViewedProduct.is_display_discounted_active
                            is_display_product = lastViewedProduct.is_display_product
                            discount_percent = lastViewedProduct.discount_percent
                            in_stock = lastViewedProduct.in_stock
                            price_not_discounted = lastViewedProduct.price_not_discounted
                            image = ProductImageItem().apply {
                                small = lastViewedProduct.pImage
                                // Only medium falls back to an empty string; small may stay null.
                                medium = lastViewedProduct.pImage ?: ""
                            }
                            target_currency =
                                lastViewedProduct.target_currency.currencyTRYtoTL()
                            currency =
                                lastViewedProduct.currency?.currencyTRYtoTL()
                                    ?: "TL"
                            url = ""
                        }
                    }.toArrayList()
            }
            // Never -1 here, because the any() check above proved such an item exists.
            val index = adapter.baseItems.indexOfFirst { it.type == "last_viewed_products" }
            adapter.notifyItemChanged(index)
        }
    }

//endregion

    private fun setListeners() {
        binding.loginButton.setOnClickListener {
            goLogin()
        }

        binding.buyButton.setOnClickListener {
            setAddressListSize()
            var warning = false
            // The block runs with `let` rather than `?.let`, so it still runs when
            // cartResponseData is null; `it` may then be null and every read below falls back to a
            // default.
            cartResponseData?.data.let {

                // The repeated-product warning needs the setting active and at least one line with
                // count above 1; a single product with count 2 is enough.
                if (InitConstants.isActiveMessageProductRepetition()) {
                    it?.products?.let {
                        if (it.any { it.count > 1 }) {
                            warning = true
                        }
                    }
                }

                var isMinCartPrice = false
                Logger.i("priceGeneral: ${it?.price_general} \nminPrice : ${InitConstants.minCartPrice} \ncouponPrice: ${it?.price_coupon}}")
                // The minimum applies only when minCartPrice is above zero and no coupon discount
                // is present. A missing cart counts as 0.0, so with a minimum of 100 and no data
                // the message still shows.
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
                // Both analytics events fire on every buy tap, before the minimum-price, warning
                // and demo-app checks, so they are sent even when checkout never starts. toInt()
                // truncates, so 149.99 is sent as 149.
                InsiderAnalyticFunctions.orderStart((it?.price_general ?: 0.0).toInt())
                AnalyticsFunctions.checkOut(
                    StartCheckOutAnalyticData(
                        price = it?.price_general ?: 0.0,
                        totalCount = (it?.cart_total_count ?: 0.0).toInt(),
                        currency = it?.target_currency ?: "TL",
                        items = itemDataList
                    )
                )
                Logger.i("beginCheckout ReadyData : \nprice:${it?.price_general ?: 0.0}\ntotalCount:${it?.cart_total_count ?: 0.0}\ncurrency:${it?.target_currency ?: "TL"}\n")

                // VelvaniaMobile only shows a toast; purchase is never started from that app.
                if (ApplicationsManager.appConfig().appName != ApplicationsManager.AppName.VelvaniaMobile) {
                    if (!warning) {
                        if (isMinCartPrice) {
                            showMinCartPriceMessage(this)
                        } else {
                            showLoadingWithVisibleContent()
                            buyService()
                        }
                    } else {
                        activity?.let {
                            // The dialog is shown only while the fragment is running, so a tap
                            // landing after the fragment stops shows nothing.
                            if (isRunning) {
                                CustomDialog(it).apply {
                                    setPositiveButtonText(getString(R.string.complete_order))
                                    setNegativeButtonText(getString(R.string.back_to_cart))
                                    setPositiveButtonClick {
                                        dismiss()
                                        // Confirming the repetition warning still enforces the
                                        // minimum cart price before buyService runs.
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
                                    // Non-cancelable, so the user must pick either complete order
                                    // or back to cart.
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
            // The loading state shows first, then the remove event is sent and the basket reloads
            // so totals reflect the removal.
            showLoadingWithVisibleContent()
            getBasketVM().onEvent(BasketContract.BasketEvent.RemoveHopiCampaign)
            loadData()
        }

        binding.changeHopiCampaign.setOnClickListener {
            Logger.i("Hopi kampanya değiştirilecek.")
            // The current campaign code is passed so the picker can mark the active selection;
            // this fragment receives the choice as delegate.
            activity?.supportFragmentManager?.addFragment(
                HopiSelectCampaignFragment.newInstance("",null,hopiSelectedCampaign?.code,this),
                "HopiSelectCampaignFragment",
            )
        }

        adapter.setKuponYagmuruClickListener {
            HepsiburadaKuponYagmuruManager.openKuponYagmuru(
                context = requireContext(),
                page = "basket",
                basketFragment = this
            )
        }
        binding.emptyButtonActionHome.setOnClickListener {
            openStore()
        }
    }

    /**
     * The format argument is a prebuilt string of price plus currency, which is why the lint check
     * is suppressed.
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
        // For example, a minimum of 100 would read as the formatted price followed by
        // CustomerValues.appCurrency.
        setContent(
            fragment.requireContext().getString(
                R.string.minimum_cart_price_warning_message,
                "${InitConstants.minCartPrice.productDecimalFormat()} ${CustomerValues.appCurrency}",
            )
        )
    }.show()

}
