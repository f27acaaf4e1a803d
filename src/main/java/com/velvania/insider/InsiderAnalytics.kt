/*
 * Defines an analytics contract that extends InsiderDelegate with one setup call.
 */
package com.velvania.insider

import android.app.Application
import com.velvania.insider.model.InsiderUserAnalyticData

interface InsiderAnalytics: InsiderDelegate {
    /**
     * Implementations send deep-link strings back through deepLinkUrl, and the two activity
     * parameters are Class objects rather than instances.
     */
    fun initInsider(
        context: Application,
        appName: String,
        countryGeoCode: String,
        splashActivityClass: Class<*>,
        mainActivityClass: Class<*>,
        setUserIdentifiers: InsiderUserAnalyticData,
        deepLinkUrl: (String) -> Unit
    )
}
