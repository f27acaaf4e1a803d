/*
 * Calls the service's authLogin with the configured web-service user as an argument and its
 * password in a params map, returning the raw Retrofit response.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.ResponseItem
import com.velvania.shopper.ApplicationsManager
import retrofit2.Response

internal suspend fun BasketRepositoryImpl.authLoginCall(): Response<ResponseItem> {
    val params: HashMap<String, Any> = HashMap()
    params["pass"] = ApplicationsManager.appConfig().ws_password
    return apiProvider.service.authLogin(
        ApplicationsManager.appConfig().ws_user,
        params
    )
}
