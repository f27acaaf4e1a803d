/*
 * Renders the catalog options of one showcase entry, items[positionID], as product cards whose
 * width is a fraction of the screen width. Construction copies those options for the item count,
 * picks text sizes from the column count and computes the card width. onCreateViewHolder inflates
 * a card at that width, and ViewHolder init applies the image ratio and fixed text sizes once per
 * view. onBindViewHolder then fills each row: VAT-adjusted prices, discount and strike-through
 * display, price hiding by login and stock, new/stock/S1–S4 tags placed by Config, title, image
 * and click. Most bind steps sit in try blocks whose exceptions are dropped, so a failing step
 * leaves its views unchanged and binding continues.
 */
package com.velvania.shopper.app_modules.showcase

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.velvania.model.enum_.TagPosition
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.product_gallery.ProductListViewSizes
import com.velvania.shopper.model.IndexItem
import com.velvania.shopper.model.extension.toProductItem
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.DataBindingAdatpers
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.Toolkt
import com.velvania.shopper.util.changeProductPriceTextSize
import com.velvania.shopper.util.loadUrl
import com.velvania.shopper.util.preparePriceText
import com.velvania.shopper.util.setPriceText
import com.velvania.shopper.util.showNumeric1Price
import com.velvania.shopper.util.specialDiscountInTheCart
import com.velvania.shopper.util.extensions.invisible
import com.velvania.shopper.util.extensions.show

/**
 * Cards show the catalog_options of items[positionID]. column sets both the card width and every
 * text size, and isCatalogClick, when given, receives the tapped option's id.
 */
