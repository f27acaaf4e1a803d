/*
 * Binds each LocationBasedOperationModel to one checkbox row, showing its start and end time with
 * an availability suffix. Status sets both the text colour and whether the row's itemView is
 * clickable, and IsSelected sets the check state. Because views are recycled, both branches set
 * every property they touch, and the check state and text are set unconditionally.
 */
package com.velvania.shopper.app_modules.location_based_shipping

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.checkbox.MaterialCheckBox
import com.velvania.model.data.LocationBasedOperationModel
import com.velvania.shopper.R

class SelectDeliveryTimeAdapter(
        val items: MutableList<LocationBasedOperationModel>
): BaseQuickAdapter<LocationBasedOperationModel, BaseViewHolder>(R.layout.item_select_delivery_time, items) {
    override fun convert(helper: BaseViewHolder?, item: LocationBasedOperationModel?) {
        var itemText = ""
        val checkBoxSelectDeliveryTime = helper?.getView<MaterialCheckBox?>(R.id.check_box)

        itemText = "${item?.TimeStart} - ${item?.TimeEnd}"

        // Only a Status of exactly true counts as available. False, null or a null item takes the
        // grey, unclickable branch.
        if (item?.Status == true) {
            itemText += " (${mContext.getString(R.string.available)})"
            mContext?.let { context ->
                checkBoxSelectDeliveryTime?.setTextColor(ContextCompat.getColor(context, R.color.md_black_1000))
            }
            helper?.itemView?.isClickable = true
        } else {
            itemText += " (${mContext.getString(R.string.not_available)})"
            mContext?.let { context ->
                checkBoxSelectDeliveryTime?.setTextColor(ContextCompat.getColor(context, R.color.md_grey_400))
            }
            helper?.itemView?.isClickable = false
        }

        // A null item or a null IsSelected leaves the box unchecked.
        checkBoxSelectDeliveryTime?.isChecked = item?.IsSelected ?: false

        checkBoxSelectDeliveryTime?.text = itemText
    }
}
