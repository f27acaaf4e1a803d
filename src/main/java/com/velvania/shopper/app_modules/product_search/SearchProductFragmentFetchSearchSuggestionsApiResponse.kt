/*
 * Wraps a suspend Retrofit call in a retry loop and emits one ResResult into the flow collector. A
 * body with success true becomes Success. Any other response is logged through the repository and
 * then either retried after refreshing the token or hash, or turned into an Error. Thrown
 * exceptions are logged and become an Error, except coroutine cancellation, which propagates.
 */
package com.velvania.shopper.app_modules.product_search

import com.velvania.model.response.BaseResponse
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.extractDomainPart
import com.velvania.shopper.util.getApiErrorCode
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

private suspend fun FlowCollector<ResResult<BaseResponse>>.emitSearchSuggestionsApiResponse(
    call: suspend () -> Response<BaseResponse>,
    repository: BaseRepository
) {
    // A null setting counts as enabled, so errors are logged unless the flag is explicitly false.
    val isLogServiceActive = InitConstants.logServiceTrackIsActive ?: true
    // One counter is shared by both retry kinds and is incremented in finally after every pass, so
    // at most three calls are made: attempts 0 and 1 may retry, and attempt 2 ends with an Error.
    var attempt = 0
    // The result is emitted outside the try block so that a failing emit is not handled as a request error
    var result: ResResult<BaseResponse>? = null
    while (true) {
        try {
            val response = call()
            val body = response.body()
            // A null body, or a success value of false or null, falls through to the error branch.
            if (body?.success == true) {
                result = ResResult.Success(body)
                break
            } else {
                val callerInfo = repository.callerInfoFromBaseRepository
                val modelName = BaseResponse::class.java.simpleName
                val requestBody = repository.extractRequestBody(response.raw().request)
                // Retrofit gives an error body only for non-2xx responses, so an HTTP-success
                // reply whose success is false logs "Unknown error" here.
                val responseBody = response.errorBody()?.string() ?: "Unknown error"
                val deviceData = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host)) ?: "Unknown"

                if (isLogServiceActive) {
                    repository.logErrorToPosgrest(
                        response.raw().request.url.toString(),
                        callerInfo.className,
                        responseBody,
                        requestBody,
                        modelName,
                        response.toString(),
                        deviceData,
                        callerInfo.functionName
                    )
                }

                val errorMessage = body?.message
                Logger.e("Refresh ${errorMessage} ")
                // The code is derived from the body's message; when the message is null the code
                // stays null and the Error later carries UNKNOWN_ERROR.
                val errorCode = errorMessage?.let { getApiErrorCode(it) }
                Logger.e("Error code: $errorCode")
                Logger.d("Detailed error message: $errorMessage")

                if (repository.isSpecialAUIError(errorMessage) && attempt < 2) {
                    Logger.i("Token refreshed, retrying request with new token...")
                    TokenManagment.newToken()
                    // Retry the request once more
                } else if (repository.isSpecialPlatformError(errorMessage) && attempt < 2) {
                    Logger.i("Platform error detected, refreshing hash and retrying...")
                    TokenManagment.newHash()
                    // Retry the request once more
                } else {
                    // Handle actual errors here
                    val userFriendlyMessage = errorMessage?.let { getApiMessage(it) }
                    result = ResResult.Error(userFriendlyMessage, errorCode ?: "UNKNOWN_ERROR", errorMessage)
                    break
                }
            }
        } catch (e: Exception) {
            // Rethrown so that cancelling the collecting coroutine stops the loop instead of being
            // logged and emitted as an Error.
            if (e is CancellationException) throw e

            val callerInfo = repository.callerInfoFromBaseRepository
            val modelName = BaseResponse::class.java.simpleName
            val deviceData = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host)) ?: "Unknown"

            if (isLogServiceActive) {
                repository.logErrorToPosgrest(
                    "Unknown",
                    callerInfo.className,
                    e.message.toString(),
                    "Unknown",
                    modelName,
                    "Unknown",
                    deviceData,
                    callerInfo.functionName
                )
            }
            // Exceptions get an empty error code, unlike API failures, which fall back to
            // UNKNOWN_ERROR.
            result = ResResult.Error(e.message, "", null)
            break
        } finally {
            attempt++
        }
    }
    // result is set before every break, so one value is emitted after the loop ends.
    result?.let { emit(it) }
}
