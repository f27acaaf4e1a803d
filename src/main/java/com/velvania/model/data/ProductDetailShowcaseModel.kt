package com.velvania.model.data

import com.velvania.model.ProductItem

/**
 * A titled list of products shown as one showcase row; ready tells the row its list is loaded.
 */
data class ProductDetailShowcaseModel(
    val title: String = "",
    val list: ArrayList<ProductItem> = ArrayList(),
    val ready: Boolean = false
)
