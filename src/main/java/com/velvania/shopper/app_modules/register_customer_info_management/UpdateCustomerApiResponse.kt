/*
 * Runs a customer-information request and emits exactly one ResResult to the collector, retrying
 * at most twice when the server reports a token or platform error. A body with success true
 * becomes Success; any other response is logged through the repository, parsed for a code and
 * message, then either retried after TokenManagment refreshes the token or hash, or turned into
 * Error. Thrown exceptions are logged and become Error without a retry.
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

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

import retrofit2.Response

internal suspend inline fun FlowCollector<ResResult<GetCustomerInformationResponse>>.apiResponse(
    call: suspend () -> Response<GetCustomerInformationResponse>,
    repository: BaseRepository
) {
    // A missing setting counts as active, so remote error logging stays on unless it is explicitly
    // false.
    val isPostgrestActive = InitConstants.logServiceTrackIsActive ?: true

    // First attempt plus up to two retries after a token or hash refresh
    for (attempt in 0..2) {
        // The try is an expression: each branch yields the ResResult emitted below, unless a
        // continue starts the next attempt first.
        val result: ResResult<GetCustomerInformationResponse> = try {
            val response = call()
            val urlString = response.raw().request.url.toString()
            val responseBody = response.body()

            if (responseBody?.success == true) {
                ResResult.Success(responseBody)
            } else {
                val callerInfo = repository.getCallerInfoFromBaseRepository()
                val modelClass = GetCustomerInformationResponse::class.java.simpleName
                val requestBody = repository.extractRequestBody(response.raw().request)
                // Retrofit fills errorBody only for unsuccessful HTTP statuses, so a 2xx response
                // whose body says success false logs "Unknown error" here.
                val errorString = response.errorBody()?.string() ?: "Unknown error"
                val hostValue =
                    VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart()
                // Logging runs before the retry checks, so every failed attempt is reported,
                // including those that are retried.
                if (isPostgrestActive) {
                    repository.logErrorToPosgrest(
                        urlString,
                        callerInfo.className,
                        errorString,
                        requestBody,
                        modelClass,
                        response.toString(),
                        hostValue ?: "Unknown",
                        callerInfo.functionName
                    )
                }
                // Extract detailed error information
                val errorMessages = responseBody?.message
                Logger.e("Refresh ${errorMessages} ")

                val errorCode = errorMessages?.let { getApiErrorCode(it) }
                Logger.e("Error code: $errorCode")
                Logger.d("Detailed error message: $errorMessages")

                // Check if token needs to be refreshed for special AUI errors
                if (repository.isSpecialAUIError(errorMessages) && attempt < 2) {
                    Logger.i("Token refreshed, retrying request with new token...")
                    TokenManagment.newToken()
                    continue // Retry the request with new token
                }

                // Check for platform errors and refresh hash
                if (repository.isSpecialPlatformError(errorMessages) && attempt < 2) {
                    Logger.i("Platform error detected, refreshing hash and retrying...")
                    TokenManagment.newHash()
                    continue // Retry the request with new hash
                }

                val errorMessage = errorMessages?.let { getApiMessage(it) }
                // A null message or an unparsed code yields "UNKNOWN_ERROR", so callers always get
                // a non-null code on this path.
                val finalErrorCode = errorCode ?: "UNKNOWN_ERROR"
                ResResult.Error(errorMessage, finalErrorCode, errorMessages)
            }

        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation working instead of reporting it as an API
            // error.
            if (e is CancellationException) throw e
            val callerInfo = repository.getCallerInfoFromBaseRepository()
            val modelClass = GetCustomerInformationResponse::class.java.simpleName
            val hostValue =
                VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart()
            if (isPostgrestActive) {
                repository.logErrorToPosgrest(
                    "Unknown",
                    callerInfo.className,
                    e.message.toString(),
                    "Unknown",
                    modelClass,
                    "Unknown",
                    hostValue ?: "Unknown",
                    callerInfo.functionName
                )
            }
            // Exceptions are not retried; the code is empty here, unlike "UNKNOWN_ERROR" above,
            // and no raw message is attached.
            ResResult.Error(e.message, "", null)
        }
        // Reached only when no continue fired, so one value is emitted and the return ends the
        // loop.
        emit(result)
        return
    }
}
