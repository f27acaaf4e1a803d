/*
 * Runs an add-to-cart call and emits one outcome to a flow collector, retrying when the failure
 * message matches special cases. Each attempt invokes the supplied call. A body with success set
 * yields a Success. Otherwise the failure is logged remotely (when tracking is on) and locally,
 * and the repository decides whether the message calls for a token refresh or a platform hash
 * refresh before another attempt. Any other failure, or a special one on the last attempt, becomes
 * an Error, and thrown exceptions other than cancellation are logged and turned into an Error.
 */
package com.velvania.shopper.app_modules.order

import com.velvania.model.response.AddToCardResponseItem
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

internal class AddToCartApiResponse(
    private val call: suspend () -> Response<AddToCardResponseItem>,
    private val repository: BaseRepository
) {

    suspend fun emitResults(
        collector: FlowCollector<ResResult<AddToCardResponseItem>>
    ) {
        var result: ResResult<AddToCardResponseItem>? = null
        // Read once; decides remote error logging for every attempt
        val logServiceTrackActive = InitConstants.logServiceTrackIsActive ?: true

        try {
            var counter = 0
            val maxAttempts = 2

            // The counter runs from 0 to 2, so there are at most three calls; for example, a
            // special token error at 0 and 1 triggers two refreshes, and the third call either
            // succeeds or, because counter < maxAttempts is now false, ends as an Error.
            while (counter <= maxAttempts) {
                val response = call()
                val url = response.raw().request.url.toString()
                val data = response.body()

                // A null body, as for a non-2xx response, or a body with success false both fall
                // through to the failure path below.
                if (data != null && data.success) {
                    result = ResResult
                        .Success(data)
                    break
                }

                val callerInfo = repository.getCallerInfoFromBaseRepository()
                val responseClassName = AddToCardResponseItem::class.java.simpleName
                val requestBody = repository.extractRequestBody(response.raw().request)

                // The error body can be read only once, so it is captured here as a string and
                // reused for the remote log.
                val errorBodyString: String? = response.errorBody()?.string()

                val service_error = errorBodyString ?: "Unknown error"

                val host = VelvaniaApplication.getContext().getString(R.string.app_host)
                val method_host = host.extractDomainPart()
                if (logServiceTrackActive) {
                    repository.logErrorToPosgrest(
                        url,
                        callerInfo.className,
                        service_error,
                        requestBody,
                        responseClassName,
                        response.toString(),
                        method_host ?: "Unknown",
                        callerInfo.functionName
                    )
                }
                Logger.e("Refresh ${data?.message} ")
                // Extract error code
                val errorCode = data?.message?.let { getApiErrorCode(it) }
                // errorCode is null when the body or its message is null, and the Error branch
                // then reports it as UNKNOWN_ERROR.
                Logger.e("Error code: $errorCode")
                // Log detailed error message
                Logger.d("Detailed error message: ${data?.message}")

                // Check for special error scenarios
                val isSpecialAUI = repository.isSpecialAUIError(data?.message)
                // Only messages the repository recognises lead to a retry; TokenManagment.newToken
                // or newHash is called before the next loop pass invokes call again.
                if (isSpecialAUI && counter < maxAttempts) {
                    Logger.i("Token refreshed, retrying request with new token...")
                    TokenManagment.newToken()

                } else if (repository.isSpecialPlatformError(data?.message) && counter < maxAttempts) {
                    Logger.i("Platform error detected, refreshing hash and retrying...")
                    TokenManagment.newHash()
                } else {
                    // Either it's not a special error or we've exhausted retry attempts
                    result = ResResult
                        .Error(
                            data?.message?.getApiMessage(),
                            errorCode ?: "UNKNOWN_ERROR",
                            data?.message
                        )
                    break
                }
                counter++
            }
        } catch (ex: Exception) {
            // Cancellation is rethrown so the surrounding coroutine still stops; every other
            // exception, including one thrown while logging inside the loop, is reported instead.
            if (ex is CancellationException) throw ex
            val callerInfo = repository.getCallerInfoFromBaseRepository()
            val responseClassName = AddToCardResponseItem::class.java.simpleName

            val host = VelvaniaApplication.getContext().getString(R.string.app_host)
            val method_host = host.extractDomainPart()
            if (logServiceTrackActive) {
                repository.logErrorToPosgrest(
                    "Unknown",
                    callerInfo.className,
                    ex.message.toString(),
                    "Unknown",
                    responseClassName,
                    "Unknown",
                    method_host ?: "Unknown",
                    callerInfo.functionName
                )
            }
            // Errors from exceptions carry an empty code and no raw message, unlike API failures,
            // which pass both.
            result = ResResult
                .Error(ex.message, "", null)
        }
        // Nothing is emitted when the attempts run out without a result
        collector.emit(result ?: return)
    }
}
