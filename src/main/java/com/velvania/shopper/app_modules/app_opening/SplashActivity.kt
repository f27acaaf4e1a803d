/*
 * Runs the splash screen's start-up sequence. onCreate starts an auth login through
 * AuthLoginRepository, and this activity takes the result through the AuthLoginCallback and
 * InitCallback methods. After a successful login the presenter starts init, and the selection
 * steps hand control on in a chain: country selection calls presenter.logicSelectLanguage,
 * language selection calls presenter.logicSelectCurrency, and currency selection ends in
 * openApplication. openApplication picks the first screen from deep links, notification extras or
 * the login requirement. The steps share state through CustomerValues and InitConstants, and they
 * check activityRunning before any dialog is shown.
 */
package com.velvania.shopper.app_modules.app_opening

import com.velvania.shopper.app_modules.product_gallery.apiResponse
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvania.anlytics.model.CurrencyAnalyticData
import com.velvania.anlytics.model.LanguageAnalyticData
import com.velvania.model.CurrencyItem
import com.velvania.model.LanguageItem
import com.velvania.model.data.CountryModel
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import com.velvania.shopper.app_modules.profile.CountryAndRegionAdapter
import com.velvania.shopper.app_modules.profile.CountryClickListener
import com.velvania.shopper.custom_views.CustomDialog
import com.velvania.shopper.main.MainActivity
import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.FlavorCommunicationBridgeWithProject
import com.velvania.shopper.util.LocaleHelper
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.NetworkUtils
import com.velvania.shopper.util.Share
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.Toolkt
import com.velvania.shopper.util.getDeviceBrandModel
import com.velvania.shopper.util.edgeToEdge
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

@AndroidEntryPoint
open class SplashActivity : Hilt_SplashActivity(), InitCallback, AuthLoginCallback, CountryClickListener {


    @Inject
    lateinit var presenter: InitPresenterImpl


    @Inject
    lateinit var baseRepo: BaseRepository


    @Inject
    lateinit var platformService: PlatformService


    @Inject
    lateinit var service:Service



    /**
     * Guards every dialog this class shows. onStart sets it to true, and onPause resets it. When
     * it is false, a step that needs a dialog shows nothing.
     */
    protected var activityRunning = false


    /**
     * Counts failed auth logins that have offered a retry. It is never reset here, so it caps the
     * retries over the whole life of the activity.
     */
    var counter = 0


    /**
     * Wraps the base context with the stored CustomerValues.appLanguage, so resources resolve in
     * that language from the first inflation on. A null context is passed through unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        newBase?.let {
            super.attachBaseContext(LocaleHelper.onAttach(it, CustomerValues.appLanguage))
        } ?: kotlin.run {
            super.attachBaseContext(newBase)
        }
    }


    /**
     * Offers a retry only while counter is below 3. With counter at 0, 1 and 2 the first three
     * failures each show the prompt. The fourth failure finds counter at 3 and shows nothing, and
     * the splash stays as it is.
     */
    override fun failedAuthLogin(message: String) {
        Logger.i("token alınamadı -> $message")

        if (counter < 3) {
            counter++
            if (activityRunning)
                // The first lambda starts a new login on lifecycleScope. The second lambda
                // dismisses any country dialog and closes the activity. The third lambda does
                // nothing.
                Toolkt.tryAgainRequest(this@SplashActivity, {

                    startAuthLoginWrapper()
                }, {

                    dialog?.dismiss()
                    finishActivity()
                }, {
                })
        }
    }


    override fun finishActivity() {
        Tool.finishActivity(this@SplashActivity)
    }


    /**
     * Only a true flag has an effect. openWebApp then starts WebAppActivity and finishes this
     * activity.
     */
    override fun initForceWebApp(forceWebView: Boolean) {
        if (forceWebView)
            openWebApp()
    }


    override fun initSetLocale(languageCode: String) {
        LocaleHelper.setLocale(this, languageCode)
    }


