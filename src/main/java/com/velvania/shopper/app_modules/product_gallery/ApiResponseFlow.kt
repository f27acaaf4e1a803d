/*
 * Wraps a Retrofit call in a cold Flow that emits one ResResult per collection. A response counts
 * as success only when its body is non-null and its success flag is set. Otherwise the failure is
 * sent to logErrorToPosgrest when logging is enabled, and the body message is checked for the
 * special auth or platform errors. An auth error refreshes the token through TokenManagment and a
 * platform error refreshes the hash, then the call is repeated. apiResponse is the generic,
 * reified version, and apiResponseFlow does the same for ProductGalleryResponseItem with the retry
 * loop written around an expression-valued try.
 */
package com.velvania.shopper.app_modules.product_gallery

import com.velvania.model.response.BaseResponse
import com.velvania.model.response.ProductGalleryResponseItem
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

/**
 * Core API response flow processor
 * Contains common logic for handling API calls, error handling, and logging
 */
inline fun <reified T : BaseResponse> BaseRepository.apiResponse(
    crossinline call: suspend () -> Response<T>
): Flow<ResResult<T>> = kotlinx.coroutines.flow.flow<ResResult<T>> {
    var result: ResResult<T>? = null

    // A null flag counts as enabled, so failures are logged unless the flag is explicitly false.
    val shouldLogError = InitConstants.logServiceTrackIsActive ?: true

    // With the <= loop and the < retry checks, there are at most three calls. Attempts 0 and 1 may
    // retry, and a special error on attempt 2 becomes an Error result.
    val maxRetries = 2
    var retryCount = 0
    try {
        while (retryCount <= maxRetries) {
            val response = call.invoke()
            val url = response.raw().request.url.toString()
            val baseResponse = response.body()

            if (baseResponse != null && baseResponse.success) {
                // Success case
                result = ResResult.Success(baseResponse)
                break
            } else {
                // Error case - log error details
                val caller = getCallerInfoFromBaseRepository()
                val requestBody = extractRequestBody(response.raw().request)
                // The error body can be read only once, and it falls back to "Unknown error" when
                // absent.
                val errorMessage = response.errorBody()?.string() ?: "Unknown error"
                // The platform name is the domain part of the app_host resource, or "Unknown" when
                // extractDomainPart returns null.
                val fetchAppHost: String =
                    VelvaniaApplication.getContext().getString(R.string.app_host)
                val platformName: String =
                    extractDomainPart(fetchAppHost) ?: "Unknown"

                if (shouldLogError) {
                    // T::class.java.simpleName records which response type failed, which is why T
                    // must be reified.
                    logErrorToPosgrest(
                        url,
                        caller.className,
                        errorMessage,
                        requestBody,
                        T::class.java.simpleName,
                        response.toString(),
                        platformName,
                        caller.functionName
                    )
                }
            }

            Logger.e("Refresh ${baseResponse?.message} ")

            val errorCode = baseResponse?.message?.let { getApiErrorCode(it) }
            Logger.e("Error code: $errorCode")
            Logger.d("Detailed error message: ${baseResponse?.message}")
            // The auth check comes first, so a message that matches both checks refreshes the
            // token, not the hash.
            if (isSpecialAUIError(baseResponse?.message) && retryCount < maxRetries) {
                Logger.i("Token refreshed, retrying request with new token...")
                TokenManagment.newToken()
            } else if (isSpecialPlatformError(baseResponse?.message) && retryCount < maxRetries) {
                Logger.i("Platform error detected, refreshing hash and retrying...")
                TokenManagment.newHash()
            } else {
                // The Error carries the readable message, the extracted code (or "UNKNOWN_ERROR")
                // and the raw message for later code lookup.
                result = ResResult.Error(
                    baseResponse?.message?.let { getApiMessage(it) },
                    errorCode ?: "UNKNOWN_ERROR",
                    baseResponse?.message
                )
                break
            }

            retryCount++
        }

    } catch (e: Exception) {
        // Cancellation is rethrown so that stopping the coroutine ends the flow and is not
        // reported as an API error.
        if (e is CancellationException) throw e
        // Exception handling
        val caller = getCallerInfoFromBaseRepository()
        val fetchAppHost: String =
            VelvaniaApplication.getContext().getString(R.string.app_host)
        val platformName: String = extractDomainPart(fetchAppHost) ?: "Unknown"
        if (shouldLogError) {
            logErrorToPosgrest(
                "Unknown",
                caller.className,
                e.message.toString(),
                "Unknown",
                T::class.java.simpleName,
                "Unknown",
                platformName,
                caller.functionName
            )
        }
        // An empty code and a null raw message set exception failures apart from server-reported
        // errors.
        result = ResResult.Error(e.message, "", null)
    }

    // emit is kept outside the try, so an exception thrown by the collector is not caught and
    // logged as an API failure.
    result?.let { emit(it) }
}

