/*
 * Extends BasketRepositoryImpl with a suspend API call that sends Config's default parameters and
 * returns the Retrofit response as it comes back.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.ClassicResponseItem
import com.velvania.shopper.Config
import retrofit2.Response

suspend fun BasketRepositoryImpl.removeHopiCampaignRequest(): Response<ClassicResponseItem> {
    return apiProvider.service.removeHopiCampaign(Config.getDefaultParams())
}
