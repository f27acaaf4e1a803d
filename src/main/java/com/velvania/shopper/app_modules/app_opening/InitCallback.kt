/*
 * Callbacks through which the presenter reports each step or outcome of the start chain to its
 * screen; any implementing screen must supply every one.
 */
package com.velvania.shopper.app_modules.app_opening

/**
 * What the start chain's presenter (InitPresenterImpl) asks of the screen that runs it
 * (SplashActivity, DeepLinkActivity).
 */
interface InitCallback {
    fun openApplication()
    fun selectCountryManuel()
    fun selectCurrencyManuel()
    fun selectLanguageManuel()
    fun initSetLocale(languageCode: String)
    fun initForceWebApp(forceWebView: Boolean)
    fun finishActivity()
    fun mobileInitFailure()
}
