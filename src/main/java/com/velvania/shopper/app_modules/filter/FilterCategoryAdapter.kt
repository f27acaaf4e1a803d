/*
 * Renders a category tree as nested lists. Each row colours its name by selection and opens a
 * child adapter of this class only when the row or a descendant is selected. Clicks at any depth
 * pass up through each parent's callback, carrying the clicked id. Nested adapters are flagged by
 * isChild and draw no dividers.
 */
package com.velvania.shopper.app_modules.filter

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvania.model.FilterItem
import com.velvania.shopper.R
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.toBooleanVelvaNia

class FilterCategoryAdapter(
    val items: List<FilterItem.FilterChildItem?>,
    private val isChild: Boolean = false
) :
    BaseQuickAdapter<FilterItem.FilterChildItem, BaseViewHolder>(
        R.layout.item_filter_category_parent,
        items
    ) {

    /**
     * Defaults to a no-op, so clicks are ignored until categorySelected is called.
     */
    private var selectedCategory: ((String) -> Unit) = {}

    override fun convert(helper: BaseViewHolder?, item: FilterItem.FilterChildItem?) {
        val categoryTextView = helper?.getView<TextView>(R.id.category_name_text_view)
        val recyclerView = helper?.getView<RecyclerView>(R.id.recycler_view)

        val line = helper?.getView<View>(R.id.line)

        // Sets the text colour and, together with isChildSelected, decides whether the nested list
        // opens.
        val isCategorySelected = item?.selected.toBooleanVelvaNia()

        categoryTextView?.text = item?.name ?: ""
        categoryTextView?.setTextColor(
            if (isCategorySelected) {
                ColorsAndBackgrounds.appMainColor
            } else {
                ContextCompat.getColor(mContext, R.color.md_grey_600)
            }
        )

        //  İçindekileri bulmak için tekrar tekrar içlerine giriyoruz.
        if (item?.children.isNullOrEmpty() || (isCategorySelected.not() && isChildSelected(
                item?.children ?: arrayListOf()
            ).not())
        ) {
            Logger.d("recyclerview gizlenecek. ${item?.name}")
            recyclerView?.visibility = View.GONE
        } else {
            Logger.d("seçilmiş ve çocuğu var : ${item?.name}")
            recyclerView?.visibility = View.VISIBLE
            // A new child adapter is built on every bind. Its clicks call this adapter's handler
            // as it stands at click time.
            val categoryAdapter = FilterCategoryAdapter(item?.children ?: arrayListOf(), true)
            recyclerView?.layoutManager = LinearLayoutManager(mContext)
            recyclerView?.setHasFixedSize(true)
            recyclerView?.adapter = categoryAdapter
            categoryAdapter.categorySelected {
                selectedCategory(it)
            }
        }
        // Only top-level rows draw dividers, and never the row matching the last item's id.
        line?.visibility = if (!isChild && item?.id != items.last()?.id) View.VISIBLE else View.GONE
        (helper?.itemView?.setOnClickListener {
            // A null id is sent as an empty string.
            selectedCategory(item?.id ?: "")
        })
    }

    /**
     * Searches depth-first and returns true once any entry at any depth has selected "1". For
     * example, a selected grandchild opens both of its ancestors.
     */
    private fun isChildSelected(childList: ArrayList<FilterItem.FilterChildItem?>): Boolean {
        if (childList.isEmpty()) return false

        // İçindekilerden herhangi biri seçilmişse TRUE yoksa FALSE return ediyer.
        return childList.any {
            it?.selected == "1" || isChildSelected(
                it?.children ?: arrayListOf()
            )
        }
    }

    /**
     * Replaces any earlier handler, so only the last one registered receives ids.
     */
    fun categorySelected(completionHandler: (String) -> Unit) {
        selectedCategory = completionHandler
    }
}
