/*
 * Binds the campaigns that do not apply to the cart to item_hopi_campaign_other, showing their
 * names only.
 */
package com.velvania.shopper.app_modules.hopi

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvania.model.data.HopiDataModel
import com.velvania.shopper.R

/**
 * The campaigns that do not apply to this cart, listed by name only: they cannot be chosen.
 */
class HopiCampaignOtherAdapter(campaigns: List<HopiDataModel.Campaign>) :
    BaseQuickAdapter<HopiDataModel.Campaign, BaseViewHolder>(R.layout.item_hopi_campaign_other, campaigns) {

    override fun convert(helper: BaseViewHolder, item: HopiDataModel.Campaign) {
        // A null name is bound as an empty string, so a recycled row never keeps the previous
        // campaign's name.
        helper.setText(R.id.campaign_name, item.name ?: "")
    }
}
