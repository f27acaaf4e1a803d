/*
 * Drives the app-opening sequence. startInit fetches the mobile init settings on an IO coroutine
 * and passes each result to InitResultHandler on the main thread, while a deferred app link, if
 * any, is stored as the deep link. isWebView, given a lookup service name, does one of three
 * things: it forces web-app mode, runs the social login check for multi-project configs, or
 * resolves the user's country by an IP lookup or a manual choice. Country resolution feeds
 * logicSelectLanguage, which feeds logicSelectCurrency, which ends in view.openApplication or a
 * manual selection screen. All these steps share state through the global CustomerValues and
 * InitConstants objects, so the order in which they run decides which flags and codes are set when
 * the view is opened.
 */
package com.velvania.shopper.app_modules.app_opening

import com.velvania.shopper.app_modules.product_gallery.apiResponse
import android.content.Context
import com.facebook.applinks.AppLinkData
import com.velvania.anlytics.model.CurrencyAnalyticData
import com.velvania.anlytics.model.LanguageAnalyticData
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.launchOnMain
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.velvania.model.response.CustomerCheckResponseItem
import retrofit2.Response

class InitPresenterImpl @Inject constructor(
    val view: InitCallback,
    private val service: Service
) : BaseRepository(), InitPresenter {

    val initSettings = InitSettings()
    /**
     * The view is cast to Context, so whatever implements InitCallback here must also be a Context
     * or construction throws ClassCastException; this context is used for the deferred app link
     * fetch.
     */
    private val context: Context = (view as Context)

    /**
     * Resolves the country from a free IP service and then continues to language selection whether
     * the lookup succeeds, returns an error or throws. Any name other than "IPAPICO" uses the
     * first URL, so "IPINFO" and "MAXMINDDB" both end up there.
     */
    suspend fun findIpLocationFree(services: String) {
        Logger.e("ip lokasyon servis sağlayıcı -> $services")
        var url = "https://ipinfo.io/json"
        if (services == "IPINFO") {
            url = "https://ipinfo.io/json"
        } else if (services == "IPAPICO") {
            url = "https://ipapi.co/json"
        }

        try {
            apiResponse { service.getGeoCountryCode(url) }.collect { result ->
                if (result is ResResult.Success) {
                    // A null country keeps the current countryGeoCode, which isWebView sets to the
                    // device ISO code before starting the lookup.
                    result.result.country?.let { countryCode ->
                        CustomerValues.countryGeoCode = countryCode
                    }
                    Logger.e("findIpLocationFree onResponse country_code : ${CustomerValues.countryGeoCode}")
                    logicSelectLanguage()
                }
                if (result is ResResult.Error) {
                    logicSelectLanguage()
                }
            }
        } catch (e: Exception) {
            // If the call throws, the device ISO code is used instead and language selection is
            // posted to the main thread.
            CustomerValues.countryGeoCode = Tool.getCountryIso()
            launchOnMain { logicSelectLanguage() }
        }
    }

    /**
     * Paid lookup that also returns per-IP flags saying whether language and currency may be
     * chosen automatically. If it throws, it falls back to findIpLocationFree with the same name;
     * since that name is "MAXMINDDB", the fallback uses the first free URL.
     */
    private suspend fun findIpLocationWithMaxmindDDB(services: String) {
        try {
            // The app_host string resource is sent along with the fixed lookup endpoint.
            val host = (VelvaniaApplication.getContext().getString(R.string.app_host))
            apiResponse {
                service.getGeoCountryCodeMaxmindDDB(
                    "http://geoip.vendor.example",
                    host
                )
            }.collect { result ->
                if (result is ResResult.Success) {
                    val index = result.result.index
                    // A success marks the country as IP-resolved, and a missing index or missing
                    // flag turns that auto-selection off; for example, an index with lang true and
                    // currency null gives ipConstantLanguage true and ipConstantCurrency false.
                    CustomerValues.ipConstantCountry = true
                    CustomerValues.ipConstantLanguage = index?.lang ?: false
                    CustomerValues.ipConstantCurrency = index?.currency ?: false
                    result.result.location?.country?.iso_code?.let { countryCode ->
                        CustomerValues.countryGeoCode = countryCode
                    }
                    logicSelectLanguage()
                }
                if (result is ResResult.Error) {
                    // On an error result, language selection is skipped and the flow goes straight
                    // to currency selection on the main thread.
                    launchOnMain { logicSelectCurrency() }
                }
            }
        } catch (e: Exception) {
            Logger.e("findIpLocationWithMaxmindDDB patladı, ücretsiz servislere bakacağız.")
            findIpLocationFree(services)
        }
    }

    /**
     * Sends the stored profile to the Facebook or Google customer-check endpoint and opens the
     * application once a result arrives. The request body is the default params plus "data", a
     * one-element JSON array holding id, name, picture_url and email.
     */
    private suspend fun googleOrFacebookLogin(type: String) {
        val jsonOBJ = JSONObject()
        val jArray = JSONArray()

        try {
            if (type == "facebook") {
                // Only "facebook" or "google" supply an id; any other type omits the id and,
                // further down, sends no request and never opens the application.
                jsonOBJ.put("id", CustomerValues.customerFacebookId)
            }
            if (type == "google") {
                jsonOBJ.put("id", CustomerValues.customerGoogleId)
            }
            jsonOBJ.put("name", CustomerValues.customerName)
            jsonOBJ.put("picture_url", CustomerValues.customerPicUrl)
            jsonOBJ.put("email", CustomerValues.customerEmail)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        jArray.put(jsonOBJ)

        val params = Config.getDefaultParams()
        params["data"] = jArray

        val call: Response<CustomerCheckResponseItem>? = try {
            when (type) {
                "facebook" -> service.customerFacebookCheck(params)
                "google" -> service.customerGoogleCheck(params)
                else -> null
            }
        } catch (e: Exception) {
            // If the request itself throws, the customer is not marked as logged in and the app
            // opens without waiting for a result.
            CustomerValues.isLoginFacebook = false
            launchOnMain { view.openApplication() }
            return
        }
        call?.let {
            // The already-received Response is wrapped in apiResponse so that success and error
            // arrive as ResResult, like the other calls here.
            apiResponse { it }.collect { result ->
                when (result) {
                    is ResResult.Success -> {
                        // Only a successful check marks the customer as logged in; both outcomes
                        // clear isLoginFacebook and then open the application.
                        CustomerValues.isLogin = true
                        CustomerValues.isLoginFacebook = false
                    }

                    is ResResult.Error -> {
                        CustomerValues.isLoginFacebook = false
                    }
                }
                launchOnMain { view.openApplication() }
            }
        }
    }

    /**
     * Entry point for the launch branch. The service name selects the IP lookup: "MAXMINDDB" picks
     * the paid lookup and anything else the free one. When the app is not a forced web app and
     * appConfig is null, no branch runs and nothing is opened here.
     */
    fun isWebView(service: String) {
        when {
            InitConstants.webApp -> view.initForceWebApp(true)
            else -> {
                //region APP CONFIG NULL
                val appConfig = ApplicationsManager.appConfig()
                //endregion

                when {
                    appConfig != null -> {
                        //region MULTI PROJECT
                        when (appConfig.isMultiProject) {
                            false -> {
                                //region REQUIRE LOCATION
                                when (CustomerValues.ipConstantCountry) {
                                    true -> {
                                        // The device ISO code is set first as a default, so a
                                        // lookup that returns no country still leaves a usable
                                        // code.
                                        CustomerValues.countryGeoCode = Tool.getCountryIso()
                                        when (service) {
                                            "MAXMINDDB" -> CoroutineScope(Dispatchers.IO).launch {
                                                findIpLocationWithMaxmindDDB(service)
                                            }
                                            else -> CoroutineScope(Dispatchers.IO).launch {
                                                findIpLocationFree(service)
                                            }
                                        }
                                    }
                                    //endregion

                                    //region USER LOCATION
                                    else -> {
                                        Logger.d("Ülke bilgisi kullanıcıdan istenecek.")
                                        // When the country is not resolved by IP, the user picks
                                        // it, and showCountry records that the country screen is
                                        // in use.
                                        InitConstants.showCountry = true
                                        view.selectCountryManuel()
                                    }
                                    //endregion
                                }
                            }
                            //endregion

                            //region MULTI PROJECT CHECK
                            else -> {
                                // Multi-project configs skip country, language and currency
                                // selection and go through the login check only.
                                customerCheckAndOpenApplication()
                            }
                            //endregion
                        }
                    }
                }
            }
        }
    }

    /**
     * The deferred app link fetch is asynchronous, and its callback runs independently of the init
     * request, so the deep link may be set before or after the init result is handled. Each
     * emitted init result is passed, together with this presenter, to InitResultHandler on the
     * main thread.
     */
    private suspend fun mobileInitSettings() {
        AppLinkData.fetchDeferredAppLinkData(
            context
        ) { appLinkData ->
            applyDeepLink(appLinkData)
        }
        apiResponse { service.getMobileInit(Config.getDefaultParams()) }.collect { result ->
            withContext(Dispatchers.Main) {
                InitResultHandler(result, this@InitPresenterImpl).handle()
            }
        }
    }

    /**
     * Runs on IO because the login checks make network calls. Google is checked before Facebook,
     * so a customer with both flags set is verified through Google only.
     */
    private fun customerCheckAndOpenApplication() = CoroutineScope(Dispatchers.IO).launch {
        when (CustomerValues.isLogin) {
            true -> {
                when (CustomerValues.isLoginGoogle) {
                    true -> {
                        googleOrFacebookLogin("google")
                    }
                    else -> when (CustomerValues.isLoginFacebook) {
                        true -> {
                            googleOrFacebookLogin("facebook")
                        }
                        else -> {
                            // A logged-in customer with neither provider flag has the stored
                            // customer information cleared before the app opens.
                            CustomerValues.clearCustomerInformations()
                            launchOnMain { view.openApplication() }
                        }
                    }
                }
            }
            else -> {
                launchOnMain { view.openApplication() }
            }
        }
    }

    private fun applyDeepLink(appLinkData: AppLinkData?) {
        if (appLinkData != null) {
            val deepLink = appLinkData.targetUri.toString().replace("velvania://", "https://")
            CustomerValues.deepLink = deepLink
        }
    }

    /**
     * Geo Ülke kodunu country default içerisinde para birimi ile karşılaştırIR.
     *
     * uygun para birimini bulursa para birimini ayarla.
     *
     * eğer bulamazsa  para birimi manuel seçime git.
     */
    private fun setAutoCurrency() {
        Logger.i("Otomatik Para birimi seçimi fonksiyonuna girildi.")

        //region GET CURRENCY
        val currency: String? = CustomerValues.countryDefaults?.find {
            // Codes are compared case-insensitively, so geo code "TR" matches a default entry
            // coded "tr". With no matching entry, null countryDefaults or a blank currency, the
            // manual path is taken.
            it.code?.lowercase() == CustomerValues.countryGeoCode.lowercase()
        }?.currency
        //endregion

        when {
            //region CURRENCY
            !currency.isNullOrBlank() -> {
                CustomerValues.appCurrency = currency
                // showCurrency false marks currency as settled automatically, and the app opens
                // directly after the analytics event is sent.
                InitConstants.showCurrency = false

                Logger.i("para birimi seçimi otomatik yapıldı. dil ve para birimi seçimi bitirilmiş oldu. dil : ${CustomerValues.appLanguage} para birimi : ${CustomerValues.appCurrency}")
                AnalyticsFunctions.currency(
                    CurrencyAnalyticData(
                        currency,
                        "uygulama_acilisi",
                        "ip Bazlı Otomatik Seçim -> ${currency.uppercase()}"
                    )
                )
                view.openApplication()
            }
            //endregion

            //region ELSE
            else -> {
                Logger.i("Geo para birimi country defaults içerisinde bulunamadı bu yüzden manuel para birimi seçimine.")
                setManuelCurrency()
            }
            //endregion
        }
    }

    /**
     * Geo ülke kodunu country default içerisindeki lang ile karşılaştırır.
     *
     * uygun diliyi bulursa dili otomatik seçer.
     *
     * eğer bulamazsa manuel dil seçimine döner.
     */
    private fun setAutoLanguage() {
        Logger.e("Otomatik dil seçimi fonksiyonuna girildi.")

        //region GET LANG
        val lang: String? = CustomerValues.countryDefaults?.find {
            // Uses the same case-insensitive match as setAutoCurrency, but reads the entry's lang.
            it.code?.lowercase() == CustomerValues.countryGeoCode.lowercase()
        }?.lang
        //endregion

        when {
            //region LANG
            !lang.isNullOrBlank() -> {
                CustomerValues.appLanguage = lang
                // The locale is applied at once, before currency selection starts; only an
                // automatic choice continues into currency selection, while the manual branch ends
                // with the language screen.
                view.initSetLocale(CustomerValues.appLanguage)

                InitConstants.showLanguage = false

                Logger.e("dil seçimi otomatik yapıldı. Para birimi seçimine geçiliyor. dil -> ${CustomerValues.appLanguage}")
                AnalyticsFunctions.language(
                    LanguageAnalyticData(
                        lang,
                        "uygulama_acilisi",
                        "ip Bazlı Otomatik Seçim -> ${lang.uppercase()}"
                    )
                )
                logicSelectCurrency()
            }
            //endregion

            //region ELSE
            else -> {
                Logger.e("geo dil country defaults içerisinde bulunamadı bu yüzden manuel dil seçimine geçiliyor.")
                view.selectLanguageManuel()
            }
            //endregion
        }
    }

    /**
     * uygulamaneye ilk kez açıldıysa(kaydedilmiş para birimi yoksa) ya da uygulamada bulunan paralarda seçili para birimi yoksa manuel para birimi belirleme ekranına gidilir.
     *
     * Aksi taktirde direkt uygulamayı aç.
     */
    private fun setManuelCurrency() {
        Logger.i("Manuel Para birimi seçimi fonksiyonuna girildi.")

        //region CURRENCY ITEMS MORE THAN 1
        if (InitConstants.itemsCurrencies.size > 1) {
            InitConstants.showCurrency = true
        }
        //endregion

        //region SELECTED NOT IN CURRENCY ITEMS
        var selectedNotInCurrencyItems = true
        // The search is case-insensitive. For example, appCurrency "usd" with items "USD" and
        // "EUR" matches, and on a non-first start the app opens. An empty list leaves
        // selectedNotInCurrencyItems true, so the manual screen is shown.
        for (item in InitConstants.itemsCurrencies) {
            if (item.id.lowercase() == CustomerValues.appCurrency.lowercase()) {
                selectedNotInCurrencyItems = false
                break
            }
        }
        //endregion

        when {
            //region FIRST START OR SELECTED NOT FOUND
            CustomerValues.isFirstAppStart || selectedNotInCurrencyItems -> {
                view.selectCurrencyManuel()
            }
            //endregion

            //region OPEN APP
            else -> {
                Logger.i("Para birimi öncesen seçilmiş Para birimi : ${CustomerValues.appCurrency}")
                view.openApplication()
            }
            //endregion
        }
    }

    /**
     * Eğer Uygulama ip bazlı para cinsinde kullanılmaya müsaitse setAutoCurrency() çalıştırırız bu da bizim direkt olarak Geo ülke koduna göre otomatik olarak para birimini seçmemizi ayarlayacak.
     *
     * Uygulama ip bazlı para cinsinde kullanılmaya müsait değilse direkt manuel para birimi seçimine gideceğiz.
     */
    override fun logicSelectCurrency() {
        // ipConstantCurrency may come from the paid lookup's index; when it is false the geo code
        // is ignored for currency.
        if (CustomerValues.ipConstantCurrency) setAutoCurrency() else setManuelCurrency()
    }

    /**
     * Eğer Uygulama ip bazlı dil cinsinde kullanılmaya müsaitse setAutoLanguage() çalıştırırız bu da bizim direkt olarak Geo ülke koduna göre otomatik olarak dili seçmemizi ayarlayacak.
     *
     * Uygulama ip bazlı dil cinsinde kullanılmaya müsait değilse direkt manuel dil seçimine geçiriyoruz.
     */
    override fun logicSelectLanguage() {
        // When ipConstantLanguage is false, the language screen is shown even if a country was
        // resolved; the automatic path can still fall back to that screen when no lang matches.
        if (CustomerValues.ipConstantLanguage) CoroutineScope(Dispatchers.Main).launch { setAutoLanguage() }
        else {
            // Both paths are posted to Main because the IP lookups call this from IO.
            CoroutineScope(Dispatchers.Main).launch {
                view.selectLanguageManuel()
            }
        }
    }

    override fun startInit() {
        // startInit returns immediately; the scope is created here and not kept, so nothing in
        // this class cancels the init request.
        CoroutineScope(Dispatchers.IO).launch {
            mobileInitSettings()
        }
    }
}
