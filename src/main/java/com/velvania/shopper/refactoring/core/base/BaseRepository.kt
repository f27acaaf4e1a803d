package com.velvania.shopper.refactoring.core.base

import android.content.Context
import com.velvania.model.MessageItem
import com.velvania.model.response.BaseResponse
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.util.extractDomainPart
import com.velvania.shopper.util.getApiErrorCode
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.di.ApiProvider
import com.velvania.shopper.posgrestLog.PosgrestLogRepositoryImpl
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import okhttp3.Request
import retrofit2.Response
import okio.Buffer
import javax.inject.Inject

/**
 * Base of the app's repositories: the API interfaces, the error log, and the rules the retry loops
 * of the repositories share (which answers call for a new token or a new customer hash).
 */
open class BaseRepository {

    @Inject
    lateinit var posgrestLogRepository: PosgrestLogRepositoryImpl

    @Inject
    lateinit var apiProvider: ApiProvider

    @Inject
    @ApplicationContext
    lateinit var appContext: Context

    /** Where a failed call was made from, for the error log. */
    data class CallerInfo(val className: String, val functionName: String)

    /** The first frame on the stack outside this class and the coroutine machinery. */
    fun getCallerInfoFromBaseRepository(): CallerInfo {
        val frame = Thread.currentThread().stackTrace.firstOrNull { element ->
            val name = element.className
            !name.startsWith("java.") && !name.startsWith("dalvik.") && !name.startsWith("kotlin") &&
                !name.startsWith("jdk.") && name != BaseRepository::class.java.name &&
                !name.startsWith(BaseRepository::class.java.name + "$")
        }
        return CallerInfo(
            frame?.className?.substringAfterLast('.')?.substringBefore('$') ?: "Unknown",
            frame?.methodName ?: "Unknown"
        )
    }

    val callerInfoFromBaseRepository: CallerInfo
        @JvmName("callerInfoFromBaseRepository") get() = getCallerInfoFromBaseRepository()

    /** The form body of a request as text, "" when it has none. */
    fun extractRequestBody(request: Request): String {
        val body = request.body ?: return ""
        return try {
            val buffer = Buffer()
            body.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: Exception) {
            ""
        }
    }

    /** Sends the failure to the error log in the background; the caller doesn't wait for it. */
    fun logErrorToPosgrest(
        endpoint: String,
        className: String,
        responseBody: String,
        requestBody: String,
        modelName: String,
        response: String,
        domain: String,
        functionName: String
    ) {
        if (!::posgrestLogRepository.isInitialized) return
        val repository = posgrestLogRepository
        CoroutineScope(Dispatchers.IO).launch {
            repository.sendErrorLog(endpoint, className, responseBody, requestBody, modelName, response, domain, functionName)
        }
    }

    /** The app's token is missing, unknown or expired (AUI codes): get a new token and retry. */
    fun isSpecialAUIError(messages: List<MessageItem>?): Boolean =
        messages?.any { it.code?.startsWith(TOKEN_ERROR_PREFIX) == true } == true

    @JvmName("isSpecialAUIErrorOf")
    fun List<MessageItem>?.isSpecialAUIError(): Boolean = isSpecialAUIError(this)

    /**
     * The customer's platform session (customer hash) was refused (MOB001/MOB002): refresh the hash
     * and retry; if it stays refused the error reaches the screen, which logs the customer out.
     */
    fun isSpecialPlatformError(messages: List<MessageItem>?): Boolean =
        messages?.any { it.code in SESSION_ERROR_CODES } == true

    @JvmName("isSpecialPlatformErrorOf")
    fun List<MessageItem>?.isSpecialPlatformError(): Boolean = isSpecialPlatformError(this)

    /**
     * The repositories' call wrapper: runs the call and emits one result, Success for a body with
     * success set, else Error with the answer's messages. A refused token (AUI) or customer hash
     * (MOB001/MOB002) is renewed and the call repeated, at most three calls in all; each failed
     * call is sent to the error log unless the shop turned logging off.
     */
    fun <T : BaseResponse> apiResponse(call: suspend () -> Response<T>): Flow<ResResult<T>> = flow {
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

    private fun logFailedCall(response: Response<*>, body: BaseResponse?) {
        if (InitConstants.logServiceTrackIsActive == false || !::appContext.isInitialized) return
        val caller = getCallerInfoFromBaseRepository()
        val request = response.raw().request
        logErrorToPosgrest(
            request.url.toString(),
            caller.className,
            response.errorBody()?.string() ?: "Unknown error",
            extractRequestBody(request),
            body?.javaClass?.simpleName ?: "Unknown",
            response.toString(),
            extractDomainPart(appContext.getString(R.string.app_host)) ?: "Unknown",
            caller.functionName
        )
    }

    private companion object {
        const val MAX_REFRESH = 2
        const val TOKEN_ERROR_PREFIX = "AUI"
        val SESSION_ERROR_CODES = setOf("MOB001", "MOB002")
    }
}
