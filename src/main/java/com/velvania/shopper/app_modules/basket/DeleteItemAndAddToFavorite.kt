/*
 * Adds the product id to favorites through the given repository, with empty strings for the other
 * two FavoriteData fields.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.data.FavoriteData
import com.velvania.shopper.app_modules.favorite.AddFavoriteRepository

suspend fun BasketFragment.deleteItemAndAddToFavorite(addToFavoriteRepository: AddFavoriteRepository, productId: String) {
    addToFavoriteRepository.addFavoriteService(FavoriteData(productId, "", ""))
}
