/*
 * Combines the favourite-list outcomes with the cart and removal outcomes, so a single screen
 * object can act as the callback for all three.
 */
package com.velvania.shopper.app_modules.favorite

import com.velvania.model.ProductItem
import com.velvania.shopper.app_modules.add_to_cart.AddToCartCallback

/**
 * The screen FavoritesPresenter works for: told what the customer's favourite list holds (or that
 * it is empty or failed to load), and, through the cart and removal calls the presenter makes for
 * it, how those ended.
 */
interface GetFavoritesCallback : AddToCartCallback, RemoveFavoriteCallback {
    fun favoriteListReady(items: List<ProductItem>)
    fun emptyFavoriteList()
    fun favoriteListLoadFailed(message: String)
}
