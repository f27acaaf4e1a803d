package com.velvania.model

/**
 * One entry of settings.localNotification: the texts of the local notification of that type.
 */
data class LocalNotification(
    val type: String? = null,
    val title: String? = null,
    val body: String? = null
)
