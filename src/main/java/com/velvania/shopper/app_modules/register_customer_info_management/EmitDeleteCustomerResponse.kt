/*
 * Sends a delete request and emits a success or error result to the flow collector, retrying after
 * a token or hash refresh when the response message matches one of the repository's special
 * errors. Failed responses are logged through the repository's error logger when logging is on.
 * Exceptions other than cancellation are logged the same way and become an error result.
 */
package com.velvania.shopper.app_modules.register_customer_info_management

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
import retrofit2.Response

internal suspend inline fun FlowCollector<ResResult<ClassicResponseItem>>.emitDeleteCustomerResponse(
    call: suspend () -> Response<ClassicResponseItem>,
    repository: BaseRepository
) {

    // A null flag leaves logging on.
    val logging = InitConstants.logServiceTrackIsActive ?: true
    val result: ResResult<ClassicResponseItem> = try {
        val maxAttempt = 2
        var attempt = 0
        var outcome: ResResult<ClassicResponseItem>? = null
        // The bound is inclusive, so the call runs at most three times. Attempts 0 and 1 may
        // retry, but on attempt 2 both attempt < maxAttempt checks fail, so any failure takes the
        // error branch.
        while (attempt <= maxAttempt) {
            // This local shadows the lambda parameter, and each pass invokes the lambda again
            // after any refresh.
            val call = call()
            val errorUrl = call.raw().request.url.toString()
            val response = call.body()
            // A null body, as on an HTTP error response, takes the failure path just like a body
            // whose success flag is false.
            if (response != null && response.success) {
                outcome = ResResult.Success(response)
                break
            } else {
                val caller = repository.getCallerInfoFromBaseRepository()
                val inputType = ClassicResponseItem::class.java.simpleName
                val input =
                    repository.extractRequestBody(call.raw().request)
                val errorDesc =
                    call.errorBody()?.string() ?: "Unknown error"
                val hostUrl = VelvaniaApplication.getContext().getString(R.string.app_host)
                val serverName = hostUrl.extractDomainPart()
                val servicePath = errorUrl
                if (logging) {
                    repository.logErrorToPosgrest(
                        servicePath,
                        caller.className,
                        errorDesc,
                        input,
                        inputType,
                        call.toString(),
                        serverName ?: "Unknown",
                        caller.functionName
                    )
                }

                Logger.e("Refresh ${response?.message} ")
                val errorCode = response?.message?.getApiErrorCode()
                Logger.e("Error code: $errorCode")
                Logger.d("Detailed error message: ${response?.message}")
                // The token check comes before the hash check, so a message matching both only
                // triggers newToken.
                if (repository.isSpecialAUIError(response?.message) && attempt < maxAttempt) {
                    Logger.i("Token refreshed, retrying request with new token...")
                    TokenManagment.newToken()
                } else if (repository.isSpecialPlatformError(response?.message) && attempt < maxAttempt) {
                    Logger.i("Platform error detected, refreshing hash and retrying...")
                    TokenManagment.newHash()
                } else {
                    // After Failure attempts or something else.
                    outcome = ResResult.Error(
                        response?.message?.getApiMessage(), errorCode ?: "UNKNOWN_ERROR",
                        response?.message
                    )
                    break
                }
                // Only the two retry branches reach this increment, because success and the final
                // error both break first.
                attempt++
            }
        }

        // Nothing is emitted if the attempts run out without a result
        outcome ?: return
    } catch (e: Exception) {
        // Cancellation is rethrown so that a cancelled coroutine is not reported as an error
        // result.
        if (e is CancellationException) throw e
        // No response exists on this path, so the input, path and call are logged as Unknown.
        val caller = repository.getCallerInfoFromBaseRepository()
        val inputType = ClassicResponseItem::class.java.simpleName
        val input = "Unknown"
        val hostUrl = VelvaniaApplication.getContext().getString(R.string.app_host)
        val serverName = hostUrl.extractDomainPart()
        val servicePath = "Unknown"
        if (logging) {
            repository.logErrorToPosgrest(
                servicePath,
                caller.className,
                e.message.toString(),
                input,
                inputType,
                "Unknown",
                serverName ?: "Unknown",
                caller.functionName
            )
        }
        // The error code here is empty, unlike the UNKNOWN_ERROR default used for failed
        // responses.
        ResResult.Error(e.message, "", null)
    }
    // Emitting outside the try means exceptions thrown by the downstream collector are not caught
    // and logged above.
    emit(result)

}
