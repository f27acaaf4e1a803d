/*
 * Binds one text row per label from a list that is fixed at construction, so getItemCount is just
 * its size, and hands the tapped label's name to the OnClickListener.
 */
package com.velvania.shopper.app_modules.product_detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.databinding.ItemProductDetailAuthorTitleBinding

/**
 * The product's labels (authors, artists…) on its page; a tapped one is reported by name, for the
 * page to list its products. previousPage names the page they are shown on.
 */
class ProductDetailAuthorAdapter(
    val previousPage: String,
    private val authors: List<String>,
    private val listener: OnClickListener
) : RecyclerView.Adapter<ProductDetailAuthorAdapter.Holder>() {

    interface OnClickListener {
        fun onClick(authorName: String)
    }

    class Holder(val binding: ItemProductDetailAuthorTitleBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemProductDetailAuthorTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val name = authors[position]
        holder.binding.authorTitle.text = name
        /**
         * The lambda captures the name bound at this position, so a recycled holder reports the
         * label it shows now, not the one it first held.
         */
        holder.itemView.setOnClickListener { listener.onClick(name) }
    }

    override fun getItemCount(): Int = authors.size
}
