/*
 * Binds the header text and tints the icon with the app's main colour. The click always passes an
 * empty string to the listener, which bind receives anew each time.
 */
package com.velvania.shopper.app_modules.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velvania.model.Translation
import com.velvania.shopper.databinding.ItemDiscountCouponBinding
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.getLocaleValueWithDefault

/**
 * The basket's discount coupon row: its header in the app's language; a tap hands the listener the coupon code to
 * fill in (none: the basket opens an empty coupon entry).
 */
class DiscountCouponViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    private val binding = ItemDiscountCouponBinding.bind(v)

    fun bind(listener: ((String) -> Unit)?, header: Translation<String>?) {
        // A null header shows as an empty header.
        val text = header?.getLocaleValueWithDefault().orEmpty()
        binding.tvHeader.text = text
        binding.imgIcon.setColorFilter(ColorsAndBackgrounds.appMainColor)
        itemView.setOnClickListener { listener?.invoke("") }
    }
}
