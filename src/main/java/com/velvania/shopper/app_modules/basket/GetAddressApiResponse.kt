/*
 * Runs the address call, retrying up to two times, and emits one ResResult to the collector. A
 * body with success set ends the loop as Success. Other replies are logged through the repository
 * when service tracking is on. Messages the repository marks as special AUI or platform errors
 * refresh the token or hash before the next try. Other failures become an Error, and exceptions
 * other than cancellation are logged the same way and turned into an Error too.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.GetAddressesResponse
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.extractDomainPart
import com.velvania.shopper.util.getApiErrorCode
import com.velvania.shopper.util.getApiMessage

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

import retrofit2.Response

class GetAddressApiResponse(
    private val call: suspend () -> Response<GetAddressesResponse>,
    private val repository: BaseRepository
) {
    suspend operator fun invoke(collector: FlowCollector<ResResult<GetAddressesResponse>>) {
        // attempt counts finished tries; with the loop bound of 2 and both retry checks needing
        // attempt below 2, at most three calls are made.
        var attempt = 0
        // Logging to the repository stays on when the setting is null.
        val serviceTrack = InitConstants.logServiceTrackIsActive ?: true
        var result: ResResult<GetAddressesResponse>? = null
        @Suppress("BlockingMethodInNonBlockingContext")
        try {
            while (attempt <= 2) {
                val response = call()
                val responseData = response.body()

                // A parsed body whose success flag is false is still handled as a failure, and its
                // message decides whether to retry below.
                if (responseData != null && responseData.success) {
                    result = ResResult.Success(responseData)
                    break
                } else {
                    val caller = repository.getCallerInfoFromBaseRepository()
                    val className = GetAddressesResponse::class.java.simpleName
                    val fullMessage = response.raw().request.url.toString()
                    val url1 = repository.extractRequestBody(response.raw().request)
                    // Falls back to Unknown error when the response has no error body.
                    val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                    val url2 = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host)) ?: "Unknown"
                    if (serviceTrack) {
                        repository.logErrorToPosgrest(
                            fullMessage,
                            caller.className,
                            errorMsg,
                            url1,
                            className,
                            response.toString(),
                            url2,
                            caller.functionName
                        )
                    }

                    val errorMessage = responseData?.message
                    Logger.e("Refresh ${errorMessage} ")

                    val errorCode = if (errorMessage != null) {
                        errorMessage.getApiErrorCode()
                    } else null
                    Logger.e("Error code: $errorCode")
                    Logger.d("Detailed error message: $errorMessage")
                    // Example: a special AUI error at attempt 0 refreshes the token and moves
                    // attempt to 1; if the third call, at attempt 2, fails the same way, this
                    // check fails and an Error is stored.
                    if (repository.isSpecialAUIError(errorMessage) && attempt < 2) {
                        Logger.i("Token refreshed, retrying request with new token...")
                        TokenManagment.newToken()
                    } else if (repository.isSpecialPlatformError(errorMessage) && attempt < 2) {
                        Logger.i("Platform error detected, refreshing hash and retrying...")
                        TokenManagment.newHash()
                    } else {
                        // The code becomes UNKNOWN_ERROR when none could be derived from the
                        // message.
                        result = ResResult.Error(errorMessage?.getApiMessage(), errorCode ?: "UNKNOWN_ERROR", errorMessage)
                        break
                    }
                    attempt++
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still stops instead of emitting an Error.
            if (e is CancellationException) throw e
            val caller = repository.getCallerInfoFromBaseRepository()
            val className = GetAddressesResponse::class.java.simpleName
            val url = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host)) ?: "Unknown"
            if (serviceTrack) {
                val response = "Unknown"
                val url2 = "Unknown"

                repository.logErrorToPosgrest(
                    url2,
                    caller.className,
                    e.message.toString(),
                    url2,
                    className,
                    response.toString(),
                    url,
                    caller.functionName
                )
            }
            // Unlike the response path, this Error carries an empty code and no raw message.
            result = ResResult.Error(e.message, "", null)
        }
        // Nothing is emitted when the retries run out without a result
        if (result == null) return
        collector.emit(result)
    }
}
