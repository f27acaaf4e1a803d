package com.velvania.shopper.app_modules.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.velvania.model.data.CountryModel
import com.velvania.shopper.R
import com.velvania.shopper.databinding.ItemCountryRegionBinding
import com.velvania.shopper.util.Logger
import java.util.Locale

class CountryAndRegionAdapter(
    private var countryItem: List<CountryModel?>,
    private val countryClickListener: CountryClickListener
) : RecyclerView.Adapter<CountryAndRegionAdapter.CountryAndRegionVH>() {

    private val TAG: String = CountryAndRegionAdapter::class.java.simpleName

    override fun getItemCount(): Int {
        return countryItem.size
    }

    override fun onBindViewHolder(holder: CountryAndRegionVH, position: Int) {
        // The title-and-code match is checked before any locale test, so it applies in every
        // locale.
        if (countryItem[position]?.title == "K.K.T.C" && countryItem[position]?.code == "CY") {
            Logger.d("Servis kaynaklı bir hata olduğu için es geçiliyor!")
        }else  if (Locale.getDefault().toString().contains("en") && countryItem[position]?.code == "LV") {
            Logger.d("Servis kaynaklı bir hata olduğu için es geçiliyor!")
        }
        else  if (Locale.getDefault().toString().contains("tr")) {
            // Skipped rows do not call setCountry, so their bound data is left as it was.
            if ((countryItem[position]?.code?:"") == "LV001") {
                Logger.d("Servis kaynaklı bir hata olduğu için es geçiliyor!")
            } else {
                holder.view.setCountry(countryItem[position])
            }
        }
        else {
            holder.view.setCountry(countryItem[position])
        }

        // Uses the position captured at bind time. A null item or code reports "".
        holder.view.root.setOnClickListener {
            countryClickListener.onCountryClicked(countryItem[position]?.code?:"",position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryAndRegionVH {
        val inflater = LayoutInflater.from(parent.context)
        val view : ItemCountryRegionBinding = DataBindingUtil.inflate(inflater, R.layout.item_country_region,parent,false)
        return CountryAndRegionVH(view)
    }


    class CountryAndRegionVH(val view: ItemCountryRegionBinding) :
        RecyclerView.ViewHolder(view.root) {
    }
}
