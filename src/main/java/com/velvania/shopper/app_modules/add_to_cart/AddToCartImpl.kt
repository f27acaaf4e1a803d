/*
 * Handles "add to cart" taps from a list of products held by a BasketAdapter, opening bottom-sheet
 * dialogs when the shopper must first pick a variant. setup must run first: it builds both
 * dialogs, their view bindings, the layout managers and the stock-alarm repository, all reused
 * afterwards. addToBasket sends personalised products to the detail screen, adds plain products
 * straight away, and otherwise goes through hasVariant, which opens the first-level dialog and
 * then the child-level dialog. Each click saves the row's choice in selectedVariantList, updates
 * the shared price fields and the row's ProductItem, then asks favoriteAdapter to redraw that row.
 * A stock-alarm request runs on an IO coroutine and reports back through the two callback methods
 * at the end.
 */
package com.velvania.shopper.app_modules.add_to_cart

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velvania.insider.model.InsiderProductAnalyticData
import com.velvania.model.ProductItem
import com.velvania.model.VariantItem
import com.velvania.model.isReallyInStock
import com.velvania.model.data.AddAlarmData
import com.velvania.model.data.AddCartData
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.analytic.insider.InsiderAnalyticFunctions
import com.velvania.shopper.app_modules.alarm.AddStockAlarmCallback
import com.velvania.shopper.app_modules.alarm.AddStockAlarmRepository
import com.velvania.shopper.app_modules.basket.BasketAdapter
import com.velvania.shopper.app_modules.product_detail.ProductDetailPresenter
import com.velvania.shopper.app_modules.product_detail.adapter.VariantAdapter
import com.velvania.shopper.databinding.FragmentSelectFirstVariantBinding
import com.velvania.shopper.databinding.FragmentSelectSecondVariantBinding
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.addSharp
import com.velvania.shopper.util.addVat
import com.velvania.shopper.util.preparePriceText
import com.velvania.shopper.util.extensions.gone

import es.dmoral.toasty.Toasty

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One instance serves every row of the list. The plain fields hold the state of whichever dialog
 * is open now and are overwritten on each click. The lasting choice for each row is copied into
 * selectedVariantList.
 */
class AddToCartImpl :AddToCart,AddStockAlarmCallback {
    /**
     * Selection flags for the dialog that is open now; addOrUpdateVariantItem copies them into the
     * row's SelectedVariantBasket.
     */
    private var variant1Selected = false
    private var variant2Selected = false
    /**
     * Set by imageVariantIsActive. They are true only when every variant in the list has a
     * non-empty typeImage, and they pick the horizontal image layout over the flexbox text layout.
     */
    private var firstImageVariantActive = true
    private var secondImageVariantActive = true
    private var hasVariant = false
    /**
     * First-level variants of the product last opened by setupFirstVariantData.
     */
    private var variantList: List<VariantItem>? = null
    /**
     * Children of the chosen first-level variant; these feed the second dialog's adapter.
     */
    private var variantChildrenList: List<VariantItem>? = null
    /**
     * Recomputed from the tapped product on every addToBasket and openVariant call, before any
     * price is calculated.
     */
    private var displayVat = false
    /**
     * Outputs of calculateProductSellPrice, read by setPrice; VAT is already added when displayVat
     * is set.
     */
    private var priceSell = 0.0
    private var priceNotDiscounted = 0.0
    private var showVatWord = false
    /**
     * Stock state of the variant clicked last.
     */
    private var inStockStatus = true
    /**
     * Identity of the variant picked last. variantId is saved into the row and also sent as
     * subProductId when a stock alarm is created.
     */
    override var variantTypeId: String? = ""
    override var variantName: String? = ""
    override var variantId: String? = ""
    /**
     * Row currently being handled. updateFirstVariantData and updateSecondVariantData write the
     * selection back into this object so the list row can show it.
     */
    private var productItem = ProductItem()
    /**
     * Holds the first dialog's adapter only until addOrUpdateVariantItem moves it into the row's
     * basket entry.
     */
    override var selectVariantAdapter: VariantAdapter? = null

    /**
     * One entry per list row, indexed by adapter position and kept at the size of
     * adapter.favoriteItem.
     */
    override var selectedVariantList = ArrayList<SelectedVariantBasket>()
    /**
     * Each dialog has its own pair of layout managers, because one LayoutManager can be attached
     * to only one RecyclerView at a time.
     */
    private var dialogVariantImageLayoutManager: LinearLayoutManager? = null
    private var dialogChildrenVariantImageLayoutManager: LinearLayoutManager? = null
    private var dialogVariantTextLayoutManager: FlexboxLayoutManager? = null
    private var dialogChildrenVariantTextLayoutManager: FlexboxLayoutManager? = null
    /**
     * Created once in setVariant; each time a dialog opens, only its content is refilled for the
     * new product.
     */
    private var selectFirstVariantDialog: BottomSheetDialog? = null
    private var selectFirstVariantDialogBinding: FragmentSelectFirstVariantBinding? = null
    private var selectSecondVariantDialog: BottomSheetDialog? = null
    private var selectSecondVariantDialogBinding: FragmentSelectSecondVariantBinding? = null
    private var context: Context? = null
    private var presenter: ProductDetailPresenter? = null
    private var adapter: BasketAdapter? = null

    /**
     * lateinit and assigned in setup, so a stock alarm requested before setup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var addStockAlarmPresenter : AddStockAlarmRepository

    /**
     * Stores the collaborators, creates the alarm repository with this object as its callback,
     * then builds the dialogs.
     */
    override fun setup(
        context: Context,
        presenter: ProductDetailPresenter?,
        inflate: LayoutInflater,
        adapter: BasketAdapter
    ) {
        this.context = context
        this.presenter = presenter
        this.adapter = adapter

        addStockAlarmPresenter = AddStockAlarmRepository(this)

        // setVariant reads this.context, so the context must be assigned before this call.
        setVariant(inflate)
    }