fun BaseRepository.apiResponseFlow(call: suspend () -> Response<ProductGalleryResponseItem>): Flow<ResResult<ProductGalleryResponseItem>> = flow {
    var currentAttempt = 0
    val maxRetryCount = 2
    val logActiveEndPoint = InitConstants.logServiceTrackIsActive ?: true

    while (currentAttempt <= maxRetryCount) {
        // The try is an expression whose value becomes the result. A continue inside it skips the
        // emit and starts the next attempt.
        val result: ResResult<ProductGalleryResponseItem> = try {
            val response = call()
            val url = response.raw().request.url.toString()
            val body = response.body()

            if (body != null && body.success) {
                ResResult.Success(body)
            } else {
                // Sunucudan gelen hatayı logla
                val callerInfo = getCallerInfoFromBaseRepository()
                val className = ProductGalleryResponseItem::class.java.simpleName
                val requestBody = extractRequestBody(response.raw().request)
                val errorBody = response.errorBody()?.string()
                    ?: "Unknown error"
                val domain = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
                if (logActiveEndPoint) {
                    logErrorToPosgrest(
                        url,
                        callerInfo.className,
                        errorBody,
                        requestBody,
                        className,
                        response.toString(),
                        domain ?: "Unknown",
                        callerInfo.functionName
                    )
                }

                // Detect if the error message is a "Special Error".
                // These messages require the app to refresh the hash or token and retry
                // instead of just reporting the error to the user.
                Logger.e("Refresh ${body?.message.toString()} ")
                val errorCode = body?.message?.getApiErrorCode()
                Logger.e("Error code: $errorCode")
                
                // Log the detailed error message for debugging
                Logger.d("Detailed error message: ${body?.message.toString()}")
                
                val msgObj = body?.message
                // currentAttempt must be incremented before each continue, or a repeating special
                // error would loop without end.
                if (msgObj.isSpecialAUIError() && currentAttempt < maxRetryCount) {
                    Logger.i("Token refreshed, retrying request with new token...")
                    TokenManagment.newToken()
                    currentAttempt++
                    continue
                }
                else if (msgObj.isSpecialPlatformError() && currentAttempt < maxRetryCount) {
                    Logger.i("Platform error detected, refreshing hash and retrying...")
                    TokenManagment.newHash()
                    currentAttempt++
                    continue
                }
                else {
                    ResResult.Error(body?.message?.getApiMessage(), errorCode ?: "UNKNOWN_ERROR", body?.message)
                }
            }

        } catch (e: Exception) {
            // Cancellation is rethrown here too, so it is never turned into an Error emission.
            if (e is CancellationException) throw e
            // İnternet hatası veya beklenmeyen genel hata durumları
            val callerInfo = getCallerInfoFromBaseRepository()
            val className = ProductGalleryResponseItem::class.java.simpleName
            val domain = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
            if (logActiveEndPoint) {
                logErrorToPosgrest(
                    "Unknown",
                    callerInfo.className,
                    e.message.toString(),
                    "Unknown",
                    className,
                    "Unknown",
                    domain ?: "Unknown",
                    callerInfo.functionName
                )
            }
            ResResult.Error(e.message, "", null)
        }

        // Only the final non-retried result is emitted. return@flow then ends the flow, so the
        // while condition only limits retries.
        emit(result)
        return@flow
    }
}
