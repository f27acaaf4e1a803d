/*
 * Lets BasketFragment be passed as a one-argument function whose call opens the given product
 * through openProductDetail.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.ProductItem

private class AddToBasketProductDetailCallback(private val receiver: BasketFragment) : (ProductItem) -> Unit {

    override fun invoke(p1: ProductItem) {
        receiver.openProductDetail(p1)
    }
}
