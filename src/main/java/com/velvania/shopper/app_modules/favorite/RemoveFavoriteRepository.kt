/*
 * Removes a product from the user's favorites through the injected Service and reports the outcome
 * to a RemoveFavoriteCallback and to analytics. removeFavoriteService builds the request inside a
 * local call() function. It runs that call in a flow on Dispatchers.IO, retrying after a token or
 * hash refresh when certain error messages come back. The flow emits exactly one ResResult,
 * because every exit from the loop sets one. The collector then calls either removeFavoriteSuccess
 * or removeFavoriteFailed on the view. On success it also sends removal events to both analytics
 * helpers, and failures go to logErrorToPosgrest when service tracking is enabled.
 */
package com.velvania.shopper.app_modules.favorite

import com.velvania.anlytics.model.AddFavoriteAnalyticData
import com.velvania.anlytics.model.ItemData
import com.velvania.model.ProductItem
import com.velvania.model.data.FavoriteData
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
import com.velvania.shopper.util.addVat
import com.velvania.shopper.util.extractDomainPart
import com.velvania.shopper.util.getApiErrorCode
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.platformControl
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

class RemoveFavoriteRepository @Inject constructor(
    val view: RemoveFavoriteCallback,
    private val service: Service
) : BaseRepository() {
    /**
     * Suspends until the flow has been collected. The network work runs on IO, while the view
     * callbacks and analytics run in the caller's coroutine context.
     */
    suspend fun removeFavoriteService(data: FavoriteData){
        // Rebuilt parameters are sent on every attempt. The platform endpoint is used only when
        // platformControl() is non-null and that call returns a non-null Response; otherwise, or
        // if it returns null, the plain removeFavorite endpoint is called.
        suspend fun call(): Response<FavoriteAddOrDeleteResponseItem> {
            val requestData =
                Config.getDefaultParams().also {
                    // The default parameter map is extended with the product and sub-product
                    // identifiers taken from the incoming FavoriteData.
                    it["ProductId"] = data.productId
                    it["SubProductId"] = data.subProductId
                }

            if (requestData.platformControl() != null) {
                service.removeFavoritePlatform(requestData)?.let { return it }
            }

            return service.removeFavorite(requestData)
        }

        flow {
            // A null tracking flag counts as enabled, so failures are logged by default.
            val isLogEnable = InitConstants.logServiceTrackIsActive ?: true
            var attempts = 0
            // Allows up to three calls. For example, attempt 0 gets an auth error, so the token is
            // refreshed and attempts becomes 1. Attempt 1 gets a platform error, so the hash is
            // refreshed and attempts becomes 2. Any failure on attempt 2 then falls to the else
            // branch and ends as an Error.
            val maxRetries = 2
            var resResult: ResResult<FavoriteAddOrDeleteResponseItem>? = null
            // Retries after refreshing the token or hash on known auth/platform errors
            while (attempts <= maxRetries) {
                try {
                    val result = call()
                    // The URL is read before the body is checked, so it is available for the error
                    // log.
                    val url = result.raw().request.url.toString()
                    val responseItem = result.body()
                    // Success needs a non-null body with success == true. An HTTP error with no
                    // parsed body takes the failure path, where responseItem and its message are
                    // null.
                    if (responseItem?.success == true) {
                        resResult = ResResult.Success(result = responseItem)
                        break
                    } else {
                        val stacks = getCallerInfoFromBaseRepository()
                        val dataType = FavoriteAddOrDeleteResponseItem::class.java.simpleName
                        val requestBody = extractRequestBody(result.raw().request)
                        // The error body is read as a string here and then reused for logging. A
                        // null error body becomes "Unknown error".
                        val errorText = result.errorBody()?.string() ?: "Unknown error"

                        val domainPart = VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart()

                        if(isLogEnable){
                            logErrorToPosgrest(
                                endpoint =  url,
                                className =  stacks.className,
                                responseBody =  errorText,
                                requestBody =  requestBody,
                                modelName =  dataType,
                                response =  "$result",
                                domain =  domainPart ?: "Unknown",
                                functionName =  stacks.functionName
                            )
                        }

                        val detailedMessage = responseItem?.message
                        Logger.e("Refresh $detailedMessage ")
                        // The error code is taken from the API message text; when that is null,
                        // the Error result later uses "UNKNOWN_ERROR".
                        val errorCode = detailedMessage?.getApiErrorCode()
                        Logger.e("Error code: $errorCode")
                        Logger.d("Detailed error message: ${responseItem?.message}")
                        when {
                            // The auth check is tested before the platform check. The attempts <
                            // maxRetries guard makes sure the final attempt cannot refresh again
                            // and always reaches else.
                            isSpecialAUIError(responseItem?.message) && attempts < maxRetries -> {
                                Logger.i("Token refreshed, retrying request with new token...")
                                TokenManagment.newToken()
                            }
                            isSpecialPlatformError(responseItem?.message) && attempts < maxRetries -> {
                                Logger.i("Platform error detected, refreshing hash and retrying...")
                                TokenManagment.newHash()
                            }
                            else -> {
                                resResult =
                                    ResResult.Error(
                                        messageItem = responseItem?.message,
                                        message = detailedMessage?.getApiMessage(),
                                        errorCode = errorCode ?: "UNKNOWN_ERROR"
                                    )
                                break
                            }
                        }
                        // This line is reached only after one of the two refresh branches, because
                        // the else branch breaks first.
                        attempts++
                    }
                } catch (e: Exception) {
                    // Cancellation is rethrown so that a cancelled coroutine is not turned into an
                    // Error result.
                    if (e is CancellationException) throw e
                    val stacks = getCallerInfoFromBaseRepository()
                    val dataType = FavoriteAddOrDeleteResponseItem::class.java.simpleName
                    val errorText = e.message.toString()
                    val domainPart = VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart()

                    if(isLogEnable){
                        logErrorToPosgrest(
                            endpoint = "Unknown",
                            className = stacks.className,
                            responseBody =  errorText,
                            requestBody = "Unknown",
                            modelName = dataType,
                            response =  "Unknown",
                            domain =  domainPart ?: "Unknown",
                            functionName =  stacks.functionName
                        )
                    }

                    // Exceptions are never retried. The empty errorCode sets them apart from
                    // response failures, which use a parsed code or "UNKNOWN_ERROR".
                    resResult =
                        ResResult.Error(
                            messageItem = null,
                            message = e.message,
                            errorCode = ""
                        )
                    break
                }
            }
            // The null check only satisfies the nullable type, since the loop always leaves
            // resResult set.
            resResult?.let { emit(it) }
        }.flowOn(Dispatchers.IO)
            .collect { resultData ->
                when (resultData) {
                    is ResResult.Success -> {
                        val result = resultData.result
                        // A missing data object is replaced with a default ProductItem so that the
                        // callback and analytics still receive a product.
                        val product = result.data ?: ProductItem()

                        // The API message is passed when present; otherwise the fixed fallback
                        // text is used.
                        view.removeFavoriteSuccess(data, resultData.result.message?.getApiMessage() ?: "Başarılı", result.data ?: ProductItem())

                        val listOfItemData = arrayListOf<ItemData>()
                        // A single analytics item is built with quantity 1 and price_sell adjusted
                        // by vat through addVat.
                        listOfItemData.add(
                            ItemData(
                                id = product.id,
                                name = product.title,
                                category =
                                    product.category_name ?: "",
                                quantity = 1L,
                                brand = product.brand,
                                currency = product.target_currency,
                                price = product.price_sell.addVat(product.vat)
                            )
                        )
                        InsiderAnalyticFunctions.removeFromFavorite(
                            product.id,
                            product.title,
                            product.variant_name ?: "",
                            product.category_id ?: "",
                            product.category_name ?: ""
                        )
                        // The same VAT-adjusted price is sent both on the item and as the event
                        // total.
                        AnalyticsFunctions.removeFavorite(
                            data = AddFavoriteAnalyticData(
                                currency = product.target_currency,
                                items = listOfItemData,
                                price = product.price_sell.addVat(product.vat)
                            )
                        )
                    }

                    is ResResult.Error -> {
                        Logger.d("favori silme false : ${resultData.message}")
                        // Passes messageItem, the raw response message, rather than the
                        // already-derived message field. For exceptions, messageItem is null.
                        view.removeFavoriteFailed(data, resultData.messageItem.getApiMessage())
                    }
                }
            }
    }
}
