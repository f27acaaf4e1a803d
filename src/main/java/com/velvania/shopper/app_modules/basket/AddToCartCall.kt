/*
 * Builds a one-item add-to-cart request and sends it to one of two service endpoints. The item
 * fields go into a JSONObject, which is wrapped in a one-element JSONArray under "data". That
 * array sits alongside the default params and the "new" and "FetchLocation" flags. The raw
 * Retrofit response is returned to the caller.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.AddToCardResponseItem
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.util.platformControl
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

suspend fun BasketRepositoryImpl.addToCartCall(
    productId: String,
    cartIndex: Int,
    variantId: Int,
    count: Double,
    giftPacageActive: Boolean,
    giftNotes: String,
    orderNotes: String
): Response<AddToCardResponseItem> {
    val formParams = Config.getDefaultParams()
    val dataArray = JSONArray()
    val itemObject = JSONObject()
    // A JSONException is only printed; the object keeps whatever fields were added before the
    // failure, and the request is still sent.
    try {
        itemObject.put("customer_id", CustomerValues.getCustomerId())
        itemObject.put("product_id", productId)
        itemObject.put("cart_index", cartIndex)
        itemObject.put("variant_id", variantId)
        itemObject.put("count", count)
        itemObject.put("is_gift_package_active", giftPacageActive)
        itemObject.put("gift_notes", giftNotes)
        itemObject.put("order_notes", orderNotes)
    } catch (e: JSONException) {
        e.printStackTrace()
    }

    dataArray.put(itemObject)
    formParams["data"] = dataArray
    formParams["new"] = true
    formParams["FetchLocation"] = true

    // Try the platform endpoint first and fall back to the regular service
    platformControl(formParams)?.let {
        // The fallback below runs only when platformControl returns null; an unsuccessful platform
        // response is returned as is.
        apiProvider.service.addToCartPlatform(formParams).let { result ->
            return result
        }
    }


    return apiProvider.service.addToCart(formParams)
}
