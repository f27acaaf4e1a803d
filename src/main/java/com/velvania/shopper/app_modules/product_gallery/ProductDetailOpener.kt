/*
 * Two equal ways to get a (ProductItem) -> Unit that forwards a product to the fragment's
 * openProductDetail: a lambda factory and a Function1 class.
 */
package com.velvania.shopper.app_modules.product_gallery

import com.velvania.model.ProductItem

fun productDetailOpener(fragment: ProductGalleryFragment): (ProductItem) -> Unit {
    return{ product: ProductItem ->
        fragment.openProductDetail(product)
    }
}

internal class ProductDetailOpener(private val receiver: ProductGalleryFragment) : Function1<ProductItem, Unit> {
    override fun invoke(product: ProductItem) {
        receiver.openProductDetail(product)
    }
}
