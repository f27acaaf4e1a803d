/*
 * Wraps service.slideCategory in apiResponse and runs it on the IO dispatcher. Each ResResult
 * becomes a CategoriesResponse posted to the caller's LiveData.
 */
package com.velvania.shopper.app_modules.categories

import androidx.lifecycle.MutableLiveData
import com.velvania.model.response.CategoriesResponse
import com.velvania.shopper.Config
import com.velvania.shopper.app_modules.product_gallery.apiResponse
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * The category tree, one level at a time (category/tree/{id}; "0" is the root).
 */
class CategoriesRepository @Inject constructor(private val service: Service) : BaseRepository() {

    /**
     * Posts the children of category id into result. A refused or failed call posts an answer whose
     * success is false (with the server's messages, if any), so the screen offers a retry.
     */
    suspend fun fetchCategoryTree(id: String, result: MutableLiveData<CategoriesResponse>) {
        // postValue works from any thread. If a second value is posted before the first is
        // delivered, observers see only the later one.
        apiResponse { service.slideCategory(Config.defaultParams, id) }
            .flowOn(Dispatchers.IO)
            .collect { response ->
                when (response) {
                    is ResResult.Success -> result.postValue(response.result)
                    is ResResult.Error -> result.postValue(CategoriesResponse().apply { message = response.messageItem })
                }
            }
    }
}
