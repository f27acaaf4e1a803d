package com.velvania.shopper.app_modules.basket

/**
 * What a cart request carries besides the product: where it was started from.
 */
class PostCartParams {
    var fromData: InitFrom? = null
}

/** Where a cart request was started from: MANUEL is a customer's own tap. */
enum class InitFrom {
    MANUEL
}
