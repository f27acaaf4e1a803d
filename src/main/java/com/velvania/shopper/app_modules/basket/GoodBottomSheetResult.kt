package com.velvania.shopper.app_modules.basket

/**
 * What the "good news" bottom sheet shows after an operation: its title and message, and the word
 * on its success button (the screen sets it, e.g. go to home).
 */
data class GoodBottomSheetResult(
    val title: String? = null,
    val message: String? = null,
    var successButtonText: String? = null
)
