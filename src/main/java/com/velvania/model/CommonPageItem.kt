package com.velvania.model

import com.velvania.model.data.ProductDetailShowcaseModel

/**
 * One row of a configurable page (the basket page's list): its type picks the row's view, header
 * is shown when is_header_visible, options are the showcases the row lists.
 */
data class CommonPageItem(
    val header: Translation<String>? = null,
    val type: String? = null,
    val sort_order: Int = 0,
    val is_header_visible: Boolean = false,
    val ratio: Double = 1.0,
    var options: ArrayList<ProductDetailShowcaseModel> = ArrayList(),
    val footer: Translation<String>? = null,
    val description: Translation<String>? = null
)
