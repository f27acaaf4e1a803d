/*
 * Binds search product models into vertical gallery cells through BaseQuickAdapter, which calls
 * convert once per row with that row's view holder and item. Each bind first fills the adapter's
 * own ProductListViewSizes with text sizes for its column count. It then applies those sizes, the
 * sell price colour, the image aspect ratio and the formatted prices to the cell's views. The old
 * price is shown struck through only when it differs from the sell price.
 */
package com.velvania.shopper.app_modules.product_gallery

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvania.model.response.SearchWordResponseItem.SearchProductModel
import com.velvania.shopper.R
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.loadUrl

import java.util.ArrayList

@StabilityInferred(parameters = 0)
class ProductGalleryWawLabsAdapter(searchWordResponseItemModel: ArrayList<SearchProductModel>) :
    BaseQuickAdapter<SearchProductModel, BaseViewHolder>(
        R.layout.item_product_gallery_waw_labs_vertical,
        searchWordResponseItemModel
    ) {

    private val TAG = ProductGalleryWawLabsAdapter::class.java.simpleName
    /**
     * Created with its defaults (column 2, ratio 1) and never replaced in this class, so every
     * bind reads this same instance.
     */
    private var size: ProductListViewSizes = com.velvania.shopper.app_modules.product_gallery.ProductListViewSizes()

    /**
     * Maps the column count to text sizes in sp; a column value other than 1, 2 or 3 leaves the
     * previous sizes, which start at zero. With the default of 2, the title and sell price get 13
     * and the old price 10.
     */
    private fun sizeSettings() {
        when (size.column) {
            1 -> {
                size.price_text_size = 14F
                size.price_not_discounted_text_size = 12F
                size.title_text_size = 14F
            }
            2 -> {
                size.price_text_size = 13F
                size.price_not_discounted_text_size = 10F
                size.title_text_size = 13F
            }

            3 -> {
                size.price_text_size = 10F
                size.price_not_discounted_text_size = 8F
                size.title_text_size = 12F
            }
        }
    }

    override fun convert(helper: BaseViewHolder?, item: SearchProductModel?) {
        val ivItem: ImageView? = helper?.getView(R.id.iv_item)
        val tvTitle: TextView? = helper?.getView(R.id.title)
        val tvPriceNotDiscounted: TextView? = helper?.getView(R.id.tv_price_not_discounted)
        val tvPriceSell: TextView? = helper?.getView(R.id.tv_price_sell)

        // The cast needs the image view to sit inside a ConstraintLayout; with ratio 1 the string
        // becomes "H,1.0", so the height equals the width.
        val layoutParams = ivItem?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.dimensionRatio = "H," + 1 / size.ratio

        sizeSettings()

        tvTitle?.textSize = size.title_text_size
        tvPriceNotDiscounted?.textSize = size.price_not_discounted_text_size
        tvPriceSell?.setTextColor(ColorsAndBackgrounds.appMainColor)
        tvPriceSell?.textSize = size.price_text_size
        tvPriceSell?.textDirection =
            3 // View.TEXT_DIRECTION_LTR
        // Equal prices hide the old price, which includes both being null when item is null;
        // otherwise the strike-through flag is added to the flags the view already has.
        if (item?.price_not_discounted == item?.price_sell) {
            tvPriceNotDiscounted?.visibility = View.GONE
        } else {
            Logger.d("Önceki fiyat: ${item?.price_not_discounted} > Şimdiki fiyat: ${item?.price_sell} olduğundan üstü çizilir.")
            tvPriceNotDiscounted?.paintFlags =
                tvPriceNotDiscounted?.paintFlags!! or Paint.STRIKE_THRU_TEXT_FLAG
            tvPriceNotDiscounted?.visibility = View.VISIBLE
        }

        ivItem.loadUrl(item?.image ?: "")
        tvTitle?.text = item?.title
        // Both prices go through the tl_currency format string, using the context of the row's own
        // view.
        tvPriceNotDiscounted?.text = helper?.itemView?.context?.resources?.getString(
            R.string.tl_currency,
            item?.price_not_discounted
        )
        tvPriceSell?.text =
            helper?.itemView?.context?.resources?.getString(R.string.tl_currency, item?.price_sell)
    }
}
