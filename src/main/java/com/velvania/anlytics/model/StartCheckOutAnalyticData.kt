package com.velvania.anlytics.model

/**
 * count is the number of products in the cart.
 */
data class StartCheckOutAnalyticData(
    val price: Double,
    val count: Int,
    val currency: String,
    val items: ArrayList<ItemData>,
)
