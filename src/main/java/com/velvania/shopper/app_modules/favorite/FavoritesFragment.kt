/*
 * Shows the signed-in customer's favorite products in a searchable list and lets them add each one
 * to the cart straight from the list, choosing up to two levels of variants in bottom-sheet
 * dialogs. Loading, removal, cart and logout work is handed to presenter and repository objects
 * that report back through the callback interfaces this fragment implements. Favorite-state and
 * variant-selection changes also arrive as RxBus events. Per-row choices live in
 * selectedVariantList, indexed by the row's position in the adapter's filtered list, so the list
 * is rebuilt whenever the rows or the search filter change. The variant dialogs share
 * fragment-level fields (productItem, variantId, the price fields) that each row tap overwrites,
 * so a dialog reflects the last tapped row.
 */
package com.velvania.shopper.app_modules.favorite

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.velvania.anlytics.PreviousPage
import com.velvania.insider.model.InsiderProductAnalyticData
import com.velvania.model.ProductItem
import com.velvania.model.VariantItem
import com.velvania.model.data.AddAlarmData
import com.velvania.model.data.AddCartData
import com.velvania.model.data.CartCountChangeData
import com.velvania.model.data.FavoriteData
import com.velvania.model.isReallyInStock
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.InitConstants.autoSelectFirstVariant
import com.velvania.shopper.InitConstants.creditCardSpecialDiscount
import com.velvania.shopper.InitConstants.hideDiscountPercentView
import com.velvania.shopper.InitConstants.productRunningOutCount
import com.velvania.shopper.InitConstants.showProductBrand
import com.velvania.shopper.InitConstants.stockBelowZero
import com.velvania.shopper.InitConstants.variantAsPhoto
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.analytic.insider.InsiderAnalyticFunctions
import com.velvania.shopper.api.model.ErrorCodes
import com.velvania.shopper.app_modules.add_to_cart.AddToCartCallback
import com.velvania.shopper.app_modules.alarm.AddStockAlarmCallback
import com.velvania.shopper.app_modules.alarm.AddStockAlarmRepository
import com.velvania.shopper.app_modules.base.BaseFragment
import com.velvania.shopper.app_modules.favorite.similar_products.SimilarProductsBottomSheetFragment
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import com.velvania.shopper.app_modules.login_logout.UserLogoutCallback
import com.velvania.shopper.app_modules.login_logout.UserLogoutRepository
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.product_detail.adapter.VariantAdapter
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryFragment
import com.velvania.shopper.databinding.FragmentFavoritesBinding
import com.velvania.shopper.databinding.FragmentSelectFirstVariantBinding
import com.velvania.shopper.databinding.FragmentSelectSecondVariantBinding
import com.velvania.shopper.db.AppDataBase
import com.velvania.shopper.db.favorite.FavoriteModel
import com.velvania.shopper.model.extension.toFavoriteModel
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.Toolkt
import com.velvania.shopper.util.addSharp
import com.velvania.shopper.util.addVat
import com.velvania.shopper.util.preparePriceText
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.extensions.show
import com.velvania.shopper.util.extensions.composeScope
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * The fragment passes itself as the callback to the favorites presenter and to the logout and
 * stock alarm repositories; their results land in the override methods below.
 */
