/*
 * One favourite row: pId stays null until Room assigns it on insert, favorite_time is stored in an
 * INTEGER column, and the @Ignore fields exist only in memory.
 */
package com.velvania.shopper.db.favorite

import androidx.room.Entity
import androidx.room.Ignore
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
) {
    // The product page reads a favourite's alarm state from it; the table does not keep it, so these stay unset.
    @Ignore
    var alarmMe: Int = 0
    @Ignore
    var priceChangeNotificationId: String? = null
    @Ignore
    var priceAlarm: Int = 0
}
