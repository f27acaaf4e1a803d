/*
 * Switches how an activity's window reacts to the keyboard and shows the app's retry dialog
 * through CustomDialog. The top-level alertDialog and the Activity receiver form would compile to
 * the same JVM signature, so the JvmName on the second keeps them apart. Both forms show the same
 * dialog.
 */
package com.velvania.shopper.util.extensions

import android.app.Activity
import android.view.WindowManager
import com.velvania.shopper.R
import com.velvania.shopper.custom_views.CustomDialog

/** The keyboard pans the window over the focused field. */
fun Activity.setSoftInputModeAdjustPan() {
    // setSoftInputMode overrides the manifest's soft input mode for this window until it is set
    // again.
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
}

/** The window shrinks to make room for the keyboard. */
fun Activity.setSoftInputModeResizable() {
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}

/**
 * The "could not load, try again" dialog of a screen whose content failed to load; shown only while
 * canShow (the screen still runs). Try again closes it and runs retry; it cannot be dismissed otherwise.
 */
fun alertDialog(activity: Activity, canShow: Boolean, retry: () -> Unit) {
    // With canShow false nothing is built, so no dialog is left to dismiss later.
    if (!canShow) return
    val dialog = CustomDialog(activity)
    dialog.setMyTitle(activity.getString(R.string.error))
    dialog.setContent(activity.getString(R.string.check_connection_try_again))
    dialog.setPositiveButtonText(activity.getString(R.string.try_again))
    // The dialog closes before retry runs. A retry that fails and calls alertDialog again
    // therefore opens a new dialog instead of leaving this one underneath.
    dialog.setPositiveButtonClick {
        dialog.dismiss()
        retry()
    }
    dialog.setCancelable(false)
    dialog.show()
}

/** alertDialog for this activity. */
@JvmName("alertDialogForActivity")
fun Activity.alertDialog(canShow: Boolean, retry: () -> Unit) = alertDialog(this, canShow, retry)
