/*
 * Copies the showcase click's name, type, id and showcase type into a Bundle that exists only
 * within the with block.
 */
package com.velvania.shopper.analytic

import android.os.Bundle
import com.velvania.anlytics.model.ClickShowCaseAnalyticData

fun clickItemShowCaseAnalytics(data: ClickShowCaseAnalyticData) {
    // The bundle is filled but not sent anywhere.
    with(Bundle()) {
        putString("icerik_adi", data.name)
        putString("icerik_tipi", data.type)
        putString("icerik_id", data.id)
        putString("vitrin_tipi", data.showCaseType)
    }
}
