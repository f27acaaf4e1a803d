/*
 * Holds app-wide formats and dialog helpers. The formats are built once, when the object is first
 * used, so the default-locale ones keep the locale of that moment. The screen width and
 * productCountDecimalFormatWithLocale are recomputed on every read. The dialog helpers only build
 * and show an AlertDialog and route button presses to the caller. The topic helpers read
 * CustomerValues at call time: setupNotificationTopics adds the gender topic only if it runs after
 * login, and unsubscribeGenderTopic must run while the old gender is still set.
 */
package com.velvania.shopper.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Resources
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.google.firebase.messaging.FirebaseMessaging
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.VelvaniaApplication
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

/** Shared formats, the screen width, the retry dialog, cargo tracking, PDF opening and the push topics. */
object Toolkt {

    /**
     * Fixed topic names for Firebase Messaging. The gender topic has no constant because its name
     * is the customer's gender value itself.
     */
    private const val TOPIC_ALL = "all"
    private const val TOPIC_TEST = "test"

    /**
     * Reads the system display metrics on every access, that is the whole display rather than this
     * app's window. The JvmName keeps the property getter from clashing on the JVM with
     * getScreenWidth below.
     */
    @get:JvmName("screenWidthValue")
    val screenWidth: Int get() = Resources.getSystem().displayMetrics.widthPixels
    fun getScreenWidth(): Int = screenWidth

    /** Day.month.year, as dates are typed and shown in the app. */
    val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    /**
     * Renamed for the same JVM clash with getSdfForOrder.
     */
    @get:JvmName("sdfForOrderValue")
    val sdfForOrder = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
    fun getSdfForOrder(): SimpleDateFormat = sdfForOrder
    /**
     * Same pattern as sdfForOrder, with seconds added.
     */
    val sdfWithSecond = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())

    /** Counts without trailing zeros (3 → "3", 2.5 → "2.5"), read back by the quantity fields. */
    val productCountDecimalFormat = DecimalFormat("0.##", DecimalFormatSymbols(Locale.US))
    /**
     * A getter, so unlike productCountDecimalFormat it follows the current default locale. For
     * example, a locale with a comma separator gives "2,5" for 2.5.
     */
    val productCountDecimalFormatWithLocale: DecimalFormat get() = DecimalFormat("0.##", DecimalFormatSymbols(Locale.getDefault()))
    /**
     * Always two decimals with a dot, so 3 gives "3.00" and 2.5 gives "2.50".
     */
    val decimalFormatWithZero = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
    fun getDecimalFormat(): DecimalFormat = productCountDecimalFormat

    /** A connection error: "try again" runs [retry], "cancel" runs [cancel], a dismissal runs [dismissed]. */
    fun tryAgainRequest(context: Context, retry: () -> Unit, cancel: () -> Unit, dismissed: () -> Unit): AlertDialog =
        AlertDialog.Builder(context)
            .setMessage(R.string.something_went_wrong_try_again)
            .setCancelable(false)
            .setPositiveButton(R.string.try_again) { _, _ -> retry() }
            .setNegativeButton(R.string.cancel) { _, _ -> cancel() }
            .setOnDismissListener { dismissed() }
            .show()

    /**
     * An order's cargo tracking: the cargo company and the tracking code the customer tracks the parcel
     * with at that company, which Copy puts on the clipboard; an order not handed to cargo yet (no code)
     * says so. The order status and cities are not shown.
     */
    fun cargoTrackAction(cargo: String, trackingCode: String, orderStatus: String, deliveryCity: String,
                         invoiceCity: String, context: Context) {
        val builder = AlertDialog.Builder(context).setTitle(cargo)
        // A code of spaces only also counts as blank and gets just an OK button.
        if (trackingCode.isBlank()) {
            builder.setMessage(R.string.no_cargo_tracking_code).setPositiveButton(R.string.ok, null)
        } else {
            builder.setMessage(context.getString(R.string.cargo_tracking_code, trackingCode))
                .setPositiveButton(R.string.copy_item) { _, _ ->
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The cargo name becomes the clip's label and the tracking code its text.
                    clipboard.setPrimaryClip(ClipData.newPlainText(cargo, trackingCode))
                }
                .setNegativeButton(R.string.close, null)
        }
        builder.show()
    }

    /** Opens a PDF link in the app that views it (browser or PDF viewer). */
    fun openPdf(url: String, context: Context) {
        // NEW_TASK lets the intent start an activity from a context that is not an activity, such
        // as the application.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // resolveActivity is null when no installed app handles the link. startActivity would then
        // throw ActivityNotFoundException, so the failure is only logged.
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
        else Logger.e("PDF açılamadı: $url")
    }

    /** Every install gets the shop-wide topic; a logged-in customer with a gender also gets that gender's. */
    fun setupNotificationTopics() {
        FirebaseMessaging.getInstance().subscribeToTopic(TOPIC_ALL)
        // Needs both login and a non-blank gender. When logged out, only the shop-wide topic is
        // added.
        if (CustomerValues.isLogin && CustomerValues.customerGender.isNotBlank())
            FirebaseMessaging.getInstance().subscribeToTopic(CustomerValues.customerGender)
    }

    fun unsubscribeGenderTopic() {
        // Uses the gender still held in CustomerValues, so it must run before that value is
        // cleared.
        if (CustomerValues.customerGender.isNotBlank())
            FirebaseMessaging.getInstance().unsubscribeFromTopic(CustomerValues.customerGender)
    }

    /** Debuggable builds also get the test topic. */
    fun setupTestNotificationTopic() {
        // FLAG_DEBUGGABLE is tested as a bit of the flags mask, so a build without the debuggable
        // flag never joins the test topic.
        if (VelvaniaApplication.getContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
            FirebaseMessaging.getInstance().subscribeToTopic(TOPIC_TEST)
    }
}
