/*
 * Binds a nullable campaign list to radio rows. The click listener is set separately through
 * setCampaignClickListener and read at tap time, so setting it after binding still takes effect.
 */
package com.velvania.shopper.app_modules.basket

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.velvania.model.response.GetCartResponseItem
import com.velvania.shopper.R

/**
 * The cart's campaigns in the basket's campaign row, one choice per campaign marked when the cart has it selected;
 * a tap hands the campaign to the listener (the basket selects it, or takes it off when it is already selected).
 */
class BasketCampaignDetailAdapter(
    private val campaignList: List<GetCartResponseItem.DataBean.CampaignListBean>?
) : RecyclerView.Adapter<BasketCampaignDetailAdapter.CampaignViewHolder>() {

    private var campaignClickListener: BasketAdapter.CampaignClickListener? = null

    fun setCampaignClickListener(listener: BasketAdapter.CampaignClickListener?) {
        campaignClickListener = listener
    }

    class CampaignViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val choice: RadioButton = v.findViewById(R.id.basket_campaign_choice)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CampaignViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_basket_campaign, parent, false))

    /**
     * A null list shows no rows.
     */
    override fun getItemCount(): Int = campaignList?.size ?: 0

    override fun onBindViewHolder(holder: CampaignViewHolder, position: Int) {
        // Returns without binding when the list is null, leaving the recycled row as it was.
        val campaign = campaignList?.get(position) ?: return
        holder.choice.text = campaign.title
        // A null selected counts as not chosen.
        holder.choice.isChecked = campaign.selected == true
        // The listener receives the campaign as bound to this row.
        holder.choice.setOnClickListener { campaignClickListener?.onClick(campaign) }
    }
}
