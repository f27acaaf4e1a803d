package com.velvania.shopper.app_modules.product_gallery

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

import kotlinx.coroutines.flow.Flow

import retrofit2.Response

/**
 * Core API response flow processor
 * Contains common logic for handling API calls, error handling, and logging
 */
inline fun <reified T : BaseResponse> BaseRepository.apiResponse(
    crossinline call: suspend () -> Response<T>
): Flow<ResResult<T>> = kotlinx.coroutines.flow.flow<ResResult<T>> {
    var result: ResResult<T>? = null

    // Error logging stays on unless the flag is explicitly false.
    val shouldLogError = InitConstants.logServiceTrackIsActive ?: true

    // At most three calls are made: the first one plus two retries, each after a token or hash
    // refresh.
    val maxRetries = 2
    var retryCount = 0
    try {
        while (retryCount <= maxRetries) {
            val response = call.invoke()
            val url = response.raw().request.url.toString()
            val baseResponse = response.body()

            // A body with success false, or no body at all, is logged on every attempt, including
            // ones that are then retried.
            if (baseResponse != null && baseResponse.success) {
                // Success case
                result = ResResult.Success(baseResponse)
                break
            } else {
                // Error case - log error details
                val caller = getCallerInfoFromBaseRepository()
                val requestBody = extractRequestBody(response.raw().request)
                val errorMessage = response.errorBody()?.string() ?: "Unknown error"
                val fetchAppHost: String =
                    VelvaniaApplication.context.getString(R.string.app_host)
                val platformName: String =
                    extractDomainPart(fetchAppHost) ?: "Unknown"

                if (shouldLogError) {
                    logErrorToPosgrest(
                        url,
                        caller.className,
                        errorMessage,
                        requestBody,
                        T::class.java.simpleName,
                        response.toString(),
                        platformName,
                        caller.functionName
                    )
                }
            }

            Logger.e("Refresh ${baseResponse?.message} ")

            val errorCode = baseResponse?.message?.let { getApiErrorCode(it) }
            Logger.e("Error code: $errorCode")
            Logger.d("Detailed error message: ${baseResponse?.message}")
            // Retries run only while retryCount < maxRetries, so a third failing call always
            // reaches the else branch and ends with an Error.
            if (isSpecialAUIError(baseResponse?.message) && retryCount < maxRetries) {
                Logger.i("Token refreshed, retrying request with new token...")
                TokenManagment.newToken()
            } else if (isSpecialPlatformError(baseResponse?.message) && retryCount < maxRetries) {
                Logger.i("Platform error detected, refreshing hash and retrying...")
                TokenManagment.newHash()
            } else {
                result = ResResult.Error(
                    baseResponse?.message?.let { getApiMessage(it) },
                    errorCode ?: "UNKNOWN_ERROR",
                    baseResponse?.message
                )
                break
            }

            retryCount++
        }

    } catch (e: Exception) {
        // Exception handling
        val caller = getCallerInfoFromBaseRepository()
        val fetchAppHost: String =
            VelvaniaApplication.context.getString(R.string.app_host)
        val platformName: String = extractDomainPart(fetchAppHost) ?: "Unknown"
        if (shouldLogError) {
            logErrorToPosgrest(
                "Unknown",
                caller.className,
                e.message.toString(),
                "Unknown",
                T::class.java.simpleName,
                "Unknown",
                platformName,
                caller.functionName
            )
        }
        // An exception from any attempt, including a retry, ends the flow with an Error that has
        // an empty code.
        result = ResResult.Error(e.message, "", null)
    }

    // One value is emitted per collection, taken from whichever of the loop or the catch set it.
    result?.let { emit(it) }
}
