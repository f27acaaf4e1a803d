/*
 * Shared small actions; here, recording a favourite in the local database.
 */
package com.velvania.shopper.util

import com.velvania.model.ProductItem
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.db.AppDataBase
import com.velvania.shopper.db.favorite.FavoriteModel
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object Helper {

    /**
     * Keeps the product in the device's favourites table (off the main thread) so lists show it as favourite before
     * the server's list comes. With replaceExisting, a row the product already has is replaced instead of added to.
     */
    fun saveFavoriteToLocalDb(product: ProductItem, replaceExisting: Boolean = false) {
        // The timestamp is taken when the call is made, not when the insert runs.
        val favorite = FavoriteModel(productId = product.id, variant_id = product.variant_id, favorite_time = Date())
        // The launch is not tied to any screen's lifecycle, so the write goes on after the caller
        // is gone; the caller gets no result and no error.
        GlobalScope.launch(Dispatchers.IO) {
            val dao = AppDataBase.getInstance(VelvaniaApplication.getContext()).favoriteDaoAccess()
            if (replaceExisting) dao.deleteAndInsertSingleObject(favorite) else dao.insertFavorite(favorite)
        }
    }
}
