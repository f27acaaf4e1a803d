/*
 * Fetches the returns for one order by adding its code to the default request parameters and
 * calling the platform service.
 */
package com.velvania.shopper.app_modules.order

import com.velvania.model.response.ClassicResponseItem
import com.velvania.shopper.Config
import retrofit2.Response

internal suspend fun OrderRepositoryImpl.orderGetReturnsCall(
    orderCode: String
): Response<ClassicResponseItem> {

    val params = Config.getDefaultParams()
    params["OrderCode"] = orderCode

    // The Retrofit response is returned without checking its status.
    return platformService.orderGetReturns(params)
}
