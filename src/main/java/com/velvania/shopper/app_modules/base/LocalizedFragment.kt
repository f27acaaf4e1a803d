/*
 * Overrides only inflater creation on top of Hilt's generated base, so every view this fragment or
 * a subclass inflates gets the locale-adjusted context.
 */
package com.velvania.shopper.app_modules.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import com.velvania.shopper.util.LocaleHelper
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

/**
 * A fragment whose views are inflated in the app's chosen language: LocaleHelper.setLocale makes
 * that language the default locale, and the inflater's context is set to it here.
 */
@AndroidEntryPoint
open class LocalizedFragment : Hilt_LocalizedFragment() {

    /**
     * Calling super first keeps Hilt's wrapped inflater, and cloneInContext then swaps only its
     * context. Locale.getDefault() is read each time a new inflater is made.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // The language's context keeps the screen's theme (a configuration context has none of its own).
        return inflater.cloneInContext(ContextThemeWrapper(LocaleHelper.onAttach(inflater.context, Locale.getDefault().language), inflater.context.theme))
    }
}