internal class ShowcaseTabItemAdapter(
    val items: ArrayList<IndexItem.OptionsBean>,
    val column: Int,
    var positionID: Int = 0,
    val context: Context,
    private val isCatalogClick: ((String?) -> Unit)? = null
) : RecyclerView.Adapter<ShowcaseTabItemAdapter.ViewHolder>() {
    /**
     * Shared scratch value, rewritten on every bind; it holds the list price with VAT for the row
     * being bound, or 0.0 when that row has none.
     */
    private var priceNotDiscounted = 0.0
    /**
     * Shared scratch value for the selling price of the row being bound; if the computation
     * throws, it keeps the previous row's value.
     */
    private var priceSellD = 0.0
    /**
     * Snapshot taken at construction and used only for getItemCount; binding reads
     * items[positionID].catalog_options directly, so both lists must keep the same size.
     */
    val setITems: ArrayList<IndexItem.OptionsBean> = ArrayList()
    /**
     * Number of card widths per screen width, e.g. 2.25 for two columns with an extra eighth.
     */
    private var itemWidth = 1.0
    private var displayVat = true
    /**
     * Card width in pixels, applied to every inflated card.
     */
    private var width = 0

    /**
     * Set by the init block from column. ViewHolder init reads these sizes, which is safe because
     * holders are created only after the adapter is constructed.
     */
    private var tagTextSize = 0
    private var priceTextSize = 0
    private var titleTextSize = 0

    /**
     * Looks up every view once; init applies styling that does not vary by row, so
     * onBindViewHolder need not repeat it.
     */
    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val priceContainer: LinearLayout = v.findViewById(R.id.price_container)
        val discountPercentTextView: TextView = v.findViewById(R.id.discount_percent)
        val priceNotDiscountedTextView: TextView = v.findViewById(R.id.price_not_discounted)
        val photoImageView: ImageView = v.findViewById(R.id.photo)
        val titleTextView: TextView = v.findViewById(R.id.title)
        val priceSellTextView: TextView = v.findViewById(R.id.price_sell)
        val productContainer: ConstraintLayout = v.findViewById(R.id.product_container)
        val newProductTextView: TextView = v.findViewById(R.id.new_product)
        val stockTextView: TextView = v.findViewById(R.id.stock)
        val s1TextView: TextView = v.findViewById(R.id.s1)
        val s2TextView: TextView = v.findViewById(R.id.s2)
        val s3TextView: TextView = v.findViewById(R.id.s3)
        val s4TextView: TextView = v.findViewById(R.id.s4)

        val dealContainerLinearLayout: LinearLayout = v.findViewById(R.id.deal_container_linear_layout)
        val dayOfRemaining: TextView = v.findViewById(R.id.day_of_remaining)
        val hourOfRemaining: TextView = v.findViewById(R.id.hour_of_remaining)
        val minuteOfRemaining: TextView = v.findViewById(R.id.minute_of_remaining)
        val specialTextWebViewContainer: LinearLayout = v.findViewById(R.id.special_discount_in_the_cart_containerr)
        val specialTextWebView: WebView = v.findViewById(R.id.special_discount_in_the_cartt)


        init {
            // The ratio comes from the first option of the first entry, not from
            // items[positionID], and applies to every card; missing data gives 1.
            val firstOption = items.firstOrNull()?.catalog_options?.firstOrNull()
            val ratio: Float = firstOption?.image_ratio ?: 1f

            // Ratios below InitConstants.minImageRatio are raised to it; a null minimum counts as
            // 0, so then any ratio passes.
            val newRatio = if (ratio < (InitConstants.minImageRatio ?: 0f)) {
                InitConstants.minImageRatio ?: 0f
            } else {
                ratio
            }
            val layoutParams = photoImageView.layoutParams as ConstraintLayout.LayoutParams
            // ConstraintLayout reads "H,x" as width:height = x with the height derived; for ratio
            // 1.5 this gives "H,0.6666667", so the image height is 1.5 times its width.
            layoutParams.dimensionRatio = "H," + (1 / newRatio)

            priceSellTextView.setTextColor(ColorsAndBackgrounds.appMainColor)

            // The textSize setter takes sp, so column 2 gives 12sp.
            priceSellTextView.textSize = priceTextSize.toFloat()

            DataBindingAdatpers.setNewTag(newProductTextView, column)
            newProductTextView.textSize = tagTextSize.toFloat()

            DataBindingAdatpers.setS1Tag(s1TextView, column)
            s1TextView.textSize = tagTextSize.toFloat()

            DataBindingAdatpers.setS2Tag(s2TextView, column)
            s2TextView.textSize = tagTextSize.toFloat()

            DataBindingAdatpers.setS3Tag(s3TextView, column)
            s3TextView.textSize = tagTextSize.toFloat()

            DataBindingAdatpers.setS4Tag(s4TextView, column)
            s4TextView.textSize = tagTextSize.toFloat()


            stockTextView.textSize = tagTextSize.toFloat()

            // The struck-out list price is two sizes smaller, e.g. 10 for column 2.
            priceNotDiscountedTextView.textSize = (priceTextSize - 2).toFloat()

            // WebView initial scale is a percentage, so 120 starts the view at 120 percent.
            specialTextWebView.setInitialScale(120)

            discountPercentTextView.background = ColorsAndBackgrounds.detailDiscountActiveBackground
            discountPercentTextView.textSize = priceTextSize.toFloat()

        }

    }


    init {
        // positionID must index into items, or construction throws.
        setITems.addAll(this.items[positionID].catalog_options)
        // An extra eighth of a column is added when the item count differs from the column count
        itemWidth = if (items.size != column) column + (column / 8.0) else column.toDouble()
        // Example: screenWidth 1080, column 2, three items gives 1080 / 2.25 = 480; two items
        // gives 1080 / 2 = 540.
        width = (Toolkt.screenWidth / itemWidth).toInt()


        // Sizes shrink by 2 per extra column: 1 gives 14/14/16, 2 gives 12/12/14, 3 gives
        // 10/10/12, and any other count 8/8/10.
        when (column) {
            1 -> {
                tagTextSize = 14
                priceTextSize = 14
                titleTextSize = 16
            }

            2 -> {
                tagTextSize = 12
                priceTextSize = 12
                titleTextSize = 14
            }

            3 -> {
                tagTextSize = 10
                priceTextSize = 10
                titleTextSize = 12
            }

            else -> {
                tagTextSize = 8
                priceTextSize = 8
                titleTextSize = 10
            }
        }

    }

    override fun getItemCount(): Int {
        return setITems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_showcase_catalog_product, parent, false)
        // Card width is fixed by the adapter, not by the layout file; the height wraps its
        // content.
        v.layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ViewHolder(v)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = items[positionID]
        try {
            // displayVat starts true and nothing here changes it, so the selling price goes
            // through Tool.addVat with the option's vat.
            priceSellD = if (displayVat) {
                Tool.addVat(items[positionID].catalog_options[position].price_sell,
                    items[positionID].catalog_options[position].vat)
            } else {
                items[positionID].catalog_options[position].price_sell
            }
        } catch (e: Exception) {
            // The exception is evaluated and discarded; priceSellD keeps its previous value.
            e.localizedMessage
        }

        // Tag placement comes from Config. The visibility set just below decides whether the tag
        // shows at all.
        if (Config.newTagListPosition() != TagPosition.hide) {
            setPositionOfTag(Config.newTagListPosition(), holder.newProductTextView, holder.productContainer)
        } else {
            holder.newProductTextView.visibility = View.GONE
        }

        // The flag is compared as the string "1"; any other value, including null, hides the tag.
        if (product.catalog_options[position].is_new_product == "1") {
            holder.newProductTextView.visibility = if (Config.newTagListPosition() != TagPosition.hide) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            holder.newProductTextView.visibility = View.GONE
        }

        try {
            // Both containers are made visible first, because a recycled card may have been hidden
            // by the else branch further down.
            holder.priceContainer.show()
            holder.specialTextWebViewContainer.show()

            // A true result from showNumeric1Price strikes through the normal selling price.
            if (product.catalog_options[position].toProductItem().showNumeric1Price(
                    holder.itemView.context,
                    holder.specialTextWebView,
                    holder.specialTextWebViewContainer)
            ) {
                holder.priceSellTextView.paintFlags = holder.priceSellTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                // Assigning 0 clears every paint flag on the view, not only strike-through.
                holder.priceSellTextView.paintFlags = 0
            }

            // The discount views are hidden when the discount is off or its display flag is blank
            // or "0", and the option also has a category_name or differing sell and list prices.
            // If every flag is "1", the discount views show.
            if ((product.catalog_options[position].is_discount_active == "0" || product.catalog_options[position].is_display_discounted_active.isNullOrBlank() || product.catalog_options[position].is_display_discounted_active == "0") && (product.catalog_options[position].category_name != null || product.catalog_options[position].price_sell != product.catalog_options[position].price_not_discounted)) {
                holder.discountPercentTextView.visibility = View.INVISIBLE
                holder.priceNotDiscountedTextView.visibility = View.INVISIBLE
            } else {
                if (InitConstants.hideDiscountPercentView != true && product.catalog_options[position].discount_percent != 0) {
                    holder.discountPercentTextView.visibility = View.VISIBLE
                    // A discount_percent of 15 displays as "%15"; zero or hideDiscountPercentView
                    // true hides it.
                    holder.discountPercentTextView.text = "%" + product.catalog_options[position].discount_percent
                } else {
                    holder.discountPercentTextView.visibility = View.INVISIBLE
                }
                holder.priceNotDiscountedTextView.visibility = View.VISIBLE
            }
            // && binds tighter than ||, so prices stay visible when a customer is logged in even
            // if forceDealer or hidePricesIfNoLogin is true. Otherwise they need both flags off,
            // plus stock or hidePricesIfNoStock off.
            if (product.catalog_options[position].is_display_product != "1" && (InitConstants.forceDealer != true && InitConstants.hidePricesIfNoLogin != true || CustomerValues.isLogin) && ((InitConstants.hidePricesIfNoStock != true) || product.catalog_options[position].in_stock)) {
                try {
                    holder.priceContainer.show()
                    holder.priceContainer.show()
                    // This second call repeats the one above; its boolean result is ignored here.
                    product.catalog_options[position].toProductItem().showNumeric1Price(
                        context,
                        holder.specialTextWebView,
                        holder.specialTextWebViewContainer)
                } catch (e: java.lang.Exception) {
                    e.localizedMessage
                }
            } else {
                // Hides both the deal row and the price block when the product is marked for
                // display only or prices are withheld.
                holder.dealContainerLinearLayout.visibility = View.INVISIBLE
                holder.priceContainer.invisible()
            }
        } catch (e: java.lang.Exception) {
            e.localizedMessage
        }
        // Both the selling and the list price sizes start from the column-based size before
        // changeProductPriceTextSize adjusts them.
        val sizes = ProductListViewSizes().apply {
            price_text_size = priceTextSize.toFloat()
            price_not_discounted_text_size = priceTextSize.toFloat()
        }
        try {
            // Only a non-empty text without the "$Hata$" marker passes the configured
            // hideDiscountPercentView. A null result fails the == false test, and null, empty or
            // marked text forces true.
            if (product.catalog_options[position].toProductItem().specialDiscountInTheCart()?.contains(
                    "\$Hata\$") == false && !product.catalog_options[position].toProductItem().specialDiscountInTheCart()
                    .isNullOrEmpty()
            ) {
                sizes.changeProductPriceTextSize(
                    holder.discountPercentTextView,
                    holder.priceNotDiscountedTextView,
                    holder.priceSellTextView,
                    InitConstants.hideDiscountPercentView)
            } else {
                sizes.changeProductPriceTextSize(
                    holder.discountPercentTextView,
                    holder.priceNotDiscountedTextView,
                    holder.priceSellTextView,
                    true)
            }
        } catch (e: java.lang.Exception) {
            e.localizedMessage
        }
        // Stock tag text and background switch on in_stock; each state has its own position
        // setting.
        if (items[positionID].catalog_options[position].in_stock) {
            if (Config.stockTagListPosition() != TagPosition.hide) {
                setPositionOfTag(Config.stockTagListPosition(), holder.stockTextView, holder.productContainer)
            } else {
                holder.stockTextView.visibility = View.GONE
            }

            holder.stockTextView.background = ColorsAndBackgrounds.commonInStockBackground
            holder.stockTextView.text = context.getString(R.string.in_stock)
        } else {
            if (Config.stockOutTagListPosition() != TagPosition.hide) {
                setPositionOfTag(Config.stockOutTagListPosition(), holder.stockTextView, holder.productContainer)
            } else {
                holder.stockTextView.visibility = View.GONE
            }


            holder.stockTextView.background = ColorsAndBackgrounds.commonStockOutBackground
            // A configured translation wins; a null or empty one falls back to the string
            // resource.
            if (Config.stockOutTagTranslation().isNullOrEmpty()) {
                holder.stockTextView.text = context.getString(R.string.out_stock)
            } else {
                holder.stockTextView.text = Config.stockOutTagTranslation()
            }
        }
        // Each S tag needs a non-hidden position and a positive mobileSTagVisibility check against
        // its relation tag from InitConstants.
        if (Config.s1TagListPosition() != TagPosition.hide) {
            if (product.catalog_options[position]
                    .mobileSTagVisibility(InitConstants.s1TagData?.relationTag ?: "")) {
                setPositionOfTag(Config.s1TagListPosition(), holder.s1TextView, holder.productContainer)
            } else {
                holder.s1TextView.visibility = View.GONE
            }
        } else {
            holder.s1TextView.visibility = View.GONE
        }
        if (Config.s2TagListPosition() != TagPosition.hide) {
            if (product.catalog_options[position]
                    .mobileSTagVisibility(InitConstants.s2TagData?.relationTag ?: "")) {
                setPositionOfTag(Config.s2TagListPosition(), holder.s2TextView, holder.productContainer)
            } else {
                holder.s2TextView.visibility = View.GONE
            }
        } else {
            holder.s2TextView.visibility = View.GONE
        }
        if (Config.s3TagListPosition() != TagPosition.hide) {
            if (product.catalog_options[position]
                    .mobileSTagVisibility(InitConstants.s3TagData?.relationTag ?: "")) {
                setPositionOfTag(Config.s3TagListPosition(), holder.s3TextView, holder.productContainer)
            } else {
                holder.s3TextView.visibility = View.GONE
            }
        } else {
            holder.s3TextView.visibility = View.GONE
        }
        if (Config.s4TagListPosition() != TagPosition.hide) {
            if (product.catalog_options[position]
                    .mobileSTagVisibility(InitConstants.s4TagData?.relationTag ?: "")) {
                setPositionOfTag(Config.s4TagListPosition(), holder.s4TextView, holder.productContainer)
            } else {
                holder.s4TextView.visibility = View.GONE
            }
        } else {
            holder.s4TextView.visibility = View.GONE
        }
        // Runs after the price branch, so the deal container ends up GONE on every bind, whichever
        // branch ran above.
        holder.dealContainerLinearLayout.visibility = View.GONE
        // The reset keeps the previous row's list price from leaking into this row.
        priceNotDiscounted = 0.0
        // A list price of 0.0 skips the VAT call and is formatted as 0.0.
        if (items[positionID].catalog_options[position].price_not_discounted != 0.0) {
            priceNotDiscounted = Tool.addVat(items[positionID].catalog_options[position].price_not_discounted,
                items[positionID].catalog_options[position].vat)
        }
        try {
            holder.priceNotDiscountedTextView.text = priceNotDiscounted.preparePriceText(
                items[positionID].catalog_options[position].target_currency ?: "",
                false,
                context)
            // The or keeps any flags already set and adds strike-through.
            holder.priceNotDiscountedTextView.paintFlags = holder.priceNotDiscountedTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } catch (e: Exception) {
            e.localizedMessage
        }

        try {
            // Forces left-to-right so that digits and currency keep their order under a
            // right-to-left locale.
            holder.priceSellTextView.textDirection = View.TEXT_DIRECTION_LTR
            // Uses priceSellD computed at the top of this bind, or the previous value if that
            // computation threw.
            holder.priceSellTextView.setPriceText(
                priceSellD,
                items[positionID].catalog_options[position].target_currency ?: "",
                false)
        } catch (e: Exception) {
            e.localizedMessage
        }

        try {
            holder.titleTextView.text = items[positionID].catalog_options[position].name
            val photo = items[positionID].catalog_options[position].image
            holder.photoImageView.loadUrl(photo)
        } catch (e: Exception) {
            e.localizedMessage
        }

        // The listener captures this bind's position. With no callback, a tap does nothing.
        holder.itemView.setOnClickListener {
            if (isCatalogClick != null) {
                isCatalogClick.invoke(items[positionID].catalog_options[position].id);
            }
        }

    }
}
