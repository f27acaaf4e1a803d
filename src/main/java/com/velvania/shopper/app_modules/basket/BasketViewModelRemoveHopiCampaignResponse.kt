/*
 * Extension that lets BasketViewModel remove the Hopi campaign through its basket use case,
 * returning that flow unchanged.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.ClassicResponseItem
import com.velvania.shopper.refactoring.core.ResResult

import kotlinx.coroutines.flow.Flow

suspend fun BasketViewModel.removeHopiCampaignResponse(): Flow<ResResult<ClassicResponseItem>> {
    return basketUseCase.removeHopiCampaign()
}
