/*
 * Reports that initialization finished by calling AnalyticsManager.trackInitCompleted from a
 * coroutine.
 */
package com.velvania.shopper.analytic

import com.velvania.anlytics.AnalyticsManager

suspend fun initCompletedAnalytics() {
    AnalyticsManager.trackInitCompleted()
}
