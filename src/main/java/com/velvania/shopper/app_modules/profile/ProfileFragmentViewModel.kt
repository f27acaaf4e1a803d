/*
 * Holds the account screen's data. It has two row lists the fragment fills, the country list from
 * the platform service, and the products behind Room's viewed-items history. Each fetch is
 * launched in viewModelScope and wrapped by apiResponse. The call itself is moved to IO by flowOn,
 * while collection stays in the launching coroutine, so LiveData values are set directly.
 * getProductList takes raw ids and always publishes some list for them.
 */
package com.velvania.shopper.app_modules.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvania.model.ProductItem
import com.velvania.model.ProfileItem
import com.velvania.model.data.CountryModel
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.app_modules.product_gallery.apiResponse
import com.velvania.shopper.db.AppDataBase
import com.velvania.shopper.db.last_viewed_products.LastViewedProductsModel
import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * My account: the rows of the logged-in and the help lists (filled by the fragment), the countries
 * of the country picker and the last viewed products (Room ids, their products fetched).
 */
@HiltViewModel
class ProfileFragmentViewModel @Inject constructor(
    private val platformService: PlatformService,
    private val baseRepository: BaseRepository
) : ViewModel() {

    /**
     * These are plain lists, not LiveData, so changing them notifies no observer.
     */
    val listLogin = arrayListOf<ProfileItem>()
    val listDefault = arrayListOf<ProfileItem>()

    val countriesLiveData = MutableLiveData<List<CountryModel>>()
    /**
     * Can hold null when a successful response carries no list. An empty id list or a failed call
     * publishes an empty list instead.
     */
    val lastViewedProduct = MutableLiveData<List<ProductItem>?>()

    /** Room's LiveData of the last viewed products, the last one seen first. */
    fun lastViewed(): LiveData<List<LastViewedProductsModel>> =
        AppDataBase.getInstance(VelvaniaApplication.getContext()).lastViewedProductsDaoAccess()
            .getAllLastViewedProductsDesc()

    /** The countries, on the platform route when the init says so (as the start screen asks them). */
    fun getCountries() = viewModelScope.launch {
        // The route is chosen inside the lambda, so platformMethodActive is read when the call
        // runs. Null and false both take the non-platform call.
        baseRepository.apiResponse {
            if (InitConstants.platformMethodActive != true) platformService.getCountries(CustomerValues.appLanguage)
            else platformService.getCountriesPlatform(CustomerValues.appLanguage)
        }.flowOn(Dispatchers.IO)
            .collect {
                // Errors are ignored, so a failed call keeps the previous countries. Null entries
                // are removed, and a missing list becomes empty.
                if (it is ResResult.Success) countriesLiveData.value = it.result.countries?.filterNotNull() ?: listOf()
            }
    }

    /**
     * The products of the given ids (comma-joined under "id", as the product list takes them); an
     * empty id list or a failed call shows none.
     */
    fun getProductList(ids: List<String?>) = viewModelScope.launch {
        // Nulls are dropped first. If nothing is left, an empty list is published without any
        // network call.
        val productIds = ids.filterNotNull()
        if (productIds.isEmpty()) {
            lastViewedProduct.value = listOf()
            return@launch
        }
        baseRepository.apiResponse {
            platformService.productGet(Config.defaultParams.apply {
                // Example: ids ["12", null, "40"] become id "12,40" with limit 2, so the limit
                // matches the number of ids asked for.
                put("id", productIds.joinToString(","))
                put("limit", productIds.size)
            })
        }.flowOn(Dispatchers.IO)
            .collect {
                // Each emission replaces the value. On error the list is emptied rather than
                // keeping the old products.
                lastViewedProduct.value = when (it) {
                    is ResResult.Success -> it.result.list
                    is ResResult.Error -> listOf()
                }
            }
    }
}
