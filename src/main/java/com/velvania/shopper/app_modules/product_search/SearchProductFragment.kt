/*
 * Runs a product search screen. Typed text is debounced by a text watcher and sent to one of three
 * suggestion endpoints. The answer is turned into sections of a header plus items, which are split
 * between a vertical product list and a horizontal word list. Tapping an item, submitting the
 * field or returning from voice input opens a product detail activity or a product gallery
 * fragment, either through the newInstance callback or an RxBus event, and this fragment then pops
 * itself. The two backing lists and the last tapped item's fields are shared by all of these
 * paths.
 */
package com.velvania.shopper.app_modules.product_search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.velvania.anlytics.PreviousPage
import com.velvania.anlytics.model.SearchAnalyticData
import com.velvania.model.enum_.SearchGroupType
import com.velvania.model.response.BaseResponse
import com.velvania.model.response.SearchSuggestionGroupsResponse
import com.velvania.model.response.SearchWordResponseItem
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InAppReviewPrefs
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.SharedViewModel
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.analytic.insider.InsiderAnalyticFunctions
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.product_gallery.BarcodeScannerActivity
import com.velvania.shopper.app_modules.product_gallery.apiResponse
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryFragment
import com.velvania.shopper.custom_views.CustomDialog
import com.velvania.shopper.databinding.FragmentSearchProductBinding
import com.velvania.shopper.di.DynamicRetrofitProvider
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.ConstantValues
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.timer
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.extensions.show

import dagger.hilt.android.AndroidEntryPoint

import es.dmoral.toasty.Toasty

import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Response

@AndroidEntryPoint
class SearchProductFragment : Hilt_SearchProductFragment() {

    companion object {
        /**
         * Lives in the companion, so every instance and outside code see one value; it is raised
         * just before the speech recognizer is launched and lowered in onActivityResult and
         * onDestroyView.
         */
        var waitingForResponse: Boolean = false
        private const val TAG: String = "SearchProductFragment"

        /**
         *
         * Fragment instance creator
         * @param callBackToProductList : callBackToProductList Callback to navigate back to the product list and apply new search
         */
        fun newInstance(
            callBackToProductList: (
                (String?, HashMap<String, Any>?, String?, String?, ArrayList<SearchWordResponseItem.SearchProductModel>?) -> Unit
            )? = null
        ): SearchProductFragment {
            // The callback is kept only in a field and not in the arguments bundle, so a fragment
            // re-created by the system has no callback and openWordSearch takes its RxBus path.
            val fragment = SearchProductFragment()
            fragment.productListCallBack = callBackToProductList
            return fragment
        }
    }

    /**
     * Arguments in call order are title, whereMap, wherePropertyName, whereValue and the listed
     * suggestion models; openWordSearch passes the models only for the app selected by its
     * isCurrentApp check, and null otherwise.
     */
    private var productListCallBack: (
        (String?, HashMap<String, Any>?, String?, String?, ArrayList<SearchWordResponseItem.SearchProductModel>?) -> Unit
    )? = null

    /**
     * Set in onCreateView and nulled in onDestroyView; every access is null-safe, so timer tasks
     * or coroutines that finish after the view is gone change nothing.
     */
    private var binding: FragmentSearchProductBinding? = null
    private lateinit var sharedViewModel: SharedViewModel
    /**
     * Request code that onActivityResult matches to recognize the speech result.
     */
    private val REQUEST_SPEECH_INPUT = 100

    @Inject
    lateinit var retrofitProvider: DynamicRetrofitProvider

    @Inject
    lateinit var service: Service

    @Inject
    lateinit var baseRepository: BaseRepository

    /**
     * Set to "yazi_arama" only by the keyboard search action and never reset, so after one submit,
     * later openWordSearch calls in this instance skip the callback path.
     */
    private var searchType: String? = null

    private var availableRequest = true

