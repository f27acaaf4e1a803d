package com.velvania.shopper.app_modules.order

import com.velvania.model.response.OrderResponse
import com.velvania.shopper.Config
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.platformControl

import retrofit2.Response

/**
 * A non-null platformControl result selects getOrdersPlatform.
 */
internal suspend inline fun OrderRepositoryImpl.requestOrders(
    orderType: String
): Response<OrderResponse> {
    val defaultParams = Config.getDefaultParams()
    Logger.d("Service call: $defaultParams")

    // The platform endpoint is tried first; a null response falls back to the regular endpoint
    return platformControl(defaultParams)?.let {
        // orderType is not passed to the platform endpoint.
        platformService.getOrdersPlatform(defaultParams)
    } ?: platformService.getOrders(
        defaultParams,
        orderType
    )
}
