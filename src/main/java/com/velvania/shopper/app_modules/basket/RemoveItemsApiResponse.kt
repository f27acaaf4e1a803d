/*
 * Drives a suspend Retrofit call that returns AddToCardResponseItem and emits at most one
 * ResResult into the collector. Each attempt runs call(). A body with success true becomes
 * Success. Any other response is logged through baseRepository and then either retried after
 * TokenManagment.newToken() or newHash(), or turned into an Error. A thrown exception other than
 * cancellation is logged the same way and becomes an Error.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.AddToCardResponseItem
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

private suspend fun FlowCollector<ResResult<AddToCardResponseItem>>.apiResponse(
    call: suspend () -> Response<AddToCardResponseItem>, baseRepository: BaseRepository
) {
    var retryCount = 0
    val maxRetries = 2
    // A null setting counts as active, so tracking logs are sent unless the flag is explicitly
    // false.
    val sendTrackLog = InitConstants.logServiceTrackIsActive ?: true
    var result: ResResult<AddToCardResponseItem>? = null

    try {
        // retryCount runs from 0 to 2, so call() runs at most three times. For example, an AUI
        // error sets it to 1, a platform error sets it to 2, and the third failure then must reach
        // the final else branch.
        while (retryCount <= maxRetries) {
            val response = call()

            // A null body, such as on a non-2xx response, also takes the failure path.
            if (response.body()?.success == true) {
                result = ResResult.Success(response.body()!!)
                break
            } else {
                val callerInfo = baseRepository.getCallerInfoFromBaseRepository()
                val sourceClass = AddToCardResponseItem::class.java.simpleName
                val url = response.raw().request.url.toString()
                val platformBody = baseRepository.extractRequestBody(response.raw().request)
                // The error body can only be read once, so the string is kept here for the log.
                val errorResponse = response.errorBody()?.string() ?: "Unknown error"
                val platformName =
                    extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
                        ?: "Unknown"

                if (sendTrackLog) {
                    baseRepository.logErrorToPosgrest(
                        endpoint = url,
                        className = callerInfo.className,
                        functionName = callerInfo.functionName,
                        responseBody = errorResponse,
                        requestBody = platformBody,
                        modelName = sourceClass,
                        response = response.toString(),
                        domain = platformName
                    )
                }

                val errorCode = response.body()?.message?.let { getApiErrorCode(it) }
                Logger.e("Refresh ${response.body()?.message} ")
                Logger.e("Error code: $errorCode")
                Logger.d("Detailed error message: ${response.body()?.message}")

                // The AUI check comes first, so a message that matches both checks refreshes the
                // token, not the hash.
                if (baseRepository.isSpecialAUIError(response.body()?.message) && retryCount < maxRetries) {
                    Logger.i("Token refreshed, retrying request with new token...")
                    TokenManagment.newToken()
                    retryCount++
                } else if (baseRepository.isSpecialPlatformError(response.body()?.message) && retryCount < maxRetries) {
                    Logger.i("Platform error detected, refreshing hash and retrying...")
                    TokenManagment.newHash()
                    retryCount++
                } else {
                    val apiMessage = response.body()?.message?.let { getApiMessage(it) }
                    result = ResResult.Error(apiMessage, errorCode ?: "UNKNOWN_ERROR", response.body()?.message)
                    break
                }
            }
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so that coroutine cancellation propagates instead of being
        // reported as an API Error.
        if (e is CancellationException) throw e
        val callerInfo = baseRepository.getCallerInfoFromBaseRepository()
        val sourceClass = AddToCardResponseItem::class.java.simpleName
        val platformName =
            extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host)) ?: "Unknown"
        if (sendTrackLog) {
            baseRepository.logErrorToPosgrest(
                endpoint = "Unknown",
                className = callerInfo.className,
                functionName = callerInfo.functionName,
                responseBody = e.message.toString(),
                requestBody = "Unknown",
                modelName = sourceClass,
                response = "Unknown",
                domain = platformName
            )
        }
        // Unlike the response path, the error code here is an empty string and no raw message is
        // attached.
        result = ResResult.Error(e.message, "", null)
    }

    // Emitted outside the try block; nothing is emitted when all retries are used up
    if (result != null) {
        emit(result)
    }
}
