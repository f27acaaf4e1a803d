/*
 * Reads the platform's short animation duration once, when the object is first used.
 */
package com.velvania.shopper.util

import android.content.res.Resources

object MyAnimationHelper {
    /** The platform's short animation time (ms). */
    val mShortAnimationDuration: Int = Resources.getSystem().getInteger(android.R.integer.config_shortAnimTime)
}
