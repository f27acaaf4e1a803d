/*
 * Lets BasketFragment be passed as a function that forwards the flag, product and integer, in that
 * order, to openVariant.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.ProductItem

private class VariantOpenCallback(private val receiver: BasketFragment) : (Boolean, ProductItem, Int) -> Unit {

    override fun invoke(p1: Boolean, p2: ProductItem, p3: Int) {
        receiver.openVariant(p1, p2, p3)
    }
}
