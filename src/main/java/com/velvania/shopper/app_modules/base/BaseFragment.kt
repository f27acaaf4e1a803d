/*
 * A Hilt-injected base fragment that subclasses extend to get a shared toolbar shell, loading
 * state, navigation helpers and the link-parse and API-error callbacks. onCreate builds a
 * fragment-scoped BaseFragmentViewModel, an activity-scoped SharedViewModel and a link parse
 * presenter bound to this fragment. onCreateView inflates the base layout but returns null, so a
 * subclass calls super first, then returns setChildFragmentView with its own view. Loading and
 * content visibility go through LiveData on baseModel, which is set as the layout's binding model.
 * RxBus subscriptions added with addToComposite are cleared in onDestroyView, and a pause while
 * logged in followed by a visible resume calls the reload hook.
 */
package com.velvania.shopper.app_modules.base

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.CallSuper
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.velvania.anlytics.PreviousPage
import com.velvania.anlytics.model.ProductClickAnalyticData
import com.velvania.model.ProductItem
import com.velvania.model.TypeItem
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.SharedViewModel
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.api.callback.ApiErrorCallback
import com.velvania.shopper.api.model.ErrorCodes
import com.velvania.shopper.app_modules.link.MobileLinkParseCallback
import com.velvania.shopper.app_modules.link.MobileLinkParsePresenter
import com.velvania.shopper.app_modules.location_based_shipping.SelectDeliveryAddressAreaFragment
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import com.velvania.shopper.app_modules.order.NewGetOrderActivity
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.webview.WebViewFragment
import com.velvania.shopper.databinding.FragmentBaseBinding
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.MyAnimationHelper
import com.velvania.shopper.util.Toolkt
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.isAppHostUrl
import com.velvania.shopper.util.isPdf
import com.velvania.shopper.util.urlWithUserLoginSafety
import com.velvania.shopper.util.extensions.onSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@AndroidEntryPoint
open class BaseFragment : Hilt_BaseFragment(), MobileLinkParseCallback, ApiErrorCallback {

    /**
     * Assigned in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    /**
     * baseModel, sharedModel and mobileLinkParser are assigned in onCreate, so they must not be
     * used before it.
     */
    lateinit var baseModel: BaseFragmentViewModel
    lateinit var sharedModel: SharedViewModel
    lateinit var mobileLinkParser: MobileLinkParsePresenter
    /**
     * Non-null only from onCreateView until onDestroyView; every use is a safe call, so the
     * toolbar and loading helpers do nothing outside that window.
     */
    private var baseBinding: FragmentBaseBinding? = null
    private val compositeDisposable = CompositeDisposable()
    /**
     * Counts taps on the device-ID view and returns to 0 after every fifth tap; it is not reset
     * with the view.
     */
    private var clickCount = 0
    protected var isFirstWork = true
    /**
     * Holds the login state captured in onPause and is consumed once in onResume.
     */
    private var pauseStateTriggered = false
    /**
     * Set true in onStart and false in onPause.
     */
    var isRunning = false

    @Inject
    lateinit var presenterFactory: MobileLinkParsePresenter.Factory

    @Inject
    lateinit var baseRepository: BaseRepository

    @Inject
    lateinit var service: Service


