/*
 * Renders product cards in a list, by default as a horizontal strip in which cards are sized so
 * that about `column` of them fit the screen width. The view holder fixes the card width and
 * colours once, when it is created. `convert` then fills each card on every bind: the image
 * aspect, VAT-adjusted prices, the discount badge, an optional cash-versus-card price pair, price
 * visibility rules and the click callback. The three private price fields are scratch state that
 * each bind overwrites before reading.
 */
package com.velvania.shopper.app_modules.common

import android.graphics.Paint
import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvania.model.ProductItem
import com.velvania.model.isReallyInStock
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.databinding.ItemSimpleProductListBinding
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.Toolkt
import com.velvania.shopper.util.getCatalogImageUrl
import com.velvania.shopper.util.loadUrl
import com.velvania.shopper.util.preparePriceText
import com.velvania.shopper.util.setPriceText

class SimpleProductListAdapter(
    items: ArrayList<ProductItem>,
    private val openProduct: ((ProductItem) -> Unit)?,
        // count visible items in a row
    var column: Int = 3,
        // force itemsCount in a row to be dynamic according to quantity of the items
    var isHorizontal: Boolean = true,
) :
    BaseQuickAdapter<ProductItem, SimpleProductListAdapter.CustomViewHolder>(R.layout.item_simple_product_list, items) {

    /**
     * Recomputed at the start of every bind, so no value carries over from one item to the next.
     */
    private var displayVat = false
    private var priceSellD = 0.0
    private var priceNotDiscountedD = 0.0
    /**
     * The first item's ratio is used for every card, so all images in the list share one aspect. A
     * null or zero ratio becomes 1.
     */
    private fun getFirstItemRatio(): Float = items.firstOrNull()?.image_ratio
        ?.let { if (it == 0f) 1f else it } ?: 1f
    /**
     * Holds the list passed to the constructor. The ratio helper and the holder's width
     * calculation read its size and first element.
     */
    private var items: ArrayList<ProductItem> = items

    inner class CustomViewHolder(v: View) : BaseViewHolder(v) {
        /**
         * The binding may be null, so every view access below uses safe calls.
         */
        var binding: ItemSimpleProductListBinding? = DataBindingUtil.bind(v)

        init {
            if (isHorizontal) {
                // When the item count differs from `column`, an extra eighth of a column is added
                // so the next card peeks in. For example, column 3 with 5 items gives 3.375, so a
                // 1080px screen yields 320px cards. The width is fixed when the holder is created.
                val count = if (items.size != column) column + (column / 8.0) else column.toDouble()
                val width = (Toolkt.screenWidth / count).toInt()
                val layoutParams = binding?.productContainer?.layoutParams
                layoutParams?.width = width
                layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding?.productContainer?.layoutParams = layoutParams
                binding?.title?.textSize = 12f
                binding?.priceSell?.textSize = 10f
            }
            binding?.discountPercent?.background = ColorsAndBackgrounds.commonDiscountBackground
            binding?.priceSell?.setTextColor(ColorsAndBackgrounds.appMainColor)
        }
    }

    override fun convert(helper: CustomViewHolder?, item: ProductItem?) {
        // Clamps the ratio up to the configured minimum. If that minimum is null it counts as 0,
        // so any ratio passes.
        val ratio = if (getFirstItemRatio() < InitConstants.minImageRatio ?: 0f) {
            InitConstants.minImageRatio ?: 0f
        }
        else {
            getFirstItemRatio()
        }
        helper?.binding?.photo?.apply {
            (layoutParams as ConstraintLayout.LayoutParams?)?.apply {
                // The constraint string uses the reciprocal of the ratio: a ratio of 0.5 gives
                // "H,2.0", which constrains height against width.
                dimensionRatio = "H," + (1 / ratio)
            }
        }
        // One VAT flag controls two things: adding VAT to both prices, and the last argument
        // passed to the price formatters (`!displayVat`).
        displayVat = item?.display_vat == "1" || ApplicationsManager.appConfig().appName == ApplicationsManager.AppName.VipBrands
        priceSellD =
            if (displayVat) Tool.addVat(item?.price_sell ?: 0.0, item?.vat ?: 1) else item?.price_sell
                ?: 0.0
        priceNotDiscountedD = if (displayVat) Tool.addVat(item?.price_not_discounted ?: 0.0, item?.vat ?: 1) else item?.price_not_discounted ?: 0.0
        val currency = item?.target_currency ?: ""
        // The badge and struck-through old price are hidden if the discount flag is "0", null or
        // blank, or if display of the discount is off. INVISIBLE keeps the old price's space so
        // rows stay aligned.
        if (item?.is_discount_active() == "0" || item?.is_discount_active().isNullOrBlank() || item?.is_display_discounted_active() == "0") {
            helper?.binding?.discountPercent?.visibility = View.GONE
            helper?.binding?.priceNotDiscounted?.visibility = View.INVISIBLE
        } else {
            if (InitConstants.hideDiscountPercentView == true)
                helper?.binding?.discountPercent?.visibility = View.GONE
            else {
                helper?.binding?.discountPercent?.visibility = View.VISIBLE
                helper?.binding?.discountPercent?.text = "%${item?.discount_percent}"
            }
            helper?.binding?.priceNotDiscounted?.visibility = View.VISIBLE
            helper?.binding?.priceNotDiscounted?.setPriceText(priceNotDiscountedD, currency, false)
            helper?.binding?.priceNotDiscounted?.apply {
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }

        helper?.binding?.title?.text = item?.title
        val priceSellText: String =
            priceSellD.preparePriceText(currency, !displayVat, mContext)
        helper?.binding?.priceSell?.textDirection = View.TEXT_DIRECTION_LTR
        // When a card discount percentage is configured, the old price is hidden and the sell
        // price shows two lines. For example, 200 with a 10 percent discount shows COD 200 and CC
        // 180.
        if (InitConstants.creditCardSpecialDiscount ?: 0.0 > 0.0) {
            helper?.binding?.priceSell?.maxLines = 2
            helper?.binding?.priceNotDiscounted?.visibility = View.GONE
            val priceSellTextCC: String = (
                priceSellD - priceSellD * (InitConstants.creditCardSpecialDiscount ?: 0.0) / 100).preparePriceText(
                currency,
                false,
                mContext
            )
            val text =
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    Html.fromHtml(
                        "<p>" +
                            "COD: " + priceSellText +
                            "<br>" +
                            "<font color='#e56b4e'><b>" +
                            "CC\u00a0\u00a0 " + ":" + " " + priceSellTextCC+
                            "<b></font>" +
                            "</p>", Html.FROM_HTML_MODE_COMPACT
                    )
                } else Html.fromHtml(
                    "<p>" +
                        "COD: " + priceSellText +
                        "<br>" +
                        "<font color='#e56b4e'><b>" +
                        "CC\u00a0\u00a0 " + ":" + " " + priceSellTextCC+
                        "<b></font>" +
                        "</p>"
                )
            helper?.binding?.priceSell?.text = text
        } else {
            helper?.binding?.priceSell?.setPriceText(priceSellD, currency, !displayVat)
        }

        // The price is shown only when all three conditions hold: the product is not display-only,
        // prices are not restricted to logged-in users (or the user is logged in), and the stock
        // rule allows it. A null item counts as in stock here. INVISIBLE keeps the card height
        // unchanged.
        val isPriceVisible = (item?.is_display_product() != "1")
                && ((InitConstants.forceDealer != true && InitConstants.hidePricesIfNoLogin != true) || CustomerValues.isLogin)
                && (InitConstants.hidePricesIfNoStock != true || item?.isReallyInStock(InitConstants.stockBelowZero) != false)
        helper?.binding?.priceContainer?.visibility =
            if (isPriceVisible) View.VISIBLE else View.INVISIBLE
        val picAddress = item?.getCatalogImageUrl() ?: ""
        helper?.binding?.photo?.loadUrl(
            picAddress
        )

        // The listener is replaced on every bind, so a recycled view always opens its current
        // item.
        helper?.itemView?.setOnClickListener {
            if (item != null) {
                openProduct?.invoke(item)
            }
        }
    }
}
