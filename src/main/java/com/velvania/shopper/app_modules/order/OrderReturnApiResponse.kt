/*
 * Runs one API call inside a cold flow and emits exactly one ResResult for a ClassicResponseItem
 * body. The call lambda is invoked up to three times. A successful body ends the loop. An error
 * message that the repository recognises triggers a token or hash refresh through TokenManagment
 * and another attempt. Any other failure, or any thrown exception, is logged through the
 * repository when tracking is on and becomes ResResult.Error.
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

fun orderReturnApiResponse(repository: BaseRepository,call: suspend () -> Response<*>): Flow<ResResult<out ClassicResponseItem>> = flow {
    // A null setting counts as tracking on.
    val logServiceTrackIsActive = InitConstants.logServiceTrackIsActive ?: true
    // The result is emitted outside the try block so collector failures are not caught here
    var result: ResResult<out ClassicResponseItem>? = null

    try {
        // INFO: Burada en fazla 3 kere deniyoruz: ilk istek + 2 retry (refresh token veya platform refresh sonrası)
        for (attempt in 0..2) {
            // The lambda runs again on every attempt, so each retry is a new call made after the
            // preceding refresh.
            val response = call()
            val url = response.raw().request.url.toString()
            // İlk istekte veya token yenileme sonrası gövdeyi al
            val bodyBefore = response.body() as ClassicResponseItem?
            if (bodyBefore != null && bodyBefore.success) {
                result = ResResult.Success(bodyBefore)
                break
            }

            // Hata gövdesini oku, logla
            val nearbyFrame = repository.getCallerInfoFromBaseRepository()
            val responseType = ClassicResponseItem::class.java.simpleName
            val requestBody = repository.extractRequestBody(response.raw().request)
            val errorBody = response.errorBody()?.string()  ?: "Unknown error"
            val appHost = VelvaniaApplication.getContext().getString(R.string.app_host)
            val errorPrefix = extractDomainPart(appHost) ?: "Unknown"
            val message = bodyBefore?.message
            if (logServiceTrackIsActive) {
                repository.logErrorToPosgrest(
                    url,
                    nearbyFrame.className,
                    errorBody,
                    requestBody,
                    responseType,
                    response.toString(),
                    errorPrefix,
                    nearbyFrame.functionName
                )
            }
            Logger.e("Refresh ${message.toString()} ")
            // This is null when there is no message, and the Error below then falls back to
            // "UNKNOWN_ERROR".
            val errorCode= message?.let { getApiErrorCode(it) }
            Logger.e("Error code: $errorCode")
            Logger.d("Detailed error message: ${message.toString()}")

            when  {
                // The attempt < 2 guard sends the third attempt to the else branch, so three
                // consecutive refreshable errors end as Error instead of making a fourth call.
                // Because the auth check comes first, a message matching both checks refreshes the
                // token, not the hash.
                repository.isSpecialAUIError(bodyBefore?.message) && attempt < 2 -> {
                    Logger.i("Token refreshed, retrying request with new token...")
                    TokenManagment.newToken()
                }
                repository.isSpecialPlatformError(bodyBefore?.message) && attempt < 2 -> {
                    Logger.i("Platform error detected, refreshing hash and retrying...")
                    TokenManagment.newHash()
                }
                else -> {
                    val realErrorMessage = message?.let { getApiMessage(it) }
                    result = ResResult.Error(
                        realErrorMessage,
                        errorCode ?: "UNKNOWN_ERROR",
                        bodyBefore?.message
                    )
                    // This break leaves the for loop, not just the when.
                    break
                }
            }
        }
    } catch (e: Exception) {
        // Rethrowing keeps coroutine cancellation working; otherwise a cancelled flow would emit
        // an Error.
        if (e is CancellationException) throw e
        val nearbyFrame = repository.getCallerInfoFromBaseRepository()
        val responseType = ClassicResponseItem::class.java.simpleName
        val appHost = VelvaniaApplication.getContext().getString(R.string.app_host)
        val errorPrefix = extractDomainPart(appHost)
        if (logServiceTrackIsActive) {
            repository.logErrorToPosgrest(
                "Unknown",
                nearbyFrame.className,
                e.message.toString(),
                "Unknown",
                responseType,
                "Unknown",
                errorPrefix ?: "Unknown",
                nearbyFrame.functionName
            )
        }
        // The error code here is empty, unlike the "UNKNOWN_ERROR" fallback used on the response
        // path.
        result = ResResult.Error(e.message, "", null)
    }
    // Every path that reaches this line has set result, either through success, the else branch on
    // the last attempt, or the catch.
    result?.let { emit(it) }
}
