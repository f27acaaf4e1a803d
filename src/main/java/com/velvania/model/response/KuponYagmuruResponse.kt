package com.velvania.model.response

/**
 * settings.kuponYagmuru of the init answer. enabled is a "1"/"0" text flag.
 */
data class KuponYagmuruResponse(
    val enabled: String? = null,
    val couponCodes: ArrayList<String>? = null
)
