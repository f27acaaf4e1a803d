package com.velvania.model

/**
 * One entry of the init answer's language_list: the language code and its display name.
 */
data class LanguageItem(
    val id: String = "",
    var name: String = ""
)
