/*
 * list keeps its empty default when the answer has no list key.
 */
package com.velvania.model.response

import com.velvania.model.ProductItem

/**
 * The customer's favourite products answer.
 */
class FavoritesResponseItem : BaseResponse() {
    val list: List<ProductItem> = ArrayList()
}
