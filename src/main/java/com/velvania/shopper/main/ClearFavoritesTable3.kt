package com.velvania.shopper.main

import com.velvania.shopper.db.AppDataBase

/**
 * Does the same thing as clearFavoritesTable17 and empties the favorites table.
 */
internal fun clearFavoritesTable3(activity: MainActivity) {
    AppDataBase.getInstance(activity).favoriteDaoAccess().deleteTable()
}
