/*
 * Hands the banner click parameter map unchanged to AnalyticsManager, with no Firebase or Facebook
 * logging.
 */
package com.velvania.shopper.analytic

import com.velvania.anlytics.AnalyticsManager
import java.util.HashMap

internal fun relatedCustomBannerClickTracking(parameters: HashMap<String, String>) {
    AnalyticsManager.trackRelatedCustomBannerClick(parameters)
}
