/*
 * Renders a category row in one of three shapes chosen by InitConstants. It shows a full-width
 * banner image, a plain name row when banners are on but the item has no icon, or a detailed row
 * with colour, arrow, separator, child count and icon. Both banner-mode branches return early, so
 * the later steps run only when categoryBanner is not "1". The items list is kept so the last row
 * can be found and its separator hidden.
 */
package com.velvania.shopper.app_modules.categories

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvania.model.data.CategoryModel
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.loadUrl
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.extensions.show

class CategoriesAdapter(val items: ArrayList<CategoryModel>?) :
    BaseQuickAdapter<CategoryModel, BaseViewHolder>(R.layout.item_categories, items) {
    override fun convert(holder: BaseViewHolder?, item: CategoryModel?) {
        val ivCategoryImage = holder?.getView<ImageView>(R.id.category_icon)
        val ivCategoryBanner = holder?.getView<ImageView>(R.id.iv_category_banner)
        val rlNormal = holder?.getView<LinearLayout>(R.id.rl_item_categories)
        val tvCatNameAndNumber = holder!!.getView<TextView>(R.id.name_number)
        val ivArrow = holder?.getView<ImageView>(R.id.arrow)
        val vLine = holder?.getView<View>(R.id.line)
        val imgParam = tvCatNameAndNumber.layoutParams as LinearLayout.LayoutParams

        // The banner height keeps a 1080:467 ratio to the screen width. A 1080 px screen gives 467
        // px, and a 720 px screen gives 720 / 2.3126… ≈ 311 px after toInt truncation.
        val widthScreen = mContext.resources.displayMetrics.widthPixels
        val resizeScreenRatio = (1080f / 467f)
        val parallaxHeightScreen = (widthScreen / resizeScreenRatio).toInt()

        if (InitConstants.categoryBanner == "1") {
            // In banner mode, an item without an icon URL falls back to the normal row, showing
            // only the name with wrap-content height and no arrow.
            if (item?.icon_url.isNullOrEmpty() || item?.icon_url!!.length <= 0) {
                rlNormal?.setVisibility(View.VISIBLE)
                ivCategoryBanner?.setVisibility(View.GONE)
                ivArrow?.gone()
                holder.getView<TextView>(R.id.name_number).layoutParams?.height =
                    ViewGroup.LayoutParams.WRAP_CONTENT
                tvCatNameAndNumber.text = item?.name ?: ""
                return
            } else {
                rlNormal?.setVisibility(View.GONE)
                ivCategoryBanner?.setVisibility(View.VISIBLE)
                ivCategoryBanner?.layoutParams?.height = parallaxHeightScreen
                ivCategoryBanner?.loadUrl(item.icon_url.toString())
                return
            }
        } else {
            rlNormal?.setVisibility(View.VISIBLE)
            ivCategoryBanner?.setVisibility(View.GONE)
        }

        tvCatNameAndNumber.setTextColor(ColorsAndBackgrounds.categoryScreenTextColor)

        if (item?.is_leaf() == false) {
            ivArrow?.setColorFilter(ColorsAndBackgrounds.categoryScreenTextColor)
            ivArrow?.show()
        } else
            ivArrow?.gone()

        // Rows are matched to the last item by id, so any row that shares the last item's id also
        // hides its separator.
        if (item?.id == items?.last()?.id) {
            vLine?.gone()
        } else {
            vLine?.setBackgroundColor(ColorsAndBackgrounds.categoryScreenSeparatorColor)
            vLine?.show()
        }

        val categoryNameWithNumber = item?.name ?: ""

        val children = item?.children
        // Null children count as 1, and the suffix is added only above 1, so zero or one child
        // shows no count. With the flag on and three children, "Shoes" becomes "Shoes (3)".
        var productCount = children?.size ?: 1

        if (InitConstants.showCategoryChildCount == true && productCount > 1)
            tvCatNameAndNumber.text = categoryNameWithNumber + " (" + productCount + ")"
        else
            tvCatNameAndNumber.text = categoryNameWithNumber

        // With no icon, the image view is hidden and the name gets an 8 dp start margin. The
        // return here means the 56 dp sizing below applies only to rows that have an icon.
        if (item?.icon_url.isNullOrBlank()) {
            ivCategoryImage?.setVisibility(View.GONE)
            imgParam.marginStart = Tool.dp2px(Resources.getSystem(), 8)

            tvCatNameAndNumber.layoutParams = imgParam
            return
        } else {
            ivCategoryImage?.setVisibility(View.VISIBLE)
            imgParam.marginStart = Tool.dp2px(Resources.getSystem(), 0)
            tvCatNameAndNumber.layoutParams = imgParam

            ivCategoryImage?.let { iv ->
                Glide.with(iv)
                    .load(item?.icon_url ?: "")
                    .into(iv)
            }
        }

        if (ApplicationsManager.appConfig().appName == ApplicationsManager.AppName.ModaSelvim) {
            val imgLayout = ivCategoryImage?.layoutParams
            imgLayout?.width = Tool.dp2px(Resources.getSystem(), 56)
            imgLayout?.height = Tool.dp2px(Resources.getSystem(), 56)
            ivCategoryImage?.layoutParams = imgLayout
        }

    }
}
