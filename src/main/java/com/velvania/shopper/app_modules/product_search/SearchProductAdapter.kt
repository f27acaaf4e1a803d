/*
 * Renders search suggestions as a sectioned list. The base adapter calls convertHead for header
 * rows and convert for suggestion rows, both over the same items list passed to the constructor.
 */
package com.velvania.shopper.app_modules.product_search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvania.model.enum_.SearchGroupType
import com.velvania.shopper.R
import com.velvania.shopper.util.Tool

/**
 * Grouped suggestions: a header per group, then its rows. Product rows show their image and price;
 * category, brand, combined and history rows show only their text.
 */
class SearchProductAdapter(val items: ArrayList<SearchProductAdapterEntity>) :
    BaseSectionQuickAdapter<SearchProductAdapterEntity, BaseViewHolder>(
        R.layout.item_search_product,
        R.layout.item_search_header,
        items
    ) {

    /**
     * Every call sets both the image and the price to visible or gone, so a recycled row never
     * keeps another row's picture or price. With a null holder nothing is bound.
     */
    override fun convert(helper: BaseViewHolder?, item: SearchProductAdapterEntity?) {
        val data = item?.t
        helper?.getView<TextView>(R.id.product_name)?.text = data?.title
        val image = helper?.getView<ImageView>(R.id.product_image)
        val price = helper?.getView<TextView>(R.id.product_price)
        if (data?.type == SearchGroupType.PRODUCT && !data.image.isNullOrEmpty()) {
            image?.visibility = View.VISIBLE
            // The image URL goes through Tool.encodeTurkishCharactersInUrl before Glide loads it
            // into the same view.
            image?.let { Glide.with(it).load(Tool.encodeTurkishCharactersInUrl(data.image)).into(it) }
        } else {
            image?.visibility = View.GONE
        }
        val priceSell = data?.price_sell
        if (data?.type == SearchGroupType.PRODUCT && priceSell != null) {
            price?.visibility = View.VISIBLE
            // Formats with two decimals in the default locale: 12.5 shows as "12.50", or "12,50"
            // where the locale uses a comma.
            price?.text = String.format("%.2f", priceSell)
        } else {
            price?.visibility = View.GONE
        }
    }

    /**
     * A header row shows only the entity's header text.
     */
    override fun convertHead(helper: BaseViewHolder?, item: SearchProductAdapterEntity?) {
        helper?.getView<TextView>(R.id.tv_header)?.text = item?.header
    }
}
