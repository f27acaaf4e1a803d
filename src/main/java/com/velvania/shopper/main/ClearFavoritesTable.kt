/*
 * Deletes all favorites rows through the AppDataBase singleton, using the activity as its context.
 */
package com.velvania.shopper.main

import com.velvania.shopper.db.AppDataBase

/**
 * Empties the favorites table through the shared database instance.
 */
internal fun clearFavoritesTable(activity: MainActivity) {
    AppDataBase.getInstance(activity).favoriteDaoAccess().deleteTable()
}
