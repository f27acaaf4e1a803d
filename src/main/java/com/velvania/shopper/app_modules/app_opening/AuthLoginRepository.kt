/*
 * Runs the app's auth/login call on the IO dispatcher and reduces the outcome to one failure
 * string, or null on success. On success the token and its expiry go into CustomerValues before
 * the callback fires, so successAuthLogin can already read them. Failures are logged through
 * BaseRepository unless service tracking is switched off.
 */
package com.velvania.shopper.app_modules.app_opening

import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.currentMiles
import com.velvania.shopper.util.extractDomainPart
import com.velvania.shopper.util.getApiMessage
import com.velvania.model.response.ResponseItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The start chain's token step: logs the app in with its web-service account (auth/login), keeps
 * the token and its end time in CustomerValues, and tells the screen whether it got one. A failed
 * answer or call goes to the error log and reaches the screen as failedAuthLogin, which offers the
 * retry.
 */
class AuthLoginRepository(
    private val callback: AuthLoginCallback,
    private val baseRepository: BaseRepository,
    private val service: Service
) {

    /**
     * The callback runs on the caller's coroutine context after withContext returns, not on IO.
     */
    suspend fun startAuthLogin() {
        // Null means success; any string, even an empty one, becomes the message for
        // failedAuthLogin.
        val failure: String? = withContext(Dispatchers.IO) {
            try {
                val params = hashMapOf<String, Any>("pass" to ApplicationsManager.appConfig().ws_password)
                val response = service.authLogin(ApplicationsManager.appConfig().ws_user, params)
                val body = response.body()
                val token = body?.data?.token
                // All three must hold: an HTTP 2xx, success == true in the body and a non-empty
                // token. A 200 with success false still fails.
                if (response.isSuccessful && body?.success == true && !token.isNullOrEmpty()) {
                    CustomerValues.token = token
                    // A missing expirationTime stores 0.
                    CustomerValues.tokenEndTime = body.data?.expirationTime?.currentMiles() ?: 0L
                    null
                } else {
                    // Retrofit gives no errorBody for a 2xx response, so a 200 with success false
                    // falls back to "Unknown error".
                    val errorText = response.errorBody()?.string() ?: "Unknown error"
                    logFailure(response.raw().request.url.toString(), errorText, response.toString())
                    // The API's own message takes precedence over the raw error text.
                    body?.message?.getApiMessage() ?: errorText
                }
            } catch (e: Exception) {
                // Rethrown so that cancelling the caller's scope is not reported as a login
                // failure.
                if (e is CancellationException) throw e
                logFailure("Unknown", e.message.toString(), "Unknown")
                // A null exception message gives an empty string, which is still non-null and so
                // still reported as a failure.
                e.message ?: ""
            }
        }
        Logger.i("authLogin: ${failure ?: "token alındı"}")
        if (failure == null) callback.successAuthLogin() else callback.failedAuthLogin(failure)
    }

    private fun logFailure(endpoint: String, errorText: String, response: String) {
        // A null setting counts as logging enabled.
        if (InitConstants.logServiceTrackIsActive != false) {
            val callerInfo = baseRepository.getCallerInfoFromBaseRepository()
            val domain = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
            baseRepository.logErrorToPosgrest(
                endpoint, callerInfo.className, errorText, "", ResponseItem::class.java.simpleName,
                response, domain ?: "Unknown", callerInfo.functionName
            )
        }
    }
}