    /**
     * Three outcomes. A personalised product is handed to openProductDetail and nothing else
     * happens. A product with has_variant "1" and a non-empty variant list goes to hasVariant. Any
     * other product is added at once, with an empty string in the slot that hasVariant later fills
     * with the row's saved variantId.
     */
    override fun addToBasket(item: ProductItem, position: Int, openProductDetail : (ProductItem) -> Unit) {
        productItem = item
        // VAT is shown when the product's flag is "1", or always when the app config names
        // VipBrands.
        displayVat =  item.display_vat == "1" || ApplicationsManager.appConfig().appName == ApplicationsManager.AppName.VipBrands
        if(item.is_personalization_active() == true){
            openProductDetail(item)
            return
        }else{
            if (item.has_variant == "1" && item.variants != null && item.variants?.isNotEmpty() == true) {
                hasVariant(item, position)
            } else {
                presenter?.addToCart(AddCartData(item.id, "",item.min_order_count, 0, "favoriler", item))
            }
        }

        // Reached on both the variant and the non-variant paths, including when hasVariant only
        // opened a dialog.
        itemAddedToCart(item)
    }

    /**
     * Rebuilds the list with `size` blank entries, so any earlier choices are dropped. A size of 0
     * gives an empty list. Here variantId is set to null, while the data class default is "".
     */
    override fun setDefaultValue(size: Int) {
        selectedVariantList = ArrayList()

        for (index in 1..size) {
            val basket = SelectedVariantBasket()
            basket.variant1Selected = false
            basket.variant2Selected = false
            basket.variantId = null
            basket.selectVariantAdapter = null

            selectedVariantList.add(basket)
        }
    }

    /**
     * With isFirst true it opens the first-level dialog for the row. With false it opens the child
     * dialog for the first-level variant already stored in the product.
     */
    override fun openVariant(isFirst: Boolean, item: ProductItem, position: Int) {
        productItem = item
        displayVat =  item.display_vat == "1" || ApplicationsManager.appConfig().appName == ApplicationsManager.AppName.VipBrands

        if (isFirst) {

            // Resizes when the adapter list is missing or its size differs. For example, 5 rows
            // against 4 saved entries gives 5 blank entries, which clears every row's earlier
            // choice.
            if (adapter?.favoriteItem == null || selectedVariantList.size != adapter?.favoriteItem?.size) {
                setDefaultValue(adapter?.favoriteItem?.size ?: 0)
            }

            // Without a cached adapter the first dialog is built from scratch. Otherwise the row's
            // cached adapter is reattached, so it still shows what was picked before.
            if (selectedVariantList[position].selectVariantAdapter == null) {
                setupFirstVariantData(item, position)
                return
            } else {
                // Same layout rule as setupFirstVariantData: the image layout is used only when
                // variantAsPhoto is true and firstImageVariantActive holds.
                if (InitConstants.variantAsPhoto == true) {
                    if (firstImageVariantActive) {
                        selectFirstVariantDialogBinding?.selectTitleTextView?.text =
                            item.variant_feature1_title ?: ""
                        selectFirstVariantDialogBinding?.selectRecyclerview?.setHasFixedSize(true)
                        selectFirstVariantDialogBinding?.selectRecyclerview?.setLayoutManager(
                            dialogVariantImageLayoutManager
                        )
                        selectFirstVariantDialogBinding?.selectRecyclerview?.setAdapter(
                            selectedVariantList[position].selectVariantAdapter
                        )
                    } else {
                        selectFirstVariantDialogBinding?.selectTitleTextView?.text =
                            item.variant_feature1_title ?: ""
                        selectFirstVariantDialogBinding?.selectRecyclerview?.setHasFixedSize(true)
                        selectFirstVariantDialogBinding?.selectRecyclerview?.setLayoutManager(
                            dialogVariantTextLayoutManager
                        )
                        selectFirstVariantDialogBinding?.selectRecyclerview?.setAdapter(
                            selectedVariantList[position].selectVariantAdapter
                        )
                    }
                } else {
                    selectFirstVariantDialogBinding?.selectTitleTextView?.text =
                        item.variant_feature1_title ?: ""
                    selectFirstVariantDialogBinding?.selectRecyclerview?.setHasFixedSize(true)
                    selectFirstVariantDialogBinding?.selectRecyclerview?.setLayoutManager(
                        dialogVariantTextLayoutManager
                    )
                    selectFirstVariantDialogBinding?.selectRecyclerview?.setAdapter(
                        selectedVariantList[position].selectVariantAdapter
                    )
                }
                showBottomSheetDialog(1)
                return
            }
        }

        // getCurrentListPosition falls back to index 0, so an unknown or null first selection
        // opens the children of the first variant.
        variantChildrenList =
            item.variants?.get(getCurrentListPosition(item))?.children
        setupSecondVariantData(position)
    }

    /**
     * 1 opens the first-level dialog and 2 the child dialog; any other value does nothing. The
     * same bound root view is set as content on each call.
     */
    private fun showBottomSheetDialog(dialogType: Int) {
        when (dialogType) {
            1 -> selectFirstVariantDialogBinding?.root?.let {
                selectFirstVariantDialog?.setContentView(
                    it
                )
                selectFirstVariantDialog?.show()
            }

            2 -> selectSecondVariantDialogBinding?.root?.let {
                selectSecondVariantDialog?.setContentView(
                    it
                )
                selectSecondVariantDialog?.show()
            }
        }
    }

