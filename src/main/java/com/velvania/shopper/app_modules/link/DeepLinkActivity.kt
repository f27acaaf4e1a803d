/*
 * Routes an app opened through a link through login and first-run setup, then passes the link on
 * to MainActivity. onCreate rewrites the link's scheme and either reports an empty link or starts
 * the auth login. Login success calls presenter.startInit. The country step then calls
 * presenter.logicSelectLanguage, the language step calls presenter.logicSelectCurrency, and the
 * currency step calls openApplication. Choices are stored in the shared CustomerValues and
 * InitConstants objects. Each dialog is shown only while activityRunning is true.
 */
package com.velvania.shopper.app_modules.link

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.velvania.anlytics.model.CurrencyAnalyticData
import com.velvania.anlytics.model.LanguageAnalyticData
import com.velvania.model.CurrencyItem
import com.velvania.model.LanguageItem
import com.velvania.model.response.GetCountriesResponse
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.app_modules.app_opening.AuthLoginCallback
import com.velvania.shopper.app_modules.app_opening.AuthLoginRepository
import com.velvania.shopper.app_modules.app_opening.InitCallback
import com.velvania.shopper.app_modules.app_opening.InitPresenterImpl
import com.velvania.shopper.app_modules.app_opening.WebAppActivity
import com.velvania.shopper.custom_views.CustomDialog
import com.velvania.shopper.databinding.ActivityDeepLinkLayoutBinding
import com.velvania.shopper.main.MainActivity
import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.CountryFlags
import com.velvania.shopper.util.LocaleHelper
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.Toolkt
import com.velvania.shopper.util.edgeToEdge
import com.velvania.shopper.util.extractDomainPart
import com.velvania.shopper.util.getApiErrorCode
import com.velvania.shopper.util.getApiMessage
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@AndroidEntryPoint
class DeepLinkActivity : Hilt_DeepLinkActivity(), InitCallback, AuthLoginCallback {
    /**
     * Set true in onStart and false in onPause; every dialog-showing path checks it before
     * building a dialog.
     */
    var activityRunning: Boolean = false
    /**
     * Holds the link after its scheme is rewritten in onCreate; openApplication forwards it
     * unchanged as the "deep_link" extra.
     */
    private var deepLink: String? = ""
    private lateinit var binding: ActivityDeepLinkLayoutBinding

    @Inject
    lateinit var service: Service

    @Inject
    lateinit var webService: PlatformService

    @Inject
    lateinit var baseRepo: BaseRepository

    @Inject
    lateinit var presenter: InitPresenterImpl

