/*
 * Runs a Retrofit call that returns a ClassicResponseItem, repeats it after renewing the token or
 * hash when the repository classifies the error as one of its special kinds, and emits one
 * ResResult to the given collector. The repository supplies caller info, request-body extraction,
 * error classification and remote error logging. TokenManagment is updated between attempts so the
 * next call() goes out with the new credentials.
 */
package com.velvania.shopper.app_modules.address

import com.velvania.model.response.ClassicResponseItem
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.extractDomainPart
import com.velvania.shopper.util.getApiErrorCode
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

class ApiResponseFlow(
    private val call: suspend () -> Response<ClassicResponseItem>,
    private val repository: BaseRepository
) {
    suspend operator fun invoke(collector: FlowCollector<ResResult<out ClassicResponseItem>>) {
        // Remote error logging defaults to on when the constant is null.
        var canDoPostgresSideLog = InitConstants.logServiceTrackIsActive ?: true
        // Attempts are numbered 0 to 2, so call() runs at most three times.
        val maxRetries = 2
        var attempt = 0
        var result: ResResult<ClassicResponseItem>? = null
        try {
            while (attempt <= maxRetries) {
                val response = call()
                // The URL comes from the raw request, so it is the address that was actually sent.
                val url = response.raw().request.url.toString()
                val body = response.body()
                // Only a parsed body with success true counts as success. A body with success
                // false, or a null body from an HTTP error, takes the error path.
                if (body != null && body.success) {
                    result = ResResult.Success(body)
                    break
                }
                val callerInfo = repository.callerInfoFromBaseRepository
                val classSimpleName = ClassicResponseItem::class.java.simpleName
                val requestBody = repository.extractRequestBody(response.raw().request)
                // The error body is read once into a string, and "Unknown error" is used when
                // there is none.
                val errorBody = response.errorBody()?.string() ?: "Unknown error"
                val domain = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
                if(canDoPostgresSideLog) {
                    repository.logErrorToPosgrest(url,callerInfo.className,errorBody,requestBody,classSimpleName!!,response.toString(),domain?: "Unknown",callerInfo.functionName)
                }
                // Parse error and check for token errors
                val errorList = body?.message
                Logger.e("Refresh ${errorList} ")

                // Get error code from detailed error list
                val errorCode = errorList?.let { getApiErrorCode(it) }
                Logger.e("Error code: $errorCode")
                Logger.d("Detailed error message: $errorList")

                // Handle special token errors
                if (repository.isSpecialAUIError(errorList) && attempt < maxRetries) {
                    Logger.i("Token refreshed, retrying request with new token...")
                    TokenManagment.newToken()
                } else if (repository.isSpecialPlatformError(errorList) && attempt < maxRetries) {
                    Logger.i("Platform error detected, refreshing hash and retrying...")
                    TokenManagment.newHash()
                } else {
                    // Standard error handling
                    val detailedErrorMessage = errorList?.let { getApiMessage(it) }
                    // A null error code becomes "UNKNOWN_ERROR", and the raw message list is
                    // passed along for callers that need more detail.
                    result = ResResult.Error(detailedErrorMessage, errorCode ?: "UNKNOWN_ERROR",errorList)
                    break
                }
                // The counter only advances on the two renewal branches, because every other path
                // has already left the loop.
                attempt++
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation propagates instead of being
            // turned into an Error.
            if (e is CancellationException) throw e
            val callerInfo = repository.callerInfoFromBaseRepository
            val classSimpleName = ClassicResponseItem::class.java.simpleName
            val domain = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
            if(canDoPostgresSideLog) {
                repository.logErrorToPosgrest("Unknown",callerInfo.className,e.message.toString(),"Unknown",classSimpleName!!,"Unknown",domain?: "Unknown",callerInfo.functionName)
            }
            // Exceptions produce an empty error code and a null list, unlike API failures, which
            // default to "UNKNOWN_ERROR".
            result = ResResult.Error(e.message, "",null)
        }
        // Nothing is emitted when no attempt produced a result
        collector.emit(result ?: return)
    }
}