    /**
     * The dialog cannot be cancelled, so its positive button is the only way out, and that button
     * closes the activity.
     */
    override fun mobileInitFailure() {
        if (activityRunning) {
            CustomDialog(this@SplashActivity).apply {
                this.setPositiveButtonClick {
                    dismiss()
                    finishActivity()
                }
                this.setMyTitle(getString(R.string.warning))
                this.setContent(getString(R.string.check_connection))
                setCancelable(false)
                show()
            }
        }
    }


    /**
     * Maps a row of the reordered country list back to an index in countries. The TR entry is
     * shown first, and all other entries keep their order. Example: countries [A, TR, B] gives
     * trCountryItemList 1 and the rows [TR, A, B]. Row 0 maps to countries[1], row 1 maps to
     * countries[0] through position - 1, and row 2 is greater than 1, so it maps to countries[2].
     */
    override fun onCountryClicked(code: String, position: Int) {
        var countryModel: CountryModel
        if (position - 1 == -1) {
            countryModel = countries?.get(trCountryItemList) ?: CountryModel()
        } else if (position > trCountryItemList) {
            countryModel = countries?.get(position) ?: CountryModel()
        } else {
            countryModel = countries?.get(position - 1) ?: CountryModel()
        }

        // The stored code and name come from the mapped countryModel, not from the code parameter.
        countries?.let {
            it[position]?.let {

                Logger.i("Seçilen ülke isim: " + it.title + ", code: " + code)
                CustomerValues.countryGeoCode = countryModel?.code ?: ""
                CustomerValues.countryName = countryModel?.title ?: ""
            }
        }
        // Closes the dialog and moves the chain on to language selection.
        dialog?.dismiss()
        presenter.logicSelectLanguage()
    }

    private lateinit var authInteractor: AuthLoginRepository

    private lateinit var viewmodel: SplashViewModel

