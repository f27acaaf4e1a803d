/*
 * Binds one CommonPageItem into a row with an optional header and a nested vertical list of
 * showcase entries. bind reads the item at position, turns its options into a
 * ProductDetailShowcaseParentAdapter that passes product taps to openProduct, and shows or hides
 * the title from is_header_visible. The nested list gets a fresh vertical LinearLayoutManager and
 * adapter on every bind.
 */
package com.velvania.shopper.app_modules.segmentify

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvania.model.CommonPageItem
import com.velvania.model.ProductItem
import com.velvania.model.data.ProductDetailShowcaseModel
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.product_detail.ProductDetailShowcaseParentAdapter
import com.velvania.shopper.util.getLocaleValueWithDefault

class SegmentifyWidgetTypeViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    val title: TextView = v.findViewById(R.id.title)
    val recyclerView: RecyclerView = v.findViewById(R.id.recyclerview)

    /**
     * Runs once per created holder, so every bound row shares black, start-aligned title styling.
     */
    init {
        title.setTextColor(Color.BLACK)
        title.gravity = Gravity.START
    }

    fun bind(baseItems: ArrayList<CommonPageItem>, holder: RecyclerView.ViewHolder, position: Int, openProduct: ((product: ProductItem) -> Unit)?) {
        // options is cast without a type check; null options become an empty list and a null
        // openProduct becomes a no-op, so the adapter always gets non-null arguments.
        @Suppress("UNCHECKED_CAST")
        val adapter = ProductDetailShowcaseParentAdapter(baseItems.get(position).options as ArrayList<ProductDetailShowcaseModel>?
            ?: ArrayList(), openProduct = openProduct ?: { _ -> })
        val widgetHolder = holder as SegmentifyWidgetTypeViewHolder
        if (baseItems.get(position).is_header_visible) {
            // Text direction is set to RTL only when the current language is RTL; nothing sets it
            // otherwise.
            if (CustomerValues.isCurrentLanguageRTL) {
                widgetHolder.title.textDirection = View.TEXT_DIRECTION_RTL
            }
            widgetHolder.title.visibility = View.VISIBLE
            // A null header leaves the title text null, so the title shows no text.
            widgetHolder.title.text = baseItems.get(position).header?.let { it.getLocaleValueWithDefault() as String }
        } else {
            widgetHolder.title.visibility = View.GONE
        }
        val gridLayoutManager = LinearLayoutManager(holder.itemView.context,
                LinearLayoutManager.VERTICAL, false)
        // Nested scrolling is turned off so the inner list does not scroll on its own inside the
        // outer RecyclerView.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = adapter
    }
}
