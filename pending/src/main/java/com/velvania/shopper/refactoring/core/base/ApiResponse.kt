package com.velvania.shopper.refactoring.core.base

import com.velvania.model.response.BaseResponse
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.util.extractDomainPart
import com.velvania.shopper.util.getApiErrorCode
import com.velvania.shopper.util.getApiMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

private const val MAX_REFRESH = 2

/**
 * The repositories' call wrapper (`baseRepository.apiResponse { … }`, `apiResponse<T> { … }` in a
 * repository): runs the call and emits one result, Success for a body with success set, else Error
 * with the answer's messages. A refused token (AUI) or customer hash (MOB001/MOB002) is renewed and
 * the call repeated, at most three calls in all; each failed call is sent to the error log unless
 * the shop turned logging off.
 */
fun <T : BaseResponse> BaseRepository.apiResponse(call: suspend () -> Response<T>): Flow<ResResult<T>> = flow {
    var result: ResResult<T> = ResResult.Error(errorCode = "UNKNOWN_ERROR")
    for (attempt in 0..MAX_REFRESH) {
        result = try {
            val response = call()
            val body = response.body()
            if (body != null && body.success) {
                ResResult.Success(body)
            } else {
                logFailedCall(response, body)
                if (isSpecialAUIError(body?.message) && attempt < MAX_REFRESH) {
                    TokenManagment.newToken()
                    continue
                }
                if (isSpecialPlatformError(body?.message) && attempt < MAX_REFRESH) {
                    TokenManagment.newHash()
                    continue
                }
                ResResult.Error(
                    body?.message.getApiMessage(),
                    body?.message?.getApiErrorCode() ?: "UNKNOWN_ERROR",
                    body?.message
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ResResult.Error(e.message, "", null)
        }
        break
    }
    emit(result)
}

private fun BaseRepository.logFailedCall(response: Response<*>, body: BaseResponse?) {
    if (InitConstants.logServiceTrackIsActive == false) return
    val caller = getCallerInfoFromBaseRepository()
    val request = response.raw().request
    val host = try {
        appContext.getString(R.string.app_host)
    } catch (e: UninitializedPropertyAccessException) {
        ""
    }
    logErrorToPosgrest(
        request.url.toString(),
        caller.className,
        response.errorBody()?.string() ?: "Unknown error",
        extractRequestBody(request),
        body?.javaClass?.simpleName ?: "Unknown",
        response.toString(),
        extractDomainPart(host) ?: "Unknown",
        caller.functionName
    )
}
