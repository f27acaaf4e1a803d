/*
 * Logout event data: the action name passed to AnalyticsManager.trackLogout.
 */
package com.velvania.anlytics.model

data class LogoutAnalyticData(
    val actionName: String,
)
