/*
 * list starts empty, while extra, summary and totalRecordCount are all nullable, so reading the
 * total count takes two null checks.
 */
package com.velvania.model.response

import com.velvania.model.FilterItem
import com.velvania.model.ProductItem

/**
 * A product list answer: the page of products, the filter groups offered (extra) and the total
 * count (summary.totalRecordCount).
 */
class ProductGalleryResponseItem : BaseResponse() {
    val list: List<ProductItem> = ArrayList()
    val extra: List<FilterItem>? = null
    val summary: Summary? = null

    data class Summary(
        val totalRecordCount: Int? = null
    )
}
