/*
 * Reports an order start with its integer total price through the delegate, if one is set.
 */
package com.velvania.shopper.analytic.insider

private class OrderStartAction(private val totalPrice: Int) {
    fun invoke() {
        InsiderAnalyticFunctions.delegate?.orderStart(totalPrice = totalPrice)
    }
}
