/*
 * data is the full ProductItem, null when the answer carries no product.
 */
package com.velvania.model.response

import com.velvania.model.ProductItem

/**
 * The add-to / remove-from favourites answer: the product it concerns.
 */
class FavoriteAddOrDeleteResponseItem : BaseResponse() {
    val data: ProductItem? = null
}
