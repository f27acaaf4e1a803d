/*
 * Binds each brand CategoryModel to a grid cell by loading its image through loadUrl and showing
 * its name; BaseQuickAdapter calls convert once for each bound row.
 */
package com.velvania.shopper.app_modules.brands

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvania.model.data.CategoryModel
import com.velvania.shopper.R
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.loadUrl

class BrandsAdapter(val items: ArrayList<CategoryModel>) :
    BaseQuickAdapter<CategoryModel, BaseViewHolder>(R.layout.item_brands_list, items) {
    override fun convert(helper: BaseViewHolder?, item: CategoryModel?) {
        val imgView = helper?.getView<ImageView>(R.id.image_view)
        val tvName = helper?.getView<TextView>(R.id.name)
        val image: String?

        if (item != null && item.name != null && item.image != null) {
            image = Tool.encodeTurkishCharactersInUrl(item.image ?: "")
            imgView?.loadUrl(image!!)
            tvName?.text = item.name
        }
    }
}
