/*
 * Wraps the clicked ProductItem whole for AnalyticsManager.trackProductClick, not a chosen subset
 * of fields.
 */
package com.velvania.anlytics.model

import com.velvania.model.ProductItem

data class ProductClickAnalyticData(
    val item: ProductItem,
)
