/*
 * Sends an add-to-favorites request for one product and reports the outcome to an
 * AddFavoriteCallback. The request is wrapped in a flow that runs on the IO dispatcher. Inside it,
 * a loop retries after refreshing the token or hash when the API returns those specific error
 * messages, and logs failures remotely. Exactly one ResResult is emitted. On success, the
 * collector sends the product to two analytics channels and then calls the callback; on error, it
 * calls only the callback.
 */
package com.velvania.shopper.app_modules.favorite

import com.velvania.anlytics.model.AddFavoriteAnalyticData
import com.velvania.anlytics.model.ItemData
import com.velvania.model.ProductItem
import com.velvania.model.data.FavoriteData
import com.velvania.model.response.BaseResponse
import com.velvania.model.response.FavoriteAddOrDeleteResponseItem
import com.velvania.shopper.Config
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.analytic.insider.InsiderAnalyticFunctions
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.addVat
import com.velvania.shopper.util.extractDomainPart
import com.velvania.shopper.util.getApiErrorCode
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.platformControl
import com.velvania.shopper.util.toFixedWithFormat
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

/**
 * The view receives exactly one addFavoriteSuccess or addFavoriteFailed call per
 * addFavoriteService invocation, unless the coroutine is cancelled.
 */
class AddFavoriteRepository @Inject constructor(
    val view: AddFavoriteCallback, private val service: Service
) : BaseRepository() {

    /**
     * Suspends until the request loop finishes and the callback has been invoked, because collect
     * is called directly here.
     */
    suspend fun addFavoriteService(data: FavoriteData) {
        // Each invocation builds a fresh parameter map, so every retry sends a newly assembled
        // request rather than reusing the first one.
        val call: suspend () -> Response<FavoriteAddOrDeleteResponseItem> = {
            val params = Config.getDefaultParams().apply {
                put("ProductId", data.productId)
                put("SubProductId", data.subProductId)
            }

            var response = params.platformControl()?.let { service.addFavoritePlatform(params) }
            if (response == null) response = service.addFavorite(params)
            response
        }

        // flowOn moves only the network loop to Dispatchers.IO; the collect block below runs in
        // the caller's coroutine context.
        flow {
            // Error logging stays on unless it is explicitly disabled
            val isLoggingEnabled = InitConstants.logServiceTrackIsActive ?: true

            // Every pass through the loop either assigns this or increments attempt, and attempt
            // only grows while it is below maxRetries. So the loop always ends with a non-null
            // result.
            var resessResult: ResResult<BaseResponse>? = null
            var attempt = 0
            // Attempts run from 0 to 2, giving at most three calls and two retries. A token error
            // on attempt 2 becomes an Error instead of a retry.
            val maxRetries = 2

            while (resessResult == null && attempt <= maxRetries) {
                try {
                    val response = call()
                    val url = response.raw().request.url.toString()
                    val body = response.body()

                    // Perform success check
                    if (body?.success == true) {
                        resessResult = ResResult.Success(body)
                    } else {
                        val callerInfo = getCallerInfoFromBaseRepository()
                        val modelName = FavoriteAddOrDeleteResponseItem::class.java.simpleName
                        val requestBody = extractRequestBody(response.raw().request)
                        // errorBody can only be read once, and it is null for 2xx responses whose
                        // body reports failure, hence the fallback text.
                        val responseBodyString = response.errorBody()?.string() ?: "Unknown error"
                        val endpoint = VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart() ?: "Unknown"

                        // If isLoggingEnabled true, perform error log
                        if (isLoggingEnabled) {
                            logErrorToPosgrest(
                                endpoint = url,
                                className = callerInfo.className,
                                responseBody = responseBodyString,
                                requestBody = requestBody,
                                modelName = modelName,
                                response = response.toString(),
                                domain = endpoint,
                                functionName = callerInfo.functionName
                            )
                        }

                        Logger.e("Refresh ${body?.message.toString()} ")

                        val messageList = body?.message
                        val errorCode = messageList?.getApiErrorCode()

                        Logger.e("Error code: $errorCode")
                        Logger.d("Detailed error message: ${messageList.toString()}")

                        // The token check comes first, so a message matching both checks triggers
                        // a token refresh, not a hash refresh. continue skips building an Error,
                        // leaving resessResult null so the loop runs again.
                        if (messageList.isSpecialAUIError() && attempt < maxRetries) {
                            Logger.i("Token refreshed, retrying request with new token...")
                            TokenManagment.newToken()
                            attempt++
                            continue
                        }

                        if (messageList.isSpecialPlatformError() && attempt < maxRetries) {
                            Logger.i("Platform error detected, refreshing hash and retrying...")
                            TokenManagment.newHash()
                            attempt++
                            continue
                        }

                        // errorCode is null when the body or its message is missing, so the code
                        // falls back to UNKNOWN_ERROR.
                        resessResult = ResResult.Error(messageList?.getApiMessage(), errorCode ?: "UNKNOWN_ERROR", messageList)
                    }
                } catch (e: Exception) {
                    // Rethrowing keeps coroutine cancellation from being turned into an Error
                    // result and reported to the view.
                    if (e is CancellationException) throw e
                    val callerInfo = getCallerInfoFromBaseRepository()
                    val modelName = FavoriteAddOrDeleteResponseItem::class.java.simpleName
                    val endpoint = VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart() ?: "Unknown"

                    // Log exception if enabled
                    if (isLoggingEnabled) {
                        logErrorToPosgrest(
                            endpoint = "Unknown",
                            className = callerInfo.className,
                            responseBody = e.message.toString(),
                            requestBody = "Unknown",
                            modelName = modelName,
                            response = "Unknown",
                            domain = endpoint,
                            functionName = callerInfo.functionName
                        )
                    }
                    // Exceptions are never retried: a network failure on the first attempt ends
                    // the loop with an empty error code.
                    resessResult = ResResult.Error(e.message, "", null)
                }
            }

            resessResult?.let { emit(it) }

        }.flowOn(Dispatchers.IO).collect { result ->
            when (result) {
                is ResResult.Success -> {
                    // The cast holds because the only Success built above wraps a
                    // FavoriteAddOrDeleteResponseItem body.
                    val body = result.result as FavoriteAddOrDeleteResponseItem
                    // A success without product data still sends analytics and calls back, using a
                    // default ProductItem.
                    val model = body.data ?: ProductItem()

                    // This VAT-inclusive price feeds both the item entry and the event total.
                    // Insider instead receives a formatted value from Tool.addVat.
                    val price = model.price_sell.addVat(model.vat)

                    // A favorite is reported as a single item with quantity fixed at 1.
                    val itemData = arrayListOf(
                        ItemData(
                            id = model.id,
                            name = model.title,
                            category = model.category_name ?: "",
                            quantity = 1,
                            brand = model.brand,
                            currency = model.target_currency,
                            price = price
                        )
                    )

                    InsiderAnalyticFunctions.addToFavorite(
                        productID = model.id,
                        productName = model.title,
                        productSize = model.variant_name ?: "",
                        categoryId = model.category_id ?: "",
                        categoryName = model.category_name ?: "",
                        price = Tool.addVat(model.price_sell, model.vat).toFixedWithFormat()
                    )

                    AnalyticsFunctions.addFavorite(
                        AddFavoriteAnalyticData(
                            currency = model.target_currency,
                            items = itemData,
                            price = price
                        )
                    )

                    // The callback runs after both analytics calls, with "Başarılı" used when the
                    // response carries no message.
                    view.addFavoriteSuccess(data, body.message?.getApiMessage() ?: "Başarılı", model)
                }
                is ResResult.Error -> {
                    val errorMessage = result.message.toString()
                    Logger.e("favorite add false error : $errorMessage")
                    // The original FavoriteData is passed back so the view can tell which product
                    // failed.
                    view.addFavoriteFailed(data, errorMessage)
                }
            }
        }
    }
}
