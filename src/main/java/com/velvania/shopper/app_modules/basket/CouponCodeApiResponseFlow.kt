/*
 * Runs a suspend call that returns a cart response and turns it into a single ResResult emission,
 * making at most three attempts. A successful body becomes Success. On any other response the
 * failure is logged, and the repository's checks on the response message decide whether to refresh
 * the token (newToken) or hash (newHash) and call again, or to give up with an Error. Exceptions
 * other than cancellation are logged and become an Error without any retry.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.GetCartResponseItem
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
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

class CouponCodeApiResponseFlow(
    private val call: suspend () -> Response<GetCartResponseItem>,
    private val repository: BaseRepository
) : Flow<ResResult<GetCartResponseItem>> {
    override suspend fun collect(collector: FlowCollector<ResResult<GetCartResponseItem>>) {

        // Only an explicit false switches remote error logging off, so any other value keeps it
        // on.
        val serviceTrackActive = InitConstants.logServiceTrackIsActive != false
        var attempt = 0
        val maxAttempts = 2
        // Emitted after the loop so that failures of the collector are not caught below
        var outcome: ResResult<GetCartResponseItem>? = null
        // With attempt running 0, 1, 2 the call runs at most three times: retries need attempt <
        // maxAttempts, so on attempt 2 a special error falls through to the final Error branch.
        // Every path out of this loop therefore sets outcome.
        while (attempt <= maxAttempts) {
            try {
                val response = this.call.invoke()
                val result = response.body()
                // A body that parses but has success false is handled like a failed response.
                if (result != null && result.success) {
                    outcome = ResResult.Success(result)
                    break
                }
                // Log each retry failure
                val callerInfo = repository.getCallerInfoFromBaseRepository()
                val classname = GetCartResponseItem::class.java.simpleName
                val request = response.raw().request
                val method = request.url.toString()
                val requestBody = repository.extractRequestBody(request)
                // When the body parsed but reported failure, errorBody is usually absent, so the
                // fallback text is logged.
                val errorMessage = response.errorBody()?.string() ?: "Unknown error"
                val baseUrlStr = VelvaniaApplication.getContext().getString(R.string.app_host)
                val serverHost = baseUrlStr.extractDomainPart()
                if (serviceTrackActive) repository.logErrorToPosgrest(
                    method,
                    callerInfo.className,
                    errorMessage,
                    requestBody,
                    classname,
                    response.toString(),
                    serverHost ?: "Unknown",
                    callerInfo.functionName
                )
                Logger.e("Refresh ${result?.message.toString()} ")
                // Null when there is no body or no message, which becomes "UNKNOWN_ERROR" in the
                // Error below.
                val errorCode = result?.let { result.message?.getApiErrorCode() }
                Logger.e("Error code: $errorCode")
                Logger.d("Detailed error message: ${result?.message.toString()}")

                // Check if this is the AUI error that requires request replay after token refresh
                if (repository.isSpecialAUIError(result?.message) && attempt < maxAttempts) {
                    Logger.i("Token refreshed, retrying request with new token...")
                    TokenManagment.newToken()
                    // Continue to retry the request with the new token
                } else if (repository.isSpecialPlatformError(result?.message) && attempt < maxAttempts) {
                    // Check if this is the platform error that should trigger a hash refresh
                    Logger.i("Platform error detected, refreshing hash and retrying...")
                    TokenManagment.newHash()
                    // Continue to retry the request with the new hash
                } else {
                    // Emit error without retrying
                    val retryErrorMessage = result?.let { result.message?.getApiMessage() }
                    outcome = ResResult.Error(
                        message = retryErrorMessage,
                        errorCode = errorCode ?: "UNKNOWN_ERROR",
                        messageItem = result?.message
                    )
                    break
                }

                // Reached only after a token or hash refresh, because the Error branch breaks
                // first.
                attempt++
            } catch (e: CancellationException) {
                // Must come before the general catch, since CancellationException is itself an
                // Exception; rethrowing it lets coroutine cancellation propagate instead of
                // becoming an Error result.
                throw e
            } catch (e: Exception) {
                // Log unexpected failures
                val callerInfo = repository.getCallerInfoFromBaseRepository()
                val classname = GetCartResponseItem::class.java.simpleName
                val baseUrlStr = VelvaniaApplication.getContext().getString(R.string.app_host)
                val serverHost = baseUrlStr.extractDomainPart()
                if (serviceTrackActive) repository.logErrorToPosgrest(
                    "Unknown",
                    callerInfo.className,
                    e.message.toString(),
                    "Unknown",
                    classname,
                    "Unknown",
                    serverHost ?: "Unknown",
                    callerInfo.functionName
                )

                // The error code here is an empty string, not "UNKNOWN_ERROR", so callers can tell
                // thrown failures apart from rejected responses.
                outcome = ResResult.Error(message = e.message, errorCode = "", messageItem = null)
                break
            }
        }
        // Runs outside the try, so an exception thrown by the collector reaches the caller instead
        // of being logged as a call failure.
        outcome?.let { collector.emit(it) }
    }
}
