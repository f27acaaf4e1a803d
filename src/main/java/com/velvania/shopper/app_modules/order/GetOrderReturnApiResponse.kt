/*
 * Runs a suspending order-return API call and emits a single ResResult to the collector.
 * emitApiResponse hands the call to fetchWithRetry. fetchWithRetry repeats the call after
 * TokenManagment refreshes the token or hash, when the repository classifies the body message as
 * that kind of error. Otherwise it turns the response into Success or Error. Failed responses and
 * thrown exceptions are both logged through the repository when service tracking is on, and
 * cancellation is rethrown instead of emitted.
 */
package com.velvania.shopper.app_modules.order

import com.velvania.model.response.GetOrderReturnResponse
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

suspend fun FlowCollector<ResResult<GetOrderReturnResponse>>.emitApiResponse(
    call: suspend () -> Response<GetOrderReturnResponse>,
    repository: BaseRepository
) {
    // A null flag counts as active, so logging stays on unless the constant is explicitly false.
    val logServiceTrackIsActive = InitConstants.logServiceTrackIsActive ?: true
    val result: ResResult<GetOrderReturnResponse> = try {
        fetchWithRetry(call, repository, logServiceTrackIsActive)
    } catch (e: Exception) {
        // Rethrowing keeps coroutine cancellation working; catching it here would turn a cancelled
        // collector into an emitted Error.
        if (e is CancellationException) throw e
        // Unexpected errors (network error etc.)
        val callerInfo = repository.getCallerInfoFromBaseRepository()
        val modelName = GetOrderReturnResponse::class.java.simpleName
        val domainName = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))

        // Log the exception message
        if (logServiceTrackIsActive) {
            // No Response exists for a thrown exception, so the URL, request body and response
            // fields are sent as "Unknown".
            repository.logErrorToPosgrest(
                "Unknown",
                callerInfo.className,
                e.message.toString(),
                "Unknown", // No request body available in this context
                modelName,
                "Unknown", // No response available in this context
                domainName ?: "Unknown",
                callerInfo.functionName
            )
        }

        // The error code is empty here, unlike the "UNKNOWN_ERROR" default used for failed
        // responses in fetchWithRetry.
        ResResult.Error(e.message, "", null)
    }
    emit(result)
}

/**
 * Attempts an API call with a retry logic for specific errors. If a token or platform hash error occurs,
 * it will refresh the token or hash and retry up to a maximum of two times.
 */
private suspend fun fetchWithRetry(
    call: suspend () -> Response<GetOrderReturnResponse>,
    repository: BaseRepository,
    logServiceTrackIsActive: Boolean,
    maxRetries: Int = 2
): ResResult<GetOrderReturnResponse> {
    var retryCount = 0
    // retryCount counts refreshes. With maxRetries 2, the call runs at most three times: it
    // refreshes at counts 0 and 1, then a third matching failure falls to the else branch and
    // returns Error.
    while (true) {
        val response = call()
        val baseResponse = response.body()
        // A null body, which Retrofit gives for non-2xx responses, lands in the failure branch
        // together with success == false.
        if (baseResponse?.success == true) {
            val data = baseResponse
            return ResResult.Success(data)
        } else {
            val callerInfo = repository.getCallerInfoFromBaseRepository()
            val modelName = GetOrderReturnResponse::class.java.simpleName
            val requestBodyStr = repository.extractRequestBody(response.raw().request)
            val errorBody = response.errorBody()?.string() ?: "Unknown error"
            val domainName = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
            // Every failed attempt is logged, including those that are then retried.
            if (logServiceTrackIsActive) {
                repository.logErrorToPosgrest(
                    response.raw().request.url.toString(),
                    callerInfo.className,
                    errorBody,
                    requestBodyStr,
                    modelName,
                    response.toString(),
                    domainName ?: "Unknown",
                    callerInfo.functionName
                )
            }

            Logger.e("Refresh ${baseResponse?.message} ")
            // Null when the body or its message is null, which later becomes "UNKNOWN_ERROR".
            val errorCode = baseResponse?.message?.let { getApiErrorCode(it) }
            Logger.e("Error code: $errorCode")
            Logger.d("Detailed error message: ${baseResponse?.message.toString()}")

            // Token hatası kontrolleri
            if (repository.isSpecialAUIError(baseResponse?.message) && retryCount < maxRetries) {
                Logger.i("Token refreshed, retrying request with new token...")
                TokenManagment.newToken()
            }
            // Platform hash hatası kontrolleri
            else if (repository.isSpecialPlatformError(baseResponse?.message) && retryCount < maxRetries) {
                Logger.i("Platform error detected, refreshing hash and retrying...")
                TokenManagment.newHash()
            } else {
                val errorMessage = baseResponse?.message?.let { getApiMessage(it) }
                return ResResult.Error(errorMessage, errorCode ?: "UNKNOWN_ERROR", baseResponse?.message)
            }
            // Reached only after a refresh, because the else branch returns.
            retryCount++
        }
    }
}
