/*
 * Wraps a suspend Retrofit call for adding a customer in a cold flow that emits exactly one
 * ResResult. A response with a non-null body whose success flag is set becomes Success. Any other
 * response has its details logged, and for recognised session or platform errors the token or hash
 * is refreshed before the same call runs again; otherwise it becomes an Error. Thrown exceptions,
 * except cancellation, also become an Error.
 */
package com.velvania.shopper.app_modules.register_customer_info_management

import com.velvania.model.response.AddCustomerResponseItem
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.extractDomainPart
import com.velvania.shopper.util.getApiErrorCode
import com.velvania.shopper.util.getApiMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

private fun CustomerRepository.addCustomerApiResponseFlow(
    call: suspend () -> Response<AddCustomerResponseItem>
): Flow<ResResult<AddCustomerResponseItem>> {
    return flow {
        // When the tracking flag is null, remote error logging stays on.
        val isLogActive: Boolean = InitConstants.logServiceTrackIsActive ?: true
        var attemptCount = 0
        val maxAttempts = 2

        // Simple name of the response class, used in error logs
        val requestClass: String = AddCustomerResponseItem::class.java.simpleName

        val result = try {
            var attempt = attemptCount
            var output: ResResult<AddCustomerResponseItem>? = null

            // The loop ends only once output is set. With maxAttempts 2, only attempts 0 and 1 may
            // retry, so the call runs at most three times: three session errors in a row give two
            // token refreshes and then an Error.
            while (output == null) {
                val response = call.invoke()
                val responseUrl = response.raw().request.url.toString()
                val body = response.body()

                if (body != null && body.success) {
                    // success
                    output = ResResult.Success(body)
                } else {
                    // Logging on failure only (null body or api returned success == false)
                    // gather error info and details
                    val callerInfo = getCallerInfoFromBaseRepository()
                    val requestBody = extractRequestBody(response.raw().request)
                    // The error body is read as a string once per failed attempt. A 200 response
                    // whose body has success false has no error body, so it is logged as Unknown
                    // error.
                    val errorBody = response.errorBody()?.string() ?: "Unknown error"
                    val domain = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host)) ?: "Unknown"

                    if (isLogActive) {
                        logErrorToPosgrest(
                            responseUrl,
                            callerInfo.className,
                            errorBody,
                            requestBody,
                            requestClass,
                            response.toString(),
                            domain,
                            callerInfo.functionName
                        )
                    }

                    val detailedMessage = body?.message
                    Logger.e("Refresh $detailedMessage ")
                    val errorCode = body?.message?.getApiErrorCode()
                    Logger.e("Error code: $errorCode")
                    Logger.d("Detailed error message: $detailedMessage")

                    // The session check comes first, so a message that matches both checks
                    // refreshes only the token.
                    when {
                        // session/auth error -> refresh token and retry
                        isSpecialAUIError(body?.message) && attempt < maxAttempts -> {
                            Logger.i("Token refreshed, retrying request with new token...")
                            // No output is set on this branch, so the loop invokes the call again
                            // with the refreshed token.
                            TokenManagment.newToken()
                        }
                        // platform-specific error -> refresh hash and retry
                        isSpecialPlatformError(body?.message) && attempt < maxAttempts -> {
                            Logger.i("Platform error detected, refreshing hash and retrying...")
                            TokenManagment.newHash()
                        }
                        else -> {
                            output = ResResult.Error(
                                message = body?.message?.getApiMessage(),
                                errorCode = errorCode ?: "UNKNOWN_ERROR",
                                messageItem = detailedMessage
                            )
                        }
                    }
                }
                // Counted after every pass, so at each check attempt equals the number of earlier
                // calls.
                attempt++
            }

            // Non-null by the loop condition.
            output!!
        } catch (e: Exception) {
            // Rethrown so that coroutine cancellation is not turned into an Error result.
            if (e is CancellationException) throw e
            // Logging
            val callerInfo = getCallerInfoFromBaseRepository()

            val domain = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host)) ?: "Unknown"

            if (isLogActive) {
                // No response exists on this path, so the URL, request body and response text are
                // logged as Unknown.
                logErrorToPosgrest(
                    "Unknown",
                    callerInfo.className,
                    e.message.toString(),
                    "Unknown",
                    requestClass,
                    "Unknown",
                    domain,
                    callerInfo.functionName
                )
            }

            // An empty errorCode marks a thrown failure, unlike UNKNOWN_ERROR, which marks an API
            // failure whose message yields no code.
            ResResult.Error(
                message = e.message,
                errorCode = "",
                messageItem = null
            )
        }

        // Emitted once, after any retries. Because the flow is cold, each new collection runs the
        // call again.
        emit(result)
    }
}
