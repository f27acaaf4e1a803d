/*
 * Lets BasketViewModel select or deselect a campaign in a group by handing group, flag and id to
 * the basket use case and returning its cart flow.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.GetCartResponseItem
import com.velvania.shopper.refactoring.core.ResResult

import kotlinx.coroutines.flow.Flow

suspend fun BasketViewModel.selectCampaignResponse(
    group: String,
    selected: Boolean,
    id: String,
): Flow<ResResult<GetCartResponseItem>> {
    return basketUseCase.selectCampaign(group, selected, id)
}
