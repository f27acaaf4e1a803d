/*
 * Implemented by the application-context object in di.ContextDependency; view models call it
 * instead of touching a Context.
 */
package com.velvania.shopper.domain

import android.content.Intent

/**
 * What a view model may ask of the Android context without holding it: texts, and whether an app
 * is there to handle an intent.
 */
interface ContextDependency {

    fun getString(resId: Int): String

    /** True when some installed app can handle the intent. */
    fun getAppControl(intent: Intent): Boolean
}
