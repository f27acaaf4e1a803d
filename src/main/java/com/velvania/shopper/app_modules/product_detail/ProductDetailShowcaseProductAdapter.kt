/*
 * Binds a fixed list of products into cards and calls openProduct with the tapped one; Glide loads
 * each picture from the product's medium image url.
 */
package com.velvania.shopper.app_modules.product_detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velvania.model.ProductItem
import com.velvania.shopper.databinding.ItemProductDetailShowcaseProductBinding
import java.util.Locale

/**
 * The products of one showcase (on the product page, and the product gallery's suggestions): each
 * with its picture, name and price; a tapped one is opened.
 */
class ProductDetailShowcaseProductAdapter(
    private val items: List<ProductItem>,
    private val openProduct: (product: ProductItem) -> Unit
) : RecyclerView.Adapter<ProductDetailShowcaseProductAdapter.Holder>() {

    class Holder(val binding: ItemProductDetailShowcaseProductBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemProductDetailShowcaseProductBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val product = items[position]
        with(holder.binding) {
            productTitle.text = product.title
            // The price has two decimals in the device locale, followed by the currency. A null
            // currency leaves a trailing space, which trim removes, so 12.5 with no currency shows
            // as 12.50, or as 12,50 where a comma is the decimal sign.
            productPrice.text = String.format(Locale.getDefault(), "%.2f %s", product.price_sell, product.currency ?: "").trim()
            Glide.with(productImage).load(product.image?.medium).into(productImage)
        }
        holder.itemView.setOnClickListener { openProduct(product) }
    }

    override fun getItemCount(): Int = items.size
}
