/*
 * Passes a product click straight to AnalyticsManager, with no Firebase or Facebook logging.
 */
package com.velvania.shopper.analytic

import com.velvania.anlytics.AnalyticsManager
import com.velvania.anlytics.model.ProductClickAnalyticData

internal fun productClickTracking(data: ProductClickAnalyticData) {
    AnalyticsManager.trackProductClick(data)
}
