/*
 * Lets the basket's add-to-basket action be passed as a two-argument function, forwarding the item
 * and integer to BasketFragment.addToBasket.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.ProductItem

private class AddToBasketCallback(private val receiver: BasketFragment) : (ProductItem, Int) -> Unit {

    override fun invoke(p1: ProductItem, p2: Int) {
        receiver.addToBasket(p1, p2)
    }
}
