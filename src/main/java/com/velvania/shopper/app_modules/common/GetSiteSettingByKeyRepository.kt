/*
 * Exposes two PlatformService calls as flows that each emit a ResResult, with the network work
 * moved to Dispatchers.IO. Both public methods hand their call to the private apiResponse builder.
 * That builder treats a parsed body whose success flag is set as Success. Otherwise it logs the
 * failure through BaseRepository, may refresh the token or hash via TokenManagment and calls
 * again. Thrown exceptions other than cancellation become an Error result, and nothing runs until
 * the returned flow is collected.
 */
package com.velvania.shopper.app_modules.common

import com.velvania.model.response.BaseResponse
import com.velvania.model.response.ContentHtmlResponse
import com.velvania.model.response.GetSiteSettingByKeyResponse
import com.velvania.shopper.Config
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.extractDomainPart
import com.velvania.shopper.util.getApiErrorCode
import com.velvania.shopper.util.getApiMessage
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

class GetSiteSettingByKeyRepository @Inject constructor(
    private val baseRepository: BaseRepository,
    private val platformService: PlatformService
) {
    /**
     * flowOn moves only the inner apiResponse flow, calls and retries included, onto IO, while
     * collect(this) re-emits its result into this outer flow on the collector's context.
     */
    fun getSettingByKey(key: String): Flow<ResResult<GetSiteSettingByKeyResponse>> = flow {
        apiResponse {
            platformService.getSiteSettingByKey(key, Config.getDefaultParams())
        }.flowOn(Dispatchers.IO).collect(this)
    }

    fun getContentById(contentId: String): Flow<ResResult<ContentHtmlResponse>> = flow {
        apiResponse {
            platformService.getContentById(contentId, Config.getDefaultParams())
        }.flowOn(Dispatchers.IO).collect(this)
    }

    // Runs the call, retrying after a token or hash refresh when the API reports a special error.
    private inline fun <reified T : BaseResponse> apiResponse(
        crossinline call: suspend () -> Response<T>
    ): Flow<ResResult<T>> = flow {
        // A null setting leaves remote error logging switched on.
        val logServiceTrackIsActive = InitConstants.logServiceTrackIsActive ?: true
        // The loop runs while attempt is at most 2, so the endpoint is called at most three times,
        // for attempts 0, 1 and 2. Retries happen only while attempt is below 2, so a failure on
        // attempt 2 always ends in Error.
        val maxRetryCount = 2
        var attempt = 0
        var result: ResResult<T>? = null
        try {
            while (attempt <= maxRetryCount) {
                val response = call()
                val url = response.raw().request.url.toString()
                val body = response.body()
                // A body that parses but has success false takes the same error path as an HTTP
                // failure with a null body.
                if (body != null && body.success) {
                    result = ResResult.Success(body)
                    break
                }
                val callerInfo = baseRepository.getCallerInfoFromBaseRepository()
                val responseType = T::class.java.simpleName
                val requestBody = baseRepository.extractRequestBody(response.raw().request)
                val errorBody = response.errorBody()?.string() ?: "Unknown error"
                val domain = VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart()
                if (logServiceTrackIsActive) {
                    baseRepository.logErrorToPosgrest(
                        url,
                        callerInfo.className,
                        errorBody,
                        requestBody,
                        responseType,
                        response.toString(),
                        domain ?: "Unknown",
                        callerInfo.functionName
                    )
                }
                Logger.e("Refresh ${body?.message} ")
                val errorCode = body?.message?.getApiErrorCode()
                Logger.e("Error code: $errorCode")
                Logger.d("Detailed error message: ${body?.message}")
                // The AUI check runs first, so a message matching both checks refreshes the token,
                // not the hash. When the body is null, both checks receive a null message.
                if (baseRepository.isSpecialAUIError(body?.message) && attempt < maxRetryCount) {
                    Logger.i("Token refreshed, retrying request with new token...")
                    TokenManagment.newToken()
                } else if (baseRepository.isSpecialPlatformError(body?.message) && attempt < maxRetryCount) {
                    Logger.i("Platform error detected, refreshing hash and retrying...")
                    TokenManagment.newHash()
                } else {
                    // The error carries the message from getApiMessage, the extracted code or
                    // "UNKNOWN_ERROR", and the raw message.
                    result = ResResult.Error(
                        body?.message?.getApiMessage(),
                        errorCode ?: "UNKNOWN_ERROR",
                        body?.message
                    )
                    break
                }
                attempt++
            }
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation working instead of reporting it as an Error.
            if (e is CancellationException) throw e
            val callerInfo = baseRepository.getCallerInfoFromBaseRepository()
            val responseType = T::class.java.simpleName
            val domain = VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart()
            if (logServiceTrackIsActive) {
                // No response exists here, so the url, request body and response text are logged
                // as "Unknown".
                baseRepository.logErrorToPosgrest(
                    "Unknown",
                    callerInfo.className,
                    e.message.toString(),
                    "Unknown",
                    responseType,
                    "Unknown",
                    domain ?: "Unknown",
                    callerInfo.functionName
                )
            }
            // The code is empty here, unlike the "UNKNOWN_ERROR" fallback used when a response was
            // received.
            result = ResResult.Error(e.message, "", null)
        }
        // Each exit from the loop or catch sets result, so this emits one value; the let only
        // handles the nullable type.
        result?.let { emit(it) }
    }
}
