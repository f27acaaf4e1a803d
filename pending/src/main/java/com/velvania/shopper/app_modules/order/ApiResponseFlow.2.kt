package com.velvania.shopper.app_modules.order

import com.velvania.model.response.GetOrderResponseResponseItem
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

/**
 * Extension function for BaseRepository to handle API responses uniformly
 * This function automatically handles token refresh for AUI errors and platform hash refresh
 * @param call suspend function that returns Response<GetOrderResponseResponseItem>
 * @return Flow<ResResult<GetOrderResponseResponseItem>>
 */
internal fun BaseRepository.apiResponseFlow(
    call: suspend () -> Response<GetOrderResponseResponseItem>
): Flow<ResResult<GetOrderResponseResponseItem>> = flow {
    // Log tracking control
    val shouldLog = InitConstants.logServiceTrackIsActive?: true

    // Token and hash retries share one counter, so there are at most three calls in total:
    // attempts at counts 0 and 1 may retry, and at count 2 the error is emitted.
    var retryCount = 0
    val maxRetries = 2

    // Every pass either retries with `continue` or emits exactly one result and breaks, so the
    // flow emits a single value.
    while (retryCount <= maxRetries) {
        // The result is emitted outside the try block, so errors from the collector are not caught here
        val result: ResResult<GetOrderResponseResponseItem> = try {

            val response = call()
            val logAbleUrl: String = response.raw().request().url().toString()
            val body = response.body()

            // A null body, as with a non-2xx response, fails this check and takes the error path.
            if (body?.success == true) {
                ResResult.Success(body)
            } else {

                val line = getCallerInfoFromBaseRepository()
                val logAbleBody = GetOrderResponseResponseItem::class.java.simpleName
                val logAbleFormParameters: String = extractRequestBody(response.raw().request())
                // The error body can be read only once, and it is null for a 2xx reply whose
                // success flag is false.
                val logAbleResponse: String = response.errorBody()?.string() ?: "Unknown error"

                val nohmApi = VelvaniaApplication.getContext().getString(R.string.app_host)

                val logAbleAppName = extractDomainPart(nohmApi)

                if (shouldLog) {
                    val methodCurrentName = line.functionName
                    val callerClassName = line.className
                    val logAbleServiceCode: String = response.toString()

                    logErrorToPosgrest(
                        logAbleUrl,
                        callerClassName,
                        logAbleResponse,
                        logAbleFormParameters,
                        logAbleBody,
                        logAbleServiceCode,
                        logAbleAppName?: "Unknown",
                        methodCurrentName
                    )
                }
                Logger.e("Refresh ${body?.message.toString()} ")

                // This is null when the body or its message is missing, and it is reported as
                // "UNKNOWN_ERROR" below.
                val errorCode = body?.message?.let { getApiErrorCode(it) }

                Logger.e("Error code: $errorCode")
                Logger.d("Detailed error message: ${body?.message.toString()}")

                // Retry with a new token for AUI errors.
                if (isSpecialAUIError(body?.message) && retryCount < maxRetries) {
                    Logger.i("Token refreshed, retrying request with new token...")
                    // The refresh must finish before `continue`, because the next call() runs
                    // right after it.
                    TokenManagment.newToken()
                    retryCount++
                    continue // Try the request again with the new token
                }
                else if (isSpecialPlatformError(body?.message) && retryCount < maxRetries) {
                    Logger.i("Platform error detected, refreshing hash and retrying...")
                    TokenManagment.newHash()
                    retryCount++
                    continue // Try the request again with the new hash
                }
                else {
                    // Other errors or max retries reached.
                    ResResult.Error(body?.message?.let { getApiMessage(it) }, errorCode ?: "UNKNOWN_ERROR", body?.message)
                }
            }
        } catch (e: Exception) {
            val line = getCallerInfoFromBaseRepository()
            val logAbleBody = GetOrderResponseResponseItem::class.java.simpleName

            val nohmApi = VelvaniaApplication.getContext().getString(R.string.app_host)

            val domain = extractDomainPart(nohmApi)

            if (shouldLog) {
                val methodCurrentName = line.functionName
                val callerClassName = line.className

                val logAbleUrl = "Unknown"
                val logAbleFormParameters = "Unknown"
                val logAbleResponse = e.message.toString()
                val logAbleServiceCode = "Unknown"

                logErrorToPosgrest(
                    logAbleUrl,
                    callerClassName,
                    logAbleResponse,
                    logAbleFormParameters,
                    logAbleBody,
                    logAbleServiceCode,
                    domain?: "Unknown",
                    methodCurrentName
                )
            }
            // A thrown exception is never retried, and it is reported with an empty code and no
            // raw message.
            ResResult.Error(e.message, "", null)
        }
        emit(result)
        break // Exit the loop once a result has been emitted
    }
}
