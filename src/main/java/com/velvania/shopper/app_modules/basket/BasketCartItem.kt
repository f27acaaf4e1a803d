package com.velvania.shopper.app_modules.basket

/**
 * The answer of one cart request: status 200 when the cart took the change, another value (the
 * platform's error) otherwise, with its message.
 */
data class BasketCartItem(
    val status: Int,
    val message: String? = null
)
