/*
 * Invokes the same callback shape as deliverBitmap but always passes null.
 */
package com.velvania.shopper.analytic

import android.graphics.Bitmap

fun deliverNullBitmap(onSuccess: (Bitmap?) -> Unit) {
    onSuccess(null)
}
