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

import kotlinx.coroutines.flow.FlowCollector

import retrofit2.Response

/**
 * Runs call() and emits exactly one ResResult; AUI token or platform hash errors trigger a refresh
 * and a repeated call.
 */
suspend inline fun FlowCollector<ResResult<out ClassicResponseItem>>.apiResponseFlow(
    repository : BaseRepository,
    crossinline call: suspend () -> Response<ClassicResponseItem>,
) {
    // Attempts run 0..2, so call() runs at most three times with at most two refreshes.
    val MaxRefreshToken: Int = 2

    // A null setting leaves error logging switched on.
    var logServiceTrackIsActive : Boolean= InitConstants.logServiceTrackIsActive ?: true
    val logServiceClassName: String = ClassicResponseItem::class.java.simpleName

    for (attempt in 0..MaxRefreshToken) {

        // The result is emitted outside the try so that downstream failures are not handled here
        val result: ResResult<ClassicResponseItem> = try {
            val response = call()
            val errorToService = response.raw().request().url().toString()
            val body = response.body()
            //Success
            if (body != null && body.success) {
                ResResult.Success(body)
            } else {
                // Response body is null or not successful
                var callerFrom: BaseRepository.CallerInfo =
                    repository.getCallerInfoFromBaseRepository();
                var bodyParams: String = repository.extractRequestBody(response.raw().request())
                // Retrofit leaves errorBody null for a 2xx reply, so a parsed body with success
                // false logs "Unknown error".
                var error_message = response.errorBody()?.string() ?: "Unknown error"
                var fullHost =
                    VelvaniaApplication.getContext().getString(R.string.app_host)
                var extractedDomainPart = extractDomainPart(fullHost)
                // Logging runs on every failed attempt, including ones that are retried
                // afterwards.
                if (logServiceTrackIsActive) {
                    repository.logErrorToPosgrest(
                        /*error_to_service*/errorToService, /*error_from*/
                        callerFrom.className, /*error_message*/ error_message, /*error_bodyParams*/
                        bodyParams, /*error_model*/ logServiceClassName, /*error_full_message*/
                        response.toString(), /* error_host*/ extractedDomainPart ?: "Unknown", /*error_method*/
                        callerFrom.functionName,
                    )
                }

                Logger.e("Refresh "+ body?.message +" ")
                // A null message gives a null code, reported below as "UNKNOWN_ERROR".
                val errorCode = body?.message?.let { getApiErrorCode(it) }
                Logger.e("Error code: "+ errorCode)
                Logger.d("Detailed error message: ${body?.message}")

                // Check if it is an AUI token or platform hash error
                if (repository.isSpecialAUIError(body?.message) && attempt < MaxRefreshToken) {
                    Logger.i("Token refreshed, retrying request with new token...")
                    TokenManagment.newToken()
                    // Continue to the next attempt
                    continue
                } else if (repository.isSpecialPlatformError(body?.message) && attempt < MaxRefreshToken) {
                    Logger.i("Platform error detected, refreshing hash and retrying...")
                    TokenManagment.newHash()
                    // Continue to the next attempt
                    continue
                } else {
                    // Special errors on the last attempt also end here, as a plain error.
                    val errorMessage = body?.message?.let { getApiMessage(it) }
                    ResResult.Error(errorMessage, errorCode ?: "UNKNOWN_ERROR", body?.message)
                }
            }
        } catch (e: Exception) {
            // Exceptions are never retried; no token or hash refresh is tried.
            var callerFrom: BaseRepository.CallerInfo =
                repository.getCallerInfoFromBaseRepository();
            var fullHost =
                VelvaniaApplication.getContext().getString(R.string.app_host)
            var extractedDomainPart = extractDomainPart(fullHost)
            if (logServiceTrackIsActive) {
                repository.logErrorToPosgrest(
                    /*error_to_service*/ "Unknown", /*error_from*/
                    callerFrom.className, /*error_message*/ e.message.toString(), /*error_bodyParams*/
                    "Unknown", /*error_model*/ logServiceClassName, /*error_full_message*/
                    "Unknown", /* error_host*/ extractedDomainPart ?: "Unknown", /*error_method*/
                    callerFrom.functionName,
                )
            }
            // An empty code, not "UNKNOWN_ERROR", marks a thrown failure.
            ResResult.Error(e.message, "", null)
        }
        emit(result)
        // Only a continue repeats the loop, so one result is emitted per invocation.
        return
    }

}
