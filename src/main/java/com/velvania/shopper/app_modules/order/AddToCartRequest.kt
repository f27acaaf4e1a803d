/*
 * Builds the add-to-cart request for one order item and sends it, serving as the suspend call that
 * a retrying wrapper can invoke repeatedly. Each invocation rebuilds the JSON payload from the
 * current customer id and the item's fields, nests it as a one-element data array in the default
 * parameters, and then picks the endpoint.
 */
package com.velvania.shopper.app_modules.order

import com.velvania.model.OrderDetailItem
import com.velvania.model.response.AddToCardResponseItem
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.util.platformControl
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Response

internal class AddToCartRequest(
    private val impl: OrderRepositoryImpl,
    private val item: OrderDetailItem
) : suspend () -> Response<AddToCardResponseItem> {

    override suspend fun invoke(): Response<AddToCardResponseItem> {
        val service = impl.service
        val productObject = JSONObject().apply {
            put("customer_id", CustomerValues.customerId)
            put("product_id", item.ProductId)
            put("variant_id", item.SubProductId)
            put("count", item.Quantity)
            put("cart_index", "-1")
            put("personalization", item.Personalization)
        }
        val dataArray = JSONArray().apply { put(productObject) }

        val params = Config.defaultParams.apply {
            put("data", dataArray)
            put("new", true)
            put("FetchLocation", true)
        }

        // When platformControl returns non-null, the platform endpoint is tried first; if it
        // returns null, the request falls back to the standard addToCart call.
        platformControl(params)?.let {
            service.addToCartPlatform(params)?.let { return it }
        }

        return service.addToCart(params)
    }
}
