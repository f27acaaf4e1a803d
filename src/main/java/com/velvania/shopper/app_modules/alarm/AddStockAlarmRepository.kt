/*
 * Creates a stock alarm for one product and reports the outcome to an AddStockAlarmCallback on the
 * main thread. addStockAlarm builds a request lambda and runs it inside a flow on Dispatchers.IO.
 * The flow loops until it settles on one ResResult. Failed responses and exceptions are sent to
 * logErrorToPosgrest when logging is enabled. Error messages that call for a token or hash refresh
 * cause another attempt. The single emitted result is then collected and turned into a success or
 * failure callback.
 */
package com.velvania.shopper.app_modules.alarm

import com.velvania.model.data.AddAlarmData
import com.velvania.model.response.ClassicResponseItem
import com.velvania.shopper.Config
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.di.RepoEntryPoint
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.extractDomainPart
import com.velvania.shopper.util.getApiErrorCode
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.launchOnMain
import com.velvania.shopper.util.platformControl
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

/**
 * view receives one callback per addStockAlarm call, either stockAlarmCreatedSuccess or
 * stockAlarmCreatedFailed, because the flow emits exactly once.
 */
class AddStockAlarmRepository(val view:AddStockAlarmCallback) : BaseRepository() {
    /**
     * The service is resolved on first use and needs VelvaniaApplication.getContext() to be set by then.
     */
    private val service: Service by lazy {
        val entryPoint = EntryPointAccessors.fromApplication(
            VelvaniaApplication.getContext()!!,
            RepoEntryPoint::class.java
        )
        entryPoint.serviceRefactor()
    }

