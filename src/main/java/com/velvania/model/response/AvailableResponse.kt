/*
 * data is null when the answer has no data key.
 */
package com.velvania.model.response

/**
 * The which-store-has-it answer: stock per store for a product and its variants.
 */
class AvailableResponse : BaseResponse() {
    val data: List<StoreAvailableData>? = null
}
