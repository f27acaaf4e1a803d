/*
 * JvmStatic lets Java call checkDeviceSupportARor3DView without INSTANCE; the check itself is the
 * PackageManager extension, run with the application context.
 */
package com.velvania.shopper.app_modules.ar

import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.util.checkDeviceSupportARor3D

/**
 * The app's AR checks: at start, whether this device can open product models in AR or in the 3D
 * viewer (kept in CustomerValues for the product pages).
 */
object ArFunctions {
    @JvmStatic
    fun checkDeviceSupportARor3DView() {
        VelvaniaApplication.getContext().packageManager.checkDeviceSupportARor3D()
    }
}
