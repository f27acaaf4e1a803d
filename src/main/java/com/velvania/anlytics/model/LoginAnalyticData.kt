package com.velvania.anlytics.model

/**
 * Callers give the method and the outcome; the customer fields are filled in from the current
 * customer just before the event is tracked.
 */
data class LoginAnalyticData(
    val method: String,
    val success: Boolean,
    val customerId: String = "",
    val customerName: String = "",
    val customerEmail: String = "",
    val fcmToken: String = "",
)
