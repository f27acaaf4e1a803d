/*
 * Shows a paged, filterable, sortable product grid whose paging, filter and favorite state lives
 * in this fragment's fields. Arguments from newInstance, or a search passed to userSearched, set
 * filterMap, firstFilterMap and the page fields. loadData collects a repository flow and hands the
 * answer to getData, emptyData or tryAgainLoad. getData appends a page or replaces the list
 * through fillProducts, then Run and openProductList redraw the grid. Scrolling to the end bumps
 * start and loads the next page with loadingMore set. Filter, sort, search and delivery-area
 * changes reset paging to the first page values.
 */
package com.velvania.shopper.app_modules.product_gallery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.AlertDialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.material3.MaterialTheme
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.velvania.anlytics.PreviousPage
import com.velvania.anlytics.model.ProductGalleryAnalyticData
import com.velvania.insider.model.InsiderProductAnalyticData
import com.velvania.model.FilterItem
import com.velvania.model.ProductImageItem
import com.velvania.model.ProductItem
import com.velvania.model.data.FavoriteData
import com.velvania.model.data.ProductDetailShowcaseModel
import com.velvania.model.data.SortModel
import com.velvania.model.enum_.BottomActionButtonType
import com.velvania.model.response.ProductGalleryResponseItem
import com.velvania.model.response.SearchWordResponseItem
import com.velvania.segmentify.SegmentifyDelegateManager
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.SharedViewModel
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.analytic.insider.InsiderAnalyticFunctions
import com.velvania.shopper.app_modules.favorite.AddFavoriteCallback
import com.velvania.shopper.app_modules.favorite.RemoveFavoriteCallback
import com.velvania.shopper.app_modules.filter.FilterFragment
import com.velvania.shopper.app_modules.filter.FilterFragmentDelegate
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.product_detail.ProductDetailShowcaseParentAdapter
import com.velvania.shopper.app_modules.product_detail.ProductDetailShowcaseProductAdapter
import com.velvania.shopper.app_modules.product_gallery.related_products.RelatedProductsBottomSheet
import com.velvania.shopper.app_modules.product_search.SearchProductFragment
import com.velvania.shopper.custom_views.CustomDialog
import com.velvania.shopper.databinding.FragmentProductGalleryBinding
import com.velvania.shopper.db.favorite.FavoriteModel
import com.velvania.shopper.model.IndexItem
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.addFragmentStateLoss
import com.velvania.shopper.util.addVat
import com.velvania.shopper.util.currencyFixTL
import com.velvania.shopper.util.extensions.composeScope
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.isNetworkOrOtherErrorMessage
import com.velvania.shopper.util.productDecimalFormat
import com.velvania.shopper.util.removeFragment
import com.velvania.shopper.util.shouldPageUpShow
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Writes the gallery arguments under the keys that getIncomingArguments reads back. A null
 * actionType, actionId, header, multiType, pListType or searchListItemSelected is left out, so
 * containsKey checks such as "multi_type" and "header" stay false for it. hierarchy and
 * previousPage are always written, even as null. A non-null multiType is stored as a Serializable
 * map.
 */
internal fun Bundle.setArgumentsData(
    actionType: String?,
    actionId: String?,
    header: String?,
    hierarchy: String?,
    previousPage: String?,
    multiType: HashMap<String, Any>?,
    pListType: String?,
    searchListItemSelected: String?
) {
    actionType?.apply { putString("action_type", this) }
    actionId?.apply { putString("action_id", this) }
    header?.apply { putString("header", this) }
    putString("hierarchy", hierarchy)
    putString("previous_page", previousPage)
    multiType?.apply { putSerializable("multi_type", this) }
    pListType?.apply { putString("product_list_type", this) }
    searchListItemSelected?.apply { putString(PreviousPage.searchList, this) }
}

