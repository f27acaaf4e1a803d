/*
 * The callback for adding a favourite. Both outcomes carry a FavoriteData; a failure gets only a
 * message and no product.
 */
package com.velvania.shopper.app_modules.favorite

import com.velvania.model.ProductItem
import com.velvania.model.data.FavoriteData

/**
 * Told how adding a product to the favourites ended (AddFavoriteRepository): on success with the
 * shop's message and the product it answered.
 */
interface AddFavoriteCallback {
    fun addFavoriteSuccess(data: FavoriteData, message: String, item: ProductItem)
    fun addFavoriteFailed(data: FavoriteData, message: String)
}
