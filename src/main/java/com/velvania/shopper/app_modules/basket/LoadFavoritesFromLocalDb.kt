/*
 * Asks the favorites presenter for the favorite list, passing true.
 */
package com.velvania.shopper.app_modules.basket

suspend fun BasketFragment.loadFavoritesFromLocalDb() {
    val mFavoritesPresenter = favoritesPresenter
    mFavoritesPresenter.getFavoriteListService(true)
}
