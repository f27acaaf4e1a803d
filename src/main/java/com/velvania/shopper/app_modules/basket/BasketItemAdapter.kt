/*
 * Shows category names as selectable chips with a single selection. A tap records the row's
 * position in mSelectedItem and reports it through selectedCategory. It then rebinds every row, so
 * the old choice turns grey and the new one takes the main colour.
 */
package com.velvania.shopper.app_modules.basket

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.R
import com.velvania.shopper.databinding.ItemsBasketCategoryBinding

class BasketItemAdapter(
    private val categoryNames: ArrayList<String>,
    private val selectedCategory: (Int) -> Unit
) : RecyclerView.Adapter<BasketItemAdapter.BasketItemViewHolder>() {

    /**
     * Position of the highlighted row. It starts at 0, so the first category shows as selected
     * before any tap.
     */
    private var mSelectedItem: Int? = 0

    inner class BasketItemViewHolder(val binding: ItemsBasketCategoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return categoryNames.size
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: BasketItemViewHolder, position: Int) {
        holder.binding.tvTitle.text = categoryNames[position]
        // mutate() keeps the stroke change on this row from reaching other views that share the
        // same background drawable. The layout must give clContainerItem a GradientDrawable
        // background, or the cast fails.
        val drawable: GradientDrawable = holder.binding.clContainerItem.background.mutate() as GradientDrawable
        holder.binding.clContainerItem.setOnClickListener {
            // adapterPosition is read at click time, not captured at bind time, so the value stays
            // current if rows shift.
            mSelectedItem = holder.adapterPosition
            selectedCategory(holder.adapterPosition)
            notifyDataSetChanged()
        }
        // With mSelectedItem = 2, row 2 gets the main-colour text and stroke, and every other row
        // gets grey.
        if (mSelectedItem == null || mSelectedItem != holder.adapterPosition) {
            holder.itemView.isClickable = true
            holder.binding.tvTitle.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.md_grey_500))
            drawable.setStroke(2, ContextCompat.getColor(holder.itemView.context, R.color.md_grey_500))
        } else {
            holder.itemView.isClickable = false
            holder.binding.tvTitle.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_main_color))
            drawable.setStroke(2, ContextCompat.getColor(holder.itemView.context, R.color.app_main_color))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasketItemViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself.
        val binding: ItemsBasketCategoryBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.items_basket_category,
                parent,
                false)
        return BasketItemViewHolder(binding)
    }
}
