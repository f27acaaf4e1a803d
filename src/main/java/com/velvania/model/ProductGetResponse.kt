/*
 * list keeps its empty default when the answer has no list key; params stays null when absent.
 */
package com.velvania.model

import com.velvania.model.response.BaseResponse

/**
 * The product answer of the product detail page; for a showcase query, params tells whether the variants' lowest
 * price is shown.
 */
class ProductGetResponse : BaseResponse() {
    val list: List<ProductItem> = ArrayList()
    val params: Params? = null

    class Params(val variantLowestPriceActive: Boolean? = null)
}
