/*
 * Fetches the coupon list as a cold Flow that runs on the IO dispatcher and emits one ResResult.
 * Each attempt calls either the platform endpoint or the default endpoint and ends the loop on a
 * successful body. A failed attempt is logged, and two recognised error kinds refresh the token or
 * the hash before trying again. Any exception other than cancellation is logged and turned into an
 * Error result.
 */
package com.velvania.shopper.app_modules.coupon

import com.velvania.model.response.GetCouponListResponse
import com.velvania.shopper.Config
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.domain.repository.CouponRepository
import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.extractDomainPart
import com.velvania.shopper.util.getApiErrorCode
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.platformControl
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CouponRepositoryImpl @Inject constructor(private val webService: PlatformService) : BaseRepository(),
    CouponRepository {
    override fun getCouponList(): Flow<ResResult<GetCouponListResponse>> = flow{
        // A null setting counts as enabled, so error logging is on unless the flag is explicitly
        // false.
        val trackErrorLogs = InitConstants.logServiceTrackIsActive ?: true
        var retryCount = 0
        val maxRetries = 2
        var result: ResResult<GetCouponListResponse>? = null
        try {

            // With maxRetries at 2, there can be at most three attempts. Retries happen only while
            // retryCount is below 2, so a failure on the third attempt (retryCount 2) always
            // reaches the else branch and sets an Error.
            while (retryCount <= maxRetries) {
                val request = Config.defaultParams
                // Platform endpoint first when enabled, falling back to the default endpoint
                val response = (request.platformControl()?.let {
                    webService.getCouponListPlatform(request)
                } ?: webService.getCouponList(request))
                val url = response.raw().request.url.toString()
                val body = response.body()
                // A null body, for example on an HTTP error response, counts as a failure and
                // leaves errorMessage null.
                if (body?.success==true) {
                    result = ResResult.Success(body)
                    break
                } else {
                    val errorMessage = body?.message
                    val callerInfo = getCallerInfoFromBaseRepository()
                    val className = GetCouponListResponse::class.java.simpleName
                    // This shadows the response body above; from here on, body means the text of
                    // the sent request, which is used only for logging.
                    val body = extractRequestBody(response.raw().request)
                    // ResponseBody.string() reads the error stream, so the error body can be read
                    // only once per response.
                    val errorBody = response.errorBody()?.string() ?: "Unknown error"
                    val domainPart = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
                    if (trackErrorLogs) {
                            logErrorToPosgrest(
                                url,
                                callerInfo.className,
                                errorBody,
                                body,
                                className,
                                response.toString(),
                                domainPart?:"Unknown",
                                callerInfo.functionName
                            )
                    }
                    Logger.e("Refresh ${errorMessage} ")
                    val errorCode = errorMessage?.getApiErrorCode()
                    Logger.e("Error code: ${errorCode}")
                    Logger.d("Detailed error message: $errorMessage")

                    when {
                        // The token check comes before the platform check, so a message that
                        // matches both refreshes the token.
                        errorMessage.isSpecialAUIError() && retryCount < maxRetries -> {
                            Logger.i("Token refreshed, retrying request with new token...")
                            TokenManagment.newToken()
                        }
                        errorMessage.isSpecialPlatformError() && retryCount < maxRetries -> {
                            Logger.i("Platform error detected, refreshing hash and retrying...")
                            TokenManagment.newHash()
                        }
                        else -> {
                            // The code falls back to UNKNOWN_ERROR when there is no message or no
                            // code can be extracted from it. The raw message is kept as the third
                            // argument.
                            result = ResResult.Error(errorMessage?.getApiMessage(), errorCode ?: "UNKNOWN_ERROR", errorMessage)
                            break
                        }
                    }
                    retryCount++
                }
            }

        } catch (e: Exception) {
            // Cancellation is rethrown so that cancelling the collector stops the flow instead of
            // emitting an error.
            if (e is CancellationException) throw e
            val callerInfo = getCallerInfoFromBaseRepository()
            val className = GetCouponListResponse::class.java.simpleName
            val domainPart = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
            if (trackErrorLogs) {
                logErrorToPosgrest(
                    "Unknown",
                    callerInfo.className,
                    e.message.toString(),
                    "Unknown",
                    className,
                    "Unknown",
                    domainPart?:"Unknown",
                    callerInfo.functionName
                )
            }
            // Unlike API failures, an exception gives an empty error code and a null raw message.
            result = ResResult.Error(e.message,"", null)
        }
        // Every path above assigns result before reaching here, so the let only satisfies the
        // nullable type.
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)
}
