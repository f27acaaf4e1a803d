/*
 * Shared string constants; the preference keys are nested under PrefKey.
 */
package com.velvania.shopper.util

/**
 * Names the app stores and sends: the keys of the campaign (utm) values kept from the link that
 * opened the app, and the source the app's own checkout visits report.
 */
object Constants {
    /** utm_source of a checkout visit started inside the app. */
    const val SHOPPER_MOBILE = "shopper_mobile"

    /** The Share keys the start screen writes the link's utm values under. */
    object PrefKey {
        /**
         * Renaming these keys would leave values saved under the old names unread.
         */
        const val KEY_UTM_SOURCE_SENDHEAP = "utm_sourceSendheap"
        const val KEY_UTM_MEDIUM_SENDHEAP = "utm_mediumSendheap"
        const val KEY_UTM_CAMPAIGN_SENDHEAP = "utm_campaignSendheap"
    }
}
