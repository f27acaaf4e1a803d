/*
 * list starts empty and extra may be null, so taking the first element of either needs an
 * emptiness or null check.
 */
package com.velvania.model.response

import com.velvania.model.ProductItem
import com.velvania.model.data.ProductDetailFilterItem

/**
 * A product detail answer: the product (first of list) and its features (first of extra).
 */
class ProductDetailResponseItem : BaseResponse() {
    val list: List<ProductItem> = ArrayList()
    val extra: List<ArrayList<ProductDetailFilterItem>>? = null
}
