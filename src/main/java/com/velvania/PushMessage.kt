/*
 * Shares one PushMessageDelegate process-wide; delegate stays null until setDelegate runs, and
 * only setDelegate writes it.
 */
package com.velvania

/**
 * Holds the app's PushMessageDelegate; a later registration replaces the earlier one.
 */
object PushMessage {

    var delegate: PushMessageDelegate? = null
        private set

    fun setDelegate(delegate: PushMessageDelegate) {
        this.delegate = delegate
    }
}
