/*
 * Reuses AddFavoriteAnalyticData as the payload for AnalyticsManager.trackRemoveFavorite.
 */
package com.velvania.shopper.analytic

import com.velvania.anlytics.AnalyticsManager
import com.velvania.anlytics.model.AddFavoriteAnalyticData

suspend fun removeFavorite(data: AddFavoriteAnalyticData) {
    AnalyticsManager.trackRemoveFavorite(data)
}
