/*
 * Runs an address-field request, retries it when the response carries a recognized token or
 * platform error, and then emits a single ResResult to the collector. Each failed response is
 * logged through the repository, when tracking is active, before the code decides whether to
 * retry. An exception from the call is logged the same way and becomes an Error with an empty
 * code.
 */
package com.velvania.shopper.app_modules.address

import com.velvania.model.response.GetAddressFieldsResponse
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

internal suspend fun FlowCollector<ResResult<out GetAddressFieldsResponse>>.AddressFieldSettingsApiResponse(
    call: suspend () -> Response<GetAddressFieldsResponse>,
    repository: BaseRepository,
) {
    // Remote error logging stays on when the constant is null.
    val isActive = InitConstants.logServiceTrackIsActive ?: true
    var retryCount = 0
    val maxRetries = 2

    val result: ResResult<GetAddressFieldsResponse> = try {
        var outcome: ResResult<GetAddressFieldsResponse>? = null
        // With maxRetries at 2 the call runs at most three times. On the third pass (retryCount 2)
        // both retry branches are closed, so the else branch sets an Error and breaks.
        while (retryCount <= maxRetries) {
            val response = call()
            val endPoint = response.raw().request.url.toString()
            val responseBody = response.body()
            // A body that is present but has success false takes the same path as a missing body.
            if (responseBody != null && responseBody.success) {
                outcome = ResResult.Success(responseBody)
                break
            } else {
                val callerInfo = repository.getCallerInfoFromBaseRepository()
                val responseName = GetAddressFieldsResponse::class.java.simpleName
                val requestJsonString = repository.extractRequestBody(response.raw().request)
                val errorBodyString = response.errorBody()?.string() ?: "Unknown error"
                val host = VelvaniaApplication.getContext()
                    .getString(R.string.app_host)
                    .extractDomainPart()

                if (isActive) {
                    repository.logErrorToPosgrest(
                        endPoint,
                        callerInfo.className,
                        errorBodyString,
                        requestJsonString,
                        responseName,
                        response.toString(),
                        host ?: "Unknown",
                        callerInfo.functionName
                    )
                }
                // When the body is null, both errorCode and detailedMessage are null, so the Error
                // below falls back to "UNKNOWN_ERROR".
                val errorCode = responseBody?.message?.getApiErrorCode()
                val detailedMessage = responseBody?.message

                Logger.e("Refresh ${responseBody?.message} ")
                Logger.e("Error code: $errorCode")
                Logger.d("Detailed error message: $detailedMessage")

                // Known token/platform errors are retried after refreshing credentials
                if (repository.isSpecialAUIError(responseBody?.message) && retryCount < maxRetries) {
                    Logger.i("Token refreshed, retrying request with new token...")
                    // After the refresh the loop falls through to retryCount++ and invokes call()
                    // again on the next pass.
                    TokenManagment.newToken()
                } else if (repository.isSpecialPlatformError(responseBody?.message) && retryCount < maxRetries) {
                    Logger.i("Platform error detected, refreshing hash and retrying...")
                    TokenManagment.newHash()
                } else {
                    val apiMessage = responseBody?.message?.getApiMessage()
                    outcome = ResResult.Error(apiMessage, errorCode ?: "UNKNOWN_ERROR", detailedMessage)
                    break
                }
            }

            retryCount++
        }
        // Every exit from the loop assigns outcome, so the loop's result reaches emit.
        outcome ?: return
    } catch (e: Exception) {
        // Rethrowing cancellation keeps a cancelled coroutine from being logged and reported as an
        // Error.
        if (e is CancellationException) throw e
        val callerInfo = repository.getCallerInfoFromBaseRepository()
        val responseName = GetAddressFieldsResponse::class.java.simpleName
        val host = VelvaniaApplication.getContext()
            .getString(R.string.app_host)
            .extractDomainPart()
        if (isActive) {
            repository.logErrorToPosgrest(
                "Unknown",
                callerInfo.className,
                "${e.message}",
                "Unknown",
                responseName,
                "Unknown",
                host ?: "Unknown",
                callerInfo.functionName
            )
        }
        // The error code is empty here, unlike the "UNKNOWN_ERROR" fallback for failed responses.
        ResResult.Error(e.message, "", null)
    }
    // emit sits outside the try, so an exception thrown while emitting is not caught by the
    // handler above.
    emit(result)
}
