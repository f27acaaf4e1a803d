/*
 * Turns a Retrofit call into a single ResResult emitted to a flow, for comment, product and
 * availability responses. Each variant calls the endpoint and yields Success when the body reports
 * success. Otherwise it logs the failed request through the repository, refreshes the token (AUI
 * error) or the hash (platform error), and calls again, up to two retries. Any other API failure
 * becomes an Error built from the body's message. A thrown exception other than cancellation is
 * logged with placeholder fields and becomes an Error with an empty code; the logging switch comes
 * from InitConstants.
 */
package com.velvania.shopper.app_modules.product_detail

import com.velvania.model.response.CommentResponseItem
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.extractDomainPart
import com.velvania.shopper.util.getApiErrorCode
import com.velvania.shopper.util.getApiMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import com.velvania.model.ProductGetResponse
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.model.response.AvailableResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Runs [call] with at most 2 retries on retriable API errors, emitting [com.velvania.shopper.refactoring.core.ResResult] to this collector.
 */
internal suspend fun FlowCollector<ResResult<out CommentResponseItem>>.emitApiResponse(
    call: suspend () -> Response<CommentResponseItem>,
    repository: com.velvania.shopper.refactoring.core.base.BaseRepository,
) {
    // The logging flag is read once and used for the whole request, retries included.
    val loggingEnabled = com.velvania.shopper.InitConstants.logServiceTrackIsActive ?: true
    // requestWithRetry yields the final result; when it gives null, the elvis return leaves
    // without emitting anything.
    val result: ResResult<out CommentResponseItem> = try {
        requestWithRetry(call = call, repository = repository, loggingEnabled = loggingEnabled) ?: return
    } catch (exception: Exception) {
        // Rethrowing cancellation lets the coroutine stop normally instead of reporting a
        // cancelled request as an API error.
        if (exception is CancellationException) throw exception
        // No response exists here, so endpoint, request and response are logged as "Unknown" and
        // only the caller info, model name and host carry real values.
        val callerInfo = repository.getCallerInfoFromBaseRepository()
        val className = callerInfo.className
        val functionName = callerInfo.functionName
        val responseModelName = CommentResponseItem::class.java.simpleName
        // The configured app_host string is reduced to its domain, and a null result is logged as
        // "Unknown".
        val host = com.velvania.shopper.VelvaniaApplication.getContext().getString(com.velvania.shopper.R.string.app_host).extractDomainPart()
        if (loggingEnabled) {
            repository.logErrorToPosgrest(
                endpoint = "Unknown",
                requestBody = "Unknown",
                responseBody = exception.message.toString(),
                className = className,
                response = "Unknown",
                functionName = functionName,
                domain = host ?: "Unknown",
                modelName = responseModelName,
            )
        }
        // An empty errorCode marks a thrown failure, while API failures fall back to
        // "UNKNOWN_ERROR" instead.
        ResResult.Error(
            message = exception.message,
            errorCode = "",
            messageItem = null,
        )
    }
    emit(value = result)
}

/**
 * Worked run: an AUI error at retryCount 0 refreshes the token, and at 1 it refreshes again. At 2
 * both refresh branches fail the < maxRetries test, so the else branch returns an Error, and call
 * runs at most three times.
 */
