/*
 * Binds each filter group to a list row. The title comes from the group name. The right side shows
 * either a summary of the chosen values or, for the stock group, a checkbox. Category groups show
 * their one selected entry, found by searching nested children too. Other groups join the names of
 * every selected entry.
 */
package com.velvania.shopper.app_modules.filter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvania.model.FilterItem
import com.velvania.shopper.R
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.toBooleanVelvaNia
import java.util.Locale

class FilterAdapter(val items: List<FilterItem>) :
    BaseQuickAdapter<FilterItem, BaseViewHolder>(R.layout.item_filter_list, items) {
    /**
     * Both arguments are nullable, so every view access is guarded, and a null item gets an empty
     * title.
     */
    override fun convert(helper: BaseViewHolder?, item: FilterItem?) {
        val titleTextView = helper?.getView<TextView>(R.id.title_text_view)
        val contentTextView = helper?.getView<TextView>(R.id.content_text_view)
        val checkBox = helper?.getView<CheckBox>(R.id.check_box)
        contentTextView?.setTextColor(ColorsAndBackgrounds.appMainColor)
        val line = helper?.getView<View>(R.id.line)
        // The divider is hidden on any row whose id equals the last item's id, so an earlier
        // duplicate id also loses its divider.
        line?.visibility = if (item?.id == items.last().id) View.GONE else View.VISIBLE
        var contentText = ""
        // Lowercases, then capitalizes, so "BRAND" becomes "Brand".
        titleTextView?.text = (item?.name?.lowercase(Locale.getDefault())?.capitalize() ?: "")
        if (item?.id == "category") {
            getSelectedCategoryOrNull(item.list ?: arrayListOf())?.let {
                contentText = it.name ?: ""
            }
        } else {
            item?.list?.let {
                // If children Red and Blue are both selected, the text becomes "Red, Blue". If
                // none is selected, it is empty.
                contentText = it.filter { item ->
                    item?.selected.toBooleanVelvaNia()
                }.map { item ->
                    item?.name
                }.joinToString(", ")
            }
        }
        if (item?.id == "stock") {
            checkBox?.visibility = View.VISIBLE
            contentTextView?.visibility = View.GONE
            // The box is checked only when the first child marked "1" has id "1". No selected
            // child leaves it unchecked.
            checkBox?.isChecked = item.list?.firstOrNull { it?.selected == "1" }?.id == "1"
        } else {
            checkBox?.visibility = View.GONE
            contentTextView?.visibility = View.VISIBLE
            contentTextView?.text = contentText
        }
    }
}
