/*
 * Runs an add-to-cart call and emits exactly one ResResult to the collector. A body with success
 * true ends the loop as Success. An unsuccessful body is logged, and when the repository
 * recognises its message as a token or platform error with retries left, the matching refresh runs
 * and the call repeats. Any other failure, exhausted retries or a thrown exception becomes Error.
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

internal suspend fun FlowCollector<ResResult<AddToCardResponseItem>>.emitApiResponse(
    call: suspend () -> Response<AddToCardResponseItem>,
    repository: BaseRepository
) {
    // A null setting counts as logging enabled.
    val isLogActive = InitConstants.logServiceTrackIsActive ?: true
    var retryCount = 0
    // retryCount counts retries, not attempts, so the call runs at most three times: at retryCount
    // 0, 1 and 2, and the third failure fails the retryCount < 2 test.
    val maxRetries = 2
    var result: ResResult<AddToCardResponseItem>
    while (true) {
        try {
            val response = call()
            val url = response.raw().request.url.toString()
            val body = response.body()
            // A null body, such as on an HTTP error status, takes the error branch.
            if (body?.success == true) {
                result = ResResult.Success(body)
                break
            } else {
                val callerInfo = repository.callerInfoFromBaseRepository
                val simpleName = AddToCardResponseItem::class.java.simpleName
                val requestBody = repository.extractRequestBody(response.raw().request)
                // Reading the error body consumes its stream, and "Unknown error" stands in when
                // there is none.
                val errorBody = response.errorBody()?.string() ?: "Unknown error"
                val appHost = VelvaniaApplication.getContext().getString(R.string.app_host)
                var domainName = extractDomainPart(appHost)
                domainName = domainName ?: "Unknown"
                if (isLogActive ){
                    repository.logErrorToPosgrest(
                        endpoint = url,
                        className = callerInfo.className,
                        responseBody = errorBody,
                        requestBody,
                        modelName = simpleName,
                        response.toString(),
                        domainName,
                        callerInfo.functionName
                    )
                }
                val apiErrorCode = body?.message?.let { getApiErrorCode(it) }
                Logger.e("Refresh ${body?.message} ")
                Logger.e("Error code: $apiErrorCode")
                Logger.d("Detailed error message: ${body?.message}")

                // Check if we should retry with a specific token refresh strategy
                var shouldRetry =
                    (repository.isSpecialAUIError(body?.message) && retryCount < maxRetries);

                // The token check comes first, so a message matching both checks only triggers
                // newToken. Both kinds of error share one retryCount.
                if (repository.isSpecialAUIError(body?.message) && retryCount < maxRetries) {
                    // Token is invalid, refresh token and retry
                    shouldRetry = true
                    Logger.i("Token refreshed, retrying request with new token...")
                    TokenManagment.newToken()
                } else if (repository.isSpecialPlatformError(body?.message) && retryCount < maxRetries) {
                    // Hash is invalid, refresh hash and retry
                    shouldRetry = true
                    Logger.i("Platform error detected, refreshing hash and retrying...")
                    TokenManagment.newHash()
                }

                // For example, after a third consecutive platform error retryCount is 2, neither
                // branch applies, and Error is emitted with the parsed code or "UNKNOWN_ERROR".
                if (!shouldRetry) {
                    // For other errors or if max retries reached, emit error with custom error code
                    result = ResResult.Error(
                        body?.message?.let { getApiMessage(it) },
                        apiErrorCode ?: "UNKNOWN_ERROR",
                        body?.message
                    )
                    break
                }

                // The next attempt follows at once, with no delay.
                retryCount++
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that it stops the coroutine instead of turning into an
            // Error result.
            if (e is CancellationException) throw e
            val callerInfo = repository.callerInfoFromBaseRepository
            val simpleName = AddToCardResponseItem::class.java.simpleName
            val appHost = VelvaniaApplication.getContext().getString(R.string.app_host)
            var domainName = extractDomainPart(appHost)
            domainName = domainName ?: "Unknown"
            if (isLogActive){
            repository.logErrorToPosgrest(
                endpoint = "Unknown",
                className = callerInfo.className,
                responseBody = e.message.toString(),
                requestBody = "Unknown",
                modelName = simpleName,
                response = "Unknown",
                domainName,
                callerInfo.functionName
            )}
            // A thrown exception is never retried; it yields an empty error code and no raw
            // message.
            result = ResResult.Error(e.message, "", null)
            break
        }
    }
    // Emitted outside the try so downstream failures are not reported as API errors
    emit(result)
}
