/*
 * Starts each of the page's secondary requests in viewModelScope, so they stop when the view model
 * is cleared. Comments, attributes and category products land in LiveData, while the view count
 * and which-store answers go out as flows. Showcase products are passed through from
 * ProductRepository's shared flows. Each starter launches a new coroutine, independent of any
 * earlier one.
 */
package com.velvania.shopper.app_modules.product_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvania.model.ProductItem
import com.velvania.model.response.CommentResponseItem
import com.velvania.model.response.ProductAttributesResponse
import com.velvania.shopper.db.AppDataBase
import com.velvania.shopper.db.favorite.FavoriteModel
import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The product page's data besides the product itself: its best comments, attributes, best sellers
 * of its category, the showcases' products, how many people look at it now (counted while the page
 * is shown), which store has it, and whether it is a favourite.
 */
@HiltViewModel
class ProductDetailViewModel @Inject internal constructor(
    private val productDetailRepository: ProductDetailRepositoryImpl,
    private val whichStoreUseCase: WhichStoreUseCaseImpl,
    private val productRepository: ProductRepository,
    private val personalizationRepository: PersonalizationRepository
) : ViewModel() {

    @Inject
    lateinit var baseRepository: BaseRepository

    @Inject
    lateinit var platformService: PlatformService

    /**
     * Within this class, loading is set only around a which-store query.
     */
    val loading = MutableLiveData<Boolean>()
    val getCommentsResponse = MutableLiveData<CommentResponseItem?>()
    val productAttributesResponse = MutableLiveData<ProductAttributesResponse?>()
    val productResponse = MutableLiveData<List<ProductItem>?>()

    private val _viewCounter = MutableStateFlow(0)
    val viewCounter: Flow<Int> = _viewCounter.asStateFlow()
    /**
     * Kept so that the live count is collected once at most, however often a viewer is counted in.
     */
    private var viewCountJob: Job? = null

    private val _whichStore = MutableSharedFlow<Result<List<WhichStoreUIData>>>()
    val whichStore: Flow<Result<List<WhichStoreUIData>>> = _whichStore.asSharedFlow()

    /** The last which-store answer, for the dialog it opens. */
    var whichStoreData: Result<List<WhichStoreUIData>>? = null
        private set

    /**
     * Read through to ProductRepository, whose shared flows replay the last result to a new
     * collector.
     */
    val productResult get() = productRepository.productResult
    val productSecondResult get() = productRepository.productSecondResult

    /**
     * Every emitted ResResult replaces the value: a success gives its payload, and an error sets
     * null.
     */
    fun getComments(productId: String) = viewModelScope.launch {
        productDetailRepository.getComments(productId).collect { result ->
            getCommentsResponse.value = (result as? ResResult.Success)?.result
        }
    }

    fun productAttributes(productId: String) = viewModelScope.launch {
        productDetailRepository.productAttributes(productId).collect { result ->
            productAttributesResponse.value = (result as? ResResult.Success)?.result
        }
    }

    fun productGet(categoryIds: String) = viewModelScope.launch {
        productDetailRepository.productGet(categoryIds).collect { result ->
            productResponse.value = (result as? ResResult.Success)?.result?.list
        }
    }

    /**
     * The results do not come back from this call; they arrive on productResult or
     * productSecondResult, chosen by isShowcase.
     */
    fun getProducts(
        base_item_id: String,
        productDetailShowcaseParameter: HashMap<String, out CharSequence>,
        isShowcase: Boolean = false
    ) = viewModelScope.launch {
        productRepository.getProducts(base_item_id, productDetailShowcaseParameter, isShowcase)
    }

    /**
     * A viewer comes (isBest, counted up, and the live count is watched) or goes (counted down).
     */
    fun viewCounter(productId: String, isBest: Boolean) {
        productDetailRepository.viewsCounter(productId, if (isBest) 1 else -1)
        // viewCountJob is only ever assigned here, so a later arrival keeps the first collection.
        // With isBest false, only the count is changed.
        if (isBest && viewCountJob == null) {
            viewCountJob = viewModelScope.launch {
                productDetailRepository.getViewCount(productId).collect { _viewCounter.value = it }
            }
        }
    }

    fun whichStore(productCode: String, variantCode: String?) = viewModelScope.launch {
        loading.value = true
        // Each non-null answer is stored in whichStoreData and also emitted. The shared flow has
        // no replay, so a page that is not collecting at that moment finds the answer only in
        // whichStoreData.
        whichStoreUseCase(productCode, variantCode).collect { result ->
            result?.let {
                whichStoreData = it
                _whichStore.emit(it)
            }
        }
        // loading turns false only after the use case's flow has finished, that is, after every
        // answer it gives.
        loading.value = false
    }

    /**
     * Goes to the app database directly, using baseRepository's app context, and returns the DAO's
     * answer as it is, for the page to observe.
     */
    fun isFavorite(productId: String): LiveData<FavoriteModel>? =
        AppDataBase.getInstance(baseRepository.appContext).favoriteDaoAccess().getFavoriteById(productId)
}
