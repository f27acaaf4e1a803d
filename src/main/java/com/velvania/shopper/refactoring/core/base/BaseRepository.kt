/*
 * Gives the shop's repositories shared helpers: injected fields, a stack walk that names the
 * calling class and method, the request body as text, a background send of a failure to the error
 * log, and checks on an answer's message codes. Caller info and request body feed
 * logErrorToPosgrest, and the two code checks pick whether a retry refreshes the token or the
 * customer hash. The injected fields hold nothing until injection has run on the instance.
 */
package com.velvania.shopper.refactoring.core.base

import android.content.Context
import com.velvania.model.MessageItem
import com.velvania.shopper.di.ApiProvider
import com.velvania.shopper.posgrestLog.PosgrestLogRepositoryImpl
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import okio.Buffer
import javax.inject.Inject

/**
 * Base of the app's repositories: the API interfaces, the error log, and the rules the retry loops
 * of the repositories share (which answers call for a new token or a new customer hash).
 */
open class BaseRepository {

    /**
     * Filled by field injection; logErrorToPosgrest checks that it is initialized before using it.
     */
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
        /**
         * The stack trace runs from the innermost frame outward, so the first frame that passes
         * the filter is the nearest caller outside the platform, the Kotlin runtime (coroutines
         * included) and this class.
         */
        val frame = Thread.currentThread().stackTrace.firstOrNull { element ->
            val name = element.className
            // Skipping BaseRepository and its nested or lambda classes ($ names) drops the
            // helper's own frames; a subclass has its own name, so its frame is the one picked.
            !name.startsWith("java.") && !name.startsWith("dalvik.") && !name.startsWith("kotlin") &&
                !name.startsWith("jdk.") && name != BaseRepository::class.java.name &&
                !name.startsWith(BaseRepository::class.java.name + "$")
        }
        /**
         * The package and any $ part are cut, so a frame of a.b.CartRepository$load$1 gives
         * CartRepository; when no frame passes, both fields read Unknown.
         */
        return CallerInfo(
            frame?.className?.substringAfterLast('.')?.substringBefore('$') ?: "Unknown",
            frame?.methodName ?: "Unknown"
        )
    }

    /**
     * Each read walks the stack again. The JvmName is needed because the getter's default JVM name
     * would clash with getCallerInfoFromBaseRepository.
     */
    val callerInfoFromBaseRepository: CallerInfo
        @JvmName("callerInfoFromBaseRepository") get() = getCallerInfoFromBaseRepository()

    /** The form body of a request as text, "" when it has none. */
    fun extractRequestBody(request: Request): String {
        // A request without a body, such as a GET, is logged with an empty string.
        val body = request.body ?: return ""
        return try {
            // The body is written into an in-memory buffer and then read back as UTF-8 text.
            val buffer = Buffer()
            body.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: Exception) {
            // Cancellation is rethrown so it still stops the coroutine; any other failure only
            // empties the logged body.
            if (e is CancellationException) throw e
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
        // On an instance that was never injected, the error is dropped instead of throwing
        // UninitializedPropertyAccessException.
        if (!::posgrestLogRepository.isInitialized) return
        val repository = posgrestLogRepository
        // The launch returns at once; the log call runs on the IO dispatcher, and its result or
        // failure never reaches the caller.
        CoroutineScope(Dispatchers.IO).launch {
            repository.sendErrorLog(endpoint, className, responseBody, requestBody, modelName, response, domain, functionName)
        }
    }

    /** The app's token is missing, unknown or expired (AUI codes): get a new token and retry. */
    fun isSpecialAUIError(messages: List<MessageItem>?): Boolean =
        messages?.any { it.code?.startsWith(TOKEN_ERROR_PREFIX) == true } == true

    /**
     * This lets a retry loop write messages.isSpecialAUIError(). The JvmName keeps its JVM
     * signature apart from the member above, which takes the same List parameter. A code such as
     * AUI003 matches by prefix; a null list or null codes give false.
     */
    @JvmName("isSpecialAUIErrorOf")
    fun List<MessageItem>?.isSpecialAUIError(): Boolean = isSpecialAUIError(this)

    /**
     * The customer's platform session (customer hash) was refused (MOB001/MOB002): refresh the hash
     * and retry; if it stays refused the error reaches the screen, which logs the customer out.
     */
    fun isSpecialPlatformError(messages: List<MessageItem>?): Boolean =
        messages?.any { it.code in SESSION_ERROR_CODES } == true

    /**
     * Matching here is on whole codes, so MOB003 or mob001 give false. The JvmName is needed for
     * the same signature clash as above.
     */
    @JvmName("isSpecialPlatformErrorOf")
    fun List<MessageItem>?.isSpecialPlatformError(): Boolean = isSpecialPlatformError(this)

    /**
     * TOKEN_ERROR_PREFIX is compared as a prefix and SESSION_ERROR_CODES as exact codes.
     */
    private companion object {
        const val TOKEN_ERROR_PREFIX = "AUI"
        val SESSION_ERROR_CODES = setOf("MOB001", "MOB002")
    }
}
