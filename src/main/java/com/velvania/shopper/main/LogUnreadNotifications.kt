/*
 * Logs the unread notification count and sets the launcher icon badge to it; a null list logs
 * "null" and sets the badge to 0.
 */
package com.velvania.shopper.main

import com.velvania.shopper.db.notification.NotificationModel
import com.velvania.shopper.util.Logger
import me.leolin.shortcutbadger.ShortcutBadger

internal fun logUnreadNotifications(unreadNotifications: List<NotificationModel>?, activity: MainActivity) {
    Logger.i("Okunmamış bildirim sayısı : ${unreadNotifications?.size.toString()}")
    ShortcutBadger.applyCount(activity, unreadNotifications?.size ?: 0)
}
