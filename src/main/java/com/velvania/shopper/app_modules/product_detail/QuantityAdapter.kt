/*
 * Holds the row-kind constant and a small model of the tapped quantity row. The promotion title
 * sits two nested levels deep, and each level may be null.
 */
package com.velvania.shopper.app_modules.product_detail

/**
 * The row kinds of a bundle's quantity list: the main product's row (TYPE_MAINITEM) and the rows of the products
 * included after it.
 */
object QuantityAdapter {
    const val TYPE_MAINITEM = 0
}

/**
 * The quantity row the customer last tapped: its kind, whether products are included after it, and its product
 * with the promotion those come with.
 */
class QuantityItem(
    val itemType: Int,
    val showIncludeAfter: Boolean,
    val productModel: ProductModel?
) {
    class ProductModel(val productifyInfo: ProductifyInfo?)

    class ProductifyInfo(val promotionTitle: String?)
}
