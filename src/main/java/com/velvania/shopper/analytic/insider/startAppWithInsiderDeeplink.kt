package com.velvania.shopper.analytic.insider

import com.velvania.shopper.CustomerValues
import org.json.JSONObject

suspend fun startAppWithInsiderDeeplink(data: JSONObject) {
    // Keeps the deeplink resolved from the notification payload for later handling.
    InsiderAnalyticFunctions.delegate?.startAppWithInsiderDeeplink(data) {
        // Assigned only if a delegate exists and calls back; otherwise the previous value remains.
        CustomerValues.deepLinkFromNotification = it
    }
}
