package com.velvania.anlytics.model

/**
 * targetPage is the link the notification opens; actionName tells what happened to it (delivered,
 * clicked).
 */
data class NotificationAnalyticData(
    val title: String?,
    val body: String?,
    val targetPage: String?,
    val actionName: String,
)
