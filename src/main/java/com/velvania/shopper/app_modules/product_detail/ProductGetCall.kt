/*
 * Fills the parameter map from Config.defaultParams with a limit, category ids and sort order,
 * then fetches products through the repository's platform service.
 */
package com.velvania.shopper.app_modules.product_detail

import com.velvania.model.ProductGetResponse
import com.velvania.shopper.Config

import retrofit2.Response

suspend fun productGetCall(idCats: String,  repository: ProductDetailRepositoryImpl ): Response<ProductGetResponse> {

    // Ten best-selling products of the given categories
    val defParams = Config.defaultParams

    defParams.put("limit", 10)
    defParams.put("CategoryIds", idCats)
    defParams.put("orderby", "CountTotalSales DESC")

    return repository.platformService.productGet(  defParams  )

}
