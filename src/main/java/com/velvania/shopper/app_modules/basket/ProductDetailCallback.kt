/*
 * Lets BasketFragment be passed as a function that calls openProductDetail with the given product.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.ProductItem

private class ProductDetailCallback(private val receiver: BasketFragment) : (ProductItem) -> Unit {

    override fun invoke(p1: ProductItem) {
        receiver.openProductDetail(p1)
    }
}
