/*
 * Binds a list of catalogue products to fixed-width cells in a RecyclerView. The host supplies the
 * list, the column count and the cap, and only the callback reports back. A cell's width is
 * computed once, when the cell is inflated, from the screen width. Every bind replaces the cell's
 * click listener, so a recycled cell opens the product it now shows.
 */
package com.velvania.shopper.app_modules.showcase

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.model.IndexItem
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.Toolkt
import com.velvania.shopper.util.loadUrl
import com.velvania.shopper.util.setPriceText

/**
 * The products of a showcase catalogue (at most maxItemCount of them), column cells to a screen
 * width: photo, name and price with VAT. A tap opens the product's detail page, with from as the page
 * it came from, and then tells onProductOpened.
 */
class ShowcaseCatalogAdapter(
    private val items: ArrayList<IndexItem.OptionsBean>,
    private val column: Int,
    private val context: Context,
    private val maxItemCount: Int,
    private val from: String,
    private val onProductOpened: () -> Unit
) : RecyclerView.Adapter<ShowcaseCatalogAdapter.ViewHolder>() {

    /**
     * Finds the cell's three views once per inflated cell, so a bind only sets their content.
     */
    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val photoImageView: ImageView = v.findViewById(R.id.photo)
        val titleTextView: TextView = v.findViewById(R.id.title)
        val priceSellTextView: TextView = v.findViewById(R.id.price_sell)

        init {
            // The price colour is set once per holder rather than on every bind. It uses whatever
            // app main colour is in effect when the cell is inflated.
            priceSellTextView.setTextColor(ColorsAndBackgrounds.appMainColor)
        }
    }

    /**
     * Caps the rows: with 12 products and maxItemCount 8 the list shows 8, and with 3 products it
     * shows 3. Because of the cap, position is always below items.size.
     */
    override fun getItemCount(): Int = minOf(items.size, maxItemCount)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_showcase_catalog_product, parent, false)
        // Each cell gets an equal share of the screen width: a screen 1080 px wide with column 3
        // gives 360 px cells. coerceAtLeast(1) turns a zero or negative column into one full-width
        // cell instead of a division by zero.
        v.layoutParams = RecyclerView.LayoutParams(Toolkt.screenWidth / column.coerceAtLeast(1), ViewGroup.LayoutParams.WRAP_CONTENT)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.titleTextView.text = item.name
        holder.photoImageView.loadUrl(item.image)
        // The price shown is price_sell with VAT added by Tool.addVat. A missing currency is
        // passed on as an empty string.
        holder.priceSellTextView.setPriceText(Tool.addVat(item.price_sell, item.vat), item.target_currency.orEmpty(), false)
        holder.itemView.setOnClickListener {
            // The callback runs only when intentData returns an intent, so a product whose intent
            // cannot be built neither opens nor reports.
            ProductDetailActivity.intentData(context, item.id.orEmpty(), from)?.let {
                context.startActivity(it)
                onProductOpened()
            }
        }
    }
}
