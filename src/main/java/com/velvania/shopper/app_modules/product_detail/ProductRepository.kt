/*
 * Runs a showcase product query and publishes its outcome on one of two replaying shared flows,
 * picked by the caller. Each query combines the shop's default parameters with the showcase's own,
 * converted to strings, and the answer is mapped into a ProductResult.
 */
package com.velvania.shopper.app_modules.product_detail

import com.velvania.shopper.Config
import com.velvania.shopper.app_modules.product_gallery.apiResponse
import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The products of the product page's showcases, queried with each showcase's parameters: the page's showcase
 * lists come in productSecondResult, the showcase-variant query's in productResult.
 */
class ProductRepository @Inject constructor(
    private val platformService: PlatformService
) : BaseRepository() {

    /**
     * replay = 1 keeps only the latest result, so a screen that starts collecting after the query
     * has finished still receives it.
     */
    private val _productResult = MutableSharedFlow<ProductResult>(replay = 1)
    val productResult: SharedFlow<ProductResult> = _productResult.asSharedFlow()

    private val _productSecondResult = MutableSharedFlow<ProductResult>(replay = 1)
    val productSecondResult: SharedFlow<ProductResult> = _productSecondResult.asSharedFlow()

    /**
     * Queries the products with the showcase's parameters; with a product id, the query is about that product.
     */
    suspend fun getProducts(
        baseItemId: String,
        productDetailShowcaseParameter: HashMap<String, out CharSequence>,
        isShowcase: Boolean
    ) {
        val params = Config.getDefaultParams()
        productDetailShowcaseParameter.forEach { (key, value) -> params[key] = value.toString() }
        // The id is added after the showcase parameters, so it overrides an id they carry; a blank
        // baseItemId leaves theirs in place.
        if (baseItemId.isNotBlank()) params["id"] = baseItemId
        apiResponse { platformService.productGet(params) }.collect { result ->
            val productResult = when (result) {
                is ResResult.Success -> ProductResult.Success(result.result.list, result.result.params)
                is ResResult.Error -> ProductResult.Error(result.message)
            }
            // The flows are shared by all queries, so a later query on the same flow replaces the
            // result that is replayed.
            if (isShowcase) _productSecondResult.emit(productResult) else _productResult.emit(productResult)
        }
    }
}
