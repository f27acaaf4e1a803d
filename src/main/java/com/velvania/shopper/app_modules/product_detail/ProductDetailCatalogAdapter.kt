/*
 * Shows one row per product attribute, with a missing name shown as empty text, and passes the
 * row's id to onRowClick on a tap.
 */
package com.velvania.shopper.app_modules.product_detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvania.model.response.ProductAttributesResponse.ProductAttributesData
import com.velvania.shopper.databinding.ProductDetailCatalogRowItemBinding

/**
 * The product page's catalog rows: each shows its attribute; a tap gives the row's product id (rows without one
 * are not tappable).
 */
class ProductDetailCatalogAdapter(
    private val rows: List<ProductAttributesData>,
    private val onRowClick: (String) -> Unit
) : RecyclerView.Adapter<ProductDetailCatalogAdapter.RowHolder>() {

    class RowHolder(val binding: ProductDetailCatalogRowItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(ProductDetailCatalogRowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = rows.size

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = rows[position]
        holder.binding.name.text = row.name.orEmpty()
        val id = row.id
        // The listener is cleared explicitly rather than left unset, because a recycled holder may
        // still carry the click of a row that had an id. A null or blank id such as "  " leaves
        // the row inert.
        if (id.isNullOrBlank()) {
            holder.itemView.setOnClickListener(null)
        } else {
            holder.itemView.setOnClickListener { onRowClick(id) }
        }
    }
}