@AndroidEntryPoint
class FavoritesFragment: Hilt_FavoritesFragment() , GetFavoritesCallback, UserLogoutCallback ,
    AddToCartCallback, AddStockAlarmCallback {
    private lateinit var binding: FragmentFavoritesBinding
    private lateinit var presenter: FavoritesPresenter
    /**
     * The row most recently tapped. The variant dialogs read it, and updateFirstVariantData and
     * updateSecondVariantData write stock and selection fields back into it before refreshing that
     * row.
     */
    private var productItem = ProductItem()
    /**
     * Created in setViews only when a context exists; every use goes through the ?. operator, so
     * without a context the dialogs never appear.
     */
    private var selectFirstVariantDialog : BottomSheetDialog? = null
    private var selectFirstVariantDialogBinding: FragmentSelectFirstVariantBinding? = null

    /**
     * Each RecyclerView needs its own layout manager instance. The first dialog uses these two and
     * the second dialog uses the children pair below; which one is attached depends on whether the
     * variants can be shown as photos.
     */
    private var dialogVariantImageLayoutManager: LinearLayoutManager? = null
    private var dialogVariantTextLayoutManager: FlexboxLayoutManager? = null
    private var selectSecondVariantDialog : BottomSheetDialog? = null
    private var selectSecondVariantDialogBinding: FragmentSelectSecondVariantBinding? = null
    /**
     * Position of the tapped row in the adapter's filtered list. Variant callbacks use it to index
     * selectedVariantList and to refresh that row.
     */
    private var favoritesAdapterItemPosition = 0
    /**
     * Adapter built by setupFirstVariantData that has not been saved yet. addOrUpdateVariantItem
     * copies it into the row's SelectedVariant and then clears it.
     */
    private var selectVariantAdapter: VariantAdapter? = null
    private var hasPersonalization = false
    private var hasVariant = false
    private var variantTypeId: String? = ""
    private var variantList: List<VariantItem>? = null
    private var variantChildrenList : List<VariantItem>? = null
    /**
     * Sell and list prices produced by calculateProductSellPrice and rendered by setPrice. A list
     * price of 0.0 means no discount is shown.
     */
    private var priceSell = 0.0
    private var priceNotDiscounted = 0.0
    private var dialogChildrenVariantImageLayoutManager: LinearLayoutManager? = null
    private var dialogChildrenVariantTextLayoutManager: FlexboxLayoutManager? = null
    /**
     * Set for each tapped row from the item's display_vat flag. When true, VAT is added to
     * displayed prices and the VAT word is left off.
     */
    private var displayVat = false
    private var showVatWord = false
    /**
     * Results of imageVariantIsActive for the first and second level. They choose the horizontal
     * image layout over the flex text layout.
     */
    private var firstImageVariantActive = true
    private var secondImageVariantActive = true
    /**
     * Selection flags for the dialog in progress; the variant callbacks copy them into the row's
     * SelectedVariant via addOrUpdateVariantItem.
     */
    private var variant1Selected = false
    private var variant2Selected = false
    private var inStockStatus = true
    private var variantName: String? = ""
    /**
     * Variant id of the latest selection. It is used for the stock alarm request and, through
     * selectedVariantList, for adding to the cart.
     */
    private var variantId : String? = ""
    /**
     * Item and position captured when a row's menu opens, because the menu's click listener runs
     * later and needs them for deletion or similar products.
     */
    private var clickedExtraMenuItem: ProductItem? = null
    private var clickedExtraMenuItemPosition: Int? = null
    /**
     * Holds one entry per row of the filtered list, indexed by adapter position. setDefaultValue
     * rebuilds it with blank entries whenever the row count or the filter changes.
     */
    var selectedVariantList = ArrayList<SelectedVariant>()
    private var searchedText: String? = null
    private var clearSearchButton: ImageView? = null
    private var loginRequestCode = 0
    /**
     * Limits the login-required toast for stock alarms to one showing per fragment instance; the
     * login screen still opens on each attempt.
     */
    private var stockAlarmLoginMessageDisplayed = false
    private var favoriteViewModel: FavoriteViewModel? = null
    private lateinit var userLogoutPresenter: UserLogoutRepository
    private lateinit var addStockAlarmPresenter: AddStockAlarmRepository
    /**
     * Backing list handed to the adapter at construction. favoriteListReady refills it in place,
     * so the adapter keeps the same list instance.
     */
    private val localeList = ArrayList<ProductItem>()
    /**
     * The adapter calls back into openProductMenu for a row's menu and into showSimilarProducts
     * for its similar-products action.
     */
    private val adapter = FavoritesAdapter(
        localeList,
        ::openProductMenu,
        ::showSimilarProducts)
    /**
     * Injected by Hilt before onCreateView runs, then passed to the presenter and the logout
     * repository there.
     */
    @Inject
    lateinit var serviceRefactor: Service

    /**
     * FIRST_DIALOG and SECOND_DIALOG select which bottom sheet showBottomSheetDialog displays.
     */
    companion object {
        private const val FIRST_DIALOG = 1
        private const val SECOND_DIALOG = 2

        fun newInstance() = FavoritesFragment()
    }

    /**
     * setViews must run before setListeners, because the listeners attach to the dialog bindings
     * and the search close button that setViews creates. The presenters are built before run(),
     * which may call the favorites presenter at once.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_favorites, container, false)

        // Create viewModel
        favoriteViewModel = ViewModelProvider(this)[FavoriteViewModel::class.java]

        AnalyticsFunctions.screen("favoriler")
        InsiderAnalyticFunctions.favoritesPageVisited()

        setViews()
        addStockAlarmPresenter = AddStockAlarmRepository(this)
        presenter = FavoritesPresenter(this, baseRepository, serviceRefactor)
        userLogoutPresenter = UserLogoutRepository(this, baseRepository, serviceRefactor)
        run()
        setRxListeners()
        setListeners()
        binding.loginButton.setBackgroundColor(ColorsAndBackgrounds.appMainColor)

        binding.icLogin.imageTintList = ColorStateList.valueOf(
            ColorsAndBackgrounds.appMainColor
        )

        return setChildFragmentView(binding.root)
    }

    /**
     * Reloads whenever the fragment becomes visible again, so favorites changed elsewhere are
     * fetched fresh.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            run()
        }
    }

    /**
     * Picks the list or the login prompt from the current CustomerValues.isLogin flag. It is
     * called on create, on becoming visible, after a pause and after a login.
     */
    private fun run() {
        if (CustomerValues.isLogin) {
            runAsLoggedIn()
        } else {
            runAsLoggedOut()
        }
    }

    override fun reloadIfNeedAfterComingFromPauseState() {
        super.reloadIfNeedAfterComingFromPauseState()
        run()
    }

    /**
     * Giriş başarılı durumunda yapılacaklar
     */
    private fun runAsLoggedIn() {
        Logger.d("runAsLoggedIn")
        binding.needLoginContainer.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        // The fetch runs in a coroutine tied to the fragment's lifecycle. Its outcome returns
        // through favoriteListReady, emptyFavoriteList or favoriteListLoadFailed, each of which
        // calls hideLoading to end the loading state started just below.
        lifecycleScope.launch {
            presenter.getFavoriteListService()
        }
        showLoadingWithVisibleContent()
    }

    /**
     * Giriş yapılmamış durumda yapılacaklar.
     */
    private fun runAsLoggedOut() {
        Logger.d("runAsLoggedOut")
        binding.recyclerView.visibility = View.GONE
        binding.needLoginContainer.visibility = View.VISIBLE
        binding.emptyFavoritesContainer.gone()
        // The search view is hidden as well, since there is no list to search while signed out.
        binding.productItemSearchView.gone()
    }

    /**
     * Only MOB001 and MOB002 are handled here. They show a long warning toast with the
     * session_expired_login_again text and then log out; a successful logout opens the login
     * screen through userLogoutSuccess. Other codes are left to the base class.
     */
    override fun onErrorWithCode(code: ErrorCodes) {
        super.onErrorWithCode(code)
        when(code){
            ErrorCodes.MOB001,
            ErrorCodes.MOB002 -> {
                context?.let {
                    Toasty.warning(it,
                        getString(R.string.session_expired_login_again)
                        , Toast.LENGTH_LONG).show()
                }
                logoutServiceWrapper()
            }
            else -> {}
        }
    }

    /**
     * Shows the empty-state view, hides search and passes an empty content block to the compose
     * view.
     */
    private fun emptyFavoritesContainer() {
        binding.emptyFavoritesContainer.show()
        binding.productItemSearchView.gone()
        binding.composeView.composeScope { }
    }

    /**
     * Subscriptions are registered through addToComposite. Login changes arrive through
     * subscribeToLoginStatusChange and land in loginStatusChanged.
     */
    private fun setRxListeners() {
        subscribeToLoginStatusChange()
        rxFavoriteStateChangeListener().addToComposite()
        rxSelectedVariantListener().addToComposite()
    }

    /**
     * Takes a variant chosen elsewhere for one of these products and writes it into that row's
     * SelectedVariant. The filter passes an event only if its productId matches a row of the
     * filtered list and the fragment is visible and running.
     */
    private fun rxSelectedVariantListener() = RxBus.listen(Events.SelectedVariant::class.java)
        .filter { variantItem ->
            if (Objects.nonNull(adapter.productItemFiltered) && adapter.productItemFiltered.isNotEmpty()) {
                adapter.productItemFiltered.forEach {
                    if (it.id == variantItem.productId) {
                        return@filter isVisible && isRunning
                    }
                }
            }
            return@filter false
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            // ürün sayısı değişirse yeniden setDefault value yaptıralım.
            if (selectedVariantList.size != adapter.itemCount) {
                setDefaultValue(adapter.itemCount)
            }
            // The event's position indexes the filtered list, and this bounds check skips
            // positions beyond the current entries instead of throwing. Example: with 3 entries,
            // position 3 is ignored and position 2 updates the last entry.
            if (selectedVariantList.size > it.position) {
                selectedVariantList[it.position].variant1Selected = it.isVariant1Selected
                selectedVariantList[it.position].variant2Selected = it.isVariant2Selected
                selectedVariantList[it.position].variantId = it.variantId
                variantId = it.variantId
                variantName = it.variantType
                variantTypeId = it.variantTypeId
                selectVariantAdapter = null
            }
        }

    /**
     * Mirrors removals made anywhere in the app. When a product in localeList is reported as no
     * longer a favorite, its row is removed, and the empty state is shown if nothing remains.
     * Events that mark a product as a favorite reach only the log line.
     */
    private fun rxFavoriteStateChangeListener() = RxBus.listen(Events.FavoriteState::class.java)
        .filter { favoriteState ->
            if (Objects.nonNull(localeList) && localeList.isNotEmpty()) {
                localeList.forEach {
                    if (it.id == favoriteState.productId) {
                        return@filter isVisible && isRunning
                    }
                }
            }
            return@filter false
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { favoriteState ->
            var position = -1 // bulunamazsa hata vermemesi için
            // Linear scan for the product's index in localeList; position stays -1 when it is not
            // found. Example: with localeList [A, B, C], an event for B sets position 1, so B is
            // removed and notifyItemRemoved(1) animates that row out.
            for (index in 0 until  localeList.size) {
                if (localeList[index].id == favoriteState.productId) {
                    position = index
                    break
                }
            }

            // Favoriden çıkarmışlarsa
            if (!favoriteState.isFavorite) {
                if (position != -1) {
                    localeList.removeAt(position)
                    adapter.notifyItemRemoved(position)
                }
                // Emptiness is judged on the adapter's filtered list, so a search that matches
                // nothing also shows the empty-state view.
                if (adapter.productItemFiltered.isEmpty()) {
                    emptyFavoritesContainer()
                } else {
                    binding.emptyFavoritesContainer.gone()
                    binding.productItemSearchView.show()
                }
                // hideLoading runs only when the shared loading flag is true, so an event that
                // arrives with no load in progress leaves the state alone.
                if (baseModel.loading.value == true) {
                    hideLoading()
                }
            }
            Logger.d("Favorite State Change on Favorite List " + favoriteState.productId + " Favorite -> " + favoriteState.isFavorite)
        }

    /**
     * Hides the soft keyboard and drops focus from the layout, so the search view stops holding
     * focus when a sheet or another screen opens.
     */
    private fun hideKeyboard() {
        Tool.hideKeyboard(activity)
        binding.root.clearFocus()
    }

    /**
     * The presenter's progress callbacks are left empty; this fragment drives loading with
     * showLoadingWithVisibleContent and hideLoading instead.
     */
    override fun showProgressWithContent() {}

    override fun showProgress() {}

    override fun hideProgress() {}

    /**
     * Receives the fetched favorites, refills localeList in place, rebuilds selectedVariantList
     * from the filtered size and then mirrors the list into the local database. Any pending dialog
     * adapter is discarded because row positions may have changed.
     */
    override fun favoriteListReady(items: List<ProductItem>) {
        // boş ekranı gizle
        binding.emptyFavoritesContainer.gone()
        binding.productItemSearchView.show()

        selectVariantAdapter = null
        hideLoading()
        Logger.d("favoriteListReady , $items")
        localeList.clear()
        localeList.addAll(items)
        adapter.notifyDataSetChanged()
        // Eğer liste boşsa arama butonunu gizleyelim.
        if (items.isEmpty())
            binding.productItemSearchView.visibility = View.GONE
        else {
            binding.productItemSearchView.visibility = View.VISIBLE
            // Sized from productItemFiltered, because selection entries are indexed by filtered
            // positions.
            setDefaultValue(adapter.productItemFiltered.size)
        }

        // Favori listesini room'da güncelle.
        updateFavoritesFromLocalDb(items)
    }

    /**
     * Converts each item with toFavoriteModel and hands the whole set to deleteAndInsert. The
     * coroutine runs in GlobalScope, so it is not cancelled with the fragment. Context is read
     * when the coroutine starts, and the write is skipped if the fragment has detached by then.
     */
    private fun updateFavoritesFromLocalDb(favoriteList: List<ProductItem>) {
        val favorites = ArrayList<FavoriteModel>()
        for (dbFavorite in favoriteList) {
            favorites.add(dbFavorite.toFavoriteModel())
        }
        GlobalScope.launch {
            context?.let {
                AppDataBase.getInstance(it).favoriteDaoAccess().deleteAndInsert(favorites)
            }
        }
    }

    /**
     * Handles a successful fetch that returned no favorites: clears the backing list and shows the
     * empty-state view.
     */
    override fun emptyFavoriteList() {
        Logger.d("emptyFavoriteList")
        emptyFavoritesContainer()
        localeList.clear()
        adapter.notifyDataSetChanged()
        hideLoading()
    }

    /**
     * Shows the failure message in a long snackbar with a red background; the list keeps whatever
     * it held before.
     */
    override fun favoriteListLoadFailed(message: String) {
        hideLoading()
        Logger.d("favoriteListLoadFailed $message")
        val snackbar = Snackbar.make(binding.clContainer, message, Snackbar.LENGTH_LONG)
        val snackbarView = snackbar.view
        snackbarView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.md_red_800))
        snackbar.show()
    }

    /**
     * deleteFavoriteItem has already removed the row locally. Publishing FavoriteState(false)
     * tells every subscriber, including rxFavoriteStateChangeListener here, that the product has
     * left the favorites.
     */
    override fun removeFavoriteSuccess(
        data: FavoriteData,
        message: String,
        item: ProductItem
    ) {
        hideLoading()
        Logger.d("removeFavoriteSuccess $message")

        RxBus.publish(Events.FavoriteState(item.id, false))
    }

    /**
     * The toast is posted to the main looper, so it is shown on the UI thread whatever thread this
     * callback arrives on.
     */
    override fun removeFavoriteFailed(data: FavoriteData, message: String) {
        hideLoading()
        context?.let {
            Handler(Looper.getMainLooper()).post {
                Toasty.warning(it, message).show()
            }
        }
        Logger.d("removeFavoriteFailed $message")
    }

    /**
     * The login screen opens only while the fragment is running, so a logout that finishes in the
     * background does not start it.
     */
    override fun userLogoutSuccess(message: String) {
        Logger.d("userLogoutSuccess Login ekranı başlatılacak")
        if (isRunning) {
            goLogin()
        }
    }

    /**
     * A failed logout still shows the session message, so the user knows to sign in again.
     */
    override fun userLogoutFailed(message: String) {
        Logger.d("userLogoutFailed çıkış yapılamadı.")
        context?.let {
            Toasty.warning(it,
                getString(R.string.session_expired_login_again)
                , Toast.LENGTH_LONG)
                .show()
        }
    }

    override fun stockAlarmCreatedSuccess(message: String) {
        context?.let {
            Toasty.success(it, it.getString(R.string.success_message_add_stock_alarm)).show()
        }
    }

    /**
     * A blank server message falls back to the check_connection_try_again text.
     */
    override fun stockAlarmCreatedFailed(message: String) {
        var errorMessage = message
        if (message.isBlank())
            errorMessage = getString(R.string.check_connection_try_again)

        context?.let {
            Toasty.error(it, errorMessage).show()
        }
    }

    /**
     * Reloads only when the status switches to logged in while the fragment is visible. A hidden
     * fragment reloads later through onHiddenChanged, and logging out changes nothing here.
     */
    override fun loginStatusChanged(isLogin: Boolean, requestCode: Int) {
        if (isLogin) {
            if (isVisible) {
                Logger.d("login status değişti ve favoriler görünür. run çalışacak.")
                run()
            }
        }
    }


    /**
     * Wraps the suspend logout call in a lifecycle-bound coroutine; the outcome arrives in
     * userLogoutSuccess or userLogoutFailed.
     */
    private fun logoutServiceWrapper() {
        lifecycleScope.launch {
            userLogoutPresenter.logoutService()
        }
    }

    /**
     * Prepares the list, both variant bottom sheets and their layout managers once per view
     * creation. Dialog bindings are inflated without a parent and attached later by
     * showBottomSheetDialog.
     */
    private fun setViews() {
        binding.appBarLayout.setBackgroundColor(ColorsAndBackgrounds.actionBarColor)
        binding.toolBar.setTitleTextColor(ColorsAndBackgrounds.actionBarButtonColor)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.openLoadAnimation(3)

        context?.let { context ->
            selectFirstVariantDialog = BottomSheetDialog(context, R.style.BottomSheetDialogTheme)
            selectFirstVariantDialogBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_select_first_variant, null, false)
            // The first sheet opens fully expanded, so its variant list is visible without
            // dragging; the second sheet keeps the default state.
            selectFirstVariantDialog?.setOnShowListener { dialog ->
                (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED }


             selectSecondVariantDialog = BottomSheetDialog(context, R.style.BottomSheetDialogTheme)
             selectSecondVariantDialogBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_select_second_variant, null, false)

        }

        selectFirstVariantDialogBinding?.selectVariantMaterialButton?.setBackgroundColor(ColorsAndBackgrounds.appMainColor)
        selectSecondVariantDialogBinding?.selectVariantMaterialButton?.setBackgroundColor(ColorsAndBackgrounds.appMainColor)

        // initialize layout manager for dialog recyclerview
        dialogVariantImageLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        dialogVariantTextLayoutManager = FlexboxLayoutManager(context)
        dialogVariantTextLayoutManager?.apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
            alignItems = AlignItems.FLEX_START
        }

        // initialize layout managers for child variant recyclerview
        dialogChildrenVariantImageLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        dialogChildrenVariantTextLayoutManager = FlexboxLayoutManager(context)
        dialogChildrenVariantTextLayoutManager?.apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
            alignItems = AlignItems.FLEX_START
        }

        // arama temizleme butonu
        clearSearchButton = binding.productItemSearchView.findViewById(R.id.search_close_btn)
    }

    /**
     * Replaces selectedVariantList with size blank entries, dropping every previous choice. Inside
     * apply the receiver is the new SelectedVariant, so these assignments set its own fields,
     * including a null variantId instead of the class default. A size of 0 gives an empty list
     * because 1..0 has no elements. Example: 3 filtered rows give 3 entries, all with both flags
     * false.
     */
    private fun setDefaultValue(size: Int) {
        selectedVariantList = ArrayList()
        for (index in 1..size) {
            val selectedVariant = SelectedVariant().apply {
                variant1Selected = false
                variant2Selected = false
                variantId =null
                selectVariantAdapter = null
            }
            selectedVariantList.add(selectedVariant)
        }
    }


    /**
     * Opens the product detail screen tagged with the favorites page as its source, sliding in
     * from the right. Nothing happens if intentData returns null.
     */
    private fun goProductDetail(productId : String) {
        ProductDetailActivity.intentData(requireContext(), productId, PreviousPage.favorites)?.let { intent ->
            startActivity(intent)
            activity?.overridePendingTransition(R.anim.slide_in_right_medium, R.anim.nothing)
        }
    }

    /**
     * Wires all user input: the login button, the search clear button, row clicks, both bottom
     * sheets' buttons and the search query.
     */
    private fun setListeners() {
        binding.loginButton.setOnClickListener { goLogin() }

        // A tap on a non-empty query clears it and resets the selections tied to filtered
        // positions. A tap on an empty query collapses the search view.
        clearSearchButton?.setOnClickListener{
            if (binding.productItemSearchView.query.isNotEmpty()) {
                binding.productItemSearchView.setQuery("", false)
                setDefaultValue(adapter.productItemFiltered.size)
            } else {
                binding.productItemSearchView.isIconified = true
            }
        }

        // Every child click first records the tapped row in the shared fields (productItem,
        // favoritesAdapterItemPosition, displayVat) that the dialogs and price code read, then
        // branches on the clicked view id. displayVat is also forced on for one specific
        // configured app name.
        adapter.setOnItemChildClickListener { _, v, position ->

            val item = adapter.productItemFiltered[position]
            hasPersonalization = !item.personalization.isNullOrEmpty()
            favoritesAdapterItemPosition = position
            productItem = item
            displayVat = item.display_vat == "1" || ApplicationsManager.appConfig().appName == ApplicationsManager.AppName.VipBrands

            context?.let {
                binding.productItemSearchView.clearFocus()
                Tool.hideKeyboard(it)
            }

            when (v.id) {

                // Reuses the row's saved dialog adapter when one exists, so earlier choices stay
                // marked; otherwise setupFirstVariantData builds a new one. The saved path picks
                // the layout the same way setupFirstVariantData does and resets the price display
                // to the product's base prices.
                R.id.select_first_variant_linear_layout -> {
                    if (selectedVariantList.size != adapter.productItemFiltered.size)
                        setDefaultValue(adapter.itemCount)

                    if (selectedVariantList[position].selectVariantAdapter == null) {
                        setupFirstVariantData(productItem)
                    } else {
                        if (variantAsPhoto == true) {
                            if (firstImageVariantActive) {
                                selectFirstVariantDialogBinding?.selectTitleTextView?.text =
                                    productItem.variant_feature1_title ?: ""
                                selectFirstVariantDialogBinding?.selectRecyclerview?.apply {
                                    setHasFixedSize(true)
                                    layoutManager = dialogVariantImageLayoutManager
                                    adapter =
                                        selectedVariantList[position].selectVariantAdapter
                                }
                            } else {
                                selectFirstVariantDialogBinding?.selectTitleTextView?.text =
                                    productItem.variant_feature1_title ?: ""
                                selectFirstVariantDialogBinding?.selectRecyclerview?.apply {
                                    setHasFixedSize(true)
                                    layoutManager = dialogVariantTextLayoutManager
                                    adapter =
                                        selectedVariantList[position].selectVariantAdapter
                                }
                            }
                        } else {
                            selectFirstVariantDialogBinding?.selectTitleTextView?.text =
                                productItem.variant_feature1_title ?: ""
                            selectFirstVariantDialogBinding?.selectRecyclerview?.apply {
                                setHasFixedSize(true)
                                layoutManager = dialogVariantTextLayoutManager
                                adapter = selectedVariantList[position].selectVariantAdapter
                            }
                        }

                        showMainProductInformation()
                        updatePriceForVariant(0.0, 0.0)
                        showBottomSheetDialog(FIRST_DIALOG)
                    }
                }

                // The children shown belong to the first-level variant whose type matches the
                // row's selectedFirstVariantItem, or to the first variant when none matches.
                R.id.select_second_variant_linear_layout -> {
                    if (selectedVariantList.size != adapter.productItemFiltered.size)
                        setDefaultValue(adapter.productItemFiltered.size)
                    variantChildrenList = item.variants?.get(getCurrentListPosition(item))?.children
                    setupSecondVariantData()
                }

                // Personalized products go to the detail screen. Variant products are added only
                // when both levels are marked selected, using the stored variantId; otherwise the
                // dialog for the missing level opens. Other products are added with an empty
                // variantId and min_order_count. Example: an entry with variant1Selected true and
                // variant2Selected false opens the second-level dialog for the chosen first
                // variant. itemAddedToCart runs after whichever branch was taken, including those
                // that only open a dialog or the detail screen.
                R.id.add_to_cart_material_button -> {
                    if (selectedVariantList.size != adapter.productItemFiltered.size)
                        setDefaultValue(adapter.productItemFiltered.size)
                    // personalizasyon aktifse ürün detayına yönlendirelim
                    if (item.is_personalization_active()) {
                        goProductDetail(item.id)
                    } else if (position < selectedVariantList.size && item.has_variant == "1" && item.variants?.isNotEmpty() == true) {
                        if (selectedVariantList.isNotEmpty()) {
                            if (position < selectedVariantList.size && selectedVariantList[position].variant1Selected && selectedVariantList[position].variant2Selected) {
                                presenter.addToCartService(
                                    AddCartData(
                                        productId = item.id,
                                        variantId = selectedVariantList[position].variantId ?: "",
                                        count = item.min_order_count,
                                        addedPlaceForAnalytic = "favoriler",
                                        product = item
                                    )
                                )
                                showLoadingWithVisibleContent()
                            } else {  // iki varyant seçimi arasından biri seçilmemiştir.
                                // ilk varyant seçimi yapılmamıştır.
                                if (!selectedVariantList[position].variant1Selected) {
                                    setupFirstVariantData(productItem)
                                } else if (!selectedVariantList[position].variant2Selected) {
                                    // ikinci varyant seçimi yapılmamıştır.
                                    item.variants?.let {
                                        variantChildrenList =
                                            it[getCurrentListPosition(item)].children
                                        setupSecondVariantData()
                                    }
                                }
                            }
                        } else if (autoSelectFirstVariant) {
                            item.variants?.let {
                                val firstVariant = it.firstOrNull()
                                if (firstVariant?.typeId == "0") {
                                    setupFirstVariantData(productItem)
                                }
                            }
                        } else {
                            setupFirstVariantData(productItem)
                        }
                    } else {// varyantlı ürün değil.
                        presenter.addToCartService(
                            AddCartData(
                                productId = item.id,
                                variantId = "",
                                count = item.min_order_count,
                                addedPlaceForAnalytic = "favoriler",
                                product = item
                            )
                        )
                        showLoadingWithVisibleContent()
                    }

                    // Sepete ekleme analitik
                    itemAddedToCart(item)
                }

                R.id.cardview -> {
                    Logger.d("ürün detay tıklandı : $item")
                    goProductDetail(item.id)
                }
            }
        }

        // The close areas only dismiss the sheets; choices already made in the variant callbacks
        // stay stored.
        selectFirstVariantDialogBinding?.dismissTheDialogLinearLayout?.setOnClickListener {
            selectFirstVariantDialog?.dismiss()
        }

        selectSecondVariantDialogBinding?.dismissTheDialogLinearLayout?.setOnClickListener {
            selectSecondVariantDialog?.dismiss()
        }

        // The confirm buttons only dismiss as well, because each variant tap is recorded as soon
        // as it happens.
        selectFirstVariantDialogBinding?.selectVariantMaterialButton?.setOnClickListener {
            selectFirstVariantDialog?.dismiss()
        }

        selectSecondVariantDialogBinding?.selectVariantMaterialButton?.setOnClickListener {
            selectSecondVariantDialog?.dismiss()
        }

        // Out-of-stock variants show a notify button in place of the confirm button; both sheets
        // route it to setupStockAlarm.
        selectFirstVariantDialogBinding?.notifyMeButton?.setOnClickListener {
            setupStockAlarm()
        }

        selectSecondVariantDialogBinding?.notifyMeButton?.setOnClickListener {
            setupStockAlarm()
        }

        binding.productItemSearchView.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener{
            // Returning false leaves submit handling to the SearchView; filtering already happens
            // on every text change.
            override fun onQueryTextSubmit(query: String?): Boolean { return false }

            override fun onQueryTextChange(newText: String?): Boolean {
                searchedText = newText
                // Every query change resets all selections once the filter has published its
                // results, because row positions change with the filter.
                adapter.filter.filter(newText) {
                    setDefaultValue(adapter.productItemFiltered.size)
                }
                return false
            }
        })
    }

    /**
     * Finds the index of the first-level variant whose type equals the product's
     * selectedFirstVariantItem, and falls back to 0 when nothing is selected or nothing matches.
     * Example: types [S, M, L] with M selected return 1; with no selection they return 0.
     */
    private fun getCurrentListPosition(product: ProductItem) : Int {
        product.variants?.let { variants ->
            variants.indices.forEach {
                if (product.selectedFirstVariantItem != null && product.selectedFirstVariantItem ==  variants[it].type) {
                    return it
                }
            }
        }
        return 0
    }

    /**
     * Loads the image into the view with a fit-center transform only when context, view and a
     * non-empty URL are all present; otherwise the view keeps its previous image.
     */
    private fun loadImageFromUrl(url: String?, imageView: ImageView?) {
        val nullSafeContext = context
        val nullSafeImageView = imageView
        val nullSafeUrl = url
        if (nullSafeContext != null && nullSafeImageView != null && nullSafeUrl != null && nullSafeUrl.isNotEmpty()) {
        Glide.with(nullSafeImageView.context)
                .load(nullSafeUrl)
                .apply(RequestOptions.fitCenterTransform())
                .into(nullSafeImageView)
        }
    }

    /**
     * Ürünün ilk varyant seçim penceresini hazırlar ve gösterir.
     */
    private fun setupFirstVariantData(item: ProductItem) {
        // Fills the product header and computes the base price before the variant list is built,
        // so the sheet opens with the product's own price.
        showMainProductInformation()
        hasVariant = item.has_variant == "1"
        // hasVariant stays true only when has_variant is "1" and the product actually carries
        // variants.
        if (hasVariant) {
            variantList = item.variants ?: ArrayList()
            hasVariant = !variantList.isNullOrEmpty()
        }

        calculateProductSellPrice(
            sellPrice = item.price_sell,
            buyPrice = item.price_buy,
            priceNotDiscounted = item.price_not_discounted
        )
        setPrice()
        // The confirm or notify button follows the product's own stock until a variant is picked.
        changeSelectAndNotifyButtonVisibility(isInStock = item.isReallyInStock(stockBelowZero))

        imageVariantIsActive(variantList, 1)
        // This block only logs; no variant is selected automatically here.
        if (autoSelectFirstVariant || (variantList?.size ?: 0) < 2) {
            if (item.isReallyInStock(stockBelowZero)) {
                Logger.d("autoVariantSelect aktif , ilk görsel yüklenmedi çünkü zaten otomatik seçilecek.")
            }
        }
        // Builds the first-level adapter; its callback runs on each variant tap and records the
        // choice. A real second level exists when the first child has a non-empty type and a
        // typeId other than "0". In that case the row shows its second-variant control with the
        // product's stock. Otherwise that control is hidden and the first child's stock is shown.
        selectVariantAdapter = VariantAdapter(
            selectedVariant = item.variant_feature1_selected ?: "",
            variantList = variantList?.toMutableList() ?: ArrayList(),
            callback = {
                selectFirstVariantDialogBinding?.selectErrorMessageTextView?.visibility = View.GONE

                inStockStatus = it.isReallyInStock(stockBelowZero)
                changeSelectAndNotifyButtonVisibility(isInStock = inStockStatus)
                if (it.children?.firstOrNull()?.type != null && it.children?.firstOrNull()?.type != ""
                    && it.children?.firstOrNull()?.typeId != "0" && it.children?.isEmpty() != true
                ) {
                    updateFirstVariantData(
                        visibility = View.VISIBLE,
                        selectedVariant = it.type,
                        stockStatus = inStockStatus,
                        stockCount = productItem.stock.toInt()
                    )
                } else {
                    updateFirstVariantData(
                        View.GONE,
                        it.type,
                        inStockStatus,
                        it.children?.firstOrNull()?.stock ?: 0
                    )
                }

                variant1Selected = true
                variantChildrenList = it.children
                variantId = it.variantId
                variantName = it.type
                variantTypeId = it.typeId
                updatePriceForVariant(0.0, 0.0)
                if (!variantChildrenList.isNullOrEmpty()) {
                    // For a real second level, a child already flagged as selected is adopted as
                    // the full choice. When none is flagged, the row is stored with only the first
                    // level chosen and the callback returns early, leaving variant2Selected false
                    // so that add-to-cart opens the second dialog.
                    if (variantChildrenList?.firstOrNull()?.type != null && variantChildrenList?.firstOrNull()?.type != ""
                        && variantChildrenList?.firstOrNull()?.typeId != "0" && variantChildrenList?.isEmpty() != true
                    ) {
                        //alt varyantı durumunda
                        val variantItem = variantChildrenList?.firstOrNull { child -> child.selected }
                        if (variantItem == null) {
                            variant2Selected = false
                            addOrUpdateVariantItem(
                                position = favoritesAdapterItemPosition,
                                vId = variantId,
                                v1Selected = variant1Selected,
                                v2Selected = variant2Selected
                            )
                            return@VariantAdapter
                        }

                        variant2Selected = true
                        variantId = variantItem.variantId
                        variantName = variantItem.type
                        variantTypeId = variantItem.typeId
                    } else {
                        // Children that are not a real second level, such as those with typeId
                        // "0", count as a complete choice, and the first child's price replaces
                        // the displayed price.
                        variant2Selected = true
                        val firstChild = variantChildrenList?.firstOrNull()
                        updatePriceForVariant(
                            firstChild?.price ?: 0.0,
                            firstChild?.priceNotDiscounted ?: 0.0
                        )
                    }
                } else {
                    // No children at all means the first level alone completes the choice.
                    variant2Selected = true
                }

                addOrUpdateVariantItem(
                    position = favoritesAdapterItemPosition,
                    vId = variantId,
                    v1Selected = variant1Selected,
                    v2Selected = variant2Selected
                )
            })
        // The photo layout is used only when variantAsPhoto is exactly true and
        // imageVariantIsActive found images for every variant; a null flag falls to the text
        // branch.
        if (variantAsPhoto == true) {
            if (firstImageVariantActive) {
                selectFirstVariantDialogBinding?.selectTitleTextView?.text =
                    productItem.variant_feature1_title ?: ""
                selectFirstVariantDialogBinding?.selectRecyclerview?.apply {
                    setHasFixedSize(true)
                    layoutManager = dialogVariantImageLayoutManager
                    adapter = selectVariantAdapter
                }
            } else {
                selectFirstVariantDialogBinding?.selectTitleTextView?.text =
                    productItem.variant_feature1_title ?: ""
                selectFirstVariantDialogBinding?.selectRecyclerview?.apply {
                    setHasFixedSize(true)
                    layoutManager = dialogVariantTextLayoutManager
                    adapter = selectVariantAdapter
                }
            }
        } else {
            selectFirstVariantDialogBinding?.selectTitleTextView?.text =
                productItem.variant_feature1_title ?: ""

            selectFirstVariantDialogBinding?.selectRecyclerview?.apply {
                setHasFixedSize(true)
                layoutManager = dialogVariantTextLayoutManager
                adapter = selectVariantAdapter
            }
        }
        showBottomSheetDialog(FIRST_DIALOG)
    }

    /**
     * Sets the photo-layout flag for level 1 or 2. It is true only when variantAsPhoto is not
     * false and every variant has a non-empty typeImage; a null or empty list also gives true.
     * Example: variantAsPhoto true with images ["a", ""] gives false, so the text layout is used.
     */
    private fun imageVariantIsActive(variantList: List<VariantItem>?, type: Int) {
        val isActive = variantList?.any {
            variantAsPhoto == false || it.typeImage.isNullOrEmpty() }?.not() ?: true
        if (type == 1 ) firstImageVariantActive = isActive
        else secondImageVariantActive = isActive
    }

    /**
     * Copies the tapped product's brand, title and small image into both sheets. Brand visibility
     * is left unchanged when showProductBrand is null.
     */
    private fun showMainProductInformation() {
        showProductBrand?.let {
            if (!productItem.brand.isNullOrEmpty() && it) {
                selectFirstVariantDialogBinding?.productBrandTextView?.visibility = View.VISIBLE
                selectFirstVariantDialogBinding?.productBrandTextView?.text = productItem.brand
                selectSecondVariantDialogBinding?.productBrandTextView?.visibility = View.VISIBLE
                selectSecondVariantDialogBinding?.productBrandTextView?.text = productItem.brand
            } else {
                selectFirstVariantDialogBinding?.productBrandTextView?.visibility = View.GONE
                selectSecondVariantDialogBinding?.productBrandTextView?.visibility = View.GONE
            }
        }

        if (!productItem.title.isNullOrEmpty()) {
            selectFirstVariantDialogBinding?.productTitleTextView?.visibility = View.VISIBLE
            selectFirstVariantDialogBinding?.productTitleTextView?.text = productItem.title
            selectSecondVariantDialogBinding?.productTitleTextView?.visibility = View.VISIBLE
            selectSecondVariantDialogBinding?.productTitleTextView?.text = productItem.title
        } else {
            selectFirstVariantDialogBinding?.productTitleTextView?.visibility = View.GONE
            selectSecondVariantDialogBinding?.productTitleTextView?.visibility = View.GONE
        }
        loadImageFromUrl(
            productItem.image?.small,
            selectFirstVariantDialogBinding?.productImageView
        )
        loadImageFromUrl(
            productItem.image?.small,
            selectSecondVariantDialogBinding?.productImageView
        )
    }

    /**
     * A null price changes nothing, and a price of 0.0 restores the product's own prices. Any
     * other value becomes the sell price, paired with the variant's list price, or 0.0 when that
     * is null, which hides the discount. setPrice then renders the result.
     */
    private fun updatePriceForVariant(price: Double?, priceNotDiscounted: Double?) {
        price?.let{
            if (it == 0.0) {
                calculateProductSellPrice(
                    sellPrice = productItem.price_sell,
                    buyPrice = productItem.price_buy,
                    priceNotDiscounted = productItem.price_not_discounted
                )
            } else {
                calculateProductSellPrice(
                    sellPrice = price,
                    buyPrice = price,
                    priceNotDiscounted = priceNotDiscounted ?: 0.0
                )
            }

            setPrice()
        }
    }

    /**
     * Writes the first-level choice into the shared productItem and refreshes its row. When in
     * stock, it sets in_stock and adds a running_out tag if stockCount is at or below
     * productRunningOutCount. When out of stock, it uses the configured stock-out translation or
     * the out_stock text. Example: with a threshold of 3, stock 2 tags the row running_out and
     * stock 5 clears the tag. Any previous second-level choice is cleared, because it belonged to
     * another first-level variant.
     */
    private fun updateFirstVariantData(
        visibility: Int,
        selectedVariant: String?,
        stockStatus: Boolean,
        stockCount: Int
    ) {
        if (stockStatus){
            productItem.selectedFirstVariantItem = selectedVariant
            productItem.in_stock = true

            if (stockCount <= InitConstants.productRunningOutCount) {
                // az kaldı
                productItem.stockStatusText = resources.getString(R.string.running_out)
            } else {
                productItem.stockStatusText = null
            }

        } else {
            val outStock = resources.getString(R.string.out_stock)
            val config = Config
            val title = if (!config.stockOutTagTranslation().isNullOrEmpty()) config.stockOutTagTranslation() else outStock

            productItem.selectedFirstVariantItem = selectedVariant
            productItem.stockStatusText = title
            productItem.in_stock = false
        }
        productItem.selectedVariantStock = stockCount.toDouble()
        productItem.secondVariantVisibility = visibility
        productItem.selectedSecondVariantItem = null
        adapter.notifyItemChanged(favoritesAdapterItemPosition)
    }

    /**
     * Applies the same stock and tag rules as updateFirstVariantData to the second level, without
     * touching the second-variant visibility or the first choice.
     */
    private fun updateSecondVariantData(
        selectedVariant: String?,
        stockStatus: Boolean,
        stockCount: Int
    ) {
        if (stockStatus){
            productItem.selectedSecondVariantItem = selectedVariant
            productItem.in_stock = true

            if (stockCount <= productRunningOutCount) {
                // az kaldı
                productItem.stockStatusText = resources.getString(R.string.running_out)
            } else {
                productItem.stockStatusText = null
            }

        } else {
            val outStock = resources.getString(R.string.out_stock)
            val config = Config
            val title = if (!config.stockOutTagTranslation().isNullOrEmpty()) config.stockOutTagTranslation() else outStock

            productItem.selectedSecondVariantItem = selectedVariant
            productItem.stockStatusText = title
            productItem.in_stock = false
        }

        productItem.selectedVariantStock = stockCount.toDouble()
        adapter.notifyItemChanged(favoritesAdapterItemPosition)
    }

    /**
     * Builds the second-level sheet from variantChildrenList, which the caller sets from the
     * chosen first-level variant. Each tap hides both error texts, records stock, tag, id and
     * price for the child and stores the row's selection.
     */
    private fun setupSecondVariantData() {
        showMainProductInformation()
        val childVariantAdapter = VariantAdapter(
            selectedVariant = productItem.variant_feature2_selected ?: "",
            variantList = variantChildrenList?.toMutableList() ?: ArrayList(),
            callback = {
                selectFirstVariantDialogBinding?.selectErrorMessageTextView?.visibility = View.GONE
                selectSecondVariantDialogBinding?.selectErrorMessageTextView?.visibility =
                    View.GONE
                inStockStatus = it.isReallyInStock(stockBelowZero)
                changeSelectAndNotifyButtonVisibility(isInStock = inStockStatus)
                updateSecondVariantData(it.type, inStockStatus, it.stock)
                variant2Selected = true
                variantId = it.variantId
                variantName = it.type
                variantTypeId = it.typeId
                updatePriceForVariant(it.price ?: 0.0, it.priceNotDiscounted ?: 0.0)
                addOrUpdateVariantItem(
                    position = favoritesAdapterItemPosition,
                    vId = variantId,
                    v1Selected = variant1Selected,
                    v2Selected = variant2Selected
                )
            }
        )
        // Resets the displayed price to the product's base prices before a child is chosen.
        updatePriceForVariant(0.0, 0.0)

        imageVariantIsActive(variantChildrenList, 2)

        if (variantAsPhoto == true) {
            if (secondImageVariantActive) {
                selectSecondVariantDialogBinding?.selectTitleTextView?.text = productItem.variant_feature2_title ?: ""
                selectSecondVariantDialogBinding?.selectRecyclerview?.apply {
                    setHasFixedSize(true)
                    layoutManager = dialogChildrenVariantImageLayoutManager
                    adapter = childVariantAdapter
                }
            } else {
                selectSecondVariantDialogBinding?.selectTitleTextView?.text = productItem.variant_feature2_title ?: ""
                selectSecondVariantDialogBinding?.selectRecyclerview?.apply {
                    setHasFixedSize(true)
                    layoutManager = dialogChildrenVariantTextLayoutManager
                    adapter = childVariantAdapter
                }
            }
        } else {
            selectSecondVariantDialogBinding?.selectTitleTextView?.text = productItem.variant_feature2_title ?: ""

            selectSecondVariantDialogBinding?.selectRecyclerview?.apply {
                setHasFixedSize(true)
                layoutManager = dialogChildrenVariantTextLayoutManager
                adapter = childVariantAdapter
            }
        }
        showBottomSheetDialog(SECOND_DIALOG)
    }

    /**
     * Sets priceSell and showVatWord; the VAT word is shown only when VAT was not added. Example
     * without displayVat: a sell price of 80 and a list price of 100 give priceSell 80 and
     * priceNotDiscounted 100.
     */
    private fun calculateProductSellPrice(sellPrice: Double, buyPrice: Double, priceNotDiscounted: Double) {
        if (displayVat) {
            priceSell = Tool.addVat(sellPrice, productItem.vat)
            showVatWord = false
        } else {
            priceSell = sellPrice
            showVatWord = true
        }
        // A zero list price clears this field, so setPrice shows no discount.
        if (priceNotDiscounted == 0.0) {
            this.priceNotDiscounted = 0.0
            return
        }
        // The list price gets VAT added only when displayVat is set, like the sell price above.
        this.priceNotDiscounted = if (displayVat) Tool.addVat(priceNotDiscounted, productItem.vat) else priceNotDiscounted
    }

    /**
     * Renders priceSell and priceNotDiscounted into both sheets. The list price and discount badge
     * are hidden when there is no discount or the product turns off discount display. Example:
     * sell 80 against list 100 gives 100 - 80 / 1 = 20, shown as %20 above the discount text; 79.6
     * against 100 rounds 20.4 down to 20.
     */
    private fun setPrice() {
        val nullSafeContext = context
        var priceNotDiscountedText: String? = null
        if (priceSell >= priceNotDiscounted || productItem.is_display_discounted_active() == "0") {
            Logger.d("İndirim gösterme kapalı")
            selectFirstVariantDialogBinding?.realPriceTextView?.visibility = View.GONE
            selectFirstVariantDialogBinding?.percentageOfDiscountTextView?.visibility = View.GONE
            selectSecondVariantDialogBinding?.realPriceTextView?.visibility = View.GONE
            selectSecondVariantDialogBinding?.percentageOfDiscountTextView?.visibility = View.GONE
        } else {
            selectFirstVariantDialogBinding?.realPriceTextView?.visibility = View.VISIBLE
            selectFirstVariantDialogBinding?.percentageOfDiscountTextView?.visibility = View.VISIBLE
            selectSecondVariantDialogBinding?.realPriceTextView?.visibility = View.VISIBLE
            selectSecondVariantDialogBinding?.percentageOfDiscountTextView?.visibility = View.VISIBLE
            Logger.d("İndirim açık.")
            val discount =
                (100 - priceSell / (priceNotDiscounted / 100)).roundToInt()
            Logger.d("indirim oranı = $discount")
            // The badge needs a positive rounded discount and hideDiscountPercentView exactly
            // false; a null flag also hides it.
            if (discount > 0 && hideDiscountPercentView == false) {
                //indirim oranı 0 dan büyük
                selectFirstVariantDialogBinding?.percentageOfDiscountTextView?.background = ColorsAndBackgrounds.detailDiscountActiveBackground
                selectSecondVariantDialogBinding?.percentageOfDiscountTextView?.background = ColorsAndBackgrounds.detailDiscountActiveBackground
                val discountText = "%" + discount + "\n" + getString(R.string.discount)
                selectFirstVariantDialogBinding?.percentageOfDiscountTextView?.text = discountText
                selectSecondVariantDialogBinding?.percentageOfDiscountTextView?.text = discountText
            } else {
                selectFirstVariantDialogBinding?.percentageOfDiscountTextView?.visibility = View.GONE
                selectSecondVariantDialogBinding?.percentageOfDiscountTextView?.visibility = View.GONE
            }
            priceNotDiscountedText = nullSafeContext?.let { priceNotDiscounted.preparePriceText(productItem.target_currency, false, it) }
            selectFirstVariantDialogBinding?.realPriceTextView?.text = priceNotDiscountedText
            selectFirstVariantDialogBinding?.realPriceTextView?.let {
                it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }

            selectSecondVariantDialogBinding?.realPriceTextView?.text = priceNotDiscountedText
            selectSecondVariantDialogBinding?.realPriceTextView?.let {
                it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
        val priceSellText = nullSafeContext?.let {
            priceSell.preparePriceText(
                productItem.target_currency,
                showVatWord,
                it
            )
        }
        // Prices are laid out left to right in every locale; in right-to-left languages they are
        // aligned to the end instead.
        selectFirstVariantDialogBinding?.realPriceTextView?.textDirection = View.TEXT_DIRECTION_LTR
        selectSecondVariantDialogBinding?.realPriceTextView?.textDirection = View.TEXT_DIRECTION_LTR
        selectFirstVariantDialogBinding?.salePriceTextView?.textDirection = View.TEXT_DIRECTION_LTR
        selectSecondVariantDialogBinding?.salePriceTextView?.textDirection = View.TEXT_DIRECTION_LTR

        if (CustomerValues.isCurrentLanguageRTL) {
            selectFirstVariantDialogBinding?.salePriceTextView?.gravity = Gravity.END
            selectFirstVariantDialogBinding?.realPriceTextView?.gravity = Gravity.END
            selectSecondVariantDialogBinding?.salePriceTextView?.gravity = Gravity.END
            selectSecondVariantDialogBinding?.realPriceTextView?.gravity = Gravity.END
        }
        var creditCardSpecialPrice: String? = null
        // With a positive card discount, the sale field shows two lines, the normal price and the
        // card price, and the struck-through list price is hidden. Example: priceSell 200 with a 5
        // percent discount gives 200 - 200 * 5 / 100 = 190.
        if ((creditCardSpecialDiscount ?: 0.0) > 0) {
            creditCardSpecialPrice = nullSafeContext?.let {
                (priceSell - (priceSell * (creditCardSpecialDiscount ?: 0.0) / 100)).preparePriceText(
                    targetCurrency = productItem.target_currency,
                    displayVatText = false,
                    context = it
                )
            }
            selectFirstVariantDialogBinding?.salePriceTextView?.maxLines = 2
            selectFirstVariantDialogBinding?.salePriceTextView?.typeface = Typeface.DEFAULT
            selectFirstVariantDialogBinding?.realPriceTextView?.visibility = View.GONE
            selectSecondVariantDialogBinding?.salePriceTextView?.maxLines = 2
            selectSecondVariantDialogBinding?.salePriceTextView?.typeface = Typeface.DEFAULT
            selectSecondVariantDialogBinding?.realPriceTextView?.visibility = View.GONE
            val spanned: Spanned
            // Html.fromHtml with flags exists from API 24 (N); older versions use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) spanned = Html.fromHtml("<p>COD: ${priceSellText} <br><font color='#e56b4e'><b>CC\u00A0\u00A0 : $creditCardSpecialPrice<b></font></p>", Html.FROM_HTML_MODE_COMPACT)
            else spanned = Html.fromHtml("<p>COD: ${priceSellText} <br><font color='#e56b4e'><b>CC\u00A0\u00A0 : $creditCardSpecialPrice<b></font></p>")
            // currentProductPrice keeps the plain text of the label, without its styling.
            productItem.currentProductPrice = spanned.toString()
            selectFirstVariantDialogBinding?.salePriceTextView?.text = spanned
            selectSecondVariantDialogBinding?.salePriceTextView?.text = spanned
        } else {
            productItem.currentProductPrice = priceSellText
            selectFirstVariantDialogBinding?.salePriceTextView?.text = priceSellText
            selectSecondVariantDialogBinding?.salePriceTextView?.text = priceSellText
        }
    }

    /**
     * In stock shows the confirm button; out of stock shows the notify button instead. The notify
     * label depends on stockAlarmData.positionDetail: null gives the out_stock text with the
     * stock-out colours, "hide" gives the configured translation or out_stock, and any other value
     * keeps the current label.
     */
    private fun changeSelectAndNotifyButtonVisibility(isInStock: Boolean) {
        if (isInStock) {
            selectFirstVariantDialogBinding?.selectVariantMaterialButton?.visibility =
                View.VISIBLE
            selectFirstVariantDialogBinding?.notifyMeButton?.visibility = View.GONE
            selectSecondVariantDialogBinding?.selectVariantMaterialButton?.visibility =
                View.VISIBLE
            selectSecondVariantDialogBinding?.notifyMeButton?.visibility = View.GONE

        } else {
            if (InitConstants.stockAlarmData?.positionDetail == null) {
                setupStockOutTagDataColor()
                selectFirstVariantDialogBinding?.notifyMeButton?.text =
                    resources.getString(R.string.out_stock)
                selectSecondVariantDialogBinding?.notifyMeButton?.text =
                    resources.getString(R.string.out_stock)
            } else if (InitConstants.stockAlarmData?.positionDetail == "hide") {
                if (Config.stockOutTagTranslation().isNullOrEmpty()) {
                    // text default ayarlı geldi
                    selectFirstVariantDialogBinding?.notifyMeButton?.text =
                        resources.getString(R.string.out_stock)
                } else {
                    // Dynamic text geldi
                    setupStockOutTagDataColor()
                    selectFirstVariantDialogBinding?.notifyMeButton?.text =
                        Config.stockOutTagTranslation()
                    selectSecondVariantDialogBinding?.notifyMeButton?.text =
                        Config.stockOutTagTranslation()
                }
            }

            selectFirstVariantDialogBinding?.selectVariantMaterialButton?.visibility = View.GONE
            selectFirstVariantDialogBinding?.notifyMeButton?.visibility = View.VISIBLE
            selectSecondVariantDialogBinding?.selectVariantMaterialButton?.visibility = View.GONE
            selectSecondVariantDialogBinding?.notifyMeButton?.visibility = View.VISIBLE
        }
    }

    private fun changeProductRunningOutVisibility(productRunningOutVisibility: Int,
                                                  productCount: Int = 0){

        selectFirstVariantDialogBinding?.remainingProductCountTextView?.visibility =
            productRunningOutVisibility
        selectFirstVariantDialogBinding?.productRunningOutTextView?.visibility =
            productRunningOutVisibility

        selectSecondVariantDialogBinding?.remainingProductCountTextView?.visibility =
            productRunningOutVisibility
        selectSecondVariantDialogBinding?.productRunningOutTextView?.visibility =
            productRunningOutVisibility

        if (productRunningOutVisibility == View.VISIBLE) {
            selectFirstVariantDialogBinding?.remainingProductCountTextView?.text =
                resources.getString(R.string.last) + " " + Toolkt.productCountDecimalFormat.format(productCount)+ " " +
                        resources.getString(R.string.product)

            selectSecondVariantDialogBinding?.remainingProductCountTextView?.text =
                resources.getString(R.string.last) + " " + Toolkt.productCountDecimalFormat.format(productCount)+ " " +
                        resources.getString(R.string.product)

            productItem.stockStatusText = resources.getString(R.string.running_out)
        }
    }

    /**
     * The content view is set before each show, so the dialog displays the binding's root; a null
     * binding returns without showing.
     */
    private fun showBottomSheetDialog(dialogType: Int){
        if (dialogType == FIRST_DIALOG) {
            selectFirstVariantDialog?.setContentView(selectFirstVariantDialogBinding?.root ?: return)
            selectFirstVariantDialog?.show()
        } else if (dialogType == SECOND_DIALOG) {
            selectSecondVariantDialog?.setContentView(selectSecondVariantDialogBinding?.root ?: return)
            selectSecondVariantDialog?.show()
        }
    }

    /**
     * Replaces the row's entry at position, which must lie inside selectedVariantList. It captures
     * the pending first-level adapter so the next first-variant tap on this row reuses it, then
     * clears the field so it does not attach to another row.
     */
    private fun addOrUpdateVariantItem(position: Int, vId: String?, v1Selected: Boolean, v2Selected: Boolean) {
        var item = SelectedVariant()
        item.variantId = vId
        item.variant1Selected = v1Selected
        item.variant2Selected = v2Selected
        item.selectVariantAdapter = selectVariantAdapter

        selectedVariantList[position] = item
        selectVariantAdapter = null
    }

    /**
     * Requests a stock alarm for the current product and variantId. Nothing happens when
     * stockAlarmData or its positionDetail is null, or when positionDetail is "hide". Signed-out
     * users get the login-required toast once per fragment and the login screen on every attempt.
     */
    private fun setupStockAlarm() {
        InitConstants.stockAlarmData?.let {item ->
            item.positionDetail?.let {
                if (it != "hide") {
                    if (CustomerValues.isLogin) {
                        val stockAlarmData = AddAlarmData().apply {
                            productId = productItem.id
                            subProductId = variantId
                        }
                        lifecycleScope.launch {
                            addStockAlarmPresenter.addStockAlarm(stockAlarmData)
                        }
                    } else {
                        if (!stockAlarmLoginMessageDisplayed) {
                            stockAlarmLoginMessageDisplayed = true
                            activity?.let {
                                Toasty.info(it, it.getString(R.string.must_login_to_this_feature)).show()
                            }
                        }
                        openLoginActivity()
                    }
                }
            }
        }
    }

    /**
     * Opens the login screen sliding up from the bottom, passing loginRequestCode under the
     * request_code extra.
     */
    private fun openLoginActivity() {
        activity?.let {
            val intent = Intent(it, LoginActivity::class.java)
            intent.putExtra("request_code", loginRequestCode)
            it.startActivity(intent)
            activity?.overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
        }
    }

    /**
     * Styles the first sheet's notify button as a filled button: white text, no outline and the
     * stock-out tag colour as its background, after addSharp prepares that colour for
     * Color.parseColor. Without a tag colour the button keeps an outline of width 2.
     */
    private fun setupStockOutTagDataColor() {
        val stockOutTateColor = InitConstants.stockOutTagData?.color
        selectFirstVariantDialogBinding?.notifyMeButton?.strokeWidth = 0
        selectFirstVariantDialogBinding?.notifyMeButton?.setTextColor(Color.WHITE)
        stockOutTateColor?.let {
            selectFirstVariantDialogBinding?.notifyMeButton?.setBackgroundColor(
                Color.parseColor(it.addSharp()))
        }

        if (stockOutTateColor == null)
            selectFirstVariantDialogBinding?.notifyMeButton?.strokeWidth = 2
    }

    /**
     * Sepete ekleme analitik olaylarını gönderir.
     */
    private fun itemAddedToCart(productItem: ProductItem) {
        // Sends the add-to-cart event to two analytics helpers using the sell price with VAT. The
        // quantity is productCount when set, otherwise min_order_count.
        InsiderAnalyticFunctions.itemAddedToCart(
            InsiderProductAnalyticData(
                productItem.id,
                productItem.title,
                productItem.category_name ?: "",
                productItem.image?.small ?: "",
                productItem.price_sell.addVat(productItem.vat),
                productItem.currency.orEmpty(),
                productItem.productCount ?: productItem.min_order_count)
        )

        // Key-value event for the related-products analytics; deleteFavoriteItem sends the same
        // keys with -1 in place of 1.
        val products = HashMap<String, String>()
        products["OM.pf"] = productItem.product_code.toString()
        products["OM.pfu"] = "1"
        products["OM.pfr"] = productItem.price_sell.addVat(productItem.vat).toString()
        AnalyticsFunctions.relatedCustomFavoritesAddEvent(products)
    }


    /**
     * Shows the row's overflow menu anchored to view and remembers the row, so the delete and
     * similar-products actions can act on it after the menu closes.
     */
    private fun openProductMenu(view: View?, item: ProductItem?, position: Int){
        this.clickedExtraMenuItem = item
        this.clickedExtraMenuItemPosition = position
        val popup = PopupMenu(context, view, Gravity.END, 0, R.style.PopupMenu)
        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId){
                R.id.delete -> {
                    deleteFavoriteItem()
                    true
                }

                R.id.similar_products -> {
                    showSimilarProducts(clickedExtraMenuItem?.category_id)
                    true
                }
                else -> {
                    false
                }
            }
        }
        popup.inflate(R.menu.menu_favorite_item)
        // Icons are forced on through reflection on the popup's internal field. Any failure is
        // swallowed, and the finally block shows the menu either way.
        try {
            val fieldMPopup = PopupMenu::class.java.getDeclaredField("mPopup")
            fieldMPopup.isAccessible = true
            val mPopup = fieldMPopup[popup]
            mPopup.javaClass
                .getDeclaredMethod("setForceShowIcon", Boolean::class.javaPrimitiveType)
                .invoke(mPopup, true)
        } catch (e: Exception) {
        } finally {
            popup.show()
        }
    }

    /**
     * Removes the remembered row. It asks the server to remove the favorite, deletes the local
     * copy through the view model and sends analytics. It then removes the row locally without
     * waiting for the reply and resets selections. The server's answer arrives in
     * removeFavoriteSuccess or removeFavoriteFailed, which end the loading state started here.
     */
    private fun deleteFavoriteItem(){
        val clickedItem = clickedExtraMenuItem
        val clickedPosition = clickedExtraMenuItemPosition
        if (clickedItem != null && clickedPosition != null) {
            Logger.d("delete favorite clicked , delete item : $clickedItem")
            presenter.removeFavoriteService(
                FavoriteData(
                clickedItem.id,
                "",
                clickedItem.title
            ))

            GlobalScope.launch  { favoriteViewModel?.deleteFavoriteById(clickedItem.id) }

            // Analytic
            InsiderAnalyticFunctions.removeFromFavorite(
                clickedItem.id,
                clickedItem.title,
                clickedItem.variant_name.orEmpty(),
                clickedItem.category_id.orEmpty(),
                clickedItem.category_name.orEmpty())

            val products = HashMap<String, String>()
            products["OM.pf"] = clickedItem.product_code.toString()
            products["OM.pfu"] = "-1"
            products["OM.pfr"] = clickedItem.price_sell.addVat(clickedItem.vat).toString()
            AnalyticsFunctions.relatedCustomFavoritesRemoveEvent(products)

            showLoadingWithVisibleContent()
            // The filtered list loses the row by position and the full list loses it by reference,
            // so both adapter lists drop the same item.
            adapter.productItemFiltered.removeAt(clickedPosition)
            adapter.items.remove(clickedItem)
            adapter.notifyDataSetChanged()
            setDefaultValue(adapter.productItemFiltered.size)
        }
    }

    /**
     * Opens the similar-products sheet for the category, using an empty id when it is null; the
     * sheet's see-all action calls seeAllSimilarProducts.
     */
    private fun showSimilarProducts(categoryId : String?) {
        hideKeyboard()

        (activity as? FragmentActivity)?.supportFragmentManager?.let {
            SimilarProductsBottomSheetFragment
                .newInstance(categoryId.orEmpty(), ::seeAllSimilarProducts)
                .show(it, "SimilarProductsBottomSheetFragment")
        }
    }

    /**
     * Builds a category gallery for the similar products and publishes it as a NavigateToFragment
     * event for whichever bus subscriber handles navigation.
     */
    private fun seeAllSimilarProducts(categoryId : String?) {
        hideKeyboard()

        val fragment = ProductGalleryFragment.newInstance(
            "category",
            categoryId,
            getString(R.string.similar_products),
            "",
            PreviousPage.categories,
            null
        )
        RxBus.publish(Events.NavigateToFragment(fragment))
    }

    /**
     * The new cart count is published only while the fragment is attached, and
     * willShowGoCartDialog travels with it to the subscriber.
     */
    override fun addToCartSuccess(
        data: AddCartData,
        cartCount: Double,
        message: String,
        willShowGoCartDialog: Boolean
    ) {
        hideLoading()
        Logger.d("addToCartSuccess    $message  cartCount :$cartCount")
        if (context != null) {
            RxBus.publish(Events.CartCountChanged(CartCountChangeData(cartCount, willShowGoCartDialog)))
        }
    }

    /**
     * For any error code except CRE007, a running fragment opens the product's detail screen.
     */
    override fun addToCartFailed(data: AddCartData, message: String, errorCode: String) {
        hideLoading()
        Logger.d("addToCartFailed :$message")

        if (isRunning && errorCode != "CRE007"){
            goProductDetail(data.productId)
        }
    }

    /**
     * Selection state for one row: whether each variant level is chosen, the chosen variant id and
     * the first-level adapter kept for reuse.
     */
    class SelectedVariant {
        var variant1Selected = false
        var variant2Selected = false
        var variantId: String? = ""
        var selectVariantAdapter: VariantAdapter? = null
    }
}
