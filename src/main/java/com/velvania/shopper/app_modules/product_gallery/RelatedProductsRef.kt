/*
 * Two-string callback that passes both values to the fragment's showRelatedProducts.
 */
package com.velvania.shopper.app_modules.product_gallery

class RelatedProductsRef (private val fragment: ProductGalleryFragment) : (String?, String?) -> Unit {


    override fun invoke(p1: String?, p2: String?) {
        fragment.showRelatedProducts(p1, p2)
    }

}
