/*
 * Row holder for the basket list that shows a campaign section: an optional localized header above
 * a nested list of campaigns. The constructor looks up the views once and sets the title to black,
 * start-aligned text. bind builds a fresh BasketCampaignDetailAdapter on every call and passes the
 * click listener into it. clear swaps in an empty adapter, so a recycled row shows no old
 * campaigns.
 */
package com.velvania.shopper.app_modules.basket

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velvania.model.CommonPageItem
import com.velvania.model.response.GetCartResponseItem
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.util.getLocaleValueWithDefault

class CampaignTypeViewHolder(v: View) :
    RecyclerView.ViewHolder(v) {
    val title: TextView
    val recyclerView: RecyclerView
    val itemCampaignContainerRecyclerView: LinearLayout

    init {
        title = v.findViewById(R.id.title)
        recyclerView = v.findViewById(R.id.recyclerview) as RecyclerView
        itemCampaignContainerRecyclerView = v.findViewById(R.id.item_campaign_container_recyclerview)

        title.setTextColor(Color.BLACK)
        title.gravity = Gravity.START
    }

    fun bind(
        baseItem: CommonPageItem,
        holder: RecyclerView.ViewHolder,
        campaignList: List<GetCartResponseItem.DataBean.CampaignListBean>?,
        campaignClickListener: BasketAdapter.CampaignClickListener?,
    ) {
        // bind works on the holder argument, not on this, and the cast throws ClassCastException
        // for any other holder type.
        val minerHolder = holder as CampaignTypeViewHolder
        val campaignDetailAdapter = BasketCampaignDetailAdapter(campaignList = campaignList)

        minerHolder.recyclerView.also { mRecyclerView ->

            mRecyclerView.setHasFixedSize(true)
            mRecyclerView.layoutManager = LinearLayoutManager(mRecyclerView.context)

            // A hidden header is GONE, so it takes no space; a null header sets null text, which
            // shows as empty.
            if (baseItem.is_header_visible) {
                if (CustomerValues.isCurrentLanguageRTL)
                    minerHolder.title.textDirection = View.TEXT_DIRECTION_RTL

                minerHolder.title.visibility = View.VISIBLE
                minerHolder.title.text = baseItem.header?.getLocaleValueWithDefault() as String?
            } else {
                minerHolder.title.visibility = View.GONE
            }

            // Nested scrolling is off, so the inner list moves with the outer basket list.
            mRecyclerView.isNestedScrollingEnabled = false
            mRecyclerView.adapter = campaignDetailAdapter
            // The listener is set after the adapter is attached, and a null listener is passed
            // along as it is.
            campaignDetailAdapter.setCampaignClickListener(campaignClickListener)

        }
    }


    fun clear() {

        val campaignDetailAdapter = BasketCampaignDetailAdapter(ArrayList())
        recyclerView.adapter = campaignDetailAdapter
    }
}
