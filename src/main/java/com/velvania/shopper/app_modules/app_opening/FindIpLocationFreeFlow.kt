/*
 * Turns a geo-IP lookup call into one ResResult emitted on a flow collector.
 * emitFindIpLocationFree delegates to resolveFindIpLocation, which invokes the call and returns
 * Success when the body reports success. Otherwise it logs the failure and, for recognized errors,
 * refreshes the token or hash and repeats the call. Exceptions thrown inside that loop are caught
 * by the extension, logged with placeholder request details and emitted as Error. The logging flag
 * is read once per emission and passed down, so both paths follow the same setting.
 */
package com.velvania.shopper.app_modules.app_opening

import com.velvania.model.GeoIpItem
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
import kotlinx.coroutines.flow.FlowCollector

import retrofit2.Response

internal suspend fun FlowCollector<ResResult<GeoIpItem>>.emitFindIpLocationFree(
    call: suspend () -> Response<GeoIpItem>,
    repository: BaseRepository
) {
    // A null setting counts as enabled, so remote logging runs unless the constant is explicitly
    // false.
    val isLogDatabaseOn = InitConstants.logServiceTrackIsActive ?: true
    val outcome: ResResult<GeoIpItem>? = try {
        resolveFindIpLocation(
            call = call,
            repository = repository,
            isLogDatabaseOn = isLogDatabaseOn
        )
    } catch (exception: Exception) {
        // Cancellation is rethrown so the collecting coroutine stops instead of receiving an Error
        // result.
        if (exception is CancellationException) throw exception
        val callerInfo = repository.getCallerInfoFromBaseRepository()
        val requestedClassType = GeoIpItem::class.java.simpleName
        val appDomain = extractDomainPart(
            VelvaniaApplication.getContext().getString(R.string.app_host)
        ) ?: "Unknown"
        if (isLogDatabaseOn) {
            // No response exists at this point, so endpoint, request and response are logged as
            // "Unknown" and only the exception message carries detail.
            repository.logErrorToPosgrest(
                endpoint = "Unknown",
                className = callerInfo.className,
                responseBody = exception.message.toString(),
                requestBody = "Unknown",
                modelName = requestedClassType,
                response = "Unknown",
                domain = appDomain,
                functionName = callerInfo.functionName
            )
        }
        // Unlike the resolver's error path, the code here is an empty string and no raw message is
        // attached.
        ResResult.Error(exception.message, "", null)
    }
    // Only a non-null outcome is emitted; a null from the resolver leaves the flow without an
    // emission.
    if (outcome != null) {
        emit(outcome)
    }
}

private fun appDomainForFindIpLocation(): String {
    return extractDomainPart(
        VelvaniaApplication.getContext().getString(R.string.app_host)
    ) ?: "Unknown"
}

private suspend fun resolveFindIpLocation(
    call: suspend () -> Response<GeoIpItem>,
    repository: BaseRepository,
    isLogDatabaseOn: Boolean
): ResResult<GeoIpItem>? {
    val maxRetries = 2
    var retryCount = 0

    while (retryCount <= maxRetries) {
        val response = call()
        // The safe-call check guarantees body() is non-null when this branch is taken, which the
        // !! below relies on.
        if (response.body()?.success == true) {
            return ResResult.Success(response.body()!!)
        } else {
            val callerInfo = repository.getCallerInfoFromBaseRepository()
            val requestedClassType = GeoIpItem::class.java.simpleName
            val requestErrorQueryParameters =
                repository.extractRequestBody(response.raw().request)
            val errorBody = response.errorBody()?.string() ?: "Unknown error"
            val appDomain = appDomainForFindIpLocation()
            if (isLogDatabaseOn) {
                repository.logErrorToPosgrest(
                    endpoint = response.raw().request.url.toString(),
                    className = callerInfo.className,
                    responseBody = errorBody,
                    requestBody = requestErrorQueryParameters,
                    modelName = requestedClassType,
                    response = response.toString(),
                    domain = appDomain,
                    functionName = callerInfo.functionName
                )
            }

            val errorMessage = response.body()?.message
            // errorCode is null when the body or its message is null; the returned Error then
            // falls back to "UNKNOWN_ERROR".
            val errorCode = errorMessage?.let { it.getApiErrorCode() }
            Logger.e("Refresh $errorMessage ")
            Logger.e("Error code: $errorCode")
            Logger.d("Detailed error message: $errorMessage")

            when {
                // Example: an AUI error on the first call moves the count from 0 to 1, and a
                // platform error on the second moves it to 2. A failing third call then skips both
                // retry branches because the count equals maxRetries, so the else branch returns
                // Error and at most three calls are made.
                repository.isSpecialAUIError(errorMessage) && retryCount < maxRetries -> {
                    Logger.i("Token refreshed, retrying request with new token...")
                    // The next pass invokes call() again, so the retry differs only if the lambda
                    // reads the refreshed token.
                    TokenManagment.newToken()
                    retryCount++
                }

                repository.isSpecialPlatformError(errorMessage) && retryCount < maxRetries -> {
                    Logger.i("Platform error detected, refreshing hash and retrying...")
                    TokenManagment.newHash()
                    retryCount++
                }

                else -> {
                    val formattedMessage = errorMessage?.let { it.getApiMessage() }
                    return ResResult.Error(formattedMessage, errorCode ?: "UNKNOWN_ERROR", errorMessage)
                }
            }
        }
    }
    // Retries exhausted: nothing is emitted.
    return null
}
