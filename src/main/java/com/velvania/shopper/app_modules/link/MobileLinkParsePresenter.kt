/*
 * Turns an incoming link, or a ready list of type items, into one in-app destination: a started
 * screen, a published RxBus navigation event, a dialer, an external ACTION_VIEW handler or the
 * callback's web view. startLinkParse stores the source page and notification text, then either
 * resolves the url through service.getMobileLink on Dispatchers.IO, retrying after token or hash
 * refreshes, or uses the given items directly; both paths end in typeAndTypeIdParser. That method
 * picks the first recognized item type and calls one go* helper, which records link-parser
 * analytics and, for most targets, a notification-click event. The fields previosPage,
 * notificationTitle and notificationBody are shared state written by both public methods and read
 * by the helpers, so they must be set before any helper runs. Under InitConstants.forceLogin,
 * screens are reached through LoginActivity with the target class name passed as an extra.
 */
package com.velvania.shopper.app_modules.link

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.velvania.anlytics.PreviousPage
import com.velvania.anlytics.model.LinkParserAnalyticData
import com.velvania.anlytics.model.NotificationAnalyticData
import com.velvania.model.TypeItem
import com.velvania.model.response.MobileLinkResponseItem
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.CustomerValues.isLogin
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.analytic.insider.InsiderAnalyticFunctions
import com.velvania.shopper.app_modules.app_info.contactUs.ContactUsFragment
import com.velvania.shopper.app_modules.content.ContentHtmlWebActivity
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import com.velvania.shopper.app_modules.notification_center.NotificationListFragment
import com.velvania.shopper.app_modules.order.NewGetOrderActivity
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryFragment
import com.velvania.shopper.app_modules.store_branches.OurStoresActivity
import com.velvania.shopper.main.MainActivity
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.extractDomainPart
import com.velvania.shopper.util.getApiErrorCode
import com.velvania.shopper.util.getApiMessage
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response
import java.util.HashMap

/**
 * Created through the assisted Factory below: the caller supplies view and activity, and Hilt
 * supplies the rest.
 */
