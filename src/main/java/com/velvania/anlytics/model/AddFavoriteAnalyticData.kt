package com.velvania.anlytics.model

/**
 * Used both for adding and for removing a favorite.
 */
data class AddFavoriteAnalyticData(
    val currency: String,
    val items: ArrayList<ItemData>,
    val price: Double,
)
