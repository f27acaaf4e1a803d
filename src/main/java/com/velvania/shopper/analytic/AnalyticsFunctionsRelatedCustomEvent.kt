/*
 * Hands only a page name, not a map, to AnalyticsManager.trackRelatedCustomEvent.
 */
package com.velvania.shopper.analytic

import com.velvania.anlytics.AnalyticsManager

suspend fun relatedCustomEvent(pageName: String) {
    AnalyticsManager.trackRelatedCustomEvent(pageName)
}
