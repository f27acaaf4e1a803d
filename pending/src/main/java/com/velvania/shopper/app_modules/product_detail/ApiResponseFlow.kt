package com.velvania.shopper.app_modules.product_detail

import com.velvania.model.response.CommentResponseItem
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.extractDomainPart
import com.velvania.shopper.util.getApiErrorCode
import com.velvania.shopper.util.getApiMessage
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

/**
 * Runs [call] with at most 2 retries on retriable API errors, emitting [com.velvania.shopper.refactoring.core.ResResult] to this collector.
 */
internal suspend fun FlowCollector<ResResult<out CommentResponseItem>>.emitApiResponse(
    call: suspend () -> Response<CommentResponseItem>,
    repository: com.velvania.shopper.refactoring.core.base.BaseRepository,
) {
    // The logging flag is read once and used for the whole request, retries included.
    val loggingEnabled = com.velvania.shopper.InitConstants.logServiceTrackIsActive ?: true
    val result: ResResult<out CommentResponseItem> = try {
        // A null result returns without emitting. Exceptions thrown by call or by logging inside
        // the retry loop are caught below.
        requestWithRetry(call = call, repository = repository, loggingEnabled = loggingEnabled) ?: return
    } catch (exception: Exception) {
        // No response exists here, so the URL and request body are logged as "Unknown".
        val callerInfo = repository.getCallerInfoFromBaseRepository()
        val className = callerInfo.className
        val functionName = callerInfo.functionName
        val responseModelName = CommentResponseItem::class.java.simpleName
        val host = com.velvania.shopper.VelvaniaApplication.getContext().getString(com.velvania.shopper.R.string.app_host).extractDomainPart()
        if (loggingEnabled) {
            repository.logErrorToPosgrest(
                url = "Unknown",
                requestBody = "Unknown",
                esceptionMsg = exception.message.toString(),
                classsName = className,
                requestBodyException = "Unknown",
                functionName = functionName,
                platformName = host ?: "Unknown",
                responseModel = responseModelName,
            )
        }
        // Thrown exceptions get an empty error code, while API failures fall back to
        // "UNKNOWN_ERROR" when no code is found.
        ResResult.Error(
            message = exception.message,
            errorCode = "",
            apiMessage = null,
        )
    }
    emit(value = result)
}

private suspend fun requestWithRetry(
    call: suspend () -> Response<CommentResponseItem>,
    repository: com.velvania.shopper.refactoring.core.base.BaseRepository,
    loggingEnabled: Boolean,
): ResResult<out CommentResponseItem>? {
    val maxRetries = 2
    var retryCount = 0

    // retryCount takes 0, 1 and 2, so call runs at most three times.
    while (retryCount <= maxRetries) {
        val response = call()
        val requestUrl = response.raw().request.url.toString()
        val responseBody = response.body()

        // A null body, as on an HTTP error, counts as a failure just like success being false.
        if (responseBody?.success == true) {
            return ResResult.Success(data = responseBody)
        }

        val callerInfo = repository.getCallerInfoFromBaseRepository()
        val className = callerInfo.className
        val functionName = callerInfo.functionName
        val responseModelName = CommentResponseItem::class.java.simpleName
        val requestBodyString = repository.extractRequestBody(response.raw().request)
        // Reading errorBody consumes it, so it is read only once per attempt.
        val responseBodyString = response.errorBody()?.string() ?: "Unknown error"
        val host = com.velvania.shopper.VelvaniaApplication.getContext().getString(com.velvania.shopper.R.string.app_host).extractDomainPart()
        if (loggingEnabled) {
            repository.logErrorToPosgrest(
                url = requestUrl,
                requestBody = requestBodyString,
                esceptionMsg = responseBodyString,
                classsName = className,
                requestBodyException = response.toString(),
                functionName = functionName,
                platformName = host ?: "Unknown",
                responseModel = responseModelName,
            )
        }

        val apiMessage = responseBody?.message
        val errorCode = apiMessage?.getApiErrorCode()
        Logger.e(message = "Refresh $apiMessage ")
        Logger.e(message = "Error code: $errorCode")
        Logger.d(message = "Detailed error message: ${apiMessage.toString()}")

        when {
            // The AUI check comes before the platform check. Either one retries only while
            // retryCount is below maxRetries, so the third failed attempt returns Error.
            repository.isSpecialAUIError(errorMessage = apiMessage) && retryCount < maxRetries -> {
                Logger.i(message = "Token refreshed, retrying request with new token...")
                com.velvania.shopper.TokenManagment.newToken()
            }
            repository.isSpecialPlatformError(errorMessage = apiMessage) && retryCount < maxRetries -> {
                Logger.i(message = "Platform error detected, refreshing hash and retrying...")
                com.velvania.shopper.TokenManagment.newHash()
            }
            else -> {
                return ResResult.Error(
                    message = apiMessage?.getApiMessage(),
                    errorCode = errorCode ?: "UNKNOWN_ERROR",
                    apiMessage = apiMessage,
                )
            }
        }
        // The retry is counted only after the token or hash has been refreshed.
        retryCount++
    }
    return null
}
