package com.velvania.model.data

/**
 * The product a favourite is added for or removed from; subProductId is "" for the product
 * itself.
 */
data class FavoriteData(
    val productId: String,
    val subProductId: String,
    val title: String
)
