/*
 * Runs a suspend Retrofit call for a ClassicResponseItem and turns its outcome into a single
 * ResResult emitted by a cold flow. Each collection invokes the call, and when the body reports a
 * token-type or platform-type error, as judged by the repository checks, it refreshes the token or
 * hash in TokenManagment and calls again. Other failed responses and thrown exceptions are logged
 * through repository.logErrorToPosgrest when tracking is on, and become ResResult.Error.
 */
package com.velvania.shopper.app_modules.address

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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import retrofit2.Response

/**
 * The loop runs while attempt <= MAX_ATTEMPTS, but retries happen only while attempt <
 * MAX_ATTEMPTS, so attempts 0 and 1 may retry; at most three calls are made, and a third special
 * error becomes an Error.
 */
private const val MAX_ATTEMPTS = 2

internal class AddressSetAddressApiResponse(
    private val call: suspend () -> Response<ClassicResponseItem>,
    private val repository: BaseRepository,
) {

    fun asFlow(): Flow<ResResult<ClassicResponseItem>> = flow {
        // An unset flag counts as enabled, so logging happens by default.
        val trackingEnabled = InitConstants.logServiceTrackIsActive ?: true
        var attempt = 0
        // Emitted after the try block so that downstream failures are not caught here
        var result: ResResult<ClassicResponseItem>? = null

        try {
            while (attempt <= MAX_ATTEMPTS) {
                val response = call()
                // Read from the raw OkHttp request, so it is the URL actually sent on this
                // attempt.
                val sanitizedUrl = response.raw().request.url.toString()
                val body = response.body()

                // Success needs both a parsed body and its success flag; an HTTP error with a null
                // body falls through to logging.
                if (body != null && body.success) {
                    result = ResResult.Success(body)
                    break
                }

                // Runs on every failed attempt, so a special error is logged even when it is then
                // retried.
                logFailedResponse(response, sanitizedUrl, trackingEnabled)

                Logger.e("Refresh ${body?.message} ")
                val errorCode = body?.message?.let { getApiErrorCode(it) }
                Logger.e("Error code: $errorCode")
                Logger.d("Detailed error message: ${body?.message}")

                when {
                    // The refresh is awaited before continue re-enters the loop and invokes call()
                    // again.
                    repository.isSpecialAUIError(body?.message) && attempt < MAX_ATTEMPTS -> {
                        Logger.i("Token refreshed, retrying request with new token...")
                        TokenManagment.newToken()
                        attempt++
                        continue
                    }
                    // Checked only when the token case did not match, so a message matching both
                    // takes the token branch.
                    repository.isSpecialPlatformError(body?.message) && attempt < MAX_ATTEMPTS -> {
                        Logger.i("Platform error detected, refreshing hash and retrying...")
                        TokenManagment.newHash()
                        attempt++
                        continue
                    }
                }

                // Reached when no retry applies or retries are used up; with a null body the code
                // is "UNKNOWN_ERROR" and both messages are null.
                val apiMessage = body?.message?.let { getApiMessage(it) }
                result = ResResult.Error(
                    apiMessage,
                    errorCode ?: "UNKNOWN_ERROR",
                    body?.message
                )
                break
            }

        } catch (exception: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of emitting an Error result.
            if (exception is CancellationException) throw exception
            val callerInfo = repository.getCallerInfoFromBaseRepository()
            val responseItemName = ClassicResponseItem::class.java.simpleName
            val domainPart =
                extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
            if (trackingEnabled) {
                val sanitizedUrl = "Unknown"
                val requestBody = "Unknown"
                val responseBody = "Unknown"
                val servicePath = domainPart ?: "Unknown"

                repository.logErrorToPosgrest(
                    sanitizedUrl,
                    callerInfo.className,
                    exception.message.toString(),
                    requestBody,
                    responseItemName,
                    responseBody,
                    servicePath,
                    callerInfo.functionName
                )
            }
            // Exception errors carry an empty code and no raw message, unlike response errors.
            result = ResResult.Error(exception.message, "", null)
        }

        // Every completing path sets result, so each collection emits exactly one value.
        result?.let { emit(it) }
    }

    /**
     * Gathers caller info, request body and error body and passes them to the repository log; it
     * does not emit into the collector.
     */
    private suspend fun FlowCollector<ResResult<ClassicResponseItem>>.logFailedResponse(
        response: Response<ClassicResponseItem>,
        sanitizedUrl: String,
        trackingEnabled: Boolean,
    ) {
        val callerInfo = repository.getCallerInfoFromBaseRepository()
        val responseItemName = ClassicResponseItem::class.java.simpleName
        val requestBody = repository.extractRequestBody(response.raw().request)
        // Reading the error body as a string consumes the OkHttp response body stream, which can
        // be read only once.
        val errorBody =
            response.errorBody()?.string() ?: "Unknown error"
        val domainPart =
            extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
        if (!trackingEnabled) {
            return
        }
        val responseBody = response.toString()
        val servicePath = domainPart ?: "Unknown"

        repository.logErrorToPosgrest(
            sanitizedUrl,
            callerInfo.className,
            errorBody,
            requestBody,
            responseItemName,
            responseBody,
            servicePath,
            callerInfo.functionName
        )
    }
}
