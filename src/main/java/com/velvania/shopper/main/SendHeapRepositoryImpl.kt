/*
 * Registers the device for push messages by sending default parameters whose "data" entry is a
 * JSON array holding one object with the token, platform, device id, language and email. The outer
 * flow builds a request lambda, collects an inner flow that runs on Dispatchers.IO, and re-emits
 * its single result. The inner loop makes at most three calls, refreshing the token or hash
 * between attempts when the response message matches those error checks. Each failed attempt is
 * logged remotely when logging is enabled, and any exception except cancellation becomes an Error
 * result.
 */
package com.velvania.shopper.main

import androidx.compose.runtime.internal.StabilityInferred
import com.velvania.model.GetRegisterResponse
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.domain.repository.SendHeapRepository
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
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Response

@StabilityInferred(parameters = 0)
class SendHeapRepositoryImpl @Inject constructor(
    private val service: PlatformService
) : BaseRepository(), SendHeapRepository {
    override fun setRegisterDevice(): Flow<ResResult<GetRegisterResponse>> = flow {
        // The lambda builds the body anew on each invocation, so every retry calls
        // Config.getDefaultParams() again and rereads CustomerValues after a token or hash
        // refresh.
        val call: suspend () -> Response<GetRegisterResponse> = {
            val body = JSONObject()
            val defaultParams = Config.getDefaultParams()
            body.put("registrationId", CustomerValues.fcmToken)
            body.put("devicePlatform", "android")
            body.put("deviceId", CustomerValues.deviceId)
            body.put("deviceLanguage", CustomerValues.appLanguage)
            body.put("email", CustomerValues.customerEmail)
            val data = JSONArray()
            data.put(body)
            defaultParams["data"] = data
            service.setRegisterDevice(defaultParams)
        }

        // flowOn moves only this inner flow's work to IO, and collect(::emit) forwards its value
        // through the outer flow in the collector's context.
        flow<ResResult<GetRegisterResponse>> {
            // A null flag counts as enabled, so logging is on unless it is explicitly false.
            val logEnabled = InitConstants.logServiceTrackIsActive ?: true
            // With maxRetry 2, currentTry takes the values 0, 1 and 2, which allows three calls;
            // at 2 both refresh branches fail their check and the else branch ends the loop.
            val maxRetry = 2
            var result: ResResult<GetRegisterResponse>? = null
            try {
                var currentTry = 0
                while (currentTry <= maxRetry) {
                    val request = call()
                    val url = request.raw().request.url.toString()
                    val apiResponse = request.body()

                    // A response counts as success only when the body is non-null and its success
                    // flag is true. A response with a null body, such as an HTTP error, falls
                    // through to logging.
                    if (apiResponse != null && apiResponse.success) {
                        result = ResResult.Success(apiResponse)
                        break
                    }

                    val callerInfo = getCallerInfoFromBaseRepository()
                    val typeName = GetRegisterResponse::class.java.simpleName
                    val requestBody = extractRequestBody(request.raw().request)
                    // A missing error body is logged as "Unknown error" instead of null.
                    val errorBody = request.errorBody()?.string() ?: "Unknown error"
                    val domain = VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart()
                    if (logEnabled) {
                        logErrorToPosgrest(
                            url,
                            callerInfo.className,
                            errorBody,
                            requestBody,
                            typeName,
                            request.toString(),
                            domain ?: "Unknown",
                            callerInfo.functionName
                        )
                    }

                    Logger.e("Refresh ${apiResponse?.message} ")
                    // The code is null when there is no body or message, and the Error result
                    // below then uses "UNKNOWN_ERROR".
                    val apiErrorCode = apiResponse?.message?.getApiErrorCode()
                    Logger.e("Error code: $apiErrorCode")
                    Logger.d("Detailed error message: ${apiResponse?.message}")

                    // Token or hash problems are retried after refreshing, other errors end the loop
                    if (isSpecialAUIError(apiResponse?.message) && currentTry < maxRetry) {
                        Logger.i("Token refreshed, retrying request with new token...")
                        TokenManagment.newToken()
                    } else if (isSpecialPlatformError(apiResponse?.message) && currentTry < maxRetry) {
                        Logger.i("Platform error detected, refreshing hash and retrying...")
                        TokenManagment.newHash()
                    } else {
                        result = ResResult.Error(
                            apiResponse?.message?.getApiMessage(),
                            apiErrorCode ?: "UNKNOWN_ERROR",
                            apiResponse?.message
                        )
                        // Breaking here skips currentTry++, so a result is set before the loop
                        // exits.
                        break
                    }
                    currentTry++
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that cancelling the collector stops the flow instead
                // of turning into an Error result.
                if (e is CancellationException) throw e
                val callerInfo = getCallerInfoFromBaseRepository()
                val typeName = GetRegisterResponse::class.java.simpleName
                val domain = VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart()
                if (logEnabled) {
                    logErrorToPosgrest(
                        "Unknown",
                        callerInfo.className,
                        e.message.toString(),
                        "Unknown",
                        typeName,
                        "Unknown",
                        domain ?: "Unknown",
                        callerInfo.functionName
                    )
                }
                // Here the error code is empty and there is no detail message, unlike the
                // response-error path.
                result = ResResult.Error(e.message, "", null)
            }
            // The flow emits at most one value, and the let skips emission while result is still
            // null.
            result?.let { emit(it) }
        }.flowOn(Dispatchers.IO).collect(::emit)
    }
}
