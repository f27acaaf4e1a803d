/*
 * Carries what is needed to add a product variant to the cart, by default one unit with an empty
 * JSONObject extra.
 */
package com.velvania.model.data

import com.velvania.model.ProductItem
import org.json.JSONObject

data class AddCartData(

    val productId: String,
    val variantId: String,
    val count: Double = 1.0,
    val cartIndex: Int = -1,
    val addedPlaceForAnalytic: String = "Uygulama içinden",
    val product: ProductItem?,
    val extraJsonName: String = "",
    val extraJsonObject: Any = JSONObject(),
)
