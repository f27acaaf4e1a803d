/*
 * Holds category screen state: a cache of category lists keyed by id, exposed through
 * mapOfCategoryTreeList, and the latest tree response. fetchCategoryTreeList launches a request in
 * viewModelScope, and the repository fills that response. mapToCategoryList stores one list under
 * its id and republishes the whole map.
 */
package com.velvania.shopper.app_modules.categories

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velvania.model.data.CategoryMarkerModel
import com.velvania.model.data.CategoryModel
import com.velvania.model.response.CategoriesResponse
import com.velvania.shopper.refactoring.core.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import jakarta.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class CategoriesViewModel @Inject constructor(private val categoriesRepository: CategoriesRepository) :
    BaseViewModel() {
    var categoryTreeMap: HashMap<String, List<CategoryModel>> = HashMap()
    val brandList: ArrayList<CategoryModel> = arrayListOf()
    /**
     * Because postValue is asynchronous, reading value right after construction may still return
     * null instead of "0".
     */
    val activeCategoryId = MutableLiveData<String>().apply { postValue("0") }
    var markerCategoryTree: HashMap<String, CategoryMarkerModel> = HashMap()

    val mapOfCategoryTreeList =
        MutableLiveData<HashMap<String, List<CategoryModel>>>().apply { postValue(categoryTreeMap) }
    val responseOfcategoryTreeRequest: MutableLiveData<CategoriesResponse> = MutableLiveData()

    fun fetchCategoryTreeList(id: String) = viewModelScope.launch {
        categoriesRepository.fetchCategoryTree(id, responseOfcategoryTreeRequest)
    }

    fun mapToCategoryList(id: String, categoryList: List<CategoryModel>) {
        // The current map is changed in place and assigned back, so categoryTreeMap and the
        // published value are the same object, and a repeated id overwrites its earlier list.
        // Setting value must happen on the main thread.
        val categoryMap = mapOfCategoryTreeList.value ?: hashMapOf()
        categoryMap[id] = categoryList
        categoryTreeMap = categoryMap
        this.mapOfCategoryTreeList.value = categoryMap
    }
}
