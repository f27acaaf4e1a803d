package com.velvania.model

/**
 * settings.complaintText of the init answer: the address product complaints are mailed to.
 */
data class ComplaintText(
    val mail: String? = null
)
