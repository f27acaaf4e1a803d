/*
 * Loads the favorites list from the API with a bounded retry loop and reports the outcome to the
 * view callback, and also starts add-to-cart and remove-favorite calls through their repositories.
 * The fetch picks the platform or the standard endpoint, runs inside a flow on the IO dispatcher,
 * refreshes the token or the platform hash on specific error messages, logs failures through the
 * base repository, and emits a single ResResult. The collector then maps that result to the
 * failed, empty or ready callback on the view.
 */
package com.velvania.shopper.app_modules.favorite

import com.velvania.model.data.AddCartData
import com.velvania.model.data.FavoriteData
import com.velvania.model.response.FavoritesResponseItem
import com.velvania.shopper.Config
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.app_modules.add_to_cart.AddToCartRepository
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.extractDomainPart
import com.velvania.shopper.util.getApiErrorCode
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.platformControl

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import retrofit2.Response

class FavoritesPresenter @Inject constructor(
    val view: GetFavoritesCallback,
    private val baseRepository: BaseRepository,
    private val service: Service
) {

    fun addToCartService(data: AddCartData) {
        // A new scope is created on every call and the launched job is not stored, so the
        // presenter has no handle to cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            AddToCartRepository(view, service).addToCartService(data, false)
        }
    }

    /**
     * The flow body runs on IO, but collection happens in the caller's context, so the view
     * callbacks run on whatever dispatcher calls this method.
     */
    suspend fun getFavoriteListService(isBasket: Boolean = false) {
        getFavoritesFromFavoriteService(isBasket)
    }

    fun removeFavoriteService(data: FavoriteData) {
        // Unlike add-to-cart, this launches on the Main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            RemoveFavoriteRepository(view, service).removeFavoriteService(data)
        }
    }

    private suspend fun getFavoritesFromFavoriteService(isBasket: Boolean) {
        // This is a lambda rather than a value, so every attempt reads Config.defaultParams again
        // and re-runs platformControl before sending the request.
        val fetchData: suspend () -> Response<FavoritesResponseItem> = {
            Config.defaultParams.let { params ->
                platformControl(params)?.let {
                    // A non-null platformControl result selects the platform endpoint; a null
                    // result falls through to getFavorites.
                    service.getFavoritesPlatform(params)
                } ?: service.getFavorites(params)
            }
        }
        flow<ResResult<FavoritesResponseItem>> {
            // If the setting is null, logging defaults to on.
            val logServiceTrackIsActive = InitConstants.logServiceTrackIsActive ?: true
            // The attempt counter runs from 0 to 2, so at most three requests are made. For
            // example, with token errors every time, attempts 0 and 1 refresh the token and retry,
            // and attempt 2 fails the attempt < maxRetries check and becomes an Error.
            val maxRetries = 2
            var attempt = 0
            // Each path out of the loop sets this before breaking, so it is non-null once the loop
            // ends.
            var result: ResResult<FavoritesResponseItem>? = null
            // Retries after refreshing the token or the platform hash when the API reports those errors
            while (attempt <= maxRetries) {
                try {
                    val response = fetchData()
                    val url = response.raw().request.url.toString()
                    val body = response.body()
                    // Success needs both a parsed body and its success flag, so a response with
                    // success=false takes the error path below.
                    if (body != null && body.success) {
                        result = ResResult.Success(body)
                        break
                    }
                    val callerInfo = baseRepository.getCallerInfoFromBaseRepository()
                    val simpleName = FavoritesResponseItem::class.java.simpleName
                    val requestBody = baseRepository.extractRequestBody(response.raw().request)
                    // Reading the error body as a string consumes it, so it is read only once
                    // here.
                    val errorBody = response.errorBody()?.string() ?: "Unknown error"
                    val domain = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
                    if (logServiceTrackIsActive) {
                        baseRepository.logErrorToPosgrest(
                            url,
                            callerInfo.className,
                            errorBody,
                            requestBody,
                            simpleName,
                            response.toString(),
                            domain ?: "Unknown",
                            callerInfo.functionName
                        )
                    }
                    Logger.e("Refresh ${body?.message} ")
                    // The error code is null when there is no body or no message, and the Error
                    // result then falls back to "UNKNOWN_ERROR".
                    val apiErrorCode = body?.message?.let { getApiErrorCode(it) }
                    Logger.e("Error code: $apiErrorCode")
                    Logger.d("Detailed error message: ${body?.message}")
                    // A token refresh is tried before a hash refresh, so a message matching both
                    // checks only refreshes the token.
                    if (baseRepository.isSpecialAUIError(body?.message) && attempt < maxRetries) {
                        Logger.i("Token refreshed, retrying request with new token...")
                        TokenManagment.newToken()
                    } else if (baseRepository.isSpecialPlatformError(body?.message) && attempt < maxRetries) {
                        Logger.i("Platform error detected, refreshing hash and retrying...")
                        TokenManagment.newHash()
                    } else {
                        result = ResResult.Error(
                            body?.message?.let { getApiMessage(it) },
                            apiErrorCode ?: "UNKNOWN_ERROR",
                            body?.message
                        )
                        break
                    }
                    attempt++
                } catch (e: Exception) {
                    // Cancellation is rethrown so that a cancelled coroutine is not reported as a
                    // failed load.
                    if (e is CancellationException) throw e
                    val callerInfo = baseRepository.getCallerInfoFromBaseRepository()
                    val simpleName = FavoritesResponseItem::class.java.simpleName
                    val domain = extractDomainPart(VelvaniaApplication.getContext().getString(R.string.app_host))
                    if (logServiceTrackIsActive) {
                        baseRepository.logErrorToPosgrest(
                            "Unknown",
                            callerInfo.className,
                            e.message.toString(),
                            "Unknown",
                            simpleName,
                            "Unknown",
                            domain ?: "Unknown",
                            callerInfo.functionName
                        )
                    }
                    // Exceptions give an Error with an empty code and no raw message.
                    result = ResResult.Error(e.message, "", null)
                    break
                }
            }
            result?.let { emit(it) }
        }.flowOn(Dispatchers.IO).collect { response ->
            when (response) {
                is ResResult.Error -> {
                    // Every error shows the same generic connection message, and the API message
                    // is dropped.
                    view.favoriteListLoadFailed(VelvaniaApplication.getContext().getString(R.string.check_connection_try_again))
                }

                is ResResult.Success -> {
                    if (response.result.list.isEmpty())
                        view.emptyFavoriteList()

                    else {
                        // In basket mode only the first 10 items are passed to the view.
                        view.favoriteListReady(if (isBasket) response.result.list.take(10) else response.result.list)
                    }

                }

                else -> Unit

            }
        }
    }

}
