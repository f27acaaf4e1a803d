/*
 * Gathers stateless helpers for Java and Kotlin callers alike (each is @JvmStatic). They share
 * nothing beyond the two constants. They cover price and distance arithmetic, keyboard control
 * through a view's window token, dp-to-pixel conversion, URL loading and encoding, device and
 * signing checks, and text trimming. Helpers that get a null context, a non-activity context or
 * failing input return quietly, false or null instead of throwing.
 */
package com.velvania.shopper.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Base64
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.model.LatLng
import org.json.JSONArray
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.Locale
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Small helpers the screens share: prices with VAT, keyboard, sizes, URLs, device checks.
 */
object Tool {

    /**
     * Mean earth radius that CalculationByDistance scales the central angle by.
     */
    private const val EARTH_RADIUS_KM = 6371.0
    /**
     * The package whose presence isHMS checks.
     */
    private const val HMS_CORE_PACKAGE = "com.huawei.hwid"

    /** The price with vat percent added, e.g. 100.0 with 18 gives 118.0. */
    @JvmStatic
    fun addVat(price: Double, vat: Int): Double = price + price * vat / 100.0

    /**
     * Hides the keyboard through the focused view's window token, or the decor view's when nothing
     * has focus. A null context or one that is not an Activity does nothing.
     */
    @JvmStatic
    fun hideKeyboard(activity: Context?) {
        activity ?: return
        val view: View = (activity as? Activity)?.currentFocus ?: (activity as? Activity)?.window?.decorView ?: return
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        // Flag 0 hides the keyboard even when the user opened it explicitly.
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Only a focused view can take input, so with no focus the call returns without showing
     * anything. SHOW_IMPLICIT marks the request as not made by the user.
     */
    @JvmStatic
    fun showKeyboard(activity: Context?) {
        activity ?: return
        val view: View = (activity as? Activity)?.currentFocus ?: return
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** A Huawei device that runs Huawei Mobile Services instead of Google Play services. */
    @JvmStatic
    fun isHMS(context: Context?): Boolean {
        context ?: return false
        // getPackageInfo throws NameNotFoundException when the package is not installed, so the
        // try turns presence into a Boolean.
        val hasHmsCore = try {
            context.packageManager.getPackageInfo(HMS_CORE_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        // Any result other than SUCCESS, for example Play services that need an update, counts as
        // no Google services.
        val hasGms = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        // Both must hold, so a device with HMS Core that also has working Google Play services is
        // not counted as HMS.
        return hasHmsCore && !hasGms
    }

    /**
     * Both dp helpers scale by the display density and truncate toward zero. For example, 10 dp at
     * density 2.75 is 27.5 px and gives 27.
     */
    @JvmStatic
    fun convertDpToPixel(dp: Float, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    /**
     * Same conversion as convertDpToPixel, taking whole dp and a Resources instead of a Context.
     */
    @JvmStatic
    fun dp2px(resources: Resources, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

    /** The array without the element at index. */
    @JvmStatic
    fun RemoveJSONArray(array: JSONArray, index: Int): JSONArray {
        // Builds a new array, so the given one is left unchanged. For example, [a, b, c] with
        // index 1 gives [a, c]. An index outside 0 until length copies every element.
        val result = JSONArray()
        for (i in 0 until array.length()) {
            if (i != index) result.put(array.get(i))
        }
        return result
    }

    @JvmStatic
    fun finishActivity(activity: Activity) {
        activity.finish()
    }

    /** The picture at the URL, or null when it can't be loaded; blocks, so call it off the main thread. */
    @JvmStatic
    fun getBitmapFromURL(src: String?): Bitmap? {
        if (src.isNullOrBlank()) return null
        return try {
            val connection = URL(src).openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            // use closes the stream after decoding, even when decoding throws. decodeStream
            // returns null for data that is not an image.
            connection.inputStream.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            Logger.e("getBitmapFromURL: ${e.message}")
            null
        }
    }

    /** The device's country (ISO 3166 code, upper case), from its locale. */
    @JvmStatic
    fun getCountryIso(): String = Locale.getDefault().country.uppercase(Locale.ROOT)

    /** Percent-encodes the Turkish letters in a URL (image paths carry product names). */
    @JvmStatic
    fun encodeTurkishCharactersInUrl(url: String?): String {
        // A null URL gives the empty string, not null.
        if (url == null) return ""
        // Only these twelve letters are replaced. Every other character, spaces and other
        // non-ASCII letters included, is appended unchanged.
        val turkish = mapOf(
            'ç' to "%C3%A7", 'Ç' to "%C3%87", 'ğ' to "%C4%9F", 'Ğ' to "%C4%9E", 'ı' to "%C4%B1", 'İ' to "%C4%B0",
            'ö' to "%C3%B6", 'Ö' to "%C3%96", 'ş' to "%C5%9F", 'Ş' to "%C5%9E", 'ü' to "%C3%BC", 'Ü' to "%C3%9C"
        )
        val builder = StringBuilder()
        // For example, "ürün.jpg" becomes "%C3%BCr%C3%BCn.jpg". The result holds none of the
        // mapped letters, so a second call leaves it as it is.
        url.forEach { builder.append(turkish[it] ?: it) }
        return builder.toString()
    }

    /**
     * Null and blank input are rejected before the pattern runs, so the matcher never sees null.
     */
    @JvmStatic
    fun isEmailValid(email: CharSequence?): Boolean = !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** The app's signing key hash (Base64 SHA), as the Facebook login settings ask for it. */
    @SuppressLint("PackageManagerGetSignatures")
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getHashKey(context: Context): String? = try {
        // API 28 and later read the signers from signingInfo. Older versions fall back to the
        // deprecated signatures field, which the annotations above allow.
        val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                .signingInfo?.apkContentsSigners
        } else {
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
        }
        // Only the first signer is hashed. No signers gives null, as does any exception caught
        // below.
        signatures?.firstOrNull()?.let {
            // The algorithm name "SHA" resolves to SHA-1.
            val digest = MessageDigest.getInstance("SHA")
            digest.update(it.toByteArray())
            // NO_WRAP keeps the Base64 text on one line with no trailing newline.
            Base64.encodeToString(digest.digest(), Base64.NO_WRAP)
        }
    } catch (e: Exception) {
        Logger.e("getHashKey: ${e.message}")
        null
    }

    /** The part of source between start and end without leading and trailing white space. */
    @JvmStatic
    fun trim(source: CharSequence, start: Int, end: Int): CharSequence {
        // Both ends move inward until they meet, so an all-whitespace range gives an empty
        // sequence. For example, "  ab " with 0 and 5 gives "ab". start and end must lie within
        // source, or indexing throws.
        var from = start
        var to = end
        while (from < to && Character.isWhitespace(source[from])) from++
        while (to > from && Character.isWhitespace(source[to - 1])) to--
        return source.subSequence(from, to)
    }

    /** Great-circle distance in kilometres. */
    @JvmStatic
    fun CalculationByDistance(start: LatLng, end: LatLng): Double {
        // Haversine formula: a is the squared half-chord between the points, and 2·R·asin(√a) is
        // the arc length. For example, two points one degree of latitude apart on the same
        // meridian give 6371·π/180 ≈ 111.2 km.
        val dLat = Math.toRadians(end.latitude - start.latitude)
        val dLon = Math.toRadians(end.longitude - start.longitude)
        val a = sin(dLat / 2).pow(2) +
            cos(Math.toRadians(start.latitude)) * cos(Math.toRadians(end.latitude)) * sin(dLon / 2).pow(2)
        return 2 * EARTH_RADIUS_KM * asin(sqrt(a))
    }
}
