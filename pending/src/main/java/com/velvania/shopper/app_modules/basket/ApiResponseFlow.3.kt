package com.velvania.shopper.app_modules.basket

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
 * Runs the call with retries on token and platform errors, and emits exactly one ResResult per
 * invoke.
 */
internal class ApiResponseFlow (
    val call: suspend () -> Response<ClassicResponseItem>,
    private val repository: BaseRepository
)  {

    suspend operator fun invoke(collector: FlowCollector<ResResult<ClassicResponseItem>>) {

        //endpoint log işlemleri
        val isLogEnable = InitConstants.logServiceTrackIsActive ?: true

        // Any exception from the call or the retry loop becomes an Error with an empty errorCode,
        // unlike API errors, which get a code or "UNKNOWN_ERROR".
        val res = try {
            fetch(isLogEnable)
        } catch (error: Exception) {

            //endpoint log işlemleri
            val callerInfo = repository.getCallerInfoFromBaseRepository()
            val responseModelName = ClassicResponseItem::class.java.simpleName
            val domain = extractDomainPart(
                VelvaniaApplication.getContext().getString(R.string.app_host)
            )

            // No request data survives a throw, so the URL, body and response are logged as
            // "Unknown".
            if (isLogEnable) {
                repository.logErrorToPosgrest(
                    requestUrl = "Unknown",
                    iosMethod =   callerInfo.className,
                    errorMessage = error.message.toString(),
                    requestBody = "Unknown",
                    responseModelName =  responseModelName,
                    responseBody =   "Unknown",
                    domain = domain ?: "Unknown",
                    funcName = callerInfo.functionName
                )
            }

            ResResult.Error(error.message, errorCode = "", errorBody = null)
        }

        collector.emit(res)
    }

    private suspend fun fetch(isLogEnable: Boolean): ResResult<ClassicResponseItem> {
        // One counter covers both retry kinds: at most two retries in all, so at most three calls.
        var retryCount = 0
        val maxRetries = 2

        while (true) {
            val response = call()
            val extractRequestUrl = response.raw().request().url().toString()
            val body = response.body()

            // A body with success false still counts as a failure and goes on to the retry checks.
            if (body != null && body.success) {
                return ResResult.Success(body)
            }

            //endpoint log işlemleri
            val callerInfo = repository.getCallerInfoFromBaseRepository()
            val responseModelName = ClassicResponseItem::class.java.simpleName
            // Request Body
            val curlCommand2 = response.raw().request()
            val extractRequestBody = repository.extractRequestBody(curlCommand2)
            // Reading the error body consumes its stream, so it can be read only once per
            // response.
            val realErrorMessage = response.errorBody()?.string() ?: "Unknown error"
            val domain = extractDomainPart(
                VelvaniaApplication.getContext().getString(R.string.app_host)
            )

            // Every failed attempt is logged, including ones that are then retried.
            if (isLogEnable) {
                val responseBodyModel = response.toString()

                repository.logErrorToPosgrest(
                    requestUrl = extractRequestUrl,
                    iosMethod =  callerInfo.className,
                    errorMessage = realErrorMessage,
                    requestBody = extractRequestBody,
                    responseModelName =  responseModelName,
                    responseBody = responseBodyModel,
                    domain = domain ?: "Unknown",
                    funcName = callerInfo.functionName
                )
            }

            Logger.e("Refresh ${body?.message} ")

            // Extract error code
            val errorCode = body?.message?.let {
                getApiErrorCode(it)
            }

            Logger.e("Error code: $errorCode")
            Logger.d("Detailed error message: ${body?.message}")
            if (repository.isSpecialAUIError(body?.message) && retryCount < maxRetries) {
                Logger.i("Token refreshed, retrying request with new token...")
                // The same call lambda runs again on the next loop pass, after the refresh.
                TokenManagment.newToken()
                retryCount++
            } else if (repository.isSpecialPlatformError(body?.message) && retryCount < maxRetries) {
                Logger.i("Platform error detected, refreshing hash and retrying...")
                TokenManagment.newHash()
                retryCount++
            } else {
                // Not retryable or retries used up: report the API error
                return ResResult.Error(
                    message = body?.message?.let { getApiMessage(it) },
                    errorCode = errorCode ?: "UNKNOWN_ERROR",
                    errorBody = body?.message
                )
            }
        }
    }
}
