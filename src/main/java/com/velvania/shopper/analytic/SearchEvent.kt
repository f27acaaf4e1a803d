/*
 * Fans one search out to Firebase, to the Facebook logger and to AnalyticsManager, in that order,
 * each fed the same query word and search type.
 */
package com.velvania.shopper.analytic

import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvania.anlytics.AnalyticsManager
import com.velvania.anlytics.model.SearchAnalyticData
import com.velvania.shopper.VelvaniaApplication

internal fun searchEvent(data: SearchAnalyticData) {
    Bundle().apply {
        putString(FirebaseAnalytics.Param.SEARCH_TERM, data.queryWord)
        // The query word is logged twice: under the standard search-term key and under a custom
        // content key.
        putString("content", data.queryWord)
        putString(FirebaseAnalytics.Param.CONTENT_TYPE, data.searchType)
    }.also { VelvaniaApplication.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SEARCH, it) }

    // The Facebook event is dropped when facebookLogger is null, because of the safe call.
    Bundle().apply {
        putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, data.searchType)
        putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, data.queryWord)
    }.also { AnalyticsFunctions.facebookLogger?.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, it) }

    AnalyticsManager.trackSearch(data)
}
