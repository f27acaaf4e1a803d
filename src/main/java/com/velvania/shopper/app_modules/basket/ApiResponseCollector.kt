/*
 * Runs a cart request and turns its Retrofit response into one ResResult, emitted on the
 * collecting flow. The extension method loops over attempts. A successful body ends the loop with
 * Success. A failed attempt is logged through the repository. Two kinds of error message refresh
 * the token or hash and try again, and any other failure yields Error. Exceptions other than
 * cancellation are logged and mapped to Error, and the chosen result is emitted once, after the
 * try block.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.GetCartResponseItem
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

class ApiResponseCollector {
    suspend fun FlowCollector<ResResult<GetCartResponseItem>>.collectApiResponse(
        call: suspend () -> Response<GetCartResponseItem>,
        repository: BaseRepository
    ) {

        // Logging stays on when the constant is null.
        val enabledLog = InitConstants.logServiceTrackIsActive ?: true
        // With the counter starting at 0, this allows at most three calls. Counters 0 and 1 may
        // retry, but at counter 2 both retry conditions fail, so the else branch produces Error.
        val maxRetry = 2
        var counterRetry = 0
        // Emitted after the try block so that downstream failures are not caught here
        var outcome: ResResult<GetCartResponseItem>? = null

        try {
            while (counterRetry <= maxRetry) {
                val result = call()
                val requestUrl = result.raw().request.url.toString()
                val response = result.body()

                // A null body (Retrofit returns null for non-2xx responses) or a body with success
                // false falls through to the error handling below.
                if (response != null && response.success) {
                    outcome = ResResult.Success(
                        response
                    )
                    break
                }
                val callerInfo = repository.getCallerInfoFromBaseRepository()
                val nameOfService = GetCartResponseItem::class.java.simpleName
                val requestBody = repository.extractRequestBody(result.raw().request)
                // Falls back to "Unknown error" when the response has no error body.
                val errorBody = result.errorBody()?.string() ?: "Unknown error"
                val host =
                    extractDomainPart(
                        VelvaniaApplication.getContext().getString(R.string.app_host)
                    )
                // Every failed attempt is logged, including attempts that are about to be retried.
                if (enabledLog) {
                    // log to postgres db
                    val responseString = result.toString()
                    repository.logErrorToPosgrest(
                        requestUrl,
                        callerInfo.className,
                        errorBody,
                        requestBody,
                        nameOfService,
                        responseString,
                        host ?: "Unknown",
                        callerInfo.functionName
                    )
                }


                Logger.e("Refresh ${response?.message} ")

                val errorCode = response?.message?.let { getApiErrorCode(it) }
                Logger.e("Error code: $errorCode")

                Logger.d("Detailed error message: ${response?.message}")

                // The AUI check runs before the platform check, so a message matching both only
                // refreshes the token. After either refresh, the counter is incremented and the
                // call is made again with the new credentials.
                if (repository.isSpecialAUIError(response?.message) && counterRetry < maxRetry) {
                    Logger.i("Token refreshed, retrying request with new token...")
                    TokenManagment.newToken()
                } else if (repository.isSpecialPlatformError(response?.message) && counterRetry < maxRetry) {
                    Logger.i("Platform error detected, refreshing hash and retrying...")
                    TokenManagment.newHash()
                } else {
                    // getApiMessage and getApiErrorCode both read the same body message; when the
                    // body is null, the error code becomes "UNKNOWN_ERROR".
                    val detailedErrorMessage = response?.message?.let {
                        getApiMessage(
                            it
                        )
                    }
                    outcome = ResResult.Error(
                        message = detailedErrorMessage,
                        errorCode = errorCode ?: "UNKNOWN_ERROR",
                        messageItem = response?.message
                    )
                    break
                }
                counterRetry++
            }
        } catch (e: Exception) {
            // Rethrowing cancellation keeps coroutine cancellation working instead of reporting it
            // as an Error result.
            if (e is CancellationException) throw e
            val callerInfo = repository.getCallerInfoFromBaseRepository()
            val nameOfService = GetCartResponseItem::class.java.simpleName

            val host =
                extractDomainPart(
                    VelvaniaApplication.getContext().getString(R.string.app_host)
                )
            // The URL, request body and response are not known here, so they are logged as
            // "Unknown".
            if (enabledLog) {
                repository.logErrorToPosgrest(
                    "Unknown",
                    callerInfo.className,
                    e.message.toString(),
                    "Unknown",
                    nameOfService,
                    "Unknown",
                    host ?: "Unknown",
                    callerInfo.functionName
                )
            }
            // Exception errors carry an empty error code and a null message item, unlike the
            // "UNKNOWN_ERROR" default used for API failures.
            outcome = ResResult.Error<GetCartResponseItem>(
                e.message,
                "",
                null
            )
        }
        // Emitting after the try means an exception thrown by a downstream collector is not caught
        // and reported as a request error.
        outcome?.let { emit(it) }
    }
}
