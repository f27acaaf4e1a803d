package com.velvania.shopper.db.notification

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A push notification as it arrived (date in epoch milliseconds), kept for the notification list
 * and the unread badge.
 */
@Entity(tableName = "notifications")
data class NotificationModel(
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null,
    var date: Long = 0,
    var title: String? = null,
    var body: String? = null,
    var url: String? = null,
    var imageUrl: String? = null,
    var bigImageUrl: String? = null,
    var isRead: Boolean = false
)
