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

/**
 * Runs the call and emits exactly one ResResult. Token or hash errors are retried; other failures
 * and exceptions end the flow with an Error.
 */
inline fun apiResponseFlow(
    repository: BaseRepository, // Pass the repository to log errors
    crossinline call: suspend () -> Response<CustomerCheckResponseItem>
): Flow<ResResult<CustomerCheckResponseItem>> = flow {
    // A null flag counts as enabled, so remote error logging stays on unless it is explicitly
    // turned off.
    val enabled: Boolean = InitConstants.logServiceTrackIsActive ?: true
    var attempts = 0
    val maxAttempts = 2
    var result: ResResult<CustomerCheckResponseItem>? = null
    // The call runs at most three times, at attempts 0, 1 and 2. Retries need attempts <
    // maxAttempts, so at 2 every failure takes the final else branch, and each path ends in a
    // break.
    while (attempts <= maxAttempts) {
        try {
            // Attempt to make the API request
            val response = call()
            // Get the URL from the response (whether success or failure)
            val apiUrl = response.raw().request.url.toString()

            // If response is successful and contains a valid body
            if (response.body()?.success == true) {
                // The body is non-null here because the success check above compared it to true.
                result = ResResult.Success(response.body()!!)
                break // Exit loop after success
            } else {
                val callerInfo = repository.getCallerInfoFromBaseRepository()
                val className = CustomerCheckResponseItem::class.java.simpleName
                val requestBodyString = repository.extractRequestBody(response.raw().request)

                // Extract error message from the response error body or default message
                val errorMessage = response.errorBody()?.string() ?: "Unknown error"

                // Log error to Posgrest with all details
                val activeDomain = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
                if (enabled)
                repository.logErrorToPosgrest(
                    endpoint = apiUrl,
                    className = callerInfo.className,
                    responseBody = errorMessage,
                    requestBody = requestBodyString,
                    modelName = className,
                    response = response.toString(),
                    domain = activeDomain ?: "Unknown",
                    functionName = callerInfo.functionName
                )

                // Extract detailed error message
                val detailedError = response.body()?.message
                // On a non-2xx response body() is null, so detailedError is null and the result
                // falls back to "UNKNOWN_ERROR".
                Logger.e("Refresh $detailedError ")

                // Extract the error code from the detailed error message (if present)
                val errorCode = detailedError?.let {
                    getApiErrorCode(it)
                }
                Logger.e("Error code: $errorCode")
                Logger.d("Detailed error message: $detailedError")

                // Check for specific errors and retry if allowed
                if (repository.isSpecialAUIError(detailedError) && attempts < maxAttempts) {
                    // Token and hash refreshes share one counter, so any mix of them allows only
                    // two retries in total.
                    Logger.i("Token refreshed, retrying request with new token...")
                    // Refresh token if necessary
                    TokenManagment.newToken()
                    // Increment attempts and retry
                    attempts++
                } else if (repository.isSpecialPlatformError(detailedError) && attempts < maxAttempts) {
                    Logger.i("Platform error detected, refreshing hash and retrying...")
                    TokenManagment.newHash()
                    // Increment attempts and retry
                    attempts++
                } else {
                    // Handle any other error (general failure)
                    val parseMessage: String? = detailedError?.let { getApiMessage(it) }
                    // This is also reached for token or hash errors once the retries are used up.
                    result = ResResult.Error(
                        parseMessage,
                        errorCode ?: "UNKNOWN_ERROR",
                        detailedError
                    )
                    break // Exit the loop
                }
            }

        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val callerInfo = repository.getCallerInfoFromBaseRepository()
            val className = CustomerCheckResponseItem::class.java.simpleName
            // Log error to Posgrest with all details
            val activeDomain = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
            if (enabled)
            repository.logErrorToPosgrest(
                endpoint = "Unknown",
                className = callerInfo.className,
                responseBody = e.message.toString(),
                requestBody = "Unknown",
                modelName = className,
                response = "Unknown",
                domain = activeDomain ?: "Unknown",
                functionName = callerInfo.functionName
            )
            // Handle general exception
            result = ResResult.Error(e.message, "", null)
            // Exceptions are never retried. The error code here is "" rather than "UNKNOWN_ERROR".
            break
        }
    }
    // The result is emitted outside the try block so downstream exceptions are not caught above
    result?.let { emit(it) }
}
