/*
 * Builds the query map for an order listing and fetches it. The status filter depends on
 * CustomerValues.isNewOrder, and the archive flag is added only when requested. A non-null
 * platformControl result routes the request to the platform endpoint first.
 */
package com.velvania.shopper.app_modules.order

import com.velvania.model.response.GetOrderResponseResponseItem
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.util.platformControl

import retrofit2.Response

internal suspend fun OrderRepositoryImpl.loadOrdersRequest(
    startDate: Long,
    endDate: Long,
    fetchingArchive: Boolean,
    orderType: String,
): Response<GetOrderResponseResponseItem> {
    val params =
        Config.getDefaultParams()
    // The two branches request different sets of status ids.
    if (CustomerValues.isNewOrder) {
        params["OrderStatusId"] = "2,3,4,5,6,7,8,9,10,11,12,13"
    } else {
        params["OrderStatusId"] =
            "1,2,3,4,5,6,7,8,9"
    }

    params["MobileOrderGetAllStatus"] = true
    params["OrderDateTimeStart"] = startDate
    params["FetchReturnStatus"] = true
    params["OrderDateTimeEnd"] = endDate
    // When fetchingArchive is false, the Archive key is left out entirely rather than set to
    // another value.
    if (fetchingArchive) {
        params["Archive"] = "1"
    }

    // Only whether pc is null matters here; its value is not otherwise used.
    val pc = platformControl(params)
    if (pc != null) {
        // Use the platform endpoint first; fall back to the regular endpoint when it gives no response.
        val platformResponse = service.getOrdersPlatform(params)
        if (platformResponse != null) {
            return platformResponse
        }
    }
    return service.getOrders(params, orderType)
}
