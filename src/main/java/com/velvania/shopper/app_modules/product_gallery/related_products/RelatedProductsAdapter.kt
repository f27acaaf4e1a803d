/*
 * Binds related products into fixed-width banner cards for a RecyclerView. Card width is set from
 * the screen width and the column count when a holder is created. Each holder's image aspect ratio
 * comes from the first product in the list. On bind, a product's stock and active flag decide
 * whether an error label covers the card and whether taps reach productClick, which receives the
 * bound position.
 */
package com.velvania.shopper.app_modules.product_gallery.related_products

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.velvania.model.ProductItem
import com.velvania.shopper.Config
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.databinding.ItemRelatedProductsBannerBinding
import com.velvania.shopper.util.Toolkt
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.extensions.show
import com.velvania.shopper.util.getCatalogImageUrl
import com.velvania.shopper.util.loadUrl

@StabilityInferred(parameters = 0)
class RelatedProductsAdapter(
    private val relatedProducts: List<ProductItem>,
    private val column: Int,
    private val productClick: (position: Int) -> Unit
) :
    RecyclerView.Adapter<RelatedProductsAdapter.CustomViewHolder>() {

    /**
     * Non-null text shows the error frame with that text; null hides the frame and clears the
     * text, so a recycled card does not keep an earlier product's label.
     */
    private fun setErrorUiAppearance(
        itemUi: ItemRelatedProductsBannerBinding,
        errorText: String? = null
    ) {
        if (errorText != null) {
            itemUi.tvErrorView.text = errorText
            itemUi.frmErrorView.show()
        } else {
            itemUi.frmErrorView.gone()
            itemUi.tvErrorView.text = ""
        }
    }

    override fun getItemCount(): Int = relatedProducts.size

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val item = relatedProducts[position]
        if (!item.getCatalogImageUrl().isNullOrEmpty()) {
            holder.mBinding.imgBanner.loadUrl(item.getCatalogImageUrl())
        }

        var isStockOut = false
        // Stock below 1 on an active product counts as out of stock; the label uses the configured
        // translation and falls back to the bundled out_stock string when that is null or empty.
        if (item.stock.toDouble() < 1.0 && item.is_active() == "1") {
            val message = if (!Config.stockOutTagTranslation().isNullOrEmpty())
                Config.stockOutTagTranslation()
            else
                holder.mBinding.tvErrorView.context?.getString(R.string.out_stock)
            setErrorUiAppearance(holder.mBinding, message)
            isStockOut = true
        } else if (!item.in_stock && item.is_active() == "0" || item.is_active() == "0") {
            setErrorUiAppearance(
                holder.mBinding,
                holder.itemView.context.resources.getString(R.string.explanation_product_not_available_now)
            )
            isStockOut = true
        } else {
            setErrorUiAppearance(holder.mBinding)
        }

        // The listener captures this bind's isStockOut and position, so taps on blocked cards do
        // nothing.
        holder.itemView.setOnClickListener {
            if (!isStockOut) {
                productClick.invoke(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val binding = ItemRelatedProductsBannerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The divisor is column plus a sixth of column: with 2 columns on a 1080 px screen it is
        // about 2.333, so each card is 462 px wide.
        val itemWidth: Int = (Toolkt.getScreenWidth() / (column + column / 6.0)).toInt()
        binding.cvRoot.layoutParams = RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        return CustomViewHolder(binding)
    }

    inner class CustomViewHolder(val mBinding: ItemRelatedProductsBannerBinding) :
        RecyclerView.ViewHolder(mBinding.root) {

        init {
            // Every holder uses the first product's image_ratio, or 1 for an empty list or a null
            // ratio. A value below InitConstants.minImageRatio is raised to that minimum, so 0.5
            // with a minimum of 0.75 becomes 0.75, giving "H,1.3333334".
            var imgRatio: Float? = relatedProducts.firstOrNull()?.image_ratio ?: 1F

            imgRatio = if ((imgRatio ?: 1F) < (InitConstants.minImageRatio ?: 0F)) {
                InitConstants.minImageRatio
            } else {
                imgRatio
            }
            val layoutParams = mBinding.imgBanner.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.dimensionRatio = "H," + 1 / (imgRatio ?: 0F)
        }
    }

}