@AndroidEntryPoint
class ProductGalleryFragment : Hilt_ProductGalleryFragment(), FilterFragmentDelegate,
    AddFavoriteCallback,
    RemoveFavoriteCallback {
    private val TAG = ProductGalleryFragment::class.java.simpleName
    private var hideBrand = false
    /**
     * Grid span count; increaseColumnNumber only ever leaves it at 1 or 2.
     */
    private var columnNumber = 2
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Backing list of the grid. The same instance is handed to ProductGalleryAdapter below, so
     * fillProducts and emptyData change the adapter's data in place and then only need a notify
     * call.
     */
    val productList = arrayListOf<ProductItem>()
    /**
     * Image lists of the loaded products, rebuilt from the whole productList on every fillProducts
     * call; a product with a null image_list adds no entry.
     */
    private val photoList = arrayListOf<List<ProductImageItem>>()
    private var actionPageUpActive: Boolean = false
    private var hierarchy = ""
    /**
     * True while a next-page request is running. It blocks further paging from the scroll
     * listener. It makes getData append, and makes emptyData and the cancel button in tryAgainLoad
     * undo the page step instead of touching the list.
     */
    private var loadingMore = false
    private var past_visible_items = 0
    private var visibleItemCount = 0
    /**
     * totalProductCount holds the layout manager's item count from the last scroll.
     * summaryTotalProductCount is the server's totalRecordCount from the last response. Paging
     * stops once the two are equal.
     */
    private var totalProductCount = 0
    private var summaryTotalProductCount = 0
    /**
     * Set by userSearched. The next first-page getData then clears sort and filter choices, scroll
     * counters and open filter or sort screens before it shows the new results.
     */
    private var fetchedDataForSearch = false
    /**
     * start and perpage describe the next request. firstPageNumber and firstPageProductCount keep
     * the values given by the arguments, so filter, sort and delivery-area changes can return to
     * them. Example: multi_type with pg=3 and perpage=24 gives start 3; two scroll loads raise it
     * to 5, and filtering sets it back to 3.
     */
    var start = 1
    var perpage = 12
    var firstPageNumber = 1
    var firstPageProductCount = 12
    /**
     * Random code chosen in onCreateView and passed to goLogin; loginStatusChanged shows the
     * welcome dialog only for a login carrying this code.
     */
    private var loginRequestCode = 0
    /**
     * Top margin in pixels matching the filter bar. The recycler's shared layout params use it
     * whenever the paging footer is shown or hidden.
     */
    private var filterHeightWithMargin = 0
    /**
     * One LayoutParams object shared by the recycler and, in one case, the empty view container.
     * Its margins are changed in place and then reassigned so the view picks them up.
     */
    private val recyclerParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
    )

    /**
     * Activity-scoped, so a WawLabs list stored by userSearched stays until onCreateView of a
     * gallery reads it and clears it.
     */
    lateinit var sharedViewModel: SharedViewModel

    private var productGalleryViewModel: ProductGalleryViewModel? = null

    private var searchListSelectedItem: String? = null

    /**
     * Copy of the multi_type argument with the pg, perpage and sort entries taken out; what
     * remains becomes both filter maps.
     */
    private val multiTypeMap = HashMap<String, Any>()

    /**
     * Text shown in the search bar and sent with analytics; an empty value is replaced by the
     * search hint.
     */
    private var galleryDescTxt: String? = ""

    var previousPage = ""
    /**
     * Built with the fragment's own lists, so list changes reach the adapter without copying;
     * showRelatedProducts is its related-products callback.
     */
    private val productGalleryAdapter = ProductGalleryAdapter(productList, photoList, ::showRelatedProducts)
    var sortItems = ArrayList<SortModel>()
    /**
     * "0" counts as no sort: SortSheetContent hides the sort indicator for it, and userSearched
     * resets to it.
     */
    var sort = "0"
    /**
     * Current filter selection, handed to FilterFragment and logged in analytics. firstFilterMap
     * keeps the selection the gallery was opened with and is also handed to FilterFragment.
     */
    val filterMap = HashMap<String, Any>()
    private val firstFilterMap = HashMap<String, Any>()
    /**
     * Filter groups built from the response's extra list once per query, or replaced by
     * filtered(); filteredActiveMarkControl reads them.
     */
    private var filterItems = arrayListOf<FilterItem>()
    var productListType: String? = null
    /**
     * Search result cards that wawLabsProductList shows in place of the product grid; they are
     * filled from the shared view model or by repeatSearched.
     */
    private val wawLabsAdapterList = ArrayList<SearchWordResponseItem.SearchProductModel>()
    private val WawLabsAdapter = ProductGalleryWawLabsAdapter(wawLabsAdapterList)
    /**
     * Action id of arguments without multi_type. An id containing "scn_" makes segmentifyControl
     * show a custom category list instead of calling loadData.
     */
    private var segmentifyId = ""

    private val galleryListForInsider = arrayListOf<ProductDetailShowcaseModel>()
    /**
     * Header view per recommendation id (4 or 5), so a repeated answer removes the old header
     * before it adds the new one.
     */
    private val insiderHeaderViews = HashMap<Int, View>()
    var scrollToTop = false

    /**
     * Latest favorites from the local database; fillProducts marks a product as favorite when its
     * id appears here.
     */
    private var myFavoriteList: List<FavoriteModel> = arrayListOf()
    private var arrayList: ArrayList<SearchWordResponseItem.SearchProductModel>? = null

    @Inject
    lateinit var serviceRefactor: Service

    /**
     * Null after onDestroyView; every access goes through ?. so that late callbacks leave the view
     * alone.
     */
    var binding: FragmentProductGalleryBinding? = null
    var inputData: ((Double) -> Unit)? = null

    /**
     * Reads the arguments in one of two modes. With multi_type, paging and sort are taken out of
     * the map and the rest becomes the filters. For example {pg=2, perpage=24, brand=5} gives
     * start 2, perpage 24, hideBrand true and filterMap {brand=5}. A pg or perpage value that is
     * not an integer string throws NumberFormatException. Without multi_type, the single pair
     * action_type to action_id becomes the filter, and a missing value is taken as an empty
     * string.
     */
    private fun getIncomingArguments() {
        arguments?.let { incomingArguments ->

            hierarchy = incomingArguments.getString("hierarchy") ?: ""
            previousPage = incomingArguments.getString("previous_page") ?: ""

            if (incomingArguments.containsKey("multi_type")) {
                multiTypeMap.clear()
                multiTypeMap.putAll(incomingArguments.getSerializable("multi_type") as HashMap<String, Any>)
                Logger.d("Type Arr : $multiTypeMap")

                if (multiTypeMap.containsKey("pg")) {
                    start = multiTypeMap["pg"].toString().toInt()
                    firstPageNumber = multiTypeMap["pg"].toString().toInt()
                    multiTypeMap.remove("pg")
                }
                if (multiTypeMap.containsKey("perpage")) {
                    perpage =
                        multiTypeMap["perpage"].toString().toInt()
                    firstPageProductCount =
                        multiTypeMap["perpage"].toString().toInt()
                    multiTypeMap.remove("perpage")
                }
                if (multiTypeMap.containsKey("sort")) {
                    sort = multiTypeMap["sort"].toString()
                    multiTypeMap.remove("sort")
                }
                // A brand filter sets hideBrand, which drops the brand group from the filter list
                // that getData builds.
                if (multiTypeMap.containsKey("brand")) hideBrand = true

                filterMap.clear()
                firstFilterMap.clear()
                firstFilterMap.putAll(multiTypeMap)
                filterMap.putAll(multiTypeMap)

            } else {
                val actionType = incomingArguments.getString("action_type") ?: ""
                val actionId = incomingArguments.getString("action_id") ?: ""
                segmentifyId = actionId
                if (actionType == "brand") hideBrand = true

                filterMap.clear()
                firstFilterMap.clear()
                firstFilterMap[actionType] = actionId
                filterMap[actionType] = actionId

                Logger.d("Action Id :" + actionId + "actionKey :" + actionType)
            }

            // The header fills the search bar. For one app config arriving from search, it also
            // switches the grid to the WawLabs list.
            if (incomingArguments.containsKey("header")) {
                galleryDescTxt = incomingArguments.getString("header") ?: ""
                binding?.containerSearchBar?.tvSearch?.text = galleryDescTxt
                if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.BkmKitap)) {
                    if (previousPage == PreviousPage.search) {
                        wawLabsProductList()
                    }
                }
            }
            // An empty header falls back to the search hint; one app config always uses the hint.
            if (galleryDescTxt?.isEmpty() == true && galleryDescTxt != null)
                galleryDescTxt = getString(R.string.search_hint)

            if (ApplicationsManager.appConfig().appName == ApplicationsManager.AppName.EAlkan) {
                galleryDescTxt = getString(R.string.search_hint)
            }
            productListType = incomingArguments.getString("product_list_type")
        }
    }


    /**
     * Runs after getIncomingArguments, because setFilterHeightWithMargin reads previousPage.
     * Creates the first GridLayoutManager, attaches the adapter, and wires the adapter's favorite
     * lambdas to run AddToFavoritesBlock or RemoveFromFavoritesBlock in an IO coroutine.
     */
    private fun setViews() {
        if (InitConstants.hideBarcodeIconFromSearchBar)
            binding?.containerSearchBar?.barcodeSearchButton?.gone()

        // The microphone is hidden when the config says so, or when Tool.isHMS holds and Google
        // Play services report SERVICE_INVALID.
        if (InitConstants.hideMicrophoneIconFromSearchBar ||
            (Tool.isHMS(context) && context?.let { GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(it) } == ConnectionResult.SERVICE_INVALID))
            binding?.containerSearchBar?.voiceSearchButton?.gone()

        if (previousPage == PreviousPage.search || previousPage == PreviousPage.googleSearch) {
            binding?.containerSearchBar?.tvSearch?.text = galleryDescTxt
        }
        binding?.backButton?.iconTint = ColorStateList.valueOf(ColorsAndBackgrounds.actionBarButtonColor)
        filterHeightWithMargin = setFilterHeightWithMargin()
        // The scroll listener manages the page-up button only when the bottom action type includes
        // page-up.
        actionPageUpActive =
            InitConstants.bottomActionButtonType == BottomActionButtonType.PAGE_UP_ONLY
                    || InitConstants.bottomActionButtonType == BottomActionButtonType.PAGE_UP_AND_ACTION_ACTIVE
        context?.let { gridLayoutManager = GridLayoutManager(it, columnNumber) }
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.layoutManager = gridLayoutManager
        binding?.recyclerView?.adapter = productGalleryAdapter
        productGalleryAdapter.addFavorite = {
            CoroutineScope(Dispatchers.IO).launch {
                AddToFavoritesBlock(this@ProductGalleryFragment, it).execute()
            }
        }

        productGalleryAdapter.removeFavorite = {
            CoroutineScope(Dispatchers.IO).launch {
                RemoveFromFavoritesBlock(this@ProductGalleryFragment, it).execute()
            }
        }
    }

    /**
     * Returns the recycler's top margin in pixels. For one app config opened from search, the
     * filter bar is hidden, no_filter_bar_height is used, and the shared params are also given to
     * the empty view and the recycler.
     */
    private fun setFilterHeightWithMargin(): Int {
        return if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.BkmKitap) && previousPage == PreviousPage.search) {
            binding?.filterBarContainer?.isVisible = false
            binding?.emptyViewContainer?.layoutParams = recyclerParams
            binding?.recyclerView?.layoutParams = recyclerParams
            resources.getDimension(R.dimen.no_filter_bar_height).toInt()
        } else {
            resources.getDimension(R.dimen.filter_bar_height).toInt()
        }
    }

    private fun setListeners() {
        // Installs the adapter's quantity dialog handler before any click can reach it.
        inputProductCount()
        // A WawLabs card opens the product detail for its id, or for an empty string when the id
        // is null.
        WawLabsAdapter.setOnItemClickListener { adapter, view, position ->
            val searchProduct = adapter.getItem(position) as SearchWordResponseItem.SearchProductModel
            when {
                view.id == R.id.product_waw_labs_card_view -> {
                    context?.let { context ->
                        val productId = searchProduct.id ?: ""
                        ProductDetailActivity.intentData(context, productId, previousPage)?.run {
                            startActivity(this)
                            activity?.overridePendingTransition(R.anim.slide_in_right_medium, R.anim.nothing)
                            arrayList?.clear()
                        }

                    }
                }
            }
        }
        // The four search-bar children forward their clicks to llRoot, so one handler opens
        // search.
        binding?.containerSearchBar?.barcodeSearchButton?.setOnClickListener { binding?.containerSearchBar?.llRoot?.performClick() }
        binding?.containerSearchBar?.voiceSearchButton?.setOnClickListener { binding?.containerSearchBar?.llRoot?.performClick() }
        binding?.containerSearchBar?.tvSearch?.setOnClickListener { binding?.containerSearchBar?.llRoot?.performClick() }
        binding?.containerSearchBar?.imgSearch?.setOnClickListener { binding?.containerSearchBar?.llRoot?.performClick() }
        // If the activity already holds a SearchProductFragment under this tag, it is shown.
        // Otherwise a new one is added, and its result calls back into userSearched.
        binding?.containerSearchBar?.llRoot?.setOnClickListener {
            activity?.supportFragmentManager?.let { fragmentManager ->
                val fragment = fragmentManager.findFragmentByTag("SearchProductFragment")
                if (fragment != null) {
                    fragmentManager
                        .beginTransaction()
                        .show(fragment)
                        .commit()
                } else {
                    fragmentManager.addFragmentStateLoss(SearchProductFragment.newInstance(::userSearched), "SearchProductFragment")
                }
            }
        }

        binding?.backButton?.setOnClickListener { activity?.onBackPressed() }

        // The Compose host carries both the similar products screen and the sort sheet.
        binding?.composeView.composeScope {
            MaterialTheme {
                SimilarProductsScreen(
                    screenType = SimilarProductsScreenType.PRODUCT_GALLERY,
                    relatedProductClickListener = { items, itemPosition, previousPage ->
                        val productId =
                            (items[itemPosition] as ProductItem).id
                        context?.let { context ->
                            ProductDetailActivity.intentData(context, productId, previousPage)?.run {
                                startActivity(this)
                                activity?.overridePendingTransition(R.anim.slide_in_right_medium, R.anim.nothing)
                            }
                        }
                    }
                )
                // the sort sheet, whose effect sets the sort container's listener
                SortSheetContent(this@ProductGalleryFragment).Content()
            }
        }
        // Opens FilterFragment with the current and initial filters, the filter groups, and the
        // first non-empty target_currency among loaded products (empty if none). This fragment is
        // its delegate, so the result returns through filtered or closedWithoutFilter.
        binding?.filterContainer?.setOnClickListener {
            activity?.supportFragmentManager?.let { fragmentManager ->
                fragmentManager.addFragment(
                    FilterFragment.newInstance(
                        filterMap,
                        firstFilterMap,
                        filterItems,
                        productList.firstOrNull { it.target_currency.isNotEmpty() }?.target_currency ?: "",
                        this
                    ),
                    "FilterFragment"
                )
            }
        }


        binding?.bottomPageUpButton?.setOnClickListener {
            binding?.recyclerView?.smoothScrollToPosition(0)
            Logger.d("Yukarı çıkma butonu tıklandı.")
        }


        binding?.gridTypeButton?.setOnClickListener {
            increaseColumnNumber()
        }


        // Drives paging and the page-up button, and does nothing while the empty view shows.
        // Scrolling down hides the button and loads the next page when the last loaded row is
        // visible and the server total is not reached. Example: 4 visible rows from position 8,
        // with 12 items and a total of 40, gives 12 >= 12 and 12 != 40, so start goes up by one
        // and loadData runs. Scrolling up shows or hides the button by offset.
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (binding?.emptyView?.root?.isVisible == true)
                    return
                val y = recyclerView.computeVerticalScrollOffset()
                visibleItemCount = gridLayoutManager?.childCount ?: 0
                totalProductCount = gridLayoutManager?.itemCount ?: 0
                past_visible_items = gridLayoutManager?.findFirstVisibleItemPosition() ?: 0
                Logger.d("dy oranı = $dy")
                if (dy > 0) {
                    if (binding?.bottomPageUpButton?.isVisible == true) {
                        hidePageUpButton(binding?.bottomPageUpButton)
                        Logger.d("yukarı çıkma oku gizlendi.")
                    }
                    // Listenin sonuna gelindiğinde sonraki sayfa yüklenir
                    if (!loadingMore && (visibleItemCount + past_visible_items) >= totalProductCount && totalProductCount != summaryTotalProductCount) {
                        loadingMore = true
                        start++
                        Handler().post {
                            // The footer and the 40dp bottom margin are applied in a posted task,
                            // not inside the scroll callback; getData and emptyData later restore
                            // the margin without the bottom part.
                            recyclerParams.setMargins(
                                0,
                                filterHeightWithMargin,
                                0,
                                Tool.dp2px(resources, 40)
                            )
                            recyclerView.layoutParams = recyclerParams
                            binding?.progressBarLayout?.isVisible = true
                        }
                        loadData()
                    }
                } else if (dy < 0) {
                    if (actionPageUpActive) {
                        // The return keeps the hide check below from running in the same event.
                        if (y.shouldPageUpShow() && binding?.bottomPageUpButton?.isVisible != true) {
                            showPageUpButton(binding?.bottomPageUpButton)
                            Logger.d("yukarı çıkma oku görünür hale geldi.")
                            return
                        }
                        if (!y.shouldPageUpShow() && binding?.bottomPageUpButton?.isVisible == true) {
                            hidePageUpButton(binding?.bottomPageUpButton)
                            Logger.d("yukarı çıkma oku belirli bir seviyede olduğu için gizlendi.")
                        }
                    }
                }
            }
        })


        // Add-to-cart takes its quantity from the first word of the sibling quantity view, so "3
        // pcs" gives 3.0. Unparsable text falls back to min_order_count, and without that view
        // nothing is added. A click on the product body or image opens the detail page.
        productGalleryAdapter.setOnItemChildClickListener { adapter, view, position ->
            val product = (adapter.getItem(position) as ProductItem)
            when (view.id) {
                R.id.add_to_cart_text_view -> {
                    val parent = view.parent as ViewGroup
                    val productQuantityTextView =
                        parent.findViewById<AppCompatTextView>(R.id.product_quantity_text_view)
                    productQuantityTextView?.let { productQuantityTv ->
                        product.productCount =
                            productQuantityTv.text.toString().split(" ").getOrNull(0)?.toDoubleOrNull()
                                ?: product.min_order_count
                        addToCart(product)
                    }
                }
                R.id.product_container, R.id.view_pager -> {
                    context?.let { context ->
                        ProductDetailActivity.intentData(context, product.id, previousPage)?.run {
                            startActivity(this)
                            activity?.overridePendingTransition(R.anim.slide_in_right_medium, R.anim.nothing)
                        }
                        Logger.d("Previous page : $previousPage")
                    }
                }
            }
        }

        // With the "ru" language, the sort and filter labels get a smaller text size and start
        // gravity.
        if (CustomerValues.appLanguage == "ru") {
            binding?.sortTextView?.setTextSize(10f)
            binding?.sortContainer?.gravity = Gravity.START
            binding?.filterTextView?.setTextSize(10f)
            binding?.filterContainer?.gravity = Gravity.START
        }
    }

    /**
     * Favorite events are kept only for products in this list and handled on the main thread. The
     * matching row's flag is set and that row refreshed; getOrNull skips the write if the product
     * is gone by then.
     */
    private fun setRxListeners() {
        subscribeToLoginStatusChange()
        RxBus.listen(Events.FavoriteState::class.java)
                .filter {
                    it.productId in productList.map { subModel -> subModel.id }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { changedFavoriteData ->
                    val indexOfItem = productList.indexOfFirst { it.id == changedFavoriteData.productId }
                    productList.getOrNull(indexOfItem)?.favoriteActive = changedFavoriteData.isFavorite
                    productGalleryAdapter.refreshNotifyItemChanged(indexOfItem)
                    Logger.d("FavoriteChangeRxGallery Favorite state change ${changedFavoriteData.productId} Favorite -> ${changedFavoriteData.isFavorite}")
                }.addToComposite()


        // The delivery-area listener is registered only if location-based shipping is on at setup;
        // each event reloads from the first page.
        if (CustomerValues.isActiveLocationBasedShipping) {
            RxBus.listen(Events.UpdateDeliveryAddressArea::class.java)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        Logger.d("rxUpdateDeliveryAddressArea tetiklendi. Veriler tekrar yüklenecek.")
                        deliveryAddressAreaChanged()
                    }.addToComposite()
        }
    }

    /**
     * Tied to the view lifecycle, so observation ends with the view. If the view model's LiveData
     * is null, nothing is observed.
     */
    private fun getAllFavoritesFromLocalDb() {
        productGalleryViewModel?.favoriteList?.observe(viewLifecycleOwner) {
            myFavoriteList = it
        }
    }

    /**
     * Adds a segmentify showcase list as a grid header. The list and adapter are kept in fields so
     * the delegate's callback can fill them. The header is added only when the answer is non-empty
     * and the fragment is still running. openProductList calls this once per fragment.
     */
    private fun loadSegmentifyWidget() {
        context?.let { requireContext ->
            val listView = RecyclerView(requireContext)
            val showcaseList = arrayListOf<ProductDetailShowcaseModel>()
            showcaseListForSegmentify = showcaseList
            showcaseAdapterForSegmentify = ProductDetailShowcaseParentAdapter(showcaseList, ::openProductDetail)
            listView.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                adapter = showcaseAdapterForSegmentify
                this.isNestedScrollingEnabled = false
            }
            SegmentifyDelegateManager.productGallerySegmentifyDelegate?.getSegmentifyWidgetsForProductGallery(
                CustomerValues.customerId,
                CustomerValues.appCurrency.currencyFixTL(),
                CustomerValues.appLanguage.uppercase(Locale.ROOT)
            ) { showcaseModelList ->
                if (isRunning) {
                    showcaseListForSegmentify?.addAll(showcaseModelList)
                    if (showcaseListForSegmentify?.isNotEmpty() == true) {
                        productGalleryAdapter.addHeaderView(listView)
                        showcaseAdapterForSegmentify?.notifyDataSetChanged()
                        productGalleryAdapter.notifyDataSetChanged()
                    } else {
                        Logger.d("segmentify Ürün listesi boş. Gizlenecek.")
                    }
                }
            }
        }
    }


    /**
     * Requests smart recommendations for ids 4 and 5 with a fixed locale and currency. Each answer
     * becomes one showcase row inside its own RecyclerView header, and the view work is done
     * through runOnUiThread. openProductList calls this on every non-empty load, so the old header
     * for the same id is removed first and each id keeps at most one header. galleryListForInsider
     * holds only the latest answer.
     */
    private fun insiderCategoryListWidget() {
        context?.let { requireContext ->
            listOf(4, 5).forEach {
                InsiderAnalyticFunctions.getSmartRecommendation(

                    it,
                    "tr_TR", "TRY"
                ) lambda@{ showcaseInsiderModel ->
                    if (!isRunning) return@lambda
                    val list = arrayListOf<ProductItem>()
                    val showcaseModelList: ArrayList<ProductDetailShowcaseModel> = arrayListOf()
                    showcaseInsiderModel.forEach { insiderBannerModel ->
                        list.add(IndexItem.toInsiderWidget(insiderBannerModel))
                    }
                    showcaseModelList.add(ProductDetailShowcaseModel("", list, true))

                    activity?.runOnUiThread {
                        galleryListForInsider.clear()
                        galleryListForInsider.addAll(showcaseModelList)

                        if (galleryListForInsider.isNotEmpty()) {
                            val listView = RecyclerView(requireContext)
                            listView.apply {
                                setHasFixedSize(true)
                                layoutManager = LinearLayoutManager(requireContext, LinearLayoutManager.VERTICAL, false)
                                adapter = ProductDetailShowcaseParentAdapter(
                                    showcaseModelList,
                                    ::openProductDetail
                                )
                                this.isNestedScrollingEnabled = false
                            }
                            insiderHeaderViews.remove(it)?.let { oldView -> productGalleryAdapter.removeHeaderView(oldView) }
                            productGalleryAdapter.addHeaderView(listView)
                            insiderHeaderViews[it] = listView
                            showcaseAdapterForSegmentify?.notifyDataSetChanged()
                            productGalleryAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }


    /**
     * Starts one request on the lifecycle scope. flowOn moves only the upstream to IO, so
     * collecting and the handlers below run on the main thread. Any result other than Success
     * opens the retry dialog. A null result or an empty list goes to emptyData, and anything else
     * goes to getData.
     */
    fun loadData() {
        lifecycleScope.launch {
            baseRepository.apiResponse {
                productGalleryRequest()
            }.flowOn(Dispatchers.IO)
                .collect { response ->
                    if (response !is ResResult.Success) {
                        tryAgainLoad()
                        return@collect
                    }
                    val item = response.result
                    if (item == null || item.list.isNullOrEmpty()) emptyData() else getData(item)
                }
        }
    }

    /**
     * Handles a non-empty page. When paging, the items are appended, loadingMore is cleared and
     * the footer removed. Otherwise the list is replaced, after a full reset of sort, filter and
     * scroll state if a new search is pending. Sort and filter choices are built only while their
     * lists are empty, so they come from the first page of a query. Run then redraws the grid.
     */
    fun getData(item: ProductGalleryResponseItem) {
        // Set before fillProducts, so the analytics event for this page carries the new total.
        summaryTotalProductCount = item.summary?.totalRecordCount ?: 0

        if (loadingMore) {
            fillProducts(item = item.list, clear = false)
            Logger.d("${productList.size}")
            loadingMore = false
            Handler().post {
                recyclerParams.setMargins(0, filterHeightWithMargin, 0, 0)
                binding?.recyclerView?.layoutParams = recyclerParams
                binding?.progressBarLayout?.isVisible = false
            }
        } else {
            if (fetchedDataForSearch) {
                sortItems = arrayListOf()
                filterItems = arrayListOf()
                fetchedDataForSearch = false
                scrollToTop = true
                visibleItemCount = 0
                past_visible_items = 0
                totalProductCount = 0
                summaryTotalProductCount = 0
                isFirstWorkSegmentifyNotFound = true
                previousPage = PreviousPage.search
                clearFilterAndSortFragments()
                binding?.containerSearchBar?.tvSearch?.text = galleryDescTxt
                binding?.recyclerView?.scrollToPosition(0)
                binding?.sortActivatedView?.gone()
                binding?.filterActivatedView?.gone()
                binding?.bottomPageUpButton?.gone()
            }
            fillProducts(item = item.list, clear = true)
            Logger.d("Product Sayısı : ${productList.size}")
            lifecycleScope.launch {
                // The extra entry with id "sort" supplies the sort options; an option counts as
                // selected when its selected field is "1".
                if (sortItems.isEmpty())
                    item.extra?.firstOrNull { filterItem -> filterItem.id == "sort" }?.list?.forEach {
                        Logger.d("Sıralama filtresi eklendi : ${it?.name}")
                        sortItems.add(SortModel(it?.id ?: "", it?.name ?: "", it?.selected == "1"))
                    }

                // Blank ids and the sort group are skipped, and the brand group is dropped when
                // hideBrand is set.
                if (filterItems.isEmpty()) {
                    item.extra?.forEach {
                        if (it.id.isNullOrBlank()) {
                            return@forEach
                        }
                        if (it.id == "sort") {
                            Logger.d("sıralama filtreden ayrı olduğu için eklenmeyecek.")
                            return@forEach
                        }
                        if (it.id == "brand") {
                            if (hideBrand.not()) filterItems.add(it)
                            return@forEach
                        }

                        filterItems.add(it)
                    }
                }
            }
            // When previousPage equals this fixed label and the result holds exactly one product,
            // its detail page opens directly.
            if (productList.size == 1 && previousPage == "Uygulama içi Arama") {
                context?.let { context ->
                    ProductDetailActivity.intentData(
                        context,
                        (item.list[0] as ProductItem).id,
                        previousPage
                    )?.let { intent ->
                        startActivity(intent)
                        activity?.overridePendingTransition(R.anim.slide_in_right_medium, R.anim.nothing)
                    }
                }
            }

            Run()
        }
    }

    /**
     * An empty paging response steps start back so the next scroll asks for the same page again,
     * removes the footer, and keeps the list. An empty first page clears the list, disables the
     * grid toggle and shows the empty view.
     */
    fun emptyData() {
        if (loadingMore) {
            Logger.d("loadingMore data null geldi")
            start--
            recyclerParams.setMargins(0, filterHeightWithMargin, 0, 0)
            binding?.recyclerView?.layoutParams = recyclerParams
            binding?.progressBarLayout?.isVisible = false
            loadingMore = false
            return
        }
        productList.clear()
        productGalleryAdapter.notifyDataSetChanged()
        binding?.gridTypeButton?.isEnabled = false
        binding?.emptyViewContainer?.isVisible = true
        binding?.emptyView?.root?.isVisible = true
        hideShimmerOrLoading()
    }

    /**
     * Removes the filter, filter detail and sort screens by tag, each only if present.
     */
    fun clearFilterAndSortFragments() {
        activity?.supportFragmentManager?.let { fragmentManager ->
            fragmentManager.findFragmentByTag("FilterFragment")?.let { filterFragment ->
                Logger.d("FilterFragment temizleniyor.")
                fragmentManager.removeFragment(filterFragment)
            }
            fragmentManager.findFragmentByTag("FilterDetailFragment")?.let { filterDetailFragment ->
                Logger.d("FilterDetailFragment temizleniyor.")
                fragmentManager.removeFragment(filterDetailFragment)
            }
            fragmentManager.findFragmentByTag("SortFragment")?.let { sortFragment ->
                Logger.d("SortFragment temizleniyor.")
                fragmentManager.removeFragment(sortFragment)
            }
        }
    }

    /**
     * Refreshes the filter indicator, turns an empty previousPage into the product list page,
     * rereads the search list argument and redraws. The listing-visit event is sent only on the
     * first run, as tracked by isFirstWork, with the first product's category.
     */
    private fun Run() {
        filteredActiveMarkControl()

        if (previousPage.isBlank()) previousPage = PreviousPage.productList
        searchListSelectedItem = arguments?.getString(PreviousPage.searchList)
        Logger.d("Run() list size : ${productList.size} previousPage : $previousPage, searchListSelectedItem : $searchListSelectedItem")
        openProductList()

        if (isFirstWork) {
            isFirstWork = false
            context?.let {
                InsiderAnalyticFunctions.visitListingPage(
                    productList.getOrNull(0)?.category_name ?: ""
                )
            }
        }
    }

    /**
     * The quantity sent is productCount, or min_order_count when none was chosen; the price is
     * price_sell passed through addVat with the product's vat.
     */
    fun itemAddedToCart(item: ProductItem) {
        InsiderAnalyticFunctions.itemAddedToCart(
            InsiderProductAnalyticData(
                item.id,
                item.title,
                item.category_name ?: "",
                item.image?.small ?: "",
                item.price_sell.addVat(item.vat),
                item.currency ?: "",
                item.productCount ?: item.min_order_count,
            )
        )
    }

    /**
     * Clears productList first or appends to it. photoList is rebuilt from every product, not only
     * the new ones. Analytics report only the new items. Example: appending 12 items to 24 gives
     * 36 products and up to 36 image lists.
     */
    private fun fillProducts(item: List<ProductItem>?, clear: Boolean = false) {
        if (clear) {
            productList.clear()
        }
        photoList.clear()

        item?.also { productListViewAnalytic(it) }

        item?.forEach {
            it.favoriteActive = myFavoriteList.any { myFavorite -> myFavorite.productId == it.id }
            productList.add(it)
        }

        productList.forEach { productItem ->
            productItem.image_list?.apply {
                photoList.add(this)
            }
        }
    }

    /**
     * The indicator shows when any group other than category has an entry whose selected field is
     * "1".
     */
    private fun filteredActiveMarkControl() {
        binding?.filterActivatedView?.isVisible =
            filterItems.filter { it.id != "category" }.filter { it.list?.filter { list -> list?.selected == "1" }?.isNotEmpty() == true }
                .isNotEmpty()
    }

    /**
     * Hides the loader, then waits 200 ms before drawing. For one app config from search, the
     * WawLabs list is shown instead. With products, widgets are requested and a pending
     * scrollToTop is honored. The adapter and layout manager are then detached and reattached so
     * every row is rebound with the current column count. With no products, the empty view shows
     * and the not-found widget loads once per search.
     */
    private fun openProductList() {
        hideShimmerOrLoading()
        Handler().postDelayed({

            if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.BkmKitap) && previousPage == PreviousPage.search) {
                wawLabsProductList()
                return@postDelayed
            }

            if (productList.size > 0) {
                if (CustomerValues.segmentifyProductGalleryWidgetEnabled && isFirstWorkSegmentifyWidget) {
                    isFirstWorkSegmentifyWidget = false
                    loadSegmentifyWidget()
                }

                if (CustomerValues.insiderSmartRecommendationProductGalleryWidgetEnabled) {
                    insiderCategoryListWidget()
                }

                if (scrollToTop) {
                    binding?.recyclerView?.smoothScrollToPosition(0)
                    scrollToTop = false
                }
                binding?.gridTypeButton?.isEnabled = true
                binding?.emptyViewContainer?.isVisible = false
                binding?.emptyView?.root?.isVisible = false
                binding?.recyclerViewWidget?.isVisible = false

                if (binding?.recyclerView?.isVisible != true) {
                    binding?.recyclerView?.visibility = View.VISIBLE
                }

                binding?.recyclerView?.adapter = null
                binding?.recyclerView?.layoutManager = null

                productGalleryAdapter.setColumn(columnNumber)
                binding?.recyclerView?.setHasFixedSize(true)
                binding?.recyclerView?.layoutManager = gridLayoutManager
                binding?.recyclerView?.adapter = productGalleryAdapter
                productGalleryAdapter.notifyItemRangeChanged(0, productGalleryAdapter.data.size)
                binding?.recyclerViewWidget?.isVisible = false
            } else {
                binding?.gridTypeButton?.isEnabled = false
                binding?.recyclerView?.isVisible = false

                binding?.emptyViewContainer?.isVisible = true
                binding?.emptyView?.root?.isVisible = true

                if (CustomerValues.segmentifyNotFoundPageWidgetEnabled && isFirstWorkSegmentifyNotFound) {
                    isFirstWorkSegmentifyNotFound = false
                    binding?.recyclerViewWidget?.isVisible = true
                    loadSegmentifyNotFoundSearch()
                }
            }

        }, 200)
    }

    /**
     * Once-only guards. A new search in getData resets the not-found flag; the gallery widget flag
     * is never reset.
     */
    private var isFirstWorkSegmentifyNotFound = true
    private var isFirstWorkSegmentifyWidget = true


    private var showcaseList: ArrayList<ProductDetailShowcaseModel>? = null
    private var showcaseAdapter: ProductDetailShowcaseParentAdapter? = null
    private var showcaseListForSegmentify: ArrayList<ProductDetailShowcaseModel>? = null
    private var showcaseAdapterForSegmentify: ProductDetailShowcaseParentAdapter? = null
    private var showcaseAdapterForInsider: ProductDetailShowcaseParentAdapter? = null
    /**
     * Fills recyclerViewWidget with segmentify not-found showcases. The list and adapter live in
     * fields so the callback can append to them. The widget is hidden again if the answer is
     * empty.
     */
    private fun loadSegmentifyNotFoundSearch() {
        val list = arrayListOf<ProductDetailShowcaseModel>()
        showcaseList = list
        showcaseAdapter = ProductDetailShowcaseParentAdapter(list, ::openProductDetail)
        binding?.recyclerViewWidget?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            adapter = showcaseAdapter
            this.isNestedScrollingEnabled = false
        }

        SegmentifyDelegateManager.productGallerySegmentifyDelegate?.getSegmentifyWidgetsForSearchNotFound(
            CustomerValues.customerId,
            CustomerValues.appCurrency.currencyFixTL(),
            CustomerValues.appLanguage.uppercase(Locale.ROOT)
        ) { showcaseModelList ->
            if (isRunning) {
                showcaseList?.addAll(showcaseModelList)
                if (showcaseList?.isNotEmpty() == true) {
                    showcaseAdapter?.notifyDataSetChanged()
                } else {
                    Logger.d("segmentify Ürün listesi boş. Gizlenecek.")
                    binding?.recyclerViewWidget?.isVisible = false
                }
            }
        }
    }

    /**
     * Replaces the grid's adapter and layout with a two-column showcase adapter of the products
     * returned for instanceId; nothing is requested without a context.
     */
    private fun segmentifyCustomPageCategoryList(instanceId: String) {
        if (context != null) {
            SegmentifyDelegateManager.productGallerySegmentifyDelegate?.getSegmentifyCategoriesToCategoryModelProductsList(
                CustomerValues.customerId,
                CustomerValues.appCurrency.currencyFixTL(),
                CustomerValues.appLanguage.uppercase(Locale.ROOT),
                instanceId
            ) { productList ->
                hideShimmerOrLoading()
                val listView = binding?.recyclerView
                listView?.isVisible = true
                val adapter = ProductDetailShowcaseProductAdapter(productList, ::openProductDetail)
                listView?.apply {
                    setHasFixedSize(true)
                    layoutManager = GridLayoutManager(context, 2)
                    this.adapter = adapter
                    this.isNestedScrollingEnabled = false
                }
            }
        }
    }


    /**
     * Toggles the column count: 2 becomes 1 and 1 becomes 2. A given newColumnNumber is applied
     * before the toggle, so passing 1 ends at 2. The icon shows the layout that the next tap
     * gives. A new GridLayoutManager is built each time. With two columns, header views span the
     * full width and products take one cell.
     */
    private fun increaseColumnNumber(newColumnNumber: Int? = null) {
        if (newColumnNumber != null)
            columnNumber = newColumnNumber
        columnNumber = if (columnNumber < 2) columnNumber + 1 else 1

        if (columnNumber == 2) binding?.gridTypeButton?.setImageResource(R.drawable.ic_grid1)
        if (columnNumber == 1) binding?.gridTypeButton?.setImageResource(R.drawable.ic_grid2)

        productGalleryAdapter.setColumn(columnNumber)
        context?.let { context -> gridLayoutManager = GridLayoutManager(context, columnNumber) }

        if (columnNumber > 1) {
            gridLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position < productGalleryAdapter.headerLayoutCount) columnNumber else 1
                }
            }
        }

        binding?.recyclerView?.layoutManager = gridLayoutManager
    }


    /**
     * The path is hierarchy + "/" + the search text. When hierarchy is empty, previousPage + "/"
     * is used in its place, so previousPage "Search" with text "shoes" gives "Search/shoes".
     */
    private fun productListViewAnalytic(itemList: List<ProductItem>) {
        AnalyticsFunctions.viewItemList(
            ProductGalleryAnalyticData(
                galleryDescTxt ?: "",
                filterMap.toString(),
                summaryTotalProductCount,
                previousPage,
                hierarchy + (if (hierarchy.isEmpty()) "$previousPage/" else "/") + galleryDescTxt,
                (filterMap["category"]?.toString()) ?: "",
                itemList
            )
        )
    }

    /**
     * Used only for the app configs listed in onCreateView.
     */
    private fun segmentifyControl() {
        if (segmentifyId.contains("scn_"))
            segmentifyCustomPageCategoryList(segmentifyId)
        else
            loadData()
    }

    /**
     * Points the main recycler at the WawLabs adapter, reusing gridLayoutManager when it exists.
     * The product adapter returns only when openProductList or setViews reattaches it.
     */
    private fun wawLabsProductList() {
        Logger.d("${context?.resources?.getString(R.string.app_name)} için Waw labs özelliği başlandı. SearchProductFragment tan Gelen veri $galleryDescTxt")

        hideShimmerOrLoading()
        binding?.recyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = gridLayoutManager ?: GridLayoutManager(context, columnNumber)
            adapter = WawLabsAdapter
        }
        WawLabsAdapter.notifyDataSetChanged()
    }

    // Shimmer görünürse soldurularak gizlenir, değilse loading kapatılır
    fun hideShimmerOrLoading() {
        Logger.d("*** hideShimmerOrLoading ***")
        // The fade runs only when the shimmer is fully opaque, so a call during the fade goes to
        // hideLoading. When the fade ends, the shimmer stops and baseContainer is shown.
        if (binding?.shimmerLayout?.isVisible == true && binding?.shimmerLayout?.alpha == 1f) {
            Logger.d("*** Shimmer visible ***")
            binding?.shimmerLayout?.animate()
                ?.alphaBy(1f)
                ?.alpha(0f)
                ?.setDuration(400)
                ?.setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding?.shimmerLayout?.hideShimmer()
                        binding?.baseContainer?.visibility = View.VISIBLE
                    }
                })
                ?.start()
            return
        }
        hideLoading()
    }

    /**
     * Retry repeats the same request with the same page number. Cancel during paging removes the
     * footer and steps the page number back, so the next scroll asks for the same page again.
     * Cancel on the first load finishes the activity, because there is nothing to
     * show. No dialog opens once the fragment has stopped running.
     */
    fun tryAgainLoad() {
        hideShimmerOrLoading()

        // Any exception while building the dialog, such as getString on a detached fragment, is
        // only logged.
        try {
            val activity = activity
            if (!isRunning || activity == null)
                return
            val tryAgainDialog = CustomDialog(activity)
            tryAgainDialog.setPositiveButtonText(getString(R.string.try_again))
            tryAgainDialog.setNegativeButtonText(getString(R.string.cancel))
            tryAgainDialog.setPositiveButtonClick {
                showLoading()
                loadData()
                tryAgainDialog.dismiss()
            }
            tryAgainDialog.setNegativeButtonClick {
                if (loadingMore) {
                    start--
                    recyclerParams.setMargins(0, filterHeightWithMargin, 0, 0)
                    binding?.recyclerView?.layoutParams = recyclerParams
                    binding?.progressBarLayout?.isVisible = false
                    loadingMore = false
                    hideShimmerOrLoading()
                    tryAgainDialog.dismiss()
                } else {
                    tryAgainDialog.dismiss()
                    this@ProductGalleryFragment.activity?.let { Tool.finishActivity(it) }
                }
            }
            tryAgainDialog.setMyTitle(getString(R.string.unsuccessful))
            tryAgainDialog.setContent(isNetworkOrOtherErrorMessage())
            tryAgainDialog.setCancelable(false)
            tryAgainDialog.show()
        } catch (e: Exception) {
            Logger.d(e.message ?: "Exception")
        }
    }

    /**
     * A null product id is passed on as an empty string.
     */
    fun showRelatedProducts(productId: String?, categoryId: String?) {
        activity?.supportFragmentManager?.let { fragmentManager ->
            RelatedProductsBottomSheet.newInstance(productId.orEmpty(), categoryId).show(fragmentManager, "SimilarProductsBottomSheetFragment")
        }
    }

    /**
     * Applies a new search to an already added fragment, using the same two modes as
     * getIncomingArguments but from parameters. A search list replaces the WawLabs items and shows
     * them at once. The description always replaces the search bar text; null becomes empty, and
     * empty then becomes the hint.
     */
    private fun repeatSearched(
        description: String?,
        multiTypeHashMap: HashMap<String, Any>?,
        actionType: String?,
        actionId: String?,
        productListType: String?,
        searchList: ArrayList<SearchWordResponseItem.SearchProductModel>? = null,
        searchListSelectedItem: String?
    ) {

        searchList?.also {
            wawLabsAdapterList.clear()
            wawLabsAdapterList.addAll(it)
            wawLabsProductList()
        }

        if (multiTypeHashMap != null) {
            multiTypeMap.clear()
            multiTypeMap.putAll(multiTypeHashMap)
            Logger.d("Type Arr : $multiTypeMap")

            if (multiTypeMap.containsKey("pg")) {
                start = multiTypeMap["pg"].toString().toInt()
                firstPageNumber = multiTypeMap["pg"].toString().toInt()
                multiTypeMap.remove("pg")
            }
            if (multiTypeMap.containsKey("perpage")) {
                perpage =
                    multiTypeMap["perpage"].toString().toInt()
                firstPageProductCount =
                    multiTypeMap["perpage"].toString().toInt()
                multiTypeMap.remove("perpage")
            }
            if (multiTypeMap.containsKey("sort")) {
                sort = multiTypeMap["sort"].toString()
                multiTypeMap.remove("sort")
            }
            if (multiTypeMap.containsKey("brand")) hideBrand = true

            filterMap.clear()
            firstFilterMap.clear()
            firstFilterMap.putAll(multiTypeMap)
            filterMap.putAll(multiTypeMap)
        } else {
            val actionType = actionType ?: ""
            val actionId = actionId ?: ""
            segmentifyId = actionId

            if (actionType == "brand") hideBrand = true

            filterMap.clear()
            firstFilterMap.clear()
            firstFilterMap[actionType] = actionId
            filterMap[actionType] = actionId

            Logger.d("Action Id :" + actionId + "actionKey :" + actionType)
        }

        galleryDescTxt = description ?: ""
        binding?.containerSearchBar?.tvSearch?.text = galleryDescTxt
        if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.BkmKitap)) {
            if (previousPage == PreviousPage.search) {
                wawLabsProductList()
            }
        }
        if (galleryDescTxt?.isEmpty() == true && galleryDescTxt != null)
            galleryDescTxt = getString(R.string.search_hint)

        if (ApplicationsManager.appConfig().appName == ApplicationsManager.AppName.EAlkan) {
            galleryDescTxt = getString(R.string.search_hint)
        }
        this.productListType = productListType
        this.searchListSelectedItem = searchListSelectedItem
    }

    /**
     * Entry point for a search result. A fragment that is not added and has no saved state gets
     * fresh arguments with previousPage set to search and parses them again, and its WawLabs list
     * goes to the shared view model. Otherwise repeatSearched applies the values. In both cases
     * paging returns to page 1 with 12 items and sort to "0", and fetchedDataForSearch makes
     * getData reset the rest.
     */
    fun userSearched(
        header: String?,
        params: HashMap<String, Any>?,
        actionType: String?,
        actionId: String?,
        searchProductList: ArrayList<SearchWordResponseItem.SearchProductModel>? = null
    ) {
        showLoadingWithVisibleContent()
        if (!isAdded && !isStateSaved) {
            Logger.i("Argument changed")
            sharedViewModel.setWawLabList(searchProductList)
            val bundle = Bundle()
            // Hierarchy and product list type are passed as empty strings, and the stored
            // searchListSelectedItem is carried over.
            bundle.setArgumentsData(actionType, actionId, header, "", PreviousPage.search, params, "", searchListSelectedItem)
            arguments = bundle
            getIncomingArguments()
        } else {
            Logger.i("Call made again")
            repeatSearched(header, params, actionType, actionId, "", searchProductList, searchListSelectedItem)
        }
        fetchedDataForSearch = true
        sort = "0"
        start = 1
        perpage = 12
        firstPageNumber = 1
        firstPageProductCount = 12
        loadingMore = false
        loadData()
    }

    /**
     * Reloads from the first page values. scrollToTop is set after loadData starts but before the
     * result arrives, because the request runs on IO and is collected later.
     */
    private fun deliveryAddressAreaChanged() {
        Logger.d("deliveryAddressAreaChanged. Veriler tekrar yüklenecek.")
        start = firstPageNumber
        perpage = firstPageProductCount
        showLoadingWithVisibleContent()
        loadData()
        scrollToTop = true
    }

    /**
     * Installs the quantity dialog used by the adapter. The hint shows the current productCount,
     * or min_order_count, with the stock unit. Blank input does nothing. Non-numeric text shows an
     * incorrect-format warning. A valid number becomes productCount and goes to addToCart, whose
     * success string is passed to the adapter's updateCallback.
     */
    private fun inputProductCount() {
        productGalleryAdapter.inputProductCount = { productItem, updateCallback ->
            val builder = AlertDialog.Builder(mContext)
            builder.setTitle(getString(R.string.input_product_count_title, productItem.stock_unit))
            val dialogLayout = layoutInflater.inflate(R.layout.alert_input_product_number, binding?.containerFL, false)
            val editText: EditText = dialogLayout.findViewById(R.id.edit_text)
            val editTextHint = (productItem.productCount?.productDecimalFormat() ?: productItem.min_order_count.productDecimalFormat()) + " " + productItem.stock_unit
            editText.hint = editTextHint

            builder.setView(dialogLayout)

            builder.setPositiveButton(R.string.add_to_cart) { dialog, _ ->
                dialog.dismiss()
                if (editText.text.isNotBlank()) {
                    try {
                        productItem.productCount = editText.text.toString().toDouble()
                        addToCart(productItem) { successCount ->
                            updateCallback(successCount)
                        }
                    } catch (e: Exception) {
                        Toasty.warning(mContext, R.string.incorrect_format).show()
                    }
                }
            }
            builder.show()

        }
    }

    /**
     * Products with variants or personalization open the detail page instead. A logged-in user
     * gets the cart request, handled by AddToCartResultCollector. A guest is sent to login with
     * loginRequestCode, so the welcome dialog can follow.
     */
    private fun addToCart(item: ProductItem, success: (String) -> Unit = {}) {
        if (item.has_variant == "1" || item.is_personalization_active()) {
            openProductDetail(item)
        } else {
            if (CustomerValues.isLogin) {
                showLoadingWithVisibleContent()
                lifecycleScope.launch {
                    baseRepository.apiResponse {
                        addToCartRequest(item, this@ProductGalleryFragment)
                    }.flowOn(Dispatchers.IO)
                        .collect(AddToCartResultCollector<Any>(this@ProductGalleryFragment, item, success))
                }
            } else {
                goLogin(loginRequestCode)
            }
        }
    }

    override fun closedWithoutFilter() {
        clearFilterAndSortFragments()
    }

    /**
     * Applies a filter result. It stops any fling, resets paging to the first page values,
     * replaces the filter map, and stores copy() copies of the groups. Then it updates the
     * indicator, closes the filter screens, and reloads with a scroll to top.
     */
    override fun filtered(map: HashMap<String, Any>, filterItems: List<FilterItem>) {
        Logger.d("filtre = $map")
        binding?.recyclerView?.stopScroll()

        start = firstPageNumber
        perpage = firstPageProductCount

        filterMap.clear()
        filterMap.putAll(map)
        Logger.d("filterMap: $filterMap")

        this.filterItems.clear()
        filterItems.forEach {
            this.filterItems.add(it.copy())
        }

        filteredActiveMarkControl()
        clearFilterAndSortFragments()
        showLoadingWithVisibleContent()

        loadData()
        scrollToTop = true
    }

    /**
     * When forceDealer or hidePricesIfNoLogin is set, every row is rebound. The welcome dialog
     * shows only for a successful login started with this fragment's code while
     * willShowWelcomeMessage is set, and that flag is cleared first.
     */
    override fun loginStatusChanged(isLogin: Boolean, requestCode: Int) {
        Logger.d("loginStatusChanged : $isLogin requestCode : $requestCode")
        if (InitConstants.forceDealer == true || InitConstants.hidePricesIfNoLogin == true)
            productGalleryAdapter.notifyItemRangeChanged(0, productGalleryAdapter.data.size)
        if (requestCode == loginRequestCode && isLogin && CustomerValues.willShowWelcomeMessage) {
            CustomerValues.willShowWelcomeMessage = false
            val tryAgainDialog = CustomDialog(mContext)
            tryAgainDialog.setPositiveButtonText(getString(R.string.go_on))
            tryAgainDialog.setPositiveButtonClick {
                tryAgainDialog.dismiss()
            }
            tryAgainDialog.setMyTitle(getString(R.string.successful))
            tryAgainDialog.setContent(getString(R.string.welcome) + " " + CustomerValues.customerName)
            tryAgainDialog.setCancelable(false)
            tryAgainDialog.show()
        }
    }

    /**
     * Arguments are read before listeners and views, because setViews uses previousPage and the
     * search text. The login code is drawn from 10 to 9999. The first load is one of three. A
     * segmentify check runs for the listed app configs. A pending WawLabs list is shown for one
     * app config and then cleared from the shared view model, so it shows once. Otherwise loadData
     * runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate<FragmentProductGalleryBinding>(inflater, R.layout.fragment_product_gallery, container, false)

        AnalyticsFunctions.relatedCustomEvent("Product List")


        loginRequestCode = Random.nextInt(10, 10000)

        productGalleryViewModel = ViewModelProvider(this)[ProductGalleryViewModel::class.java]
        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        getIncomingArguments()
        setRxListeners()
        setListeners()
        setViews()
        getAllFavoritesFromLocalDb()
        val wawLabList = sharedViewModel.getWawLabList()
        if (ApplicationsManager.isCurrentApp(
                ApplicationsManager.AppName.Procsin,
                ApplicationsManager.AppName.ReisKuyumculuk,
                ApplicationsManager.AppName.Markaplus,
                ApplicationsManager.AppName.Hatemoglu,
                ApplicationsManager.AppName.ExxeSelection,
                ApplicationsManager.AppName.Imannoor
            )
        )
            segmentifyControl()
        else if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.BkmKitap) && wawLabList?.isNotEmpty() == true) {
            wawLabsAdapterList.clear()
            wawLabsAdapterList.addAll(wawLabList)
            wawLabsProductList()
            sharedViewModel.setWawLabList(null)
        } else
            loadData()

        return binding?.root?.let { setChildFragmentView(it) }
    }

    /**
     * Detaching the adapter lets the RecyclerView release its views; clearing binding turns later
     * view access into no-ops.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Logger.d("onDestroyView")
        binding?.recyclerView?.adapter = null
        binding = null
    }

    companion object {
        fun newInstance(actionType: String?, actionId: String?, header: String?, hierarchy: String, previousPage: String, multiType: HashMap<String, Any>?, pListType: String? = null, searchListItemSelected: String? = null): ProductGalleryFragment {
            val fragment = ProductGalleryFragment()
            val bundle = Bundle()
            bundle.setArgumentsData(actionType, actionId, header, hierarchy, previousPage, multiType, pListType, searchListItemSelected)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Left empty; in this class favorite flags change only through fillProducts and the
     * FavoriteState subscription.
     */
    override fun addFavoriteSuccess(data: FavoriteData, message: String, item: ProductItem) {}

    override fun removeFavoriteSuccess(data: FavoriteData, message: String, item: ProductItem) {}

    override fun addFavoriteFailed(data: FavoriteData, message: String) {}

    override fun removeFavoriteFailed(data: FavoriteData, message: String) {}
}
