/*
 * Pairs each local notification type string with the activity that opens for it.
 */
package com.velvania.shopper.receiver

import android.app.Activity
import com.velvania.shopper.app_modules.store_branches.OurStoresActivity

/**
 * The local notifications the shop can switch on (settings.localNotification, by type) and the
 * screen each one opens when tapped.
 */
enum class LocalNotification(val type: String, val screen: Class<out Activity>) {
    STORE("store", OurStoresActivity::class.java);

    /**
     * fromString compares exactly, so "store" gives OurStoresActivity but "Store" gives null.
     */
    companion object {
        /** The screen of a notification type; null for a type the app doesn't know. */
        fun fromString(type: String): Class<out Activity>? = entries.firstOrNull { it.type == type }?.screen
    }
}
