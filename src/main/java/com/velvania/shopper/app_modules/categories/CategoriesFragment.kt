/*
 * Shows a drill-down category list whose state is the active category id held in the view model.
 * The observer on that id shows children already cached in the view model's category map, or shows
 * loading and requests them. The response observer stores the returned list under the requested
 * id, and the map observer redraws once the active id's entry exists. Tapping a row either moves
 * into that category, recording its name and parent id as a marker, or sends an RxBus navigation
 * event. Back presses and header taps climb through marker parent ids until reaching "0".
 */
package com.velvania.shopper.app_modules.categories

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.browser.customtabs.CustomTabsIntent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.velvania.anlytics.PreviousPage
import com.velvania.model.data.CategoryMarkerModel
import com.velvania.model.data.CategoryModel
import com.velvania.segmentify.SegmentifyDelegateManager
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.analytic.insider.InsiderAnalyticFunctions
import com.velvania.shopper.app_modules.brands.BrandsFragment
import com.velvania.shopper.app_modules.content.ContentHtmlWebActivity
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryFragment
import com.velvania.shopper.app_modules.product_search.SearchProductFragment
import com.velvania.shopper.app_modules.webview.WebViewFragment
import com.velvania.shopper.custom_views.CustomDialog
import com.velvania.shopper.databinding.FragmentCategoriesBinding
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.Toolkt
import com.velvania.shopper.util.addFragment
import com.velvania.model.extensions.currencyFixTL
import com.velvania.shopper.util.isNetworkAvailable
import com.velvania.shopper.util.isPdf
import com.velvania.shopper.util.urlWithUserLoginSafety
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class CategoriesFragment : Hilt_CategoriesFragment() {

    companion object {
        /**
         * Shared by every instance and kept after the fragment is gone. Link, brand and content
         * taps set it to "", generic typed taps set it to the item type, and taps on rows with no
         * type pass it unchanged to the gallery. A row with no type therefore gets whatever action
         * type was stored by an earlier tap.
         */
        var actionType: String = ""

        fun newInstance() = CategoriesFragment()
    }

    /**
     * The setObservers code enables this only while the active id is not "0". At the root, back
     * presses therefore go to the activity.
     */
    var backPressedCallBack: OnBackPressedCallback? = null

    /**
     * Starts with no rows and gets its data from displayCategoryTree on each display.
     */
    val adapter = CategoriesAdapter(arrayListOf())

    lateinit var model: CategoriesViewModel
    lateinit var binding: FragmentCategoriesBinding

    // The id most recently sent to fetchCategoryTreeList, so its response is stored under it.
    private var requestedCategoryId: String? = null

    /**
     * Reads the cached children and the marker for the id. A missing entry gives an empty list and
     * an empty title. For the listed apps, when the user is logged in, the rows are replaced only
     * inside the Segmentify callback, so the previous rows stay visible until that callback
     * delivers.
     */
    private fun displayCategoryTree(categoryID: String) {
        val list = model.categoryTreeMap[categoryID] ?: ArrayList()
        val categoryMarker = model.markerCategoryTree[categoryID]
        val title = categoryMarker?.title ?: ""
        // "0" is the root, which has no parent to go back to.
        binding.backArrow.visibility = if (categoryID == "0") View.GONE else View.VISIBLE
        binding.headerTextView.text = title
        if (CustomerValues.appLanguage == "ru") {
            binding.headerTextView.textSize = 14f
        }
        // Appends go to a copy, so the list cached in the view model's map never gains the
        // Segmentify entries.
        val newList = ArrayList<CategoryModel>()
        newList.addAll(list)

        if (ApplicationsManager.isCurrentApp(
                ApplicationsManager.AppName.Hatemoglu,
                ApplicationsManager.AppName.Markaplus,
                ApplicationsManager.AppName.ReisKuyumculuk,
                ApplicationsManager.AppName.ExxeSelection,
                ApplicationsManager.AppName.Imannoor
            ) && CustomerValues.isLogin
        ) {

            SegmentifyDelegateManager.segmentifyCategoriesToCategoryModel
                ?.getSegmentifyCategoriesToCategoryModelCustom(
                    CustomerValues.customerId,
                    currencyFixTL(CustomerValues.appCurrency),
                    CustomerValues.appLanguage.uppercase(Locale.ROOT)
                ) {
                    newList.addAll(it)
                    adapter.replaceData(newList)
                }
        } else {

            adapter.replaceData(list)
        }
        // Sends the category page visit event only on the first display that sets this flag to
        // false.
        if (isFirstWork) {
            isFirstWork = false
            if (context != null)
                InsiderAnalyticFunctions.visitCategoryPage()
        }
    }

    /**
     * Builds the path from the root down to the active category by following marker parent ids
     * upward. For example, active "12" has title "Shoes" and parent "5", and "5" has title "Women"
     * and parent "0", which gives "Women/Shoes". A missing marker adds "" and ends the walk at
     * "0". Markers must form a chain that reaches "0", or the loop never ends.
     */
    private fun getHierarchy(): String {
        var categoryID = model.activeCategoryId.value ?: "0"
        val titleList = ArrayList<String>()
        while (categoryID != "0") {
            val categoryMarker = model.markerCategoryTree[categoryID]
            val title = categoryMarker?.title ?: ""
            titleList.add(title)
            val parent = model.markerCategoryTree[categoryID]?.parentID ?: "0"
            categoryID = parent
        }

        titleList.reverse()
        return titleList.joinToString("/")
        {
            it
        }
    }

    private fun markerToCategoryTree(id: String, marker: CategoryMarkerModel) {
        model.markerCategoryTree[id] = marker
    }

    private fun openWebView(url: String) {
        RxBus.publish(Events.NavigateToFragment(WebViewFragment.newInstance(url)))
    }

    private fun setListeners() {
        // Sends the analytics events first, then picks an action. A non-null type with an empty
        // type_arr uses the type-specific branches. A non-null type with a null or non-empty
        // type_arr opens a gallery filtered by attributes. A null type either opens the gallery
        // for a leaf or moves into the category.
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as CategoryModel
            InsiderAnalyticFunctions.visitListingPage(item.name ?: "")

            val productCategory = HashMap<String, String>()
            productCategory["OM.clist"] =
                item.id.toString()
            AnalyticsFunctions.relatedCustomCategoryEvent(productCategory)

            if (item.is_leaf()) {
                InsiderAnalyticFunctions.subCategoryVisited(item.id ?: "", item.name ?: "")
            } else {
                InsiderAnalyticFunctions.categoryVisited(item.id ?: "", item.name ?: "")
            }

            if (item.type != null) {
                if (item.type_arr?.isEmpty() == true) {
                    if ((item.type == "page" && item.id == "modelList")
                        || (item.type == "brands" && ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.BkmKitap))
                        || (item.type == "page" && item.id == "brandList")
                        || (item.type == "brands" && item.id == "brandList")
                        || (item.type == "content")
                    ) {
                        try {
                            val brandUrl = item.url
                            // Brand urls without the host get the host prepended. This writes back
                            // to the item itself, so the next tap finds the host already there and
                            // does not prefix it again.
                            if (brandUrl != null && item.type == "brands" && !brandUrl.contains(resources.getString(R.string.app_host))) {
                                item.url = resources.getString(R.string.app_host) + item.url
                            }

                            actionType = ""

                            var url = item.url ?: ""

                            if (url.startsWith("http") || url.contains("www.")) {

                                url = if (url.contains("?")) "$url&MobileNotifyClose"
                                else "$url?MobileNotifyClose"

                                if (url.contains("?")) {
                                    url += "&language=${CustomerValues.appLanguage}"
                                } else {
                                    url += "?language=${CustomerValues.appLanguage}"
                                }
                            }

                            if (url.contains(getString(R.string.app_host).replace("www.", ""))) {
                                //Url Application hostunu içeriyor
                                //Hedef url pdf ise
                                if (url.isPdf()) {
                                    if (context != null) {
                                        Toolkt.openPdf(url, requireContext())
                                    }
                                }
                                //Hedef url normal web ise applikasyon içi webview ile açılsın
                                else {

                                    RxBus.publish(Events.NavigateToFragment(WebViewFragment.newInstance(url)))
                                }
                            } else {
                                val builder = CustomTabsIntent.Builder()
                                builder.setToolbarColor(ColorsAndBackgrounds.appMainColor)
                                builder.setShowTitle(true)
                                val customTabsIntent: CustomTabsIntent = builder.build()
                                customTabsIntent.launchUrl(requireContext(), Uri.parse(url.urlWithUserLoginSafety()))
                            }
                        } catch (e: Exception) {
                            // Any exception, such as a missing context in requireContext, is only
                            // logged, and the tap then has no further effect.
                            Logger.e(e.message ?: "Error")
                        }
                    } else if (item.type == "brands") {
                        actionType = ""
                        // The list is cleared and refilled in place, and CustomerValues.brandList
                        // then refers to that same list object, which the brands screen reads.
                        model.brandList.clear()
                        model.brandList.addAll(item.children ?: arrayListOf())
                        CustomerValues.brandList = model.brandList
                        RxBus.publish(Events.NavigateToFragment(BrandsFragment.newInstance(item.name ?: "")))
                    } else if (item.type == "content_html") {

                        actionType = ""

                        Logger.i("içerik açılıyor")
                        // The activity receives the row id under the "content_id" extra. It is
                        // started from this fragment.
                        val intent = Intent(activity, ContentHtmlWebActivity::class.java).apply {
                            putExtra("content_id", item.id)
                        }
                        startActivity(intent)

                    } else if (item.type == "blog_category") {

                        // Only these two apps act on blog categories. For every other app the tap
                        // does nothing after the analytics events, and actionType is left
                        // unchanged.
                        if (ApplicationsManager.isCurrentApp(
                                ApplicationsManager.AppName.FermenteMutfagim
                            )
                            || ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.SupportDemo)
                        ) {
                            openWebView(item.url ?: "")
                        }

                    } else {
                        // Stored in the companion, so later taps on rows with no type reuse this
                        // value.
                        actionType = item.type ?: ""

                        if (item.is_leaf()) {
                            RxBus.publish(
                                Events.NavigateToFragment(
                                    ProductGalleryFragment.newInstance(
                                        actionType,
                                        item.id,
                                        item.name,
                                        getHierarchy(),
                                        PreviousPage.anaKategori,
                                        null
                                    )
                                )
                            )
                        } else {
                            // Assigning the id triggers the activeCategoryId observer, which shows
                            // cached children or fetches them.
                            model.activeCategoryId.value = item.id
                            // Records the name and parent id that the header title, getHierarchy
                            // and upward navigation read for this id.
                            markerToCategoryTree(
                                item.id ?: "",
                                CategoryMarkerModel(item.name ?: "", item.parent_id ?: "0")
                            )
                        }
                    }
                } else {
                    // Maps each attribute type to its type_id and skips entries where either is
                    // null. A repeated type keeps its last type_id. A null type_arr leaves the map
                    // empty.
                    val attrList = HashMap<String, Any>()
                    item.type_arr?.forEach {
                        if (it.type != null && it.type_id != null) {
                            attrList[it.type!!] = it.type_id!!
                        }
                    }

                    RxBus.publish(
                        Events.NavigateToFragment(
                            ProductGalleryFragment.newInstance(
                                null,
                                null,
                                item.name,
                                getHierarchy(),
                                PreviousPage.anaKategori,
                                attrList
                            )
                        )
                    )
                }
            } else {
                if (item.is_leaf()) {
                    RxBus.publish(
                        Events.NavigateToFragment(
                            ProductGalleryFragment.newInstance(
                                actionType,
                                item.id,
                                item.name,
                                getHierarchy(),
                                PreviousPage.anaKategori,
                                null
                            )
                        )
                    )
                } else {
                    model.activeCategoryId.value = item.id
                    markerToCategoryTree(
                        item.id ?: "",
                        CategoryMarkerModel(item.name ?: "", item.parent_id ?: "0")
                    )
                }
            }
        }

        // Tapping the header climbs one level, just like the back callback. At the root it does
        // nothing.
        binding.headerContainer.setOnClickListener {
            if (model.activeCategoryId.value != "0") {
                model.activeCategoryId.value =
                    model.markerCategoryTree[model.activeCategoryId.value ?: "0"]
                        ?.parentID ?: "0"
            }
        }

        binding.containerSearchBar.llRoot.setOnClickListener {
            // Arama sayfası
            activity?.supportFragmentManager?.addFragment(
                SearchProductFragment.newInstance(),
                "SearchProductFragment"
            )
        }

        // The voice and barcode buttons only forward a click to the bar, so all three open the
        // same search screen.
        binding.containerSearchBar.voiceSearchButton.setOnClickListener {
            binding.containerSearchBar.llRoot.performClick()
        }

        binding.containerSearchBar.barcodeSearchButton.setOnClickListener {
            binding.containerSearchBar.llRoot.performClick()
        }
    }

    private fun setObservers() {
        model.activeCategoryId.observe(viewLifecycleOwner) {

            // Kept in step with the id on every change, so back presses climb the tree only below
            // the root.
            backPressedCallBack?.isEnabled = it != "0"

            if (it == "0") {
                // Rewrites the root marker with the localized title each time the root becomes
                // active. This is what gives the header its text at the root.
                markerToCategoryTree("0", CategoryMarkerModel(getString(R.string.categories), "0"))
            }

            //If map contains categoryID the data must be added to recyclerview.
            val categoryTreeMap =
                model.mapOfCategoryTreeList.value as HashMap<String, List<CategoryModel>>?

            if (categoryTreeMap != null && categoryTreeMap.containsKey(it)) {
                // Cached children are shown at once. Otherwise requestedCategoryId is set before
                // the fetch, so the response is stored under the id that was asked for.
                displayCategoryTree(it ?: "0")
            } else {
                showLoadingWithVisibleContent()
                requestedCategoryId = it ?: "0"
                model.fetchCategoryTreeList(it ?: "0")
            }
        }

        model.responseOfcategoryTreeRequest.observe(viewLifecycleOwner) {
            // Loading is hidden whether the request succeeded or failed.
            hideLoading()

            if (it.success) {
                // The response is stored under the id that was requested.
                model.mapToCategoryList(requestedCategoryId ?: model.activeCategoryId.value ?: "", it.list)
            } else {
                tryAgainCategoryTree()
            }
        }

        // Redraws only when the map holds the active id. A response stored for an id the user has
        // already left is kept but not shown.
        model.mapOfCategoryTreeList.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.containsKey(model.activeCategoryId.value)) {
                    displayCategoryTree(model.activeCategoryId.value ?: "")
                }
            }
        }
    }



    private fun setViews() {
        binding.toolBarRelative.setBackgroundColor(ColorsAndBackgrounds.actionBarColor)
        binding.recyclerView.setBackgroundColor(ColorsAndBackgrounds.categoryScreenBackgroundColor)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // Row size changes do not resize the RecyclerView itself.
        binding.recyclerView.setHasFixedSize(true)


        if (InitConstants.hideBarcodeIconFromSearchBar) {
            binding.containerSearchBar.barcodeSearchButton.visibility = View.GONE
        }

        if (InitConstants.hideMicrophoneIconFromSearchBar) {
            binding.containerSearchBar.voiceSearchButton.visibility = View.GONE
        } else { //HMS check //Play Services //Voice search depends on google services
            // Voice search is hidden on HMS devices only when Play Services reports
            // SERVICE_INVALID.
            if (Tool.isHMS(context) && context != null && GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SERVICE_INVALID
            ) {
                binding.containerSearchBar.voiceSearchButton.visibility = View.GONE
            }
        }


        if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.Starwoodyapimarket)) {
            // For this app the whole toolbar, including the header and search bar, is hidden.
            binding.toolBarRelative.visibility = View.GONE
        }
    }

    private fun tryAgainCategoryTree() {
        // The dialog is shown only while the fragment reports itself running. Otherwise the
        // failure leaves only the hidden loading state.
        if (isRunning) {
            val dialog = CustomDialog(context)
            // The message tells a network problem apart from a server failure by checking
            // connectivity now.
            val message: String = if (isNetworkAvailable()) {
                getString(R.string.categories_load_failed_try_again)
            } else {
                getString(R.string.check_connection_try_again)
            }
            dialog.setPositiveButtonText(getString(R.string.try_again))
            dialog.setNegativeButtonText(getString(R.string.cancel))
            dialog.setPositiveButtonClick {
                dialog.dismiss()
                // Retries the active id. Here the fallback is "" rather than the "0" used
                // elsewhere.
                requestedCategoryId = model.activeCategoryId.value ?: ""
                model.fetchCategoryTreeList(model.activeCategoryId.value ?: "")
                showLoadingWithVisibleContent()
            }
            dialog.setNegativeButtonClick {
                // Cancel climbs one level, so the failed category is left, and then the home tab
                // is selected in the bottom navigation.
                model.activeCategoryId.value =
                    model.markerCategoryTree[model.activeCategoryId.value ?: "0"]
                        ?.parentID ?: "0"
                dialog.dismiss()
                RxBus.publish(Events.UpdateBottomNavigationSelection(R.id.home))
            }
            dialog.setMyTitle(getString(R.string.unsuccessful))
            dialog.setContent(message)
            // The dialog cannot be dismissed from outside, so the user must retry or cancel.
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    override fun loginStatusChanged(isLogin: Boolean, requestCode: Int) {
        super.loginStatusChanged(isLogin, requestCode)
        // LiveData notifies observers even when the value is unchanged, so reassigning it runs the
        // display or fetch again for the current id under the new login state.
        model.activeCategoryId.value = model.activeCategoryId.value// kullanıcı bilgileri güncellendiği için liste de yeniden düzenlenirken oturum açık ise sayfa için veri alanı değişiyor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts enabled. setObservers then sets it from the active id once the view is created.
        // The callback reads the model only when back is pressed, which happens after onCreateView
        // has set it.
        backPressedCallBack = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (model.activeCategoryId.value != "0") {
                    model.activeCategoryId.value =
                        model.markerCategoryTree[model.activeCategoryId.value ?: "0"]
                            ?.parentID ?: "0"
                } else {
                    // Disabling itself before calling the activity's back lets the dispatcher pass
                    // the press on to the next handler instead of this one again.
                    isEnabled = false
                    requireActivity().onBackPressed()
                }
            }
        }
        // Registered with the fragment as lifecycle owner, so it is active only while the fragment
        // is started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallBack!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_categories, container, false
        )
        // Scoped to this fragment, so the cached tree, markers and active id survive view
        // recreation and configuration changes.
        model = ViewModelProvider(this)[CategoriesViewModel::class.java]


        // binding and model must be set before these calls, since each of them reads them. If the
        // id already holds a value, the observer delivers it once the view lifecycle starts and
        // the current level is shown again.
        setViews()
        setObservers()
        setListeners()
        subscribeToLoginStatusChange()

        return setChildFragmentView(binding.root)
    }
}
