/*
 * Binds each ProfileItem to an item_profile row through BaseQuickAdapter's convert. It tints the
 * icon with the app main color and shows the mini_orange marker only when hasMiniOrange is true.
 * It also sets the combined title text. Every view lookup is null-safe, so a null helper or
 * missing view skips that step.
 */
package com.velvania.shopper.app_modules.profile

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvania.model.ProfileItem
import com.velvania.shopper.R
import com.velvania.shopper.util.ColorsAndBackgrounds

class ProfileAdapter(val items : ArrayList<ProfileItem>) :
    BaseQuickAdapter<ProfileItem, BaseViewHolder>(R.layout.item_profile, items) {

    override fun convert(helper: BaseViewHolder?, item: ProfileItem?) {
        val iconImage : ImageView? = helper?.getView(R.id.icon_image)
        val title : TextView? = helper?.getView(R.id.title)
        val theMiniOrange : ImageView? = helper?.getView(R.id.mini_orange)

        iconImage?.setColorFilter(ColorsAndBackgrounds.appMainColor)
        theMiniOrange?.visibility = if (item?.hasMiniOrange == true) View.VISIBLE else View.GONE

        // The description is added in parentheses only when it is non-null and non-empty: "Orders"
        // with "3" gives "Orders (3)", and with "" gives "Orders " with a trailing space. A null
        // item yields "null ", because Kotlin concatenation turns null into text.
        val sb = item?.title + " " + ((if (item != null && item.description != null && item.description!!.isNotEmpty()) "("+item.description+")" else ""))

        title?.text = sb
        // A null item passes resource id 0.
        iconImage?.setImageResource(item?.image ?: 0)
    }

}
