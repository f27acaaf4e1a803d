package com.velvania.anlytics.model

/**
 * One product line of an analytics event. Every field may be missing; a missing field is left out
 * of the item sent to Firebase.
 */
data class ItemData(
    val id: String? = null,
    val name: String? = null,
    val category: String? = null,
    val quantity: Long? = null,
    val brand: String? = null,
    val currency: String? = null,
    val price: Double? = null,
)