    /**
     * Hosts other than the app's open in a Custom Tab with the app colour and page title, using
     * the URL as rewritten by urlWithUserLoginSafety. App-host URLs open in-app through a
     * NavigateToFragment event, or through Toolkt.openPdf for PDFs. Any exception, such as
     * requireContext failing while detached, is logged and swallowed.
     */
    override fun openWebview(url: String) {
        try {
            if (!requireContext().isAppHostUrl(url)) {
                val customTabsIntent = CustomTabsIntent.Builder()
                customTabsIntent.setToolbarColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.app_main_color
                    )
                )
                customTabsIntent.setShowTitle(true)
                val customTab = customTabsIntent.build()
                customTab.launchUrl(requireContext(), Uri.parse(url.urlWithUserLoginSafety()))
            } else {
                if (!url.isPdf()) {
                    RxBus.publish(Events.NavigateToFragment(WebViewFragment.newInstance(url)))
                } else {
                    context?.let { Toolkt.openPdf(url, it) }
                }
            }
        } catch (ex: Exception) {
            Logger.e("openWebView açılamaz. " + ex.message)
        }
    }

    /**
     * postValue may be called from any thread and applies the value on the main thread later.
     */
    override fun linkParserLoading(loading: Boolean) {
        baseModel.loading.postValue(loading)
    }

    /**
     * The analytics click is sent even when the fragment is detached and nothing opens; a null
     * intent from intentData also opens nothing.
     */
    fun openProductDetail(item: ProductItem) {
        AnalyticsFunctions.productClick(ProductClickAnalyticData(item))
        Logger.i("Ürün detay açılacak.")
        context?.let {
            val intent = ProductDetailActivity.intentData(it, item.id, PreviousPage.inApp)
            intent?.let { intent -> it.startActivity(intent) }
        }
    }

    fun goOrders() {
        context?.let {
            it.startActivity(Intent(it, NewGetOrderActivity::class.java))
        }
    }

    /**
     * The default is read from sharedModel when the call is made, so it needs onCreate to have
     * run; the code goes in the "request_code" extra and the screen slides up from the bottom.
     */
    fun goLogin(loginRequestCode : Int = sharedModel.loginRequestCode){
        context?.let {
            val intent = Intent(it,LoginActivity::class.java).apply {
                putExtra("request_code",loginRequestCode)
            }
            it.startActivity(intent)
            activity?.overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
        }
    }

    /**
     * Publishes an event instead of navigating, so whichever component listens to the bus switches
     * the bottom navigation to the basket.
     */
    fun goCart(){
        RxBus.publish(Events.UpdateBottomNavigationSelection(R.id.basket))
    }
    /**
     * Called by the toolbar back button; subclasses override it to intercept back.
     */
    protected open fun onBackPressed() {
        activity?.onBackPressed()
    }

    /**
     * Hook called only from onResume, under the conditions set there.
     */
    protected open fun reloadIfNeedAfterComingFromPauseState() {
        Logger.d("reloadIfNeedAfterComingFromPauseState()")
    }

    protected open fun loginStatusChanged(state : Boolean,code : Int) {
        Logger.i("loginStatusChanged, state: $state, code: $code")
    }

    /**
     * Makes the toolbar visible and sets the header. Georgian text drops to 11sp and French or
     * German to 12sp, while other languages keep the layout's size.
     */
    protected fun setTitle(title: String) {
        baseBinding?.toolBarBase?.apply {
            visibility = View.VISIBLE
            requestLayout()
        }
        baseBinding?.headerTextViewBase?.text = title
        if (CustomerValues.appLanguage == "ka")
            baseBinding?.headerTextViewBase?.textSize = 11F
        if (CustomerValues.appLanguage == "fr" || CustomerValues.appLanguage == "de")
            baseBinding?.headerTextViewBase?.textSize = 12F
    }

    /**
     * Button text size depends on language: ru and ka 8sp, az, mn, fr and de 10sp, en and uz 11sp;
     * any other language keeps the layout's size.
     */
    protected fun setActionBarHelperButton(text: String, action: () -> Unit) {
        baseBinding?.actionBarHelperButton?.apply {
            visibility = View.VISIBLE
            setTextColor(ColorsAndBackgrounds.actionBarButtonColor)
            this@apply.text = text
            if (CustomerValues.appLanguage == "ru" || CustomerValues.appLanguage == "ka")
                textSize = 8F
            if (CustomerValues.appLanguage == "az" || CustomerValues.appLanguage == "mn" ||
                CustomerValues.appLanguage == "fr" || CustomerValues.appLanguage == "de"){
                textSize = 10F
            }
            if (CustomerValues.appLanguage == "en" || CustomerValues.appLanguage == "uz" )
                textSize = 11F
            onSingleClickListener {
                action()
            }

        }
    }

    protected fun hidePageUpButton(pageUpButton: ImageView?) {
        pageUpButton?.visibility = View.INVISIBLE
    }

    /**
     * Fades the button from fully transparent to 0.7 alpha; clearing the listener stops any
     * listener left on the shared animator from running again.
     */
    protected fun showPageUpButton(pageUpButton: ImageView?) {
        pageUpButton?.apply {
            alpha = 0f
            visibility = View.VISIBLE
            animate().alpha(0.7f)
                .setDuration(MyAnimationHelper.mShortAnimationDuration.toLong())
                .setListener(null)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * The shared model is scoped to the host activity, so all fragments in that activity get the
     * same instance; the presenter gets this fragment as its callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseModel = ViewModelProvider(this)[BaseFragmentViewModel::class.java]
        sharedModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        Logger.i("baseModel : $baseModel")
        mobileLinkParser = presenterFactory.create(
            this,
            requireActivity(),
        )
    }

    /**
     * Always returns null. A subclass must call super before using the base layout, then return
     * setChildFragmentView(ownView) as its real root.
     */
    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        baseBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_base, container, false)
        baseBinding?.model = baseModel
        baseBinding?.lifecycleOwner = this
        setViews()
        setListeners()
        Logger.d("${this.javaClass.name} çalıştırıldı")
        return null
    }

    private fun setViews() {
        baseBinding?.toolBarBase?.setBackgroundColor(ColorsAndBackgrounds.actionBarColor)
        baseBinding?.headerTextViewBase?.setTextColor(ColorsAndBackgrounds.actionBarButtonColor)
        baseBinding?.backButtonBase?.iconTint = ColorStateList.valueOf(ColorsAndBackgrounds.actionBarButtonColor)
    }

    private fun setListeners() {
        baseBinding?.backButtonBase?.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        isRunning = true
    }

    /**
     * The flag is cleared before the visibility check, so one pause causes at most one reload, and
     * a resume while not visible drops it.
     */
    override fun onResume() {
        super.onResume()
        if (pauseStateTriggered) {
            pauseStateTriggered = false
            if (isVisible) {
                reloadIfNeedAfterComingFromPauseState()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        isRunning = false
        // Only a pause that happens while logged in arms the reload.
        pauseStateTriggered = CustomerValues.isLogin
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.e("onDestroyView: BaseFragment")
        // Dropping the binding stops the fragment holding the old view hierarchy.
        baseBinding = null
        // Subscriptions are made with the view, so they go with it.
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.e("onDestroy: BaseFragment")
    }

    /**
     * CRE007 opens the delivery-area picker on the host activity's fragment manager; every other
     * code is only logged. Overrides must call super to keep this.
     */
    @CallSuper
    override fun onErrorWithCode(errorCode: ErrorCodes) {
        when (errorCode) {
            ErrorCodes.CRE007 -> {
                Logger.e("SelectDeliveryAddressAreaFragment açılacak.")
                activity?.supportFragmentManager?.addFragment(
                    SelectDeliveryAddressAreaFragment.newInstance(),
                    "SelectDeliveryAddressAreaFragment"
                )
            }

            else -> {
                Logger.e("errorCode: $errorCode")
            }
        }
    }


    /**
     * Adds the child view to the base content container and returns the base root. Outside the
     * view's lifetime it adds nothing and returns null.
     */
    protected fun setChildFragmentView(view: View): View? {
        baseBinding?.contentBase?.addView(view)
        return baseBinding?.root
    }

    /**
     * Events are observed on the main thread, so loginStatusChanged may touch views. Each call
     * adds another subscription, so calling it twice delivers every change twice; the subscription
     * ends in onDestroyView.
     */
    protected fun subscribeToLoginStatusChange() {
        RxBus.listen(Events.LoginStatusChanged::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.i("subscribeToLoginStatusChange : ${it.login}, code: ${it.requestCode}")
                loginStatusChanged(it.login, it.requestCode)
            }.addToComposite()
    }

    /**
     * A member extension, usable only inside BaseFragment and its subclasses.
     */
    fun Disposable.addToComposite() {
        compositeDisposable.add(this)
    }

    /**
     * Only installs the tap listener, so it must be called after onCreateView. Taps 5, 10, 15 and
     * so on each show the snackbar.
     */
    fun openToDeviceID() {
        baseBinding?.openToDeviceID?.setOnClickListener { v ->
            clickCount++

            if (clickCount >= 5) {
                showCopySnackbar(v)
                clickCount = 0 // Handle reset
            }
        }
    }

    /**
     * The Copy action puts the device ID on the clipboard under the copy_item label.
     */
    private fun showCopySnackbar(view: View) {
        val snackbar = Snackbar.make(view, CustomerValues.deviceId, Snackbar.LENGTH_LONG)
        snackbar.setAction(getString(R.string.copy_item)) {
            val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(
                ClipData.newPlainText(getString(R.string.copy_item), CustomerValues.deviceId)
            )
        }
        snackbar.show()
    }

        /**
         * Delegates to the presenter with a fixed false as the fourth argument; productListHeader
         * defaults to empty.
         */
        fun startTypeArrParse(
            items: List<TypeItem>,
            previousPage: String,
            productListHeader: String = ""
        ) {
            mobileLinkParser.typeAndTypeIdParser(
                items,
                previousPage,
                productListHeader,
                false
            )
        }
    /**
     * Hides the content and shows the loader; showLoadingWithVisibleContent shows the loader and
     * leaves the content as it is.
     */
    fun showLoading(){
        baseModel.hideContent.postValue(true)
        baseModel.loading.postValue(true)
    }
    fun showLoadingWithVisibleContent(){
        baseModel.loading.postValue(true)
    }
    /**
     * Clearing is delayed 200 ms on the main looper, so showLoading followed by hideLoading 50 ms
     * later keeps the loader up until about 250 ms. hideContent is posted only when it is not
     * already false, and a null value counts as not false.
     */
    fun hideLoading(){
        Handler(Looper.getMainLooper()).postDelayed({
            if (baseModel.hideContent.value != false){
                baseModel.hideContent.postValue(false)
            }
            baseModel.loading.postValue(false)
        },200)
    }
}
