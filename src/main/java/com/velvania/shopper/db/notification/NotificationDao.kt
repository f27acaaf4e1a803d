/*
 * Stores push notifications. The unread list and the full list are one-time blocking reads.
 * getNotificationById returns LiveData that runs its query again when the notifications table
 * changes, and it holds null for an id with no row.
 */
package com.velvania.shopper.db.notification

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface NotificationDao {

    @Insert
    fun insertNotification(notification: NotificationModel): Long

    /**
     * isRead is stored as 0 or 1.
     */
    @Query("SELECT * FROM notifications WHERE isRead = 0")
    fun getUnreadNotificationsData(): List<NotificationModel>?

    /** Every stored notification, newest first (the notification centre's list). */
    @Query("SELECT * FROM notifications ORDER BY date DESC")
    fun getAllNotifications(): List<NotificationModel>

    @Query("SELECT * FROM notifications WHERE id = :id")
    fun getNotificationById(id: Int): LiveData<NotificationModel>

    /**
     * Matches the row by id.
     */
    @Update
    fun update(notification: NotificationModel)
}
