/*
 * Sends a price alarm request off the main thread in a retry loop, then reports the outcome to the
 * view on the main thread. Each pass rebuilds the default params, picks the platform or the mobile
 * endpoint, and either ends with a result or renews the token or customer hash and tries again.
 * When logging is on, a refused response is logged to the error service first. Any exception other
 * than cancellation ends the loop with an error.
 */
package com.velvania.shopper.app_modules.alarm

import com.velvania.model.response.ClassicResponseItem
import com.velvania.shopper.Config
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.extractDomainPart
import com.velvania.shopper.util.getApiErrorCode
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.launchOnMain
import com.velvania.shopper.util.platformControl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Adds a price alarm for the customer (AddPriceAlarmFragment's save): the platform endpoint when the
 * platform method is on, else the mobile one; a refused token or customer hash is renewed and the
 * call tried again (at most two retries). The outcome reaches the view on the main thread.
 */
class AddPriceAlarmRepository(
    private val view: AddPriceAlarmCallback,
    private val service: Service,
    private val baseRepo: BaseRepository
) {

    suspend fun addPriceAlarm(
        productId: String,
        alarmDay: Int,
        vatIncluded: String,
        currency: String,
        currentPrice: Double,
        alarmPrice: Double
    ) {
        val result = withContext(Dispatchers.IO) {
            // Logging stays on unless the setting is explicitly false; a null setting counts as
            // on.
            val isLogActive = InitConstants.logServiceTrackIsActive ?: true
            var retryCount = 0
            val maxRetries = 2
            // Every pass either sets the result or increments retryCount, and renewals stop at
            // maxRetries, so the loop ends. For example, three refusals in a row give two
            // renewals, then an error on the third call.
            var result: ResResult<ClassicResponseItem>? = null
            while (result == null) {
                try {
                    // The params are rebuilt from the defaults on every pass, including retries.
                    val params = Config.getDefaultParams().apply {
                        put("ProductId", productId)
                        put("AlarmType", AlarmType.PRICE.type)
                        put("AlarmDay", alarmDay)
                        put("VatIncluded", vatIncluded)
                        put("Currency", currency)
                        put("CurrentPrice", currentPrice)
                        put("AlarmPrice", alarmPrice)
                    }
                    // A non-null platformControl on the params selects the platform endpoint.
                    val response = if (params.platformControl() != null) {
                        service.addAlarmPlatform(params)
                    } else {
                        service.addAlarm(params)
                    }
                    val body = response.body()
                    // Success needs both a body and its success flag. A missing body or a false
                    // flag goes to the error path.
                    if (body != null && body.success) {
                        result = ResResult.Success(body)
                    } else {
                        val callerInfo = baseRepo.getCallerInfoFromBaseRepository()
                        if (isLogActive) {
                            // Every refused attempt is logged, including the ones that are then
                            // retried.
                            baseRepo.logErrorToPosgrest(
                                response.raw().request.url.toString(),
                                callerInfo.className,
                                response.errorBody()?.string() ?: "Unknown error",
                                baseRepo.extractRequestBody(response.raw().request),
                                ClassicResponseItem::class.java.simpleName,
                                response.toString(),
                                extractDomainPart(baseRepo.appContext.getString(R.string.app_host)) ?: "Unknown",
                                callerInfo.functionName
                            )
                        }
                        val messages = body?.message
                        // The token check comes before the hash check, and both share one
                        // retryCount, so there are two renewals in total, not two of each kind.
                        if (baseRepo.isSpecialAUIError(messages) && retryCount < maxRetries) {
                            TokenManagment.newToken()
                            retryCount++
                        } else if (baseRepo.isSpecialPlatformError(messages) && retryCount < maxRetries) {
                            TokenManagment.newHash()
                            retryCount++
                        } else {
                            // With no message, the error code is UNKNOWN_ERROR and the message is
                            // null.
                            result = ResResult.Error(
                                messages?.let { getApiMessage(it) },
                                messages?.let { getApiErrorCode(it) } ?: "UNKNOWN_ERROR",
                                messages
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Cancellation is rethrown, so the coroutine still cancels instead of
                    // reporting an error.
                    if (e is CancellationException) throw e
                    Logger.e("addPriceAlarm: ${e.message}")
                    // Other exceptions are not retried; the error carries an empty code.
                    result = ResResult.Error(e.message, "")
                }
            }
            result
        }
        // The callbacks run on the main thread, so the view can update its UI directly.
        launchOnMain {
            when (result) {
                is ResResult.Success -> view.priceAlarmCreatedSuccess(result.result.message?.let { getApiMessage(it) } ?: "")
                is ResResult.Error -> view.priceAlarmCreatedFailed(result.message ?: "addPriceAlarm error")
            }
        }
    }
}
