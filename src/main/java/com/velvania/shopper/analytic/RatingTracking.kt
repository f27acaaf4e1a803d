/*
 * Logs a rating to Facebook only, as a RATED event whose value is the rate converted to a double.
 */
package com.velvania.shopper.analytic

import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.velvania.anlytics.model.RatingAnalyticData

internal fun ratingTracking(data: RatingAnalyticData) {
    val bundle = Bundle()
    bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, data.category)
    bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, data.id)
    // The maximum is fixed at 5 whatever the input, so a rate of 4 is reported as 4 out of 5.
    bundle.putInt(AppEventsConstants.EVENT_PARAM_MAX_RATING_VALUE, 5)
    bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT, data.name)
    // nameShow becomes the text Gorunsun or Gizlensin.
    bundle.putString("ad_gorunsun_durumu", if (data.nameShow) "Gorunsun" else "Gizlensin")

    // Facebook
    val facebookLogger = AnalyticsFunctions.facebookLogger
    // Nothing is logged when facebookLogger is null.
    facebookLogger?.logEvent(AppEventsConstants.EVENT_NAME_RATED, data.rate.toDouble(), bundle)
}
