/*
 * Wraps a suspending Retrofit call for an OrderResponse in a cold Flow that emits one ResResult. A
 * response counts as success only when its body is non-null and flagged successful. Any other
 * response is logged through the repository and, if its message is a recognised auth or platform
 * error, TokenManagment refreshes the token or hash and the call repeats. A non-cancellation
 * exception is logged and ends the loop with an Error.
 */
package com.velvania.shopper.app_modules.order

import com.velvania.model.response.OrderResponse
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

fun apiResponse(
    apiCall: suspend () -> Response<OrderResponse>,
    repository: BaseRepository,
): Flow<ResResult<OrderResponse>> = flow {
    // A null flag means logging stays on.
    val isLoggingEnabled: Boolean = InitConstants.logServiceTrackIsActive ?: true

    var result: ResResult<OrderResponse>? = null
    // Because the loop runs while retryCount <= maxRetries, apiCall runs at most three times: the
    // first call plus two retries.
    val maxRetries = 2
    var retryCount = 0

    while (retryCount <= maxRetries) {
        try {
            val response: Response<OrderResponse> = apiCall()
            val serviceName = response.raw().request.url.toString()
            val body = response.body()
            // An HTTP 2xx whose body has success = false still goes down the error path below.
            if (body != null && body.success) {
                result = ResResult.Success(body)
                break
            }

            val callerInfo =
                repository.getCallerInfoFromBaseRepository()
            val jsonClassName = OrderResponse::class.java.simpleName // Get class name
            val bodyText =
                repository.extractRequestBody(response.raw().request)
            // The error body is read here, as a string, for logging only.
            val requestBodyString = response.errorBody()?.string() ?: "Unknown error"
            val domain =
                extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
            if (isLoggingEnabled) {
                repository.logErrorToPosgrest(
                    endpoint = serviceName,
                    domain = domain ?: "Unknown",
                    className = callerInfo.className,
                    responseBody = requestBodyString,
                    requestBody = bodyText,
                    modelName = jsonClassName,
                    response =
                        response.toString(),
                    functionName = callerInfo.functionName
                )
            }
            // The message is null when there is no body, for example on an HTTP error. The error
            // code then becomes "UNKNOWN_ERROR" and the message stays null.
            val detailedErrorMessage = body?.message
            com.velvania.shopper.util.Logger.e("Refresh ${detailedErrorMessage} ")

            // Extract error code
            val errorCode = detailedErrorMessage?.let { it1 -> getApiErrorCode(it1) }
            Logger.e("Error code: ${errorCode}")
            Logger.d("Detailed error message: $detailedErrorMessage")

            // Example: the auth error arrives on every call. At retryCount 0 and 1 the token is
            // refreshed and the count rises. At 2 the guard fails and the else branch builds the
            // Error, so result is set before the loop exits.
            if (repository.isSpecialAUIError(detailedErrorMessage) && retryCount < maxRetries) {
                Logger.i("Token refreshed, retrying request with new token...")
                TokenManagment.newToken()
            } else if (repository.isSpecialPlatformError(detailedErrorMessage) && retryCount < maxRetries) {
                Logger.i("Platform error detected, refreshing hash and retrying...")
                TokenManagment.newHash()
            } else {
                result = ResResult.Error(
                    message = detailedErrorMessage?.let { it1 -> getApiMessage(it1) },
                    errorCode = errorCode ?: "UNKNOWN_ERROR",
                    messageItem = detailedErrorMessage
                )
                break
            }

            // Increment retry count and continue loop
            retryCount++
        } catch (e: Exception) {
            // Cancellation is rethrown so that it reaches the collector instead of becoming an
            // Error result.
            if (e is CancellationException) throw e
            val callerInfo = repository.getCallerInfoFromBaseRepository()
            val jsonClassName = OrderResponse::class.java.simpleName // Get class name
            val domain =
                extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
            if (isLoggingEnabled) {
                repository.logErrorToPosgrest(
                    "Unknown",
                    callerInfo.className,
                    e.message.toString(),
                    "Unknown",
                    jsonClassName,
                    "Unknown",
                    domain ?: "Unknown",
                    callerInfo.functionName
                )
            }
            // This path uses an empty error code, unlike the "UNKNOWN_ERROR" default used for API
            // failures.
            result = ResResult.Error(e.message, "", null)
            break
        }
    }
    // Emission happens once, after the loop, so retries stay invisible to collectors.
    result?.let { emit(it) }
}
