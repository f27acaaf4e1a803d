package com.velvania.model.data

/**
 * One sort option of the product list.
 */
data class SortModel(
    val id: String,
    val name: String,
    var selected: Boolean = false
)
