/*
 * Tracks the choice by the variant's type name in selected, which starts as selectedVariant and
 * changes on a tap. The view type depends on whether typeImage is blank, so one holder class wraps
 * either binding, and bind checks which one it got. Selection, stock and the click are all redrawn
 * on every bind.
 */
package com.velvania.shopper.app_modules.product_detail.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.velvania.model.VariantItem
import com.velvania.shopper.databinding.ItemImageVariantBinding
import com.velvania.shopper.databinding.ItemTextVariantBinding
import com.velvania.shopper.util.ColorsAndBackgrounds

/**
 * The choices of one variant level (sizes, colours…): a variant with a picture shows it, the others
 * their name. The chosen one (selectedVariant, by name) is marked in the shop's colour, one out of
 * stock is dimmed; a tap chooses the variant and reports it.
 */
class VariantAdapter(
    selectedVariant: String,
    private val variantList: MutableList<VariantItem>,
    private val callback: (VariantItem) -> Unit
) : RecyclerView.Adapter<VariantAdapter.Holder>() {

    private var selected: String = selectedVariant

    class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int =
        if (variantList[position].typeImage.isNullOrBlank()) TYPE_TEXT else TYPE_IMAGE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        return Holder(
            if (viewType == TYPE_IMAGE) ItemImageVariantBinding.inflate(inflater, parent, false)
            else ItemTextVariantBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = variantList[position]
        // Selection is matched by name, so every variant with the chosen type is marked.
        val isSelected = item.type == selected
        val nameView = when (val b = holder.binding) {
            is ItemImageVariantBinding -> {
                Glide.with(b.variantImage).load(item.typeImage).into(b.variantImage)
                b.variantName
            }
            else -> (b as ItemTextVariantBinding).variantName
        }
        nameView.text = item.type ?: ""
        // A null tint restores the background's own colour for an unselected row, which a recycled
        // holder needs after it has shown a selected one.
        nameView.backgroundTintList = if (isSelected) ColorStateList.valueOf(ColorsAndBackgrounds.appMainColor) else null
        nameView.setTextColor(if (isSelected) Color.WHITE else Color.BLACK)
        // Out-of-stock variants are dimmed to 40% opacity but stay tappable.
        holder.itemView.alpha = if (item.inStock) 1f else 0.4f
        holder.itemView.isSelected = isSelected
        holder.itemView.setOnClickListener {
            selected = item.type ?: ""
            // The whole list is redrawn because the previous choice's position is not stored. The
            // callback runs after the new choice has been marked.
            notifyDataSetChanged()
            callback(item)
        }
    }

    override fun getItemCount(): Int = variantList.size

    private companion object {
        const val TYPE_TEXT = 0
        const val TYPE_IMAGE = 1
    }
}
