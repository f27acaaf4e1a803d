/*
 * Runs the order-cancel API call, retrying after a token or hash refresh, and turns the Retrofit
 * response into a ResResult. emitTo calls the private execute loop and passes any result it gets
 * to a FlowCollector. Each failed response is logged through the repository (when service tracking
 * is on) and is then sorted by its message: a retryable auth error, a retryable platform error, or
 * a final Error. Exceptions other than cancellation are logged and returned as an Error straight
 * away, with no retry.
 */
package com.velvania.shopper.app_modules.order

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

class OrderRepositoryImplCancelOrderApiResponse(
    private val call: suspend () -> Response<ClassicResponseItem>,
    private val repository: BaseRepository
) {

    /**
     * Nothing is emitted if execute returns null; otherwise exactly one Success or Error goes to
     * the collector.
     */
    suspend fun emitTo(collector: FlowCollector<ResResult<ClassicResponseItem>>) {
        val result = execute()
        result?.let { collector.emit(it) }
    }

    private suspend fun execute(): ResResult<ClassicResponseItem>? {

        // A null tracking flag counts as enabled, so failures are logged unless the flag is
        // explicitly false.
        val logVelvaniaServiceRequests    = InitConstants.logServiceTrackIsActive ?: true

        // First attempt plus up to two retries after refreshing the token or hash
        repeat(2 + 1) { attempt ->
            try {
                val response = call()

                val requestUrl: String = response.raw().request.url.toString()

                val responseBody = response.body()


                // A body whose success flag is false counts as a failure even on an HTTP 2xx
                // response, so it goes through logging and the retry checks.
                if (responseBody != null && responseBody.success) {
                    return ResResult.Success(responseBody)
                } else {

                                       // Caller info comes from the repository, so the logged
                                       // class and function describe the repository's caller and
                                       // not this class.
                                       val callerInfoFromBaseRepository = repository.getCallerInfoFromBaseRepository()

                    val responseItemName =ClassicResponseItem::class.java.simpleName
                    val requestBody = repository.extractRequestBody(response.raw().request)
                    // When there is no error body, "Unknown error" is logged in its place.
                    val errorResponseData = response.errorBody()?.string() ?: "Unknown error"
                    val rawResponseData= response.toString()
                    val appHost         = VelvaniaApplication.getContext().getString(R.string.app_host)
                    val domain: String = appHost?.extractDomainPart() ?: "Unknown"

                    if (logVelvaniaServiceRequests){
                        repository.logErrorToPosgrest(
                            requestUrl,
                            callerInfoFromBaseRepository.className,
                            errorResponseData,
                            requestBody,
                            responseItemName,
                            rawResponseData,
                            domain,
                            callerInfoFromBaseRepository.functionName
                        )
                    }

                    val errorMessage = responseBody?.message

                    Logger.e("Refresh $errorMessage ")


                    // The error code is parsed from the body's message text; if the message is
                    // null, the code falls back to "UNKNOWN_ERROR" below.
                    val errorCode = errorMessage?.getApiErrorCode()
                    Logger.e("Error code: $errorCode")
                    Logger.d("Detailed error message: $errorMessage")

                    // Attempts are numbered 0 to 2. For example, an auth error on attempts 0 and 1
                    // refreshes the token each time, but the same error on attempt 2 fails this
                    // check and falls through to the Error branch.
                    if (repository.isSpecialAUIError(errorMessage) && attempt < 2) {
                        Logger.i("Token refreshed, retrying request with new token...")
                        TokenManagment.newToken()
                    } else if (repository.isSpecialPlatformError(errorMessage) && attempt < 2) {
                        Logger.i("Platform error detected, refreshing hash and retrying...")
                        TokenManagment.newHash()
                    } else {
                        // Any failure that is not retried ends the loop here with a parsed user
                        // message, a code and the raw message.
                        return ResResult.Error(
                            errorMessage?.getApiMessage(),
                            errorCode ?: "UNKNOWN_ERROR",
                            errorMessage
                        )

                    }
                }

            } catch (e: Exception) {
                // Cancellation is rethrown so that coroutine cancellation still propagates instead
                // of being logged as an API error.
                if (e is CancellationException) throw e
                                        val callerInfoFromBaseRepository = repository.getCallerInfoFromBaseRepository()
                    val responseItemName =ClassicResponseItem::class.java.simpleName
                    // No response exists after an exception, so the request body, raw response and
                    // URL are logged as "Unknown".
                    val requestBody = "Unknown"
                    val rawResponseData= "Unknown"
                    val appHost         = VelvaniaApplication.getContext().getString(R.string.app_host)
                    val domain: String = appHost?.extractDomainPart() ?: "Unknown"
                    if (logVelvaniaServiceRequests){
                        repository.logErrorToPosgrest(
                            "Unknown",
                            callerInfoFromBaseRepository.className,
                            e.message.toString(),
                            requestBody,
                            responseItemName,
                            rawResponseData,
                            domain,
                            callerInfoFromBaseRepository.functionName
                        )
                    }
                    // The error code is empty and there is no raw message, which sets thrown
                    // failures apart from server-reported errors.
                    return ResResult.Error(e.message,"",null)
            }
        }

        return null
    }


}
