/*
 * Binds each applicable campaign of the Hopi screen to item_hopi_campaign through
 * BaseQuickAdapter, which calls convert for every row it shows.
 */
package com.velvania.shopper.app_modules.hopi

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvania.model.data.HopiDataModel
import com.velvania.shopper.R

/**
 * The campaigns that apply to this cart; each row shows the campaign's name and whether it is the
 * chosen one (its checked flag, set by the screen when a row is tapped).
 */
class HopiCampaignAdapter(campaigns: List<HopiDataModel.Campaign>) :
    BaseQuickAdapter<HopiDataModel.Campaign, BaseViewHolder>(R.layout.item_hopi_campaign, campaigns) {

    override fun convert(helper: BaseViewHolder, item: HopiDataModel.Campaign) {
        helper.setText(R.id.campaign_name, item.name ?: "")
        // The check mark is redrawn from item.checked on every bind, so after flags change the
        // adapter must be refreshed for the mark to move.
        helper.setChecked(R.id.campaign_check, item.checked)
    }
}
