/*
 * Runs a suspend call for the customer fields API and emits Success when the body exists with
 * success set. Otherwise it logs the failure and either refreshes credentials and repeats the
 * call, or emits Error. Two kinds of special error message trigger TokenManagment.newToken or
 * newHash before a retry, and both share one retry counter. Exactly one result is emitted per
 * invocation, once the loop stops retrying.
 */
package com.velvania.shopper.app_modules.register_customer_info_management

import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.model.response.CustomerFieldsResponse
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.extractDomainPart
import com.velvania.shopper.util.getApiErrorCode
import com.velvania.shopper.util.getApiMessage

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

import retrofit2.Response

/**
 * Calls the customer fields API, retrying after a token or hash refresh,
 * and emits the outcome into the FlowCollector.
 */
internal suspend fun FlowCollector<ResResult<out CustomerFieldsResponse>>.emitFieldsApiResponse(
    call: suspend () -> Response<CustomerFieldsResponse>,
    repository: BaseRepository
) {
    // When InitConstants.logServiceTrackIsActive is null, remote error logging stays on.
    val logEnabled = InitConstants.logServiceTrackIsActive ?: true
    val maxRetryAttempts = 2
    var retryCount = 0
    // At most three calls happen. retryCount goes 0, 1, 2 across two refresh retries, and on a
    // third failing response retryCount < maxRetryAttempts is false, so the else branch emits
    // Error.
    while (retryCount <= maxRetryAttempts) {
        // The result is emitted outside the try so a failing emit is not turned into a second emission
        val result: ResResult<CustomerFieldsResponse> = try {
            val response = call()
            val url = response.raw().request.url.toString()
            val body: CustomerFieldsResponse? = response.body()
            // A response with no body, such as an HTTP error, or with success false takes the
            // failure path.
            if (body != null && body.success) {
                ResResult.Success(body)
            } else {
                val callerInfo = repository.callerInfoFromBaseRepository
                val message = CustomerFieldsResponse::class.java.simpleName
                val bodyLog = repository.extractRequestBody(response.raw().request)
                // The error body is read as text once here; when it is absent, the log records
                // "Unknown error".
                val errorBody = response.errorBody()?.string() ?: "Unknown error"
                val domain = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
                if (logEnabled) repository.logErrorToPosgrest(url, callerInfo.className, errorBody, bodyLog, message, response.toString(), domain ?: "Unknown", callerInfo.functionName)
                Logger.e("Refresh ${body?.message} ")
                val errCode: String? = body?.message?.let { getApiErrorCode(it) }
                Logger.e("Error code: $errCode")
                Logger.d("Detailed error message: ${body?.message}")
                when {
                    repository.isSpecialAUIError(body?.message) && retryCount < maxRetryAttempts -> {
                        Logger.i("Token refreshed, retrying request with new token...")
                        TokenManagment.newToken()
                        // continue skips the emit below, so the next iteration calls the API again
                        // after the refresh.
                        retryCount++
                        continue
                    }
                    repository.isSpecialPlatformError(body?.message) && retryCount < maxRetryAttempts -> {
                        Logger.i("Platform error detected, refreshing hash and retrying...")
                        TokenManagment.newHash()
                        retryCount++
                        continue
                    }
                    else -> {
                        val responseMessage = body?.message?.let { getApiMessage(it) }
                        ResResult.Error(responseMessage, errCode ?: "UNKNOWN_ERROR", messageItem = body?.message)
                    }
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of emitting an Error. Any
            // other exception, including one from logging or refresh, becomes an Error whose code
            // is an empty string rather than UNKNOWN_ERROR.
            if (e is CancellationException) throw e
            val callerInfo = repository.callerInfoFromBaseRepository
            val message = CustomerFieldsResponse::class.java.simpleName
            val domain = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
            if (logEnabled) repository.logErrorToPosgrest("Unknown", callerInfo.className, e.message.toString(), "Unknown", message, "Unknown", domain ?: "Unknown", callerInfo.functionName)
            ResResult.Error(e.message, "", messageItem = null)
        }
        emit(result)
        break
    }
}
