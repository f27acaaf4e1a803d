package com.velvania.model

/**
 * One entry of settings.localNotification: the texts of the local notification of that type, and
 * when it repeats (enabled, from hourOfDay "H:mm", every perOfDay days).
 */
data class LocalNotification(
    val type: String? = null,
    val title: String? = null,
    val body: String? = null,
    val enabled: Boolean = false,
    val hourOfDay: String = "",
    val perOfDay: Int = 0
)
