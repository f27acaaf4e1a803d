package com.velvania.model.data

import java.io.Serializable

/**
 * One feature (filter) of a product shown among its features: its name, displayActive and
 * priceActive are 1/0 flags (0 hides the feature; displayActive decides when present).
 */
data class ProductDetailFilterItem(
    val name: String = "",
    val displayActive: Int? = null,
    val priceActive: Int? = null
) : Serializable
