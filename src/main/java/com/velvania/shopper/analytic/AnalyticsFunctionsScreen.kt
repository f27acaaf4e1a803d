package com.velvania.shopper.analytic

import android.os.Bundle

suspend fun screen(screenName: String) {
    // The bundle is built but not sent to any analytics service.
    val bundle = Bundle()
    bundle.putString("ekran_adi", screenName)
}