class MobileLinkParsePresenter @AssistedInject constructor(
    @Assisted private val view: MobileLinkParseCallback,
    @Assisted val activity: FragmentActivity?,
    @ApplicationContext private val appContext: Context, // ApplicationContext from Hilt
    private val baseRepository: BaseRepository,
    private val service: Service

)
{

    private var needClearTask = false
    /**
     * Intents are started from this application context rather than an Activity. That is why every
     * startActivity here adds FLAG_ACTIVITY_NEW_TASK: Android throws when a non-Activity context
     * starts an activity without it.
     */
    private val context = appContext
    /**
     * Source of the current link. It is compared against PreviousPage constants and forwarded to
     * analytics and to some target screens, and it is overwritten on each startLinkParse or
     * typeAndTypeIdParser call.
     */
    private var previosPage: String = ""
    /**
     * Notification text kept from the latest parse call, so that
     * controlAndLogIfComingFromNotification can attach it to the notification analytics event.
     */
    private var notificationTitle: String = ""
    private var notificationBody: String = ""
    private var animateActive = true


    /**
     * Sends the notification-click event only when the stored previosPage equals the notification
     * marker. next_page_key is the same target label the caller has just passed to linkParser
     * analytics.
     */
    private fun controlAndLogIfComingFromNotification(next_page_key: String) {
        if (previosPage == PreviousPage.notification) {
            AnalyticsFunctions.notification(
                NotificationAnalyticData(
                    title = notificationTitle,
                    body = notificationBody,
                    targetPage = next_page_key,
                    actionName = "Bildirime tıklandı"
                )
            )
        }
    }

    /**
     * Opens the store list directly, or opens LoginActivity first when login is forced and the
     * user is logged out; in that case the class_name extra carries OurStoresActivity's class
     * name.
     */
    private fun goBranchOffices(url: String){
        AnalyticsFunctions.linkParser(LinkParserAnalyticData(url, previosPage, "magazalar"))
        controlAndLogIfComingFromNotification("magazalar")
        val intent: Intent
        if (InitConstants.forceLogin && !isLogin) {
            intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("class_name", OurStoresActivity::class.java.name)
        }
        else {
            intent = Intent(context, OurStoresActivity::class.java)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Only records the two analytics events under the brands label; no screen is started and no
     * event is published from here.
     */
    private fun goBrands(url: String){
        AnalyticsFunctions.linkParser(LinkParserAnalyticData(url, previosPage, "markalar"))
        controlAndLogIfComingFromNotification("markalar")
    }

    /**
     * content_id is put on the intent in both branches, so LoginActivity receives it alongside the
     * class_name of ContentHtmlWebActivity.
     */
    private fun goContentHtml(contentId: String, url:String){
        AnalyticsFunctions.linkParser(LinkParserAnalyticData(url, previosPage, "icerik_sayfalari"))
        controlAndLogIfComingFromNotification("icerik_sayfalari")
        val intent: Intent
        if (InitConstants.forceLogin && !isLogin) {
            intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("class_name", ContentHtmlWebActivity::class.java.name)
        }
        else {
            intent = Intent(context, ContentHtmlWebActivity::class.java)
        }
        intent.putExtra("content_id", contentId)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Publishes a navigation event for a fresh NotificationListFragment unless the link came from
     * the notification center itself, in which case nothing is published. Unlike most helpers, it
     * records no notification-click event.
     */
    private fun goNotifications(url:String) {
        Logger.d("goNotifications, previousPage : $previosPage")
        AnalyticsFunctions.linkParser(LinkParserAnalyticData(url, previosPage, "bildirimler"))

        if (previosPage != PreviousPage.notificationCenter){
            RxBus.publish(Events.NavigateToFragment(NotificationListFragment.newInstance()))
        }
        else{
            Logger.d("Zaten bildirimler sayfasında.")
        }
    }



    /**
     * Maps a page type_id to a destination. Any value not listed here falls through to goWebView
     * with the original url.
     */
    private fun goPage(page_value: String, url: String){
        when(page_value){
            "home" -> {

                AnalyticsFunctions.linkParser(LinkParserAnalyticData(url, previosPage, "anasayfa"))
                controlAndLogIfComingFromNotification("anasayfa")

                Logger.d("Ana sayfa açma işleminde hiç bir işlem yapmaya gerek yok. login zorlama var ise login açılacak.")

                // With forced login and no session, LoginActivity is opened with MainActivity as
                // the target and R.id.home as the menu to select. Otherwise only the bottom
                // navigation selection event is published.
                if (InitConstants.forceLogin && !isLogin) {
                    val intent: Intent = Intent(context, LoginActivity::class.java)
                    intent.putExtra("class_name", MainActivity::class.java.name)
                    intent.putExtra("will_menu_navigate", R.id.home)
                    intent.putExtra("previous_page", previosPage)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
                else {
                    RxBus.publish(Events.UpdateBottomNavigationSelection(R.id.home))
                }
            }

            "basket" -> {
                AnalyticsFunctions.linkParser(LinkParserAnalyticData(url, previosPage, "sepet"))
                controlAndLogIfComingFromNotification("sepet")

                // For example, openCartInWebview true and lastSelectedNavigationItemId equal to
                // R.id.basket gives goWebView(url). Any other combination only publishes the
                // basket tab selection.
                if (InitConstants.openCartInWebview && Config.lastSelectedNavigationItemId == R.id.basket) {
                    goWebView(url)
                }
                else{
                    RxBus.publish(Events.UpdateBottomNavigationSelection(R.id.basket))
                }

            }

            "customerRegistration" -> {
                AnalyticsFunctions.linkParser(LinkParserAnalyticData(url, previosPage, "login_ekrani"))
                controlAndLogIfComingFromNotification("login_ekrani")
                // Registration and login links behave the same way: a logged-in user is sent to
                // the home tab, and the return skips the LoginActivity start below.
                if (isLogin) {
                    RxBus.publish(Events.UpdateBottomNavigationSelection(R.id.home))
                    return
                }
                val intent: Intent = Intent(context, LoginActivity::class.java)
                intent.putExtra("class_name", MainActivity::class.java.name)
                intent.putExtra("will_menu_navigate", R.id.home)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }

            "customerLogin" -> {
                AnalyticsFunctions.linkParser(LinkParserAnalyticData(url, previosPage, "login_ekrani"))
                controlAndLogIfComingFromNotification("login_ekrani")

                if (isLogin) {
                    RxBus.publish(Events.UpdateBottomNavigationSelection(R.id.home))
                    return
                }

                val intent: Intent = Intent(context, LoginActivity::class.java)
                intent.putExtra("class_name", MainActivity::class.java.name)
                intent.putExtra("will_menu_navigate", R.id.home)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }

            "customerOrders" -> {

                AnalyticsFunctions.linkParser(LinkParserAnalyticData(url, previosPage, "siparisler"))
                controlAndLogIfComingFromNotification("siparisler")
                val intent: Intent
                // Orders always require a session, regardless of InitConstants.forceLogin.
                if (isLogin) {
                    intent = Intent(context, NewGetOrderActivity::class.java)
                }
                else {
                    intent = Intent(context, LoginActivity::class.java)
                    intent.putExtra("class_name", NewGetOrderActivity::class.java.name)
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }

            "contact" -> {

                AnalyticsFunctions.linkParser(LinkParserAnalyticData(url, previosPage, "bize_ulasin"))
                controlAndLogIfComingFromNotification("bize_ulasin")

                // ContactUsFragment is named as the LoginActivity target here, while the logged-in
                // path adds it as a fragment instead of starting it.
                if (InitConstants.forceLogin && !isLogin) {
                    val intent: Intent = Intent(context, LoginActivity::class.java)
                    intent.putExtra("class_name", ContactUsFragment::class.java.name)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
                else {
                    // With a null activity this null-checked chain does nothing, so a presenter
                    // created without an activity shows no contact page.
                    this.activity?.supportFragmentManager?.addFragment(ContactUsFragment.newInstance(), "ContactUsFragment")
                }
            }

            "branchOfficeList" -> {
                goBranchOffices(url)
            }


            else -> {
                goWebView(url)
            }
        }
    }



    private fun goProuctDetail(productId: String, url: String){

        // Blank ids and the literal "0" end here, before any analytics is recorded.
        if (productId.isBlank() || productId == "0"){
            Logger.d("ProductDetail açılmayacak çünkü productId geçersiz.")
            return
        }

        // The analytics target label is left empty for product links, and no notification-click
        // event is sent.
        AnalyticsFunctions.linkParser(LinkParserAnalyticData(url, previosPage, ""))

        val intent: Intent
        if (InitConstants.forceLogin && !isLogin) {
            intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("class_name", ProductDetailActivity::class.java.name)
        }
        else {
            intent = Intent(context, ProductDetailActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // product_id and previous_page go on both the login intent and the detail intent.
        intent.putExtra("product_id", productId)
        intent.putExtra("previous_page", previosPage)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * The header falls back in order: the given productListHeader, then Config.multiAppName when
     * it is not blank, then the q value. For example, an empty header, a blank multiAppName and
     * typeIds {q=shoes} give the header "shoes"; if no fallback applies, the header stays empty.
     */
    private fun goProductGallery(typeIds: HashMap<String, Any?>, productListHeader: String, url:String) {
        AnalyticsFunctions.linkParser(LinkParserAnalyticData(url, previosPage, ""))
        var productListHeader = productListHeader
        if (productListHeader.length <= 0) {
            if (Config.multiAppName.isNotBlank()) {
                productListHeader = Config.multiAppName
            }
            else if (typeIds.containsKey("q")) {
                productListHeader = (typeIds.get("q")).toString()
            }
        }
        // Under forced login the gallery target is not carried over: LoginActivity is told to open
        // MainActivity on the home menu instead.
        if (InitConstants.forceLogin && !isLogin) {

            Logger.d("Login olduktan sonra sayfaya yönlendirmemiz lazım ama şu an için altyapımız yok. İleride yapılacak.")

            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("class_name", MainActivity::class.java.name)
            intent.putExtra("will_menu_navigate", R.id.home)
            intent.putExtra("previous_page", previosPage)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        else {
            // The map is cast to non-null values for the fragment. typeAndTypeIdParser only stores
            // non-null values, because it substitutes "" for a missing type or type_id.
            RxBus.publish(
                Events.NavigateToFragment(
                    ProductGalleryFragment.newInstance(
                        actionType = null, actionId = null, header = productListHeader, hierarchy = "", previousPage = previosPage, multiType = @Suppress("UNCHECKED_CAST") (typeIds as HashMap<String, Any>))
                ))
        }
    }


    /**
     * Hides the loading state and appends the MobileNotifyClose flag and the app language wherever
     * either is missing. The result then goes to the callback's web view, except in the two
     * special cases below.
     */
    private fun goWebView(url:String) {
        Logger.d("link parser goWebview url başlangıç : $url")
        this.view.linkParserLoading(false)
        AnalyticsFunctions.linkParser(LinkParserAnalyticData(url, previosPage, "webview"))
        controlAndLogIfComingFromNotification("webview")
        var newUrl: String = url

        Logger.d("goWebView without parameter : $newUrl")

        // Eksik olan MobileNotifyClose ve dil parametreleri url e eklenir
        if (newUrl.contains("MobileNotifyClose") && newUrl.contains("language=") ){
            // ok
        }
        else if (newUrl.contains("MobileNotifyClose") && !newUrl.contains("language=")){
            newUrl = "$newUrl&language=${CustomerValues.appLanguage}"
        }
        else if (newUrl.contains("language=") && !newUrl.contains("MobileNotifyClose")){
            // Only the flag is added here; the existing language value is kept as it is.
            newUrl = if (newUrl.contains("?")) "$newUrl&MobileNotifyClose" else newUrl+ "?MobileNotifyClose"
        }
        else {
            // For example, "page" becomes "page?MobileNotifyClose&language=<lang>", and "page?x=1"
            // becomes "page?x=1&MobileNotifyClose&language=<lang>".
            newUrl = if (newUrl.contains("?")) "$newUrl&MobileNotifyClose&language=${CustomerValues.appLanguage}" else "$newUrl?MobileNotifyClose&language=${CustomerValues.appLanguage}"
        }

        Logger.d("link parser goWebview url son : $newUrl")

        // This check runs against the original url, ignoring case. For that one fixed address, the
        // extended newUrl goes to an external ACTION_VIEW handler instead of the in-app web view.
        if (url.contains("https://destek.shopbrand.example/home/OnlineSalesRepresentative", true)) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(newUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return
        }

        // For urls containing both fixed markers, the added parameters are stripped again before
        // opening. For example, "x?MobileNotifyClose&language=<lang>" becomes "x&language=<lang>"
        // and then "x".
        if (newUrl.contains("shopbrand") && newUrl.contains("birlikte-cozelim")) {
            newUrl = newUrl.replace("?MobileNotifyClose", "")
            newUrl = newUrl.replace("&language=" + CustomerValues.appLanguage, "")
            Logger.d("openWebView newUrl " + newUrl)
            this.view.openWebview(newUrl)
            return
        }
        this.view.openWebview(newUrl)
    }

    /**
     * Entry point; it suspends until the link is resolved and dispatched. When items are given,
     * the network lookup is skipped; otherwise a url containing /notifications goes straight to
     * goNotifications, and any other url is resolved remotely.
     */
    suspend fun startLinkParse(url: String,
                       previosPage: String = PreviousPage.inApp,
                       needClearTask: Boolean = false,
                       items: List<TypeItem>? = null,
                       notificationTitle: String = "",
                       notificationBody: String = ""
    ){

        // Loading is shown first. Each dispatch path turns it off again, through
        // typeAndTypeIdParser, goWebView or the notifications branch.
        this.view.linkParserLoading(true)

        // These are stored before any branch, so the helpers and the notification analytics read
        // this call's values.
        this.needClearTask = needClearTask
        this.previosPage = previosPage
        this.notificationTitle = notificationTitle
        this.notificationBody = notificationBody

        Logger.d("start Link Parser : $url")
        if (items == null) {

            if (url.contains("/notifications")){
                Logger.d("bildirimler sayfası açılacak.")
                this.view.linkParserLoading(false)
                goNotifications(url)
            }
            else{
                // flowOn moves the request to Dispatchers.IO, while collect, and therefore every
                // navigation call, runs in the caller's coroutine context.
                flow {
                    // A null logServiceTrackIsActive counts as enabled.
                    val isLogActive = InitConstants.logServiceTrackIsActive ?: true
                    var retryCount = 0
                    val maxRetries = 2 // Maksimum 2 kez tekrar deneyin
                    val classNameItemName: String = MobileLinkResponseItem::class.java.simpleName
                    var result: ResResult<MobileLinkResponseItem>? = null

                    try {
                        // retryCount only grows while it is below maxRetries, so at most three
                        // requests are made. For example, two auth errors refresh the token twice,
                        // and a third error of any kind ends in ResResult.Error. Every exit from
                        // the loop leaves result set.
                        while (retryCount <= maxRetries) {

                            val paramaters = Config.defaultParams
                            // The url is sent under the "link" key of the request parameters.
                            paramaters["link"] = url
                            val response: Response<MobileLinkResponseItem> = service.getMobileLink(
                                paramaters
                            )
                            // The request url, and the body extracted below, are used only for
                            // error logging.
                            val requestUrl = response.raw().request.url.toString()
                            val responseBody = response.body()

                            // Success requires both a body and its success flag; a response whose
                            // success flag is false takes the error path.
                            if (responseBody != null && responseBody.success) {
                                result = ResResult.Success(responseBody)
                                break
                            }

                            val caller = baseRepository.getCallerInfoFromBaseRepository()
                            val body = baseRepository.extractRequestBody(response.raw().request)
                            val errorBody = response.errorBody()?.string() ?: "Unknown error"
                            val companyDomain = VelvaniaApplication.getContext().getString(R.string.app_host)
                            val domainPart = extractDomainPart(companyDomain)
                            // Logging happens before the retry decision, so a retried request is
                            // logged once for each failed attempt.
                            if (isLogActive) {
                                val className = caller.className
                                baseRepository.logErrorToPosgrest(
                                    requestUrl,
                                    className,
                                    errorBody,
                                    body,
                                    classNameItemName,
                                    response.toString(),
                                    domainPart ?: "Unknown",
                                    caller.functionName
                                )
                            }


                            val errorMessage = responseBody?.message
                            // The error code is derived from the body's message; when there is no
                            // body, both stay null.
                            val errorCode = errorMessage?.let { it.getApiErrorCode() }

                            Logger.e("Refresh $errorMessage ")
                            Logger.e("Error code: $errorCode")
                            Logger.d("Detailed error message: $errorMessage")

                            // An auth-type message refreshes the token and a platform-type message
                            // refreshes the hash, then the loop repeats with the same parameters.
                            // Any other failure, or the third attempt, becomes ResResult.Error,
                            // with UNKNOWN_ERROR when no code could be read.
                            if (baseRepository.isSpecialAUIError(errorMessage) && retryCount < maxRetries) {
                                Logger.i("Token refreshed, retrying request with new token...")
                                TokenManagment.newToken()
                                retryCount++
                            } else if (baseRepository.isSpecialPlatformError(errorMessage) && retryCount < maxRetries) {
                                Logger.i("Platform error detected, refreshing hash and retrying...")
                                TokenManagment.newHash()
                                retryCount++
                            } else {
                                result = ResResult.Error(
                                    message = errorMessage?.let { it.getApiMessage() },
                                    errorCode = errorCode ?: "UNKNOWN_ERROR",
                                    errorMessage
                                )
                                break
                            }
                        }
                    } catch (e: Exception) {
                        // Cancellation is rethrown, so the coroutine stops instead of the link
                        // falling back to the web view.
                        if (e is CancellationException) throw e
                        val caller = baseRepository.getCallerInfoFromBaseRepository()
                        val companyDomain = VelvaniaApplication.getContext().getString(R.string.app_host)
                        val domainPart = extractDomainPart(companyDomain)
                        if (isLogActive) {
                            baseRepository.logErrorToPosgrest(
                                "Unknown",
                                caller.className,
                                e.message.toString(),
                                "Unknown",
                                classNameItemName,
                                "Unknown",
                                domainPart ?: "Unknown",
                                caller.functionName
                            )
                        }
                        // Exceptions give an Error with an empty code. The collector handles every
                        // Error the same way and opens the original url in the web view.
                        result = ResResult.Error(message = e.message, errorCode = "", null)
                    }

                    if (result != null) {
                        emit(result)
                    }
                }
                    .flowOn(Dispatchers.IO)
                    .collect { resource ->
                        when (resource) {
                            is ResResult.Success -> {
                                // Success only wraps bodies whose success flag was true. The
                                // returned list is parsed with the same source page and
                                // notification text.
                                if (resource.result.success) {
                                    typeAndTypeIdParser(
                                        items = resource.result.list,
                                        previosPage = previosPage,
                                        url = url,
                                        notificationTitle = notificationTitle,
                                        notificationBody = notificationBody
                                    )
                                } else {
                                    goWebView(url)
                                }
                            }

                            is ResResult.Error -> {
                                goWebView(url)
                            }
                        }
                    }
            }



        }
        else
            typeAndTypeIdParser(
                items = items,
                previosPage = previosPage,
                url = url,
                notificationTitle = notificationTitle,
                notificationBody = notificationBody
            )
    }


    /**
     * Callers that already hold TypeItems can dispatch directly through this method. It overwrites
     * the shared source page and notification text itself, and productListHeader reaches only
     * goProductGallery.
     */
    fun typeAndTypeIdParser(
        items: List<TypeItem>,
        previosPage: String,
        productListHeader: String = "",
        animateActive: Boolean = true,
        url:String = "",
        notificationTitle: String = "",
        notificationBody: String = "") {

        this.animateActive = animateActive
        this.previosPage = previosPage
        this.notificationTitle = notificationTitle
        this.notificationBody = notificationBody

        var page: String? = null
        var webUrl: String? = null
        var productId: String? = null
        var contentId: String? = null
        var branchOffices: Boolean = false
        var baOffices: Boolean = false
        // Holds at most one grid parameter, because the loop stops after storing it.
        val typeIds: HashMap<String, Any?> = hashMapOf()

        // İlk tanınan tip bulunduğunda döngüden çıkılır, "tel" ve bilinmeyen tipler atlanır
        for (typeItem in items) {
            // A null type is skipped as well, through the continue inside the when subject.
            when (typeItem.type ?: continue) {
                // Sayfa içe dönük tekil sayfa açıyoruz
                "page" -> {
                    page = typeItem.type_id
                    break
                }

                "product" -> {
                    productId = typeItem.type_id
                    break
                }

                "brands" -> {
                    baOffices = true
                    break
                }

                "tel" -> {
                    // tel items act immediately and do not stop the loop. For example, [tel,
                    // product] dials and then opens the product, while a tel-only list ends in
                    // goWebView(url). A missing dialer is only logged.
                    val dialIntent: Intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + typeItem.type_id))
                    dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        context.startActivity(dialIntent)
                    } catch (e: ActivityNotFoundException) {
                        Logger.e("No app to dial: " + e.message)
                    }
                    InsiderAnalyticFunctions.bannerClick(typeItem.type ?: "", typeItem.type_id ?: "")
                }

                "content_html" -> {
                    contentId = typeItem.type_id
                    break
                }

                // min fiyat, maks fiyat vs aşağıdaki parametreler grid de açılacak
                "price",
                "stock",
                "type1",
                "type2",
                "supplier",
                "multi1",
                "multi2",
                "multi3",
                "perpage",
                "barcode",
                "q",
                "pg",
                "tag",
                "sort",
                "category",
                "brand",
                "model",
                "newproducts",
                "discounted",
                    "related" -> {
                        // type_id defaults to "", so the map never holds null values, which the
                        // cast in goProductGallery relies on.
                        typeIds.put(typeItem.type ?: "", typeItem.type_id ?: "")
                        break
                    }


                // burası branch_offices dan geliyor
                "branch_offices" -> {
                    branchOffices = true
                    break
                }


                "customer_service_category", "combination_category", "combination", "url_scheme", "blog", "news", "store", "content", "blog_category" -> {
                    // bu tipler için sayfa direk webview da açılıyor
                    webUrl = if (url.isNotEmpty()) url
                    else typeItem.type_id ?: ""
                    // webUrl takes the parse url when one was given and falls back to the item's
                    // type_id only when url is empty.
                    break
                }
            }
        }

        // Loading is turned off before dispatch on every path, including helpers such as
        // goContentHtml and goProductGallery that do not touch it themselves.
        this.view.linkParserLoading(false)

        // Because each recognized type breaks the loop, at most one of these targets is set. With
        // none set, for example an empty list or only tel items, the original url opens in the web
        // view.
        if (productId != null) {
            goProuctDetail(productId, url = url)
            Logger.d("goProuctDetail product id : $productId ")
        }
        else if (contentId != null) {
            goContentHtml(contentId, url = url)
            Logger.d("goContentHtml content_id: $contentId ")
        }
        else if (page != null) {
            goPage(page, url = url)
            Logger.d("goPage page_value: $page ")
        }
        else if (branchOffices) {
            goBranchOffices(url = url)
            Logger.d("goBranchOffices : ")
        }
        else if (baOffices) {
            goBrands(url)
            Logger.d("goBrands : ")
        }
        else if (webUrl != null) {
            goWebView(webUrl)
        }
        else if (typeIds.isNotEmpty()) {
            // startLinkParse never passes a header, so remotely resolved links rely on the
            // fallbacks in goProductGallery.
            goProductGallery(typeIds, productListHeader, url = url)
            Logger.d("goProductGallery : ${typeIds}")
        }
        else{
            goWebView(url)
        }
    }


    // Hilt Assisted Injection Factory
    @AssistedFactory
    interface Factory {
        /**
         * activity defaults to null, which covers every destination except the contact fragment.
         */
        fun create(
            view: MobileLinkParseCallback,
            activity: FragmentActivity? = null
        ): MobileLinkParsePresenter
    }
}