    /**
     * Backing list of the vertical adapter: section headers plus entries whose model has a
     * non-empty id; populateSuggestionList moves every other entry into searchProductWordList.
     */
    private val searchProductList = ArrayList<SearchProductAdapterEntity>()
    private val searchProductWordList = ArrayList<SearchProductAdapterEntity>()
    /**
     * Both adapters are built around the two lists above, so those list instances must be changed
     * in place and followed by notifyDataSetChanged, never replaced.
     */
    private var searchAdapter = SearchProductAdapter(searchProductList)
    private var searchWordAdapter = SearchProductWordAdapter(searchProductWordList)
    /**
     * Overwritten with each group's raw models by convertListToSection, and rebuilt from both
     * lists (without headers or history) by openWordSearch before it is handed on.
     */
    private var searchProductModelList = arrayListOf<SearchWordResponseItem.SearchProductModel>()

    /**
     * Id, image and title of the last tapped item, or the recognized speech text; while
     * searchTextResult is non-empty, populateSuggestionList opens a word search at once instead of
     * only refreshing the lists.
     */
    private var searchId = ""
    private var searchImage = ""
    private var searchTextResult = ""
    private var searchListSelectedItem: String? = null

    /**
     * Builds one section: a header entity with a localized title, followed by one entity per
     * model. As a side effect it replaces searchProductModelList with this group's models. For
     * example, products [a, b] then categories [c] return [header, a, b] and [header, c], leaving
     * searchProductModelList as [c]. Every call in this class passes changeItemType = false, so
     * models keep the type they arrived with.
     */
    private fun convertListToSection(
        type: SearchGroupType,
        list: List<SearchWordResponseItem.SearchProductModel>,
        changeItemType: Boolean = true
    ): ArrayList<SearchProductAdapterEntity> {
        // Any type not matched here, including USER_SEARCH_HISTORY, gets the search history
        // header.
        val header = when (type) {
            SearchGroupType.PRODUCT -> R.string.search_related_products
            SearchGroupType.CATEGORY -> R.string.search_related_categories
            SearchGroupType.BRAND -> R.string.search_related_brands
            SearchGroupType.COMBINE -> R.string.search_related_combines
            SearchGroupType.SEARCH_RESULTS -> R.string.search_results
            else -> R.string.search_history
        }
        val sectionList = ArrayList<SearchProductAdapterEntity>()
        searchProductModelList.clear()
        searchProductModelList.addAll(list)

        // The header text is read through activity, so it is null when the fragment is detached.
        sectionList.add(SearchProductAdapterEntity(true, activity?.getString(header)))
        sectionList.addAll(
            list.map { item ->
                if (changeItemType) {
                    item.type = type
                }
                SearchProductAdapterEntity(item)
            }
        )

        return sectionList
    }

    /**
     * Called from the text watcher's Main coroutine. It hides the clear-history link, shows the
     * loading bar, and collects the ResResult values emitted by baseRepository.apiResponse. flowOn
     * moves only the upstream request to IO, so the collect block runs on the caller's dispatcher.
     * On success the loading bar is hidden by populateSuggestionList; on error it is hidden here.
     * setConfigurations runs in both branches.
     */
    suspend fun fetchSearchSuggestions(word: String) {
        // Posted through runOnUiThread, like setLoadingBarVisibility, so this part does not depend
        // on the calling thread.
        activity?.runOnUiThread {
            binding?.clearHistoryTextView?.gone()
        }
        setLoadingBarVisibility(true)
        Logger.d("search suggestion service started for : $word")

        baseRepository.apiResponse {
            getSuggestionService<BaseResponse>(word)
        }.flowOn(Dispatchers.IO).collect { result ->
            when (result) {
                is ResResult.Success -> {
                    result.result?.let { result ->
                        val mappedResult = getSuggestionList(result)
                        if (mappedResult != null) {
                            populateSuggestionList(mappedResult)
                        }
                    }
                    setConfigurations()
                }

                is ResResult.Error -> {
                    Logger.d("search suggestion service error : ${result.message}")
                    setConfigurations()
                    setLoadingBarVisibility(false)
                }
            }
        }
    }

