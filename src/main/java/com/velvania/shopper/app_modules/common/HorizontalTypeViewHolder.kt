/*
 * bind reads the row at position and converts its loosely typed options into SimpleDynamicItem
 * banners through a Gson round trip. It hands them to a new BannerSingleAdapter in HORIZONTAL mode
 * for the pager.
 */
package com.velvania.shopper.app_modules.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velvania.model.CommonPageItem
import com.velvania.model.SimpleDynamicItem
import com.velvania.model.TypeItem
import com.velvania.shopper.databinding.ItemBasketViewpagerBinding
import com.velvania.shopper.util.getLocaleValueWithDefault

/**
 * A page row's banners side by side in a pager with its dots (the horizontal twin of VerticalTypeViewHolder): the
 * header shows when the row asks for it; a banner tap goes to typeArrParser.
 */
class HorizontalTypeViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    private val binding = ItemBasketViewpagerBinding.bind(v)

    fun bind(
        baseItems: ArrayList<CommonPageItem>,
        holder: RecyclerView.ViewHolder,
        position: Int,
        typeArrParser: ((typeArr: List<TypeItem>, title: String, itemId: String) -> Unit)?
    ) {
        val row = baseItems[position]
        // Null or empty options become an empty JSON array, so the pager gets no pages and the
        // indicator a count of 0.
        val items = Gson().toJsonTree(if (row.options?.isNotEmpty() == true) row.options else ArrayList<Any>()).asJsonArray
        val type = object : TypeToken<ArrayList<SimpleDynamicItem>>() {}.type
        val banners = Gson().fromJson<ArrayList<SimpleDynamicItem>>(items, type)
        val adapter = BannerSingleAdapter(banners, row, BannerSingleAdapter.Orientation.HORIZONTAL)
        adapter.typeArrParser = typeArrParser

        // The cast requires the holder passed in to be of this type; any other holder throws
        // ClassCastException.
        val pager = (holder as HorizontalTypeViewHolder).binding
        if (row.is_header_visible) {
            pager.titleBasketViewpager.visibility = View.VISIBLE
            pager.titleBasketViewpager.text = row.header?.getLocaleValueWithDefault()
        } else {
            pager.titleBasketViewpager.visibility = View.GONE
        }
        pager.itemBasketViewpager.adapter = adapter
        // The dot count follows the banner count; for example, three options give three pages and
        // three dots.
        pager.pagerIndicator.count = banners.size
    }
}
