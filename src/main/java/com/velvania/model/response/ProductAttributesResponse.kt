/*
 * The JSON data array maps onto productAttributesData, which starts empty; each row's id and name
 * are nullable strings.
 */
package com.velvania.model.response

import com.google.gson.annotations.SerializedName

/**
 * The product attributes answer: the rows of the product's catalog, each an attribute (name) of a product (id).
 */
class ProductAttributesResponse : BaseResponse() {
    @SerializedName("data")
    val productAttributesData: List<ProductAttributesData> = ArrayList()

    class ProductAttributesData {
        val id: String? = null
        val name: String? = null
    }
}
