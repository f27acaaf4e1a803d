/*
 * Sends an add-favorite request for one product through AddFavoriteRepository, with the fragment
 * as callback receiver and its injected serviceRefactor, passing the product id, an empty second
 * value and the title.
 */
package com.velvania.shopper.app_modules.product_gallery

import com.velvania.model.ProductItem
import com.velvania.model.data.FavoriteData
import com.velvania.shopper.app_modules.favorite.AddFavoriteRepository

internal class AddToFavoritesBlock(private val fragment: ProductGalleryFragment, private val product: ProductItem) {
    suspend fun execute() {
        val repository = AddFavoriteRepository(fragment, fragment.serviceRefactor)
        val params = FavoriteData(product.id, "", product.title)
        repository.addFavoriteService(params)
    }
}
