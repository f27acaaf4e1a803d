package com.velvania.anlytics.model

import com.velvania.model.ProductItem

/**
 * A product detail view. categoryPath is the ">"-separated path above category; price is the
 * price the screen shows.
 */
data class ContenViewAnalyticData(
    val name: String,
    val type: String,
    val contentId: String,
    val category: String,
    val categoryPath: String,
    val brand: String,
    val price: Double,
    val item: ProductItem,
)
