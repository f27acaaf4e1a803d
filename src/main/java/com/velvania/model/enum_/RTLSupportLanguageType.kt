/*
 * isLanguageRTL compares a language code case-insensitively: "AR" counts, while null and unknown
 * codes give false.
 */
package com.velvania.model.enum_

/**
 * The app languages written right to left.
 */
enum class RTLSupportLanguageType(val languageCode: String) {
    ar("ar"),
    ku("ku");

    companion object {
        fun isLanguageRTL(language: String?): Boolean =
            values().any { it.languageCode.equals(language, ignoreCase = true) }
    }
}
