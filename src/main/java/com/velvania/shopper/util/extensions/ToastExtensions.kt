/*
 * Shows short toasts from a context, or from a fragment through its context. A fragment with no
 * context (not attached) drops the toast silently.
 */
package com.velvania.shopper.util.extensions

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Fragment.toast(message: String) {
    context?.toast(message)
}

fun Fragment.toast(@StringRes messageId: Int) {
    context?.let { it.toast(it.getString(messageId)) }
}