private suspend fun requestWithRetry(
    call: suspend () -> Response<CommentResponseItem>,
    repository: com.velvania.shopper.refactoring.core.base.BaseRepository,
    loggingEnabled: Boolean,
): ResResult<out CommentResponseItem>? {
    val maxRetries = 2
    var retryCount = 0

    while (retryCount <= maxRetries) {
        // An exception thrown here escapes to the caller's catch, which ends all retries.
        val response = call()
        val requestUrl = response.raw().request.url.toString()
        val responseBody = response.body()

        // Retrofit gives a null body for non-2xx replies, so HTTP errors skip this branch and are
        // handled like API failures with a null message.
        if (responseBody?.success == true) {
            return ResResult.Success(result = responseBody)
        }

        val callerInfo = repository.getCallerInfoFromBaseRepository()
        val className = callerInfo.className
        val functionName = callerInfo.functionName
        val responseModelName = CommentResponseItem::class.java.simpleName
        val requestBodyString = repository.extractRequestBody(response.raw().request)
        // Reads the raw error body as text, using "Unknown error" when the response has none.
        val responseBodyString = response.errorBody()?.string() ?: "Unknown error"
        val host = com.velvania.shopper.VelvaniaApplication.getContext().getString(com.velvania.shopper.R.string.app_host).extractDomainPart()
        if (loggingEnabled) {
            repository.logErrorToPosgrest(
                endpoint = requestUrl,
                requestBody = requestBodyString,
                responseBody = responseBodyString,
                className = className,
                response = response.toString(),
                functionName = functionName,
                domain = host ?: "Unknown",
                modelName = responseModelName,
            )
        }

        val apiMessage = responseBody?.message
        // errorCode stays null when the body or its message is missing, which later yields
        // "UNKNOWN_ERROR".
        val errorCode = apiMessage?.getApiErrorCode()
        Logger.e(message = "Refresh $apiMessage ")
        Logger.e(message = "Error code: $errorCode")
        Logger.d(message = "Detailed error message: ${apiMessage.toString()}")

        when {
            // The AUI check comes first, so a message matching both checks only refreshes the
            // token. After either refresh, control falls through to retryCount++ and the loop
            // calls again with the new credentials.
            repository.isSpecialAUIError(messages = apiMessage) && retryCount < maxRetries -> {
                Logger.i(message = "Token refreshed, retrying request with new token...")
                com.velvania.shopper.TokenManagment.newToken()
            }
            repository.isSpecialPlatformError(messages = apiMessage) && retryCount < maxRetries -> {
                Logger.i(message = "Platform error detected, refreshing hash and retrying...")
                com.velvania.shopper.TokenManagment.newHash()
            }
            else -> {
                // Reached for non-special errors, and for special ones once retryCount has reached
                // maxRetries.
                return ResResult.Error(
                    message = apiMessage?.getApiMessage(),
                    errorCode = errorCode ?: "UNKNOWN_ERROR",
                    messageItem = apiMessage,
                )
            }
        }
        retryCount++
    }
    return null
}

