/*
 * The callback for removing a favourite. It mirrors AddFavoriteCallback: a failure gets only the
 * FavoriteData and a message, with no product.
 */
package com.velvania.shopper.app_modules.favorite

import com.velvania.model.ProductItem
import com.velvania.model.data.FavoriteData

/**
 * Told how removing a product from the favourites ended (RemoveFavoriteRepository): on success with
 * the shop's message and the product it answered.
 */
interface RemoveFavoriteCallback {
    fun removeFavoriteSuccess(data: FavoriteData, message: String, item: ProductItem)
    fun removeFavoriteFailed(data: FavoriteData, message: String)
}