    /**
     * The locale is set again before setContentView, so the layout inflates with the saved
     * language. The ViewModel and the auth repository are created before the login coroutine
     * starts, because the login callbacks use both of them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper.setLocale(this@SplashActivity, CustomerValues.appLanguage)
        setContentView(R.layout.activity_splash_layout)
        edgeToEdge(this, null)
        viewmodel = ViewModelProvider(this).get(SplashViewModel::class.java)
        authInteractor = AuthLoginRepository(this@SplashActivity, baseRepo, service)
        Logger.i("Hash Key : " + Tool.getHashKey(this@SplashActivity))

        // The login runs on lifecycleScope, so it is cancelled if the activity is destroyed before
        // it finishes.
        lifecycleScope.launch {
            authInteractor.startAuthLogin()
        }

        Tool.hideKeyboard(this)
    }

    /**
     * activityRunning stays true after a pause only when ApplicationsManager reports one of two
     * specific AppName values. For every other app it becomes false, and dialogs are skipped.
     */
    override fun onPause() {
        super.onPause()
        activityRunning = ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.DermoEczanem2022) ||
                ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.Gusto)
    }

    override fun onStart() {
        super.onStart()
        activityRunning = true
    }

    /**
     * When InitConstants.forceLogin is set and the user is not logged in, LoginActivity opens and
     * gets MainActivity's class name as its "class_name" extra. Otherwise MainActivity opens
     * directly with a slide transition.
     */
    open fun openActivityClear() {
        if (InitConstants.forceLogin && !CustomerValues.isLogin) {
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra("class_name", MainActivity::class.java.name)
            // CLEAR_TASK with NEW_TASK removes the splash and everything below it from the back
            // stack.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK;
            startActivity(intent)
        } else {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK;
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }


    /**
     * Chooses the first screen in a fixed order of priority. A "link" extra comes first, then the
     * stored deferred deep link, then a deep link stored from a notification, then the other
     * intent extras, and last the default screen. Each early return stops the later sources from
     * being read.
     */
    override fun openApplication() {
        CustomerValues.isFirstAppStart = false
        // A link extra opens the app with that link and skips the checks below.
        var link = intent.getStringExtra("link") ?: ""
        if (link.length > 0) {
            openApplicationWithDeeplink(link = link)
            return
        }
        // The value is cleared before it is used, so a deferred link opens only once and not on
        // every later start.
        val facebookDeferredDeeplink = CustomerValues.deepLink
        if (!facebookDeferredDeeplink.isBlank()) {
            Logger.i("Facebook deferred açılışı yapılacak : $facebookDeferredDeeplink")
            CustomerValues.deepLink = ""
            openApplicationWithDeeplink(url = facebookDeferredDeeplink)
            return
        }
        // The notification deep link is copied before it is cleared, so the copy is still sent to
        // MainActivity.
        if (!CustomerValues.deepLinkFromNotification.isBlank()) {
            Logger.i("Bildirimden gelen deeplink açılacak${CustomerValues.deepLinkFromNotification}")
            val deeplinkFromNotification = CustomerValues.deepLinkFromNotification
            CustomerValues.deepLinkFromNotification = ""

            openApplicationWithDeeplink(url = deeplinkFromNotification)
            return

        } else if (intent.extras != null) {
            // These default to empty and are only overwritten when their keys are present. A
            // missing "url" therefore falls through to the title/body checks below.
            var url: String? = ""
            var previousPage: String? = ""
            var notificationTitle = ""
            var notificationBody = ""
            intent.extras?.let {
                if (it.containsKey("url")) {
                    url = it.getString("url")
                }
                if (it.containsKey("previous_page")) {
                    previousPage = it.getString("previous_page")
                }
                notificationTitle = it.getString("notification_title") ?: ""
                notificationBody = it.getString("notification_body") ?: ""
                // A non-empty "link_url" is appended to a fixed API host, and a GET request is
                // sent there. The result arrives through callbacks and does not block the
                // navigation below.
                var url_ = it.getString("link_url") ?: ""
                if (url_.length > 0) {
                    var shUrl = "https://api.sendheap.com" + url_
                    NetworkUtils.sendGetRequest(
                        url = shUrl,
                        onSuccess = {
                            Logger.i("Acme bildirimi handleIntent succes")
                            try {
                                // The four values are stored one after another. If a key is
                                // missing, getString throws JSONException, so the values stored
                                // before it are kept and the rest are skipped.
                                var json = JSONObject(it)
                                Share.put("sh_tokenSendheap", json.getString("sh_token"))

                                Share.put("utm_sourceSendheap", json.getString("utm_source"))

                                Share.put("utm_campaignSendheap", json.getString("utm_campaign"))

                                Share.put("utm_mediumSendheap", json.getString("utm_medium"))
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        },
                        onError = {

                            Logger.i("Acme bildirimi handleIntent error " + it)
                        }
                    )
                }

                // Bundle.getLong returns 0 when "notification_id" is absent. The matching stored
                // notification is set to read and saved through the ViewModel once the LiveData
                // emits.
                Logger.i("open application içerisinde")

                // app açıldıktan sonra bildirimi open : true olarak set ediyoruz.
                viewmodel.fetchNotificationById(it.getLong("notification_id").toInt())?.observe(this@SplashActivity, Observer {
                    it?.let { it.isRead = true }
                    it?.let { viewmodel.updateNotification(it) }
                })
                // Extras without a title or body but with a serialized "message" go to the flavor
                // bridge. Extras with a non-blank url open MainActivity with the deep link and
                // notification texts. Anything else opens the default screen.
                if (notificationTitle.isEmpty() && notificationBody.isEmpty() && it.getSerializable("message") != null)
                    FlavorCommunicationBridgeWithProject.handleAppOpeningForExternalNotificationService(it)
                else if (!url.isNullOrBlank()) {

                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("deep_link", url)
                    intent.putExtra("previous_page", previousPage)
                    intent.putExtra("notification_title", notificationTitle)
                    intent.putExtra("notification_body", notificationBody)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } else {
                    openActivityClear()
                }
            }
        } else {
            openActivityClear()
        }
    }


    /**
     * The brand check does a case-insensitive substring search of the quoted constant in the
     * device brand/model string. A match skips the request and sets TR directly.
     */
    override fun selectCountryManuel() {
        val pattern = Pattern.compile(Pattern.quote(autoSelectionDeviceInformation), Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(getDeviceBrandModel().toString())
        val found = matcher.find()
        if (found) {
            CustomerValues.countryGeoCode = "TR"
            CustomerValues.countryName = "Türkiye"
            presenter.logicSelectLanguage()
        } else
            lifecycleScope.launch {
                // The country list is only requested on the first start or when no country name is
                // stored yet. Otherwise the chain goes straight on to language selection.
                if (CustomerValues.isFirstAppStart || CustomerValues.countryName.isEmpty()) {
                    // the request is made inside apiResponse so its errors are handled there
                    baseRepo.apiResponse {
                        // InitConstants.platformMethodActive picks between the two country
                        // endpoints. A null flag counts as not true and uses getCountries.
                        if (InitConstants.platformMethodActive != true) {
                            platformService.getCountries(CustomerValues.appLanguage)
                        } else {
                            platformService.getCountriesPlatform(CustomerValues.appLanguage)
                        }
                    }
                        .flowOn(Dispatchers.IO)
                        .collect {
                            if (it is ResResult.Success) {
                                // Null entries are dropped. The filtered list is stored for
                                // onCountryClicked and posted to the LiveData that the dialog
                                // observer reads.
                                countries = it.result.countries?.filterNotNull()
                                countriesLiveData.postValue(countries ?: arrayListOf())
                                // An empty list skips the dialog. A non-empty list when
                                // activityRunning is false also skips it and goes straight on to
                                // language selection.
                                if (countries?.isEmpty() == true)
                                    presenter.logicSelectLanguage()
                                else {
                                    if (activityRunning) {
                                        AlertDialog.Builder(this@SplashActivity).apply {
                                            val layoutManager = LinearLayoutManager(this@SplashActivity)

                                            val recyclerCountry = RecyclerView(this@SplashActivity)
                                            recyclerCountry.setHasFixedSize(true)
                                            recyclerCountry.adapter = countryAndRegionAdapter
                                            recyclerCountry.layoutManager = layoutManager

                                            this.setView(recyclerCountry)
                                            if (Tool.isHMS(this@SplashActivity)) {
                                                this.setTitle(getString(R.string.select_delivery_country_with_region))
                                            } else {
                                                this.setTitle(getString(R.string.select_delivery_country))
                                            }

                                            // LiveData sends the posted list to this observer once
                                            // it is registered. The observer puts TR under key 0
                                            // and every other entry under its index + 1, and it
                                            // records TR's index in trCountryItemList.
                                            countriesLiveData.observe(this@SplashActivity) {
                                                it.forEachIndexed { index, countryModel ->
                                                    if ("TR".equals(it[index]?.code)) {
                                                        countriesList.put(0, it[index])
                                                        trCountryItemList = index
                                                    } else {
                                                        countriesList.put(index + 1, it[index])
                                                    }

                                                }

                                                // The range includes countriesList.size because one
                                                // key can be skipped. Example: [A, TR, B] gives the
                                                // keys {0, 1, 3} with a size of 3, so the loop must
                                                // reach 3 to add B. Keys that are absent return null
                                                // and are skipped.
                                                for (i in 0..countriesList.size) {
                                                    countriesList.get(i)?.let { countryList.add(it) }

                                                }

                                                countryAndRegionAdapter.notifyDataSetChanged()
                                            }

                                            // The dialog is kept in a field so that
                                            // onCountryClicked and the retry "close" action can
                                            // dismiss it.
                                            dialog = this.create()

                                            dialog?.setCancelable(false)
                                            dialog?.show()

                                        }
                                    } else
                                        presenter.logicSelectLanguage()
                                }
                            }

                            // A failed request does not stop start-up. The chain goes on without a
                            // country.
                            if (it is ResResult.Error) {
                                presenter.logicSelectLanguage()
                            }
                        }
                } else {
                    presenter.logicSelectLanguage()
                }
            }
    }


    /**
     * The device-brand match sets the currency to "TL" without asking. Otherwise the number of
     * configured currencies decides: with more than one, the user picks from a dialog; with
     * exactly one, it is taken automatically; with none, no currency is set. Each path ends in
     * openApplication, but the dialog path only does so when activityRunning is true.
     */
    override fun selectCurrencyManuel() {
        val pattern = Pattern.compile(Pattern.quote(autoSelectionDeviceInformation), Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(getDeviceBrandModel().toString())
        val found = matcher.find()
        if (found) {
            Logger.i("${getDeviceBrandModel()} Cihaza özel para birim otomatik seçilecek")

            CustomerValues.appCurrency = "TL"
            AnalyticsFunctions.currency(CurrencyAnalyticData(CustomerValues.appCurrency, "uygulama_acilisi", "İlk Seçim -> ${CustomerValues.appCurrency.uppercase(Locale.getDefault())}"))
            openApplication()
        } else {
            Logger.i("${getDeviceBrandModel()} Cihaza özel para birim otomatik seçilmeyecek")
            when {
                InitConstants.itemsCurrencies.size > 1 -> {
                    if (activityRunning) {
                        AlertDialog.Builder(this).apply {
                            this.setTitle(getString(R.string.select_currency))
                            val currencyList = ArrayList<CharSequence>()
                            for (index in 0 until InitConstants.itemsCurrencies.size)
                                currencyList.add((InitConstants.itemsCurrencies[index] as CurrencyItem).id)
                            // item is the index of the row tapped, so it indexes the same
                            // itemsCurrencies list that the labels were built from.
                            this.setItems(currencyList.toTypedArray()) { dialogInterface, item ->
                                CustomerValues.appCurrency = (InitConstants.itemsCurrencies[item] as CurrencyItem).id
                                Logger.i("manuel para birimi seçildi currency id= ${CustomerValues.appCurrency}")
                                AnalyticsFunctions.currency(CurrencyAnalyticData(CustomerValues.appCurrency, "uygulama_acilisi", "İlk Seçim -> ${CustomerValues.appCurrency.uppercase(Locale.getDefault())}"))
                                openApplication()
                            }
                            this.setCancelable(false)
                            this.show()
                        }
                    }
                }
                InitConstants.itemsCurrencies.size == 1 -> {
                    CustomerValues.appCurrency = (InitConstants.itemsCurrencies[0] as CurrencyItem).id
                    Logger.i("currency id= ${CustomerValues.appCurrency}")
                    AnalyticsFunctions.currency(CurrencyAnalyticData(CustomerValues.appCurrency, "uygulama_acilisi", "İlk Seçim -> ${CustomerValues.appCurrency.uppercase(Locale.getDefault())}"))
                    openApplication()
                }
                else -> {
                    Logger.i("currency id= Seçilmedi")
                    openApplication()
                }
            }
        }
    }

    private fun startAuthLoginWrapper(){
        lifecycleScope.launch {
            authInteractor.startAuthLogin()
        }
    }

    /**
     * When more than one language is configured, InitConstants.showLanguage is set first, whatever
     * path follows.
     */
    override fun selectLanguageManuel() {

        if (InitConstants.itemsLanguages.size > 1) {
            InitConstants.showLanguage = true
        }

        val pattern = Pattern.compile(Pattern.quote(autoSelectionDeviceInformation), Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(getDeviceBrandModel().toString())
        val found = matcher.find()

        // A device-brand match forces "tr". Otherwise a choice is needed on the first start, or
        // when the stored language matches no configured id, compared case-insensitively. Example:
        // a stored "EN" matches the id "en". In every other case the stored language is kept and
        // only applied.
        if (found) {
            CustomerValues.appLanguage = "tr"
            initSetLocale(CustomerValues.appLanguage)
            AnalyticsFunctions.language(LanguageAnalyticData(CustomerValues.appLanguage, "uygulama_acilisi", "İlk Seçim -> ${CustomerValues.appLanguage.uppercase(Locale.getDefault())}"))
            presenter.logicSelectCurrency()
        } else if (CustomerValues.isFirstAppStart || InitConstants.itemsLanguages.none { it.id.lowercase(Locale.getDefault()) == CustomerValues.appLanguage.lowercase(Locale.getDefault()) }) {
            // More than one language shows a dialog that cannot be cancelled. Exactly one language
            // is taken automatically. With none, the current language is applied again, and each
            // of these paths ends in presenter.logicSelectCurrency.
            when {
                InitConstants.itemsLanguages.size > 1 -> {
                    if (activityRunning) {
                        AlertDialog.Builder(this, R.style.LTRAlert).apply {
                            this.setTitle(getString(R.string.select_language))
                            val languageList = ArrayList<CharSequence>()
                            for (index in 0 until InitConstants.itemsLanguages.size)
                                languageList.add((InitConstants.itemsLanguages[index] as LanguageItem).name)
                            this.setItems(languageList.toTypedArray()) { dialogInterface, item ->
                                CustomerValues.appLanguage = (InitConstants.itemsLanguages[item] as LanguageItem).id
                                initSetLocale(CustomerValues.appLanguage)
                                AnalyticsFunctions.language(LanguageAnalyticData(CustomerValues.appLanguage, "uygulama_acilisi", "İlk Seçim -> ${CustomerValues.appLanguage.uppercase(Locale.getDefault())}"))
                                presenter.logicSelectCurrency()
                            }
                            this.setCancelable(false)
                            this.show()
                        }
                    }
                }
                InitConstants.itemsLanguages.size == 1 -> {
                    CustomerValues.appLanguage = (InitConstants.itemsLanguages[0] as LanguageItem).id
                    initSetLocale(CustomerValues.appLanguage)
                    AnalyticsFunctions.language(LanguageAnalyticData(CustomerValues.appLanguage, "uygulama_acilisi", "İlk Seçim -> ${CustomerValues.appLanguage.uppercase(Locale.getDefault())}"))
                    presenter.logicSelectCurrency()
                }
                else -> {
                    initSetLocale(CustomerValues.appLanguage)
                    presenter.logicSelectCurrency()
                }
            }
        } else {
            initSetLocale(CustomerValues.appLanguage)
            presenter.logicSelectCurrency()
        }
    }

    /**
     * On a successful login, init starts right away, and the device is registered with
     * CustomerValues.fcmToken three seconds later.
     */
    override fun successAuthLogin() {
        presenter.startInit()

        // GlobalScope is not tied to the activity, so the registration still runs if the splash
        // has already closed.
        GlobalScope.launch {
            delay(3000)
            viewmodel.setRegisterDevice(CustomerValues.fcmToken)
        }
        Logger.i("token alındı")
    }

    /**
     * url is sent as the "deep_link" extra and link as the "url" extra. The parameter that is not
     * given arrives as a null extra. The flags clear the task, so the splash is not kept behind
     * MainActivity.
     */
    private fun openApplicationWithDeeplink(url: String? = null, link: String? = null) {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("deep_link", url)
        intent.putExtra("url", link)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun openWebApp() {
        startActivity(Intent(this, WebAppActivity::class.java))
        Tool.finishActivity(this)
    }

    /**
     * The index in countries of the entry whose code is "TR". onCountryClicked uses it to turn row
     * 0 and later rows back into list indices.
     */
    internal var trCountryItemList = 0
    internal val countriesLiveData = MutableLiveData<List<CountryModel>>()
    internal var countries: List<CountryModel>? = null
    internal var dialog: Dialog? = null

    /**
     * Maps a display position to a country before it is compacted into countryList. The key of
     * TR's original position + 1 stays empty.
     */
    internal val countriesList = HashMap<Int, CountryModel>()
    internal val countryList = ArrayList<CountryModel>()
    /**
     * The adapter is backed by countryList and gets this activity as its click listener, so taps
     * on a row arrive in onCountryClicked.
     */
    internal var countryAndRegionAdapter = CountryAndRegionAdapter(countryList, this@SplashActivity)

    /**
     * The text that the three selection steps search for in the device brand/model string to
     * decide whether to skip user choice.
     */
    private val autoSelectionDeviceInformation = "Vivo"

}
