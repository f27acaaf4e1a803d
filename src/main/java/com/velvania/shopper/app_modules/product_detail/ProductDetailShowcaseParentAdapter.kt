/*
 * Binds each showcase section of the product detail screen as a row with a title and a horizontal
 * nested list of products. A row whose data is not ready shows a progress bar. A ready row with
 * products gets a fresh child adapter wired to the shared openProduct callback. A ready row with
 * no products collapses to zero size. When a row is recycled, its nested list's adapter and layout
 * manager are cleared.
 */
package com.velvania.shopper.app_modules.product_detail

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvania.model.ProductItem
import com.velvania.model.data.ProductDetailShowcaseModel
import com.velvania.shopper.R
import com.velvania.shopper.util.Logger

import java.util.ArrayList

/**
 * items is handed to the base adapter as its data list, and openProduct is passed unchanged to
 * every child adapter, so a tap in any section reaches the same handler.
 */
class ProductDetailShowcaseParentAdapter(
    val items: ArrayList<ProductDetailShowcaseModel>,
    private val openProduct: (product: ProductItem) -> Unit
) : BaseQuickAdapter<ProductDetailShowcaseModel, BaseViewHolder>(
    R.layout.item_product_detail_showcase_parent,
    items
) {
    private val TAG = ProductDetailShowcaseParentAdapter::class.java.simpleName

    override fun convert(helper: BaseViewHolder?, item: ProductDetailShowcaseModel?) {
        val containerLinearLayout = helper?.getView<LinearLayout>(R.id.container)
        val titleTextView = helper?.getView<TextView>(R.id.title_text_view)
        val recyclerView = helper?.getView<RecyclerView>(R.id.recycler_view)
        val progressBar = helper?.getView<ProgressBar>(R.id.progress_bar)
        titleTextView?.text = item?.title ?: ""

        // ready is compared to true, so a null item falls into the loading branch just like an
        // item that is not ready yet.
        if (item?.ready == true) {
            if (item.list.isNotEmpty()) {
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, restoring a row that
                // an earlier empty bind had collapsed to 0 by 0.
                containerLinearLayout?.layoutParams = LinearLayout.LayoutParams(-1, -2) // normal
                recyclerView?.visibility = View.VISIBLE
                progressBar?.visibility = View.GONE
                // A new child adapter is built on every bind rather than reused, so the nested
                // list always shows this item's own products.
                val adapter = ProductDetailShowcaseProductAdapter(item.list, this.openProduct)
                val layoutManager =
                    LinearLayoutManager(recyclerView?.context, RecyclerView.HORIZONTAL, false)
                recyclerView?.setHasFixedSize(true)
                recyclerView?.layoutManager = layoutManager
                recyclerView?.adapter = adapter
                Logger.d("İç recyclervew : $recyclerView")
            } else {
                recyclerView?.adapter = null
                Logger.d("Ürün liste boş olduğu için gizlenecek.")
                containerLinearLayout?.layoutParams = LinearLayout.LayoutParams(0, 0)  // gizle
            }
        } else {

            // Detaching the adapter keeps a reused row from showing another section's products
            // while this one is loading.
            recyclerView?.adapter = null
            recyclerView?.visibility = View.GONE
            // ProgressBar'ı göster
            progressBar?.visibility = View.VISIBLE
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)

        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)

        // This releases the child list once the row goes to the pool. A row that comes back from
        // the view cache is not bound again, so it keeps both; convert sets them again on the next
        // bind that has products.
        if (recyclerView?.adapter != null) {
            recyclerView?.adapter = null
        }

        if (recyclerView?.layoutManager != null) {
            // convert always assigns a new layout manager before its adapter, so a row bound with
            // products never lacks one after this reset.
            recyclerView?.layoutManager = null
        }
    }
}
