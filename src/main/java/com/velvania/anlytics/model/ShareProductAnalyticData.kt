/*
 * Product share event data: the product's id, its name and the shared URL.
 */
package com.velvania.anlytics.model

data class ShareProductAnalyticData(
    val id: String,
    val name: String,
    val url: String,
)
