/*
 * Builds a one-item add-to-cart payload from a product and the current customer, then sends it
 * through the fragment's serviceRefactor. The item object is wrapped in a JSONArray under "data"
 * next to the "new" and "FetchLocation" flags. platformControl(params) picks the route: a null
 * result sends to addToCart directly, and any other result tries addToCartPlatform first.
 */
package com.velvania.shopper.app_modules.product_gallery

import com.velvania.model.ProductItem
import com.velvania.model.response.AddToCardResponseItem
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.platformControl

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response

suspend fun addToCartRequest(
    product: ProductItem,
    fragment: ProductGalleryFragment
): Response<AddToCardResponseItem> {
    val params = Config.getDefaultParams()

    val addtoCartItem = JSONObject()
    try {
        addtoCartItem.put("customer_id", CustomerValues.customerId)
        addtoCartItem.put("product_id", product.id)
        // A null productCount falls back to min_order_count, so an untouched product is added at
        // its minimum order quantity.
        addtoCartItem.put("count", product.productCount ?: product.min_order_count)
        addtoCartItem.put("cart_index", -1)
        addtoCartItem.put("variant_id", "")
    } catch (e: JSONException) {
        e.printStackTrace()
    }

    val jsonArray = JSONArray()
    jsonArray.put(addtoCartItem)

    params["data"] = jsonArray
    params["new"] = true
    params["FetchLocation"] = true
    Logger.d("AddtoCartService sending json Data : ${params["data"]}")
    // Platform stores try the platform endpoint first and fall back to the regular one
    return if (platformControl(params) == null) {
        fragment.serviceRefactor
            .addToCart(params)
    } else {
        fragment.serviceRefactor
            .addToCartPlatform(params)
            ?: fragment.serviceRefactor
                .addToCart(params)
    }
}
