package com.velvania.shopper.app_modules.product_detail

import com.velvania.model.response.ProductAttributesResponse
import retrofit2.Response

/**
 * Performs a single request for product attributes (no retry). Builds params, calls productAttributes, returns response.
 */
internal suspend fun requestProductAttributes(
    platformService: com.velvania.shopper.refactoring.PlatformService,
    productId: String,
): Response<ProductAttributesResponse> {
    val defaultParams: HashMap<String, Any> = com.velvania.shopper.Config.getDefaultParams()
    // Sets with_image to true on the map returned by getDefaultParams, overriding any existing
    // value, before the request is sent.
    defaultParams["with_image"] = true
    return platformService.productAttributes(productId, defaultParams)
}
