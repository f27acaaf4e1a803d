package com.velvania.shopper.app_modules.product_detail

import com.velvania.model.ProductGetResponse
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
 * Emits exactly one result per invocation. Failed calls may be retried with a refreshed token or
 * hash before an error is emitted.
 */
internal suspend fun FlowCollector<ResResult<ProductGetResponse>>.emitApiResponse(
    repository: BaseRepository,
    call: suspend () -> Response<ProductGetResponse>
) {
    // Logging stays on when the flag is unset.
    val isLoggable = InitConstants.logServiceTrackIsActive ?: true
    // One counter covers both retry kinds, so the call runs at most three times in total.
    val maxRetries = 2
    var currentTry = 0
    // The result is emitted outside the try block so that collector failures are not turned into errors.
    var result: ResResult<ProductGetResponse>

    try {
        while (true) {
            val response = call()
            val destination = response.raw().request().url().toString()
            val body = response.body()

            // Success needs both a body and its success flag. A body flagged unsuccessful is
            // treated as an error.
            if (body != null && body.success) {
                result = ResResult.Success(body)
                break
            }

            // Kayıt İşlemi
            val info = repository.getCallerInfoFromBaseRepository()
            val className = ProductGetResponse::class.java.simpleName
            val requestBody = repository.extractRequestBody(response.raw().request())
            // Reading the error body consumes it, so it is read only once here.
            val errorBody = response.errorBody()?.string() ?: "Unknown error"
            val hostUrl = VelvaniaApplication.context.getString(R.string.app_host).extractDomainPart() ?: "Unknown"

            if (isLoggable) {
                repository.logErrorToPosgrest(
                    destination,
                    info.className,
                    errorBody,
                    requestBody,
                    className,
                    response.toString(),
                    hostUrl,
                    info.functionName
                )
            }

            Logger.e("Refresh ${body?.message.toString()} ")
            val errorCode = body?.message?.getApiErrorCode()
            Logger.e("Error code: $errorCode")
            Logger.d("Detailed error message: ${body?.message.toString()}")


            // Yetki (AUI) veya Platform Hatası Kontrolü
            if (repository.isSpecialAUIError(body?.message) && currentTry < maxRetries) {
                Logger.i("Token refreshed, retrying request with new token...")
                TokenManagment.newToken()
                currentTry++
                continue
            }

            if (repository.isSpecialPlatformError(body?.message) && currentTry < maxRetries) {
                Logger.i("Platform error detected, refreshing hash and retrying...")
                TokenManagment.newHash()
                currentTry++
                continue
            }

            // İşlem bitti, hata sonucunu gönder
            val errorMsg = body?.message?.getApiMessage()
            // A failure without a parseable code is reported as "UNKNOWN_ERROR".
            result = ResResult.Error(errorMsg, errorCode ?: "UNKNOWN_ERROR", body?.message)
            break

        }
    } catch (e: Exception) {
        val info = repository.getCallerInfoFromBaseRepository()
        val className = ProductGetResponse::class.java.simpleName
        val hostUrl = VelvaniaApplication.context.getString(R.string.app_host).extractDomainPart() ?: "Unknown"

        if (isLoggable) {
            repository.logErrorToPosgrest(
                "Unknown",
                info.className,
                e.message.toString(),
                "Unknown",
                className,
                "Unknown",
                hostUrl,
                info.functionName
            )
        }
        // Exceptions yield an empty error code and no raw message.
        result = ResResult.Error(e.message, "", null)
    }
    emit(result)
}
