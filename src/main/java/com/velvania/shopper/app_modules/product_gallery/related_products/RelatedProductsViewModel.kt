/*
 * Runs one fetch per getRelatedProducts call in the view model scope and publishes the result
 * through LiveData. The loading and error flags inherited from the bottom sheet view model drive
 * the sheet's progress and error views.
 */
package com.velvania.shopper.app_modules.product_gallery.related_products

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velvania.model.ProductItem
import com.velvania.shopper.Config
import com.velvania.shopper.app_modules.base_bottom_sheet.BaseBottomSheetViewModel
import com.velvania.shopper.app_modules.product_gallery.apiResponse
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The related products of a product card: the products whose ids the card carries, fetched from
 * the product list (product/find with id). A failed call shows the sheet's error view, whose retry
 * fetches again.
 */
@HiltViewModel
class RelatedProductsViewModel @Inject constructor(
    private val baseRepository: BaseRepository,
    private val service: Service
) : BaseBottomSheetViewModel() {

    private val _relatedProducts = MutableLiveData<List<ProductItem>>()
    val relatedProducts: LiveData<List<ProductItem>> get() = _relatedProducts

    /**
     * productIds goes to the service unchanged as the id parameter.
     */
    fun getRelatedProducts(productIds: String) = viewModelScope.launch {
        loading.value = true
        // The error view is hidden at the start of each fetch, so a retry clears an earlier error.
        showErrorView.value = false
        baseRepository.apiResponse {
            service.productGallery(Config.defaultParams.apply {
                put("id", productIds)
                put("fetch_product_detail", true)
            })
        }.flowOn(Dispatchers.IO)
            .collect { response ->
                loading.value = false
                when (response) {
                    is ResResult.Success -> _relatedProducts.value = response.result.list
                    is ResResult.Error -> showErrorView.value = true
                }
            }
    }
}
