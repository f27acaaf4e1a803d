/*
 * Loads and submits product comments over the network, wrapping each call in a flow that retries
 * on certain token or platform errors. fetchCommentList and sendComments each build a parameter
 * map from Config.getDefaultParams, pass a request lambda to requestWithRetry and re-emit the
 * single ResResult it produces. requestWithRetry runs the lambda on the IO dispatcher and
 * refreshes the token or hash through TokenManagment between attempts. It also logs failed
 * responses and exceptions remotely while log tracking is on.
 */
package com.velvania.shopper.app_modules.product_comment

import com.velvania.model.response.BaseResponse
import com.velvania.model.response.ClassicResponseItem
import com.velvania.model.response.CommentResponseItem
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.extractDomainPart
import com.velvania.shopper.util.getApiErrorCode
import com.velvania.shopper.util.getApiMessage
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

class CommentRepositoryImpl @Inject constructor(
    private val serviceRefactor: Service,
    private val webServiceRefactor: PlatformService
) : CommentRepository, BaseRepository() {

    override suspend fun fetchCommentList(productId: String): Flow<ResResult<CommentResponseItem>> = flow {
        requestWithRetry {
            val params: HashMap<String, Any> = Config.getDefaultParams()
            // The filter text selects comments whose ProductId equals productId and whose Status
            // equals 2, and the service receives it under the "f" key.
            params["f"] = "ProductId |$productId| equal,Status | 2 | equal"
            params["start"] = 0
            // Paging starts at 0 with a limit of 2500, so at most the first 2500 matching comments
            // are requested in one call.
            params["limit"] = 2500
            serviceRefactor.getComments(params)
        }.collect(this::emit)
    }

    /**
     * Not a suspend function, because it only builds a cold flow: nothing is sent until a
     * collector starts it.
     */
    override fun sendComments(
        productId: String,
        commentBody: String,
        commentTitle: String,
        rate: Float,
        isNameDisplayed: Boolean
    ): Flow<ResResult<ClassicResponseItem>> {
        return flow {
            requestWithRetry {
                val data = JSONObject()
                val params: HashMap<String, Any> = Config.getDefaultParams()
                // If any put throws, the fields after it are skipped and the exception is only
                // printed, yet the request is still sent with a partial object.
                try {
                    data.put("CustomerId", CustomerValues.getCustomerId())
                    data.put("ProductId", productId)
                    data.put("Comment", commentBody)
                    data.put("Title", commentTitle)
                    data.put("Rate", rate)
                    data.put("IsNameDisplayed", isNameDisplayed)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // The single comment object is wrapped in a one-element array and passed under the
                // "data" key.
                val model = JSONArray()
                model.put(data)
                params["data"] = model

                // This runs inside the retried lambda, so it repeats before every attempt and
                // happens even when the request later fails.
                CustomerValues.setProductEvaluationForVisible(productId)
                webServiceRefactor.sendComment(params)
            }.collect(this::emit)
        }
    }

    /**
     * Runs [call] on the IO dispatcher. On the special token or platform errors the token or hash
     * is refreshed and the call is retried, up to two retries. Failed calls are logged remotely
     * while log tracking is active.
     */
    private inline fun <reified T : BaseResponse> requestWithRetry(
        crossinline call: suspend () -> Response<T>
    ): Flow<ResResult<T>> = flow {
        // A null flag counts as active, so logging is on unless it is explicitly disabled.
        val isLogActive = InitConstants.logServiceTrackIsActive ?: true
        val maxRetries = 2
        var attempt = 0
        var result: ResResult<T>? = null
        // Allows at most maxRetries + 1 = 3 calls. For example, a special error on attempts 0 and
        // 1 triggers two refreshes, and on attempt 2 the check attempt < maxRetries fails, so an
        // Error is produced.
        while (attempt <= maxRetries) {
            try {
                val response = call()
                val url = response.raw().request.url.toString()
                val body = response.body()
                // Success needs a non-null body whose success flag is true. A missing body, such
                // as on an HTTP error, falls through to the logging and error path.
                if (body != null && body.success) {
                    result = ResResult.Success(body)
                    break
                }
                val callerInfo = getCallerInfoFromBaseRepository()
                val typeName = T::class.java.simpleName
                val requestBody = extractRequestBody(response.raw().request)
                val errorBody = response.errorBody()?.string() ?: "Unknown error"
                val domain = VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart()
                if (isLogActive) {
                    logErrorToPosgrest(
                        url,
                        callerInfo.className,
                        errorBody,
                        requestBody,
                        typeName,
                        response.toString(),
                        domain ?: "Unknown",
                        callerInfo.functionName
                    )
                }

                Logger.e("Refresh ${body?.message} ")
                val apiErrorCode = body?.message?.getApiErrorCode()
                Logger.e("Error code: $apiErrorCode")
                Logger.d("Detailed error message: ${body?.message}")
                // The token check comes before the platform check, so at most one refresh happens
                // per failed attempt.
                if (isSpecialAUIError(body?.message) && attempt < maxRetries) {
                    Logger.i("Token refreshed, retrying request with new token...")
                    TokenManagment.newToken()
                } else if (isSpecialPlatformError(body?.message) && attempt < maxRetries) {
                    Logger.i("Platform error detected, refreshing hash and retrying...")
                    TokenManagment.newHash()
                } else {
                    result = ResResult.Error(
                        body?.message?.getApiMessage(),
                        apiErrorCode ?: "UNKNOWN_ERROR",
                        body?.message
                    )
                    break
                }
                attempt++
            } catch (e: Exception) {
                // Cancellation is rethrown so that a cancelled collector ends the flow instead of
                // receiving an Error result.
                if (e is CancellationException) throw e
                val callerInfo = getCallerInfoFromBaseRepository()
                val typeName = T::class.java.simpleName
                val domain = VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart()
                if (isLogActive) {
                    logErrorToPosgrest(
                        "Unknown",
                        callerInfo.className,
                        e.message.toString(),
                        "Unknown",
                        typeName,
                        "Unknown",
                        domain ?: "Unknown",
                        callerInfo.functionName
                    )
                }
                // Exceptions are not retried: they end the loop at once with an empty error code
                // and no raw message.
                result = ResResult.Error(e.message, "", null)
                break
            }
        }
        // Every way out of the loop passes a break that sets result, so exactly one value is
        // emitted.
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)
}