    /**
     * Replaces the entry at index, first padding the list with blank entries when it is too short
     * to hold it. The current selectVariantAdapter is
     * captured and then cleared, so the next row builds its own adapter instead of sharing this
     * one.
     */
    private fun addOrUpdateVariantItem(
        index: Int,
        variantId: String?,
        variant1Selected: Boolean,
        variant2Selected: Boolean
    ) {
        val basketData = SelectedVariantBasket()
        basketData.variantId = variantId
        basketData.variant1Selected = variant1Selected
        basketData.variant2Selected = variant2Selected
        basketData.selectVariantAdapter = selectVariantAdapter
        // Example: with 2 saved entries, 3 rows and index 1, the target is 3, so one blank entry
        // is added and then slot 1 is replaced. With index 5 the list grows to 6 even if only 3
        // rows exist.
        val targetSize = maxOf(adapter?.favoriteItem?.size ?: 0, index + 1)
        while (selectedVariantList.size < targetSize) {
            selectedVariantList.add(SelectedVariantBasket(variantId = null))
        }
        selectedVariantList[index] = basketData
        selectVariantAdapter = null
    }

    /**
     * With displayVat the sell price gets VAT and the VAT word is hidden. Without it the raw price
     * is shown with the VAT word. The not-discounted price gets VAT the same way.
     */
    private fun calculateProductSellPrice(
        price_sell: Double,
        price_not_discounted: Double
    ) {
        if (displayVat) {
            priceSell = Tool.addVat(price_sell, productItem.vat)
            showVatWord = false
        } else {
            priceSell = price_sell
            showVatWord = true
        }

        // A zero not-discounted price clears priceNotDiscounted, so no discount shows.
        if (price_not_discounted == 0.0) {
            priceNotDiscounted = 0.0
            return
        }

        priceNotDiscounted = if (displayVat) Tool.addVat(price_not_discounted, productItem.vat) else price_not_discounted
    }

