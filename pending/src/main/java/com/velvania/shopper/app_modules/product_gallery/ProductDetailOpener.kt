package com.velvania.shopper.app_modules.product_gallery

import com.velvania.model.ProductItem

/**
 * Wraps the fragment's openProductDetail as a product callback that keeps hold of the fragment.
 */
fun productDetailOpener(fragment: ProductGalleryFragment): (ProductItem) -> Unit {
    return{ product: ProductItem ->
        fragment.openProductDetail(product)
    }
}
