package com.velvania.shopper.app_modules.basket

/**
 * Moves the main screen's bottom tabs for a screen inside it.
 */
fun interface TabLayoutDelegate {
    fun changeTabToHome()
}
