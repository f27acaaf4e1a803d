/*
 * Forwards a removed-from-cart product ID to InsiderAnalyticFunctions.delegate, sending nothing
 * when the delegate is null.
 */
package com.velvania.shopper.analytic.insider

private class ItemRemovedFromCartAction(private val productID: String) {
    fun invoke() {
        InsiderAnalyticFunctions.delegate?.itemRemovedFromCart(productID = productID)
    }
}
