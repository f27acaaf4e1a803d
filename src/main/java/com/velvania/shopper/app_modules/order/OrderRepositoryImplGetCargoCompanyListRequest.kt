/*
 * Fetches the cargo company list by calling the repository's platform service with only the
 * default parameters.
 */
package com.velvania.shopper.app_modules.order

import com.velvania.model.response.ClassicResponseItem
import com.velvania.shopper.Config

import retrofit2.Response

class OrderRepositoryImplGetCargoCompanyListRequest(

    private val repository: OrderRepositoryImpl
) {
   suspend operator fun invoke(
    ): Response<ClassicResponseItem> {
        val params = Config.defaultParams

        // This call uses platformService, unlike cancelOrder, which goes through
        // repository.service.
        return repository.platformService.getCargoCompanyList(params)
    }
}
