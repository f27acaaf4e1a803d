/*
 * Runs a forgot-password API call and emits a single ResResult into a flow. emitTo resolves the
 * logging flag, performRequest wraps sendWithRetries in exception handling, and sendWithRetries
 * repeats the call until it succeeds or hits a failure it will not retry, refreshing the token or
 * hash between tries. Each failed response and each thrown exception goes to the repository's
 * remote error logger when logging is enabled. The call lambda is invoked anew on every attempt.
 */
package com.velvania.shopper.app_modules.login_logout

import com.velvania.model.response.ClassicResponseItem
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

class ForgotPasswordApiResponse(
    private val call: suspend () -> retrofit2.Response<ClassicResponseItem>,
    private val repository: BaseRepository
){

    
    /**
     * Emits exactly one value per invocation: a Success, or an Error built from either the failed
     * response or a thrown exception.
     */
    suspend fun emitTo(collector: FlowCollector<ResResult<out ClassicResponseItem>>) {

        // A null flag counts as enabled, so logging is on unless the flag is explicitly false.
        val loggingEnabled = InitConstants.logServiceTrackIsActive ?: true
        collector.emit(performRequest(loggingEnabled))
    }

    private suspend fun performRequest(loggingEnabled: Boolean): ResResult<out ClassicResponseItem> {
        return try {
            sendWithRetries(loggingEnabled)
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still stops; every other exception becomes
            // an Error with an empty error code.
            if (e is CancellationException) throw e
            logException(e, loggingEnabled)
            ResResult.Error(message = e.message, errorCode = "", messageItem = null)
        }
    }

    private suspend fun sendWithRetries(loggingEnabled: Boolean): ResResult<out ClassicResponseItem> {
        var retryCount = 0
        // Both retry branches share this counter, so at most three calls are made: attempts with
        // retryCount 0 and 1 may retry, and at 2 the loop falls to the error branch.
        val maxRetries = 2

        while (true) {
            val response = call()
            val endpoint = response.raw().request.url.toString()
            val checkResponse = response.body()

            // A body whose success flag is false, or a null body such as one from an HTTP error
            // status, is treated as a failure.
            if (checkResponse?.success == true) {
                return ResResult.Success(
                    result = checkResponse
                )
            }

            // Logging happens before the retry decision, so every failed attempt is reported,
            // including ones that are then retried.
            logFailedResponse(response, endpoint, loggingEnabled)

            Logger.e("Refresh ${checkResponse?.message} ")

            val errorCode = checkResponse?.message?.let { getApiErrorCode(it) }
            Logger.e("Error code: $errorCode")

            // With a null body or message, this is the string "null".
            val fullErrorMessage = checkResponse?.message.toString()
            Logger.d("Detailed error message: $fullErrorMessage")

            // The auth check is tested first, so it wins when a message matches both checks.
            if (repository.isSpecialAUIError(checkResponse?.message) && retryCount < maxRetries) {
                Logger.i("Token refreshed, retrying request with new token...")

                TokenManagment.newToken()

                retryCount++

            } else if (repository.isSpecialPlatformError(checkResponse?.message) && retryCount < maxRetries) {
                Logger.i("Platform error detected, refreshing hash and retrying...")

                TokenManagment.newHash()

                retryCount++

            } else {
                // Reached for messages that are not retried, and for retried ones once the retries
                // are used up; errorCode falls back to UNKNOWN_ERROR when the message is null or
                // yields no code.
                return ResResult.Error(
                    message = checkResponse?.message?.let { getApiMessage(it) },
                    errorCode = errorCode ?: "UNKNOWN_ERROR",
                    messageItem = checkResponse?.message
                )
            }
        }
    }

    // The error details are gathered for every unsuccessful response; they are only sent when logging is enabled.
    private suspend fun logFailedResponse(
        response: retrofit2.Response<ClassicResponseItem>,
        endpoint: String,
        loggingEnabled: Boolean
    ) {
        val callerInfo = repository.getCallerInfoFromBaseRepository()
        val responseClassName = ClassicResponseItem::class.java.simpleName

        val requestBody = repository.extractRequestBody(response.raw().request)
        val responseErrorBody = response.errorBody()?.string() ?: "Unknown error"
        // The domain part of the app host string is sent as the domain, or Unknown when extraction
        // returns null.
        val database = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))

        if (loggingEnabled) {
            repository.logErrorToPosgrest(
                endpoint = endpoint,
                className = callerInfo.className,
                responseBody = responseErrorBody,
                requestBody = requestBody,
                modelName = responseClassName,
                response = response.toString(),
                domain = database ?: "Unknown",
                functionName = callerInfo.functionName
            )
        }
    }

    /**
     * An exception carries no response, so the endpoint, request and response fields are sent as
     * Unknown.
     */
    private suspend fun logException(e: Exception, loggingEnabled: Boolean) {
        val callerInfo = repository.getCallerInfoFromBaseRepository()
        val responseClassName = ClassicResponseItem::class.java.simpleName
        val database = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host)) ?: "Unknown"

        if (loggingEnabled) {
            repository.logErrorToPosgrest(
                endpoint = "Unknown",
                className = callerInfo.className,
                responseBody = e.message.toString(),
                requestBody = "Unknown",
                modelName = responseClassName,
                response = "Unknown",
                domain = database,
                functionName = callerInfo.functionName
            )
        }
    }
}
