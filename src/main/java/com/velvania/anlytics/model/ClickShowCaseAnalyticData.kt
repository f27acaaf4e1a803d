/*
 * Showcase click data; name, id and type may be null, showCaseType may not.
 */
package com.velvania.anlytics.model

data class ClickShowCaseAnalyticData(
    val name: String?,
    val id: String?,
    val type: String?,
    val showCaseType: String,
)
