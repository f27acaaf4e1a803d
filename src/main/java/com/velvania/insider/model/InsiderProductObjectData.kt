package com.velvania.insider.model

/**
 * A product with the extra attributes Insider's product object carries. The set* fields hold the
 * values given to the product's setter of the same name.
 */
data class InsiderProductObjectData(
    val id: String,
    val name: String,
    val imageUrl: String,
    val price: Double,
    val currency: String,
    val color: String,
    val voucherName: String,
    val setVoucherDiscount: Double,
    val setPromotionName: String,
    val setPromotionDiscount: Double,
    val setSize: String,
    val setSalePrice: Double,
    val setShippingCost: Double,
    val setQuantity: Int,
    val setStock: Int,
    val setInStock: Boolean,
)
