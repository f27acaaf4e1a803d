/*
 * A single Compose state flag shared across the app; it starts hidden. showDialog and hideDialog
 * set it and isDialogVisible reads it, so any composable that reads it recomposes when it changes.
 * Repeated calls change nothing.
 */
package com.velvania.shopper.component

import androidx.compose.runtime.mutableStateOf

/**
 * The one app-wide visibility of VelvaNiaDialog: screens show it, the dialog's buttons hide it, and
 * a dialog reading isDialogVisible() in composition follows the change.
 */
object DialogStateManager {
    private val dialogVisible = mutableStateOf(false)

    fun showDialog() {
        dialogVisible.value = true
    }

    fun hideDialog() {
        dialogVisible.value = false
    }

    fun isDialogVisible(): Boolean = dialogVisible.value
}
