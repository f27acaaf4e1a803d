/*
 * Code holding a Notification can check for OffersNotification to read the old price; every field
 * may be null.
 */
package com.velvania.shopper.main

/**
 * An unread notification as the main screen tells of it (its title and text).
 */
open class Notification(
    val title: String?,
    val body: String?
)

/**
 * A price offer notification: it also carries the product's price before the offer.
 */
class OffersNotification(
    title: String?,
    body: String?,
    val notificationData: NotificationData?
) : Notification(title, body) {

    class NotificationData(val oldPrice: String?)
}
