/*
 * Fetches a content HTML record by id and reports the outcome to the injected callback. A cold
 * flow sends the request on the IO dispatcher. When the response message is classed as a token or
 * platform error, it refreshes the token or hash and repeats the request. Every other failure ends
 * the loop at once. Each failed response, and any thrown exception other than cancellation, is
 * logged through the base repository when tracking is on. The one result the flow emits is
 * collected in the caller's context and routed to the callback's success or failure method.
 */
package com.velvania.shopper.app_modules.content

import com.velvania.model.response.ContentHtmlResponse
import com.velvania.shopper.Config
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.VelvaniaApplication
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
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetContentRepository @Inject constructor(
    val view: GetContentCallback,
    private val baseRepository: BaseRepository,
    private val service: Service

) {
    /**
     * Suspends until the flow completes. Because flowOn only moves the upstream work, the callback
     * methods run in the caller's coroutine context, not on IO.
     */
    suspend fun getContent(contentId: String) {
        flow {
            // A null tracking flag counts as enabled, so failures are logged unless the flag is
            // explicitly false.
            val isLogActive = InitConstants.logServiceTrackIsActive ?: true
            var attempt = 0
            // The loop runs while attempt is at most 2, so at most three requests are sent. For
            // example, a token error at attempt 0 and a platform error at attempt 1 lead to a
            // third request. Any non-success at attempt 2 fails the retry guard and falls into the
            // final error branch.
            val maxRetries = 2
            var finalResult: ResResult<ContentHtmlResponse>? = null

            try {
                val baseRepository = baseRepository

                while (attempt <= maxRetries) {
                    val response = service.getContentHtml(contentId, Config.defaultParams)
                    val requestUrl = response.raw().request.url.toString()

                    // Success needs both a non-null body and a true success flag. That check is
                    // what makes the non-null assertion on the next line hold.
                    if (response.body()?.success == true) {
                        finalResult = ResResult.Success(response.body()!!)
                        break  //  En başarılı cevabı aldık, döngüyü bitiriyoruz.
                    } else {
                        val callerInfo = baseRepository.getCallerInfoFromBaseRepository() // Get caller info
                        val tableName = ContentHtmlResponse::class.java.simpleName
                        val errorDetail = baseRepository.extractRequestBody(response.raw().request)
                        // A failed HTTP response usually has no parsed body, so its error body
                        // text is the source for the log entry.
                        val errorMessage = response.errorBody()?.string() ?: "Unknown error"
                        val subDomain = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))

                        // Hata loglama (Token ve Hash yenilemeden önce)
                        if (isLogActive) {
                            // Hata olduğunda örnek Data Gönderimi
                            baseRepository.logErrorToPosgrest(
                                endpoint = requestUrl,
                                className = callerInfo.className,
                                responseBody = errorMessage,
                                requestBody = errorDetail,
                                modelName = tableName,
                                response = response.toString(),
                                domain = subDomain ?: "Unknown",
                                functionName = callerInfo.functionName
                            )
                        }

                        var companyStoreTheme = response.body()
                        Logger.e("Refresh ${companyStoreTheme?.message} ")

                        // The error code comes only from the parsed body's message. When the body
                        // is null, the code stays null and later becomes UNKNOWN_ERROR.
                        val errorCode = companyStoreTheme?.message?.let { it.getApiErrorCode() }
                        Logger.e("Error code: $errorCode")
                        Logger.d("Detailed error message: ${companyStoreTheme?.message}")

                        // 1. Token Hatası
                        if (baseRepository.isSpecialAUIError(companyStoreTheme?.message) && attempt < maxRetries) {
                            Logger.i("Token refreshed, retrying request with new token...")
                            // The refresh happens before the counter moves on, so the repeated
                            // request follows the new token.
                            TokenManagment.newToken()
                        }
                        // 2. Platform Hatası
                        else if (baseRepository.isSpecialPlatformError(companyStoreTheme?.message) && attempt < maxRetries) {
                            Logger.i("Platform error detected, refreshing hash and retrying...")
                            // Same retry path as the token case, but it refreshes the hash
                            // instead.
                            TokenManagment.newHash()
                        }
                        // 3. Diğer Hatalar -> Direkt Fail
                        else {
                            // Keeps the readable API message, the extracted code or UNKNOWN_ERROR,
                            // and the raw message together for the collector.
                            finalResult = ResResult.Error(
                                companyStoreTheme?.message?.let { it.getApiMessage() },
                                errorCode ?: "UNKNOWN_ERROR",
                                companyStoreTheme?.message
                            )
                            break  // Hata tipiktir, döngüyü bitiriyoruz.
                        }
                    }
                    // Only the two refresh branches reach this line, because both the success
                    // branch and the final error branch break out first.
                    attempt++
                }
            } catch (e: Exception) {
                // Rethrowing cancellation lets coroutine cancellation propagate, instead of it
                // being logged and reported as a content failure.
                if (e is CancellationException) throw e
                // Genel hata loglama
                val callerInfo = baseRepository.getCallerInfoFromBaseRepository()
                val tableName = ContentHtmlResponse::class.java.simpleName
                val subDomain = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
                if (isLogActive) {
                    // Genel catch bloğu için örnek Data Gönderimi
                    baseRepository.logErrorToPosgrest(
                        endpoint = "Unknown",
                        className = callerInfo.className,
                        responseBody = e.message.toString(),
                        requestBody = "Unknown",
                        modelName = tableName,
                        response = "Unknown",
                        domain = subDomain ?: "Unknown",
                        functionName = callerInfo.functionName
                    )
                }
                // On this path the error code is empty and there is no raw message. Only the
                // exception text reaches the callback.
                finalResult = ResResult.Error(e.message, "", null)
            }

            // Emits at most once. Nothing is emitted if no result was set.
            finalResult?.let { emit(it) }
        }.flowOn(Dispatchers.IO)
            .collect { value ->
                when (value) {
                    is ResResult.Success -> {
                        if (value.result.success) {
                            Logger.i("get Content başarılı bir şekilde çekildi.")
                            view.getContentSuccess(value.result, contentId)
                        } else {
                            Logger.e("content çekilemedi : " + (value.result.message?.let { it.getApiMessage() } ?: ""))
                            view.getContentFailed(value.result.message?.let { it.getApiMessage() } ?: "")
                        }
                    }
                    is ResResult.Error -> {
                        // A null message is passed on as an empty string, so the callback always
                        // receives a non-null failure text.
                        view.getContentFailed(value.message ?: "")
                    }
                }
            }
    }
}
