/*
 * Builds the order-list query on Config's default params and fetches orders through the
 * repository's platform service. The status-id list depends on CustomerValues.isNewOrder, and a
 * null start or end time is sent as 0.
 */
package com.velvania.shopper.app_modules.order

import com.velvania.model.response.OrderResponse
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.util.platformControl
import retrofit2.Response

internal suspend fun getOrdersRequest(startTime: Long?, endTime: Long?, orderType: String, repository: OrderRepositoryImpl): Response<OrderResponse> {
    val params = Config.getDefaultParams()
    if (CustomerValues.isNewOrder)
        params["OrderStatusId"] = "2,3,4,5,6,7,8,9,10,11,12,13"
    else
        params["OrderStatusId"] = "1,2,3,4,5,6,7,8,9"
    params["MobileOrderGetAllStatus"] = true
    params["OrderDateTimeStart"] = startTime ?: 0L
    params["FetchReturnStatus"] = true
    params["OrderDateTimeEnd"] = endTime ?: 0L


    // The platform endpoint is used only when platformControl and its result are both non-null;
    // otherwise getOrders with orderType is called.
    val res = platformControl(params)
    if (res != null) {
        val getOrders = repository.platformService.getOrdersPlatform(params)
        if (getOrders != null) return getOrders
    }
    return repository.platformService.getOrders(params, orderType)

}
