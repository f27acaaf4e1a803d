/*
 * Fetches one site setting by key from the platform service and exposes the outcome as a cold Flow
 * that emits a single ResResult. The request runs on the IO dispatcher. An unsuccessful response
 * is logged remotely when logging is active, and it may trigger a token or hash refresh through
 * TokenManagment before the call is repeated. Unrecoverable API failures and thrown exceptions
 * both become ResResult.Error, while cancellation propagates.
 */
package com.velvania.shopper.main

import com.velvania.model.response.GetSiteSettingByKeyResponse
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
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response
import javax.inject.Inject

class MainRepositoryImpl @Inject constructor(
	val platformService: PlatformService,
) : BaseRepository(), MainRepository {

	override fun getSiteSettings(key: String): Flow<ResResult<GetSiteSettingByKeyResponse>> {
		return flow {
			// The call is wrapped in a lambda so each retry sends a fresh request, which picks up
			// any token or hash refreshed just before it.
			val apiCall: suspend () -> Response<GetSiteSettingByKeyResponse> = {
				platformService.getSiteSettingByKey(key,Config.defaultParams)
			}

			// This inner flow runs on Dispatchers.IO through the flowOn below, and the outer flow
			// re-emits its items so they reach the collector in the collector's own context.
			flow<ResResult<GetSiteSettingByKeyResponse>> {
				// A null flag counts as active, so failures are logged unless the flag is
				// explicitly false.
				val isLogActive = InitConstants.logServiceTrackIsActive ?: true
				// Attempts run 0, 1 and 2, so at most three requests are sent, with at most two
				// refreshes in between.
				val maxRetries = 2
				var result: ResResult<GetSiteSettingByKeyResponse>? = null
				try {
					var attempt = 0
					// Retries after refreshing the token or hash when the API reports such an error
					retry@ while (attempt <= maxRetries) {
						val response = apiCall()
						val url = response.raw().request.url.toString()
						val body = response.body()
						// A body that is present but not successful takes the same error path as a
						// missing body.
						if (body != null && body.success) {
							result = ResResult.Success(body)
							break@retry
						}

						val callerInfo = getCallerInfoFromBaseRepository()
						val responseType = GetSiteSettingByKeyResponse::class.java.simpleName
						val requestBody = extractRequestBody(response.raw().request)
						val errorBody = response.errorBody()?.string() ?: "Unknown error"
						val domain = VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart()
						if (isLogActive) {
							logErrorToPosgrest(
								url,
								callerInfo.className,
								errorBody,
								requestBody,
								responseType,
								response.toString(),
								domain ?: "Unknown",
								callerInfo.functionName,
							)
						}

						Logger.e("Refresh ${body?.message} ")
						val errorCode = body?.message?.getApiErrorCode()
						Logger.e("Error code: $errorCode")
						Logger.d("Detailed error message: ${body?.message}")
						// On attempt 2 neither refresh branch can match, so the else branch builds
						// the Error and breaks, which is what ends the loop.
						if (isSpecialAUIError(body?.message) && attempt < maxRetries) {
							Logger.i("Token refreshed, retrying request with new token...")
							TokenManagment.newToken()
						} else if (isSpecialPlatformError(body?.message) && attempt < maxRetries) {
							Logger.i("Platform error detected, refreshing hash and retrying...")
							TokenManagment.newHash()
						} else {
							// A missing error code becomes "UNKNOWN_ERROR", while the message
							// fields may stay null.
							result = ResResult.Error(
								body?.message?.getApiMessage(),
								errorCode ?: "UNKNOWN_ERROR",
								body?.message,
							)
							break@retry
						}
						attempt++
					}
				} catch (e: Exception) {
				    // Rethrowing keeps coroutine cancellation from being reported and logged as an
				    // API error.
				    if (e is CancellationException) throw e
					val callerInfo = getCallerInfoFromBaseRepository()
					val responseType = GetSiteSettingByKeyResponse::class.java.simpleName
					val domain = VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart()
					if (isLogActive) {
						logErrorToPosgrest(
							"Unknown",
							callerInfo.className,
							e.message.toString(),
							"Unknown",
							responseType,
							"Unknown",
							domain ?: "Unknown",
							callerInfo.functionName,
						)
					}
					// Thrown failures get an empty code, unlike the "UNKNOWN_ERROR" used for API
					// errors.
					result = ResResult.Error(e.message, "", null)
				}
				// Every exit path above sets result, so each collection emits exactly one item.
				result?.let { emit(it) }
			}.flowOn(Dispatchers.IO).collect { emit(it) }

		}
	}
}
