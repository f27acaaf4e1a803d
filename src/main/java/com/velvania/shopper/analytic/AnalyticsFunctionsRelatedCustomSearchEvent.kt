/*
 * Passes the search parameter map straight to AnalyticsManager.trackRelatedCustomSearchEvent as
 * one suspending call.
 */
package com.velvania.shopper.analytic

import com.velvania.anlytics.AnalyticsManager
import java.util.HashMap

suspend fun relatedCustomSearchEvent(parameters: HashMap<String, String>) {
    AnalyticsManager.trackRelatedCustomSearchEvent(parameters)
}
