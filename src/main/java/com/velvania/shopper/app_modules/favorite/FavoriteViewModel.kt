/*
 * Deletes one favourite from the local Room-backed AppDataBase and does not touch the server.
 */
package com.velvania.shopper.app_modules.favorite

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velvania.shopper.db.AppDataBase

/**
 * The favourites screen's local store: removes a product the customer took out of the favourites
 * from the device's favourites table (called off the main thread).
 */
class FavoriteViewModel(application: Application) : AndroidViewModel(application) {

    fun deleteFavoriteById(productId: String?) {
        // The database instance is looked up from the application context on every call. productId
        // is passed to the DAO as is, even when null.
        AppDataBase.getInstance(getApplication()).favoriteDaoAccess().deleteFavoriteById(productId)
    }
}
