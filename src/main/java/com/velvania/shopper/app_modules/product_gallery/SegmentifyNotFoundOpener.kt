/*
 * Function object that opens the detail page for the given product on the fragment.
 */
package com.velvania.shopper.app_modules.product_gallery

import com.velvania.model.ProductItem

class SegmentifyNotFoundOpener (private val fragment: ProductGalleryFragment) : (ProductItem) -> Unit {

    override fun invoke(p1: ProductItem) {
        fragment.openProductDetail(p1)
    }
}
