/*
 * Shows store branches as a RecyclerView list, one row per branch, and lets a text query narrow
 * that list. The adapter keeps two lists: items is what is displayed and originalItem is the full
 * set. changeData replaces both lists, while filter rebuilds items from originalItem; each then
 * redraws every row. The inner ViewHolder fills one row and passes the row's branch to
 * onClickListener when the row is tapped.
 */
package com.velvania.shopper.app_modules.store_branches

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.velvania.model.OurStoresItem
import com.velvania.shopper.databinding.ItemOurStoresNewBinding
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.extensions.show
import java.util.Locale

class OurStoreAdapter(
    var items: List<OurStoresItem.DataBean>,
    val onClickListener: (branch: OurStoresItem.DataBean) -> Unit
) : RecyclerView.Adapter<OurStoreAdapter.ViewHolder>() {
    /**
     * Full unfiltered list. filter always starts from here, so queries never narrow each other,
     * and an empty query brings back every branch.
     */
    private var originalItem: List<OurStoresItem.DataBean> = items

    fun changeData(data: List<OurStoresItem.DataBean>) {
        items = data
        // Both lists are replaced so that a later filter searches the new data.
        originalItem = data

        notifyDataSetChanged()
    }

    fun filter(query: String) {
        if (query.isNotEmpty()) {
            // A branch matches when any of six fields, lowercased in the default locale, contains
            // the query. The query is used as given, so it should already be lowercase; for
            // example, "ank" matches the city "Ankara".
            items = originalItem.filter { directory ->
                directory.branchOfficeName.lowercase(Locale.getDefault()).contains(query)
                        || directory.city.lowercase(Locale.getDefault()).contains(query)
                        || directory.address.lowercase(Locale.getDefault()).contains(query)
                        || directory.neighbourhood.lowercase(Locale.getDefault()).contains(query)
                        || directory.district.lowercase(Locale.getDefault()).contains(query)
                        || directory.country.lowercase(Locale.getDefault()).contains(query)
            }.toMutableList()
        } else {
            items = originalItem
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemOurStoresNewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    inner class ViewHolder(val binding: ItemOurStoresNewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: OurStoresItem.DataBean) = with(binding) {
            val district = item.district ?: ""
            val city = item.city ?: ""
            val country = item.country ?: ""
            // A branch with an empty office name is titled by its neighbourhood.
            val name =
                if (item.branchOfficeName.isNotEmpty()) item.branchOfficeName else item.neighbourhood
            val address = item.address ?: ""

            // Mesafe
            if (item.distance == 0.0 || item.distance == 999888777.0) {
                locationInformation.gone()
            } else {
                // Uses Turkish separators, so 1234.56 becomes "1.234,6 km".
                locationInformation.show()
                locationInformation.text =
                    String.format(Locale("tr", "TR"), "%,.1f", item.distance) + " km"
            }

            title.text = name
            if (address.isNotEmpty()) {
                this.address.text = address
                this.address.show()
            } else {
                this.address.gone()
            }

            // Distirict Field
            line1.isGone = (district.isEmpty())

            // City Field
            line2.isGone = (city.isEmpty())
            // These views are filled even with empty strings; only line1 and line2 above hide on
            // empty values.
            this.district.text = district
            this.country.text = country
            this.city.text = city
            storePhone.text = item.tel1

            // The listener is set again on every bind, so a recycled row reports the branch it now
            // shows.
            itemView.setOnClickListener { onClickListener.invoke(item) }
        }
    }
}
