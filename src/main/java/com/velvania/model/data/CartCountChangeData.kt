package com.velvania.model.data

/**
 * Carried by the cart-count-changed event: the new cart count and whether it changed because a
 * product was just added (which may offer the go-to-cart dialog).
 */
data class CartCountChangeData(
    val cartCount: Double,
    val isAddCartProduct: Boolean
)
