/*
 * Sends a remove-favorite request for one product through RemoveFavoriteRepository, with the
 * fragment as callback receiver and its serviceRefactor, passing the product id, an empty second
 * value and the title.
 */
package com.velvania.shopper.app_modules.product_gallery

import com.velvania.model.ProductItem
import com.velvania.model.data.FavoriteData
import com.velvania.shopper.app_modules.favorite.RemoveFavoriteRepository

internal class RemoveFromFavoritesBlock(private val fragment: ProductGalleryFragment, private val product: ProductItem) {
    suspend fun execute() {
        val removeFavoriteRepository = RemoveFavoriteRepository(fragment, fragment.serviceRefactor)
        val removeParams = FavoriteData(product.id, "", product.title)
        removeFavoriteRepository.removeFavoriteService(removeParams)
    }
}
