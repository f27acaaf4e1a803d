/*
 * Product share data for InsiderDelegate.productShared: name, id, category and price.
 */
package com.velvania.insider.model

data class InsiderProductSharedData(
    val productName: String,
    val productId: String,
    val category: String,
    val price: Double,
)
