/*
 * Declares the three callbacks the Hopi campaign screen makes to its host; on a successful
 * selection the campaign argument may be null.
 */
package com.velvania.shopper.app_modules.hopi

import com.velvania.model.data.HopiDataModel

/**
 * What the Hopi campaign screen tells the basket that opened it: the Hopi sign-in failed, the Hopi
 * token ran out, or a campaign was chosen (with the server's message).
 */
interface HopiSelectCampaignFragmentDelegate {
    fun failedHopiSignIn()
    fun onHopiTokenTimeOut()
    fun succeedHopiCampaignSelection(message: String, campaign: HopiDataModel.Campaign?)
}
