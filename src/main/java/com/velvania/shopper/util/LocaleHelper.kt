/*
 * Applies a language code to the JVM default locale and to a Context's configuration.
 */
package com.velvania.shopper.util

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Puts the app's chosen language (CustomerValues.appLanguage) on a context: activities wrap their
 * base context with onAttach and call setLocale again once the language changes.
 */
object LocaleHelper {

    fun onAttach(context: Context, defaultLanguage: String): Context = setLocale(context, defaultLanguage)

    /**
     * Updates the given context's resources in place (for screens already built) and returns a
     * context made for the language (for attachBaseContext).
     */
    @Suppress("DEPRECATION")
    fun setLocale(context: Context, language: String): Context {
        // The code is used as a language only, so "en" gives a locale with no country.
        val locale = Locale(language)
        // This also changes the process-wide default locale, which affects later formatting
        // anywhere in the app.
        Locale.setDefault(locale)

        // The configuration is copied, so the object that resources returned is not edited
        // directly.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        // Layout direction follows the language, so a right-to-left language mirrors the layouts.
        configuration.setLayoutDirection(locale)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        // The returned context carries the new configuration; callers use it as the base context.
        return context.createConfigurationContext(configuration)
    }
}
