/*
 * Shows a list of WhichStoreUIData rows in a RecyclerView and passes two user actions to lambdas
 * the caller supplies. Tapping the map area sends the row's store object, and tapping the copy
 * button sends its phone string. Each holder is tinted with the app main color once, when it is
 * created. bind then sets the text and visibility for each row.
 */
package com.velvania.shopper.app_modules.product_detail.which_store

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvania.model.OurStoresItem
import com.velvania.shopper.app_modules.product_detail.WhichStoreUIData
import com.velvania.shopper.databinding.ItemWhichStoreBinding
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.extensions.gone

class WhichStoreAdapter(private val items: List<WhichStoreUIData>,
                        private val onClickShowStore:(store: OurStoresItem.DataBean)->Unit,
                        private val onClickCopy: (phone:String) -> Unit): RecyclerView.Adapter<WhichStoreAdapter.ViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        return holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding= ItemWhichStoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    inner class ViewHolder(val binding: ItemWhichStoreBinding): RecyclerView.ViewHolder(binding.root){
        /**
         * The tint runs once per holder and not on each bind, because the color does not depend on
         * the row, and a recycled holder keeps it.
         */
        init {
            val colorList= ColorStateList.valueOf(ColorsAndBackgrounds.appMainColor)
            binding.itemShowMap.setTextColor(colorList)
            binding.itemWhichStoreRight.backgroundTintList= colorList
            binding.storePhoneCopy.backgroundTintList= colorList
        }
        fun bind(item: WhichStoreUIData){
            binding.itemWitchStoreTitle.text= item.title
            binding.itemWhichAvailable.backgroundTintList= ColorStateList.valueOf(item.availableColor)
            val storeData= item.storeDetailData
            // Visibility is set in both directions because holders are recycled. A row without
            // store data may reuse a holder that showed another row's address and phone, so each
            // branch must either show or call gone() on every field.
            if(storeData != null){
                binding.mapContainer.visibility= View.VISIBLE
                val address= item.address
                if(address != null){
                    binding.storeAddress.visibility= View.VISIBLE
                    binding.storeAddress.text= address
                }else binding.storeAddress.gone()
                val phone= item.phone
                if(phone != null){
                    binding.storePhone.visibility= View.VISIBLE
                    binding.storePhone.text= phone
                    binding.storePhoneCopy.setOnClickListener {
                        onClickCopy(phone)
                    }
                }else{
                    binding.storePhone.gone()
                }
                // The listener captures the non-null storeData local, so the callback receives the
                // store object rather than the whole UI row.
                binding.mapContainer.setOnClickListener {
                    onClickShowStore(storeData)
                }
            }else{
                binding.mapContainer.gone()
                binding.storeAddress.gone()
                binding.storePhone.gone()
            }
            // This check runs last, so it overrides the VISIBLE set above. A row with store data
            // but showOnMap false keeps its address and phone but loses the map area.
            if(!item.showOnMap){
                binding.mapContainer.gone()
            }
        }
    }
}