    /**
     * Accepts two response shapes. A grouped response yields up to four sections in the fixed
     * order products, categories, brands, combines, skipping null or empty groups. Any other value
     * is cast to SearchWordResponseItem and yields a single SEARCH_RESULTS section, or nothing
     * when its list is null or empty. Any exception, including a failed cast, is logged and gives
     * an empty list, so callers always receive a non-null list.
     */
    private fun getSuggestionList(response: Any?): ArrayList<SearchProductAdapterEntity> {
        return try {
            if (response is SearchSuggestionGroupsResponse) {
                ArrayList<SearchProductAdapterEntity>().apply {
                    response.products?.takeIf { it.isNotEmpty() }
                        ?.let { addAll(convertListToSection(SearchGroupType.PRODUCT, it, false)) }
                    response.categories?.takeIf { it.isNotEmpty() }
                        ?.let { addAll(convertListToSection(SearchGroupType.CATEGORY, it, false)) }
                    response.brands?.takeIf { it.isNotEmpty() }
                        ?.let { addAll(convertListToSection(SearchGroupType.BRAND, it, false)) }
                    response.combines?.takeIf { it.isNotEmpty() }
                        ?.let { addAll(convertListToSection(SearchGroupType.COMBINE, it, false)) }
                }
            } else {
                (response as SearchWordResponseItem).list?.let { list ->
                    if (list.isNotEmpty()) {
                        convertListToSection(SearchGroupType.SEARCH_RESULTS, list, false)
                    } else {
                        ArrayList()
                    }
                } ?: ArrayList()
            }
        } catch (e: Exception) {
            Logger.e("suggestion list cant obtain. Failure message ==>  ${e.message}")
            ArrayList()
        }
    }

    /**
     * Chooses the endpoint. For the app matched by isCurrentApp, a service is created at runtime
     * against a separate base URL. Otherwise a site version at or above
     * Config.minSiteVersionForGroupedSearchSuggestions uses the grouped endpoint with
     * Config.searchToken, and a lower version uses the plain word endpoint. A null siteVersion
     * counts as 0. Generic types are erased at runtime, so the final cast to Response<T> cannot
     * fail; getSuggestionList checks the real body type later.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> getSuggestionService(word: String): Response<T> {
        val suggestionService: Any = if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.BkmKitap)) {
            retrofitProvider.createService(
                ConstantValues.BKM_WAW_LABS_BASE_URL,
                Service::class.java
            ).searchWithWawLabs(word)
        } else {
            if ((InitConstants.siteVersion ?: 0) >= Config.minSiteVersionForGroupedSearchSuggestions) {
                service.getSearchSuggestionsWithTypes(word, Config.searchToken)
            } else {
                service.getSuggestSearchWords(word)
            }
        }
        return suggestionService as Response<T>
    }

    /**
     * Records the model in search history and starts ProductDetailActivity with a slide-in
     * animation if intentData returns an intent; a null product id is sent as an empty string.
     */
    private fun openProductSearch(searchModel: SearchWordResponseItem.SearchProductModel) {
        CustomerValues.addSearchProductList(searchModel)
        context?.let { context ->
            ProductDetailActivity.intentData(
                context = context,
                productId = searchModel.id ?: "",
                previousPage = PreviousPage.search
            )?.let { intent ->
                context.startActivity(intent)
                activity?.overridePendingTransition(R.anim.slide_in_right_medium, R.anim.nothing)
            }
        }
        // The pop and the review counter run even when no context or intent was available, so the
        // screen always closes after a product tap.
        activity?.supportFragmentManager?.popBackStack()
        setupAppRate()
    }

