package com.velvania.shopper.app_modules.basket

/**
 * The product-to-cart requests' answers as a screen receives them.
 */
object ProductService {

    /** Receives the answer of one cart request. */
    interface BasketCartServiceRequest {
        fun onSuccess(response: BasketCartItem?)
    }
}
