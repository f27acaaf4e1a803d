package com.velvania.shopper.app_modules.product_detail

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.text.format.DateFormat
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import com.velvania.model.PersonalizationItem
import com.velvania.model.ProductImageItem
import com.velvania.model.ProductItem
import com.velvania.model.VariantItem
import com.velvania.model.isReallyInStock
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.alarm.AddPriceAlarmCallback
import com.velvania.shopper.app_modules.alarm.AddStockAlarmCallback
import com.velvania.shopper.app_modules.product_detail.product_quantity.ProductQuantityDialogAdapter
import com.velvania.shopper.databinding.ActivityProductDetailBinding
import com.velvania.shopper.databinding.FragmentSelectColorDialogBinding
import com.velvania.shopper.databinding.FragmentSelectSizeDialogBinding
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.extensions.show
import com.velvania.shopper.util.getLocaleValue
import com.velvania.shopper.util.isFutureDate
import com.chad.library.adapter.base.BaseQuickAdapter
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Locale

@AndroidEntryPoint
class ProductDetailActivity : BaseActivity<ProductDetailViewModel>(), ProductDetailCallback,
    AddStockAlarmCallback, AddPriceAlarmCallback,BaseQuickAdapter.OnItemClickListener,ProductQuantityDialogAdapter.ItemClickListener {

    private lateinit var imageList: ArrayList<ProductImageItem>
    private lateinit var imagesHelperList: ArrayList<ProductImageItem>
    lateinit var Base_item: ProductItem
    private var addToCartLinearButton: LinearLayout? = null
    private var variantList: List<VariantItem>? = null
    private var variantChildrenList: List<VariantItem>? = null
    private var priceSell = 0.0
    private var priceNotDiscounted = 0.0
    private var variantId: String? = null
    private var variantName: String? = null
    private var variantTypeId: String? = null
    private var variant1Selected = false
    private var variant2Selected = false
    private var imageAdapter: ImagePagerAdapter? = null
    private var hasVariant = false
    private var hasPersonalization = false
    var personalizationAdapter: PersonalizationAdapter? = null
    private var cartIndex = 0
    var personalizationData: List<PersonalizationItem>? = null
    private var imageLoaded = false
    var childBinding: ActivityProductDetailBinding? = null
    /**
     * Read as an integer for the KitapSepeti 10000 threshold. The fractional part is dropped, so
     * 10000.9 counts as 10000.
     */
    private var stock = 0.0
    // true when adding to cart from a variant dialog
    private var isAddToCartForVariant: Boolean = false
    private var variantSelectSizeDialogBinding: FragmentSelectSizeDialogBinding? = null
    private var variantSelectColorDialogBinding: FragmentSelectColorDialogBinding? = null

    @SuppressLint("ObjectAnimatorBinding")
    private fun scrollViewScrolltoPosition(pos: Int) {
        // "scrollY" is resolved by name through the view's setScrollY, which lint cannot check,
        // hence the suppression. The scroll animates to pos over 800 ms.
        val anim: ObjectAnimator = ObjectAnimator.ofInt(
            childBinding?.allScreen, "scrollY",
            pos
        )
        anim.setDuration(800)
        anim.start()
    }

    private fun setAskStore() {
        // The ask store block is only shown here and is never hidden. It appears only for a logged
        // in customer when the showcase setting has a question button. A missing translation
        // leaves an empty text.
        if (CustomerValues.isLogin()) {
            val productDetailShowcaseSetting =
                InitConstants.getProductDetailShowcaseSetting()
            if (productDetailShowcaseSetting != null) {
                val questionButton = productDetailShowcaseSetting.questionButton
                if (questionButton != null) {
                    childBinding?.linearAskStore?.show()
                    childBinding?.textAskStoreInfo?.text = questionButton.translation?.let {
                        getLocaleValue(it)
                    }?.description.orEmpty()
                    childBinding?.buttonAskStore?.text = questionButton.translation?.let {
                        getLocaleValue(it)
                    }?.title.orEmpty()
                    childBinding?.buttonAskStore?.setBackgroundColor(
                        ColorsAndBackgrounds.appMainColor
                    )
                }
            }
        }
    }

    private fun setCargoDeliveryTimeUI() {
        when {
            // The branches are checked in order, and the first match hides the delivery time. The
            // text is computed only when none of the hide conditions apply.
            Base_item.is_display_product() == "1" -> hideDeliveryTimeTextView()
            InitConstants.hidePricesIfNoLogin == true && !CustomerValues.isLogin() -> hideDeliveryTimeTextView()
            InitConstants.forceDealer == true -> hideDeliveryTimeTextView()
            InitConstants.hidePricesIfNoStock == true && !Base_item.isReallyInStock(InitConstants.stockBelowZero) -> hideDeliveryTimeTextView()
            Base_item.deal == 1 && !isFutureDate(Base_item.deal_end_date) -> hideDeliveryTimeTextView()
            else -> {
                // On KitapSepeti, stock visibility is updated every time the delivery time is
                // computed, even when that text ends up hidden.
                if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.KitapSepeti)) {
                    isStockVisible()
                }
                if (InitConstants.showDeliveryTimeAtProductDetail) {
                    var deliveryTimeText: String? = null
                    val deliveryTime = Base_item.delivery_time
                    if (deliveryTime != null && deliveryTime.length > 0) {
                        deliveryTimeText = getString(
                            R.string.planned_delivery_time,
                            deliveryTime
                        )
                        if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.Kitapci)) {
                            try {
                                // The delivery time is expected as "dd.MM.yyyy". It is shown again
                                // as day and month name in the pattern best suited to the device
                                // locale. If parsing fails or returns null, the planned delivery
                                // text built above stays.
                                val parsedDate = SimpleDateFormat(
                                    "dd.MM.yyyy",
                                    Locale.getDefault()
                                ).parse(deliveryTime)
                                val formatter = SimpleDateFormat(
                                    DateFormat.getBestDateTimePattern(
                                        Locale.getDefault(),
                                        "dd MMMM"
                                    ), Locale.getDefault()
                                )
                                deliveryTimeText = if (parsedDate == null) deliveryTimeText else getString(
                                    R.string.latest_delivery_time,
                                    formatter.format(parsedDate).toString()
                                )
                            } catch (e: Exception) {
                                Logger.d("Date cant parse. " + deliveryTime)
                            }
                        } else if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.Procsin)) {
                            deliveryTimeText =
                                getString(R.string.shipping_within_business_day)
                        } else if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.KitapSepeti)) {
                            // With stock of 10000 or less, the text is the 24 hours message. Above
                            // 10000, the planned delivery text is kept.
                            if (stock.toInt() <= 10000) {
                                deliveryTimeText = getString(R.string.shipping_24_hours)
                            } else {
                                childBinding?.deliveryTimeTextview?.text = deliveryTimeText
                                childBinding?.deliveryTimeTextview?.show()
                            }
                        }
                    } else if (ApplicationsManager.appConfig()
                            .getAppName() == ApplicationsManager.AppName.Kitapci
                    ) {
                        deliveryTimeText = getString(R.string.shipping_24_hours)
                    } else {
                        hideDeliveryTimeTextView()
                        return
                    }
                    childBinding?.deliveryTimeTextview?.text = deliveryTimeText
                    childBinding?.deliveryTimeTextview?.show()
                } else {
                    hideDeliveryTimeTextView()
                }
            }
        }
    }

    private fun setDefaultValue() {
        imageList = ArrayList()
        imagesHelperList = ArrayList()
        variantList = listOf()
        variantChildrenList = listOf()
        priceSell = 0.0
        priceNotDiscounted = 0.0
        variantId = ""
        variantName = ""
        variantTypeId = ""
        variant1Selected = false
        variant2Selected = false
        imageAdapter = null
        hasVariant = false
        hasPersonalization = false
        personalizationAdapter = null
        // -1 means no cart entry is selected yet. The variant ids are reset to empty strings
        // rather than null, so string comparisons against them stay null-free.
        cartIndex = -1
        personalizationData = null
        imageLoaded = false
    }

    private fun setListeners() {
        val contentView = findViewById<View>(R.id.product_content_layout)
        setupEditTextTouchListener(contentView)

        variantSelectSizeDialogBinding?.notifyMeButton?.setOnClickListener {
            setupStockAlarm()
        }
        variantSelectColorDialogBinding?.notifyMeButton?.setOnClickListener {
            setupStockAlarm()
        }

        childBinding?.selectSizeLayout?.setOnClickListener {
            // Opening a variant list from the product page is not an add to cart action. Only the
            // dialog buttons set this flag to true.
            isAddToCartForVariant = false
            setupSecondVariantData()
        }

        childBinding?.selectSizeLayout2?.setOnClickListener {
            isAddToCartForVariant = false
            setupFirstVariantData()
        }

        // The backslashes keep the dollar sign literal, so this is a fixed marker text and not the
        // value of any variable. The marker is compared with variantTypeId and with the dialog
        // description text to tell whether a variant part is still unselected.
        val layoutDirection = if (CustomerValues.isCurrentLanguageRTL()) "variantName\$" else "\$variantName"

        //Add to cart for variant product from SizeDialog
        variantSelectSizeDialogBinding?.addToCartMaterialButton?.setOnClickListener {
            isAddToCartForVariant = true
            // If the type id still equals the marker, the other variant list is opened and the
            // first variant counts as selected. If only the description still shows the marker,
            // the user must pick a color first, and nothing is added to the cart.
            if (variantTypeId == layoutDirection) {
                setupSecondVariantData()
                variant1Selected = true
            }
            else if (variantSelectSizeDialogBinding?.dialogDescription?.text.toString() == layoutDirection) {
                binding.showDialog(getString(R.string.please_select_product_color))
                variant2Selected = false
                return@setOnClickListener
            }
            var findVariant = false
            var variant: VariantItem? = null
            // The list must not be null here. setDefaultValue gives it an empty list. The loop has
            // no break, so when several items share the type id, the last one wins.
            for (item in variantList!!) {
                if (item.variant_type_id == variantTypeId) {
                    findVariant = true
                    variant = item
                }
            }
            if (findVariant) {
                processAddToCartForVariant(variant!!)?.let {
                    // The quantity dialog closes only when the added item count is above zero.
                    // Otherwise it stays open so the user can adjust the quantity.
                    if (itemCount(it!!) > 0) {
                        quantityDialog!!.hide()
                    }
                }
            }
            else {
                if (variant1Selected && variant2Selected) {
                    if (allInOneVariantId != "") {
                        processAddToCartForVariant(findVariant1Variant()!!)?.let {
                            if (itemCount(it!!) > 0) {
                                quantityDialog!!.hide()
                            }
                        }
                    }
                    else {
                        var found = false

                        // This fallback matches a variant by the text in the dialog description.
                        // It skips variants with an empty name and keeps only those with
                        // minQuantity above 0 and stock above 0. The first one whose color name
                        // appears in the description is added to the cart.
                        for (vItem in variantList!!) {
                            if (vItem.variant1_name.equals("") || vItem.variant2_name.equals(
                                    ""
                                )
                            ) {
                                continue
                            }
                            if (vItem.minQuantity!!.toInt() > 0 && vItem.stock!!.toDouble() > 0) {
                                // Both sides are lowercased with Locale.ROOT, so the match does
                                // not change with the device language. For example, Turkish maps
                                // "I" to a dotless i.
                                val selectedVariantTypeFromAlertDialog2: String = if (vItem.variant_name1!!.type == "color" && variantSelectSizeDialogBinding?.dialogDescription?.text.toString()
                                        .toLowerCase(Locale.ROOT)
                                        .contains((vItem.variant1_name)!!.toLowerCase(Locale.ROOT))
                                ) {
                                    vItem.variant_type_id!!
                                } else if (vItem.variant_name2!!.type == "color" && variantSelectSizeDialogBinding?.dialogDescription?.text.toString()
                                        .toLowerCase(
                                            Locale.ROOT
                                        ).contains((vItem.variant2_name)!!.toLowerCase(Locale.ROOT))
                                ) {
                                    vItem.variant_type_id!!
                                } else {
                                    continue
                                }
                                if (selectedVariantTypeFromAlertDialog2 == vItem.variant_type_id!!) {
                                    found = true
                                    processAddToCartForVariant(vItem)?.let {
                                        if (itemCount(it!!) > 0) {
                                            quantityDialog!!.hide()
                                        }
                                    }
                                    break
                                }
                            }
                        }

                        if (!found) {
                            binding.showDialog(getString(R.string.combination_not_found))
                        }
                    }
                }
                else {
                    binding.showDialog(getString(R.string.please_select_product_variant))
                }
            }
        }

        variantSelectSizeDialogBinding?.dismissTheDialogLinearLayout?.setOnClickListener{
            // Closing either dialog also collapses the other sheet if it is visible, so no sheet
            // stays expanded behind the quantity dialog.
            quantityDialog!!.hide()
            if(quantityDialog!!.isShowing ) {
                quantityDialog!!.hide();
            }
            if (variantSelectColorDialogBinding?.selectSizeSheetDialog?.isVisible == true) {
                variantSelectColorDialogBinding?.selectSizeSheetDialog?.setExpanded(false)
            }
            if (variantSelectSizeDialogBinding?.selectSizeSheetDialog?.isExpanded == false) {
                variantSelectSizeDialogBinding?.selectSizeSheetDialog?.setExpanded(false)
            }
        }

        //Add to cart for variant product from ColorDialog
        variantSelectColorDialogBinding?.addToCartMaterialButton?.setOnClickListener {
            // This mirrors the size dialog handler with the roles swapped. An unselected marker
            // opens the first variant list and sets variant2Selected, and a missing choice asks
            // for the size.
            isAddToCartForVariant = true
            if (variantTypeId == layoutDirection) {
                setupFirstVariantData()
                variant2Selected = true
            }
            else if (variantSelectColorDialogBinding?.dialogDescription2?.text.toString() == layoutDirection) {
                binding.showDialog(getString(R.string.please_select_product_size))
                variant1Selected = false
                return@setOnClickListener
            }
            var findVariant = false
            var variant: VariantItem? = null
            for (item in variantList!!) {
                if (item.variant_type_id == variantTypeId) {
                    findVariant = true
                    variant = item
                }
            }
            if (findVariant) {
                processAddToCartForVariant(variant!!)?.let {
                    if (itemCount(it!!) > 0) {
                        quantityDialog!!.hide()
                    }
                }
            }
            else {
                if (variant1Selected && variant2Selected) {
                    if (allInOneVariantId != "") {
                        processAddToCartForVariant(findVariant1Variant()!!)?.let {
                            if (itemCount(it!!) > 0) {
                                quantityDialog!!.hide()
                            }
                        }
                    }
                    else {
                        var found = false

                        for (vItem in variantList!!) {
                            if (vItem.variant1_name.equals("") || vItem.variant2_name.equals(
                                    ""
                                )
                            ) {
                                continue
                            }
                            if (vItem.minQuantity!!.toInt() > 0 && vItem.stock!!.toDouble() > 0) {
                                val selectedVariantTypeFromAlertDialog2: String = if (vItem.variant_name1!!.type == "color" && variantSelectColorDialogBinding?.dialogDescription2?.text.toString()
                                        .toLowerCase(Locale.ROOT)
                                        .contains((vItem.variant1_name)!!.toLowerCase(Locale.ROOT))
                                ) {
                                    vItem.variant_type_id!!
                                } else if (vItem.variant_name2!!.type == "color" && variantSelectColorDialogBinding?.dialogDescription2?.text.toString()
                                        .toLowerCase(
                                            Locale.ROOT
                                        ).contains((vItem.variant2_name)!!.toLowerCase(Locale.ROOT))
                                ) {
                                    vItem.variant_type_id!!
                                } else {
                                    continue
                                }
                                if (selectedVariantTypeFromAlertDialog2 == vItem.variant_type_id!!) {
                                    found = true
                                    processAddToCartForVariant(vItem)?.let {
                                        if (itemCount(it!!) > 0) {
                                            quantityDialog!!.hide()
                                        }
                                    }
                                    break
                                }
                            }
                        }

                        if (!found) {
                            binding.showDialog(getString(R.string.combination_not_found))
                        }
                    }
                }
                else {
                    binding.showDialog(getString(R.string.please_select_product_variant))
                }
            }
        }

        variantSelectColorDialogBinding?.dismissTheDialogLinearLayout?.setOnClickListener {
            quantityDialog!!.hide()
            if(quantityDialog!!.isShowing ) {
                quantityDialog!!.hide();
            }
            if (variantSelectSizeDialogBinding?.selectSizeSheetDialog?.isVisible == true) {
                variantSelectSizeDialogBinding?.selectSizeSheetDialog?.setExpanded(false)
            }
            if (variantSelectColorDialogBinding?.selectSizeSheetDialog?.isExpanded == false) {
                variantSelectColorDialogBinding?.selectSizeSheetDialog?.setExpanded(false)
            }
        }

        childBinding?.allScreen?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            if (scrollY > imageViewHeight.toInt()) {
                if (toolbarVisibilityState == ToolbarVisibilityState.HIDDEN_STATE) {
                    showToolbarUI()
                    toolbarVisibilityState = ToolbarVisibilityState.VISIBLE_STATE
                }
            } else {
                if (toolbarVisibilityState == ToolbarVisibilityState.VISIBLE_STATE) {
                    hideToolbarUI()
                    toolbarVisibilityState = ToolbarVisibilityState.HIDDEN_STATE
                }
            }
        })

        childBinding?.backButton?.setOnClickListener {
            // KitapSepeti asks for confirmation before leaving when the clicked main item has a
            // promotion shown after it. "Continue" finishes the screen, and "Edit" only closes the
            // dialog.
            if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.KitapSepeti) && quantityClickedItem?.itemType == QuantityAdapter.TYPE_MAINITEM && quantityClickedItem?.showIncludeAfter == true) {
                binding.showDialog(
                    getString(R.string.dialog_ALERT),
                    getString(R.string.coupon_info_description_not_delivered, quantityClickedItem?.productModel?.productifyInfo?.promotionTitle),
                    getString(R.string.cont), { _: DialogInterface?, _: Int ->
                        finish() },
                    getString(R.string.edit)
                ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }

            } else {
                finish()
            }
        }
        addToCartLinearButton?.setOnClickListener {
            hideKeyboard(it)
            // An expired deal cannot be added to the cart. A variant product adds nothing until
            // productSelectedVariant is set. A plain product closes the quantity dialog whatever
            // processAddToCart returns.
            if(Base_item.deal == 1 && !isFutureDate(Base_item.deal_end_date)) {
                binding.showDialog(getString(R.string.deal_info_message))
            } else if (hasVariant) {
                productSelectedVariant?.let {
                    processAddToCartForVariant(it)?.let { quantity ->
                        if (itemCount(quantity) > 0) {
                            quantityDialog!!.hide()
                        }
                    }
                }
            } else {
                processAddToCart(Base_item).let { quantityDialog!!.hide() }
            }
        }
        childBinding?.richBar?.addStockAlarmContainer?.setOnClickListener {
            addStockAlarm(
                Base_item.product_productifyID, this
            )
        }
        childBinding?.richBar?.addFavoriteContainer?.setOnClickListener {
            addOrRemoveFavorite(
                Base_item.product_productifyID, this
            )
        }
        childBinding?.richBar?.shareContainer?.setOnClickListener {
            binding.root.shareProduct(Base_item)
        }
        childBinding?.richBar?.addPriceAlarmContainer?.setOnClickListener {
            addPriceAlarm(
                Base_item.product_productifyID, this
            )
        }
        childBinding?.favoriteButtonOnToolbar?.setOnClickListener {
            addOrRemoveFavorite(
                Base_item.product_productifyID, this
            )
        }
        childBinding?.shareButtonOnToolbar?.setOnClickListener {
            binding.root.shareProduct(Base_item)
        }

        Logger.d("urunDetayAciklamaDetayliGor : " + InitConstants.getUrunDetayAciklamaDetayliGor())

        childBinding?.viewMore?.setOnClickListener {
            viewmore = false
            // Kitapci opens the info page by n11_info_id. Otherwise, if the config flag is set,
            // product_info is opened as a page. The flag must not be null here.
            if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.Kitapci)) {
                this.eventCollector.contentViewContentHit(
                    ClickTrack.Builder(EventConstants.SHOW_INFORMATION_PAGE_DETAIL).build()
                )
                moveNews(Base_item.n11_info_id)
            } else if (InitConstants.getUrunDetayAciklamaDetayliGor()!!) {
                moveNews(Base_item.product_info)
            } else if (!viewmore) {
                viewmore = true
                // The description HTML is loaded inline only when showNative is not null.
                showNative?.let { ix ->
                    Base_item.let {
                        childBinding?.descriptionTextview?.loadHtmlText(
                            isMdp,
                            it.product_details,
                            textColor,
                            focusedView,
                            ix
                        )
                    }
                }
            } else {
                binding.showDialog(Base_item.product_info)
            }
        }

        childBinding?.buttonAskStore?.setOnClickListener {
            AskStoreDialogFragment().show(supportFragmentManager, DialogFactory.TYPE_ASK_STORE)
        }

        childBinding?.tryInYourRoom?.setOnClickListener {
            // The model URL has to be set before tilt mode is opened, which reads it.
            childBinding?.imageProduct?.model3DUrl = Base_item.product_3D_model
            childBinding?.imageProduct?.openTiltMode()
        }
    }
    fun setupEditTextTouchListener(view: View) {
        if (view is EditText) {
            // This stops ancestors such as the scroll view from taking over touches that start in
            // an EditText, so the field can scroll its own text. The request is passed up through
            // every ancestor. Returning false lets the EditText handle the touch as usual.
            view.setOnTouchListener { v: View?, _: MotionEvent? ->
                v!!.parent.requestDisallowInterceptTouchEvent(true)
                false
            }
        } else if (view is ViewGroup) {
            // The method walks the whole view tree, so EditTexts nested at any depth get the
            // listener.
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupEditTextTouchListener(innerView)
            }
        }
    }
}