    /**
     * Built by hand in onCreate rather than injected, because it takes this activity as its
     * context and callback.
     */
    private lateinit var authLoginRepository: AuthLoginRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before setContentView, so that the layout and strings are resolved in the stored
        // app language.
        LocaleHelper.setLocale(this, CustomerValues.appLanguage)
        authLoginRepository = AuthLoginRepository(this, baseRepo, service)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_deep_link_layout)

        edgeToEdge(this, binding.deepLinkContainer)

        deepLink = intent.dataString

        Logger.i("deep link = $deepLink")

        deepLink = deepLink?.replace("velvania://", "https://")

        Logger.i("değişiklik sonrası deep link = $deepLink")

        // Null, empty or whitespace-only links go to the error dialog. launchWhenStarted defers it
        // until onStart has set activityRunning, otherwise emptyContentError would show nothing.
        if (deepLink.isNullOrBlank())
            lifecycleScope.launchWhenStarted { emptyContentError() }
        else
            startAuthLoginWrapper()
    }

    /**
     * Shows a non-cancelable "not found" dialog whose only button finishes the activity, so the
     * user cannot stay on the blank screen.
     */
    private fun emptyContentError() {
        if (activityRunning) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.not_found))
            builder.setMessage(getString(R.string.page_not_found_may_removed))
            builder.setPositiveButton(R.string.ok) { dialog, _ ->
                finish()
                dialog.dismiss()
            }
            val alert = builder.create()
            alert.setCancelable(false)
            alert.show()
        }
    }

    /**
     * Opens WebAppActivity and closes this one through Tool.finishActivity, ending the native
     * startup chain.
     */
    private fun openWebApp() {
        startActivity(Intent(this, WebAppActivity::class.java))
        finishActivity()
    }

    /**
     * Runs the suspend login in lifecycleScope, so it is cancelled if the activity is destroyed;
     * it is also the retry action used by failedAuthLogin.
     */
    private fun startAuthLoginWrapper() {
        lifecycleScope.launch {
            authLoginRepository.startAuthLogin()
        }
    }

    /**
     * Wraps the base context with the locale from CustomerValues.appLanguage; a null context is
     * passed through unwrapped.
     */
    override fun attachBaseContext(newBase: Context?) {
        newBase?.let {
            val localeWrapper = LocaleHelper.onAttach(it, CustomerValues.appLanguage)
            super.attachBaseContext(localeWrapper)
        } ?: super.attachBaseContext(newBase)
    }

    /**
     * Offers a retry prompt only while the activity is running: the first lambda restarts the
     * login, the second closes the activity, and the third does nothing.
     */
    override fun failedAuthLogin(message: String) {
        Logger.i("token alınamadı -> $message")
        if (activityRunning) {
            Toolkt.tryAgainRequest(this,
                { startAuthLoginWrapper() },
                { finishActivity() },
                { })
        }
    }

    // AuthLoginCallback implementations
    override fun successAuthLogin() {
        // Login has produced a token, so the presenter's init sequence can begin; it drives the
        // InitCallback methods below.
        presenter.startInit()
        Logger.i("token alındı")
    }

    // InitCallback implementations
    override fun openApplication() {
        // CLEAR_TASK together with NEW_TASK starts MainActivity in a fresh task and removes this
        // activity with the old one, so no explicit finish is called here.
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("deep_link", deepLink)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * A repeat start with a stored country name skips the request and goes straight to language
     * selection. Otherwise the country list is fetched on the IO dispatcher and the dialog is
     * shown on the main thread.
     */
    override fun selectCountryManuel() {
        lifecycleScope.launch {
            if (CustomerValues.isFirstAppStart.not() && CustomerValues.countryName.isNotEmpty())
                presenter.logicSelectLanguage()
            else {
                // Call suspend function within the flow builder
                val countriesFlow = flow {
                    // A null setting counts as enabled, so failures are reported remotely unless
                    // tracking is explicitly turned off.
                    val logServiceTrackIsActive = InitConstants.logServiceTrackIsActive ?: true
                    var attemptCounter = 0
                    var hasResult = false
                    lateinit var result: ResResult<GetCountriesResponse>

                    // Loops until a result is fixed; only the two token/hash refresh branches
                    // leave hasResult false and send the request again.
                    while (!hasResult) {
                        try {
                            val response = webService.getCountriesPlatform(CustomerValues.appLanguage)
                            val body = response.body()

                            // A body is needed and its success flag must be true; an HTTP response
                            // with success=false is handled like a failed request.
                            if (body != null && body.success) {
                                result = ResResult.Success(body)
                                hasResult = true
                            } else {
                                // Log the error body of the failed response
                                val webServiceLogging = baseRepo.getCallerInfoFromBaseRepository()
                                val modelName = GetCountriesResponse::class.java.simpleName
                                val request = response.raw().request
                                val baseRepoExtractRequest = baseRepo.extractRequestBody(request)
                                // errorBody().string() consumes the stream, so it is read once
                                // here; "Unknown error" is used when there is no error body.
                                val errorBodyString = response.errorBody()?.string() ?: "Unknown error"
                                val appCode = VelvaniaApplication.getContext().getString(R.string.app_host)
                                val mainDomain =
                                    appCode.extractDomainPart() ?: "Unknown"
                                if (logServiceTrackIsActive) {
                                    baseRepo.logErrorToPosgrest(
                                        request.url.toString(),
                                        webServiceLogging.className,
                                        errorBodyString,
                                        baseRepoExtractRequest,
                                        modelName,
                                        response.toString(),
                                        mainDomain,
                                        webServiceLogging.functionName
                                    )
                                }
                                Logger.e("Refresh ${response.body()?.message} ")
                                val apiErrorCode = response.body()?.message?.let { it.getApiErrorCode() }
                                Logger.e("Error code: $apiErrorCode")
                                Logger.d("Detailed error message: ${response.body()?.message}")
                                val specialAUIError = baseRepo.isSpecialAUIError(response.body()?.message)
                                val specialPlatformError = baseRepo.isSpecialPlatformError(response.body()?.message)

                                // Retries are allowed while attemptCounter is 0 or 1, giving at
                                // most three requests. Example: attempt 0 fails with the special
                                // AUI error, newToken is called and the counter becomes 1. Attempt
                                // 1 fails again and the counter becomes 2. Attempt 2 falls through
                                // to the Error branch.
                                if (specialAUIError && attemptCounter < 2) {
                                    Logger.i("Token refreshed, retrying request with new token...")
                                    // Token yenilendi, tekrar deneyin
                                    TokenManagment.newToken()

                                } else if (specialPlatformError && attemptCounter < 2) {
                                    Logger.i("Platform error detected, refreshing hash and retrying...")
                                    TokenManagment.newHash()
                                } else {
                                    // The error code falls back to "UNKNOWN_ERROR" when the
                                    // message is null or yields no code; the raw message is kept
                                    // as the third field.
                                    result = ResResult.Error(response.body()?.message?.let { it.getApiMessage() }, apiErrorCode ?: "UNKNOWN_ERROR", response.body()?.message)
                                    hasResult = true
                                }
                            }

                            // Counts every completed request, successful or not, which is what the
                            // attemptCounter < 2 checks compare against.
                            attemptCounter++
                        } catch (e: Exception) {
                            // Rethrown so that coroutine cancellation is not swallowed and turned
                            // into an Error result.
                            if (e is CancellationException) throw e
                            val webServiceLogging = baseRepo.getCallerInfoFromBaseRepository()
                            val modelName = GetCountriesResponse::class.java.simpleName
                            val mainDomain  =
                                VelvaniaApplication.getContext().getString(R.string.app_host).let {
                                    it.extractDomainPart()
                                } ?: "Unknown"
                            if (logServiceTrackIsActive)
                                baseRepo.logErrorToPosgrest(
                                    "Unknown",
                                    webServiceLogging.className,
                                    e.message.toString(),
                                    "Unknown",
                                    modelName,
                                    "Unknown",
                                    mainDomain,
                                    webServiceLogging.functionName
                                )
                            // An exception is never retried: it is logged with "Unknown" for the
                            // request fields and ends the loop with an empty error code.
                            result = ResResult.Error(e.message, "", null)
                            hasResult = true
                        }
                    }

                    // Emits exactly one result per flow run, whether Success or Error.
                    emit(result)
                }.flowOn(Dispatchers.IO)

                // Collect the flow
                countriesFlow.collect { result ->
                    when (result) {
                        is ResResult.Success -> {
                            val responseCountry = result.result
                            // A successful but empty country list means there is nothing to
                            // choose, so the flow continues as if a country were already set.
                            if (responseCountry.countries?.isEmpty() == true)
                                presenter.logicSelectLanguage()
                            else {
                                // If the activity is no longer running, the picker is skipped and
                                // the flow moves on without storing a country.
                                if (activityRunning) {
                                    val builder = AlertDialog.Builder(this@DeepLinkActivity)

                                    if (Tool.isHMS(this@DeepLinkActivity))
                                        builder.setTitle(getString(R.string.select_delivery_country_with_region))
                                    else
                                        builder.setTitle(getString(R.string.select_delivery_country))

                                    val list = ArrayList<CharSequence>()

                                    // One label is added per list entry, null entries included, so
                                    // the dialog index `which` maps directly to the same index in
                                    // countries.
                                    responseCountry.countries?.forEach { country ->
                                        val tempCode = country?.code ?: ""
                                        val flag = CountryFlags.getCountryFlagByCountryCode(tempCode)
                                        list.add("$flag${country?.title}")
                                    }

                                    builder.setItems(list.toTypedArray()) { _, which ->
                                        responseCountry.countries?.get(which)?.let { selectedCountry ->
                                            Logger.i("Seçilen ülke isim: ${selectedCountry.title}, code: ${selectedCountry.code}")
                                            // Null code or title is stored as "" so that the
                                            // CustomerValues fields stay non-null.
                                            CustomerValues.countryGeoCode = selectedCountry.code ?: ""
                                            CustomerValues.countryName = selectedCountry.title ?: ""
                                        }
                                        presenter.logicSelectLanguage()
                                    }

                                    builder.setCancelable(false)
                                    builder.show()
                                } else {
                                    Logger.i("activityRunning false")
                                    presenter.logicSelectLanguage()
                                }
                            }
                        }
                        is ResResult.Error -> {
                            // A failed country request does not stop startup; language selection
                            // continues with whatever country is already stored.
                            presenter.logicSelectLanguage()
                        }
                    }
                }
            }
        }
    }

    override fun selectCurrencyManuel() {
        // More than one currency shows a picker (only while running). Exactly one is applied
        // automatically. None leaves appCurrency unchanged. Every branch that proceeds ends in
        // openApplication.
        if (InitConstants.itemsCurrencies.size > 1) {
            if (activityRunning) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(getString(R.string.select_currency))
                val list = java.util.ArrayList<CharSequence>()

                for (i in 0 until InitConstants.itemsCurrencies.size)
                    list.add(InitConstants.itemsCurrencies[i].id)

                // The label list was built from itemsCurrencies in order, so `which` indexes
                // itemsCurrencies directly.
                builder.setItems(list.toTypedArray()) { dialog, which ->
                    CustomerValues.appCurrency = InitConstants.itemsCurrencies[which].id
                    Logger.i("manuel para birimi seçildi currency id= ${CustomerValues.appCurrency}")
                    val currencyValue = CustomerValues.appCurrency
                    AnalyticsFunctions.currency(
                        CurrencyAnalyticData(
                            currency = currencyValue,
                            inWhere = "uygulama_acilisi",
                            typeOfChange = "İlk Seçim -> " + currencyValue.uppercase(Locale.getDefault())
                        )
                    )
                    openApplication()
                }

                builder.setCancelable(false)
                builder.show()
            }
        } else if (InitConstants.itemsCurrencies.size == 1) {
            // A single currency needs no choice; it is stored and reported to analytics the same
            // way a manual pick is.
            CustomerValues.appCurrency = InitConstants.itemsCurrencies[0].id
            Logger.i("currency id= ${CustomerValues.appCurrency}")
            val currencyValue = CustomerValues.appCurrency
            AnalyticsFunctions.currency(
                CurrencyAnalyticData(
                    currency = currencyValue,
                    inWhere = "uygulama_acilisi",
                    typeOfChange = "İlk Seçim -> " + currencyValue.uppercase(Locale.getDefault())
                )
            )
            openApplication()
        } else {
            // No currencies are configured, so the app opens with whatever appCurrency already
            // holds.
            Logger.i("currency id= Seçilmedi")
            openApplication()
        }
    }

    /**
     * Applies a stored language, asks for one, or takes the only one offered, then always hands
     * off to presenter.logicSelectCurrency, except when the picker is needed but the activity is
     * not running.
     */
    override fun selectLanguageManuel() {
        // If there are multiple languages, keep showLanguage true.
        if (InitConstants.itemsLanguages.size > 1)
            // Only ever set to true here; with one or no languages the existing flag value is left
            // as it is.
            InitConstants.showLanguage = true

        var containsLanguage = false

        // Compares case-insensitively against the offered ids, so a stored "EN" matches an item
        // with id "en".
        InitConstants.itemsLanguages.forEach {
            if (it.id.lowercase(Locale.getDefault()) == CustomerValues.appLanguage.lowercase(Locale.getDefault()))
                containsLanguage = true
        }

        // Daha önceden seçilmiş dil varsa bir daha sorma dil sorma ekranını
        if (CustomerValues.isFirstAppStart.not() && containsLanguage) {
            // Reached only on a repeat start whose stored language is still offered; the locale is
            // reapplied and no picker is shown.
            Logger.i("dil daha önceden seçilmiş. dil : ${CustomerValues.appLanguage}")
            initSetLocale(CustomerValues.appLanguage)
            presenter.logicSelectCurrency()
        } else if (InitConstants.itemsLanguages.size > 1) {
            if (activityRunning) {
                // The LTRAlert style is used for the language list.
                val builder = AlertDialog.Builder(this, R.style.LTRAlert)
                builder.setTitle(getString(R.string.select_language))
                val list = java.util.ArrayList<CharSequence>()
                for (i in 0 until InitConstants.itemsLanguages.size) list.add(InitConstants.itemsLanguages[i].name)
                // `which` indexes itemsLanguages in the order the names were added; the choice is
                // stored, applied as the locale, then reported to analytics.
                builder.setItems(list.toTypedArray()) { _, which ->
                    CustomerValues.appLanguage = InitConstants.itemsLanguages[which].id
                    initSetLocale(CustomerValues.appLanguage)
                    Logger.i("Manuel dil seçildi Language id= ${CustomerValues.appLanguage}")
                    val languageValue = CustomerValues.appLanguage
                    AnalyticsFunctions.language(
                        LanguageAnalyticData(
                            language = languageValue,
                            inWhere = "uygulama_acilisi",
                            typeOfChange = "İlk Seçim -> " + languageValue.uppercase(Locale.getDefault())
                        )
                    )
                    presenter.logicSelectCurrency()
                }
                builder.setCancelable(false)
                builder.show()

            }
        } else if (InitConstants.itemsLanguages.size == 1) {
            // A single language is applied without asking, even if it differs from the stored one.
            CustomerValues.appLanguage = InitConstants.itemsLanguages[0].id
            initSetLocale(CustomerValues.appLanguage)
            Logger.i("Language id= ${CustomerValues.appLanguage}")
            val languageValue = CustomerValues.appLanguage
            AnalyticsFunctions.language(
                LanguageAnalyticData(
                    language = languageValue,
                    inWhere = "uygulama_acilisi",
                    typeOfChange = "İlk Seçim -> " + languageValue.uppercase(Locale.getDefault())
                )
            )
            presenter.logicSelectCurrency()
        } else {
            // No languages are configured, so the current appLanguage is reapplied unchanged.
            Logger.i("Language seçimi atlandı")
            initSetLocale(CustomerValues.appLanguage)
            presenter.logicSelectCurrency()
        }

    }

    // InitCallback dil ayarı
    override fun initSetLocale(languageCode: String) {
        // Changes the locale of this activity only; the new locale is passed to other activities
        // through attachBaseContext when they read CustomerValues.appLanguage.
        LocaleHelper.setLocale(this, languageCode)
    }

    /**
     * Acts only when forceWebView is true; false leaves the normal startup chain running.
     */
    override fun initForceWebApp(forceWebView: Boolean) {
        if (forceWebView)
            openWebApp()
    }

    /**
     * Used by the retry, web-app and failure paths, so every way this activity closes goes through
     * Tool.finishActivity.
     */
    override fun finishActivity() = Tool.finishActivity(this)

    /**
     * Shows a non-cancelable connection warning whose button closes the activity; nothing is shown
     * while activityRunning is false.
     */
    override fun mobileInitFailure() {
        if (activityRunning) {
            val dialog = CustomDialog(this)
            dialog.setPositiveButtonClick {
                finishActivity()
            }
            dialog.setMyTitle(getString(R.string.warning))
            dialog.setContent(getString(R.string.check_connection))
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    override fun onPause() {
        super.onPause()
        // Cleared here so that async callbacks arriving while the activity is paused skip their
        // dialogs.
        activityRunning = false
    }

    override fun onStart() {
        super.onStart()
        // Set here, which is what lets the launchWhenStarted error dialog in onCreate pass its
        // check.
        activityRunning = true
    }
}
