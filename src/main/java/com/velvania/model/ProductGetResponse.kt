package com.velvania.model

import com.velvania.model.response.BaseResponse

/**
 * The product answer of the product detail page.
 */
class ProductGetResponse : BaseResponse() {
    val list: List<ProductItem> = ArrayList()
}
