package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.BaseResponse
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
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

/**
 * Reified so the response class's simple name can be logged as the signature.
 */
internal suspend inline fun <reified T : BaseResponse> FlowCollector<ResResult<T>>.emitApiResponse(
    call: suspend () -> Response<T>,
    repository: BaseRepository
) {
    // Check if log service tracking is active
    val isLogServiceActive = InitConstants.logServiceTrackIsActive ?: true
    var retryCount = 0
    val maxRetries = 2
    // Stays null when all retries are used up without a final outcome; nothing is emitted then
    var result: ResResult<T>? = null

    try {
        // At most three calls: the first, plus up to two retries after a token or hash refresh.
        while (result == null && retryCount <= maxRetries) {
            val response = call()
            val url = response.raw().request().url().toString()
            val baseResponse = response.body()

            // A body with success false counts as a failure, even on an HTTP success status.
            if (baseResponse != null && baseResponse.success) {
                result = ResResult.Success(baseResponse)
            } else {
                // Log the error
                val callerInfo = repository.getCallerInfoFromBaseRepository()
                val signature = T::class.java.simpleName
                val bodyString = repository.extractRequestBody(response.raw().request())
                // With no error body, as when a parsed body has success false, "Unknown error" is
                // logged.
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

                // On the third attempt a special error no longer retries and falls through to
                // Error.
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

            // Counts every attempt, whether it succeeded, retried or failed.
            retryCount++
        }
    } catch (e: Exception) {
        // Any exception, from the call or from logging, stops retrying and ends with an Error
        // whose code is empty.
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

        result = ResResult.Error(
            e.message,
            "",
            null
        )
    }

    // Emits at most once per invocation, after retrying has settled.
    result?.let { emit(it) }
}
