/*
 * Hands a URL, an SMS or a phone number to another app, through a Custom Tab or an Intent. When no
 * app can take it, the failure is logged and the call returns normally.
 */
package com.velvania.shopper.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.res.ResourcesCompat
import com.velvania.model.InitModel
import com.velvania.shopper.R

/**
 * Links that leave the app: a web page, a phone call, a text message.
 */
object ExternLinks {

    /** Opens the page in a custom tab coloured like the app's bar. */
    fun openUrlWithAction(activity: AppCompatActivity, url: String, resources: Resources, appVariables: InitModel.Settings.VariablesModel) {
        // The toolbar color comes from the app_main_color resource, not from ColorsAndBackgrounds.
        val customTabsIntent = CustomTabsIntent.Builder()
            .setToolbarColor(ResourcesCompat.getColor(resources, R.color.app_main_color, null))
            .setShowTitle(true)
            .build()
        try {
            // Uri.parse does no validation; a URL that no app handles ends in the catch below.
            customTabsIntent.launchUrl(activity, Uri.parse(url))
        } catch (e: ActivityNotFoundException) {
            Logger.e("ExternLinks: no browser for $url")
        }
    }

    /** Opens the messaging app with the number and, if given, the text filled in. */
    fun openMessageController(context: Context, phoneNumber: String, subject: String, body: String) {
        // ACTION_SENDTO with an smsto: Uri limits the choice to messaging apps.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phoneNumber"))
        // Empty strings are skipped, so no blank extras are sent; sms_body is the extra that
        // messaging apps read as the prefilled text.
        if (subject.isNotEmpty()) intent.putExtra("subject", subject)
        if (body.isNotEmpty()) intent.putExtra("sms_body", body)
        start(context, intent)
    }

    /** Opens the dialer with the number. */
    fun makeCall(context: Context, phoneNumber: String) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call,
        // so no call permission is needed.
        start(context, Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
    }

    /**
     * Only ActivityNotFoundException is caught, so any other exception from startActivity still
     * reaches the caller.
     */
    private fun start(context: Context, intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.e("ExternLinks: no app for ${intent.data}")
        }
    }
}
