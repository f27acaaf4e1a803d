/*
 * Runs a suspend request for an order response and emits its outcome as a ResResult to the given
 * collector. A response counts as success only when its body is present and flagged success. Any
 * other response is logged through logError when service tracking is on. If the repository
 * classifies the body message as a special token or platform error, the request is retried after a
 * refresh. Otherwise the response becomes an Error with a parsed message and code. Exceptions
 * other than cancellation also become an Error. The repository supplies the caller info, the
 * request-body extraction, the error classification and the remote log sink.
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
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

/**
 * The request is kept as a lambda so each retry can invoke it again; the repository serves only as
 * a source of helpers.
 */
private class OrderRepositoryImplGetOrderApiResponse(
    private val call: suspend () -> retrofit2.Response<OrderResponse>,
    private val repository: BaseRepository
) {

    /**
     * The emit comes after the try/catch, so success, response errors and exceptions all reach the
     * collector through the same single call.
     */
    suspend operator fun invoke(collector: FlowCollector<ResResult<OrderResponse>>) {
        // Tracking logs are sent unless the flag is explicitly false; a null flag counts as on.
        val shouldLogServiceTrack = InitConstants.logServiceTrackIsActive ?: true

        val result: ResResult<OrderResponse> = try {
            // With 2, the request runs at most three times: one attempt plus two retries. On the
            // third special failure, retryCount < maxRetries is false, so the code falls through
            // to Error.
            val maxRetries = 2 // Maximum number of retries
            // One counter is shared by both retry kinds, so token and hash retries together use up
            // the same two retries.
            var retryCount = 0

            var updatedResult: ResResult<OrderResponse>? = null
            do {
                // Make the API request
                val response = call()

                val body = response.body()
                // A non-null body with success set to false is handled the same as a missing body.
                if (body != null && body.success) {
                    updatedResult = ResResult.Success(body)
                } else {
                    val callerInfo = repository.getCallerInfoFromBaseRepository()
                    // The error body is read only for the log; the Error result is built from
                    // body.message instead.
                    val detailedMessage = response.errorBody()?.string() ?: "Unknown error"

                    if (shouldLogServiceTrack) {
                        logError(
                            url = response.raw().request.url.toString(),
                            className = callerInfo.className,
                            message = detailedMessage,
                            requestBody = repository.extractRequestBody(response.raw().request),
                            endResponseName = OrderResponse::class.java.simpleName,
                            response = response.toString(),
                            functionName = callerInfo.functionName
                        )
                    }


                    Logger.e("Refresh " + body?.message + " ")
                    // Extract error code and detailed error message from the response
                    val errorCode = body?.message?.getApiErrorCode()
                    Logger.e("Error code: $errorCode")
                    Logger.d("Detailed error message: ${body?.message}")

                    // Retry on special errors while retries remain
                    if (repository.isSpecialAUIError(body?.message) && retryCount < maxRetries) {
                        Logger.i("Token refreshed, retrying request with new token...")
                        // The new token is requested before continue jumps to the loop condition
                        // and call() runs again.
                        TokenManagment.newToken()
                        retryCount++
                        continue
                    } else if (repository.isSpecialPlatformError(body?.message) && retryCount < maxRetries) {
                        Logger.i("Platform error detected, refreshing hash and retrying...")
                        // The hash refresh likewise happens before the next call() attempt.
                        TokenManagment.newHash()
                        retryCount++
                        continue
                    }

                    // Return the detailed error with fallback to generic message
                    updatedResult = ResResult.Error(body?.message?.getApiMessage(), errorCode ?: "UNKNOWN_ERROR", body?.message)
                }
                // This is reached only after a Success or an Error has been set; the retry
                // branches skip it through continue.
                break // Exit the loop if successful or unrecoverable error
            } while (retryCount <= maxRetries)

            // Nothing is emitted when the retries run out without a result
            updatedResult ?: return
        } catch (e: Exception) {
            // Cancellation is rethrown so a cancelled coroutine is not turned into an Error
            // result.
            if (e is CancellationException) throw e
            val callerInfo = repository.getCallerInfoFromBaseRepository()
            if (shouldLogServiceTrack) {
                logError(
                    url = "Unknown",
                    className = callerInfo.className,
                    message = e.message.toString(),
                    requestBody = "Unknown",
                    endResponseName = OrderResponse::class.java.simpleName,
                    response = "Unknown",
                    functionName = callerInfo.functionName
                )
            }

            // Exceptions give an empty error code and no raw message, whereas response errors
            // default the code to UNKNOWN_ERROR.
            ResResult.Error(e.message, "", null)
        }

        collector.emit(result)
    }
    /**
     * Sends one failure record to the repository's remote log, tagged with the domain taken from
     * the app_host string resource.
     */
    private suspend fun logError(
        url: String,
        className: String,
        message: String,
        requestBody: String,
        endResponseName: String,
        response: String,
        functionName: String
    ) {
        // Falls back to "Unknown" when no domain part can be extracted from the host.
        val domainPart = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host)) ?: "Unknown"

        repository.logErrorToPosgrest(
            endpoint = url,
            className = className,
            responseBody = message,
            requestBody = requestBody,
            modelName = endResponseName,
            response = response,
            domain = domainPart,
            functionName = functionName
        )
    }
}