    /**
     * Turns a selected suggestion or typed text into a gallery query, then hands it either to the
     * callback or to a new ProductGalleryFragment. In every branch it ends by popping this
     * fragment off the back stack.
     */
    private fun openWordSearch(searchModel: SearchWordResponseItem.SearchProductModel) {

        setupAppRate()

        val title: String
        val wherePropertyName: String?
        val whereValue: String?
        val whereMap: HashMap<String, Any>?

        CustomerValues.apply {
            addSearchProductList(searchModel)
            // Once an item has been tapped, searchListSelectedItem is no longer null, and the
            // history entry is rebuilt from the stored searchId, searchImage and searchTextResult
            // instead of the model passed in.
            if (searchListSelectedItem == null) {
                addSearchProductList(searchModel)
            } else {
                //this is for detects searchText click . Save selected one, not the first one
                addSearchProductList(
                    SearchWordResponseItem.SearchProductModel(
                        searchId,
                        searchImage,
                        searchTextResult
                    )
                )
            }
        }
        // An empty title falls back to the last tapped or recognized text.
        if (searchModel.title == "") {
            title = searchTextResult
        } else {
            title = searchModel.title.toString()
        }
        // Category and brand models filter by id, keyed by the lowercased enum name: type CATEGORY
        // with id "42" gives {"category": "42"} and no property. Every other type searches with q
        // = title.
        if (searchModel.type == SearchGroupType.CATEGORY || searchModel.type == SearchGroupType.BRAND) {
            whereMap = HashMap()
            whereMap[searchModel.type.toString().lowercase()] = searchModel.id ?: ""
            wherePropertyName = null
            whereValue = null
        } else {
            whereMap = null
            wherePropertyName = "q"
            whereValue = searchModel.title
        }

        // Collect the listed suggestions, leaving out search history entries
        searchProductModelList.clear()
        // Headers and history entries are skipped, so only live suggestions from both lists are
        // passed on.
        searchProductList.forEach { entity ->
            if (!entity.isHeader && entity.t?.type != SearchGroupType.USER_SEARCH_HISTORY) {
                searchProductModelList.add(entity.t)
            }
        }
        searchProductWordList.forEach { entity ->
            if (!entity.isHeader && entity.t?.type != SearchGroupType.USER_SEARCH_HISTORY) {
                searchProductModelList.add(entity.t)
            }
        }
        // The callback is used only when one was supplied and the search did not come from the
        // keyboard action; that search always goes through RxBus instead.
        if (productListCallBack != null && searchType != "yazi_arama") {

            if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.BkmKitap)) {
                productListCallBack?.invoke(title, whereMap, wherePropertyName, whereValue, searchProductModelList)
            } else {
                productListCallBack?.invoke(title, whereMap, wherePropertyName, whereValue, null)
            }
            activity?.supportFragmentManager?.popBackStack()
            return
        }
        // For the app matched here, the models are also stored in the activity-scoped
        // SharedViewModel, and the gallery receives the selected item id as an extra argument.
        val fragment = if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.BkmKitap)) {
            sharedViewModel.setWawLabList(searchProductModelList)
            ProductGalleryFragment.newInstance(
                wherePropertyName,
                whereValue,
                title,
                "",
                PreviousPage.search,
                whereMap,
                "",
                searchListSelectedItem
            )
        } else {
            ProductGalleryFragment.newInstance(
                wherePropertyName,
                whereValue,
                title,
                "",
                PreviousPage.search,
                whereMap
            )
        }

        if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.BkmKitap) && searchType == "yazi_arama") {
            // For a keyboard submission in that app, publishing and popping are launched on a new
            // coroutine that switches to Main, so they run after the editor-action callback has
            // returned rather than inside it.
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.Main) {
                    RxBus.publish(Events.NavigateToFragment(fragment))
                    activity?.supportFragmentManager?.popBackStack()
                }
            }
        } else {
            // In every other case the navigation event and the pop happen synchronously, in this
            // order.
            RxBus.publish(Events.NavigateToFragment(fragment))
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    /**
     * Splits one flat section list between the two adapters. Entities with a non-empty id stay in
     * the product list; all others move to the word list. Header entities have no model, so they
     * stay where they are. For example, [header, {id "7"}, {id ""}] leaves the product list as
     * [header, {id "7"}] and the word list as [{id ""}].
     */
    private fun populateSuggestionList(suggestionGroups: ArrayList<SearchProductAdapterEntity>) {
        searchProductList.clear()
        searchProductWordList.clear()
        searchProductList.addAll(suggestionGroups)
        suggestionGroups.forEach { entity ->
            entity.t?.let {
                if (it.id?.isNotEmpty() == true) {
                    searchProductWordList.remove(entity)
                    binding?.tvHeader?.gone()
                } else {
                    searchProductList.remove(entity)
                    searchProductWordList.add(entity)
                    binding?.tvHeader?.gone()
                }
            }
        }
        // A tap or voice result in the app that only fills the field sets searchTextResult. The
        // text watcher then fetches suggestions, and arriving here immediately opens the word
        // search with the stored values. This also happens when history is shown.
        if (searchTextResult != "") {
            openWordSearch(
                SearchWordResponseItem.SearchProductModel(
                    searchId,
                    searchImage,
                    searchTextResult
                )
            )
        } else {
            // The lists were changed in place, so both adapters must be told to redraw.
            searchAdapter.notifyDataSetChanged()
            searchWordAdapter.notifyDataSetChanged()
        }
        setLoadingBarVisibility(false)
    }

    /**
     * Runs after every completed suggestion request, on both success and error.
     */
    private fun setConfigurations() {
        availableRequest = true
        // if search completes, set to base url to true
        Config.updateBaseUrl = true
    }

    private fun setListeners() {
        // search button listener
        binding?.searchText?.apply {
            // A null event means the action came from the soft keyboard's action button rather
            // than a hardware key, so only that case starts a search. Blank text is ignored.
            setOnEditorActionListener { v, _, event ->
                if (text.isNotBlank() && event == null) {
                    searchType = "yazi_arama"
                    AnalyticsFunctions.search(SearchAnalyticData(v.text.toString(), "yazi_arama"))
                    openWordSearch(
                        SearchWordResponseItem.SearchProductModel(
                            null,
                            null,
                            v.text.toString()
                        )
                    )
                    // These analytics run after openWordSearch; searchProductList is not cleared
                    // there, so "OM.OSSR" counts headers as well as items. One header plus three
                    // items sends "4".
                    InsiderAnalyticFunctions.search(v.text.toString())
                    val params = hashMapOf<String, String>(
                        "OM.OSS" to v.text.toString(),
                        "OM.OSSR" to searchProductList.size.toString()
                    )
                    AnalyticsFunctions.relatedCustomSearchEvent(params)
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return@setOnEditorActionListener false
            }
            addTextChangedListener(mTextWatcher)
        }

        // barcode button listener
        binding?.searchBarcodeButton?.setOnClickListener {
            // Opens the scanner and closes this screen in the same click.
            startActivity(Intent(activity, BarcodeScannerActivity::class.java))
            activity?.supportFragmentManager?.popBackStack()
        }

        // voice icon listener
        binding?.searchVoiceButton?.setOnClickListener {
            Tool.hideKeyboard(activity)
            setSpeechInput()
        }

        // product search click
        searchAdapter.setOnItemClickListener { adapter, _, position ->
            try {
                // Headers are ignored. searchListSelectedItem gets the model id or, when that is
                // null, searchId, which was just set to an empty string. After any tap it is
                // therefore never null.
                Tool.hideKeyboard(activity)
                val entity = adapter.getItem(position) as SearchProductAdapterEntity
                if (!entity.isHeader) {
                    entity.t.let {
                        searchTextResult = it.title
                        searchImage = it.image ?: ""
                        searchId = it.id ?: ""
                        searchListSelectedItem = entity.t?.id ?: searchId
                        // Outside the app matched here, a PRODUCT model opens its detail page and
                        // every other type opens the gallery. In that app the title only fills the
                        // field, with the cursor at the end; the debounced fetch and
                        // populateSuggestionList then perform the navigation.
                        if (!ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.BkmKitap)) {
                            AnalyticsFunctions.search(SearchAnalyticData(it.title, "yazi_arama"))
                            if (it.type == SearchGroupType.PRODUCT) { // enter the product
                                openProductSearch(it)
                            } else { // show search page
                                openWordSearch(it)
                            }
                            InsiderAnalyticFunctions.search(it.title)
                        } else {
                            binding?.searchText?.setText(it.title)
                            binding?.searchText?.setSelection(it.title.length)
                        }
                    }
                }
            } catch (exClassCast: ClassCastException) {
                // Thrown when an adapter item is not a SearchProductAdapterEntity; the click is
                // only logged.
                Logger.d("SearchAdapter Click Failure :  Cant Detect Item Type  ${exClassCast.message}")
            }
        }

        // product word search click
        searchWordAdapter.setOnItemClickListener { adapter, _, position ->
            try {
                // Same handling as the product list click, applied to the horizontal word list.
                Tool.hideKeyboard(activity)
                val entity = adapter.getItem(position) as SearchProductAdapterEntity
                if (!entity.isHeader) {
                    entity.t.let {
                        searchTextResult = it.title
                        searchImage = it.image ?: ""
                        searchId = it.id ?: ""
                        searchListSelectedItem = entity.t?.id ?: searchId
                        if (!ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.BkmKitap)) {
                            AnalyticsFunctions.search(SearchAnalyticData(it.title, "yazi_arama"))
                            if (it.type == SearchGroupType.PRODUCT) { // enter the product
                                openProductSearch(it)
                            } else { // show search page
                                openWordSearch(it)
                            }
                            InsiderAnalyticFunctions.search(it.title)
                        } else {
                            binding?.searchText?.setText(it.title)
                            binding?.searchText?.setSelection(it.title.length)
                        }
                    }
                }
            } catch (exClassCast: ClassCastException) {
                Logger.d("SearchWordAdapter Click Failure :  Cant Detect Item Type  ${exClassCast.message}")
            }
        }

        // search clear listener
        binding?.searchClear?.setOnClickListener {
            // Clearing the text fires afterTextChanged synchronously, which makes the clear button
            // visible again. Hiding it must come after the clear, and the watcher shows history
            // once more a second later.
            binding?.searchText?.text?.clear()
            binding?.searchClear?.visibility = View.GONE
            showSearchHistory()
        }

        if (CustomerValues.getAppLanguage() == "ru") {
            // setTextSize(float) works in sp, so both button labels use 11 sp for Russian.
            binding?.barcodeTextview?.setTextSize(11.0F)
            binding?.voiceTextview?.setTextSize(11.0F)
        }

        setScrollToHideKeyboardListener()
    }

    // Hiding is delayed slightly for animation reasons
    fun setLoadingBarVisibility(isVisible: Boolean = true) {
        activity?.runOnUiThread {
            if (isVisible) {
                binding?.pbLoading?.show()
                binding?.searchImage?.gone()
            } else {
                timer(duration = 250.toLong()) {
                    binding?.pbLoading?.gone()
                    binding?.searchImage?.show()
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setScrollToHideKeyboardListener() {
        // Every touch is logged, and the keyboard is hidden on ACTION_UP. Returning false keeps
        // scrolling and item clicks working. Only the vertical list has this listener.
        binding?.recyclerView?.setOnTouchListener { view, event ->
            Logger.d("motion event : ${event.action}")
            if (event.action == MotionEvent.ACTION_UP) {
                Logger.d("Klavye açık ve scroll yapıldı. kapatılacak.")
                Tool.hideKeyboard(activity)
            }
            return@setOnTouchListener false
        }
    }

    private fun setSpeechInput() {
        // STARTS voice input to perform speech to text recognition.
        val speechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)

        // Receives a sentence or request written in natural language.
        speechRecognizerIntent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )

        // Language of the speech request
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())

        // Prompt that speaks while opening voice recognizer
        speechRecognizerIntent.putExtra(
            RecognizerIntent.EXTRA_PROMPT,
            getString(R.string.speak_product_search)
        )

        // ////////////////Make sure there is an engine to receive the task//////////////////// //
        try {
            // The flag is raised before launch, so it is already true while the recognizer
            // activity is in front.
            waitingForResponse = true
            startActivityForResult(speechRecognizerIntent, REQUEST_SPEECH_INPUT)
        } catch (e: ActivityNotFoundException) {
            // Reached when no installed activity handles ACTION_RECOGNIZE_SPEECH.
            Toasty.error(activity as Context, getString(R.string.unsupported_feature), Toast.LENGTH_SHORT).show()
        }
    }

    private fun setViews() {
        // Change search edit text hint
        if (ApplicationsManager.appConfig().isMultiProject() == true) {
            // In multi-project mode the hint starts with Config.multiAppName, followed by a fixed
            // phrase and the usual hint.
            binding?.searchText?.hint = Config.multiAppName.plus(" içerisinde ") + getString(R.string.search_hint)
        }

        // Hide voice icon by option, or on HMS devices whose Google Play services are invalid
        if (InitConstants.hideMicrophoneIconFromSearchBar || (Tool.isHMS(context) && context?.let { GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(it) } == ConnectionResult.SERVICE_INVALID)) {
            binding?.searchVoiceButton?.visibility = View.GONE
        } else binding?.searchVoiceButton?.visibility = View.VISIBLE

        if (InitConstants.hideBarcodeIconFromSearchBar) {
            binding?.searchBarcodeButton?.visibility = View.GONE
        } else binding?.searchBarcodeButton?.visibility = View.VISIBLE

        // recyclerview settings
        binding?.recyclerView?.apply {
            setHasFixedSize(true)
            // The vertical list shows searchProductList; the horizontal list below shows
            // searchProductWordList.
            layoutManager = LinearLayoutManager(this@SearchProductFragment.context)
            adapter = searchAdapter
        }

        binding?.recyclerViewWord?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@SearchProductFragment.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = searchWordAdapter
        }

        // Is e-alkan configuration
        if (ApplicationsManager.appConfig().getAppName() == ApplicationsManager.AppName.EAlkan) {
            binding?.searchText?.setHint(R.string.search_hint_urun_barkod)
        }
    }

    private val mTextWatcher = object : TextWatcher {    // detection user text change state. wait minimum 1 sec.

        // A cancelled java.util.Timer cannot schedule again, so every edit cancels the pending
        // task and makes a new Timer; only the last edit's task survives the 1000 ms delay.
        private var timer: Timer = Timer()
        private val DELAY = 1000L // in ms
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {
            timer.cancel()
            timer = Timer()
            binding?.searchClear?.visibility = View.VISIBLE
            // Deleting a leading "." fires this method again with the shortened text, and that
            // call schedules the fetch. The return stops the dotted text from scheduling too;
            // "..ab" is trimmed one dot per call down to "ab".
            if ((s?.toString() ?: "").startsWith(".")) {
                s?.delete(0, 1)
                return
            }
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // The TimerTask runs on the Timer's own thread, so work is moved to a new
                    // Main-dispatcher scope that is not tied to the fragment's lifecycle.
                    CoroutineScope(Dispatchers.Main).launch {
                        // s is the live Editable, so the word is the field's text when the timer
                        // fires, trimmed; empty text shows history instead of calling the service.
                        val word = s?.toString()?.trim().orEmpty()
                        if (word.isEmpty()) {
                            showSearchHistory()
                        } else {
                            fetchSearchSuggestions(word)
                        }
                    }
                }
            }, DELAY)
        }
        // Runs on every keystroke before the debounce. It hides the history header, word list and
        // clear link; while history is empty, the product list is visible only when the trimmed
        // text is non-empty. A null history list skips that branch.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val key = s.toString().trim()
            binding?.tvHeader?.gone()
            binding?.recyclerViewWord?.gone()
            binding?.clearHistoryTextView?.gone()
            if (CustomerValues.getSearchProductHistoryList()?.isEmpty() == true) {
                if (key.isEmpty()) {
                    binding?.recyclerView?.gone()
                    binding?.recyclerViewWord?.gone()
                } else {
                    binding?.recyclerView?.show()
                }
            }
        }
    }

    /**
     * Counts a search for the in-app review under the SEARCHED_X_TIMES type; called when a product
     * or word search is opened.
     */
    private fun setupAppRate() {
        activity?.let {
            InAppReviewPrefs().setupAppReview(InAppReviewPrefs.ReviewType.SEARCHED_X_TIMES, it)
        }
    }

    /**
     * Fills both lists from stored history in reversed order, so the last stored entry comes
     * first. It goes through populateSuggestionList, so a non-empty searchTextResult still
     * triggers a word search. The clear link's listener is replaced on every call.
     */
    fun showSearchHistory() {
        if (CustomerValues.getSearchProductHistoryList()?.isEmpty() == true) {
            binding?.tvHeader?.gone()
            binding?.clearHistoryTextView?.gone()
            binding?.recyclerViewWord?.gone()
        } else {
            binding?.tvHeader?.show()
            binding?.clearHistoryTextView?.show()
            binding?.recyclerViewWord?.show()
            // search history click
            populateSuggestionList(
                convertListToSection(
                    SearchGroupType.USER_SEARCH_HISTORY,
                    CustomerValues.getSearchProductHistoryList()?.reversed() ?: emptyList(),
                    false
                )
            )
            // Clear search history
            binding?.clearHistoryTextView?.setOnClickListener {
                CustomDialog(
                    context
                ).apply {
                    setPositiveButtonText(getString(R.string.yes))
                    setNegativeButtonText(getString(R.string.no))
                    setPositiveButtonClick {
                        // Confirming empties the stored history and both backing lists, then
                        // redraws both adapters.
                        CustomerValues.setSearchProductHistoryList(ArrayList())
                        searchProductList.clear()
                        searchProductWordList.clear()
                        searchAdapter.notifyDataSetChanged()
                        searchWordAdapter.notifyDataSetChanged()
                        binding?.clearHistoryTextView?.gone()
                        dismiss()
                    }
                    setNegativeButtonClick {
                        dismiss()
                    }
                    setMyTitle(getString(R.string.search_history_will_cleared))
                    setContent(getString(R.string.sure_clear_search_history))
                    setCancelable(false)
                    show()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Lowered for every request code, so any returning result ends the wait.
        waitingForResponse = false
        if (requestCode == REQUEST_SPEECH_INPUT) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                AnalyticsFunctions.search(SearchAnalyticData(result?.getOrNull(0) ?: "", "sesli_arama"))
                // The first recognition result is the query. In the app matched here, it only
                // fills the field and searchTextResult, leaving navigation to the debounced fetch;
                // elsewhere it opens the word search immediately.
                if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.BkmKitap)) {
                    searchTextResult = result?.getOrNull(0) ?: ""
                    binding?.searchText?.setText(result?.getOrNull(0) ?: "")
                    binding?.searchText?.setSelection(result?.getOrNull(0)?.length ?: 0)
                    SearchWordResponseItem.SearchProductModel(null, null, result?.getOrNull(0) ?: "")
                } else {
                    openWordSearch(SearchWordResponseItem.SearchProductModel(null, null, result?.getOrNull(0) ?: ""))
                }
                InsiderAnalyticFunctions.search(result?.getOrNull(0) ?: "")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflated with the fragment's own layoutInflater and without the container, so the root
        // is not attached here.
        binding = FragmentSearchProductBinding.inflate(layoutInflater)

        // Shared ViewModel Settings
        sharedViewModel = ViewModelProvider(requireActivity()).get(
            SharedViewModel::class.java
        )

        // Analytic Record
        AnalyticsFunctions.screen("arama_ekrani")

        // Main Logic of Operations
        setViews()

        // Show search word history
        showSearchHistory()

        setListeners()

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view; pending timer tasks and coroutines then find binding null and leave
        // the UI alone.
        binding = null
        waitingForResponse = false
    }

    override fun onPause() {
        super.onPause()
        Tool.hideKeyboard(activity)
        Logger.d("onPause Çalıştı")
    }

    override fun onResume() {
        super.onResume()
        // The Handler is built on the main thread here, so the keyboard is shown on that thread
        // 200 ms after resume.
        Handler().postDelayed({ Tool.showKeyboard(activity) }, 200)
        Logger.d("onResume Çalıştı")
    }
}
