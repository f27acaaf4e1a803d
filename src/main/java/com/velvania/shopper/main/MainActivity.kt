/*
 * Hosts the app's bottom-navigation shell, in which each tab keeps its own fragment stack inside
 * BackStackManager. The home showcase root is added during creation, and the other tab roots are
 * built the first time their tab is picked. onCreate wires things in a fixed order: locale,
 * binding, view models, LiveData observers and RxBus subscriptions, the back stack, then views,
 * listeners and intent handling, so events published while the intent is handled already have
 * subscribers. Deep links from intents, notifications and in-app messages meet in
 * openDeepLinkIfNeed or MobileLinkParsePresenter, which reports back through the callback
 * overrides here. Favorites fetched from the API are copied into the local database and broadcast
 * as FavoriteState events, and every RxBus subscription sits in compositeDisposable until
 * onDestroy clears it.
 */
package com.velvania.shopper.main

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.github.pwittchen.reactivenetwork.library.rx2.ConnectivityPredicate
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage
import com.velvania.anlytics.PreviousPage
import com.velvania.insider.model.InsiderUserAnalyticData
import com.velvania.model.OrderItem
import com.velvania.model.ProductItem
import com.velvania.model.Result
import com.velvania.model.data.AddCartData
import com.velvania.model.data.CartCountChangeData
import com.velvania.model.data.FavoriteData
import com.velvania.model.enum_.TagPosition
import com.velvania.shopper.BackStackManager
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InAppReviewPrefs
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.SharedViewModel
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.analytic.insider.InsiderAnalyticFunctions
import com.velvania.shopper.api.model.ErrorCodes
import com.velvania.shopper.app_modules.ar.ArFunctions
import com.velvania.shopper.app_modules.basket.BasketFragment
import com.velvania.shopper.app_modules.basket.DeleteBasketItemSuggestionFragment
import com.velvania.shopper.app_modules.categories.CategoriesFragment
import com.velvania.shopper.app_modules.favorite.FavoritesFragment
import com.velvania.shopper.app_modules.favorite.FavoritesPresenter
import com.velvania.shopper.app_modules.favorite.GetFavoritesCallback
import com.velvania.shopper.app_modules.kvkk.KvkkApproveWindowFragment
import com.velvania.shopper.app_modules.link.MobileLinkParseCallback
import com.velvania.shopper.app_modules.link.MobileLinkParsePresenter
import com.velvania.shopper.app_modules.login_kvkk.LoginKvkkFragment
import com.velvania.shopper.app_modules.login_logout.UserLogoutCallback
import com.velvania.shopper.app_modules.order.NewGetOrderActivity
import com.velvania.shopper.app_modules.order.OrderViewModel
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryFragment
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryViewModel
import com.velvania.shopper.app_modules.product_search.SearchProductFragment
import com.velvania.shopper.app_modules.profile.ProfileFragment
import com.velvania.shopper.app_modules.showcase.ShowcaseFragment
import com.velvania.shopper.app_modules.showcase.ShowcaseViewModel
import com.velvania.shopper.app_modules.subscribe.SubscribeFragment
import com.velvania.shopper.app_modules.webview.WebViewFragment
import com.velvania.shopper.custom_views.CustomDialog
import com.velvania.shopper.databinding.ActivityMainBinding
import com.velvania.shopper.db.AppDataBase
import com.velvania.shopper.db.favorite.FavoriteModel
import com.velvania.shopper.di.DynamicRetrofitProvider
import com.velvania.shopper.model.extension.toFavoriteModel
import com.velvania.shopper.model.response.GetCustomerInformationResponse
import com.velvania.shopper.receiver.LocalNotification
import com.velvania.shopper.receiver.NotificationReceiver
import com.velvania.shopper.receiver.ScreenCaptureObserver
import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.LocaleHelper
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.ProductDetailOptions
import com.velvania.shopper.util.Share
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.Toolkt
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.edgeToEdge
import com.velvania.shopper.util.isAppHostUrl
import com.velvania.shopper.util.isPdf
import com.velvania.shopper.util.replaceFragment
import com.velvania.shopper.util.urlWithUserLoginSafety
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(),
    MobileLinkParseCallback,
    FirebaseInAppMessagingClickListener,
    DeleteBasketItemSuggestionFragment.Delegate,
    GetFavoritesCallback {

    /**
     * Passed, together with baseRepository, to FavoritesPresenter when onCreate builds it.
     */
    @Inject
    lateinit var service: Service

    @Inject
    lateinit var retrofitProvider: DynamicRetrofitProvider

    @Inject
    lateinit var baseRepository: BaseRepository

    @Inject
    lateinit var platformService: PlatformService

    // region Variables

    private lateinit var binding: ActivityMainBinding
    /**
     * Activity-scoped shared model bound to the layout. It carries the cart count, the loading
     * flag, the active menu id and the language, currency and country change signals that restart
     * the activity.
     */
    private lateinit var model: SharedViewModel
    /**
     * Built from presenterFactory after super.onCreate, with this activity acting as both context
     * and MobileLinkParseCallback. Its parse calls are launched in lifecycleScope, so they are
     * cancelled when the activity is destroyed.
     */
    private lateinit var presenter: MobileLinkParsePresenter

    /**
     * Assigned in onCreate after the local favorites observer starts. getAllFavorites reads it, so
     * nothing may call that method before this assignment.
     */
    private lateinit var favoritePresenter: FavoritesPresenter

    @Inject
    lateinit var presenterFactory: MobileLinkParsePresenter.Factory

    private var productGalleryViewModel: ProductGalleryViewModel? = null
    private var orderViewModel: OrderViewModel? = null

    /**
     * Read once when the activity is constructed. A value of "0" gives the update dialog a No
     * button and lets the user dismiss it; any other value leaves only the Yes button and blocks
     * cancelling.
     */
    private var forceUpdate = InitConstants.forceUpdate
    /**
     * Allows exactly one automatic favorites refetch per activity instance after a failure, so
     * repeated errors cannot loop.
     */
    private var isForcedForFetchFavorite = false

    private val compositeDisposable = CompositeDisposable()

    /**
     * The tab whose fragment stack is on screen. Each menu switch passes the old value to
     * switchMenu as the source before overwriting it, and onBackPressed reads it to find which
     * stack to pop.
     */
    private var activeMenuId = R.id.home
    /**
     * The roots of these four tabs stay null until their tab is first selected. The listener then
     * creates one and registers it with backStackManager under the matching menu id.
     */
    private var basketFragment: BasketFragment? = null
    private var categoriesFragment: CategoriesFragment? = null
    private var favoritesFragment: FavoritesFragment? = null
    private var profileFragment: ProfileFragment? = null
    /**
     * Unlike the other tab roots, the home root is created eagerly. onCreate registers it as the
     * base of R.id.home before anything else is shown.
     */
    private val showcaseFragment = ShowcaseFragment.newInstance()
    /**
     * Kept current by the local database observer. On logout each entry is broadcast as no longer
     * a favorite, so product views can clear their hearts.
     */
    private var myFavoriteList: List<FavoriteModel> = ArrayList()
    private val customerViewModel: ShowcaseViewModel by viewModels()

    /**
     * Ensures the social-login Kvkk check runs only for the first successful customer-information
     * result, even if the LiveData emits again.
     */
    private var isOnlyOpenPopupAlert: Boolean? = true
    private var orderList = arrayListOf<OrderItem>()
    /**
     * productEvaluation reads index 0, and firstMonthsOrder must append to this list before that
     * read.
     */
    private val timeList = ArrayList<TimeFilterData>()
    /**
     * Set true in onStart and onResume and false in onPause. Snackbars are shown only while it is
     * true, so no snackbar is built for a paused activity.
     */
    private var isActivityRunning: Boolean = false

    /**
     * Becomes null in onDestroy. Every use goes through ?., so late events after destruction do
     * nothing instead of touching fragments.
     */
    private var backStackManager: BackStackManager? = null

    /**
     * Set when kvkkControl pushes the approval fragment and cleared by the KvkkApproved event.
     * While it is true and that fragment is the only back stack entry, back presses are swallowed.
     */
    private var isKvkkApproveFragmentShowing = false

    /**
     * Cleared on the first versionChecker call, so later calls from onResume in the same instance
     * do nothing.
     */
    private var isFirstCheck = true

    /**
     * Holds the endless discount-icon animation so onDestroy can cancel it.
     */
    private var iconAnimatorSet: AnimatorSet? = null

    /**
     * Created lazily, so the storage permission check runs before the observer exists. The
     * screenshot dialog is posted with runOnUiThread so its views are built on the main thread,
     * whichever thread the observer reports from.
     */
    private val screenCaptureObserver: ScreenCaptureObserver by lazy {
        ScreenCaptureObserver(this) { uri ->
            runOnUiThread {
                showScreenshotDialog(uri)
            }
        }
    }
    /**
     * Supplies the settings lookups made in onCreate and the device registration done after login.
     */
    private val viewModel: MainVM by viewModels()

    // endregion

    // region Lifecycle Methods

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context with the stored app language so resources resolve in that locale
        // from the first inflation. A null context is passed through unchanged.
        newBase?.let {
            super.attachBaseContext(LocaleHelper.onAttach(it, CustomerValues.appLanguage))
        } ?: super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge must be enabled before super.onCreate and before the content view is set.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Applies the locale to the activity itself as well as to the wrapped base context.
        LocaleHelper.setLocale(this, CustomerValues.appLanguage)
        presenter = presenterFactory.create(this, this)

        // The data-binding layout is set first because every binding field used below depends on
        // it. edgeToEdge then applies the system insets to mainConst.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        edgeToEdge(this, binding.mainConst)

        // Clears the attribution keys on each launch so values from an earlier link do not carry
        // over. dynamickLinks later refills utm_source and utm_medium if the intent carries a
        // dynamic link.
        Share.put("utm_source", "")
        Share.put("utm_medium", "")
        Share.put("sh_tokenSendheap", "")
        Share.put("utm_sourceSendheap", "")
        Share.put("utm_campaignSendheap", "")

        viewModel.getSettingByKey("EksiStok")
        viewModel.getSettingByKeyV5("YeniTemaSistemiV5")


        // These view models are scoped to the activity, so fragments that ask for the same classes
        // from the activity get these same instances.
        model = ViewModelProvider(this)[SharedViewModel::class.java]
        productGalleryViewModel = ViewModelProvider(this)[ProductGalleryViewModel::class.java]
        orderViewModel = ViewModelProvider(this)[OrderViewModel::class.java]
        binding.lifecycleOwner = this
        binding.model = model

        // Subscriptions are registered before runWithIntent, which publishes
        // UpdateBottomNavigationSelection; an event published with no subscriber would be lost.
        setObservers()
        setRxListeners()
        crashlyticsLogUser()

        insider()
        ArFunctions.checkDeviceSupportARor3DView()

        Logger.i("deep link url : ${intent.dataString}")

        // Rebuilds tab navigation from scratch: clear any history, register the home root, then
        // switch from home to home so it is shown. The nav listener is not attached yet, so this
        // first switch is made by hand.
        backStackManager = BackStackManager(supportFragmentManager)
        backStackManager?.clearBackStackHistory()
        backStackManager?.addBaseFragment(showcaseFragment, R.id.home)
        activeMenuId = R.id.home
        switchMenu(R.id.home, R.id.home)
        // setViews must run before setListeners. setListeners attaches the selection listener, and
        // runWithIntent later depends on that listener when it assigns selectedItemId.
        setViews()
        setListeners()

        // kvkkControl runs after the update check, so the approval fragment is added on top of
        // whatever is already shown.
        updateChecker()
        kvkkControl()

        // Handles menu, barcode and deep-link extras only after the back stack and listeners
        // exist.
        runWithIntent(intent)

        // Removed again in onDestroy, so the SDK stops keeping a reference to this activity.
        FirebaseInAppMessaging.getInstance().addClickListener(this)

        // Starts observing local favorites before any API refresh, so myFavoriteList is filled
        // from the database first.
        getAllFavoritesFromLocalDb()

        // favorilerin güncellenmesi için API isteği yapılıyor.
        favoritePresenter = FavoritesPresenter(this, baseRepository, service)
        // Only a logged-in user gets an API favorites refresh, the customer-information fetch that
        // may show the Kvkk popup, and identity forwarding to analytics.
        if (CustomerValues.isLogin) {
            getAllFavorites()
            loginGoogleOrFacebookPermissions()

            InsiderAnalyticFunctions.userInformation(
                CustomerValues.customerEmail,
                CustomerValues.customerPhoneNumber,
                CustomerValues.customerId
            )
        }

        // Insider kayıt işlemleri
        InsiderAnalyticFunctions.register(CustomerValues.isLogin)

        // FCM Topic
        Toolkt.setupNotificationTopics()

        // subscribe sayfasının kontrolü
        subsCribeCheck()

        // Reads UTM parameters from a dynamic link carried by the launch intent.
        dynamickLinks(this.intent)

        loadProductDescriptions()

        // These three must run after setup: the screenshot observer may request permissions, the
        // store reminder alarm is scheduled or cancelled, and a "screen" extra can open another
        // activity.
        startScreenshotObserver()
        showShoppingLocalNotification()

        localNotificationRouter()
    }

    private fun loadProductDescriptions() {
        // The comparison is with true because the flag is a nullable Boolean, so null skips the
        // load. The inner call resolves to a loadProductDescriptions that takes a Context, not
        // this private method, and runs on the IO dispatcher inside lifecycleScope.
        if (InitConstants.productDetailCssAndJs == true) {
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    loadProductDescriptions(this@MainActivity)
                }
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // Screenshot observation is paused while the activity is not in front and resumed in
        // onResume.
        isActivityRunning = false
        screenCaptureObserver.stopObserving()
    }

    override fun onResume() {
        super.onResume()
        isActivityRunning = true
        // Holding any one of the storage or media permissions is enough. For example, on a device
        // that granted only partial media selection, READ_MEDIA_VISUAL_USER_SELECTED alone
        // restarts the observer.
        if (getRequiredStoragePermissions().any {
                ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
            }
        ) {
            screenCaptureObserver.startObserving()
        }
        // versionChecker acts only on its first call per activity instance, because it clears
        // isFirstCheck, so this mostly matters for the first resume.
        if (Config.willControlVersion) {
            Logger.i("uygulama güncelleme açık ve kontrol sistemi aktif hale getirilmiş.")
            versionChecker()
        }
    }

    override fun onStart() {
        super.onStart()
        isActivityRunning = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The animator repeats without end, so it is cancelled before the reference is dropped.
        iconAnimatorSet?.cancel()
        iconAnimatorSet = null
        // Disposes every RxBus, network and navigation subscription made in setRxListeners.
        compositeDisposable.clear()

        FirebaseInAppMessaging.getInstance().removeClickListener(this)
        // The manager is nulled after its history is cleared, which turns any late ?. call on it
        // into a no-op.
        backStackManager?.clearBackStackHistory()
        backStackManager = null
    }

    /**
     * Runs whenever a DeleteBasketItemSuggestionFragment attaches, including after recreation, so
     * its choices always reach the onDeleteItem callbacks below.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is DeleteBasketItemSuggestionFragment) {
            fragment.delegate = this
        }
    }

    /**
     * Back handling goes through layers in order. First the FragmentManager back stack, which
     * holds overlays added with addFragment; then the fragment stack of the active tab in
     * BackStackManager; then the history of visited tabs; and last a confirmation before quitting.
     */
    override fun onBackPressed() {
        Logger.i("onBackPressed backStackEntryCount : ${supportFragmentManager.backStackEntryCount}")
        if (supportFragmentManager.backStackEntryCount > 0) {
            // The Kvkk block applies only when the approval fragment is the single entry. If other
            // fragments sit above it, they are popped normally.
            if (isKvkkApproveFragmentShowing) {
                // şu anda kvkk fragmentı gösteriliyor, onayına zorlanıyor bu nedenle fragmentı kapatılamaz.
                if (supportFragmentManager.backStackEntryCount == 1) {
                    Logger.i("Kvkk Fragmentı gösteriliyor. Herhangi bir işlem yapılamayacak. Geri gitme işlemi yapılamaz.")
                    return
                }
            }

            // With location-based shipping, a back press on the visible SelectDeliveryTimeFragment
            // uses flag 1, which is FragmentManager.POP_BACK_STACK_INCLUSIVE, with a null name.
            // That pops the whole FragmentManager back stack instead of one entry and returns to
            // the tab content.
            if(CustomerValues.isActiveLocationBasedShipping && Config.showDeliveryTimeCardView) {
                val deliveryTimeFragment = supportFragmentManager.findFragmentByTag("SelectDeliveryTimeFragment")
                if(deliveryTimeFragment != null && deliveryTimeFragment.isVisible) {
                    //DeliveryTimeFragment'ta geri işlemi yapıldı, ana menüye atılacak.
                    Logger.i("DeliveryTimeFragment'ta geri işlemi yapıldı. Ana menüye atılacak.")
                    supportFragmentManager.popBackStack(null, 1)
                }
                else {
                    supportFragmentManager.popBackStack()
                }
            }
            else {
                supportFragmentManager.popBackStack()
            }
            // The tab stacks are left alone when a FragmentManager entry was popped.
            return
        }

        val fragmentBackStackSizeBackStackManager = backStackManager?.getFragmentStackCount(activeMenuId) ?: 0
        Logger.i("fragmentBackStackSizeBackStackManager:$fragmentBackStackSizeBackStackManager")

        // When the top of the active tab is a WebViewFragment or CategoriesFragment and an enabled
        // back callback exists, the press is handed to the dispatcher so that callback can handle
        // it. Without one, the code falls through to the stack pop.
        val lastFragment = backStackManager?.backStack?.getFragmentStack(activeMenuId)?.lastOrNull()
        if ((WebViewFragment::class.java.isInstance(lastFragment) ||
                    CategoriesFragment::class.java.isInstance(lastFragment)) &&
            onBackPressedDispatcher.hasEnabledCallbacks()
        ) {
            onBackPressedDispatcher.onBackPressed()
        } else if (fragmentBackStackSizeBackStackManager > 1) {
            backStackManager?.popFragmentBackStack(activeMenuId)
        } else {
            val menuStackSize = backStackManager?.getMenuStackCount() ?: 0
            Logger.i("menuStackSize:$menuStackSize")
            // Tab history holds more than the current tab. Setting selectedItemId to the popped id
            // fires the selection listener, which performs the switch.
            if (menuStackSize > 1) {
                val ids: Int = backStackManager?.popMenuStack() ?: R.id.home
                binding.bottomNavigationView.selectedItemId = ids
            } else {
                // Reached only at the root of the last remaining tab. The dialog is not
                // cancelable, so the user must choose Yes or No.
                CustomDialog(this).apply {
                    setPositiveButtonText(getString(R.string.yes))
                    setNegativeButtonText(getString(R.string.no))
                    setPositiveButtonClick {
                        this.dismiss()
                        Tool.finishActivity(this@MainActivity)
                    }
                    setNegativeButtonClick {
                        this.dismiss()
                    }
                    setMyTitle(getString(R.string.quit_app_title))
                    setContent(getString(R.string.sure_quit_app))
                    setCancelable(false)
                    show()
                }
            }
        }
    }

    /**
     * Only READ_EXTERNAL_STORAGE is checked here. When it is missing, the whole set for this SDK
     * level is requested.
     */
    private fun startScreenshotObserver() {
        // Check for permission and start observing
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            screenCaptureObserver.startObserving()
        } else {
            requestStoragePermission()
        }
    }


    /**
     * The set depends on the SDK level. API 34 and up gets three entries; API 33 gets two, because
     * the blank third entry is filtered out; below 33 there is only READ_EXTERNAL_STORAGE.
     */
    private fun getRequiredStoragePermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                } else {
                    ""
                }
            ).filter { it.isNotBlank() }.toTypedArray()
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

    private fun requestStoragePermission() {
        // The launcher is registered on a path reached from onCreate, which matters because the
        // activity result API requires registration before the activity is started. The callback
        // runs startObserving once for each granted entry.
        val permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            permissions.entries.forEach {
                if (it.value) {
                    screenCaptureObserver.startObserving()
                }
            }
        }
        permissionLauncher.launch(getRequiredStoragePermissions())
    }


    /**
     * Sizes the preview from the screen in raw pixels. A 1080×2400 screen gives a 972×720 image
     * box with 20 px margins, and FIT_CENTER scales the capture inside that box.
     */
    private fun showScreenshotDialog(uri: Uri) {
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels

        val imageView = ImageView(this).apply {
            setImageURI(uri)
            layoutParams = FrameLayout.LayoutParams(
                screenWidth * 9 / 10, // 90% of screen width
                screenHeight * 3 / 10  // 30% of screen height
            ).apply {
                setMargins(20, 20, 20, 20) // Small margins for padding
            }
            scaleType = ImageView.ScaleType.FIT_CENTER // Ensure full image fits
        }

        val frameLayout = FrameLayout(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 0, 0)
            }
            addView(imageView)
        }

        val dialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.screenshotTitle))
            .setMessage(getString(R.string.screenshotMessage))
            .setView(frameLayout)
            .setNegativeButton(getString(R.string.close), null)
            .create()

        // Dialog penceresinin yerinin ayarlanması.
        dialog.setOnShowListener {
            val window = dialog.window
            window?.setGravity(Gravity.TOP)
            val params = window?.attributes
            params?.y = 20 // Top marginini ayarla
            window?.attributes = params
            window?.setDimAmount(0.5f)
        }
        dialog.show()

        // Open the share intent immediately
        Handler(Looper.getMainLooper()).post {
            shareScreenshot(uri)
        }

    }

    /**
     * Sends the screenshot content URI as a stream with a generic image MIME type, so any app that
     * accepts images can be offered in the chooser.
     */
    private fun shareScreenshot(uri: Uri) {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, uri)
            type = "image/*"
        }
        startActivity(Intent.createChooser(shareIntent, "Share Screenshot"))
    }


    // endregion

    // region Setup Methods

    private fun setMenuItemsTypeFace() {
        // Rebuilds each menu title from string resources as a SpannableStringBuilder. It must run
        // before setViews may remove the favorites item, because findItem finds only items still
        // in the menu.
        val menu: Menu = binding.bottomNavigationView.menu

        val s1 = SpannableStringBuilder(getString(R.string.menu_home))
        val s2 = SpannableStringBuilder(getString(R.string.menu_categories))
        val s3 = SpannableStringBuilder(getString(R.string.menu_favorites))
        val s4 = SpannableStringBuilder(getString(R.string.menu_basket))
        val s5 = SpannableStringBuilder(getString(R.string.menu_profile))
        val item1 = menu.findItem(R.id.home)
        val item2 = menu.findItem(R.id.categories)
        val item3 = menu.findItem(R.id.favorites)
        val item4 = menu.findItem(R.id.basket)
        val item5 = menu.findItem(R.id.profile)

        item1.title = s1
        item2.title = s2
        item3.title = s3
        item4.title = s4
        item5.title = s5
    }

    /**
     * The cart count is a Double. A value of 2.6 shows a badge of 3 through roundToInt, 0.4 shows
     * 1 through the inner branch, and zero or less hides the badge.
     */
    private fun setObservers() {
        model.cartCount.observe(this) {
            Logger.i("cart count : $it")

            // Sepet Bildirim Sayısı Güncelle
            val badge = binding.bottomNavigationView.getOrCreateBadge(R.id.basket)
            if (it > 0) {
                badge.isVisible = true
                if (it < 1) {
                    badge.number = 1
                } else {
                    badge.number = it.roundToInt()
                }
            } else {
                badge.isVisible = false
            }
        }
        // Language, currency and country changes restart the activity, so resources and prices are
        // loaded again under the new setting.
        model.languageChanged.observe(this) {
            restartActivity()
        }

        model.currencyChanged.observe(this) {currency->
            InsiderAnalyticFunctions.currency(currency)
            restartActivity()
        }

        model.countryChanged.observe(this) {
            restartActivity()
        }

        // Okunmamış bildirim sayısındaki değişikliği dinler ve kaydeder
        model.unreadNotifications?.observe(this) { notifications ->
            Logger.i("Okunmamış bildirim sayısı değişti : ${notifications?.size?.toString() ?: "null"}")
            Config.unreadNotificationCount = notifications?.size ?: 0

            if (Build.VERSION.SDK_INT < 26) {
                GlobalScope.launch {
                    notifyOldLocalNotification(notifications)
                }
            }
        }
    }

    private fun getAllFavoritesFromLocalDb() {
        // Each database emission replaces the cached list that logout uses for its not-favorite
        // broadcasts.
        productGalleryViewModel?.favoriteList?.observe(this) { favorites ->
            myFavoriteList = favorites
        }
    }

    /**
     * Every subscription subscribes on the io scheduler and observes on the main thread, so
     * handlers can touch views. In RxJava an error ends its stream, so after a logged error that
     * subscription stops receiving events.
     */
    private fun setRxListeners() {
        with(RxBus) {
            compositeDisposable.add(listen(Events.UpdateBottomNavigationSelection::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Logger.i("rxUpdateBottomNavigationSelection")
                    // Assigning selectedItemId fires the selection listener. If the id is already
                    // selected, the reselect branch pops that tab back to its root.
                    binding.bottomNavigationView.selectedItemId = it.itemId
                }, {
                    Logger.e(it.localizedMessage)
                }))

            compositeDisposable.add(listen(Events.LoginStatusChanged::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Toolkt.setupTestNotificationTopic()
                    VelvaniaApplication.setShortcutsAgain()
                    Logger.i("rxLoginStatusChangeListener : ${it.login}")
                    // On login: notification topics, a favorites refresh, the welcome-message
                    // flag, analytics identifiers and device registration. On logout: topic
                    // unsubscription, clearing the local favorites table, not-favorite broadcasts
                    // and the analytics logout.
                    if (it.login) {
                        Toolkt.setupNotificationTopics()
                        getAllFavorites()

                        // The welcome flag is cleared only when the login came from the request
                        // code held in the shared model.
                        if (it.requestCode == model.loginRequestCode && CustomerValues.willShowWelcomeMessage) CustomerValues.willShowWelcomeMessage = false

                        InsiderAnalyticFunctions.setUserIdentifiers(InsiderUserAnalyticData("", ""))

                        val loginData = HashMap<String, String>()
                        loginData["OM.sys.TokenID"] = CustomerValues.fcmToken
                        loginData["OM.sys.AppID"] = ""
                        AnalyticsFunctions.relatedLogin(loginData)

                        viewModel.registerDevice()
                    } else {
                        Toolkt.unsubscribeGenderTopic()
                        GlobalScope.launch {
                            clearFavoritesTable(this@MainActivity)
                        }
                        // Uses the last database snapshot rather than waiting for the table clear
                        // launched just above, so the broadcast list is the pre-logout favorites.
                        runRxChangeFavoriteState(myFavoriteList, false)

                        InsiderAnalyticFunctions.logout()
                    }
                }, {
                    Logger.e(it.localizedMessage)
                }))

            compositeDisposable.add(listen(Events.KvkkApproved::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Logger.i("KVKK rx çözümlendi. Onaylama Zorunlu olacak.")
                    // Removes the approval fragment by tag if it is still attached, then releases
                    // the back-press block.
                    val kvkkFragment = supportFragmentManager.findFragmentByTag("KvkkApproveWindowFragment")
                    if (kvkkFragment != null)
                        supportFragmentManager.beginTransaction().remove(kvkkFragment).commit()

                    isKvkkApproveFragmentShowing = false
                }, {
                    Logger.e(it.localizedMessage)
                }))

            compositeDisposable.add(listen(Events.CartCountChanged::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ cartCountChangeData ->
                    cartCountChangeData.cartCountChangeData.apply {
                        // postValue hands the count to the badge observer in setObservers.
                        model.cartCount.postValue(this.cartCount)

                        // An empty cart starts a fresh basket identity, so the next add begins
                        // under a new random id.
                        if (this.cartCount == 0.0) {
                            CustomerValues.basketId = UUID.randomUUID().toString()
                            Logger.i("basketId: ${CustomerValues.basketId}")
                        }

                        // The snackbar is shown only for add-to-cart changes while the activity
                        // runs. It lasts 5000 ms, and its action publishes selection of the basket
                        // tab.
                        if (isActivityRunning && this.isAddCartProduct) {
                            val snackbar = Snackbar.make(
                                findViewById(android.R.id.content),
                                getString(R.string.product_added_cart), 5000
                            )

                            snackbar.animationMode = BaseTransientBottomBar.ANIMATION_MODE_FADE
                            val textView =
                                snackbar.view.findViewById<TextView>(R.id.snackbar_action)
                            textView.isAllCaps = false
                            textView.setTextColor(ColorsAndBackgrounds.goToCartTextColor)
                            snackbar.setAction(getString(R.string.go_to_cart)) {
                                publish(
                                    Events.UpdateBottomNavigationSelection(
                                        R.id.basket
                                    )
                                )
                            }
                            snackbar.show()
                        }
                    }
                }, {
                    Logger.e(it.localizedMessage)
                }))

            // The connectivity predicate lets only DISCONNECTED states through, so reconnecting
            // shows nothing. The red warning is shown only while the activity is running.
            compositeDisposable.add(ReactiveNetwork.observeNetworkConnectivity(VelvaniaApplication.getContext())
                .subscribeOn(Schedulers.io())
                .filter(ConnectivityPredicate.hasState(NetworkInfo.State.DISCONNECTED))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (isActivityRunning) {
                        Snackbar.make(
                            findViewById(android.R.id.content),
                            getString(R.string.check_connection_try_again),
                            Snackbar.LENGTH_LONG
                        ).apply {
                            view.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@MainActivity,
                                    R.color.md_red_800
                                )
                            )
                            show()
                        }

                    }
                }, {
                    Logger.e(it.localizedMessage)
                }))

            compositeDisposable.add(listen(Events.NavigateToFragment::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ navData ->
                    Logger.i("NavigateToFragment")
                    // It's an intent to load a fragment and add it to the backstack

                    if (navData.menuId == 0) {
                        // A menu id of 0 uses the overload without a tab id. Any other value
                        // pushes the fragment onto the stack of the given tab.
                        backStackManager?.loadFragmentAndAddToBackStack(navData.fragment)
                    } else {
                        backStackManager?.loadFragmentAndAddToBackStack(
                            navData.fragment,
                            navData.menuId
                        )
                    }
                }, {
                    Logger.e("error: ${it.localizedMessage}")
                }))

            compositeDisposable.add(listen(Events.PopToNavigate::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Logger.i("PopToNavigate")
                    backStackManager?.popFragmentBackStack(it.menuId)
                }, {
                    Logger.e(it.localizedMessage)
                }))

            // The warning text is the two strings joined by a space. The span runs from
            // first.length + 1 to the end, so with a three-character first part it starts at index
            // 4 and styles only the second part.
            compositeDisposable.add(listen(Events.LicenseExpired::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isExpired) {
                        Logger.d("lisans süresi dolmuş...")
                        val first = getString(R.string.license_warning_text)
                        val second = getString(R.string.license_warning_text_website)
                        val licenseWarning = "$first $second"
                        val spannableString =
                            SpannableString(licenseWarning)
                        val clickableSpan = object : ClickableSpan() {
                            // onClick is empty, so the span only adds black, underlined, bold
                            // styling. LinkMovementMethod is set below so the span takes part in
                            // touch handling.
                            override fun onClick(widget: View) {
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = Color.BLACK
                                ds.isUnderlineText = true
                                ds.isFakeBoldText = true
                            }
                        }
                        spannableString.setSpan(
                            clickableSpan,
                            first.length + 1,
                            licenseWarning.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.licenseTxt.text = spannableString
                        binding.licenseTxt.movementMethod = LinkMovementMethod.getInstance()

                        Logger.i("lisans süresi dolmuş...")
                        binding.licenseLayout.visibility = View.VISIBLE
                    }
                }, {
                    Logger.e(it.localizedMessage ?: "main Error")
                }))

            // Forced logout after an error zeroes the cart, clears favorites, logs out through the
            // model, wipes the stored customer values and relaunches with NEW_TASK and CLEAR_TASK,
            // which replaces the whole task.
            compositeDisposable.add(listen(Events.LogoutFromError::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    RxBus.publish(Events.CartCountChanged(CartCountChangeData(0.0, false)))
                    Toasty.info(this@MainActivity, R.string.login_to_continue).show()
                    GlobalScope.launch {
                        clearFavoritesTable(this@MainActivity)
                    }
                    model.logout()
                    CustomerValues.clearCustomerInformations()
                    val intent = Intent(this@MainActivity, MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                }, {
                    Logger.e(it.localizedMessage ?: "error")
                }))

            compositeDisposable.add(listen(Events.OpenNotificationDeeplink::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ deepLink ->
                    if (deepLink.askToUserForOpening) {
                        // A non-blank message is added in parentheses after the prompt text. A
                        // blank message leaves just the prompt.
                        val message =
                            getString(R.string.open_deep_link_notification) + if (deepLink.message.isNotBlank()) "( " + deepLink.message + ")" else ""

                        AlertDialog.Builder(this@MainActivity).apply {
                            setTitle(deepLink.title ?: getString(R.string.notifications))
                            setMessage(message)
                            // Both branches build a bare Intent that carries the same extra keys
                            // openDeepLinkIfNeed reads from real launch intents. That lets
                            // notification links reuse the launch routing.
                            setPositiveButton(R.string.ok) { di, i ->
                                val intent = Intent()
                                intent.putExtra("deep_link", deepLink.deeplink)
                                intent.putExtra(
                                    "notification_title",
                                    deepLink.title
                                )
                                intent.putExtra("notification_body", deepLink.message)
                                openDeepLinkIfNeed(intent)

                                di.dismiss()
                            }
                            setNegativeButton(R.string.cancel) { di, i ->
                                di.dismiss()
                            }
                        }.create().also {
                            it.show()
                        }
                    } else {
                        val intent = Intent()
                        intent.putExtra("deep_link", deepLink.deeplink)
                        intent.putExtra("notification_title", deepLink.title)
                        intent.putExtra("notification_body", deepLink.message)
                        openDeepLinkIfNeed(intent)
                    }
                }, {
                    Logger.e(it.localizedMessage ?: "Error")
                }))
        }
    }

    /**
     * Marks the item checked directly, without going through the selection listener.
     */
    private fun setSelectedNavigationViewItem(itemId: Int) {
        binding.bottomNavigationView.menu.findItem(itemId).isChecked = true
    }

    private fun setViews() {
        setMenuItemsTypeFace()

        binding.bottomNavigationView.setBackgroundColor(ColorsAndBackgrounds.bottomBarBackgroundColor)
        binding.bottomNavigationView.itemIconTintList =
            ColorsAndBackgrounds.bottomBarItemIconTintList
        binding.bottomNavigationView.itemTextColor = ColorsAndBackgrounds.bottomBarItemIconTintList

        // The favorites tab is dropped only when favorite tags are hidden both on detail and on
        // list screens.
        if (Config.favoriteTagDetailPosition() == TagPosition.hide && Config.favoriteTagListPosition() == TagPosition.hide) {
            binding.bottomNavigationView.menu.removeItem(R.id.favorites)
        }

        // A successful logout only publishes LoginStatusChanged(false), and the RxBus logout
        // branch does the actual cleanup.
        model.setLogoutCallback(object : UserLogoutCallback {
            override fun userLogoutFailed(message: String) {
                Toasty.error(this@MainActivity, message).show()
            }

            override fun userLogoutSuccess(message: String) {
                RxBus.publish(Events.LoginStatusChanged(false, 0, false))
            }
        })

        // The evaluation prompt needs a logged-in user, the home-page evaluation setting at "1",
        // and a comment option other than HideOption.
        if (CustomerValues.isLogin &&
            InitConstants.anasayfadaurundegerlendirmegoster == "1" &&
            ProductDetailOptions.commentOption.name != "HideOption"
        ) productEvaluation()
    }

    // endregion

    // region Menu Navigation

    private fun setListeners() {
        // Reselecting the current tab pops it back to its root. A stack of 4 runs the loop for
        // indices 1 to 3, so three pops leave only the root. The handler returns true in every
        // case, so the item is always accepted.
        binding.bottomNavigationView.setOnNavigationItemSelectedListener { it ->
            if (binding.bottomNavigationView.selectedItemId == it.itemId) {
                if ((backStackManager?.getFragmentStackCount(it.itemId) ?: 0) > 1) {
                    val fragmentBackStackSize = backStackManager?.getFragmentStackCount(it.itemId) ?: 0
                    for (index in 1..<fragmentBackStackSize) {
                        backStackManager?.popFragmentBackStack(it.itemId)
                    }
                }
                return@setOnNavigationItemSelectedListener true
            }

            // The last tab is remembered in Config so runWithIntent can select it again after a
            // restart.
            Config.lastSelectedNavigationItemId = it.itemId
            model.activeMenuId.postValue(it.itemId)

            setSelectedNavigationViewItem(it.itemId)

            // Each branch creates its tab root on first use, then switches from the old
            // activeMenuId before updating it; the order matters because switchMenu needs the
            // source tab.
            when (it.itemId) {
                R.id.home -> {
                    Logger.i("home menu selected.")

                    switchMenu(activeMenuId, it.itemId)
                    activeMenuId = it.itemId
                }

                R.id.categories -> {
                    Logger.i("categories menu selected.")

                    if (categoriesFragment == null) {
                        categoriesFragment = CategoriesFragment.newInstance()
                        backStackManager?.addBaseFragment(categoriesFragment!!, R.id.categories)
                    }

                    switchMenu(activeMenuId, it.itemId)
                    activeMenuId = it.itemId
                }

                R.id.favorites -> {
                    Logger.i("favorites menu selected.")

                    if (favoritesFragment == null) {
                        favoritesFragment = FavoritesFragment.newInstance()
                        backStackManager?.addBaseFragment(favoritesFragment!!, R.id.favorites)
                    }

                    switchMenu(activeMenuId, it.itemId)
                    activeMenuId = it.itemId
                }

                R.id.basket -> {
                    Logger.i("basket menu selected.")

                    if (basketFragment == null) {
                        basketFragment = BasketFragment.newInstance()
                        backStackManager?.addBaseFragment(basketFragment!!, R.id.basket)
                    }

                    switchMenu(activeMenuId, it.itemId)
                    activeMenuId = it.itemId
                }

                R.id.profile -> {
                    Logger.i("profile menu selected.")

                    if (profileFragment == null) {
                        profileFragment = ProfileFragment.newInstance()
                        backStackManager?.addBaseFragment(profileFragment!!, R.id.profile)
                    }

                    switchMenu(activeMenuId, it.itemId)
                    activeMenuId = it.itemId
                }
            }

            return@setOnNavigationItemSelectedListener true
        }
    }

    /**
     * The parameter shadows the field of the same name. The manager first swaps visible stacks,
     * then records the target tab in its history.
     */
    private fun switchMenu(activeMenuId: Int, targetMenuId: Int) {
        Logger.i("Menu Switched -> ${activeMenuId} -> ${targetMenuId}")

        backStackManager?.handleMenuSwitch(activeMenuId, targetMenuId)
        backStackManager?.updateMenuStackCount(targetMenuId)
    }

    // endregion

    // region Bottom Navigation
    fun hideBottomNav() {
        binding.bottomNavigationView.visibility = View.GONE
    }

    fun showBottomNav() {
        binding.bottomNavigationView.visibility = View.VISIBLE
    }
    // endregion

    private fun updateChecker() {
        // Config.showUpdateChecker is cleared after the first run, so the check and the app-open
        // review counter run once while that flag stays false.
        if(Config.showUpdateChecker) {
            if (!InitConstants.willNotUpdateControl) {
                versionChecker()
            }
            else {
                Logger.i("Versiyon kontrolü init'ten kapatılmış. Esgeçiliyor...")
            }

            Config.showUpdateChecker = false

            InAppReviewPrefs().setupAppReview(InAppReviewPrefs.ReviewType.APP_OPENED_X_TIMES, this)
        }
    }

    /**
     * The approval fragment is pushed only when forcing is on, the user is logged in, and either
     * approval is missing or the policy changed later. For example, last change 200 and approval
     * 100 shows it, while a last change of 0 never does.
     */
    private fun kvkkControl() {
        if (!InitConstants.forceKvkkApprove) {
            Logger.i("kvkk onaylamaya zorlama ayarı kapalı. İşlem yapılmayacak.")
            return
        }

        if (CustomerValues.isLogin) {
            Logger.i("customer kvkk approval time : ${CustomerValues.kvkkCustomerLastApproval}")
            Logger.i("kvkk last change time : ${CustomerValues.kvkkLastChange}")

            if (!CustomerValues.isKvkkApproved || CustomerValues.kvkkLastChange > CustomerValues.kvkkCustomerLastApproval) {
                if (CustomerValues.kvkkLastChange > 0) {
                    isKvkkApproveFragmentShowing = true
                    supportFragmentManager.addFragment(
                        KvkkApproveWindowFragment.newInstance(),
                        "KvkkApproveWindowFragment"
                    )
                }
            }
        }
    }

    private fun getAllFavorites() {
        // The result arrives through favoriteListReady, emptyFavoriteList or one of the failure
        // callbacks.
        lifecycleScope.launch {
            favoritePresenter.getFavoriteListService()
        }
    }

    private fun runWithIntent(intent: Intent?) {
        // Setting a non-home tab here fires the selection listener, which restores the tab chosen
        // before a restart.
        if (Config.lastSelectedNavigationItemId != R.id.home) {
            binding.bottomNavigationView.selectedItemId = Config.lastSelectedNavigationItemId
        }
        // A menu target from the intent selects that tab through RxBus and clears every
        // FragmentManager overlay inclusively, so the tab content becomes visible.
        if (intent?.extras?.containsKey("will_menu_navigate") == true) {
            val menuIdToNavigate = (intent.extras?.getInt("will_menu_navigate") ?: R.id.home)
            RxBus.publish(Events.UpdateBottomNavigationSelection(menuIdToNavigate))

            if (supportFragmentManager.backStackEntryCount > 0) {
                Logger.i("menü navigate edilecek ama başka fragmentler basılmış. Kaldırılacak.")
                supportFragmentManager.popBackStack(
                    null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
        }
        if (intent?.extras?.containsKey("barcode") == true) {
            (intent.extras?.getString("barcode") ?: "").let {
                val fragment = ProductGalleryFragment.newInstance(
                    "barcode",
                    it,
                    it,
                    "",
                    PreviousPage.search,
                    null
                )
                backStackManager?.loadFragmentAndAddToBackStack(fragment)

                InAppReviewPrefs().setupAppReview(InAppReviewPrefs.ReviewType.SEARCHED_X_TIMES, this)
            }
        }
        // Deep-link routing runs last, after any menu or barcode navigation.
        openDeepLinkIfNeed(intent)
    }

    private fun openDeepLinkIfNeed(intent: Intent?) {
        Logger.i("openDeepLinkIfNeed intent : ${intent?.extras}, ${intent?.extras?.getString("deep_link")}")

        // The "link" extra is only logged and does not take part in routing.
        val link = intent?.getStringExtra("link") ?: ""
        if (link.isNotEmpty()) Log.d("TAG", "openDeepLinkIfNeed: link $link")

        if (intent != null && intent.extras != null && intent.extras?.containsKey("deep_link") == true) {
            intent.extras?.getString("deep_link")?.let { deepLink ->
                if (deepLink.contains("/shortcut/")) {
                    if (deepLink.endsWith("basket")) {
                        RxBus.publish(
                            Events.UpdateBottomNavigationSelection(
                                R.id.basket
                            )
                        )
                    } else if (deepLink.endsWith("orders")) {
                        startActivity(Intent(this, NewGetOrderActivity::class.java))
                    } else if (deepLink.endsWith("search")) {
                        supportFragmentManager.addFragment(
                            SearchProductFragment.newInstance(),
                            "SearchProductFragment"
                        )
                    } else {
                        Logger.i("bilinmeyen kısayol geldi.")
                    }
                } else if (deepLink.contains("/sepet.")) {
                    Logger.i(resources.getString(R.string.app_name) + " için insider deeplink -> SEPET")
                    binding.bottomNavigationView.selectedItemId = R.id.basket
                } else {
                    // Every other link goes to the parser. The previous page defaults to deepLink,
                    // and a missing title or body defaults to an empty string.
                    val previousPageData =
                        intent.extras?.getString("previous_page")
                            ?: PreviousPage.deepLink
                    val notificationTitle =
                        intent.extras?.getString("notification_title") ?: ""
                    val notificationBody =
                        intent.extras?.getString("notification_body") ?: ""

                    Logger.i("deep link aktif : $deepLink")
                    lifecycleScope.launch {
                        presenter.startLinkParse(
                            url = deepLink,
                            previosPage = previousPageData,
                            notificationTitle = notificationTitle,
                            notificationBody = notificationBody
                        )
                    }
                }
            }
        } else
            Logger.i("deep link pasif, deep link ile ilgili bir işlem yapılmayacak.")

        // Cleared on every call, whether or not a link was handled.
        CustomerValues.deepLinkFromNotification = ""
    }

    /**
     * Success is asynchronous and bound to this activity. The found UTM values overwrite the
     * blanks written in onCreate. The try only catches exceptions thrown while starting the
     * request.
     */
    private fun dynamickLinks(intent : Intent) {

        try {
            FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener(this) { pendingDynamicLinkData ->

                    pendingDynamicLinkData?.let {
                        val utmSource = it.utmParameters.getString("utm_source")
                        val utmMedium = it.utmParameters.getString("utm_medium")

                        Share.put("utm_source", utmSource)
                        Share.put("utm_medium", utmMedium)
                    }
                }
                .addOnFailureListener(this) { e ->
                    // Handle any errors
                    e.printStackTrace()
                }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun subsCribeCheck() {
        // When the stored flag is set, the subscribe screen replaces the current content and an
        // analytics event is logged.
        if (Share.getBoolean("subscribeCheck", false)) {
            AnalyticsFunctions.hizmet_sayaci_ekranı()
            supportFragmentManager.replaceFragment(SubscribeFragment.newInstance(), "SubscribeFragment")
        }
    }

    /**
     * Resets the address-fetch flag and the remembered tab, then relaunches with the same intent,
     * so the new instance sees the same extras.
     */
    private fun restartActivity() {
        Config.addressFieldsFetched = false
        Config.lastSelectedNavigationItemId = R.id.home
        val intent = intent
        finish()
        startActivity(intent)
    }

    // region MobileLink Callback

    override fun openWebview(url: String) {
        try {
            if (isAppHostUrl(url)) {
                if (url.isPdf()) {
                    Toolkt.openPdf(url, this)
                } else
                    backStackManager?.loadFragmentAndAddToBackStack(
                        WebViewFragment.newInstance(url)
                    )
            } else {
                val builder = CustomTabsIntent.Builder()

                builder.setToolbarColor(ContextCompat.getColor(this, R.color.app_main_color))
                builder.setShowTitle(true)
                val customTabIntent = builder.build()
                customTabIntent.launchUrl(this@MainActivity, Uri.parse(url.urlWithUserLoginSafety()))
            }
        } catch (ex: Exception) {
            Logger.e("NewShowCaseVertical ${ex.message}")
        }
    }

    override fun messageClicked(message: InAppMessage, action: Action) {
        // A missing action URL is parsed as an empty string.
        val url = action.actionUrl ?: ""
        Logger.i("in-app messaging url : $url")
        lifecycleScope.launch {
            presenter.startLinkParse(url, PreviousPage.inAppMessaging)
        }
    }

    /**
     * Progress UI for link parsing is driven by linkParserLoading, so these three overrides do
     * nothing.
     */
    override fun hideProgress() {}

    override fun showProgress() {}

    override fun showProgressWithContent() {}

    override fun linkParserLoading(isLoading: Boolean) {
        // postValue lets the presenter report loading from any thread.
        model.loading.postValue(isLoading)
    }

    override fun emptyFavoriteList() {
        // An empty result leaves the local table and favorite states unchanged.
        Logger.i("emptyFavoriteList")
    }

    @SuppressLint("RestrictedApi")
    override fun favoriteListReady(items: List<ProductItem>) {
        // Stops at the first item that shows a discount with a positive percentage. That item adds
        // an animated icon to child 2 of the menu view, which is favorites when all five items are
        // present.
        if (items.isNotEmpty())
            for (item in items) {
                if (item.is_display_discounted_active() == "1" &&
                    item.discount_percent_raw?.toDoubleOrNull()?.let { it > 0 } == true) {
                    val navigation = binding.bottomNavigationView
                    val bottomNavMenuView = navigation.getChildAt(0) as BottomNavigationMenuView
                    val targetItemView = bottomNavMenuView.getChildAt(2) as BottomNavigationItemView
                    val scale = resources.displayMetrics.density
                    val discountView = ImageView(this@MainActivity).apply {
                        setImageResource(R.drawable.favorite_discount_icon)
                    }
                    // At density 2.625, toInt gives 2, so the icon is 40 px square. The end margin
                    // rounds 57.75 down to 57 px.
                    val sizePx = scale.toInt() * 20
                    val marginEndPx = (22 * scale).toInt()
                    val layoutParams = FrameLayout.LayoutParams(sizePx, sizePx, Gravity.END or Gravity.TOP).apply {
                        setMargins(0, 0, marginEndPx, 0)
                    }
                    discountView.layoutParams = layoutParams
                    // Fade in/out animation
                    val fadeAnimator = ObjectAnimator.ofFloat(discountView, View.ALPHA, 1f, 0.2f, 1f)
                    fadeAnimator.duration = 3000L
                    fadeAnimator.repeatCount = ObjectAnimator.INFINITE
                    fadeAnimator.repeatMode = ObjectAnimator.REVERSE


                    // Scale X up and down
                    val scaleXAnimator = ObjectAnimator.ofFloat(discountView, View.SCALE_X, 1f, 1.08f, 1f)
                    scaleXAnimator.duration = 3000L
                    scaleXAnimator.repeatCount = ObjectAnimator.INFINITE
                    scaleXAnimator.repeatMode = ObjectAnimator.REVERSE

                    // Scale Y up and down
                    val scaleYAnimator = ObjectAnimator.ofFloat(discountView, View.SCALE_Y, 1f, 1.08f, 1f)
                    scaleYAnimator.duration = 3000L
                    scaleYAnimator.repeatCount = ObjectAnimator.INFINITE
                    scaleYAnimator.repeatMode = ObjectAnimator.REVERSE

                    val animatorSet = AnimatorSet().apply {
                        interpolator = AccelerateDecelerateInterpolator()
                        playTogether(fadeAnimator, scaleXAnimator, scaleYAnimator)
                    }

                    animatorSet.start()
                    // Stored so that onDestroy can cancel this endless animation.
                    iconAnimatorSet = animatorSet
                    targetItemView.addView(discountView)
                    break // Not gonna check others
                }
            }
        // The whole favorites table is replaced with the API list, and an empty list is written
        // too. Each product is then broadcast as a favorite.
        val favoriteModelList = arrayListOf<FavoriteModel>()
        for (favProduct in items) {
            favoriteModelList.add(favProduct.toFavoriteModel())
        }
        GlobalScope.launch {
            val favoriteDao =
                AppDataBase.getInstance(this@MainActivity).favoriteDaoAccess()
            favoriteDao.deleteAndInsert(favoriteModelList)
        }
        runRxChangeFavoriteState(favoriteModelList, true)
    }

    override fun onErrorWithCode(code: ErrorCodes) {
        // Only the first failure triggers a refetch. After that the flag stays set for this
        // activity.
        if(!isForcedForFetchFavorite) {
            isForcedForFetchFavorite = true
            getAllFavorites()
        }
    }

    override fun favoriteListLoadFailed(message: String) {
        if(!isForcedForFetchFavorite) {
            isForcedForFetchFavorite = true
            getAllFavorites()
        }
    }

    /**
     * These four favorites-callback results are not used in this activity.
     */
    override fun addToCartSuccess(
        data: AddCartData,
        cartCount: Double,
        message: String,
        willShowGoCartDialog: Boolean
    ) {
    }

    override fun addToCartFailed(
        data: AddCartData,
        message: String,
        errorCode: String
    ) {
    }

    override fun removeFavoriteSuccess(data: FavoriteData, message: String, item: ProductItem) {
    }

    override fun removeFavoriteFailed(data: FavoriteData, message: String) {
    }

    override fun onDeleteItemCanceled() {
        Logger.i("Sepet item silme vazgeçti.")
    }

    /**
     * Both delete actions go to the basket fragment. If the basket tab was never opened,
     * basketFragment is null and nothing happens.
     */
    override fun onDeleteItemDeleteAndAddToFavorite(productId: String, variantId: Int, cartIndex: Int) {
        basketFragment?.deleteItemAndAddToFavorite(productId, variantId, cartIndex)
    }

    override fun onDeleteItemDeleteOnly(productId: String, variantId: Int, cartIndex: Int) {
        basketFragment?.deleteItem(productId, variantId, cartIndex)
    }

    private fun rxChangeFavoriteState(favoriteState: Boolean, productId: String) {
        RxBus.publish(Events.FavoriteState(productId = productId, favoriteState = favoriteState))
    }

    private fun runRxChangeFavoriteState(list: List<FavoriteModel>, favoriteStatus: Boolean) {
        for (item in list) {
            // A null product id is sent as an empty string.
            rxChangeFavoriteState(favoriteStatus, item.productId.orEmpty())
        }
    }
    // endregion

    private fun productEvaluation() {
        // Ürün değerlendirmesi
        firstMonthsOrder()
        orderViewModel?.getOrder(
            previousPage = PreviousPage.index,
            timeList[0].startTime,
            timeList[0].endTime
        )
        orderViewModel?._getOrderResponse?.observe(this) { result ->
            when (result) {
                is ResResult.Success -> {
                    orderList.clear()
                    result.result.list?.let { orderList.addAll(it) }
                    // Only the first order of the result is checked. A multi-item order re-enables
                    // evaluation when the stored value parses above 1. A single-item order
                    // re-enables it when the stored value is not that product's id. For example,
                    // stored "999" and product "123" gives "1".
                    orderList.firstOrNull()?.let {
                        if((it.orderDetails?.size ?: 0) > 1 && CustomerValues.productEvaluationForVisible.toInt() > 1){
                            // Çoklu ürün siparişinde değerlendirme tekrar aktif edilir.
                            Logger.i("Tekli ürün için puan verildi, çoklu ürün geldi tekrar aktif et")
                            CustomerValues.productEvaluationForVisible = "1"
                        }
                        if(it.orderDetails?.size == 1 && CustomerValues.productEvaluationForVisible != (it.orderDetails?.getOrNull(0)?.ProductId ?: "")){
                            // Tekli ürün siparişinde kayıtlı değer bu ürüne ait değilse değerlendirme tekrar aktif edilir.
                            Logger.i("Tekli ürün siparişi verildi ve hiç değerlendirmesi yapılmadı.")
                            CustomerValues.productEvaluationForVisible = "1"
                        }
                        // The comment popup opens only when evaluation is enabled ("1") and the
                        // order status id is "8".
                        if (CustomerValues.productEvaluationForVisible == "1" && it.orderStatusId == "8") {
                            GlobalScope.launch {
                                showCommentPopup(this@MainActivity, it)
                            }
                        }
                    }
                }

                else -> {
                }
            }
        }
    }

    private fun showShoppingLocalNotification() {
        // Nothing happens when no local-notification settings exist. Without a "store" entry, the
        // reminder alarm is cancelled.
        InitConstants.localNotification?.let {
            val notificationSettings = it.find { item -> item.type == "store" }

            if (notificationSettings != null) {

                // Create an explicit intent to open the BroadcastReceiver
                val intent = Intent(this, NotificationReceiver::class.java)
                intent.putExtra("notificationType", "store")
                val pendingIntent = PendingIntent.getBroadcast(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
                // The hour setting is split on ":" into hours and minutes. A setting of "20:30"
                // read at 21:00 is already past, so the first alarm moves to 20:30 the next day.
                val timeOfDay = notificationSettings.hourOfDay.split(":")
                val calendar: Calendar = Calendar.getInstance().apply {
                    timeInMillis = System.currentTimeMillis()
                    set(Calendar.HOUR_OF_DAY, timeOfDay[0].toInt())
                    set(Calendar.MINUTE, timeOfDay[1].toInt())
                    set(Calendar.SECOND, 0)
                }

                if (calendar.timeInMillis <= System.currentTimeMillis()) {
                    calendar.add(Calendar.DAY_OF_YEAR, 1)
                }

                if (notificationSettings.enabled) {
                    if (InitConstants.showBranchOffices == true && !Share.getBoolean(
                            "localNotificationIsSetAlarmstore",
                            false
                        )
                    ) {
                        // The interval is perOfDay days in milliseconds, so 2 gives 172,800,000.
                        // The Share flag keeps the alarm from being registered again on later
                        // launches, and it is set only when branch offices are shown.
                        alarmManager.setRepeating(
                            AlarmManager.RTC_WAKEUP,
                            calendar.timeInMillis,
                            (notificationSettings.perOfDay * 24L * 3600L * 1000L),
                            pendingIntent
                        )

                        Share.put("localNotificationIsSetAlarmstore", true)
                    }
                } else {
                    alarmManager.cancel(pendingIntent)
                    Share.put("localNotificationIsSetAlarmstore", false)
                }
            } else {
                // PendingIntent matching ignores extras, so this plain intent, with the same
                // request code 0 and receiver, cancels the store reminder.
                val pendingIntent = PendingIntent.getBroadcast(
                    this,
                    0,
                    Intent(this, NotificationReceiver::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
                alarmManager.cancel(pendingIntent)
                Share.put("localNotificationIsSetAlarmstore", false)
            }
        }
    }

    private fun localNotificationRouter() {
        // A "screen" extra is mapped to an activity class. An unknown value maps to null and
        // nothing opens.
        val screen = intent.getStringExtra("screen")
        screen?.let {
            val cls = LocalNotification.fromString(it)
            cls?.let { startActivity(Intent(this, it)) }
        }
    }

    private fun firstMonthsOrder() {
        val calendar = Calendar.getInstance()
        // Both bounds are epoch seconds. The end is now, E, and the start is E − 2,592,000, which
        // is 30 days earlier.
        val endTime = calendar.timeInMillis / 1000

        calendar.add(Calendar.DAY_OF_YEAR, -30)

        val startTime = calendar.timeInMillis / 1000


        timeList.add(TimeFilterData(getString(R.string.order_thirty_days), startTime, endTime))
    }

    private fun versionChecker() {
        // The Play update task's success listener runs on the main thread. The try here only
        // covers exceptions thrown while the request is being set up.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (isFirstCheck) {
                    isFirstCheck = false

                    var isUpdate = false
                    var playMarketVersion = 0
                    var installedAppVersions = 0

                    val appUpdateManager = AppUpdateManagerFactory.create(this@MainActivity)
                    val appUpdateInfoTask = appUpdateManager.appUpdateInfo
                    appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                        playMarketVersion = appUpdateInfo.availableVersionCode()
                        installedAppVersions =
                            packageManager.getPackageInfo(this@MainActivity.packageName, 0).versionCode

                        // An update is offered only when the store has a higher version code. For
                        // example, installed 40 against available 42 shows the dialog; otherwise
                        // version control is switched off.
                        if (installedAppVersions < playMarketVersion) {
                            isUpdate = true
                        }

                        if (isUpdate) {
                            forceUpdate()
                        } else {
                            Config.willControlVersion = false
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.i("marketteki sürüm bulunamadı hata = " + e.message)
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun forceUpdate() {
        // Setting willControlVersion makes onResume call versionChecker again.
        Config.willControlVersion = true

        val runnable = Runnable {
            val mDialog = AlertDialog.Builder(this@MainActivity)
            val appName = getString(R.string.app_name)

            mDialog.setTitle(getString(R.string.newUpdateAvailable))

            mDialog.setMessage(
                getString(
                    R.string.downloadFor,
                    appName,
                    getString(R.string.googlePlay)
                )
            )

            mDialog.setPositiveButton(R.string.yes) { di, _ ->
                if (!isFinishing && !isDestroyed && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    val myIntent =
                        Intent(
                            Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=com.example.app".toUri()
                        )

                    startActivity(myIntent)
                    di.dismiss()
                }
            }

            // The No button, and cancelling, exist only when forceUpdate is "0". Otherwise Yes is
            // the only way out of the dialog.
            if (forceUpdate == "0") {
                mDialog.setNegativeButton(R.string.no) { di: DialogInterface, _ ->
                    di.dismiss()
                }
            }

            val dialog = mDialog.create()
            dialog.setCancelable(forceUpdate == "0")
            dialog.show()
        }

        runOnUiThread(runnable)
    }

    private fun crashlyticsLogUser() {
        // Tags crash reports with the stored mobile token as the user id.
        FirebaseCrashlytics.getInstance().setUserId(CustomerValues.mobileToken)
        Logger.i("Crashlytics kullanıcı bilgileri eklendi.")
    }

    private fun insider() {
        // Sends the stored email and customer id to the analytics helper.
        InsiderAnalyticFunctions.email(CustomerValues.customerEmail)
        InsiderAnalyticFunctions.uuid(CustomerValues.customerId)
    }

    private fun loginGoogleOrFacebookPermissions() {
        isOnlyOpenPopupAlert = true

        lifecycleScope.launch {
            customerViewModel.fetchCustomerInformation()
        }

        // The observer is attached only if the LiveData exists. After the first non-null customer,
        // isOnlyOpenPopupAlert stops the topic setup and Kvkk check from repeating.
        customerViewModel.customerInformationResponse?.observe(this@MainActivity) { result ->
            when (result) {
                is Result.Success -> {
                    val customerInformationResponse = (result.data as GetCustomerInformationResponse)
                    val customerList = customerInformationResponse.list

                    val customerObjList = customerList?.getOrNull(0)

                    if (customerObjList != null) {
                        Logger.i("BEFORE Başarılı döndü KVKK -> $customerObjList")

                        if (isOnlyOpenPopupAlert == true) {
                            Toolkt.setupNotificationTopics()
                            Logger.i("AFTER Başarılı döndü KVKK -> $customerObjList")

                            kvkkAlertPopup(customerObjList.kvkk)
                            isOnlyOpenPopupAlert = false
                        }
                    }
                }
                is Result.Error -> Logger.i("Hata döndü MESSAGE-> ${result.message}")
                else -> Logger.i("Hata veya sonuç dönmedi!")
            }
        }
    }

    /**
     * An inner class, so each instance keeps a reference to this activity. toString exists for log
     * output.
     */
    inner class TimeFilterData(val name: String, val startTime: Long, val endTime: Long) {
        override fun toString(): String {
            return "name : $name , startTime : $startTime , endTime : $endTime"
        }
    }

    private fun kvkkAlertPopup(kvkk: String? = null) {
        // Applies only to Google or Facebook logins. A null kvkk counts as not approved, and each
        // matching required "Kvkk" setting adds the fragment once.
        if (CustomerValues.isLoginGoogle == true || CustomerValues.isLoginFacebook == true) {
            Logger.i("Is KVKK Approved: $kvkk")
            InitConstants.loginCustomizeSettings?.customize?.forEach { setting ->
                if (setting?.key == "Kvkk" && setting.isRequired == "1" && kvkk != "1") {
                    supportFragmentManager.addFragment(
                        LoginKvkkFragment.newInstance(),
                        "LoginActivityKvkkFragment"
                    )
                }
            }
        }
    }

    private fun notifyOldLocalNotification(notifications: List<Notification>?) {
        if (Build.VERSION.SDK_INT < 26) {
            if (notifications?.isNotEmpty() == true) {
                // Yeni bir bildirim gönder
                val channelId = getString(R.string.channel_id)
                // A random long serves as the tag. Its lower 32 bits, from toInt, serve as both
                // the notification id and the PendingIntent request code.
                val notificationId = UUID.randomUUID().leastSignificantBits
                // The title and text come from the most recent offers notification only if it has
                // an old price. Otherwise fixed generic text is shown.
                val lastNotification = notifications.lastOrNull { it is OffersNotification }
                val isPrice =
                    lastNotification is OffersNotification && lastNotification.notificationData?.oldPrice != null
                val intent =
                    Intent(this, MainActivity::class.java).apply {
                        // Tapping the notification relaunches the activity, and runWithIntent then
                        // opens the categories tab through will_menu_navigate.
                        putExtra("will_menu_navigate", R.id.categories)
                        putExtra("is_from_notification", true)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                val pendingIntent: PendingIntent =
                    PendingIntent.getActivity(
                        this,
                        notificationId.toInt(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                val builder = NotificationCompat.Builder(this, channelId)
                    .apply {
                        setSmallIcon(R.mipmap.ic_launcher)
                        setContentTitle(if (isPrice) lastNotification.title else "Bildirimler")
                        setContentText(if (isPrice) lastNotification.body else "Okunmamış bildirimleriniz var.")
                        priority = NotificationCompat.PRIORITY_DEFAULT
                        setAutoCancel(true)
                        setContentIntent(pendingIntent)
                    }

                val channelName: CharSequence = getString(R.string.channel_name)
                val description = getString(R.string.channel_description)
                val importance = NotificationManager.IMPORTANCE_HIGH
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val mChannel =
                        NotificationChannel(channelId, channelName, importance).apply {
                            setDescription(description)
                            lightColor = Color.GREEN
                            enableLights(true)
                        }
                    val notificationManager =
                        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.createNotificationChannel(mChannel)
                }

                with(NotificationManagerCompat.from(this)) {
                    // Price notifications are always posted. The generic unread notice is posted
                    // only while no id is stored, and storing its id afterwards keeps it from
                    // being posted again.
                    if (isPrice || CustomerValues.productEvaluationNotificationId.isBlank()) {
                        notify(
                            notificationId.toString(),
                            notificationId.toInt(),
                            builder.build()
                        )
                        if (!isPrice) {
                            CustomerValues.productEvaluationNotificationId =
                                notificationId.toString()
                        }
                    }
                }
            }
        }
    }
}
