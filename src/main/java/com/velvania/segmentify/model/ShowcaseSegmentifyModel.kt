/*
 * Pairs a showcase title with the products shown under it.
 */
package com.velvania.segmentify.model

import com.velvania.model.ProductItem

data class ShowcaseSegmentifyModel(
    val title: String,
    val items: ArrayList<ProductItem>
)
