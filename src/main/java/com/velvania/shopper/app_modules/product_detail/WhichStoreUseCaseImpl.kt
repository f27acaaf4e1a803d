/*
 * Collects the stock answer and, on each success, fetches the store list again before mapping, so
 * every answer costs one more request. An error becomes a failed Result that carries the message,
 * or the error code when there is no message.
 */
package com.velvania.shopper.app_modules.product_detail

import com.velvania.model.OurStoresItem
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

/**
 * Which store has the product (or the chosen variant): the stores' stock from the ERP, joined with
 * the shop's active stores of the customer's country for their addresses and places, as the
 * dialog's rows. A failed stock call gives a failure; without store details the rows still come,
 * without address.
 */
internal class WhichStoreUseCaseImpl @Inject constructor(
    private val baseRepository: BaseRepository,
    private val repository: ProductDetailRepositoryImpl,
    private val mapper: WhichStoreMapperImpl,
    private val service: Service
) : WhichStoreUseCase {

    override suspend fun invoke(productCode: String, variantCode: String?): Flow<Result<List<WhichStoreUIData>>?> = flow {
        repository.whichStoreAvailable(productCode).collect { result ->
            when (result) {
                is ResResult.Success -> {
                    val stores = storeDetails()
                    emit(Result.success(mapper.mapToUIData(productCode, variantCode, stores, result.result.data.orEmpty())))
                }
                is ResResult.Error -> emit(Result.failure(IllegalStateException(result.message ?: result.errorCode)))
            }
        }
    }

    private suspend fun storeDetails(): List<OurStoresItem.DataBean>? = try {
        val params = Config.getDefaultParams()
        // Asks for active stores only, up to 2500, filtered by field, operator and value separated
        // by " | ": CountryCode equal to the customer's country code.
        params["IsActive"] = true
        params["limit"] = 2500
        params["f"] = "CountryCode | " + CustomerValues.getCountryGeoCode() + " | equal"
        // A non-2xx response has a null body, and an answer whose success flag is false also gives
        // null. Any exception gives null as well, after being logged.
        service.ourStoresService(params).body()?.takeIf { it.success }?.data
    } catch (e: Exception) {
        Logger.e("which store details: ${e.message}")
        null
    }
}
