/*
 * Binds one vertical section of a common page. The section's untyped `options` go through a Gson
 * round trip and become a typed list of dynamic items, which a vertical banner adapter shows in a
 * grid. The grid has `column` spans, or 1 when that is 0. The section header is shown or hidden
 * per item, with RTL direction applied for right-to-left languages.
 */
package com.velvania.shopper.app_modules.common

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velvania.model.CommonPageItem
import com.velvania.model.SimpleDynamicItem
import com.velvania.model.TypeItem
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.util.getLocaleValueWithDefault

class VerticalTypeViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    val title: TextView = v.findViewById(R.id.title)
    val recyclerView: RecyclerView = v.findViewById(R.id.recyclerview)

    init {
        title.setTextColor(Color.BLACK)
        title.gravity = Gravity.START;
    }

    fun bind(
        baseItems: ArrayList<CommonPageItem>,
        holder: RecyclerView.ViewHolder,
        position: Int,
        typeArrParser: ((typeArr: List<TypeItem>, title: String, itemId: String) -> Unit)?
    ) {
        val spanCount = if (baseItems[position].column != 0) baseItems[position].column else 1
        // Serialising the options to a JSON tree and parsing them back converts whatever they hold
        // into `SimpleDynamicItem` objects. Null or empty options give an empty list.
        val items = Gson().toJsonTree(if (baseItems[position].options?.isNotEmpty() == true) baseItems[position].options else ArrayList<Any>()).asJsonArray
        val type = object : TypeToken<ArrayList<SimpleDynamicItem>>() {}.type
        val simpleDynamic = Gson().fromJson<ArrayList<SimpleDynamicItem>>(items, type)
        val bannerMainAdapter =
            BannerSingleAdapter(simpleDynamic, baseItems[position], BannerSingleAdapter.Orientation.VERTICAL)

        // The caller must pass a `VerticalTypeViewHolder`, otherwise this cast throws.
        val holderVer = holder as VerticalTypeViewHolder
        if (baseItems[position].is_header_visible) {
            // Text direction is only ever set to RTL here; in LTR it keeps whatever value the view
            // already has.
            if (CustomerValues.isCurrentLanguageRTL) {
                holderVer.title.textDirection = View.TEXT_DIRECTION_RTL
            }
            holderVer.title.visibility = View.VISIBLE
            holderVer.title.text = baseItems[position].header?.getLocaleValueWithDefault()
        } else {
            holderVer.title.visibility = View.GONE
        }

        // The parser callback is handed to the banner adapter before it is attached, so item taps
        // can report their type array and title.
        bannerMainAdapter.typeArrParser = typeArrParser
        val mLayoutManager: RecyclerView.LayoutManager =
            GridLayoutManager(holder.itemView.context, spanCount)
        holderVer.recyclerView.setHasFixedSize(true)
        holderVer.recyclerView.layoutManager = mLayoutManager
        holderVer.recyclerView.adapter = bannerMainAdapter
    }
}
