/*
 * Function object that calls the buyWebviewUrl service with "&android" appended to the given url,
 * e.g. "a?b=1" becomes "a?b=1&android".
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.SimpleUrlItem
import retrofit2.Response

internal class BuyWebviewUrlCall(
    private val impl: BasketRepositoryImpl,
    private val url: String
) : suspend () -> Response<SimpleUrlItem> {
    override suspend fun invoke() = impl.apiProvider.service.buyWebviewUrl("$url&android")
}
