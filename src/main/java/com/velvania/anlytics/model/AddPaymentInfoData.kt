/*
 * Currency and payment type for AnalyticsManager.trackAddPaymentInfo and its delegate hook.
 */
package com.velvania.anlytics.model

data class AddPaymentInfoData(
    val currency: String,
    val paymentType: String,
)
