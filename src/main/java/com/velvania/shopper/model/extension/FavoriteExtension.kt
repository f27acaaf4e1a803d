package com.velvania.shopper.model.extension

import com.velvania.model.ProductItem
import com.velvania.shopper.db.favorite.FavoriteModel
import java.util.Date

/**
 * The local favourites row for a product the shop lists as a favourite: its id, its variant and the
 * time it was made a favourite (now, when the answer carries none).
 */
fun ProductItem.toFavoriteModel(): FavoriteModel = FavoriteModel(
    productId = id,
    variant_id = variant_id,
    favorite_time = Date(favorite_time ?: System.currentTimeMillis())
)
