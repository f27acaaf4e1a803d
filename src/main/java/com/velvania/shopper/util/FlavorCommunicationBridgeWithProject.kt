/*
 * Forwards external-notification openings from shared code to one registered delegate; when none
 * is set, the call does nothing.
 */
package com.velvania.shopper.util

import android.os.Bundle

/**
 * Lets a flavor's Application (e.g. MarkaMamaApplication) take over what the shared code hands to it: a
 * notification opened from an external notification service (a payload with only a "message" entry).
 */
object FlavorCommunicationBridgeWithProject {

    interface Delegate {
        /**
         * The empty default body lets a delegate implement only the calls it needs.
         */
        fun handleAppOpeningForExternalNotificationService(extras: Bundle) {}
    }

    /**
     * Only one delegate is kept; setDelegate replaces any earlier one.
     */
    private var delegate: Delegate? = null

    fun setDelegate(delegate: Delegate) {
        this.delegate = delegate
    }

    fun handleAppOpeningForExternalNotificationService(extras: Bundle) {
        delegate?.handleAppOpeningForExternalNotificationService(extras)
    }
}
