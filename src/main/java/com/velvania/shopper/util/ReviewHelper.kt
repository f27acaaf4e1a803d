/*
 * Requests a review flow asynchronously and launches it from the completion listener, so the card
 * appears some time after the call returns; any failure only ends in a log line.
 */
package com.velvania.shopper.util

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory

/** Asks Google Play for its in-app review card and shows it over [Activity] when Play grants one. */
object ReviewHelper {

    fun initialize(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful && !activity.isFinishing) {
                manager.launchReviewFlow(activity, request.result)
            } else {
                Logger.e("ReviewHelper: " + (request.exception?.message ?: "review flow not granted"))
            }
        }
    }
}
