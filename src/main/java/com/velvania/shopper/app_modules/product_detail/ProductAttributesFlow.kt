/*
 * Runs a product-attributes request up to three times and emits the outcome to a flow collector.
 * requestProductAttributes returns Success when the body is present and its success flag is set.
 * On any other response it logs the request through the repository. It then refreshes the token or
 * the hash and retries for the two known error kinds, and otherwise returns an Error. Exceptions
 * other than cancellation are logged as well and become an Error. productAttributesFlow is the
 * entry point that passes the result to the collector.
 */
package com.velvania.shopper.app_modules.product_detail

import com.velvania.model.response.ProductAttributesResponse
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

suspend fun productAttributesFlow(
    call: suspend () -> Response<ProductAttributesResponse>,
    repository: BaseRepository,
    collector: FlowCollector<ResResult<ProductAttributesResponse>>
) {
    requestProductAttributes(call,repository)?.let { collector.emit(it) }
}

private suspend fun requestProductAttributes(
    call: suspend () -> Response<ProductAttributesResponse>,
    repository: BaseRepository
): ResResult<ProductAttributesResponse>? {
    // Remote error logging stays on when the constant is null.
    var isLogsActive = InitConstants.logServiceTrackIsActive ?: true
    try {
        // Attempts run 0, 1 and 2, but only attempts 0 and 1 may refresh and retry, so any failure
        // on attempt 2 reaches the Error return. For example, an auth error on attempts 0 and 1
        // refreshes the token twice, and the third failure is returned.
        for (attempt in 0..2) {
            val originalResponse = call()
            val getRequest = originalResponse.raw().request.url.toString()
            val responseBody = originalResponse.body()

            if (responseBody != null && responseBody.success) {
                return ResResult.Success(responseBody)
            } else {
                val classData = repository.getCallerInfoFromBaseRepository()
                val classBody = ProductAttributesResponse::class.java.simpleName
                val requestBody = repository.extractRequestBody(originalResponse.raw().request)
                // OkHttp's string() consumes the error body stream, so it is read once here.
                val getError = originalResponse.errorBody()?.string() ?: "Unknown error"
                val urlFromString = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))

                // Log to PostgREST
                if(isLogsActive) repository.logErrorToPosgrest(getRequest, classData.className, getError, requestBody, classBody, originalResponse.toString(), urlFromString ?: "Unknown", classData.functionName)

                val detailedError = responseBody?.message
                Logger.e("Refresh ${detailedError} ")

                // The message comes only from a parsed body, so when the body is null both
                // detailedError and errorCode are null and the Error carries UNKNOWN_ERROR.
                val errorCode = detailedError?.let { getApiErrorCode(it) }
                Logger.e("Error code: $errorCode")
                Logger.d("Detailed error message: $detailedError")

                // Refresh the token or the hash on known errors and retry
                if (repository.isSpecialAUIError(detailedError) && attempt < 2) {
                    Logger.i("Token refreshed, retrying request with new token...")
                    TokenManagment.newToken()

                } else if (repository.isSpecialPlatformError(detailedError) && attempt < 2) {
                    Logger.i("Platform error detected, refreshing hash and retrying...")
                    TokenManagment.newHash()
                } else {
                    val errorMessage = detailedError?.let { getApiMessage(it) }
                    return ResResult.Error(errorMessage, errorCode ?: "UNKNOWN_ERROR", detailedError)
                }
            }
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so that cancelling the coroutine is not reported as an Error
        // result.
        if (e is CancellationException) throw e
        val classData = repository.getCallerInfoFromBaseRepository()
        val classBody = ProductAttributesResponse::class.java.simpleName
        val urlFromString = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))

        // Log to PostgREST
        if(isLogsActive)  repository.logErrorToPosgrest("Unknown", classData.className, e.message.toString(), "Unknown", classBody, "Unknown", urlFromString ?: "Unknown", classData.functionName)

        // Errors from exceptions carry an empty code, unlike the UNKNOWN_ERROR fallback used for
        // failed responses.
        return ResResult.Error(e.message, "", null)
    }

    // Once the attempts run out nothing is emitted
    return null
}
