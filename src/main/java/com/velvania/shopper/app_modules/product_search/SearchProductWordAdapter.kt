/*
 * Binds the rows of a sectioned list, with one layout for search word rows and another for section
 * header rows, both backed by the same entity list.
 */
package com.velvania.shopper.app_modules.product_search

import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvania.shopper.R

class SearchProductWordAdapter(val items: ArrayList<SearchProductAdapterEntity>) :
    BaseSectionQuickAdapter<SearchProductAdapterEntity, BaseViewHolder>(
        R.layout.item_search_product_word,
        R.layout.item_search_header,
        items
    ) {

    override fun convert(helper: BaseViewHolder?, item: SearchProductAdapterEntity?) {
        val data = item?.t
        // A null item sets the text to null, while a null holder skips binding entirely.
        helper?.getView<TextView>(R.id.wordName)?.text = data?.title
    }

    override fun convertHead(helper: BaseViewHolder?, item: SearchProductAdapterEntity?) {
        helper?.getView<TextView>(R.id.tv_header)?.text = item?.header
    }
}
