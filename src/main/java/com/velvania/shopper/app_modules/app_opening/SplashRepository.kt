/*
 * Builds a one-value flow for device registration. Each attempt rebuilds the request parameters
 * and sends them through PlatformService; it then either keeps Success, refreshes the token or
 * hash and tries again, or stops with Error. Every failed attempt goes to logFailure, and the
 * whole flow runs on the IO dispatcher.
 */
package com.velvania.shopper.app_modules.app_opening

import com.velvania.model.GetRegisterResponse
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.extractDomainPart
import com.velvania.shopper.util.getApiErrorCode
import com.velvania.shopper.util.getApiMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONArray
import org.json.JSONObject

/**
 * The splash screen's device registration (mobile/registerDevice) with the push token it is
 * given, retried like the app's other platform calls after a token or customer-hash refresh.
 */
class SplashRepository(
    private val baseRepository: BaseRepository,
    private val service: PlatformService
) {

    /**
     * The flow is cold: nothing is sent until it is collected, and each collection registers from
     * scratch. It emits exactly one value per collection unless cancelled.
     */
    fun setRegisterDevice(token: String): Flow<ResResult<GetRegisterResponse>> = flow {
        val maxRetry = 2
        var result: ResResult<GetRegisterResponse>? = null
        try {
            // currentTry runs 0, 1, 2. A refresh happens only while currentTry < maxRetry, so at
            // try 2 any failure becomes Error and the loop never ends without a result.
            for (currentTry in 0..maxRetry) {
                // getDefaultParams is read again on every pass, so a retry sends whatever it
                // returns after the refresh rather than the first attempt's map.
                val params = Config.getDefaultParams()
                val device = JSONObject()
                device.put("registrationId", token)
                device.put("devicePlatform", "android")
                device.put("deviceId", CustomerValues.deviceId)
                device.put("deviceLanguage", CustomerValues.appLanguage)
                device.put("email", CustomerValues.customerEmail)
                // The server receives the device as a one-element JSON array under "data".
                params["data"] = JSONArray().put(device)

                val response = service.setRegisterDevice(params)
                val body = response.body()
                if (body != null && body.success) {
                    result = ResResult.Success(body)
                    break
                }
                // Every failed attempt is logged, including those that are then retried.
                logFailure(response.raw().request.url.toString(), response.errorBody()?.string() ?: "Unknown error",
                    baseRepository.extractRequestBody(response.raw().request), response.toString())
                // Token errors are checked before hash errors. Neither branch breaks, so the for
                // loop moves on to the next try.
                if (baseRepository.isSpecialAUIError(body?.message) && currentTry < maxRetry) {
                    TokenManagment.newToken()
                } else if (baseRepository.isSpecialPlatformError(body?.message) && currentTry < maxRetry) {
                    TokenManagment.newHash()
                } else {
                    // The Error has the same shape as the init call's: readable message, parsed
                    // code or "UNKNOWN_ERROR", and raw message.
                    result = ResResult.Error(body?.message?.getApiMessage(), body?.message?.getApiErrorCode() ?: "UNKNOWN_ERROR", body?.message)
                    break
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown, so collection stops instead of emitting an Error.
            if (e is CancellationException) throw e
            logFailure("Unknown", e.message.toString(), "Unknown", "Unknown")
            // The code is empty here because no server reply exists.
            result = ResResult.Error(e.message, "", null)
        }
        // emit sits outside the try, so an exception thrown by the collector is not caught and
        // logged as a registration failure.
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * Adds the caller info, the host's domain (or "Unknown") and the response class name before
     * writing the entry; it is skipped only when the setting is explicitly false.
     */
    private fun logFailure(endpoint: String, errorText: String, requestBody: String, response: String) {
        // A null setting counts as logging enabled.
        if (InitConstants.logServiceTrackIsActive != false) {
            val callerInfo = baseRepository.getCallerInfoFromBaseRepository()
            val domain = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
            baseRepository.logErrorToPosgrest(
                endpoint, callerInfo.className, errorText, requestBody, GetRegisterResponse::class.java.simpleName,
                response, domain ?: "Unknown", callerInfo.functionName
            )
        }
    }
}