    suspend fun addStockAlarm(item: AddAlarmData) {
        // Held as a lambda so every attempt calls Config.getDefaultParams() again, after any
        // TokenManagment.newToken() or newHash() call made by the retry loop.
        val call: suspend () -> Response<ClassicResponseItem> = {
            val params = Config.getDefaultParams().apply {
                put("ProductId", item.productId)
                // A null subProductId is sent as an empty string rather than omitted.
                put("SubProductId", item.subProductId ?: "")
                put("AlarmType", "Stock")
                put("AlarmDay", 180)
                put("StockLimit", 1)
            }
            val platformResponse = if (platformControl(params) != null) {
                service.addAlarmPlatform(params)
            } else null

            platformResponse ?: service.addAlarm(params)


        }
        flow<ResResult<ClassicResponseItem>> {
            // A null flag counts as enabled, so errors are logged unless the flag is explicitly
            // false.
            val isEnabled = InitConstants.logServiceTrackIsActive ?: true
            // One counter serves both token and hash retries, so a call makes at most three
            // attempts in total, for example token error, platform error, then a final failure.
            var retryCount = 0
            val maxRetries = 2
            var result: ResResult<ClassicResponseItem>
            // The loop leaves only through a break, and every break follows an assignment to
            // result, which is why result needs no initial value.
            while (true) {
                try {
                    val response = call()
                    val baseResponse = response.body()
                    val requestUrl = response.raw().request.url.toString()

                    // A response counts as success only with a non-null body whose success flag is
                    // true; an HTTP success whose body has success false takes the error path.
                    if (baseResponse != null && baseResponse.success) {
                        result = ResResult.Success(baseResponse)
                        break
                    } else {
                        val callerInfoRepo =
                            getCallerInfoFromBaseRepository()

                        val callingRepositoryName = callerInfoRepo.className
                        val stackSearch = ClassicResponseItem::class.java.simpleName
                        val requestText = extractRequestBody(response.raw().request)
                        // When there is no error body, the logged response text falls back to
                        // "Unknown error".
                        val responseBodyText = response.errorBody()?.string() ?: "Unknown error"
                        val rawResponse = response.toString()

                        val appHost =
                            VelvaniaApplication.getContext()!!.getString(R.string.app_host)
                        val domainPart = extractDomainPart(appHost)
                        val errorDomainName =
                            if (domainPart != null) "$domainPart" else "Unknown"
                        val functionRepo = callerInfoRepo.functionName

                        if (isEnabled) {
                            logErrorToPosgrest(
                                requestUrl,
                                callingRepositoryName,
                                responseBodyText,
                                requestText,
                                stackSearch,
                                rawResponse,
                                errorDomainName,
                                functionRepo
                            )
                        }

                        // Check for special AUI error message AND if we can retry
                        val originalErrorMessage = baseResponse?.message
                        Logger.e("Refresh " + originalErrorMessage + " ")
                        val errorCode = originalErrorMessage?.let { getApiErrorCode(it) }
                        Logger.e("Error code: " + errorCode)
                        Logger.d("Detailed error message: $originalErrorMessage")
                        
                        // Check if this is a special AUI error (token refresh needed)
                        val isTokenError = isSpecialAUIError(originalErrorMessage)
                        // With maxRetries 2, a retry is allowed while retryCount is 0 or 1; on the
                        // third failed attempt retryCount is 2 and the code falls through to the
                        // error result.
                        val canRetryToken = retryCount < maxRetries
                        
                        if (isTokenError && canRetryToken) {
                            Logger.i("Token refreshed, retrying request with new token...")
                            TokenManagment.newToken()
                            retryCount++
                            // Loop continues automatically - no explicit continue needed
                        } else {
                            // Check if this is a special platform error (hash refresh needed)
                            val isPlatformError = isSpecialPlatformError(originalErrorMessage)
                            // Platform errors are checked only when the message is not a retryable
                            // token error, and they use the same shared counter.
                            val canRetryPlatform = retryCount < maxRetries
                            
                            if (isPlatformError && canRetryPlatform) {
                                Logger.i("Platform error detected, refreshing hash and retrying...")
                                TokenManagment.newHash()
                                retryCount++
                                // Loop continues automatically - no explicit continue needed
                            } else {
                                // Not a special error or can't retry anymore, return error
                                val displayErrorMessage = originalErrorMessage?.let { getApiMessage(it) }
                                // A message from which getApiErrorCode yields null is reported
                                // with the code "UNKNOWN_ERROR"; the raw message is kept alongside
                                // the display text.
                                result = ResResult.Error(displayErrorMessage, errorCode ?: "UNKNOWN_ERROR", originalErrorMessage)
                                break
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception ends the loop without a retry, even when retries remain.
                    val callerInfoRepo =
                        getCallerInfoFromBaseRepository()

                    val callingRepositoryName = callerInfoRepo.className
                    val stackTraceSearch = ClassicResponseItem::class.java.simpleName
                    // Nothing about the request or response is available here, so these fields are
                    // logged as "Unknown" and only the exception message carries detail.
                    val requestText = "Unknown"
                    val responseBodyText = "Unknown"
                    val rawResponse = "Unknown"
                    val requestUrl = "Unknown"

                    val appHost =
                        VelvaniaApplication.getContext()!!.getString(R.string.app_host)
                    val domainPart = extractDomainPart(appHost)
                    val errorDomainName = if (domainPart != null) "$domainPart" else "Unknown"
                    val functionRepo = callerInfoRepo.functionName

                    if (isEnabled) {
                        logErrorToPosgrest(
                            requestUrl,
                            callingRepositoryName,
                            e.message.toString(),
                            requestText,
                            stackTraceSearch,
                            rawResponse,
                            errorDomainName,
                            functionRepo
                        )
                    }

                    // Unlike the response path, the error code here is an empty string rather than
                    // "UNKNOWN_ERROR".
                    result = ResResult.Error(e.message, "")
                    break
                }
            }
            // Emitted after the loop so exceptions from the collector are not treated as request failures
            emit(result)
        }.flowOn(Dispatchers.IO).collect { result ->
            when (result) {
                is ResResult.Success -> {
                    // flowOn moves only the upstream to Dispatchers.IO, so collection runs in the
                    // caller's context, and launchOnMain switches to the main thread before the
                    // view is touched.
                    launchOnMain {
                        val rawError = result.result.message
                        // A successful response's message is passed through getApiMessage for
                        // display; a null message becomes an empty string.
                        val finalError = rawError?.let { getApiMessage(it) } ?: ""
                        view.stockAlarmCreatedSuccess(finalError)
                    }
                }
                is ResResult.Error -> {
                    launchOnMain {
                        Logger.e("stock alarm error: ${result.message}")
                        // A null error message is replaced by a fixed fallback so the callback
                        // always receives text.
                        view.stockAlarmCreatedFailed(result.message ?: "addStockAlarm error")
                    }
                }
            }
        }
    }
}
