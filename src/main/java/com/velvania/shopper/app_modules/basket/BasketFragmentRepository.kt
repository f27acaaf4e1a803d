/*
 * Wraps the cart remove-all request in a cold Flow that emits a single ResResult. removeAll picks
 * the platform or the regular PlatformService endpoint and runs the request on Dispatchers.IO. A
 * response body with success set becomes Success. Other responses are logged through
 * BaseRepository when logging is on, and token or hash errors trigger a TokenManagment refresh and
 * another request. Exceptions other than cancellation become Error without a retry.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.CartRemoveAllResponse
import com.velvania.shopper.Config
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.extractDomainPart
import com.velvania.shopper.util.getApiErrorCode
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.platformControl

import jakarta.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class BasketFragmentRepository @Inject constructor(
    private val baseRepository: BaseRepository,
    private val platformService: PlatformService
) {
    /**
     * The outer flow re-emits what the inner flow produces, so the request runs on IO while
     * emission stays in the collector's context.
     */
    fun removeAll(customerId: Int): Flow<ResResult<CartRemoveAllResponse>> = flow {
        flow<ResResult<CartRemoveAllResponse>> {
            // A null setting counts as logging on.
            val isLoggingActive = InitConstants.logServiceTrackIsActive ?: true
            var attempt = 0
            // Retries happen only while attempt < maxRetries, so at most three requests go out.
            // For example: a token error at attempt 0, then another at attempt 1, then an error at
            // attempt 2, which is emitted as Error.
            val maxRetries = 2

            // Retries the request after refreshing the token or the hash when the API reports one of them as invalid
            while (attempt <= maxRetries) {
                val result: ResResult<CartRemoveAllResponse> = try {
                    // Tries the platform endpoint first and falls back to the regular one when it yields nothing
                    val params = Config.getDefaultParams()
                    // A non-null platformControl result selects the platform endpoint. If that
                    // call returns null, the regular endpoint is used with the same params map.
                    val response = if (platformControl(params) != null) {
                        platformService.cartRemoveAllPlatform(params)
                            ?: platformService.cartRemoveAll(customerId, params.apply { put("new", true) })
                    } else {
                        // apply mutates the shared params map, adding "new" before it is passed.
                        platformService.cartRemoveAll(customerId, params.apply { put("new", true) })
                    }

                    // The final request URL is read from the raw OkHttp request and is used only
                    // as the logged endpoint.
                    val endPoint = response.raw().request.url.toString()
                    val body = response.body()
                    // Both conditions are needed: a non-null body whose success flag is false
                    // still goes to the error branch.
                    if (body != null && body.success) {
                        ResResult.Success(body)
                    } else {
                        val location = baseRepository.getCallerInfoFromBaseRepository()
                        val model = CartRemoveAllResponse::class.java.simpleName
                        val requestBody = baseRepository.extractRequestBody(response.raw().request)
                        // The error body is read once here. When it is absent, the log gets
                        // "Unknown error".
                        val errorBodyString = response.errorBody()?.string() ?: "Unknown error"
                        val platform = VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart()
                        if (isLoggingActive) baseRepository.logErrorToPosgrest(
                            endpoint = endPoint,
                            className = location.className,
                            responseBody = errorBodyString,
                            requestBody = requestBody,
                            modelName = model!!,
                            response = response.toString(),
                            domain = platform ?: "Unknown",
                            functionName = location.functionName
                        )
                        val message = body?.message
                        Logger.e("Refresh $message ")
                        val errorCode = message?.getApiErrorCode()
                        Logger.e("Error code: $errorCode")
                        Logger.d("Detailed error message: ${message}")

                        // Token errors are checked before platform errors. Both kinds of retry
                        // draw on the same attempt counter, and continue skips the emit below.
                        if (baseRepository.isSpecialAUIError(message) && attempt < maxRetries) {
                            Logger.i("Token refreshed, retrying request with new token...")
                            TokenManagment.newToken()
                            attempt++
                            continue
                        } else if (baseRepository.isSpecialPlatformError(message) && attempt < maxRetries) {
                            Logger.i("Platform error detected, refreshing hash and retrying...")
                            TokenManagment.newHash()
                            attempt++
                            continue
                        }

                        // The code falls back to "UNKNOWN_ERROR" when no code can be parsed from
                        // the message.
                        ResResult.Error(message?.getApiMessage(), errorCode ?: "UNKNOWN_ERROR", message)
                    }
                } catch (e: Exception) {
                    // Rethrowing keeps coroutine cancellation from being turned into an Error
                    // result.
                    if (e is CancellationException) throw e
                    val location = baseRepository.getCallerInfoFromBaseRepository()
                    val model = CartRemoveAllResponse::class.java.simpleName
                    val platform = VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart()
                    if (isLoggingActive) baseRepository.logErrorToPosgrest(
                        endpoint = "Unknown",
                        className = location.className,
                        responseBody = e.message.toString(),
                        requestBody = "Unknown",
                        modelName = model!!,
                        response = "Unknown",
                        domain = platform ?: "Unknown",
                        functionName = location.functionName
                    )
                    // Exceptions get an empty code and no raw message, and are not retried.
                    ResResult.Error(e.message, "", null)
                }
                // The loop exits only through this return, after the single emit, or through
                // continue.
                emit(result)
                return@flow
            }
        }.flowOn(Dispatchers.IO).collect(this::emit)
    }
}
