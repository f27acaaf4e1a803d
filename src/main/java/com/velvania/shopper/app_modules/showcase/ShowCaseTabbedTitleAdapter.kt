/*
 * Shows a list of selectable title chips from SelectionTitleModel entries and reports taps by
 * position. The adapter never changes isSelected itself, so the caller has to update the list and
 * refresh the adapter for the highlight to move. The tap callback is set with setOnClickListener,
 * and every tap on a chip passes the chip's position to it.
 */
package com.velvania.shopper.app_modules.showcase

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.R
import com.velvania.shopper.databinding.ItemShowcaseCatalogProductTitleBinding
import com.velvania.shopper.model.IndexItem
import com.velvania.shopper.util.ColorsAndBackgrounds

class ShowCaseTabbedTitleAdapter(private var list:List<IndexItem.SelectionTitleModel>):RecyclerView.Adapter<ShowCaseTabbedTitleAdapter.ShowCaseTitleVH>(){
    inner class ShowCaseTitleVH(val binding: ItemShowcaseCatalogProductTitleBinding):RecyclerView.ViewHolder(binding.root)

    /**
     * Defaults to a no-op, so taps before setOnClickListener is called do nothing.
     */
    private var clickListener:(position:Int)->Unit={}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowCaseTitleVH {
        val binding: ItemShowcaseCatalogProductTitleBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_showcase_catalog_product_title,
                parent,
                false
            )
        return ShowCaseTitleVH(binding)

    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnClickListener(clickListener:(position:Int)->Unit){
        this.clickListener=clickListener

    }
    @SuppressLint("SuspiciousIndentation")
    override fun onBindViewHolder(holder: ShowCaseTitleVH, position: Int) {

        // A new drawable is made on each bind and attached before its final color is set; the
        // later setColor calls change this same instance, so the grey 500 fill never shows. For
        // example, a selected item ends with the app main color fill and white text, and an
        // unselected one ends with a grey 50 fill and main-color text.
        val drawable: GradientDrawable = GradientDrawable()
        drawable.setColor( ContextCompat.getColor(holder.itemView.context, R.color.md_grey_500))
        holder.binding.clContainerItemCategory.background = drawable
        holder.binding.tvTitleCategory.text = list[position].name

        if (list[position].isSelected) {
            holder.binding.tvTitleCategory.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.white
                )
            )
            drawable.setColor(ColorsAndBackgrounds.appMainColor)

        } else {
            holder.binding.tvTitleCategory.setTextColor(ColorsAndBackgrounds.appMainColor)
            drawable.setColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.md_grey_50
                )
            )

        }
        holder.binding.clContainerItemCategory.setOnClickListener {

            // Passes the position captured when this row was bound, not a position looked up at
            // tap time.
            this.clickListener(position)
        }
    }
}
