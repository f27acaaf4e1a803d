/*
 * Fetches store availability for a product code through the repository's service and returns the
 * raw Retrofit Response, which callers must check themselves.
 */
package com.velvania.shopper.app_modules.product_detail

import com.velvania.model.response.AvailableResponse

import retrofit2.Response

internal suspend fun ProductDetailRepositoryImpl.whichStoreCall(productCode: String) : Response<AvailableResponse> {
    return this.service.whichStore(productCode)
}
