/*
 * Builds the coupon request from the default params plus a "data" array that holds one object with
 * the coupon code. Sends it to the platform service when platformControl returns a value, and to
 * the regular service otherwise.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.GetCartResponseItem
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.util.platformControl
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

internal suspend fun BasketRepositoryImpl.couponCodeResponse(couponCode: String): Response<GetCartResponseItem> {
    val params = Config.getDefaultParams()
    val data = JSONObject()

    // The strict comparison with false means a null flag also leaves customer_id out.
    if (InitConstants.platformMethodActive == false) {
        data.put("customer_id", CustomerValues.customerId)
    }
    try {
        data.put("code", couponCode)
    } catch (e: JSONException) {
        e.printStackTrace()
    }

    val array = JSONArray()
    array.put(data)
    params.put("data", array)

    // Falls back to the regular service when the platform call is not used or gives no response
    return params.platformControl()?.let {
        apiProvider.platformService.couponCodePlatform(params)
    } ?: apiProvider.service.couponCode(params)
}
