/*
 * Wraps a suspending Retrofit call for a CustomerCheckResponseItem in a cold Flow that emits one
 * ResResult per collection. A body whose success is true becomes Success. Any other response is
 * logged through the repository, and if its message is a special AUI or platform error while
 * retries remain, TokenManagment renews the token or hash and the call runs again. Any other
 * failure becomes Error carrying a code parsed from the message. A thrown exception, except
 * cancellation, is logged and turned into an Error with an empty code.
 */
package com.velvania.shopper.app_modules.app_opening

import com.velvania.model.response.CustomerCheckResponseItem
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

private fun apiResponseFlow(
    call: suspend () -> Response<CustomerCheckResponseItem>,
    repository: BaseRepository
): Flow<ResResult<CustomerCheckResponseItem>> = flow {
    // Logging stays on when the constant is null.
    val isLogActive = InitConstants.logServiceTrackIsActive ?: true
    // With the inclusive range 0..maxRetries the call runs at most three times, for retryCount 0,
    // 1 and 2; since retries need retryCount < 2, a third failure always falls through to Error.
    val maxRetries = 2
    var result: ResResult<CustomerCheckResponseItem>? = null

    try {
        for (retryCount in 0..maxRetries) {

            // The call lambda runs again on each pass, so a token or hash renewed before continue
            // is used by the next request.
            val response = call()
            val requestUrl = response.raw().request.url.toString()
            val baseResponse = response.body()

            // A null body counts as a failure just like success false.
            if (baseResponse?.success == true) {
                result = ResResult.Success(baseResponse)
                break
            } else {
                val callerInfo = repository.getCallerInfoFromBaseRepository()
                val className = CustomerCheckResponseItem::class.java.simpleName
                val requestBody = repository.extractRequestBody(response.raw().request)
                val errorText = response.errorBody()?.string() ?: "Unknown error"
                val hostDomain = VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart() ?: "Unknown"

                if (isLogActive) {
                    repository.logErrorToPosgrest(requestUrl, callerInfo.className, errorText, requestBody, className, response.toString(), hostDomain, callerInfo.functionName)
                }

                Logger.e("Refresh ${baseResponse?.message} ")
                val errorCode = baseResponse?.message?.getApiErrorCode()
                Logger.e("Error code: $errorCode")
                Logger.d("Detailed error message: ${baseResponse?.message}")

                // The AUI check comes first, so a message matching both checks only renews the
                // token on that pass.
                if (repository.isSpecialAUIError(baseResponse?.message) && retryCount < maxRetries) {
                    Logger.i("Token refreshed, retrying request with new token...")
                    TokenManagment.newToken()
                    continue
                }

                if (repository.isSpecialPlatformError(baseResponse?.message) && retryCount < maxRetries) {
                    Logger.i("Platform error detected, refreshing hash and retrying...")
                    TokenManagment.newHash()
                    continue
                }

                val errorMessage = baseResponse?.message?.getApiMessage()
                // The code falls back to "UNKNOWN_ERROR" when the message is null or
                // getApiErrorCode yields null.
                result = ResResult.Error(errorMessage, errorCode ?: "UNKNOWN_ERROR", baseResponse?.message)
                break
            }
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so a cancelled collector stops the flow instead of receiving an
        // Error.
        if (e is CancellationException) throw e
        val callerInfo = repository.getCallerInfoFromBaseRepository()
        val className = CustomerCheckResponseItem::class.java.simpleName
        val hostDomain = VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart() // Root domain'i al

        if (isLogActive) {
            repository.logErrorToPosgrest(
                "Unknown", callerInfo.className, e.message.toString(), "Unknown", className, "Unknown", hostDomain ?: "Unknown", callerInfo.functionName
            )
        }

        // This path has an empty code and a null raw message, unlike API failures, which always
        // carry a code.
        result = ResResult.Error(message = e.message, "", null)
    }

    // Emitted outside the try so downstream failures are not caught here
    emit(result ?: return@flow)
}
