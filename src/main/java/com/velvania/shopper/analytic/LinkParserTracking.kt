package com.velvania.shopper.analytic

import android.os.Bundle
import com.velvania.anlytics.model.LinkParserAnalyticData

/**
 * Every field goes into a local bundle; a null url or page is stored as a null value.
 */
internal fun linkParserTracking(data: LinkParserAnalyticData) {
    // The bundle is built but not sent anywhere
    val bundle = Bundle()
    bundle.putString("url", data.url)
    bundle.putString("geldigi_menu", data.previousPage)
    bundle.putString("acilacak_sayfa", data.targetPage)
}
