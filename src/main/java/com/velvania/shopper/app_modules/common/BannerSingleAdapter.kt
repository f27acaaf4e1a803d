/*
 * Creates its image views in code, without a layout. The orientation decides whether a cell keeps
 * the image's aspect (VERTICAL, with adjustViewBounds and wrap height) or fills the pager page
 * (HORIZONTAL). Binding loads the image through loadUrl and sets a click that builds the link list
 * and calls typeArrParser. The row's view holder sets typeArrParser after construction.
 */
package com.velvania.shopper.app_modules.common

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.velvania.model.CommonPageItem
import com.velvania.model.SimpleDynamicItem
import com.velvania.model.TypeItem
import com.velvania.shopper.util.loadUrl

/**
 * A page row's banners, one image each: stacked in a grid (VERTICAL, its height from the row's ratio)
 * or one per page of a pager (HORIZONTAL, filling the page). A tap hands the banner's link (its
 * type_arr, or its type and type_id), its name and id to typeArrParser.
 */
class BannerSingleAdapter(
    private val items: ArrayList<SimpleDynamicItem>,
    private val row: CommonPageItem,
    private val orientation: Orientation
) : RecyclerView.Adapter<BannerSingleAdapter.ViewHolder>() {

    enum class Orientation { VERTICAL, HORIZONTAL }

    /**
     * While null, taps do nothing.
     */
    var typeArrParser: ((typeArr: List<TypeItem>, title: String, itemId: String) -> Unit)? = null

    class ViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val image = ImageView(parent.context)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.adjustViewBounds = orientation == Orientation.VERTICAL
        image.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (orientation == Orientation.HORIZONTAL) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(image)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val banner = items[position]
        // A ratio of zero or less skips the minimum height, leaving the image at its own size.
        if (orientation == Orientation.VERTICAL && row.ratio > 0) {
            // The row's ratio is width to height; the width is the cell's share of the row.
            val span = if (row.column > 0) row.column else 1
            // Example: a 1080 px wide screen with 2 columns gives 1080 / 2 = 540 (integer
            // division), and ratio 1.5 then gives 540 / 1.5 = 360 px.
            holder.image.minimumHeight = (holder.image.resources.displayMetrics.widthPixels / span / row.ratio).toInt()
        }
        holder.image.loadUrl(banner.image.orEmpty())
        holder.image.setOnClickListener {
            // A null or empty type_arr falls back to a single TypeItem built from type and
            // type_id.
            val typeArr = banner.type_arr?.takeIf { it.isNotEmpty() } ?: listOf(TypeItem(banner.type, banner.type_id))
            typeArrParser?.invoke(typeArr, banner.name.orEmpty(), banner.id.orEmpty())
        }
    }
}
