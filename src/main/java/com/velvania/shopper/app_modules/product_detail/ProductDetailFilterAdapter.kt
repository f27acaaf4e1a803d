/*
 * Binds only each feature's name, one row per entry, and shows every entry of the list it is
 * given. Showing only a few features on the page therefore means passing a shorter list.
 */
package com.velvania.shopper.app_modules.product_detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvania.model.data.ProductDetailFilterItem
import com.velvania.shopper.databinding.ItemProductDetailFilterBinding

/**
 * The product's features on its page (the first few) and in the all-features dialog: one row each.
 */
class ProductDetailFilterAdapter(
    private val items: ArrayList<ProductDetailFilterItem>
) : RecyclerView.Adapter<ProductDetailFilterAdapter.Holder>() {

    class Holder(val binding: ItemProductDetailFilterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemProductDetailFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * The row has no click handling; its text is the feature's name and nothing else.
         */
        holder.binding.filterName.text = items[position].name
    }

    override fun getItemCount(): Int = items.size
}
