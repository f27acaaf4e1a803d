package com.velvania.shopper.app_modules.basket

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velvania.anlytics.PreviousPage
import com.velvania.anlytics.model.ViewCartAnalyticData
import com.velvania.insider.model.InsiderProductAnalyticData
import com.velvania.model.PersonalizationItem
import com.velvania.model.data.CartCountChangeData
import com.velvania.model.data.HopiDataModel
import com.velvania.model.response.GetCartResponseItem
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.analytic.insider.InsiderAnalyticFunctions
import com.velvania.shopper.app_modules.add_to_cart.AddToCart
import com.velvania.shopper.app_modules.favorite.AddFavoriteCallback
import com.velvania.shopper.app_modules.favorite.GetFavoritesCallback
import com.velvania.shopper.app_modules.hopi.HopiSelectCampaignFragmentDelegate
import com.velvania.shopper.app_modules.product_detail.PersonalizationAdapter
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.product_detail.ProductDetailCallback
import com.velvania.shopper.databinding.FragmentBasketBinding
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.IntentHelper
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.addVat
import com.velvania.shopper.util.decimalFormatWithZero
import com.velvania.shopper.util.productDecimalFormat
import com.velvania.shopper.util.setPriceText
import com.velvania.shopper.util.toArrayList
import com.velvania.shopper.util.toFixedWithFormat
import com.velvania.shopper.util.extensions.setBackgroundTint
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty

@AndroidEntryPoint
class BasketFragment : BaseFragment(), HopiSelectCampaignFragmentDelegate, AddFavoriteCallback, ProductDetailCallback,
    BasketAdapter.BasketClickListener, BasketRecyclerViewListener, AddToCart, GetFavoritesCallback {

    private lateinit var binding: FragmentBasketBinding
    private lateinit var adapter: BasketAdapter

    private var cartResponseData: GetCartResponseItem? = null

    /**
     * Assigned in the favor coupon click before couponCodeService is called. Reading it earlier
     * throws.
     */
    private lateinit var CouponCode: String
    private lateinit var onRestartProductId: String

    private var isChangeBasket: Boolean = false
    private var isCampaign: Boolean = false

    private var hopiSelectedCampaign: HopiDataModel.Campaign? = null
    /**
     * Zero means no campaign product, which also blocks the add-basket dialog.
     */
    private var campaignProductId = 0
    private var personalizationDialog: BottomSheetDialog? = null
    internal var personalizationData: List<PersonalizationItem>? = null
    internal var personalizationAdapter: PersonalizationAdapter? = null
    private var productId: String? = ""
    internal var progressBar: ProgressBar? = null
    private var mData: GetCartResponseItem.DataBean.ProductsBean? = null
    internal val selectedImagePositionList: ArrayList<Int> = ArrayList()

    companion object {
        fun newInstance(): BasketFragment {
            val fragment = BasketFragment()
            return fragment
        }
    }

    /**
     * Applies a cart response to the screen. A non-zero count fills prices, rows and listeners;
     * zero shows the empty-cart state. Analytics are sent in both cases.
     */
    private fun Run(item: GetCartResponseItem?, product_id: String) {
        campaignProductId = item?.data?.campaign_product_id ?: 0
        // cartResponseData holds the result of setPersonalizationPrice. The clear-cart button and
        // the subtotal read from it, while the rest of this method reads item directly.
        cartResponseData = setPersonalizationPrice(item)

        val freeShippingLimit: String = InitConstants.getFreeShippingLimit()
        // The free-shipping section is set up only when a limit is configured.
        if (freeShippingLimit.isNotEmpty()) {
            freeShipping()
        }

        // An empty product_id means a full setup: viewCart analytics, layout manager and attaching
        // the adapter. Any other value only refreshes the rows of the adapter that is already
        // attached.
        if ("" == product_id) {
            item?.data?.products?.let { products ->
                AnalyticsFunctions.viewCart(
                    ViewCartAnalyticData(
                        amount = item.data?.price_general ?: 0.0,
                        currencyCode = item.data?.target_currency ?: "TL",
                        products = products
                    )
                )
            }

            binding.recyclerView.setHasFixedSize(true)
            context?.let { binding.recyclerView.setLayoutManager(LinearLayoutManager(it)) }

            // The "cart_items" row carries the product list as its options. A null product list
            // becomes an empty list, and without that row the products are not placed.
            val item1 = adapter.baseItems.find { it.type == "cart_items" }
            item1?.options = item?.data?.products?.toArrayList() ?: arrayListOf()
            adapter.setItem(item?.data)
            binding.recyclerView.setAdapter(adapter)

            setLastViewedProducts()
        } else {
            val item1 = adapter.baseItems.find { it.type == "cart_items" }
            item1?.options = item?.data?.products?.toArrayList() ?: arrayListOf()
            adapter.setItem(item?.data)
            setLastViewedProducts()
        }

        // cart_total_count is a Double, so fractional stock-unit quantities count. A null or 0.0
        // count takes the empty-cart branch.
        val cartCount = item?.data?.cart_total_count ?: 0.0
        if (cartCount != 0.0) {
            var isAddFavorCoupon = false

            // The coupon rain row is added only once. An existing row is kept.
            if (adapter.baseItems.find { it.type == "kupon_yagmuru" } == null) {
                setupCouponRain()
            }

            // Comparing with != false treats a missing flag as active, so a null
            // is_favor_coupon_active still adds the favor coupon row.
            if (item?.data?.is_favor_coupon_active != false) {
                val favorCouponItem = InitConstants.basketItems.find { it.type == "coupon_favor" }
                if (favorCouponItem != null) {
                    if (adapter.baseItems.find { it.type == "coupon_favor" } == null) {
                        // Inserting at position 1 needs at least one row already in baseItems. On
                        // an empty list, add(1, ...) throws IndexOutOfBoundsException.
                        adapter.baseItems.add(1, favorCouponItem)
                        isAddFavorCoupon = true
                    }
                }
            } else {
                removeCartItemByType("coupon_favor")
            }

            if (item?.data?.is_discount_coupon_active == true) {
                // Positions come from InitConstants.basketItems but are used in adapter.baseItems.
                // If index or its shifted value is past the end, the add throws, so it falls back
                // to the unshifted index and then to appending. For example, with index 3 and a
                // list of size 3 after the favor row, 4 fails and 3 appends.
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

            if (item?.data?.campaign_list?.isNullOrEmpty() == false) {
                if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.ReisKuyumculuk) || ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.Eyyo)) {
                    item?.data?.campaign_list?.forEach {
                        if (it?.selected == true) {
                            // isCampaign is cleared after the first selected campaign, so at most
                            // one AddBasketDialogFragment opens per Run even when several
                            // campaigns are selected. A campaignProductId of 0 never opens it.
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
                // The login/empty container is hidden only when campaigns exist and the count is
                // above 2, for example 3.0. Otherwise its visibility is left unchanged.
                if ((item?.data?.cart_total_count ?: 0.0) > 2) binding.needLoginOrEmptyContainer.visibility = View.GONE
            }

            binding.emptyCartLinearLayout.visibility = View.GONE
            binding.cargoLayout.visibility = if (item?.data?.display_cargo == true) View.VISIBLE else View.GONE
            // Each breakdown row shows only for a strictly positive amount. The price text below
            // is written only for visible rows.
            binding.couponLayout.visibility = if ((item?.data?.price_coupon ?: 0.0) > 0) View.VISIBLE else View.GONE
            binding.campaignLayout.visibility = if ((item?.data?.price_campaign ?: 0.0) > 0) View.VISIBLE else View.GONE
            binding.personalizationLayout.visibility = if ((item?.data?.price_personalization ?: 0.0) > 0) View.VISIBLE else View.GONE
            binding.giftPriceLayout.visibility = if ((item?.data?.price_gift_package ?: 0.0) > 0) View.VISIBLE else View.GONE

            if (binding.couponLayout.isVisible) binding.couponText.setPriceText(price = item?.data?.price_coupon ?: 0.0, currencyCode = item?.data?.target_currency ?: "", allDigit = false)
            if (binding.campaignLayout.isVisible) binding.campaignDiscount.setPriceText(price = item?.data?.price_campaign ?: 0.0, currencyCode = item?.data?.target_currency ?: "", allDigit = false)
            if (binding.personalizationLayout.isVisible) binding.pricePersonalization.setPriceText(price = item?.data?.price_personalization ?: 0.0, currencyCode = item?.data?.target_currency ?: "", allDigit = false)
            if (binding.giftPriceLayout.isVisible) binding.priceGiftPackage.setPriceText(price = item?.data?.price_gift_package ?: 0.0, currencyCode = item?.data?.target_currency ?: "", allDigit = false)

            // Other screens receive the new total through RxBus, with isAddCartProduct false
            // because this is a reload, not an add.
            RxBus.publish(Events.CartCountChanged(CartCountChangeData(cartCount = item?.data?.cart_total_count ?: 0.0, isAddCartProduct = false)))

            // A missing is_buy_button_active leaves the buy button unclickable.
            binding.buyButton.setClickable(item?.data?.is_buy_button_active == true)

            binding.priceCart.setPriceText(price = item?.data?.price_cart ?: 0.0, currencyCode = item?.data?.target_currency ?: "", allDigit = false)
            binding.priceGeneral.setPriceText(price = item?.data?.price_general ?: 0.0, currencyCode = item?.data?.target_currency ?: "", allDigit = false)
            // A free-cargo cart shows the free-shipping label instead of price_cargo.
            if (item?.data?.is_cargo_free == true) {
                binding.cargoPrice.setText(getString(R.string.free_shipping))
            } else {
                binding.cargoPrice.setPriceText(price = item?.data?.price_cargo ?: 0.0, currencyCode = item?.data?.target_currency ?: "", allDigit = false)
            }

            adapter.setChangeCountListener(object : CartProductItemAdapter.ChangeCountListener {
                override fun onClick(item: GetCartResponseItem.DataBean.ProductsBean, newCount: Double) {
                    countService(item, newCount)
                }
            })

            adapter.setInputProductCount(object : CartProductItemAdapter.InputProductCount {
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
                        // These events run 100 ms after show(), so the dialog's edit text is
                        // attached when they arrive. Both events target the view's top-left
                        // corner.
                        editText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0f, 0f, 0))
                        editText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0f, 0f, 0))
                    }, 100)
                }
            })

            adapter.setCartItemRemoveClickListener(object : CartProductItemAdapter.customClickListener {
                override fun onClick(item: GetCartResponseItem.DataBean.ProductsBean) {
                    activity?.let {
                        // Missing fields fall back to an empty title and id, variant 0, and cart
                        // index -1.
                        DeleteBasketItemSuggestionFragment.newInstance(item.title ?: "", item.id ?: "", item.variant_id ?: 0, item.cart_index ?: -1).show(
                            it.supportFragmentManager,
                            "DeleteBasketItemSuggestionFragment"
                        )
                    }
                }
            })

            adapter.setCartItemClickListener(object : CartProductItemAdapter.customClickListener {
                override fun onClick(item: GetCartResponseItem.DataBean.ProductsBean) {
                    // onRestartProductId is lateinit and is first set by this click. Reading it
                    // before any product was opened throws.
                    onRestartProductId = item.id ?: ""
                    activity?.let {
                        val intent = ProductDetailActivity.intentData(
                            activity = it,
                            productId = item.id ?: "",
                            previousPage = PreviousPage.cart
                        )

                        // Personalization data travels through IntentHelper under
                        // "personalization_data" rather than as an extra. cart_index and count
                        // identify the cart line being edited.
                        if (item.personalization != null) IntentHelper.addObjectForKey(item.personalization, "personalization_data")
                        intent?.putExtra("cart_index", item.cart_index)
                        intent?.putExtra("count", item.count)

                        intent?.let {
                            startActivity(it)
                            activity?.overridePendingTransition(R.anim.slide_in_right_medium, R.anim.nothing)
                        }
                    }
                }
            })

            adapter.setCampaignClickListener(object : BasketAdapter.CampaignClickListener {
                override fun onClick(item: GetCartResponseItem.DataBean.CampaignListBean) {
                    selectCampaignService(item)
                }
            })

            adapter.setFavorCouponClickListener(object : BasketAdapter.FavorCouponClickListener {
                override fun onClick(item: GetCartResponseItem.DataBean?) {
                    item?.let {
                        it.price_coupon?.let {
                            // A positive price_coupon sends an empty code to couponCodeService.
                            // Otherwise the favor_coupon code is offered in the dialog. A null
                            // price_coupon does nothing, not even resetting the coupon rain.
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
            })

            adapter.setGiftAndOrderNoteListener(object : CartProductItemAdapter.GiftAndOrderNoteListener {
                override fun onClick(item: GetCartResponseItem.DataBean.ProductsBean, is_gift_selected: Boolean, gift_note: String, order_note: String) {
                    giftAndOrderNoteService(item, is_gift_selected, gift_note, order_note)
                }
            })

            adapter.setPersonalizationListener(object : CartProductItemAdapter.PersonalizationListener {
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
                        // Saving goes through only when every option passes
                        // PersonalizationAdapter.isAllOptionsOk(). Otherwise a required-field
                        // warning is shown and nothing is sent.
                        if (PersonalizationAdapter.isAllOptionsOk())
                            addToCartService()
                        else
                            context?.let { ctx ->
                                Toasty.warning(ctx, ctx.getString(R.string.required_field_cannot_be_empty), Toasty.LENGTH_SHORT).show()
                            }
                    }
                    if (personalizationData != null) {
                        val list: ArrayList<PersonalizationItem> = arrayListOf()
                        personalizationData?.forEach {
                            // Only these types are rendered. The strings must match exactly,
                            // including the literal quotes in the input type values, or the option
                            // is dropped.
                            if (it.type == "input type=\"text\"" || it.type == "textarea" || it.type == "select" || it.type == "text" || it.type == "image_upload" || it.type == "input type=\"checkbox\"")
                                list.add(it)
                        }
                        // Image positions are indexes in the filtered list, so they match the rows
                        // PersonalizationAdapter shows, not the indexes of the full
                        // personalization list.
                        list.forEachIndexed { index, personalizationItem ->
                            if (personalizationItem.type == "image_upload")
                                selectedImagePositionList.add(index)
                        }
                        personalizationAdapter = PersonalizationAdapter(list, this@BasketFragment::personalizationImageUploadClicked)

                        personalizationRV.setHasFixedSize(true)
                        personalizationRV.setNestedScrollingEnabled(false)
                        personalizationRV.setLayoutManager(LinearLayoutManager(this@BasketFragment.context))
                        personalizationRV.setAdapter(personalizationAdapter)
                    }
                }

            })

            adapter.setPersonalizationImageUploadListener(object : CartProductItemAdapter.PersonalizationImageUploadListener {
                override fun onClick(item: PersonalizationItem, pId: String, position: Int) {
                    personalizationImageUploadClicked(item, position)
                }
            })

            adapter.setDiscountCouponClickListener { couponCode ->
                showDiscountCouponDialog(getString(R.string.do_a_beauty), couponCode)
            }

            val hopi = item?.data?.hopi
            // The Hopi block appears only for status 1. Any other status or a missing hopi object
            // hides it with both coin rows.
            if (hopi != null && hopi.status == 1) {
                binding.hopiLayout.visibility = View.VISIBLE

                // The change/remove block needs both a signed-in customer and a campaign chosen
                // earlier in this fragment. Any other case clears hopiSelectedCampaign, so the
                // choice must be made again.
                if (hopi.customer?.signedIn == 1 && hopiSelectedCampaign != null) {
                    binding.hopiSigninLayout.visibility = View.GONE
                    binding.hopiChangeOrRemoveLayout.visibility = View.VISIBLE
                    // A blank campaign name shows the continue-without-campaign text.
                    binding.hopiCampaignName.text = if (hopi.customer?.campaignName.isNullOrBlank()) getString(R.string.hopi_continue_without_campaign_selection) else hopi.customer?.campaignName

                    if ((hopi.customer?.coinAmount ?: 0.0) > 0) {
                        binding.hopiCoinAmountLayout.visibility = View.VISIBLE
                        // The amount always gets a " TL" suffix, whatever target_currency the cart
                        // uses.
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

            // The clear-all button appears only with two or more products. A single product hides
            // it.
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

                    activity?.let { fragmentActivity ->
                        val postCartParams = PostCartParams()

                        // Each product gets its own "delete" request, and every 200 response
                        // reloads the cart. Three products can trigger up to three getCartService
                        // calls. The zero count below is published right after the requests are
                        // issued, without waiting for any response.
                        postCartParams.fromData = InitFrom.MANUEL

                        cartResponseData?.data?.products?.let {
                            it.forEach { product ->
                                product?.id?.let { productId ->
                                    cartCall(
                                        postCartParams = postCartParams,
                                        productId = productId,
                                        variant_id = product.variant_id ?: 0,
                                        giftProducts = null,
                                        brandNewsId = null,
                                        selectedFreebies = "",
                                        showToastySuccess = true,
                                        page = "",
                                        widget_tag = "",
                                        putAction = "delete",
                                        is_suggested_add = 0,
                                        activity = fragmentActivity,
                                        basketCartServiceRequest = object : ProductService.BasketCartServiceRequest {
                                            override fun onSuccess(response: BasketCartItem?) {
                                                if (response != null) {
                                                    if (response.status == 200) {
                                                        getCartService()
                                                    }
                                                }
                                            }
                                        }
                                    )
                                }
                            }

                            RxBus.publish(Events.CartCountChanged(CartCountChangeData(cartCount = 0.0, isAddCartProduct = false)))
                        }
                    }
                }
            }
        } else {
            // The empty branch removes the coupon rows, so a later non-empty response adds them
            // again.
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

        // Loading is hidden on both the filled and the empty path, before analytics run.
        hideLoading()

        if (CustomerValues.segmentifyBasketPageWidgetEnabled) {
            val productList = item?.data?.products?.map { product ->
                product.toProductItem()
            } ?: arrayListOf()
            // Segmentify sepet sayfai ozel urun listesi
            if (!productList.isEmpty()) {
                loadSegmentifyProductList(productList, binding.recyclerViewWidget)
            } else {
                loadSegmentifyProductList(productList, binding.recyclerViewWidget2)
            }

            Log.d("TAG", "Run: $productList")
        }

        // One map is reused and overwritten for each product, and an event is sent per product.
        // Each event carries only the current product's id and price with the shared customer code
        // and product count.
        val customBasketEventMap = hashMapOf<String, String>()
        item?.data?.products?.forEach { product ->
            customBasketEventMap["OM.pbid"] = product.id ?: ""
            // OM.pb is sent empty when isChangeBasket is set. Otherwise it is the customer code.
            if (isChangeBasket) customBasketEventMap["OM.pb"] = ""
            else customBasketEventMap["OM.pb"] = item.data?.customer_code.toString()
            customBasketEventMap["OM.pu"] = item.data?.products?.size.toString()
            // The price includes VAT and is rounded to two places. A missing price_sell is sent as
            // the text "null", since toString runs on the null result.
            customBasketEventMap["OM.ppr"] = product.price_sell?.let { addVat(price = it, vat = product.vat ?: 0).toFixedWithFormat(2) }.toString()
            AnalyticsFunctions.relatedCustomBasketEvent(customBasketEventMap)
        }

        val insiderProductList = arrayListOf<InsiderProductAnalyticData>()
        // Every product is reported with quantity 1.0 and a fixed category text, regardless of its
        // cart count.
        item?.data?.products?.forEach { product ->
            insiderProductList.add(
                InsiderProductAnalyticData(
                    product_id = product.id ?: "",
                    name = product.title ?: "",
                    category = "Key is not supported",
                    image_url = product.image?.small ?: "",
                    price = product.price_sell?.let { addVat(price = it, vat = product.vat ?: 0).toFixedWithFormat(2) } ?: 0.0,
                    currency = product.target_currency ?: "",
                    quantity = 1.0
                )
            )
        }

        // The delivery fee is price_cargo even when is_cargo_free is true. The subtotal is read
        // from cartResponseData, the result of setPersonalizationPrice, not from item.
        val deliveryFee = item?.data?.price_cargo ?: 0.0

        val subtotal = (cartResponseData?.data?.price_general?.toFixedWithFormat(2)) ?: 0.0

        InsiderAnalyticFunctions.visitCartPage(
            products = insiderProductList,
            deliveryFee = deliveryFee,
            subTotal = subtotal
        )
    }
}
