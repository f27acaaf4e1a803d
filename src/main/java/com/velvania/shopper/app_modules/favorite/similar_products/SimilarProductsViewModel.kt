/*
 * Loads products similar to a chosen category for a bottom sheet. getSimilarProducts hands the
 * mutable holders to the repository, which fills the list and flags, while the screen observes
 * only the read-only views.
 */
package com.velvania.shopper.app_modules.favorite.similar_products

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velvania.shopper.app_modules.base_bottom_sheet.BaseBottomSheetViewModel
import com.velvania.shopper.model.IndexItem
import dagger.hilt.android.lifecycle.HiltViewModel
import jakarta.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SimilarProductsViewModel @Inject constructor(private val repository: SimilarProductsRepository) :
    BaseBottomSheetViewModel() {

    /**
     * Written only by the repository call and exposed read-only through similarProducts.
     */
    private val _similarProducts = MutableLiveData<ArrayList<IndexItem.OptionsBean>>()
    /**
     * Starts false so the empty view stays hidden until the repository sets it.
     */
    private val _showEmptyView = MutableLiveData(false)

    val showEmptyView: LiveData<Boolean> get() = _showEmptyView
    val similarProducts: LiveData<ArrayList<IndexItem.OptionsBean>> get() = _similarProducts

    /**
     * Returns the launched Job, which is cancelled with viewModelScope when the view model is
     * cleared. loading and showErrorView come from the base view model and are passed through
     * unchanged.
     */
    fun getSimilarProducts(categoryId: String) = viewModelScope.launch {
        repository.getSimilarProducts(
            selectedCategoryId = categoryId,
            _similarProducts,
            loading,
            _showEmptyView,
            showErrorView
        )
    }
}
