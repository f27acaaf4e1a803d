/*
 * Visibility and tint shorthands, plus a click listener that ignores repeated taps.
 */
package com.velvania.shopper.util.extensions

import android.content.res.ColorStateList
import android.os.SystemClock
import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.setBackgroundTint(color: Int) {
    backgroundTintList = ColorStateList.valueOf(color)
}

/** A click listener that drops the clicks following an accepted one within a second (double taps). */
fun View.onSingleClickListener(action: (View) -> Unit) {
    // lastClick is captured per call, so each listener keeps its own timer. elapsedRealtime does
    // not jump when the wall clock changes. For example, taps at 0, 400 and 1100 ms run the action
    // at 0 and 1100.
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= 1000L) {
            lastClick = now
            action(it)
        }
    }
}
