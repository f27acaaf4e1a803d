/*
 * Binds one filter group's values to checkbox rows. The selected flag "1" controls both the check
 * and the name colour. Taps report the holder's current adapter position to the owner, which
 * changes the data and rebinds.
 */
package com.velvania.shopper.app_modules.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvania.model.FilterItem
import com.velvania.shopper.databinding.ItemFilterDetailBinding
import com.velvania.shopper.util.ColorsAndBackgrounds

/**
 * The values of one filter group. A price range is shown with the list's currency after it; a
 * value's product count is shown when the server sends one. A tap hands the row's position to
 * itemClickListener, which toggles the value.
 */
class FilterDetailAdapter(
    private val filterItems: List<FilterItem.FilterChildItem?>,
    private val isFilterForPrice: Boolean,
    private val targetCurrency: String,
    private val itemClickListener: (Int) -> Unit
) : RecyclerView.Adapter<FilterDetailAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemFilterDetailBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The layout's own text colour is captured once, so a recycled row that was selected can
         * be given its normal colour again.
         */
        val nameColor: Int = binding.nameTextView.currentTextColor
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemFilterDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = filterItems.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = filterItems[position]
        val name = item?.name ?: ""
        holder.binding.nameTextView.text =
            if (isFilterForPrice && targetCurrency.isNotEmpty()) "$name $targetCurrency" else name
        val count = item?.count ?: 0
        // A null or zero count hides the count text.
        holder.binding.countTextView.visibility = if (count > 0) View.VISIBLE else View.GONE
        holder.binding.countTextView.text = "($count)"
        val selected = item?.selected == "1"
        holder.binding.checkBox.isChecked = selected
        holder.binding.nameTextView.setTextColor(
            if (selected) ColorsAndBackgrounds.appMainColor else holder.nameColor
        )
        holder.itemView.setOnClickListener {
            // The position is read at click time rather than captured at bind, because the row may
            // have moved. NO_POSITION, reported during removal or a pending update, skips the
            // click.
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) itemClickListener(at)
        }
    }
}
