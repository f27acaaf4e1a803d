/*
 * Only the exact texts "TL" and "tl" are mapped; mixed case such as "Tl" passes through unchanged.
 */
package com.velvania.model.extensions

/**
 * The ISO code of an app currency for outside services: "TL"/"tl" becomes "TRY", any other code
 * is kept, a missing one becomes "".
 */
fun currencyFixTL(currency: String?): String {
    return if (currency == "TL" || currency == "tl") "TRY" else currency ?: ""
}
