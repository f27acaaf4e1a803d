/*
 * The flags come from the init answer, and searchOptionsControl turns them into one search mode.
 */
package com.velvania.model

/**
 * settings.productSearchOptions of the init answer: "1"/"0" text flags telling how a scanned
 * barcode is searched.
 */
data class ProductSearchOptions(
    val barcode: String? = null,
    val general: String? = null
) {
    /**
     * "general" sends the barcode as the plain query, "barcode" keeps it as the barcode filter,
     * "" when neither flag is on.
     */
    fun searchOptionsControl(): String = when {
        // general wins when both flags are "1".
        general == "1" -> "general"
        barcode == "1" -> "barcode"
        else -> ""
    }
}
