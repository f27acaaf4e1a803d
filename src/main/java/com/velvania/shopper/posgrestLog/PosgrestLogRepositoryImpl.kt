/*
 * Turns a failed call's details into one row and posts it to the log table, catching every failure
 * so that logging never breaks the caller.
 */
package com.velvania.shopper.posgrestLog

import android.content.Context
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.util.Logger
import javax.inject.Inject
import javax.inject.Named

/**
 * Sends a failed API call's details to the error-log server (a PostgREST table) through the
 * Service built on the log server's Retrofit; a log that can't be sent is only written locally.
 */
class PosgrestLogRepositoryImpl @Inject constructor(
    @Named("posgrest") private val service: Service,
    private val context: Context
) {

    /**
     * Suspends until the post ends; all eight values are sent as given.
     */
    suspend fun sendErrorLog(
        endpoint: String,
        className: String,
        responseBody: String,
        requestBody: String,
        modelName: String,
        response: String,
        domain: String,
        functionName: String
    ) {
        // Keys are the table's column names; package_name comes from the Context, not from the
        // caller.
        val data = hashMapOf<String, Any>(
            "endpoint" to endpoint,
            "class_name" to className,
            "function_name" to functionName,
            "model_name" to modelName,
            "request_body" to requestBody,
            "response_body" to responseBody,
            "response" to response,
            "domain" to domain,
            "package_name" to context.packageName
        )
        try {
            val result = service.setPosgrestLog(TABLE_NAME, data)
            // A refused post is logged with its HTTP code and is not retried.
            if (!result.isSuccessful) Logger.e("posgrest log refused: ${result.code()}")
        } catch (e: Exception) {
            // Network and parsing errors end here too, and are only logged.
            Logger.e("posgrest log not sent: ${e.message}")
        }
    }

    private companion object {
        const val TABLE_NAME = "mobile_error_logs"
    }
}
