/*
 * Turns a suspend Retrofit call into a cold flow that emits at most one ResResult for a logout
 * request. Each collection runs the call in a loop. A body whose success is true becomes Success.
 * Any other response is logged through the repository, and its message is checked against the
 * repository's AUI and platform error tests; a match refreshes the token or hash through
 * TokenManagment before the next call. Remaining failures, and thrown exceptions other than
 * cancellation, become Error results.
 */
package com.velvania.shopper.app_modules.profile

import com.velvania.model.response.ResponseItem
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
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class LogoutApiResponseFlow(
    private val call: suspend () -> Response<ResponseItem>,
    private val repository: BaseRepository
) {
    fun responses()  = flow<ResResult<ResponseItem>> {
        // A null setting counts as enabled, so remote error logging is on unless the constant is
        // false.
        val isLogEnabled = InitConstants.logServiceTrackIsActive ?: true
        // Emitted after the try so that failures downstream are not caught here
        var result: ResResult<ResponseItem>? = null
        try {
            // Counts 0, 1 and 2 allow three calls. At 2 both `count < 2` guards fail, so a third
            // failure falls to the else branch, and the loop never ends with result still null.
            var count = 0;
            // The request is retried at most twice after refreshing the token or hash
            while (count <= 2) {
                val response = call.invoke()
                // An HTTP error response has no parsed body, so it lands here as a failure
                // alongside bodies whose success is false.
                if (response.body()?.success == true) {
                    result = ResResult.Success(
                        response.body()!!
                    )
                    break;
                }

                val callerInfo = repository.callerInfoFromBaseRepository
                val body = repository.extractRequestBody(response.raw().request)
                // Reading the error body consumes it. A 2xx response with success false has no
                // error body and logs "Unknown error".
                val errorBody = response.errorBody()?.string() ?: "Unknown error"
                val domain = VelvaniaApplication.getContext().getString(R.string.app_host)
                    .extractDomainPart()
                if (isLogEnabled)
                {
                    // Runs on every failed attempt, retried ones included, so one logout can write
                    // up to three log entries.
                    repository.logErrorToPosgrest(
                        response.raw().request.url.toString(),
                        callerInfo.className,
                        errorBody,
                        body,
                        ResponseItem::class.java.simpleName,
                        response.toString(),
                        domain ?: "Unknown",
                        callerInfo.functionName
                    )

                }

                Logger.e("Refresh ${response.body()?.message} ")
                val errorCode = response.body()?.message?.getApiErrorCode()
                Logger.e("Error code: $errorCode")
                Logger.d("Detailed error message: ${response.body()?.message}")
                when {

                    // The AUI test is checked first, so a message matching both tests only
                    // refreshes the token.
                    repository.isSpecialAUIError(response.body()?.message) && count < 2 -> {
                        Logger.i("Token refreshed, retrying request with new token...")
                        TokenManagment.newToken()
                    }
                    repository.isSpecialPlatformError(response.body()?.message) && count < 2 -> {
                        Logger.i("Platform error detected, refreshing hash and retrying...")
                        TokenManagment.newHash()
                    }
                    else -> {
                        result = ResResult.Error(
                            response.body()?.message?.getApiMessage(), errorCode ?: "UNKNOWN_ERROR", response.body()?.message
                        )
                        break
                    }
                }
                count++

            }
        }
        catch (e : Exception)
        {
            // Rethrowing cancellation lets a cancelled collector stop the flow instead of turning
            // it into an Error.
            if (e is CancellationException) throw e
            val callerInfo = repository.callerInfoFromBaseRepository
            val domain = VelvaniaApplication.getContext()
                .getString(R.string.app_host).extractDomainPart()
            if (isLogEnabled)
            {
                repository.logErrorToPosgrest(
                    "Unknown",
                    callerInfo.className,
                    e.message.toString(),
                    "Unknown",
                    ResponseItem::class.java.simpleName,
                    "Unknown",
                    domain ?: "Unknown",
                    callerInfo.functionName
                )

            }

            // Response failures default to "UNKNOWN_ERROR", but exception errors carry an empty
            // code and no raw message.
            result = ResResult.Error(e.message, "",null)

        }

        result?.let { emit(it) }

    }
}
