/*
 * Runs a Retrofit call, turns its outcome into a single ResResult and emits it to a flow
 * collector, in two forms: a generic inline extension for any BaseResponse type and a callable
 * class fixed to ClassicResponseItem. Both loop over the call. A body with success set ends in
 * Success. A failed answer is logged through the repository when log tracking is on, and certain
 * error messages trigger TokenManagment.newToken or newHash followed by another attempt. Any
 * thrown exception other than cancellation is logged and turned into an Error, and the result is
 * emitted outside the try block, so a failure in the downstream collector is not caught here.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.BaseResponse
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

/**
 * Inline with reified T so the response type's simple class name can be read at runtime for the
 * log entry.
 */
internal suspend inline fun <reified T : BaseResponse> FlowCollector<ResResult<T>>.emitApiResponse(
    call: suspend () -> Response<T>,
    repository: BaseRepository
) {
    // Check if log service tracking is active
    val isLogServiceActive = InitConstants.logServiceTrackIsActive ?: true
    // With the loop test retryCount <= maxRetries the call runs at most three times: attempts at
    // counts 0 and 1 may retry, and at count 2 both retry branches are closed, so the else branch
    // sets a result.
    var retryCount = 0
    val maxRetries = 2
    // Stays null when all retries are used up without a final outcome; nothing is emitted then
    var result: ResResult<T>? = null

    try {
        while (result == null && retryCount <= maxRetries) {
            val response = call()
            val url = response.raw().request.url.toString()
            val baseResponse = response.body()

            // Success needs both a parsed body and its success flag; an HTTP 2xx answer whose body
            // says success = false still takes the error path.
            if (baseResponse != null && baseResponse.success) {
                result = ResResult.Success(baseResponse)
            } else {
                // Log the error
                val callerInfo = repository.getCallerInfoFromBaseRepository()
                val signature = T::class.java.simpleName
                val bodyString = repository.extractRequestBody(response.raw().request)
                // Retrofit gives no errorBody for successful HTTP codes, so a 2xx answer with
                // success = false logs "Unknown error"; string() consumes the body stream, so it
                // is read only once here.
                val errorResponse = response.errorBody()?.string() ?: "Unknown error"
                val projectName =
                    extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
                        ?: "Unknown"
                if (isLogServiceActive) {
                    repository.logErrorToPosgrest(
                        url,
                        callerInfo.className,
                        errorResponse,
                        bodyString,
                        signature,
                        response.toString(),
                        projectName,
                        callerInfo.functionName
                    )
                }

                // Check for special errors (e.g., token expired)
                val apiErrorCode = baseResponse?.message?.let { getApiErrorCode(it) }

                Logger.e("Refresh ${baseResponse?.message} ")
                Logger.e("Error code: $apiErrorCode")
                Logger.d("Detailed error message: ${baseResponse?.message}")

                // Token and hash refreshes share one counter; e.g. an AUI error at count 0 and
                // then a platform error at count 1 leave the count at 2, so a third failure
                // becomes an Error whatever its message.
                if (repository.isSpecialAUIError(baseResponse?.message) && retryCount < maxRetries) {
                    Logger.i("Token refreshed, retrying request with new token...")
                    TokenManagment.newToken()
                } else if (repository.isSpecialPlatformError(baseResponse?.message) && retryCount < maxRetries) {
                    Logger.i("Platform error detected, refreshing hash and retrying...")
                    TokenManagment.newHash()
                } else {
                    // Emit an error if not a special error or retries exhausted
                    val errorMessage = baseResponse?.message?.let { getApiMessage(it) }
                    result = ResResult.Error(
                        errorMessage,
                        apiErrorCode ?: "UNKNOWN_ERROR",
                        baseResponse?.message
                    )
                }
            }

            // Counted after every pass, including a successful one, where the loop stops anyway
            // because result is set.
            retryCount++
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine can still be cancelled instead of emitting an
        // Error.
        if (e is CancellationException) throw e
        val callerInfo = repository.getCallerInfoFromBaseRepository()
        val signature = T::class.java.simpleName
        val projectName = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
        if (isLogServiceActive) {
            repository.logErrorToPosgrest(
                "Unknown",
                callerInfo.className,
                e.message.toString(),
                "Unknown",
                signature,
                "Unknown",
                projectName ?: "Unknown",
                callerInfo.functionName
            )
        }

        // Exception failures carry an empty error code and no message item, unlike API failures,
        // which fall back to UNKNOWN_ERROR.
        result = ResResult.Error(
            e.message,
            "",
            null
        )
    }

    result?.let { emit(it) }
}

/**
 * Same retry and logging flow as emitApiResponse, fixed to ClassicResponseItem and using named log
 * arguments; each invoke emits one result to the given collector.
 */
internal class ApiResponseFlow (
    val call: suspend () -> Response<ClassicResponseItem>,
    private val repository: BaseRepository
)  {

    /**
     * As an operator, an instance can be called like a function with the collector as its
     * argument.
     */
    suspend operator fun invoke(collector: FlowCollector<ResResult<ClassicResponseItem>>) {

        //endpoint log işlemleri
        val isLogEnable = InitConstants.logServiceTrackIsActive ?: true

        val res = try {
            fetch(isLogEnable)
        } catch (error: Exception) {
            // Rethrown so cancellation reaches the caller rather than being reported as an error
            // result.
            if (error is CancellationException) throw error

            //endpoint log işlemleri
            val callerInfo = repository.getCallerInfoFromBaseRepository()
            val responseModelName = ClassicResponseItem::class.java.simpleName
            val domain = extractDomainPart(
                VelvaniaApplication.getContext().getString(R.string.app_host)
            )

            if (isLogEnable) {
                repository.logErrorToPosgrest(
                    endpoint = "Unknown",
                    className =   callerInfo.className,
                    responseBody = error.message.toString(),
                    requestBody = "Unknown",
                    modelName =  responseModelName,
                    response =   "Unknown",
                    domain = domain ?: "Unknown",
                    functionName = callerInfo.functionName
                )
            }

            // Exception path: empty error code and null messageItem, matching the generic
            // emitApiResponse.
            ResResult.Error(error.message, errorCode = "", messageItem = null)
        }

        collector.emit(res)
    }

    /**
     * Returns directly instead of assigning a result; retryCount rises only on the two retry
     * branches, so at most three calls happen before an Error is returned.
     */
    private suspend fun fetch(isLogEnable: Boolean): ResResult<ClassicResponseItem> {
        var retryCount = 0
        val maxRetries = 2

        // Left only through a return or through an exception from call, which invoke catches and
        // logs.
        while (true) {
            val response = call()
            val extractRequestUrl = response.raw().request.url.toString()
            val body = response.body()

            if (body != null && body.success) {
                return ResResult.Success(body)
            }

            //endpoint log işlemleri
            val callerInfo = repository.getCallerInfoFromBaseRepository()
            val responseModelName = ClassicResponseItem::class.java.simpleName
            // Request Body
            val curlCommand2 = response.raw().request
            val extractRequestBody = repository.extractRequestBody(curlCommand2)
            // Falls back to "Unknown error" when there is no error body, as for a 2xx answer whose
            // success flag is false.
            val realErrorMessage = response.errorBody()?.string() ?: "Unknown error"
            val domain = extractDomainPart(
                VelvaniaApplication.getContext().getString(R.string.app_host)
            )

            if (isLogEnable) {
                val responseBodyModel = response.toString()

                repository.logErrorToPosgrest(
                    endpoint = extractRequestUrl,
                    className =  callerInfo.className,
                    responseBody = realErrorMessage,
                    requestBody = extractRequestBody,
                    modelName =  responseModelName,
                    response = responseBodyModel,
                    domain = domain ?: "Unknown",
                    functionName = callerInfo.functionName
                )
            }

            Logger.e("Refresh ${body?.message} ")

            // Extract error code
            val errorCode = body?.message?.let {
                getApiErrorCode(it)
            }

            Logger.e("Error code: $errorCode")
            Logger.d("Detailed error message: ${body?.message}")
            // Below count 2 a matching message refreshes the token or hash and loops back to
            // call(); at count 2 it falls through to the Error return.
            if (repository.isSpecialAUIError(body?.message) && retryCount < maxRetries) {
                Logger.i("Token refreshed, retrying request with new token...")
                TokenManagment.newToken()
                retryCount++
            } else if (repository.isSpecialPlatformError(body?.message) && retryCount < maxRetries) {
                Logger.i("Platform error detected, refreshing hash and retrying...")
                TokenManagment.newHash()
                retryCount++
            } else {
                // Not retryable or retries used up: report the API error
                return ResResult.Error(
                    message = body?.message?.let { getApiMessage(it) },
                    errorCode = errorCode ?: "UNKNOWN_ERROR",
                    messageItem = body?.message
                )
            }
        }
    }
}
