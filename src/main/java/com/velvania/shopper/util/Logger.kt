/*
 * Wraps android.util.Log with one fixed tag; a null message is logged as the text "null".
 */
package com.velvania.shopper.util

import android.util.Log

/**
 * The app's log: one tag for every message; `c` is for failures a customer ran into (shown at
 * error level so they stand out from `e`, which is for exceptions).
 */
object Logger {

    private const val TAG = "Velvania"

    fun d(message: String?) {
        Log.d(TAG, message ?: "null")
    }

    fun i(message: String?) {
        Log.i(TAG, message ?: "null")
    }

    fun w(message: String?) {
        Log.w(TAG, message ?: "null")
    }

    fun e(message: String?) {
        Log.e(TAG, message ?: "null")
    }

    fun c(message: String?) {
        // The prefix lets customer failures be filtered apart from other errors under the same
        // tag.
        Log.e(TAG, "[customer] " + (message ?: "null"))
    }
}
