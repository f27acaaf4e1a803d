/*
 * Fetches products of one category through service.productGallery and reshapes them into the
 * showcase item type IndexItem.OptionsBean. Results go out through the four LiveData objects the
 * caller passes in. The flags are reset before the request, and each result from apiResponse
 * settles loading, empty and error.
 */
package com.velvania.shopper.app_modules.favorite.similar_products

import androidx.lifecycle.MutableLiveData
import com.velvania.model.ProductItem
import com.velvania.shopper.Config
import com.velvania.shopper.app_modules.product_gallery.apiResponse
import com.velvania.shopper.model.IndexItem
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import javax.inject.Inject

/**
 * The products of the chosen category (product/find filtered by category), as the similar-products
 * sheet lists them, with its loading, empty and error states.
 */
class SimilarProductsRepository @Inject constructor(private val service: Service) : BaseRepository() {

    suspend fun getSimilarProducts(
        selectedCategoryId: String,
        similarProducts: MutableLiveData<ArrayList<IndexItem.OptionsBean>>,
        loading: MutableLiveData<Boolean>,
        showEmptyView: MutableLiveData<Boolean>,
        showErrorView: MutableLiveData<Boolean>
    ) {
        // The three flags are reset before the request, so an empty or error view from an earlier
        // load is hidden while this one runs. postValue lets the suspend call run off the main
        // thread.
        loading.postValue(true)
        showErrorView.postValue(false)
        showEmptyView.postValue(false)
        apiResponse {
            // The request carries the default parameters, with "category" set to the chosen id.
            service.productGallery(Config.defaultParams.apply { put("category", selectedCategoryId) })
        }.collect { result ->
            loading.postValue(false)
            when (result) {
                is ResResult.Success -> {
                    val products = result.result.list.mapTo(ArrayList()) { it.toShowcaseOption() }
                    // The empty flag is posted before the list, and an empty result still posts
                    // the empty list.
                    showEmptyView.postValue(products.isEmpty())
                    similarProducts.postValue(products)
                }
                else -> showErrorView.postValue(true)
            }
        }
    }

    /**
     * The product's title becomes the option's name, and its medium image becomes the option's
     * image, or an empty string when absent. Prices, VAT, discount, currency, category and stock
     * are copied unchanged.
     */
    private fun ProductItem.toShowcaseOption() = IndexItem.OptionsBean().also { option ->
        option.id = id
        option.name = title
        option.image = image?.medium.orEmpty()
        option.price_sell = price_sell
        option.price_not_discounted = price_not_discounted
        option.vat = vat
        option.discount_percent = discount_percent
        option.target_currency = target_currency
        option.category_name = category_name
        option.in_stock = in_stock
    }
}
