package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.GetCartResponseItem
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

suspend fun FlowCollector<ResResult<GetCartResponseItem>>.emitApiResponse(
    apiCall: suspend () -> Response<GetCartResponseItem>,
    repository: BaseRepository,
) {
    // A missing setting counts as enabled, so errors are logged by default.
    val logServiceTrackIsActive = InitConstants.logServiceTrackIsActive ?: true
    var retryCount = 0
    // Allows at most three calls: the first attempt plus two retries.
    val maxRetries = 2 // Maximum retries to prevent infinite loop

    // The loop only ends through the return below. `continue` skips the emit, so each call emits
    // exactly one result.
    while (retryCount <= maxRetries) {
        // The result is emitted outside the try block, so failures of the collector are not caught here
        val result: ResResult<GetCartResponseItem> = try {
            val response = apiCall()
            val url = response.raw().request().url().toString()
            val body = response.body()

            // A 2xx response with a null body, or a body whose success flag is false, is treated
            // as a failure.
            if (body != null && body.success) {
                ResResult.Success(body)
            } else {
                // Get the caller's information
                val callerInfo = repository.getCallerInfoFromBaseRepository()
                val responseClassName = GetCartResponseItem::class.java.simpleName
                val requestBody = repository.extractRequestBody(response.raw().request())
                // The error body can be read only once, so it is read here a single time.
                val errorBody = response.errorBody()?.string() ?: "Unknown error"
                val source = extractDomainPart(
                    VelvaniaApplication.getContext().getString(
                        R.string.app_host
                    )
                )
                // Every failed attempt is logged, including attempts that are retried.
                if (logServiceTrackIsActive) {
                    repository.logErrorToPosgrest(
                        url,
                        callerInfo.className,
                        errorBody,
                        requestBody,
                        responseClassName,
                        response.toString(),
                        source ?: "Unknown",
                        callerInfo.functionName
                    )
                }
                Logger.e("Refresh ${body?.message} ")
                val errorCode = body?.message?.let { getApiErrorCode(it) }
                Logger.e("Error code: $errorCode")
                // Extract detailed error message
                val detailedErrorMessage = body?.message
                Logger.d("Detailed error message: $detailedErrorMessage")

                // The token check runs first, so if both checks match, only the token is renewed.
                // After the second retry, a third failure falls through to Error.
                if (repository.isSpecialAUIError(detailedErrorMessage) && retryCount < maxRetries) {
                    Logger.i("Token refreshed, retrying request with new token...")
                    // apiCall is invoked again on the next pass, so it must read the token when it
                    // runs to use the new one.
                    TokenManagment.newToken()
                    retryCount++
                    continue
                }
                else if (repository.isSpecialPlatformError(detailedErrorMessage) && retryCount < maxRetries) {
                    Logger.i("Platform error detected, refreshing hash and retrying...")
                    TokenManagment.newHash()
                    retryCount++
                    continue
                }
                else {
                    val errorMessage = body?.message?.let { getApiMessage(it) }
                    ResResult.Error(errorMessage, errorCode ?: "UNKNOWN_ERROR", detailedErrorMessage)
                }
            }
        } catch (e: Exception) {
            // There is no response here, so the URL, request and response are logged as "Unknown".
            val callerInfo = repository.getCallerInfoFromBaseRepository()
            val responseClassName = GetCartResponseItem::class.java.simpleName
            val source = extractDomainPart(
                VelvaniaApplication.getContext().getString(
                    R.string.app_host
                )
            )
            if (logServiceTrackIsActive) {
                repository.logErrorToPosgrest(
                    "Unknown",
                    callerInfo.className,
                    e.message.toString(),
                    "Unknown",
                    responseClassName,
                    "Unknown",
                    source ?: "Unknown",
                    callerInfo.functionName
                )
            }
            // Exceptions are never retried. The empty code distinguishes them from API failures,
            // which get "UNKNOWN_ERROR".
            ResResult.Error(e.message, "", null)
        }
        emit(result)
        return
    }

}
