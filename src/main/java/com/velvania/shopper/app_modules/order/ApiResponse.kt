/*
 * Runs a Retrofit call that returns a ClassicResponseItem and emits one ResResult to the
 * collecting flow. If the repository treats the error message as special, it refreshes the token
 * or hash and retries the call. When logging is on, each failed attempt is sent to the
 * repository's error logging with the endpoint, caller, request and response bodies, and the app
 * host domain. Exceptions other than cancellation are logged with placeholder values and become an
 * Error.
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

suspend fun FlowCollector<ResResult<ClassicResponseItem>>.apiResponse(
    call: suspend () -> Response<ClassicResponseItem>,
    repository: BaseRepository
) {

    // A null setting counts as enabled, so remote error logging stays on unless the constant is
    // false.
    val isLogEnabled: Boolean = InitConstants.logServiceTrackIsActive ?: true

    val result: ResResult<ClassicResponseItem> = try {

        var attempt = 0
        var outcome: ResResult<ClassicResponseItem>? = null

        // attempt takes the values 0, 1 and 2, so call() runs at most three times; on attempt 2
        // the retry branches are blocked by attempt < 2, so the loop always ends with an outcome.
        while (attempt <= 2) {
            val response = call()

            val endpoint = response.raw().request.url.toString()
            val body = response.body()
            // Success depends only on a non-null body whose success flag is set, so a body with
            // success false also takes the error path.
            if (body != null && body.success) {
                outcome = ResResult.Success(body)
                break
            }

            val callerInfo = repository.getCallerInfoFromBaseRepository()
            val modelName = ClassicResponseItem::class.java.simpleName
            val requestBodyString = repository.extractRequestBody(response.raw().request)
            // Falls back to "Unknown error" when there is no error body, as with a 2xx response
            // whose success flag is false.
            val responseBodyString = response.errorBody()?.string() ?: "Unknown error"
            val domain = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
            if (isLogEnabled) {
                repository.logErrorToPosgrest(
                    endpoint,
                    callerInfo.className,
                    responseBodyString,
                    requestBodyString,
                    modelName,
                    response.toString(),
                    domain ?: "Unknown",
                    callerInfo.functionName
                )
            }

            // Check for specific error codes
            val errorMessages = body?.message
            val errorCode = errorMessages?.let { getApiErrorCode(it) }

            Logger.e("Refresh $errorMessages ")
            Logger.e("Error code: $errorCode")
            Logger.d("Detailed error message: $errorMessages")


            // Example: a special auth error on attempts 0 and 1 refreshes the token twice and
            // retries, and a third failure goes to the else branch.
            if (repository.isSpecialAUIError(errorMessages) && attempt < 2) {

                Logger.i("Token refreshed, retrying request with new token...")
                TokenManagment.newToken()

            } else  if (repository.isSpecialPlatformError(errorMessages) && attempt < 2) {

                Logger.i("Platform error detected, refreshing hash and retrying...")
                TokenManagment.newHash()
            } else {

                outcome = ResResult.Error(
                    errorMessages?.getApiMessage(),
                    errorCode ?: "UNKNOWN_ERROR",
                    errorMessages
                )
                break
            }

            attempt++
        }

        outcome ?: return
    } catch (e: Exception) {
        // Cancellation is rethrown so that the coroutine stops instead of emitting an Error.
        if (e is CancellationException) throw e
        val callerInfo = repository.getCallerInfoFromBaseRepository()
        val modelName = ClassicResponseItem::class.java.simpleName
        val domain = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
        if (isLogEnabled) {
            val errorMsg = e.message.toString()
            repository.logErrorToPosgrest(
                "Unknown",
                callerInfo.className,
                errorMsg,
                "Unknown",
                modelName,
                "Unknown",
                domain ?: "Unknown",
                callerInfo.functionName
            )
        }
        // Exceptions give an empty error code, unlike the "UNKNOWN_ERROR" used when the API
        // reports a failure.
        ResResult.Error(
            e.message,
            "",
            null
        )
    }

    emit(result)
}
