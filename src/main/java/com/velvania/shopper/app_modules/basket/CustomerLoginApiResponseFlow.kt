/*
 * Runs a customer login call through a retry loop and emits the outcome as a ResResult to a flow
 * collector. emitResult delegates to attempt, which invokes the supplied call and returns Success
 * when the body reports success. On failure, attempt logs the response through the repository,
 * then either refreshes the token or hash via TokenManagment and calls again, or returns an Error
 * built from the body's message. Exceptions other than cancellation are logged with placeholder
 * fields and turned into an Error.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.CustomerLoginResponseItem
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

class CustomerLoginApiResponseFlow(
    private val call: suspend () -> Response<CustomerLoginResponseItem>,
    private val repository: BaseRepository,
)  {

    suspend fun emitResult(collector: FlowCollector<ResResult<CustomerLoginResponseItem>>) {
        // A null flag counts as true, so remote error logging stays on unless it is explicitly
        // disabled.
        val logTrack = InitConstants.logServiceTrackIsActive ?: true
        val result: ResResult<CustomerLoginResponseItem> = try {
            // Nothing is emitted when the attempts run out without a result
            attempt(logTrack) ?: return
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation working; otherwise a cancelled scope would
            // emit an Error instead of stopping.
            if (e is CancellationException) throw e
            val callerInfo = repository.callerInfoFromBaseRepository
            val apiName = CustomerLoginResponseItem::class.java.simpleName
            val projectName = VelvaniaApplication.getContext()
                .getString(R.string.app_host)
                .extractDomainPart()
            if (logTrack) {
                // No response exists on this path, so endpoint, request and response are logged as
                // "Unknown" and the exception message serves as the body.
                repository.logErrorToPosgrest(
                    endpoint = "Unknown",
                    className = callerInfo.className,
                    responseBody = e.message.toString(),
                    requestBody = "Unknown",
                    modelName = apiName,
                    response = "Unknown",
                    domain = projectName ?: "Unknown",
                    functionName = callerInfo.functionName
                )
            }
            ResResult.Error(e.message, "", null)
        }
        collector.emit(result)
    }

    private suspend fun attempt(logTrack: Boolean): ResResult<CustomerLoginResponseItem>? {
        val maxRetries = 2

        // The first call plus up to maxRetries retries
        for (attempt in 0..maxRetries) {
            val response = call()
            val url = response.raw().request.url.toString()
            val logObj = response.body()

            // Success is judged by the body's success flag, not the HTTP status, so a 2xx response
            // with success false still goes through logging and the retry checks.
            if (logObj != null && logObj.success) {
                return ResResult.Success(logObj)
            }

            val callerInfo = repository.callerInfoFromBaseRepository
            val apiName = CustomerLoginResponseItem::class.java.simpleName
            val requestBody = repository.extractRequestBody(response.raw().request)
            val errorMessage = response.errorBody()?.string() ?: "Unknown error"
            val projectName = VelvaniaApplication.getContext()
                .getString(R.string.app_host)
                .extractDomainPart()
            if (logTrack) {
                repository.logErrorToPosgrest(
                    endpoint = url,
                    className = callerInfo.className,
                    responseBody = errorMessage,
                    requestBody = requestBody,
                    modelName = apiName,
                    response = response.toString(),
                    domain = projectName ?: "Unknown",
                    functionName = callerInfo.functionName
                )
            }
            val rawError = logObj?.message
            Logger.e("Refresh $rawError ")
            // A null body or message leaves errorCode null, which the Error below replaces with
            // "UNKNOWN_ERROR".
            val errorCode = rawError?.getApiErrorCode()
            Logger.e("Error code: $errorCode")
            Logger.d("Detailed error message: $rawError")
            when {
                // With maxRetries 2, attempts 0 and 1 may refresh and call again, while at attempt
                // 2 both guards fail and the else branch returns an Error. The token check comes
                // first, so a message matching both checks only refreshes the token.
                repository.isSpecialAUIError(rawError) && attempt < maxRetries -> {
                    Logger.i("Token refreshed, retrying request with new token...")
                    TokenManagment.newToken()
                }
                repository.isSpecialPlatformError(rawError) && attempt < maxRetries -> {
                    Logger.i("Platform error detected, refreshing hash and retrying...")
                    TokenManagment.newHash()
                }
                else -> return ResResult.Error(
                    rawError?.getApiMessage(),
                    errorCode ?: "UNKNOWN_ERROR",
                    rawError
                )
            }
        }
        return null
    }
}
