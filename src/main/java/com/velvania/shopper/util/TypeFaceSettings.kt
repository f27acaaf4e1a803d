/*
 * Holds one process-wide mutable string, empty until something assigns it.
 */
package com.velvania.shopper.util

/** The shop's font settings from the init answer (the category tree's). */
object TypeFaceSettings {
    var categoryTree: String = ""
}
