/*
 * bind writes through the holder argument's binding. doABeautyCardView is public so the basket can
 * set the card's click.
 */
package com.velvania.shopper.app_modules.common

import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.velvania.model.CommonPageItem
import com.velvania.model.response.GetCartResponseItem
import com.velvania.shopper.databinding.ItemFavorCouponBinding
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.getLocaleValueWithDefault

/**
 * The basket's favour coupon card: the row's header as its title and its description as the text; the basket shows
 * the card only while the cart offers the favour coupon and handles its tap.
 */
class FavorCouponTypeViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    private val binding = ItemFavorCouponBinding.bind(v)
    val doABeautyCardView: CardView = binding.doABeautyCardView

    fun bind(baseItem: CommonPageItem, holder: FavorCouponTypeViewHolder, item: GetCartResponseItem.DataBean?) {
        // A missing header or description shows as empty text.
        holder.binding.doABeautyTitleTextView.text = baseItem.header?.getLocaleValueWithDefault().orEmpty()
        holder.binding.doABeautyTextView.text = baseItem.description?.getLocaleValueWithDefault().orEmpty()
        holder.binding.doABeautyImageView.setColorFilter(ColorsAndBackgrounds.appMainColor)
        // The card is enabled only when the cart's is_favor_coupon_active is true; a null cart
        // disables it.
        holder.doABeautyCardView.isEnabled = item?.is_favor_coupon_active == true
    }
}
