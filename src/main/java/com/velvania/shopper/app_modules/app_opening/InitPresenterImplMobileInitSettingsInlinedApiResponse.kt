/*
 * Turns one suspend request for init settings into a single emitted result. The invoke operator
 * calls the request in a loop, logs every failed reply through the repository, refreshes the token
 * or hash when the reply's message calls for it, and emits once after the loop ends. The caller
 * passes in the flow collector, so an instance can be invoked from inside a flow builder.
 */
package com.velvania.shopper.app_modules.app_opening

import com.velvania.model.InitModel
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
 * Runs the init-settings request, retries it after a token or hash refresh for known server
 * errors, and emits a single Success or Error to the collector.
 */
class InitPresenterImplMobileInitSettingsInlinedApiResponse(
    private val call: suspend () -> Response<InitModel>,
    private val repository: BaseRepository
) {
    /**
     * Called as instance(collector). It suspends for every request and for the emit, so it must
     * run in a coroutine; a CancellationException passes straight through instead of becoming an
     * Error.
     */
    suspend operator fun invoke(collector: FlowCollector<ResResult<InitModel>>) {
        // An unset flag counts as active, so errors are logged unless logging is switched off
        // explicitly.
        val isLogServiceTrackActive = InitConstants.logServiceTrackIsActive ?: true

        // The try is an expression: its value is either the loop's finalResult or the catch
        // block's Error, and the single emit at the end sends whichever it is.
        val result: ResResult<InitModel> = try {
            // maxRetries 2 allows at most 3 calls in total; token and hash retries share one
            // counter.
            val maxRetries = 2
            // Example: a token error on call 1 moves the count from 0 to 1, and a hash error on
            // call 2 moves it from 1 to 2. Any failure on call 3 then gives Error, because 2 <
            // maxRetries is false.
            var retryCount = 0
            var finalResult: ResResult<InitModel>? = null

            // Retries after refreshing the token or hash; the result is emitted outside the try block
            while (retryCount <= maxRetries) {
                val response = call()
                // The URL is taken from the raw OkHttp request, so it is the address actually
                // sent; it is used only for the error log.
                val csmobileInitUrl = response.raw().request.url.toString()
                // A response counts as success only with a body whose success flag is true; a body
                // with success false takes the error path.
                if (response.body() != null && response.body()!!.success) {
                    finalResult = ResResult.Success(response.body()!!)
                    break
                } else {
                    // Caller info, request body and error text are gathered on every failed reply,
                    // including one that is then retried, so each attempt is logged on its own.
                    val myCallerInfo = repository.getCallerInfoFromBaseRepository()
                    val myClassName = InitModel::class.java.simpleName
                    val requestBody = repository.extractRequestBody(response.raw().request)
                    // A failed response may have no error body, so the log falls back to a
                    // placeholder.
                    val errorResponse = response.errorBody()?.string() ?: "Unknown error"
                    // extractDomainPart can yield null, and the log then records "Unknown" as the
                    // domain.
                    val serverDomain =
                        VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart()

                    if (isLogServiceTrackActive) {
                        repository.logErrorToPosgrest(
                            csmobileInitUrl,
                            myCallerInfo.className,
                            errorResponse,
                            requestBody,
                            myClassName,
                            response.toString(),
                            serverDomain ?: "Unknown",
                            myCallerInfo.functionName
                        )
                    }

                    Logger.e("Refresh ${response.body()?.message} ")

                    // The code is parsed from the body's message. A reply without a body has a
                    // null message, so the Error below falls back to "UNKNOWN_ERROR".
                    val errorCode = response.body()?.message?.getApiErrorCode()
                    Logger.e("Error code: $errorCode")
                    Logger.d("Detailed error message: ${response.body()?.message}")

                    when {
                        // The token check runs before the hash check. Once retryCount reaches
                        // maxRetries, both special errors fall through to the Error branch.
                        repository.isSpecialAUIError(response.body()?.message) && retryCount < maxRetries -> {
                            Logger.i("Token refreshed, retrying request with new token...")
                            // The refresh runs before the next loop pass, so the retried call() is
                            // made only after it.
                            TokenManagment.newToken()
                            retryCount++
                            continue
                        }

                        repository.isSpecialPlatformError(response.body()?.message) && retryCount < maxRetries -> {
                            Logger.i("Platform error detected, refreshing hash and retrying...")
                            TokenManagment.newHash()
                            retryCount++
                            continue
                        }

                        else -> {
                            // The Error carries the readable text from getApiMessage, the parsed
                            // code and the raw message.
                            finalResult = ResResult.Error(
                                response.body()?.message?.getApiMessage(),
                                errorCode ?: "UNKNOWN_ERROR",
                                response.body()?.message
                            )
                            break
                        }
                    }
                }
            }
            // The loop only exits through a break that has set finalResult.
            finalResult ?: return
        } catch (exc: Exception) {
            // Rethrowing lets coroutine cancellation stop the caller. Without it, a cancelled
            // scope would log a failure and emit an Error.
            if (exc is CancellationException) throw exc
            // A thrown exception comes with no response, so the URL, request body and response
            // fields are logged as "Unknown".
            val callerInfo = repository.getCallerInfoFromBaseRepository()
            val myClassName = InitModel::class.java.simpleName
            val serverDomain =
                VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart()
            if (isLogServiceTrackActive) {
                repository.logErrorToPosgrest(
                    "Unknown",
                    callerInfo.className,
                    exc.message.toString(),
                    "Unknown",
                    myClassName,
                    "Unknown",
                    serverDomain ?: "Unknown",
                    callerInfo.functionName
                )
            }
            // An empty code marks an exception, unlike "UNKNOWN_ERROR" for a server reply without
            // a code.
            ResResult.Error(exc.message, "", null)
        }

        // Emitting outside try keeps collector exceptions from being caught and logged as request
        // failures.
        collector.emit(result)
    }
}