    /**
     * In stock shows the select button in both dialogs. Out of stock shows the notify button in
     * both, but only the first dialog's button text and colours change here.
     */
    private fun changeSelectAndNotifyButtonVisibility(isInStock: Boolean) {
        if (isInStock) {
            selectFirstVariantDialogBinding?.selectVariantMaterialButton?.setVisibility(View.VISIBLE)
            selectFirstVariantDialogBinding?.notifyMeButton?.setVisibility(View.GONE)

            selectSecondVariantDialogBinding?.selectVariantMaterialButton?.setVisibility(View.VISIBLE)
            selectSecondVariantDialogBinding?.notifyMeButton?.setVisibility(View.GONE)
        } else {

            // A null positionDetail styles the button as a stock-out tag with the default
            // out-of-stock text. "hide" uses the configured translation when it is not empty. Any
            // other value keeps the button's current text, and in that case the button creates an
            // alarm when tapped.
            val positionDetail = InitConstants.stockAlarmData?.positionDetail
            if(positionDetail == null ){
                setupStockOutTagDataColor()
                selectFirstVariantDialogBinding?.notifyMeButton?.setText(context?.getResources()?.getString(R.string.out_stock))
            }else if (positionDetail == "hide"){
                if(Config.stockOutTagTranslation().isNotEmpty()){
                    setupStockOutTagDataColor()
                    selectFirstVariantDialogBinding?.notifyMeButton?.setText(Config.stockOutTagTranslation())
                }else{
                    selectFirstVariantDialogBinding?.notifyMeButton?.setText(context?.getResources()?.getString(R.string.out_stock))
                }
            }

            selectFirstVariantDialogBinding?.selectVariantMaterialButton?.setVisibility(View.GONE)
            selectFirstVariantDialogBinding?.notifyMeButton?.setVisibility(View.VISIBLE)
            selectSecondVariantDialogBinding?.selectVariantMaterialButton?.setVisibility(View.GONE)
            selectSecondVariantDialogBinding?.notifyMeButton?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Returns the index of the first variant whose type equals selectedFirstVariantItem, else 0.
     * Example: types [S, M, L] with "M" selected gives 1, and "XL" or null gives 0.
     */
    private fun getCurrentListPosition(productItem: ProductItem): Int {
        var currentPosition = 0

        productItem.variants?.let {
            for (index in it.indices) {
                if (productItem.selectedFirstVariantItem != null && productItem.selectedFirstVariantItem == it[index].type) {
                    currentPosition = index
                    break
                }
            }
        }

        return currentPosition
    }

    /**
     * Decides whether the row can be added now or needs a dialog, based on what is saved for that
     * row.
     */
    private fun hasVariant(productItem: ProductItem, position: Int) {
        val variants = productItem.variants

        if (variants == null || variants.isEmpty()) {
            return
        }

        // With nothing saved yet, the first dialog opens when auto-selection is off or the first
        // variant has typeId "0". In the remaining case it returns without opening a dialog or
        // adding.
        if (selectedVariantList.isEmpty()) {
            if (!InitConstants.autoSelectFirstVariant || variants.firstOrNull()?.typeId == "0") {
                setupFirstVariantData(productItem, position)
                return
            }
        } else {
            // Both flags must be true to add. Example: a saved entry with variant1Selected true
            // and variant2Selected false goes to variantControl, which opens the child dialog.
            // When both are true, the saved variantId is sent.
            if (!selectedVariantList[position].variant1Selected ||
                !selectedVariantList[position].variant2Selected
            ) {
                variantControl(productItem, position)
            } else {
                presenter?.addToCart(
                    AddCartData(
                        productItem.id,
                        selectedVariantList[position].variantId ?: "",
                        productItem.min_order_count,
                        0,
                        "favoriler",
                        productItem
                    )
                )
            }
        }
    }

    /**
     * Any variant with a null or empty typeImage, or variantAsPhoto set to false, gives false. A
     * null or empty list leaves the result true. A type of 1 writes the first flag, and any other
     * type writes the second.
     */
    private fun imageVariantIsActive(variant: List<VariantItem>?, type: Int) {
        var allActive = true
        variant?.let {
            for (index in it.indices) {
                if (it[index].typeImage.isNullOrEmpty() || InitConstants.variantAsPhoto == false) {
                    allActive = false
                    break
                }
            }
        }
        if (type == 1) {
            firstImageVariantActive = allActive
        } else {
            secondImageVariantActive = allActive
        }
    }

    /**
     * Sends two analytics events for the product. The price has VAT added, and the quantity is
     * productCount, or min_order_count when productCount is null.
     */
    private fun itemAddedToCart(productItem: ProductItem) {
        val itemData = InsiderProductAnalyticData(
            productItem.id,
            productItem.title,
            productItem.category_name ?: "",
            productItem.image?.small ?: "",
            productItem.price_sell.addVat(productItem.vat),
            productItem.currency ?: "",
            productItem.productCount ?: productItem.min_order_count
        )

        InsiderAnalyticFunctions.itemAddedToCart(itemData)

        // A custom event built from the product code, a fixed "1" and the VAT-added price as a
        // string.
        val customEventData = HashMap<String,String>()

        customEventData.put("OM.pf", productItem.product_code.toString())
        customEventData.put("OM.pfu", "1")
        customEventData.put("OM.pfr", productItem.price_sell.addVat(productItem.vat).toString())
        AnalyticsFunctions.relatedCustomFavoritesAddEvent(customEventData)
    }

    /**
     * Skips the load when there is no context, no view, or no URL. Glide is bound to the view's
     * own context and the image is fitted to the view.
     */
    private fun loadImageFromUrl(url: String?, productImageView: ImageView?) {
        if (context == null || productImageView == null) return
        if (url.isNullOrEmpty()) return

        val requestOptions = RequestOptions.fitCenterTransform()

        Glide.with(productImageView.context).load(url).apply(requestOptions)
            .into(productImageView)
    }

    /**
     * Fills the price views of both dialogs from priceSell and priceNotDiscounted.
     * calculateProductSellPrice must run first, or the values left from the previous product are
     * shown.
     */
    private fun setPrice() {
        // A zero priceNotDiscounted also takes this branch, since a non-negative sell price is at
        // least 0.
        if (priceSell >= priceNotDiscounted || productItem.is_display_discounted_active() == "0"
        ) {
            selectFirstVariantDialogBinding?.realPriceTextView?.setVisibility(View.GONE)
            selectFirstVariantDialogBinding?.percentageOfDiscountTextView?.setVisibility(View.GONE)

            selectSecondVariantDialogBinding?.realPriceTextView?.setVisibility(View.GONE)
            selectSecondVariantDialogBinding?.percentageOfDiscountTextView?.setVisibility(
                View.GONE
            )
        } else {
            selectFirstVariantDialogBinding?.realPriceTextView?.setVisibility(View.VISIBLE)
            selectFirstVariantDialogBinding?.percentageOfDiscountTextView?.setVisibility(
                View.VISIBLE
            )

            selectSecondVariantDialogBinding?.realPriceTextView?.setVisibility(View.VISIBLE)
            selectSecondVariantDialogBinding?.percentageOfDiscountTextView?.setVisibility(
                View.VISIBLE
            )

            // Example: 75 against 100 gives 100 - 75 / 1 = 25, shown as "%25" with the discount
            // word on the next line. Example: 79.99 against 100 gives 20.01, which rounds to 20.
            val percent = (100 - (priceSell / (priceNotDiscounted / 100))).roundToInt()
            // A null hideDiscountPercentView fails the == false check, so the percent label is
            // hidden unless that flag is exactly false.
            if (percent > 0
                && InitConstants.hideDiscountPercentView == false
            ) {
                selectFirstVariantDialogBinding?.percentageOfDiscountTextView?.setBackground(
                    ColorsAndBackgrounds.detailDiscountActiveBackground
                )
                selectSecondVariantDialogBinding?.percentageOfDiscountTextView?.setBackground(
                    ColorsAndBackgrounds.detailDiscountActiveBackground
                )

                val percentText = "%$percent\n${context?.getResources()?.getString(R.string.discount)}"

                selectFirstVariantDialogBinding?.percentageOfDiscountTextView?.setText(percentText)
                selectSecondVariantDialogBinding?.percentageOfDiscountTextView?.setText(percentText)
            } else {
                selectFirstVariantDialogBinding?.percentageOfDiscountTextView?.setVisibility(View.GONE)
                selectSecondVariantDialogBinding?.percentageOfDiscountTextView?.setVisibility(View.GONE)
            }

            // Null when there is no context; setText then receives null.
            val notDiscountedPrice = context?.let {
                priceNotDiscounted.preparePriceText(productItem.target_currency,
                    false, it
                )
            }
            selectFirstVariantDialogBinding?.realPriceTextView?.setText(notDiscountedPrice)
            selectFirstVariantDialogBinding?.realPriceTextView?.let {
                // OR keeps the paint flags already set and adds the strike-through line.
                it.setPaintFlags(it.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
            }

            selectSecondVariantDialogBinding?.realPriceTextView?.setText(notDiscountedPrice)
            selectSecondVariantDialogBinding?.realPriceTextView?.let {
                it.setPaintFlags(it.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
            }
        }

        // The VAT word is appended only when calculateProductSellPrice set showVatWord, that is,
        // when VAT was not added.
        val sellPrice = context?.let {
            priceSell.preparePriceText(productItem.target_currency, showVatWord,
                it
            )
        }
        // Prices are always laid out left to right, so digits and currency do not reorder in
        // right-to-left languages. Those languages only align the text to the end.
        selectFirstVariantDialogBinding?.realPriceTextView?.setTextDirection(View.TEXT_DIRECTION_LTR)
        selectSecondVariantDialogBinding?.realPriceTextView?.setTextDirection(View.TEXT_DIRECTION_LTR)
        selectFirstVariantDialogBinding?.salePriceTextView?.setTextDirection(View.TEXT_DIRECTION_LTR)
        selectSecondVariantDialogBinding?.salePriceTextView?.setTextDirection(View.TEXT_DIRECTION_LTR)

        if (CustomerValues.isCurrentLanguageRTL) {
            selectFirstVariantDialogBinding?.salePriceTextView?.setGravity(Gravity.END)
            selectFirstVariantDialogBinding?.realPriceTextView?.setGravity(Gravity.END)
            selectSecondVariantDialogBinding?.salePriceTextView?.setGravity(Gravity.END)
            selectSecondVariantDialogBinding?.realPriceTextView?.setGravity(Gravity.END)
        }

        // Example: a discount of 10 on priceSell 200 gives 200 - 10 * 200 / 100 = 180. This mode
        // hides the struck-through price and puts both prices on two lines in the sale price view.
        if ((InitConstants.creditCardSpecialDiscount ?: 0.0) > 0.0) {
            //if creditCart specialDiscount active get value and show specialDiscount Price
            val specialDiscountPrice = context?.let {
                (priceSell - ((InitConstants.creditCardSpecialDiscount
                        ?: 0.0) * priceSell / 100)).preparePriceText(productItem.target_currency, false,
                    it
                )
            }

            selectFirstVariantDialogBinding?.salePriceTextView?.setMaxLines(2)
            selectFirstVariantDialogBinding?.salePriceTextView?.setTypeface(Typeface.DEFAULT)
            selectFirstVariantDialogBinding?.realPriceTextView?.setVisibility(View.GONE)


            selectSecondVariantDialogBinding?.salePriceTextView?.setMaxLines(2)
            selectSecondVariantDialogBinding?.salePriceTextView?.setTypeface(Typeface.DEFAULT)
            selectSecondVariantDialogBinding?.realPriceTextView?.setVisibility(View.GONE)

            // The flag-taking fromHtml overload exists from API 24. Older versions use the
            // single-argument form, which renders the same markup.
            var cardPrice: Spanned?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cardPrice = Html.fromHtml(
                    "<p>COD: " + sellPrice + " <br><font color='#e56b4e'><b>CC\u00a0\u00a0 : " + specialDiscountPrice + "<b>"
                        + "</font></p>",
                    Html.FROM_HTML_MODE_COMPACT
                )
            } else {
                cardPrice = Html.fromHtml(
                    "<p>COD: " + sellPrice + " <br><font color='#e56b4e'><b>CC\u00a0\u00a0 : " + specialDiscountPrice + "<b>"
                        + "</font></p>"
                )
            }


            // toString on the Spanned keeps the text without the markup, and that text is stored
            // on the product.
            productItem.currentProductPrice = cardPrice.toString()
            selectFirstVariantDialogBinding?.salePriceTextView?.setText(cardPrice)
            selectSecondVariantDialogBinding?.salePriceTextView?.setText(cardPrice)
        } else {
            selectFirstVariantDialogBinding?.salePriceTextView?.setText(sellPrice)
            selectSecondVariantDialogBinding?.salePriceTextView?.setText(sellPrice)
        }
    }

    /**
     * Needs a non-null context, or neither dialog nor binding is created and every later binding
     * access silently does nothing.
     */
    private fun setVariant(inflate: LayoutInflater) {
        context?.let { context ->
            selectFirstVariantDialog = BottomSheetDialog(
                context, R.style.BottomSheetDialogTheme
            )
            selectFirstVariantDialogBinding = FragmentSelectFirstVariantBinding.inflate(inflate)
            // Only the first dialog forces the fully expanded state when shown, so tall variant
            // lists are not cut off at the peek height.
            selectFirstVariantDialog?.setOnShowListener(object : DialogInterface.OnShowListener {
                override fun onShow(dialog: DialogInterface?) {
                    val bottomSheetDialog = dialog as? BottomSheetDialog ?: return
                    val bottomSheet = bottomSheetDialog.behavior
                    bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
                }
            })

            selectSecondVariantDialog = BottomSheetDialog(
                context, R.style.BottomSheetDialogTheme
            )
            selectSecondVariantDialogBinding = FragmentSelectSecondVariantBinding.inflate(inflate)
        }


        selectFirstVariantDialogBinding?.selectVariantMaterialButton?.setBackgroundColor(
            ColorsAndBackgrounds.appMainColor
        )
        // Both the close area and the select button only dismiss. The selection itself is saved
        // when a variant is clicked, not when the dialog closes.
        selectFirstVariantDialogBinding?.dismissTheDialogLinearLayout?.setOnClickListener { selectFirstVariantDialog?.dismiss() }
        selectFirstVariantDialogBinding?.selectVariantMaterialButton?.setOnClickListener { selectFirstVariantDialog?.dismiss() }
        selectFirstVariantDialogBinding?.notifyMeButton?.setOnClickListener { setupStockAlarm() }

        selectSecondVariantDialogBinding?.selectVariantMaterialButton?.setBackgroundColor(
            ColorsAndBackgrounds.appMainColor
        )
        selectSecondVariantDialogBinding?.dismissTheDialogLinearLayout?.setOnClickListener { selectSecondVariantDialog?.dismiss() }
        selectSecondVariantDialogBinding?.selectVariantMaterialButton?.setOnClickListener { selectSecondVariantDialog?.dismiss() }
        selectSecondVariantDialogBinding?.notifyMeButton?.setOnClickListener { setupStockAlarm() }

        // The image managers scroll horizontally. The text managers use flexbox, laying chips left
        // to right from the start and wrapping to new rows.
        dialogVariantImageLayoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val dialogVariantTextLayoutManager = FlexboxLayoutManager(context)
        dialogVariantTextLayoutManager.flexDirection = FlexDirection.ROW
        dialogVariantTextLayoutManager.justifyContent = JustifyContent.FLEX_START
        dialogVariantTextLayoutManager.alignItems = AlignItems.FLEX_START
        this.dialogVariantTextLayoutManager = dialogVariantTextLayoutManager
        dialogChildrenVariantImageLayoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val dialogChildrenVariantImageTextLayoutManager = FlexboxLayoutManager(context)
        dialogChildrenVariantImageTextLayoutManager.flexDirection = FlexDirection.ROW
        dialogChildrenVariantImageTextLayoutManager.justifyContent = JustifyContent.FLEX_START
        dialogChildrenVariantImageTextLayoutManager.alignItems = AlignItems.FLEX_START
        dialogChildrenVariantTextLayoutManager = dialogChildrenVariantImageTextLayoutManager
    }

    /**
     * Fills the header, shows the product's base price and stock state, then builds a fresh
     * VariantAdapter whose click handler does all of the selection work, and opens dialog 1.
     */
    private fun setupFirstVariantData(productItem: ProductItem, position: Int) {

        showMainProductInformation()


        // A has_variant of "1" with a null or empty list ends with hasVariant false.
        hasVariant = productItem.has_variant == "1"
        if (hasVariant) {
            variantList =
                if (productItem.variants == null) ArrayList() else productItem.variants
            hasVariant = variantList!!.size > 0
        }

        calculateProductSellPrice(
            productItem.price_sell,
            productItem.price_not_discounted
        )

        setPrice()

        changeSelectAndNotifyButtonVisibility(productItem.isReallyInStock(InitConstants.stockBelowZero))

        imageVariantIsActive(variantList, 1)

        // Only logs; no variant is picked automatically here.
        if (InitConstants.autoSelectFirstVariant || (variantList?.size ?: 0) < 2) {
            if (productItem.isReallyInStock(InitConstants.stockBelowZero)) {
                Logger.i("autoVariantSelect aktif , ilk görsel yüklenmedi çünkü zaten otomatik seçilecek.")
            }
        }

        val variant_feature1_selected = productItem.variant_feature1_selected ?:""
        // Click handler for one first-level variant. It hides the error text, updates the stock
        // buttons and the row, records the choice and reprices the dialog.
        selectVariantAdapter =
            VariantAdapter(variant_feature1_selected, variantList?.toMutableList() ?: kotlin.collections.ArrayList()) {
            selectFirstVariantDialogBinding?.let {
                it.selectErrorMessageTextView.gone()
            }

            inStockStatus = it.isReallyInStock(InitConstants.stockBelowZero)
            changeSelectAndNotifyButtonVisibility(inStockStatus)

            // A first child with a non-empty type and a typeId other than "0" counts as a real
            // second level. Example: a first child of type "Red" with typeId "7" makes the row's
            // second-variant area visible and uses the product stock. An empty type or typeId "0"
            // hides that area and uses the first child's stock, or 0.
            var childActiveBefore = false
            if (it.children?.getOrNull(0)?.type != null && it.children?.getOrNull(0)?.type != "") {
                if (it.children?.getOrNull(0)?.typeId != "0") {
                    if (it.children?.isNotEmpty() == true) {
                        childActiveBefore = true
                    }
                }
            }
            if (!childActiveBefore) {
                updateFirstVariantData(
                    position, View.GONE, it.type,
                    inStockStatus, it.children?.firstOrNull()?.stock ?: 0
                )
            } else {
                updateFirstVariantData(
                    position, View.VISIBLE,
                    it.type, inStockStatus, productItem.stock.toInt()
                )
            }

            variant1Selected = true
            variantChildrenList = it.children
            variantId = it.variantId
            variantName = it.type
            variantTypeId = it.typeId

            // A null price leaves the views unchanged, and 0.0 falls back to the product's own
            // price inside updatePriceForVariant.
            updatePriceForVariant(it.price, it.priceNotDiscounted)

            if (variantChildrenList != null && variantChildrenList!!.isNotEmpty()) {
                var childActive = false
                if (variantChildrenList?.getOrNull(0)?.type != null && variantChildrenList?.getOrNull(0)?.type != "") {
                    if (variantChildrenList?.getOrNull(0)?.typeId != "0") {
                        if (variantChildrenList?.isNotEmpty() == true) {
                            childActive = true
                        }
                    }
                }

                // If a child is already flagged selected, it is adopted as a complete selection.
                // Otherwise only the first level is recorded. Both paths save here and return
                // early, skipping the save at the end.
                if (childActive) {
                    val selected = variantChildrenList?.firstOrNull { variantItem ->  variantItem.selected }
                    if (selected != null) {
                        variant2Selected = true
                        variantId = selected.variantId
                        variantName = selected.type
                        variantTypeId = selected.typeId

                        addOrUpdateVariantItem(
                            position, variantId, variant1Selected, variant2Selected
                        )
                    } else {
                        variant2Selected = false
                        addOrUpdateVariantItem(
                            position, variantId, variant1Selected, variant2Selected
                        )
                    }
                    return@VariantAdapter
                } else {
                    // A placeholder child counts as complete, and its price is shown. A missing
                    // child price becomes 0.0, which falls back to the product price.
                    variant2Selected = true
                    val variantChild = variantChildrenList?.firstOrNull()
                    val price = variantChild?.price ?: 0.0
                    updatePriceForVariant(price, variantChild?.priceNotDiscounted ?: 0.0)
                }
            } else {
                variant2Selected = true
            }
            // Saving also moves this adapter into the row, so openVariant can reopen the dialog
            // with the same highlighted choice.
            addOrUpdateVariantItem(
                position, variantId, variant1Selected, variant2Selected
            )
        }

        if (InitConstants.variantAsPhoto == true) {
            if (firstImageVariantActive) {
                selectFirstVariantDialogBinding?.selectTitleTextView?.text = productItem.variant_feature1_title ?:""
                selectFirstVariantDialogBinding?.selectRecyclerview?.setHasFixedSize(true)
                selectFirstVariantDialogBinding?.selectRecyclerview?.layoutManager = dialogVariantImageLayoutManager
                selectFirstVariantDialogBinding?.selectRecyclerview?.adapter = selectVariantAdapter
            } else {
                selectFirstVariantDialogBinding?.selectTitleTextView?.text = productItem.variant_feature1_title ?:""
                selectFirstVariantDialogBinding?.selectRecyclerview?.setHasFixedSize(true)
                selectFirstVariantDialogBinding?.selectRecyclerview?.layoutManager = dialogVariantTextLayoutManager
                selectFirstVariantDialogBinding?.selectRecyclerview?.adapter = selectVariantAdapter
            }
        } else {
            selectFirstVariantDialogBinding?.selectTitleTextView?.text = productItem.variant_feature1_title ?:""
            selectFirstVariantDialogBinding?.selectRecyclerview?.setHasFixedSize(true)
            selectFirstVariantDialogBinding?.selectRecyclerview?.layoutManager = dialogVariantTextLayoutManager
            selectFirstVariantDialogBinding?.selectRecyclerview?.adapter = selectVariantAdapter
        }

        showBottomSheetDialog(1)
    }

    /**
     * Expects variantChildrenList to be set by the caller. It builds a new child adapter on every
     * call; unlike the first dialog, this adapter is never cached per row.
     */
    private fun setupSecondVariantData(position: Int) {

        showMainProductInformation()

        calculateProductSellPrice(
            productItem.price_sell,
            productItem.price_not_discounted
        )

        setPrice()

        changeSelectAndNotifyButtonVisibility(productItem.isReallyInStock(InitConstants.stockBelowZero))


        val variant_feature2_selected = productItem.variant_feature2_selected ?:""
        // Click handler for a child variant. It completes the selection, saves the row using the
        // current value of variant1Selected, and updates the row's second-variant fields.
        val selectVariantChildAdapter = VariantAdapter(variant_feature2_selected, variantChildrenList?.toMutableList() ?: kotlin.collections.ArrayList()) {
            selectFirstVariantDialogBinding?.selectErrorMessageTextView?.setVisibility(View.GONE)
            selectSecondVariantDialogBinding?.selectErrorMessageTextView?.setVisibility(View.GONE)

            inStockStatus = it.isReallyInStock(InitConstants.stockBelowZero)
            changeSelectAndNotifyButtonVisibility(inStockStatus)

            variant2Selected = true
            variantId = it.variantId
            variantName = it.type
            variantTypeId = it.typeId
            val price = it.price ?: 0.0
            updatePriceForVariant(price, it.priceNotDiscounted ?: 0.0)
            addOrUpdateVariantItem(position, variantId, variant1Selected, variant2Selected)
            updateSecondVariantData(position, it.type, inStockStatus, it.stock)
        }
        // Must run before the layout choice below, which reads secondImageVariantActive.
        imageVariantIsActive(variantChildrenList, 2)

        if (InitConstants.variantAsPhoto == true) {
            if (secondImageVariantActive) {
                selectSecondVariantDialogBinding?.selectTitleTextView?.text = productItem.variant_feature2_title ?:""
                selectSecondVariantDialogBinding?.selectRecyclerview?.setHasFixedSize(true)
                selectSecondVariantDialogBinding?.selectRecyclerview?.layoutManager =
                    dialogChildrenVariantImageLayoutManager
                selectSecondVariantDialogBinding?.selectRecyclerview?.adapter = selectVariantChildAdapter
            } else {
                selectSecondVariantDialogBinding?.selectTitleTextView?.text = productItem.variant_feature2_title ?:""
                selectSecondVariantDialogBinding?.selectRecyclerview?.setHasFixedSize(true)
                selectSecondVariantDialogBinding?.selectRecyclerview?.layoutManager =
                    dialogChildrenVariantTextLayoutManager
                selectSecondVariantDialogBinding?.selectRecyclerview?.adapter = selectVariantChildAdapter
            }
        } else {
            selectSecondVariantDialogBinding?.selectTitleTextView?.text = productItem.variant_feature2_title ?:""
            selectSecondVariantDialogBinding?.selectRecyclerview?.setHasFixedSize(true)
            selectSecondVariantDialogBinding?.selectRecyclerview?.layoutManager =
                dialogChildrenVariantTextLayoutManager
            selectSecondVariantDialogBinding?.selectRecyclerview?.adapter = selectVariantChildAdapter
        }

        showBottomSheetDialog(2)
    }

    /**
     * Sends the alarm only when positionDetail is set and not "hide". The product id is sent with
     * the last picked variantId. The call runs on a new IO coroutine, and its outcome arrives
     * through the callbacks below.
     */
    private fun setupStockAlarm() {

        val positionDetail = InitConstants.stockAlarmData?.positionDetail
        if(positionDetail != null && positionDetail != "hide"){
            val alarmData = AddAlarmData()
            alarmData.productId = productItem.id
            alarmData.subProductId = variantId

            CoroutineScope(Dispatchers.IO).launch {
                addStockAlarmPresenter.addStockAlarm(alarmData)
            }
        }

    }

    /**
     * Without a configured colour the button keeps its outline at width 2. With one, the outline
     * is removed and the button is filled with that colour in white text. Color.parseColor throws
     * IllegalArgumentException when the string from addSharp cannot be parsed.
     */
    private fun setupStockOutTagDataColor(){

        val color = InitConstants.stockOutTagData?.color
        if (color == null){
            selectFirstVariantDialogBinding?.notifyMeButton?.setStrokeWidth(2)
        }else{
            selectFirstVariantDialogBinding?.notifyMeButton?.setStrokeWidth(0)
            selectFirstVariantDialogBinding?.notifyMeButton?.setTextColor(Color.WHITE)
            selectFirstVariantDialogBinding?.notifyMeButton?.setBackgroundColor(Color.parseColor(
                color.addSharp()
            ))
        }
    }

    /**
     * Copies brand, title and thumbnail of productItem into both dialogs. A null showProductBrand
     * leaves the brand views as they were, and an empty title hides the title view.
     */
    private fun showMainProductInformation(){

        InitConstants.showProductBrand?.let { showBrand ->
            if (productItem.brand.isNotEmpty() && showBrand) {
                selectFirstVariantDialogBinding?.productBrandTextView?.setVisibility(View.VISIBLE)
                selectFirstVariantDialogBinding?.productBrandTextView?.setText(productItem.brand)

                selectSecondVariantDialogBinding?.productBrandTextView?.setVisibility(View.VISIBLE)
                selectSecondVariantDialogBinding?.productBrandTextView?.setText(productItem.brand)
            } else {
                selectFirstVariantDialogBinding?.productBrandTextView?.setVisibility(View.GONE)
                selectSecondVariantDialogBinding?.productBrandTextView?.setVisibility(View.GONE)
            }
        }

        if (productItem.title.isNotEmpty()) {
            selectFirstVariantDialogBinding?.productTitleTextView?.setVisibility(View.VISIBLE)
            selectFirstVariantDialogBinding?.productTitleTextView?.setText(productItem.title)

            selectSecondVariantDialogBinding?.productTitleTextView?.setVisibility(View.VISIBLE)
            selectSecondVariantDialogBinding?.productTitleTextView?.setText(productItem.title)
        } else {
            selectFirstVariantDialogBinding?.productTitleTextView?.setVisibility(View.GONE)
            selectSecondVariantDialogBinding?.productTitleTextView?.setVisibility(View.GONE)
        }


        loadImageFromUrl(productItem.image?.small, selectFirstVariantDialogBinding?.productImageView)
        loadImageFromUrl(productItem.image?.small, selectSecondVariantDialogBinding?.productImageView)
    }

    /**
     * Writes the first-level choice into the row's ProductItem. Example: with
     * productRunningOutCount 3, a stock of 2 sets the running-out text, while 5 clears it. Out of
     * stock prefers the configured translation over the default string.
     */
    private fun updateFirstVariantData(
        pos: Int, visibility: Int, selectedItem: String?,
        active: Boolean, stock: Int
    ) {

        val msg: String?
        if (active) {
            if (stock <= InitConstants.productRunningOutCount) {
                msg = context?.getResources()?.getString(R.string.running_out)
                productItem.stockStatusText = msg
            } else {
                productItem.stockStatusText = null
            }
            productItem.selectedFirstVariantItem = selectedItem
            productItem.in_stock = true
        } else {
            msg = context?.getResources()?.getString(R.string.out_stock)

            val finalOutStockMsg = if(Config.stockOutTagTranslation().isNotEmpty()) Config.stockOutTagTranslation() else msg
            productItem.selectedFirstVariantItem = selectedItem
            productItem.stockStatusText = finalOutStockMsg
            productItem.in_stock = false
        }

        productItem.selectedVariantStock = stock.toDouble()
        // Set from the childActiveBefore check in the click handler; the list row reads it to show
        // or hide its second-variant area.
        productItem.secondVariantVisibility = visibility

        // Rebinds only this row so it shows the new selection, status text and stock.
        adapter?.favoriteAdapter?.notifyItemChanged(pos)
    }

    /**
     * A null price skips the update entirely. 0.0 reverts to the product's base prices. A null
     * not-discounted price becomes 0.0, which hides the discount.
     */
    private fun updatePriceForVariant(price: Double?, priceNotDiscounted: Double?) {
        if (price == null) {
            return
        }

        if (price == 0.0) {
            calculateProductSellPrice(
                productItem.price_sell,
                productItem.price_not_discounted
            )
        } else {
            calculateProductSellPrice(price, priceNotDiscounted ?: 0.0)
        }

        setPrice()
    }

    /**
     * Same rules as updateFirstVariantData for the child choice, but secondVariantVisibility is
     * left unchanged.
     */
    private fun updateSecondVariantData(
        pos: Int, selectedItem: String?,
        active: Boolean, stock: Int
    ) {

        val msg: String?
        if (active) {
            productItem.selectedSecondVariantItem = selectedItem
            productItem.in_stock = true
            if (stock <= InitConstants.productRunningOutCount) {
                msg = context?.getResources()?.getString(R.string.running_out)
                productItem.stockStatusText = msg
            } else {
                productItem.stockStatusText = null
            }
        } else {
            msg = context?.getResources()?.getString(R.string.out_stock)
            val finalOutStockMsg = if(Config.stockOutTagTranslation().isNotEmpty()) Config.stockOutTagTranslation()  else msg
            productItem.selectedSecondVariantItem = selectedItem
            productItem.stockStatusText = finalOutStockMsg
            productItem.in_stock = false
        }

        productItem.selectedVariantStock = stock.toDouble()

        adapter?.favoriteAdapter?.notifyItemChanged(pos)
    }

    /**
     * Opens whichever dialog the row still needs, first level before child level. A null variant
     * list does nothing.
     */
    private fun variantControl(productItem: ProductItem, position: Int) {
        val variants = productItem.variants

        variants?.let {
            if (!selectedVariantList[position].variant1Selected) {
                setupFirstVariantData(productItem, position)
                return
            }

            if (!selectedVariantList[position].variant2Selected) {
                // Uses the children of the variant matching the product's saved first selection.
                variantChildrenList = it[getCurrentListPosition(productItem)].children
                setupSecondVariantData(position)
            }
        }
    }

    /**
     * A blank message is replaced by the generic check-connection text.
     */
    override fun stockAlarmCreatedFailed(message: String) {
        context?.let {
            Toasty.error(it, message.ifBlank {  it.getString(R.string.check_connection_try_again) } ).show()
        }
    }

    /**
     * The server message is ignored and a fixed success string is shown.
     */
    override fun stockAlarmCreatedSuccess(message: String) {
        context?.let {
            Toasty.success(it, it.getString(R.string.success_message_add_stock_alarm)).show()
        }
    }

    /**
     * Saved choice for one list row. The adapter is kept so the first dialog can be reopened with
     * its highlighted item. Padding entries use a null variantId instead of the "" default.
     */
    data class SelectedVariantBasket(
        var variantId: String? = "",
        var variant1Selected: Boolean = false,
        var variant2Selected: Boolean = false,
        var selectVariantAdapter: VariantAdapter? = null
    )
}
