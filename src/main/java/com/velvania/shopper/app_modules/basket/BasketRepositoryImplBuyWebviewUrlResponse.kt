/*
 * Runs a basket request that returns a SimpleUrlItem and emits one ResResult to the collector,
 * unless the coroutine is cancelled. A body with success true becomes Success. Any other response
 * is logged through the repository when logging is on. Certain error messages refresh the token or
 * the hash through TokenManagment and run the call again. An exception other than cancellation is
 * logged the same way and becomes an Error.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.SimpleUrlItem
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

internal suspend fun emitBuyWebviewResponse(
    collector: FlowCollector<ResResult<SimpleUrlItem>>,
    call: suspend () -> Response<SimpleUrlItem>,
    repository: BaseRepository,
) {
    // A null flag counts as enabled, so failures are logged unless the flag is explicitly false.
    val isLogEnabled = InitConstants.logServiceTrackIsActive ?: true

    // The value 2 allows at most three calls, one initial and two retries, because each retry
    // branch needs currentRetry < maxRetryCount. On the third pass a matching error falls through
    // to Error.
    val maxRetryCount = 2
    var currentRetry = 0

    // Retries after refreshing the token or the hash, at most maxRetryCount times
    while (currentRetry <= maxRetryCount) {
        val result: ResResult<SimpleUrlItem> = try {
            val response = call()
            // The URL is read before the body is checked so that the failure log can name the
            // request.
            val url = response.raw().request.url.toString()

            val body = response.body()
            // With Retrofit, body() is null for a non-2xx response. A 2xx response whose success
            // is false also takes the error branch.
            if (body != null && body.success) {
                ResResult.Success(body)
            } else {
                val caller = repository.getCallerInfoFromBaseRepository()
                val requestBody = repository.extractRequestBody(response.raw().request)
                // errorBody() is only set for unsuccessful HTTP responses, so a 2xx response with
                // success false logs "Unknown error".
                val errorMessage = response.errorBody()?.string() ?: "Unknown error"
                val domain = VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart()

                if (isLogEnabled) {
                    repository.logErrorToPosgrest(
                        url,
                        caller.className,
                        errorMessage,
                        requestBody,
                        SimpleUrlItem::class.java.simpleName,
                        response.toString(),
                        domain ?: "Unknown",
                        caller.functionName,
                    )
                }

                // When the body is null, messageList and errorCode are null, and the Error falls
                // back to "UNKNOWN_ERROR" as its code.
                val messageList = body?.message
                val errorCode = messageList?.getApiErrorCode()
                Logger.e("Refresh $messageList ")
                Logger.e("Error code: $errorCode")
                Logger.d("Detailed error message: $messageList")

                // The token check runs first, so a message matching both checks refreshes only the
                // token on that pass. Both branches share one retry counter.
                if (repository.isSpecialAUIError(messageList) && currentRetry < maxRetryCount) {
                    Logger.i("Token refreshed, retrying request with new token...")
                    TokenManagment.newToken()
                    currentRetry++
                    continue
                }

                if (repository.isSpecialPlatformError(messageList) && currentRetry < maxRetryCount) {
                    Logger.i("Platform error detected, refreshing hash and retrying...")
                    TokenManagment.newHash()
                    currentRetry++
                    continue
                }

                ResResult.Error(
                    messageList?.getApiMessage(),
                    errorCode ?: "UNKNOWN_ERROR",
                    messageList
                )
            }
        } catch (error: Exception) {
            // Cancellation is rethrown so that it is neither logged nor emitted as an Error.
            if (error is CancellationException) throw error
            val caller = repository.getCallerInfoFromBaseRepository()
            val domain = VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart()
            if (isLogEnabled) {
                repository.logErrorToPosgrest(
                    "Unknown",
                    caller.className,
                    error.message.toString(),
                    "Unknown",
                    SimpleUrlItem::class.java.simpleName,
                    "Unknown",
                    domain ?: "Unknown",
                    caller.functionName,
                )
            }
            // The exception path uses an empty error code, not the "UNKNOWN_ERROR" of the response
            // path.
            ResResult.Error(
                error.message,
                "",
                null
            )
        }

        // This is reached only when no retry was taken, and the return ends the loop after the
        // single emit.
        collector.emit(result)
        return
    }
}
