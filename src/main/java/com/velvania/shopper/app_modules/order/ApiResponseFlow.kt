/*
 * Wraps a Retrofit call so that a failed API answer either triggers a credential refresh and a new
 * call, or ends as one ResResult emitted to the caller. There are two variants: an inline
 * extension on a FlowCollector for ClassicResponseItem, and a BaseRepository extension that builds
 * a Flow for GetOrderResponseResponseItem. Both return Success only when the body exists and
 * reports success. Otherwise they log the failure through the repository (unless logging is
 * switched off), refresh the token or hash via TokenManagment for AUI or platform errors, and
 * retry. Each invocation emits exactly one result after at most three calls.
 */
package com.velvania.shopper.app_modules.order

import com.velvania.model.response.ClassicResponseItem
import com.velvania.model.response.GetOrderResponseResponseItem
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
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import retrofit2.Response

suspend inline fun FlowCollector<ResResult<out ClassicResponseItem>>.apiResponseFlow(
    repository : BaseRepository,
    crossinline call: suspend () -> Response<ClassicResponseItem>,
) {
    // Attempts run from 0 to 2, so there are at most three calls and at most two refreshes.
    val MaxRefreshToken: Int = 2

    // A null setting counts as enabled, and it is read once per invocation.
    var logServiceTrackIsActive : Boolean= InitConstants.logServiceTrackIsActive ?: true
    val logServiceClassName: String = ClassicResponseItem::class.java.simpleName

    // Each pass either continues after a refresh or emits a result and returns, so the loop body
    // never finishes normally.
    for (attempt in 0..MaxRefreshToken) {

        // The result is emitted outside the try so that downstream failures are not handled here
        val result: ResResult<ClassicResponseItem> = try {
            // The lambda runs again on every attempt, so a retry sends a new request.
            val response = call()
            val errorToService = response.raw().request.url.toString()
            // Retrofit returns a null body for non-2xx responses, and that case takes the error
            // branch.
            val body = response.body()
            //Success
            if (body != null && body.success) {
                ResResult.Success(body)
            } else {
                // Response body is null or not successful
                var callerFrom: BaseRepository.CallerInfo =
                    repository.getCallerInfoFromBaseRepository();
                var bodyParams: String = repository.extractRequestBody(response.raw().request)
                // The error body is read as a string for the log, and "Unknown error" is used when
                // there is none.
                var error_message = response.errorBody()?.string() ?: "Unknown error"
                var fullHost =
                    VelvaniaApplication.getContext().getString(R.string.app_host)
                // The domain can be null, and the log call replaces it with "Unknown".
                var extractedDomainPart = extractDomainPart(fullHost)
                // Logging happens before the retry decision, so every failed attempt is logged,
                // including ones that are retried.
                if (logServiceTrackIsActive) {
                    repository.logErrorToPosgrest(
                        /*error_to_service*/errorToService, /*error_from*/
                        callerFrom.className, /*error_message*/ error_message, /*error_bodyParams*/
                        bodyParams, /*error_model*/ logServiceClassName, /*error_full_message*/
                        response.toString(), /* error_host*/ extractedDomainPart ?: "Unknown", /*error_method*/
                        callerFrom.functionName,
                    )
                }

                Logger.e("Refresh "+ body?.message +" ")
                // The error code is null when the body or its message is missing, and the Error
                // below then falls back to "UNKNOWN_ERROR".
                val errorCode = body?.message?.let { getApiErrorCode(it) }
                Logger.e("Error code: "+ errorCode)
                Logger.d("Detailed error message: ${body?.message}")

                // Check if it is an AUI token or platform hash error
                if (repository.isSpecialAUIError(body?.message) && attempt < MaxRefreshToken) {
                    Logger.i("Token refreshed, retrying request with new token...")
                    // The AUI check is made first, so a message matching both kinds refreshes only
                    // the token.
                    TokenManagment.newToken()
                    // Continue to the next attempt
                    continue
                } else if (repository.isSpecialPlatformError(body?.message) && attempt < MaxRefreshToken) {
                    Logger.i("Platform error detected, refreshing hash and retrying...")
                    TokenManagment.newHash()
                    // Continue to the next attempt
                    continue
                } else {
                    val errorMessage = body?.message?.let { getApiMessage(it) }
                    // Example: an AUI error on attempt 2 fails the attempt < 2 test and ends here
                    // as an Error that keeps the raw message.
                    ResResult.Error(errorMessage, errorCode ?: "UNKNOWN_ERROR", body?.message)
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of emitting an Error.
            if (e is CancellationException) throw e
            var callerFrom: BaseRepository.CallerInfo =
                repository.getCallerInfoFromBaseRepository();
            var fullHost =
                VelvaniaApplication.getContext().getString(R.string.app_host)
            var extractedDomainPart = extractDomainPart(fullHost)
            if (logServiceTrackIsActive) {
                // No response exists here, so the URL, body parameters and full message are logged
                // as "Unknown".
                repository.logErrorToPosgrest(
                    /*error_to_service*/ "Unknown", /*error_from*/
                    callerFrom.className, /*error_message*/ e.message.toString(), /*error_bodyParams*/
                    "Unknown", /*error_model*/ logServiceClassName, /*error_full_message*/
                    "Unknown", /* error_host*/ extractedDomainPart ?: "Unknown", /*error_method*/
                    callerFrom.functionName,
                )
            }
            // Exceptions are never retried, and they give an empty error code and a null raw
            // message.
            ResResult.Error(e.message, "", null)
        }
        // Emitting outside the try means an exception thrown by the collector reaches the caller,
        // not the catch block.
        emit(result)
        return
    }

}

/**
 * Extension function for BaseRepository to handle API responses uniformly
 * This function automatically handles token refresh for AUI errors and platform hash refresh
 * @param call suspend function that returns Response<GetOrderResponseResponseItem>
 * @return Flow<ResResult<GetOrderResponseResponseItem>>
 */
internal fun BaseRepository.apiResponseFlow(
    call: suspend () -> Response<GetOrderResponseResponseItem>
): Flow<ResResult<GetOrderResponseResponseItem>> = flow {
    // Log tracking control
    val shouldLog = InitConstants.logServiceTrackIsActive?: true

    // The counter goes up only when a refresh happens, so values 0 to 2 allow at most three calls.
    var retryCount = 0
    val maxRetries = 2

    while (retryCount <= maxRetries) {
        // The result is emitted outside the try block, so errors from the collector are not caught here
        val result: ResResult<GetOrderResponseResponseItem> = try {

            val response = call()
            val logAbleUrl: String = response.raw().request.url.toString()
            val body = response.body()

            // The comparison with true also covers a null body, which counts as failure.
            if (body?.success == true) {
                ResResult.Success(body)
            } else {

                val line = getCallerInfoFromBaseRepository()
                // The model's simple class name is logged in the error_model position.
                val logAbleBody = GetOrderResponseResponseItem::class.java.simpleName
                val logAbleFormParameters: String = extractRequestBody(response.raw().request)
                val logAbleResponse: String = response.errorBody()?.string() ?: "Unknown error"

                // The host string is reduced to its domain part for the log, with "Unknown" used
                // when that is null.
                val nohmApi = VelvaniaApplication.getContext().getString(R.string.app_host)

                val logAbleAppName = extractDomainPart(nohmApi)

                // When logging is disabled, the caller info and URL are still gathered, but
                // nothing is sent.
                if (shouldLog) {
                    val methodCurrentName = line.functionName
                    val callerClassName = line.className
                    val logAbleServiceCode: String = response.toString()

                    logErrorToPosgrest(
                        logAbleUrl,
                        callerClassName,
                        logAbleResponse,
                        logAbleFormParameters,
                        logAbleBody,
                        logAbleServiceCode,
                        logAbleAppName?: "Unknown",
                        methodCurrentName
                    )
                }
                Logger.e("Refresh ${body?.message.toString()} ")

                val errorCode = body?.message?.let { getApiErrorCode(it) }

                Logger.e("Error code: $errorCode")
                Logger.d("Detailed error message: ${body?.message.toString()}")

                // Retry with a new token for AUI errors.
                if (isSpecialAUIError(body?.message) && retryCount < maxRetries) {
                    Logger.i("Token refreshed, retrying request with new token...")
                    // The token is refreshed before the loop repeats, so the next call runs after
                    // newToken returns.
                    TokenManagment.newToken()
                    retryCount++
                    continue // Try the request again with the new token
                }
                else if (isSpecialPlatformError(body?.message) && retryCount < maxRetries) {
                    Logger.i("Platform error detected, refreshing hash and retrying...")
                    TokenManagment.newHash()
                    // Without this increment the retry limit would never be reached and the loop
                    // could repeat forever.
                    retryCount++
                    continue // Try the request again with the new hash
                }
                else {
                    // Other errors or max retries reached.
                    ResResult.Error(body?.message?.let { getApiMessage(it) }, errorCode ?: "UNKNOWN_ERROR", body?.message)
                }
            }
        } catch (e: Exception) {
            // Caller info is collected again in the catch block because the success branch may
            // never have reached it.
            val line = getCallerInfoFromBaseRepository()
            val logAbleBody = GetOrderResponseResponseItem::class.java.simpleName

            val nohmApi = VelvaniaApplication.getContext().getString(R.string.app_host)

            val domain = extractDomainPart(nohmApi)

            if (shouldLog) {
                val methodCurrentName = line.functionName
                val callerClassName = line.className

                val logAbleUrl = "Unknown"
                val logAbleFormParameters = "Unknown"
                val logAbleResponse = e.message.toString()
                val logAbleServiceCode = "Unknown"

                logErrorToPosgrest(
                    logAbleUrl,
                    callerClassName,
                    logAbleResponse,
                    logAbleFormParameters,
                    logAbleBody,
                    logAbleServiceCode,
                    domain?: "Unknown",
                    methodCurrentName
                )
            }
            // Same outcome as the first variant: no retry, empty code, null raw message.
            ResResult.Error(e.message, "", null)
        }
        emit(result)
        // The break is needed because the while condition alone would otherwise run the call again
        // after a result.
        break // Exit the loop once a result has been emitted
    }
}
