package com.velvania.shopper.app_modules.app_opening

import com.velvania.model.InitModel
import com.velvania.shopper.refactoring.core.ResResult

/**
 * Routes one init response to the presenter, either applying settings or reporting failure to the
 * view.
 */
internal class InitResultHandler(
    private val response: ResResult<InitModel>,
    private val impl: InitPresenterImpl
) {
    fun handle() {
        when (response) {
            is ResResult.Success -> {
                // A Success whose result flag is false falls through silently, with neither
                // settings nor failure callback.
                if (response.result.success) {
                    impl.initSettings.startSettings(response.result)
                    // Runs after settings start, and only if both ip_location and service are
                    // non-null.
                    response.result.data.ip_location?.service?.let {
                        impl.isWebView(it)
                    }
                }
            }
            is ResResult.Error -> {
                impl.view.mobileInitFailure()
            }
        }
    }
}
