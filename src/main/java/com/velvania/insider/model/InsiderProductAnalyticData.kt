package com.velvania.insider.model

/**
 * A product as Insider's events take it; taxonomy is the product's category.
 */
data class InsiderProductAnalyticData(
    val productID: String,
    val name: String,
    val taxonomy: String,
    val imageURL: String,
    val price: Double,
    val currency: String,
    val quantity: Double,
)
