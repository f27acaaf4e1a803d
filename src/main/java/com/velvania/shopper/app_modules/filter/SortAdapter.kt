/*
 * Binds each sort option to an item_sort_fragment row, showing its name and setting the radio
 * button from its selected flag.
 */
package com.velvania.shopper.app_modules.filter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvania.model.data.SortModel
import com.velvania.shopper.R

class SortAdapter(
    val items: MutableList<SortModel>
) : BaseQuickAdapter<SortModel, BaseViewHolder>(R.layout.item_sort_fragment, items) {

    override fun convert(helper: BaseViewHolder?, item: SortModel?) {
        helper?.setText(R.id.text_view, item?.name ?: "")
        // A null item shows empty text and an unchecked radio button.
        helper?.setChecked(R.id.radio_button, item?.selected ?: false)
    }
    
}
