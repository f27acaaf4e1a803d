/*
 * Wraps two Hopi platform calls, setting a campaign and signing in, as cold flows of ResResult.
 * Each public method builds a parameter map from Config.defaultParams, calls PlatformService
 * inside the private apiResponse wrapper, and re-emits what the wrapper produces. The wrapper runs
 * on Dispatchers.IO and emits a single Success or Error per collection.
 */
package com.velvania.shopper.app_modules.hopi

import com.velvania.model.response.BaseResponse
import com.velvania.model.response.ClassicResponseItem
import com.velvania.model.response.HopiSigninResponse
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

class HopiRepository @Inject constructor(
    private val baseRepository: BaseRepository,
    val platformService: PlatformService
) {
    /**
     * Coin and Campaign are always put into the map, so the defaults send 0.0 and an empty
     * campaign code.
     */
    fun setCampaign(coin:Double=0.0, campaignCode:String=""): Flow<ResResult<ClassicResponseItem>> = flow {
        apiResponse {
            val params: HashMap<String, Any> = Config.defaultParams
            params["Coin"] = coin
            params["Campaign"] = campaignCode
            platformService.setHopiCampaign(params)
        }.collect { emit(it) }
    }

    /**
     * Empty tokens are left out of the map, so a call with both defaults sends only the default
     * parameters.
     */
    fun signin(hopiToken:String="", bearerToken:String=""): Flow<ResResult<HopiSigninResponse>> = flow {
        apiResponse {
            val params: HashMap<String, Any> = Config.defaultParams
            if(hopiToken.isNotEmpty()) params["HopiToken"] = hopiToken
            if(bearerToken.isNotEmpty()) params["BearerToken"] = bearerToken
            platformService.signinHopi(params)
        }.collect { emit(it) }
    }

    // Runs the call on IO, logs failures remotely when enabled and retries after refreshing the token or hash.
    private inline fun <reified T : BaseResponse> apiResponse(
        crossinline call: suspend () -> Response<T>
    ): Flow<ResResult<T>> = flow {
        // A null setting counts as active, so remote error logging runs unless the flag is
        // explicitly false.
        val logServiceTrackIsActive = InitConstants.logServiceTrackIsActive ?: true
        // With attempt running from 0 while attempt <= 2, there are at most three calls. On
        // attempt 2 both retry branches are blocked by attempt < maxRetries, so the final pass
        // always sets an Error result.
        val maxRetries = 2
        var attempt = 0
        while (attempt <= maxRetries) {
            // A null result after the try block means "retry". Any non-null value ends the loop.
            var result: ResResult<T>? = null
            try {
                val response = call()
                val url = response.raw().request.url.toString()
                val body = response.body()
                // A response only counts as success when its body was parsed and carries success =
                // true. An HTTP error with no body takes the failure path.
                if (body != null && body.success) {
                    result = ResResult.Success(body)
                } else {
                    val callerInfo = baseRepository.getCallerInfoFromBaseRepository()
                    val responseType = T::class.java.simpleName
                    val requestBody = baseRepository.extractRequestBody(response.raw().request)
                    // The error body is read as a string for the remote log only. "Unknown error"
                    // is used when there is none.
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
                    val apiErrorCode = body?.message?.getApiErrorCode()
                    Logger.e("Error code: $apiErrorCode")
                    Logger.d("Detailed error message: ${body?.message}")
                    // The AUI check comes first, so a message matching both checks refreshes the
                    // token and not the hash.
                    if (baseRepository.isSpecialAUIError(body?.message) && attempt < maxRetries) {
                        Logger.i("Token refreshed, retrying request with new token...")
                        // No result is set here, so the loop increments attempt and repeats the
                        // call after the refresh.
                        TokenManagment.newToken()
                    } else if (baseRepository.isSpecialPlatformError(body?.message) && attempt < maxRetries) {
                        Logger.i("Platform error detected, refreshing hash and retrying...")
                        TokenManagment.newHash()
                    } else {
                        // The message is used for both the user-facing text and the raw detail.
                        // The code falls back to "UNKNOWN_ERROR".
                        result = ResResult.Error(
                            body?.message?.getApiMessage(),
                            apiErrorCode ?: "UNKNOWN_ERROR",
                            body?.message
                        )
                    }
                }
            } catch (e: Exception) {
                // Rethrowing keeps coroutine cancellation working instead of turning it into an
                // emitted Error.
                if (e is CancellationException) throw e
                val callerInfo = baseRepository.getCallerInfoFromBaseRepository()
                val responseType = T::class.java.simpleName
                val domain = VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart()
                if (logServiceTrackIsActive) {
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
                // Exceptions are never retried and carry an empty error code with no raw message.
                result = ResResult.Error(e.message, "", null)
            }
            if (result != null) {
                emit(result)
                // Returning from the flow builder stops the loop, so only one value is emitted.
                return@flow
            }
            attempt++
        }
    }.flowOn(Dispatchers.IO)
}
