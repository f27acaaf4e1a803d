/*
 * Retrofit contract for one store-availability lookup: whichStore posts with the product code as a
 * query parameter and an empty body, and whichStoreAvailableRequest only forwards to it.
 */
package com.velvania.shopper.refactoring

import com.velvania.model.response.AvailableResponse

import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Query

interface WebServiceOnlyHost {


    @POST("Diger/Erp/store.php")
    suspend fun whichStore(
        @Query("code") productCode: String
    ): Response<AvailableResponse>

    /** The product page's name for whichStore. */
    suspend fun whichStoreAvailableRequest(productCode: String): Response<AvailableResponse> = whichStore(productCode)

}
