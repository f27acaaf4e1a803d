/*
 * Draws the points category strip from a fixed list, with the selected title in bold. A tap moves
 * the selection, rebinds the strip and passes the new position to the listener set through
 * setSelectedPointCategory.
 */
package com.velvania.shopper.app_modules.points

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.databinding.ItemSelectedPointBinding

/** The points categories strip; a tap selects the category and reports its position. */
class PointItemAdapter(
    private val list: ArrayList<PointsCategoryModel>
) : RecyclerView.Adapter<PointItemAdapter.ViewHolder>() {

    /**
     * Starts at 0, so the first category is bold before any tap.
     */
    private var selectedPosition = 0
    private var onSelected: ((Int) -> Unit)? = null

    fun setSelectedPointCategory(listener: (Int) -> Unit) {
        onSelected = listener
    }

    class ViewHolder(val binding: ItemSelectedPointBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemSelectedPointBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.binding.ivPointCategory.setImageResource(item.icon)
        holder.binding.tvPointCategory.text = item.title
        holder.binding.tvPointCategory.setTypeface(null, if (position == selectedPosition) Typeface.BOLD else Typeface.NORMAL)
        holder.binding.root.setOnClickListener {
            // The position is read when the tap happens, because the position captured at bind
            // time can be stale after the list changes. NO_POSITION means the row is no longer
            // bound, and the tap is dropped.
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            selectedPosition = pos
            // Every row is rebound so the old selection loses its bold and the new one gains it.
            notifyDataSetChanged()
            onSelected?.invoke(pos)
        }
    }
}
