/*
 * Wraps the fragment's serviceRefactor.authLogin call, with the configured ws_user and the given
 * map, as an invokable suspend function returning the raw Response.
 */
package com.velvania.shopper.app_modules.profile

import com.velvania.model.response.ResponseItem
import com.velvania.shopper.ApplicationsManager
import retrofit2.Response

class LogoutAuthRequest(
    private val fragment: ProfileFragment,
    private val map: HashMap<String, @JvmSuppressWildcards Any>
) {
    suspend operator fun invoke(): Response<ResponseItem> = fragment.serviceRefactor.authLogin(
        ApplicationsManager.appConfig().ws_user, map
    )
}
