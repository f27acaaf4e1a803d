package com.velvania.shopper.app_modules.product_detail

import com.velvania.model.response.AvailableResponse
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

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import retrofit2.Response

/**
 * Runs [call], retrying after a token or hash refresh on special API errors, and emits the outcome.
 */
fun BaseRepository.apiResponseFlow(
    call: suspend () -> Response<AvailableResponse>,
    repository: BaseRepository
): Flow<ResResult<AvailableResponse>> = flow {
    // A null setting counts as enabled, so failures are logged unless logging is explicitly turned
    // off.
    val isLogEnabled = InitConstants.logServiceTrackIsActive ?: true
    var retryCount = 0
    val maxRetries = 2
    // Emitted after the loop, outside the try block
    var result: ResResult<AvailableResponse>? = null

    do {
        try {
            // call is invoked again on every pass, so it must issue a fresh request each time
            // rather than return a cached Response.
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
                // errorBody().string() consumes the one-shot OkHttp body, so it is read only here.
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

                // The message comes only from a parsed body with success false; on HTTP errors
                // body is null, so no refresh happens and the error code becomes UNKNOWN_ERROR.
                val detailedErrorMessage = body?.message
                Logger.e("Refresh $detailedErrorMessage ")

                val errorCode = detailedErrorMessage?.let { getApiErrorCode(it) }
                Logger.e("Error code: $errorCode")
                Logger.d("Detailed error message: $detailedErrorMessage")

                when {
                    // With maxRetries 2 there are at most three calls: refreshes happen after call
                    // 1 (count 0) and call 2 (count 1), and call 3 (count 2) always ends in
                    // Success or Error.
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
                            details = detailedErrorMessage
                        )
                        break
                    }
                }
                // Both refresh kinds share one counter, so one token refresh and one hash refresh
                // use up the budget.
                retryCount++
            }
        } catch (e: Exception) {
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
            // Exceptions are never retried, and they get an empty error code rather than
            // UNKNOWN_ERROR.
            result = ResResult.Error(e.message, "", null)
            break
        }
    } while (retryCount <= maxRetries)

    // The flow emits at most one value: the final outcome, not the intermediate failures.
    result?.let { emit(it) }
}
