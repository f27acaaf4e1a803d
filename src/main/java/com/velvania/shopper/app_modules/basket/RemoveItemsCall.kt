/*
 * Sends a remove-item request for one basket entry and returns the raw response. If
 * platformControl finds a platform in the default params, the platform service is tried first;
 * with no platform or a null reply, the item goes to the regular service as a JSON data array.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.AddToCardResponseItem
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.util.platformControl

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import kotlinx.coroutines.flow.FlowCollector

import retrofit2.Response

internal class RemoveItemsCall(
    val collector: FlowCollector<ResResult<AddToCardResponseItem>>,
    val cartIndex: Int,
    val repository: BasketRepositoryImpl,
    val productId: String?,
    val variantId: Int,
) {

    suspend operator fun invoke(): Response<AddToCardResponseItem>? {
        val params = Config.getDefaultParams()
        val platform = params.platformControl()
        if (platform != null) {
            params.put("CartIndex", cartIndex)
            // Fall back to the regular service when the platform call gives no response
            repository.apiProvider.platformService
                .removeItemsPlatform(params)?.let { return it }
        }
        val mObject = JSONObject()
        // A JSONException is only printed, so the request is still sent with whichever fields were
        // already set.
        try {
            mObject.put("customer_id", CustomerValues.customerId)
            mObject.put("product_id", productId)
            mObject.put("variant_id", variantId)
            mObject.put("cart_index", cartIndex)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val mArray = JSONArray()
        mArray.put(mObject)
        // If the platform branch ran, params still carries CartIndex alongside this array and
        // flag.
        params.put("data", mArray)
        params.put("new", true)
        return repository.apiProvider.service.removeItems(params)
    }
}
