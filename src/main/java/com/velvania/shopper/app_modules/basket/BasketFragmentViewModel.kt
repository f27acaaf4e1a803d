/*
 * Backs the basket screen. removeAll runs the cart-clearing request in viewModelScope and
 * publishes the outcome through removeAllResponse, while the inherited loading flag brackets the
 * call. The favorites and last-viewed lists come straight from the database singleton, not from
 * the injected repository.
 */
package com.velvania.shopper.app_modules.basket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velvania.model.response.CartRemoveAllResponse
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.db.AppDataBase
import com.velvania.shopper.db.favorite.FavoriteDao
import com.velvania.shopper.db.favorite.FavoriteModel
import com.velvania.shopper.db.last_viewed_products.LastViewedProductsModel
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import jakarta.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class BasketFragmentViewModel @Inject constructor(
    private val repository: BasketFragmentRepository
) : BaseViewModel() {

    /**
     * Only removeAll writes this. The UI observes the read-only removeAllResponse view.
     */
    private val _removeAllResponse = MutableLiveData<CartRemoveAllResponse>()
    val removeAllResponse: LiveData<CartRemoveAllResponse> = _removeAllResponse

    /**
     * Obtained once at construction using the application context, so it does not hold on to any
     * screen.
     */
    private val favoritesDao: FavoriteDao = AppDataBase.getInstance(VelvaniaApplication.getContext()).favoriteDaoAccess()
    /**
     * Declared nullable, so observers must handle a null LiveData before observing.
     */
    val favoriteList: LiveData<List<FavoriteModel>>? = favoritesDao.getAllFavorites()

    val lastViewedProducts: LiveData<List<LastViewedProductsModel>> = AppDataBase.getInstance(
            VelvaniaApplication.getContext())
            .lastViewedProductsDaoAccess()
            .getAllLastViewedProductsDesc()

    /**
     * Returns the Job so a caller can cancel or await the request.
     */
    fun removeAll(customerId: Int): Job = viewModelScope.launch {
        loading.postValue(true)
        // The ResResult that safeApiCall returns decides which branch posts the result.
        when (val response = safeApiCall {
            repository.removeAll(
                    customerId,
            )
        }) {
            is ResResult.Success -> {
                // Loading is cleared in both branches so a progress indicator never stays on.
                loading.postValue(false)
                _removeAllResponse.postValue(
                    response.result
                )
            }
            // On failure an empty response is still posted so observers are notified
            is ResResult.Error -> {
                loading.postValue(false)
                _removeAllResponse.postValue(
                    CartRemoveAllResponse()
                )
            }
        }
    }
}
