/*
 * Fetches customer information through the injected call and turns the response into a ResResult
 * for a flow collector. invoke runs fetch and emits its result if there is one. fetch loops over
 * attempts: a successful body returns Success. An error whose message the repository classes as an
 * AUI error refreshes the token and tries again. A platform error refreshes the hash and tries
 * again. Any other error becomes an Error. logResponseError and handleException use the repository
 * to report failures to a remote log, but only when service tracking is enabled.
 */
package com.velvania.shopper.app_modules.register_customer_info_management

import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.model.response.GetCustomerInformationResponse
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.extractDomainPart
import com.velvania.shopper.util.getApiErrorCode
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.Logger

import kotlinx.coroutines.flow.FlowCollector

import retrofit2.Response

/**
 * Handles API responses for customer repository with error handling and logging
 */
internal class CustomerRepositoryGetCustomerApiResponse(
    private val call: suspend () -> Response<GetCustomerInformationResponse>,
    private val repository: BaseRepository
) {
    
    /**
     * Nothing is emitted when fetch returns null, so the collector sees either exactly one value
     * or none.
     */
    suspend operator fun invoke(collector: FlowCollector<ResResult<GetCustomerInformationResponse>>) {
        fetch()?.let { collector.emit(it) }
    }

    // Retries after refreshing the token or hash; emits nothing once all retries are used up
    private suspend fun fetch(): ResResult<GetCustomerInformationResponse>? {
        // A null setting counts as enabled, so logging stays on unless it is explicitly switched
        // off.
        val loggingEnabled = InitConstants.logServiceTrackIsActive ?: true
        val maxRetries = 2

        // The range 0..2 allows three calls in total. For example, with an AUI error each time:
        // attempts 0 and 1 refresh the token, and attempt 2 returns Error.
        for (retryCount in 0..maxRetries) {
            try {
                val response = call.invoke()

                // This is false when the body is null, so an empty body goes down the error path
                // with a null message.
                if (response.body()?.success == true) {
                    return ResResult.Success(response.body()!!)
                }

                // Every failed response is logged, including ones that will be retried.
                logResponseError(response, loggingEnabled)

                val errorMessage = response.body()?.message
                val errorCode = errorMessage?.let { getApiErrorCode(it) }
                Logger.e("Refresh ${errorMessage.toString()} ")
                Logger.e("Error code: $errorCode")
                Logger.d("Detailed error message: ${errorMessage.toString()}")

                // The AUI check comes first, so a message matching both kinds of error refreshes
                // the token, not the hash.
                when {
                    repository.isSpecialAUIError(errorMessage) && retryCount < maxRetries -> {
                        Logger.i("Token refreshed, retrying request with new token...")
                        // The token refresh sits inside the try, so an exception here is caught by
                        // handleException and also ends the loop.
                        TokenManagment.newToken()
                        continue
                    }
                    repository.isSpecialPlatformError(errorMessage) && retryCount < maxRetries -> {
                        Logger.i("Platform error detected, refreshing hash and retrying...")
                        TokenManagment.newHash()
                        continue
                    }
                    else -> {
                        return ResResult.Error(
                            message = errorMessage?.let { getApiMessage(it) },
                            errorCode = errorCode ?: "UNKNOWN_ERROR",
                            messageItem = errorMessage
                        )
                    }
                }
            } catch (e: Exception) {
                // Any exception stops all retries at once and returns an Error.
                return handleException(e, loggingEnabled)
            }
        }

        return null
    }

    private suspend fun handleException(
        e: Exception,
        loggingEnabled: Boolean
    ): ResResult<GetCustomerInformationResponse> {
        val errorSource = repository.getCallerInfoFromBaseRepository()
        val payloadClass = GetCustomerInformationResponse::class.java.simpleName
        val appName = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
        if (loggingEnabled) {
            repository.logErrorToPosgrest(
                endpoint = "Unknown",
                className = errorSource.className,
                responseBody = e.message.toString(),
                requestBody = "Unknown",
                modelName = payloadClass,
                response = "Unknown",
                domain = appName ?: "Unknown",
                functionName = errorSource.functionName
            )
        }
        // Exceptions carry an empty error code and no message item, unlike response errors.
        return ResResult.Error(e.message, "", null)
    }

    private suspend fun logResponseError(
        response: Response<GetCustomerInformationResponse>,
        loggingEnabled: Boolean
    ) {
        val errorSource = repository.getCallerInfoFromBaseRepository()
        val payloadClass = GetCustomerInformationResponse::class.java.simpleName
        val request = response.raw().request
        val requestBody = repository.extractRequestBody(request)
        // Reading errorBody consumes it, and this happens even when logging is disabled.
        val errorBody = response.errorBody()?.string() ?: "Unknown error"
        val appName = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
        if (!loggingEnabled) {
            return
        }
        
        repository.logErrorToPosgrest(
            endpoint = request.url.toString(),
            className = errorSource.className,
            responseBody = errorBody,
            requestBody = requestBody,
            modelName = payloadClass,
            response = response.toString(),
            domain = appName ?: "Unknown",
            functionName = errorSource.functionName
        )
    }
}
