/*
 * Counts app opens, searches and product detail opens in stored preferences through Share, one
 * counter per ReviewType. Each call to setupAppReview either adds one to the counter or, once the
 * counter equals the type's value, starts the review flow and removes the counter so counting
 * starts over from 0. For APP_OPENED_X_TIMES (value 9), calls one to nine store 1 through 9, and
 * the tenth call reads 9 and shows the review.
 */
package com.velvania.shopper

import android.app.Activity
import com.velvania.shopper.util.ReviewHelper
import com.velvania.shopper.util.Share

class InAppReviewPrefs {

    /**
     * value is the stored count that triggers a review, so the review comes on call value + 1, for
     * example call 15 for SEARCHED_X_TIMES.
     */
    enum class ReviewType(val value: Int) {
        APP_OPENED_X_TIMES(9), SEARCHED_X_TIMES(14), OPENED_PRODUCT_DETAIL_X_TIMES(29)
    }

    internal fun setupAppReview(key: ReviewType, activity: Activity) {
        when (key) {
            ReviewType.APP_OPENED_X_TIMES -> {
                if (Share.getInt(PREF_APP_OPENED_X_TIMES, 0) == ReviewType.APP_OPENED_X_TIMES.value) {
                    ReviewHelper.initialize(activity)
                    // Removing the key makes the next read return the default 0, which starts a
                    // new cycle.
                    Share.remove(PREF_APP_OPENED_X_TIMES)
                } else {
                    Share.put(PREF_APP_OPENED_X_TIMES, Share.getInt(PREF_APP_OPENED_X_TIMES, 0) + 1)
                }
            }

            ReviewType.SEARCHED_X_TIMES -> {
                if (Share.getInt(PREF_SEARCHED_X_TIMES, 0) == ReviewType.SEARCHED_X_TIMES.value) {
                    ReviewHelper.initialize(activity)
                    Share.remove(PREF_SEARCHED_X_TIMES)
                } else {
                    Share.put(PREF_SEARCHED_X_TIMES, Share.getInt(PREF_SEARCHED_X_TIMES, 0) + 1)
                }
            }

            ReviewType.OPENED_PRODUCT_DETAIL_X_TIMES -> {
                if (Share.getInt(PREF_OPENED_PRODUCT_DETAIL_X_TIMES, 0) == ReviewType.OPENED_PRODUCT_DETAIL_X_TIMES.value) {
                    ReviewHelper.initialize(activity)
                    Share.remove(PREF_OPENED_PRODUCT_DETAIL_X_TIMES)
                } else {
                    Share.put(PREF_OPENED_PRODUCT_DETAIL_X_TIMES, Share.getInt(PREF_OPENED_PRODUCT_DETAIL_X_TIMES, 0) + 1)
                }
            }
        }
    }

    // Preferences constants.
    companion object {
        const val PREF_APP_OPENED_X_TIMES = "pref_app_opened_x_times"
        const val PREF_SEARCHED_X_TIMES = "pref_searched_x_times"
        /**
         * Stored counts are found only under this exact string, so renaming it leaves earlier
         * counts unread.
         */
        const val PREF_OPENED_PRODUCT_DETAIL_X_TIMES = "pref_opened_product_detail_10_times"
    }
}
