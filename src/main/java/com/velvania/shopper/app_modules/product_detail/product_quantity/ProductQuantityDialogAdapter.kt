/*
 * Works on the caller's own list: the screen appends quantities and the trailing null, and
 * updateData refills that same list. progressVisible decides whether the null row shows its
 * spinner or collapses to nothing. A tap reports the holder's position at the moment of the tap.
 */
package com.velvania.shopper.app_modules.product_detail.product_quantity

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.databinding.ItemProductQuantityDialogBinding

/**
 * The quantities of the product page's quantity dialog, loaded page by page: a null entry is the
 * loading row at the end of the list, which hideProgressBar hides once every quantity is there. A
 * tapped quantity is reported by its position.
 */
class ProductQuantityDialogAdapter(
    private val items: ArrayList<String?>,
    private val listener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ItemClickListener {
        fun onRecyclerViewItemClick(position: Int)
    }

    /**
     * Starts true and is reset by updateData, so a new list shows its loading row again.
     */
    private var progressVisible = true

    private class QuantityHolder(val binding: ItemProductQuantityDialogBinding) : RecyclerView.ViewHolder(binding.root)
    private class LoadingHolder(val progress: ProgressBar) : RecyclerView.ViewHolder(progress)

    override fun getItemViewType(position: Int): Int = if (items[position] == null) TYPE_LOADING else TYPE_QUANTITY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_LOADING) {
            LoadingHolder(ProgressBar(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
        } else {
            QuantityHolder(ItemProductQuantityDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is QuantityHolder -> {
                holder.binding.productQuantityTextView.text = items[position]
                holder.itemView.setOnClickListener {
                    // bindingAdapterPosition is read at tap time, so a row that moved since
                    // binding reports where it is now. NO_POSITION, which occurs during removal,
                    // is ignored.
                    val at = holder.bindingAdapterPosition
                    if (at != RecyclerView.NO_POSITION) listener.onRecyclerViewItemClick(at)
                }
            }
            is LoadingHolder -> holder.progress.visibility = if (progressVisible) android.view.View.VISIBLE else android.view.View.GONE
        }
    }

    override fun getItemCount(): Int = items.size

    /** Every quantity is loaded: the loading row is not shown again. */
    fun hideProgressBar() {
        progressVisible = false
        // Only the null rows are redrawn: with a null at index 20, only row 20 is rebound, and its
        // ProgressBar goes GONE.
        items.indices.filter { items[it] == null }.forEach { notifyItemChanged(it) }
    }

    /** Shows these quantities instead, in the same list the screen fills. */
    fun updateData(data: ArrayList<String?>) {
        // The data is copied first because it may be the very list this adapter holds; clearing
        // that list before adding would empty both.
        val copy = ArrayList(data)
        items.clear()
        items.addAll(copy)
        progressVisible = true
        notifyDataSetChanged()
    }

    private companion object {
        const val TYPE_QUANTITY = 0
        const val TYPE_LOADING = 1
    }
}
