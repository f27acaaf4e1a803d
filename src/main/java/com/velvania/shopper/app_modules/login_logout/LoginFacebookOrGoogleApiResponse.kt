/*
 * Wraps a single login request in a cold Flow that retries the request on two kinds of server
 * refusal and emits one ResResult at the end. Each pass invokes the call. A body with success true
 * ends the loop. Any other reply is logged through the repository. It then either refreshes the
 * token or hash and tries again, or becomes an Error. A thrown exception, other than cancellation,
 * is logged and turned into an Error. The single emission happens after the loop, so the collector
 * sees only the final outcome.
 */
package com.velvania.shopper.app_modules.login_logout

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

internal fun loginFacebookOrGoogleApiResponse(
    call: suspend () -> Response<CustomerCheckResponseItem>,
    repository: BaseRepository
): Flow<ResResult<CustomerCheckResponseItem>> {
    return flow {
        // A null flag counts as enabled, so failures are logged unless the constant is explicitly
        // false.
        val logEnabled = InitConstants.logServiceTrackIsActive ?: true
        // With attempts starting at 0 and the loop running while attempts <= 2, the call runs at
        // most three times. On the third pass both retry checks fail, so that pass always sets a
        // result.
        val maxRetries = 2
        var attempts = 0
        var result: ResResult<CustomerCheckResponseItem>? = null
        try {
            while (attempts <= maxRetries) {
                // The lambda is invoked again on every pass, so a retry after
                // TokenManagment.newToken or newHash sends a fresh request.
                val responseResult = call.invoke()
                val url = responseResult.raw().request.url.toString()
                val responseBody = responseResult.body()

                // Only a non-null body whose success is exactly true counts. An HTTP error, which
                // has a null body, or a null success flag falls through to the failure path.
                if (responseBody != null && responseBody.success == true) {
                    result = ResResult.Success(responseBody)
                    break
                }
                val callerInfo = repository.getCallerInfoFromBaseRepository()
                val responseType = CustomerCheckResponseItem::class.java.simpleName
                val requestBody = repository.extractRequestBody(responseResult.raw().request)
                // For a 2xx reply with success false the error body is null, so the log gets
                // "Unknown error" while the refusal text sits in responseBody.message.
                val errorBodyString = responseResult.errorBody()?.string() ?: "Unknown error"
                val domainPart = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
                // Every failed pass is logged, including passes that are then retried.
                if (logEnabled) {
                    repository.logErrorToPosgrest(
                        url,
                        callerInfo.className,
                        errorBodyString,
                        requestBody,
                        responseType,
                        responseResult.toString(),
                        domainPart ?: "Unknown",
                        callerInfo.functionName,
                    )
                }
                Logger.e("Refresh ${responseBody?.message.toString()} ")
                // errorCode is null when the body or its message is missing, and the Error then
                // carries "UNKNOWN_ERROR".
                val errorCode = responseBody?.message?.let { getApiErrorCode(it) }
                Logger.e("Error code: $errorCode")
                Logger.d("Detailed error message: ${responseBody?.message.toString()}")
                val shouldRefresh =
                    repository.isSpecialAUIError(responseBody?.message)
                // The token check runs before the platform check, so a message that matches both
                // gets a new token, not a new hash.
                if (shouldRefresh && attempts < maxRetries) {
                    Logger.i("Token refreshed, retrying request with new token...")
                    // Yeni token al
                    TokenManagment.newToken()
                    // Tekrar dene
                    attempts++
                    continue
                }
                if (repository.isSpecialPlatformError(responseBody?.message) && attempts < maxRetries
                ) {
                    Logger.i("Platform error detected, refreshing hash and retrying...")
                    // Hash'i yenile
                    TokenManagment.newHash()
                    // Tekrar dene
                    attempts++
                    continue
                }
                val simpleMessage = responseBody?.message?.let { getApiMessage(it) }
                // The raw message is kept as the third argument so the collector can parse its own
                // reason from it.
                result = ResResult.Error(
                    simpleMessage,
                    errorCode ?: "UNKNOWN_ERROR",
                    responseBody?.message
                )
                break
            }
        } catch (t: Exception) {
            // Cancellation is rethrown so that stopping the coroutine is not reported as a login
            // error.
            if (t is CancellationException) throw t
            val callerInfo = repository.getCallerInfoFromBaseRepository()
            val responseType = CustomerCheckResponseItem::class.java.simpleName
            val domainPart = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
            if (logEnabled) {
                repository.logErrorToPosgrest(
                    "Unknown",
                    callerInfo.className,
                    t.message.toString(),
                    "Unknown",
                    responseType,
                    "Unknown",
                    domainPart ?: "Unknown",
                    callerInfo.functionName,
                )
            }
            // An exception yields an Error with an empty code and no raw message.
            result = ResResult.Error(t.message, "", null)
        }
        // emit sits outside the try, so an exception thrown by the collector while handling the
        // value is not caught or logged here.
        result?.let { emit(it) }
    }
}