internal suspend fun FlowCollector<ResResult<ProductGetResponse>>.emitApiResponse(
    repository: BaseRepository,
    call: suspend () -> Response<ProductGetResponse>
) {
    // A null flag counts as enabled.
    val isLoggable = InitConstants.logServiceTrackIsActive ?: true
    val maxRetries = 2
    var currentTry = 0
    // The result is emitted outside the try block so that collector failures are not turned into errors.
    var result: ResResult<ProductGetResponse>

    // The try wraps the whole loop, so an exception on any attempt, including a retry, abandons
    // the loop and becomes the error result.
    try {
        while (true) {
            val response = call()
            val destination = response.raw().request.url.toString()
            val body = response.body()

            // Success needs both a non-null body and body.success; Retrofit returns a null body
            // for non-2xx replies.
            if (body != null && body.success) {
                result = ResResult.Success(body)
                break
            }

            // Kayıt İşlemi
            val info = repository.getCallerInfoFromBaseRepository()
            val className = ProductGetResponse::class.java.simpleName
            val requestBody = repository.extractRequestBody(response.raw().request)
            val errorBody = response.errorBody()?.string() ?: "Unknown error"
            val hostUrl = VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart() ?: "Unknown"

            if (isLoggable) {
                // Arguments are passed by position, so their order has to follow
                // logErrorToPosgrest's parameter list.
                repository.logErrorToPosgrest(
                    destination,
                    info.className,
                    errorBody,
                    requestBody,
                    className,
                    response.toString(),
                    hostUrl,
                    info.functionName
                )
            }

            Logger.e("Refresh ${body?.message.toString()} ")
            val errorCode = body?.message?.getApiErrorCode()
            Logger.e("Error code: $errorCode")
            Logger.d("Detailed error message: ${body?.message.toString()}")


            // Yetki (AUI) veya Platform Hatası Kontrolü
            if (repository.isSpecialAUIError(body?.message) && currentTry < maxRetries) {
                Logger.i("Token refreshed, retrying request with new token...")
                TokenManagment.newToken()
                currentTry++
                continue
            }

            // Checked after the AUI case, so the hash is refreshed only when the message is not an
            // AUI error.
            if (repository.isSpecialPlatformError(body?.message) && currentTry < maxRetries) {
                Logger.i("Platform error detected, refreshing hash and retrying...")
                TokenManagment.newHash()
                currentTry++
                continue
            }

            // İşlem bitti, hata sonucunu gönder
            val errorMsg = body?.message?.getApiMessage()
            // Reuses errorCode from above, and a null message gives "UNKNOWN_ERROR".
            result = ResResult.Error(errorMsg, errorCode ?: "UNKNOWN_ERROR", body?.message)
            break

        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        val info = repository.getCallerInfoFromBaseRepository()
        val className = ProductGetResponse::class.java.simpleName
        val hostUrl = VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart() ?: "Unknown"

        if (isLoggable) {
            repository.logErrorToPosgrest(
                "Unknown",
                info.className,
                e.message.toString(),
                "Unknown",
                className,
                "Unknown",
                hostUrl,
                info.functionName
            )
        }
        // Every path out of the try assigns result before it is read, which lets result be
        // declared without an initial value.
        result = ResResult.Error(e.message, "", null)
    }
    emit(result)
}

/**
 * Runs [call], retrying after a token or hash refresh on special API errors, and emits the outcome.
 */
fun BaseRepository.apiResponseFlow(
    call: suspend () -> Response<AvailableResponse>,
    repository: BaseRepository
): Flow<ResResult<AvailableResponse>> = flow {
    // flow is cold, so the whole request-and-retry sequence runs again for each collector.
    val isLogEnabled = InitConstants.logServiceTrackIsActive ?: true
    var retryCount = 0
    val maxRetries = 2
    // Emitted after the loop, outside the try block
    var result: ResResult<AvailableResponse>? = null

    // The do-while makes the first call unconditional, and retryCount grows only after a refresh.
    do {
        // The try covers a single attempt, but its catch breaks the loop, so an exception still
        // ends all retries.
        try {
            val response = call()
            val requestUrl = response.raw().request.url.toString()
            val body = response.body()

            if (body != null && body.success) {
                result = ResResult.Success(body)
                break
            } else {
                val configInfo = repository.getCallerInfoFromBaseRepository()
                val dataClassName = AvailableResponse::class.java.simpleName
                val requestInfo = repository.extractRequestBody(response.raw().request)
                val rawServerError = response.errorBody()?.string()
                val hostUrl = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
                if (isLogEnabled) {
                    repository.logErrorToPosgrest(
                        requestUrl,
                        configInfo.className,
                        rawServerError ?: "Unknown error",
                        requestInfo,
                        dataClassName,
                        response.toString(),
                        hostUrl ?: "Unknown",
                        configInfo.functionName
                    )
                }

                val detailedErrorMessage = body?.message
                Logger.e("Refresh $detailedErrorMessage ")

                // getApiErrorCode runs only when a message exists; otherwise errorCode is null and
                // becomes "UNKNOWN_ERROR".
                val errorCode = detailedErrorMessage?.let { getApiErrorCode(it) }
                Logger.e("Error code: $errorCode")
                Logger.d("Detailed error message: $detailedErrorMessage")

                when {
                    repository.isSpecialAUIError(
                        detailedErrorMessage,
                    ) && retryCount < maxRetries -> {
                        Logger.i("Token refreshed, retrying request with new token...")
                        TokenManagment.newToken()
                    }

                    repository.isSpecialPlatformError(detailedErrorMessage) && retryCount < maxRetries -> {
                        Logger.i("Platform error detected, refreshing hash and retrying...")
                        TokenManagment.newHash()
                    }

                    else -> {
                        result = ResResult.Error(
                            message = detailedErrorMessage?.let { getApiMessage(it) },
                            errorCode = errorCode ?: "UNKNOWN_ERROR",
                            messageItem = detailedErrorMessage
                        )
                        break
                    }
                }
                // Reached only after a refresh, since the else branch breaks out first.
                retryCount++
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val configInfo = repository.getCallerInfoFromBaseRepository()
            val dataClassName = AvailableResponse::class.java.simpleName
            val hostUrl = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
            if (isLogEnabled) {
                repository.logErrorToPosgrest(
                    "Unknown",
                    configInfo.className,
                    e.message.toString(),
                    "Unknown",
                    dataClassName,
                    "Unknown",
                    hostUrl ?: "Unknown",
                    configInfo.functionName
                )
            }
            result = ResResult.Error(e.message, "", null)
            break
        }
    } while (retryCount <= maxRetries)

    // Each break sets result first, so one value is emitted per collection; the let only unwraps
    // the nullable type.
    result?.let { emit(it) }
}
