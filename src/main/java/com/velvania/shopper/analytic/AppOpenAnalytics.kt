/*
 * Logs an app_open event to Firebase with an empty bundle, so it carries no parameters.
 */
package com.velvania.shopper.analytic

import android.os.Bundle
import com.velvania.shopper.VelvaniaApplication

/**
 * Logs app_open to Firebase.
 */
fun appOpenAnalytics() {
    val bundle = Bundle()
    VelvaniaApplication.getFirebaseAnalytics().logEvent("app_open", bundle)
}
