/*
 * Runs a suspend Retrofit call for GetRepresentativeResponse with limited retries and emits a
 * single ResResult to a flow collector. invoke reads the tracking flag and passes it to fetch.
 * fetch loops on the call: a body whose success is true becomes Success. Otherwise the failure is
 * logged through the repository, and if the repository classes the message as a token or platform
 * error, TokenManagment refreshes the token or hash before the call is tried again. Other failures
 * and caught exceptions become Error results, and logErrorToPosgrest runs only when tracking is
 * on.
 */
package com.velvania.shopper.app_modules.register_customer_info_management

import com.velvania.model.data.GetRepresentativeResponse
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

class RepresentativeApiResponse(
    private val call: suspend () -> Response<GetRepresentativeResponse>,
    private val repository: BaseRepository
) {

    suspend operator fun invoke(
        collector: FlowCollector<ResResult<GetRepresentativeResponse>>
    ) {
        // A null flag counts as enabled, so tracking stays on unless it is explicitly set to
        // false.
        val isLogTrack = InitConstants.logServiceTrackIsActive ?: true
        collector.emit(fetch(isLogTrack))
    }

    private suspend fun fetch(
        isLogTrack: Boolean
    ): ResResult<GetRepresentativeResponse> {
        // Both refresh branches share this counter, so together they allow at most three calls.
        // For example, a token error moves it from 0 to 1, a platform error moves it from 1 to 2,
        // and a third special error fails the guard and falls to else.
        var retryCount = 0
        try {
            while (true) {
                val response = call()
                // A null body also fails this check, so HTTP error responses go through logging
                // and the retry checks as well.
                if (response.body()?.success == true) {
                    return ResResult.Success(response.body() as GetRepresentativeResponse)
                }

                logResponseError(response, isLogTrack)
                Logger.e("Refresh ${response.body()?.message} ")
                val errorCode = response.body()?.message?.getApiErrorCode()
                Logger.e("Error code: $errorCode")
                Logger.d("Detailed error message: ${response.body()?.message}")
                // Retries at most twice after refreshing the token or the hash
                when {
                    repository.isSpecialAUIError(response.body()?.message) && retryCount < 2 -> {
                        Logger.i("Token refreshed, retrying request with new token...")
                        TokenManagment.newToken()
                        retryCount++
                    }

                    repository.isSpecialPlatformError(response.body()?.message) && retryCount < 2 -> {
                        Logger.i("Platform error detected, refreshing hash and retrying...")
                        TokenManagment.newHash()
                        retryCount++
                    }

                    else -> {
                        // The code becomes "UNKNOWN_ERROR" when the body or message is null, or
                        // when getApiErrorCode returns null.
                        return ResResult.Error(
                            response.body()?.message?.getApiMessage(),
                            errorCode ?: "UNKNOWN_ERROR",
                            response.body()?.message
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation propagates instead of becoming an
            // Error result.
            if (e is CancellationException) throw e
            return logException(e,isLogTrack)
        }
    }

    private fun domainName(): String {
        val app = VelvaniaApplication.getContext().getString(R.string.app_host)
        // When extractDomainPart returns null, "Unknown" is logged as the domain.
        val domain = app.extractDomainPart() ?: "Unknown"
        return domain
    }

    private suspend fun logResponseError(
        response: Response<GetRepresentativeResponse>,
        isLogTrack: Boolean
    ) {
        val requestUrl = response.raw().request.url.toString()
        val caller = repository.getCallerInfoFromBaseRepository()
        val name = GetRepresentativeResponse::class.java.simpleName
        val requestBody = repository.extractRequestBody(response.raw().request)
        // Calling string() reads and closes the OkHttp error body, so it cannot be read again
        // after this point.
        val errorBody = response.errorBody()?.string() ?: "Unknown error"
        val domain = domainName()
        if (isLogTrack) {
            repository.logErrorToPosgrest(
                requestUrl,
                caller.className,
                errorBody,
                requestBody,
                name,
                response.toString(),
                domain,
                caller.functionName
            )
        }
    }


    private suspend fun logException(
        e: Exception,
        isLogTrack: Boolean
    ): ResResult<GetRepresentativeResponse> {
        val caller = repository.getCallerInfoFromBaseRepository()
        val name = GetRepresentativeResponse::class.java.simpleName
        val domain = domainName()
        if (isLogTrack) {
            repository.logErrorToPosgrest(
                "Unknown",
                caller.className,
                "${e.message}",
                "Unknown",
                name,
                "Unknown",
                domain,
                caller.functionName
            )
        }
        // Exception results carry an empty error code and a null raw message, unlike response
        // failures, which carry the server message.
        return ResResult.Error(
            e.message,
            "",
            null
        )
    }

}
