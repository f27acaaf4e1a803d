package com.velvania.anlytics.model

/**
 * Used both for adding to and for removing from the cart. productPrice is the unit price and
 * quantity may be fractional.
 */
data class AddToCartAnalyticData(
    val productId: String,
    val productName: String,
    val productPrice: Double,
    val currency: String,
    val category: String,
    val brand: String,
    val inWhere: String,
    val quantity: Double,
)
