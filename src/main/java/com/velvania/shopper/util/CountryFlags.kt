/*
 * Converts a country code into its flag emoji.
 */
package com.velvania.shopper.util

import java.util.Locale

object CountryFlags {
    /** The flag emoji of a two-letter country code ("TR" → 🇹🇷); anything else gives an empty string. */
    fun getCountryFlagByCountryCode(code: String): String {
        val upper = code.uppercase(Locale.ROOT)
        // Uppercasing first means "tr" works as well as "TR"; letters outside A to Z, or any
        // length other than two, give the empty string.
        if (upper.length != 2 || upper.any { it !in 'A'..'Z' }) return ""
        // Each letter becomes a regional indicator symbol. For example, 'T' is 'A'+19, which gives
        // 0x1F1E6+19 = 0x1F1F9. toChars builds the surrogate pair, and two such symbols display as
        // one flag.
        return upper.map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
    }
}
