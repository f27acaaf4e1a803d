package com.velvania.shopper.util.extensions

/** The colour as "#RRGGBB" (its alpha dropped). */
fun Int.toRgbString(): String = String.format("#%06X", 0xFFFFFF and this)
