package com.velvania.shopper.db.favorite

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A product the customer marked as favourite, kept on the device so lists can show the heart
 * before the server answers.
 */
@Entity(tableName = "favorites")
data class FavoriteModel(
    @PrimaryKey(autoGenerate = true)
    var pId: Int? = null,
    var productId: String? = null,
    var variant_id: String? = null,
    var favorite_time: Date? = null
)
