/*
 * Passes the non-null bitmap straight to a callback typed to accept null.
 */
package com.velvania.shopper.analytic

import android.graphics.Bitmap

fun deliverBitmap(onSuccess: (Bitmap?) -> Unit, bitmap: Bitmap) {
    onSuccess(bitmap)
}
