/*
 * Shared extension and top-level helpers for fragment transactions, text, currency and unit
 * conversion, price-bar rendering, checksum validation, window insets and request parameters. Many
 * of them read remote settings from InitConstants and session state from CustomerValues, so their
 * results change with the logged-in customer, the app language and the configuration. The
 * price-bar path runs through newShowNumericPrice or specialDiscountInTheCart. Each fills the
 * configured template by calling getValueByKey for every display key. Any key that cannot be
 * resolved leaves an error marker, and the caller then hides the price container instead of
 * showing partial text.
 */
package com.velvania.shopper.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.accessibility.AccessibilityManager
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.annotation.AnimRes
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velvania.model.LanguageItem
import com.velvania.model.MessageItem
import com.velvania.model.ProductImageItem
import com.velvania.model.ProductItem
import com.velvania.model.Translation
import com.velvania.model.enum_.RTLSupportLanguageType
import com.velvania.model.isReallyInStock
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.app_modules.product_gallery.ProductListViewSizes
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.extensions.show
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

/**
 * Language codes that isLanguageRTL treats as right-to-left; the match is exact and
 * case-sensitive, so only this lowercase code returns true.
 */
val rtlLanguages = listOf("ku")

//Extension for fragments
fun FragmentManager.replaceFragment(
    fragment: Fragment,
    fragmentStack: String,
    resID: Int = R.id.fragment,
    @AnimRes animationEnter: Int = android.R.anim.fade_in,
    @AnimRes animationExit: Int = android.R.anim.fade_out
) {
    // Replaces the container's content and records the transaction on the back stack under the
    // fragment's tag name. Only enter and exit animations are set, so a pop runs without custom
    // animations, unlike addFragment.
    beginTransaction()
        .setCustomAnimations(animationEnter, animationExit)
        .addToBackStack(fragmentStack)
        .replace(resID, fragment, fragmentStack)
        .commit()
}

/**
 * Adds on top of the current fragment, which stays attached, and reuses the enter and exit
 * animations for pops through the four-argument call. commit throws IllegalStateException once the
 * host has saved its state.
 */
fun  FragmentManager.addFragment(
    fragment: Fragment,
    fragmentStack: String,
    resID: Int = R.id.fragment,
    @AnimRes animationEnter: Int = android.R.anim.fade_in,
    @AnimRes animationExit: Int = android.R.anim.fade_out
) {
    beginTransaction()
        .setCustomAnimations(animationEnter, animationExit, animationEnter, animationExit)
        .addToBackStack(fragmentStack)
        .add(resID, fragment, fragmentStack)
        .commit()
}

/**
 * Same transaction as addFragment, committed with commitAllowingStateLoss, so it does not throw
 * after state saving; the addition can be lost if the activity is restored from that saved state.
 */
fun  FragmentManager.addFragmentStateLoss(
    fragment: Fragment,
    fragmentStack: String,
    resID: Int = R.id.fragment,
    @AnimRes animationEnter: Int = android.R.anim.fade_in,
    @AnimRes animationExit: Int = android.R.anim.fade_out
) {
    beginTransaction()
        .setCustomAnimations(animationEnter, animationExit, animationEnter, animationExit)
        .addToBackStack(fragmentStack)
        .add(resID, fragment, fragmentStack)
        .commitAllowingStateLoss()
}

/**
 * Removes the fragment and, by default, also pops the top back-stack entry; both are scheduled
 * rather than run at once. Pass needPop = false when the fragment was added without a back-stack
 * entry, or another entry is popped.
 */
fun FragmentManager.removeFragment(fragment: Fragment, needPop: Boolean = true) {
    beginTransaction().remove(fragment).commit()
    if (needPop) popBackStack()
}

/**
 * Upper-cases the first character and lower-cases the rest with the device locale, so "hELLO"
 * becomes "Hello". The receiver must be non-empty, because substring(0, 1) throws on an empty
 * string.
 */
fun String.capitalizeFirstCharacter(): String {
    return this.substring(0, 1).uppercase(Locale.getDefault()) + this.substring(1).lowercase(
        Locale.getDefault())
}

/**
 * Splits on single spaces and upper-cases only the first character of each piece, so "hello wORLD"
 * becomes "Hello WORLD"; repeated spaces leave empty pieces that are joined back unchanged.
 */
fun String.capitalizeWords(): String = split(" ").map { it.capitalize() }.joinToString(" ")

/**
 * Reads a "dd-MM-yyyy HH:mm:ss" text as local time in the device zone and returns epoch
 * milliseconds; any other layout, including the dotted one isFutureDate expects, throws
 * DateTimeParseException.
 */
fun String.currentMiles(): Long {
    val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss")
    val date = LocalDateTime.parse(this, formatter)
    return date.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
}

/**
 * Prefixes a 3, 6 or 8 character color code with "#" if it doesn't have one
 */
fun String?.addSharp(): String? {
    // "FFF", "FF0000" and "80FF0000" gain a leading #, while "12345", "#FFF" and null come back
    // unchanged, so the result can still be rejected by Color.parseColor.
    return if (this != null && !this.startsWith("#") && (this.length == 6 || this.length == 3 || this.length == 8)) "#$this"
    else this
}

/**
 * This method is used to update the text size according to whether discount is applied or not
 */
fun ProductListViewSizes.changeProductPriceTextSize(discountPercentTextView: TextView, priceNotDiscountTextView: TextView, priceSellTextView: TextView, defaultSize: Boolean?) {
    // Only an explicit true restores the receiver's configured sizes; false and null both switch
    // to the fixed compact sizes, which setTextSize(Float) reads as scaled pixels.
    if (defaultSize == true) {
        discountPercentTextView.setTextSize(price_text_size)
        priceNotDiscountTextView.setTextSize(price_not_discounted_text_size)
        priceSellTextView.setTextSize(price_text_size)
    } else {
        //set diff value for discounted views
        discountPercentTextView.setTextSize(8f)
        priceNotDiscountTextView.setTextSize(8f)
        priceSellTextView.setTextSize(9f)
    }
}

/**
 * This method is checks to see if device support 3D, AR ar AR&3D
 */
fun PackageManager.checkDeviceSupportARor3D() {
    //DeviceSupport AR is checked here
    //If uri's package was sent to resolveActivity null value is returned if device does not support arcore
    val arUri = Uri.parse(ConstantValues.SCENE_VIEWER_URL)
        .buildUpon()
        .appendQueryParameter("file", "test")
        .appendQueryParameter("mode","ar_only")
        .build()
    // resolveActivity returns null when no activity in the given package handles the probe. The
    // let block ends in an assignment and so yields Unit, which means the run branch executes only
    // when resolution failed. When AR resolves, deviceSupport3DView is left as it was.
    Intent(Intent.ACTION_VIEW).apply {
        data = arUri
        setPackage(ConstantValues.AR_MODEL_PACKAGE)
    }.resolveActivity(this)?.let {
        CustomerValues.deviceSupportAR = true
    }?: run {
        CustomerValues.deviceSupportAR = false

        //DeviceSupport 3D is checked here
        //If uri's package was sent to resolveActivity null value is returned if device does not 3D support
        val threeDUri = Uri.parse("${ConstantValues.SCENE_VIEWER_URL}?file=test")
        // Runs only after the AR probe failed: the same viewer URL without the AR mode, sent to
        // the 3D package, decides the 3D flag.
        val checkResolve = Intent(Intent.ACTION_VIEW).apply {
            data = threeDUri
            setPackage(ConstantValues.THREED_VIEW_PACKAGE)
        }.resolveActivity(this)
        CustomerValues.deviceSupport3DView = checkResolve != null
    }
}

/**
 * Looks only at the first message: codes MOB001 and MOB002 publish a logout event, and any other
 * code, a null code, or a null or empty list does nothing.
 */
fun checkWsErrors(messageItem: List<MessageItem>?) {
    messageItem?.firstOrNull()?.let {
        it.code?.let { code ->
            when (code) {
                "MOB001", "MOB002" -> RxBus.publish(Events.LogoutFromError())
            }
        }

    }
}

/**
 * Uses the system display density and rounds half up: at density 2.75, 10.dp is (27.5 +
 * 0.5).toInt() = 28. Resources.getSystem() ignores any per-context density override.
 */
val Int.dp: Int
    get() {
        val density = Resources.getSystem().displayMetrics.density
        return (this * density + 0.5f).toInt()
    }

/**
 * Adds the same 0.5 but does not truncate, so at density 2.0, 1f.dp is 2.5f; callers that need
 * whole pixels must round it themselves.
 */
val Float.dp: Float
    get() {
        val density = Resources.getSystem().displayMetrics.density
        return (this * density + 0.5f)
    }

/**
 * Copies into a new ArrayList, so changes to the result never reach the source list.
 */
fun <T> List<T>.toArrayList(): ArrayList<T> {
    return ArrayList(this)
}

fun Double.decimalFormatWithZero(): String {
    return Toolkt.decimalFormatWithZero.format(this)
}

/**
 * @param response is invoked for every value collected while the lifecycle is at least CREATED
 */
fun <T> Flow<T>.collectIn(viewLifecycleOwner: LifecycleOwner, response: (T) -> Unit) {
    // Collection starts once the owner reaches CREATED and is cancelled when the owner is
    // destroyed. Pass a fragment's view lifecycle owner so that collection stops at onDestroyView.
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            collect { response(it) }
        }
    }
}

/**
 * Runs block on the main dispatcher and resumes the caller in its own context with the result; it
 * must be called from a coroutine.
 */
suspend fun <T> launchOnMain(block: suspend () -> T): T = withContext(Dispatchers.Main) {
    block()
}

fun Context.copyToClipboard(text: CharSequence) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("label", text)
    clipboard.setPrimaryClip(clip)
}

/**
 * Set flag to country img view
 */
fun ImageView.countryCode(code: String?) {
    // lowercase() uses the invariant locale, so the dotless-i replace only matters when the code
    // itself contains ı. "TR" gives ic_country_flag_tr, a null code gives ic_country_flag_null,
    // and getIdentifier returns 0 when no drawable has that name.
    try {
        val name = code?.lowercase()?.replace("ı", "i")
        val finalName = "ic_country_flag_${name}"
        setImageResource(resources.getIdentifier(finalName, "drawable", context.packageName))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Only "TRY" and "try" become the label "TL"; other casings and codes pass through. currencyFixTL
 * reverses this.
 */
fun String.currencyTRYtoTL(): String {
    return if (this == "TRY" || this == "try") "TL"
    else this
}

fun String.currencyFixTL(): String {
    return if (this == "TL" || this == "tl") "TRY"
    else this
}

/**
 * "TL" is mapped to "TRY" first. Any code that Currency rejects, such as lowercase "tl" or an
 * unknown "XYZ", falls back to TRY instead of throwing.
 */
fun String.currencyUniversal(): Currency {
    var currencyCode = this
    if (currencyCode == "TL") currencyCode = "TRY"
    return try {
        Currency.getInstance(currencyCode)
    } catch (e: Exception) {
        Currency.getInstance("TRY")
    }
}

/**
 * Maps each Turkish letter to its nearest ASCII letter with its case kept, except that the dotted
 * capital İ becomes lowercase i; other non-ASCII characters are left as they are.
 */
fun String.trCharacterToEn(): String {
    return this.replace("ş", "s")
        .replace("Ş", "S")
        .replace("ç", "c")
        .replace("Ç", "C")
        .replace("ö", "o")
        .replace("Ö", "O")
        .replace("ı", "i")
        .replace("İ", "i")
        .replace("ü", "u")
        .replace("Ü", "U")
        .replace("ğ", "g")
        .replace("Ğ", "G")
}

/**
 * Only afterTextChanged is forwarded. Each call adds another watcher and none is removed, so
 * calling this twice on one field runs both actions on every edit.
 */
fun EditText.customAfterTextChanged(action: (Editable?) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            action(editable)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

/**
 * Every early return hides the container without touching text. The cases are forced dealer mode,
 * a guest while prices are hidden for guests, and an item not really in stock while prices are
 * hidden without stock. A display-only product also hides it.
 */
fun ProductItem.newShowNumericPrice(container: View?, text: TextView?) {
    if (InitConstants.forceDealer == true) {
        container?.gone()
        return
    }
    if (InitConstants.hidePricesIfNoLogin == true && !CustomerValues.isLogin) {
        container?.gone()
        return
    }
    if (InitConstants.hidePricesIfNoStock == true && this.isReallyInStock(
            InitConstants.stockBelowZero
        ).not()
    ) {
        container?.gone()
        return
    }
    if (is_display_product().toBooleanVelvaNia()) {
        container?.gone()
        return
    }

    // A deal whose end date is missing or cannot be parsed counts as expired, because isFutureDate
    // returns false for those dates.
    if (deal == 1 && deal_end_date.isFutureDate().not()) {
        container?.gone()
        return
    }

    // The template is the first special price bar's body in the app language, falling back to that
    // bar's default text.
    var body =
        InitConstants.productListSpecialDiscountInTheCart?.specialPriceBar?.first()?.body?.let {
            it.getLocaleValueWithDefault()
        }
    val priceData = InitConstants.productListSpecialDiscountInTheCart?.specialPriceBar?.first()
    // Each configured display key is replaced in the template by the product's value from
    // getValueByKey, using the bar's customer group. For example, "$numeric1Price$" might become
    // "106.20".
    InitConstants.productListSpecialDiscountInTheCart?.specialPriceBar?.first()?.display?.forEach {
        if (it != null) {
            if (it.key != null) {
                val key = it.key ?: return@forEach
                body = body?.replace(key, getValueByKey(key, priceData?.groupId))
            }
        }
    }

    // A surviving error marker means a required value was missing or belonged to another customer
    // group, so the whole bar is hidden.
    if (body?.contains("\$Hata\$") == true) {
        container?.let { it.gone() }
    } else {
        // Configured colours may lack the leading #, which is added before parsing. A background
        // or frame colour that fails to parse is skipped, and an empty background colour means a
        // transparent background.
        val frameColor = InitConstants.productListSpecialDiscountInTheCart?.specialPriceBar?.firstOrNull()?.frameColor
        val backgroundColor = InitConstants.productListSpecialDiscountInTheCart?.specialPriceBar?.firstOrNull()?.backgroundColor
        var textColor = InitConstants.productListSpecialDiscountInTheCart?.specialPriceBar?.firstOrNull()?.textColor

        val backgroundShape = GradientDrawable()
        backgroundShape.cornerRadius = 8.dp.toFloat()

        if (!backgroundColor.isNullOrEmpty()) {
            val color = if (backgroundColor.startsWith("#")) backgroundColor
                else backgroundColor.let{"#$it"}
            runCatching { Color.parseColor(color) }.getOrNull()?.let {
                backgroundShape.setColor(it)
            }
        } else {
            backgroundShape.setColor(Color.TRANSPARENT)
        }

        if (!frameColor.isNullOrEmpty()) {
            val color = if (frameColor.startsWith("#")) frameColor
                 else frameColor.let{"#$it"}
            runCatching { Color.parseColor(color) }.getOrNull()?.let {
                backgroundShape.setStroke(1.dp, it)
            }
        }
        container?.background = backgroundShape

        // Adds # when missing, so "333333" is parsed as "#333333".
        if (!textColor.isNullOrEmpty()) {
            if (textColor.startsWith("#").not()) textColor = "#$textColor"
            text?.setTextColor(Color.parseColor(textColor))
        }

        // The display_vat key inserts " $VAT$" when prices are shown without VAT. Here that token
        // becomes the localized VAT string, or nothing when text is null.
        if (body?.contains("\$VAT\$") == true || body?.contains(" \$VAT\$") == true) {
            val vatString = text?.context?.getString(R.string.vat) ?: ""
            body = body?.replace("\$VAT\$", vatString)
            body = body?.replace(" \$VAT\$", " " + (text?.context?.getString(R.string.vat) ?: ""))
        }

        // Container and text are made visible only on this path.
        text?.text = body
        container?.show()
        text?.show()
    }
}

/**
 * Builds HTML for the WebView form of the bar. The whole template is wrapped in one span with the
 * bar's text colour, then each key's value is inserted in its own span. The weight "0" given to
 * the outer span matches no named weight, so font-weight is omitted there. Returns null when the
 * configuration or its body is missing.
 */
fun ProductItem.specialDiscountInTheCart(fontSize: String? = null): String? {
    var body =
        InitConstants.productListSpecialDiscountInTheCart?.specialPriceBar?.first()?.body?.let {
            it.getLocaleValueWithDefault()?.textCustomization(color = InitConstants.productListSpecialDiscountInTheCart?.specialPriceBar?.first()?.textColor,"0", fontSize = fontSize)
        }
    val priceData = InitConstants.productListSpecialDiscountInTheCart?.specialPriceBar?.first()

    InitConstants.productListSpecialDiscountInTheCart?.specialPriceBar?.first()?.display?.forEach {
        if (it != null) {
            if (it.key != null) {
                val key = it.key ?: return@forEach
                val value = getValueByKey(key, priceData?.groupId)

                // Empty values are inserted bare, so a missing optional field adds no empty span.
                // A key with no colour of its own uses the app main colour in hex, and the
                // caller's fontSize overrides the key's own size.
                val newValue =
                    if (value.isNotEmpty()) value.textCustomization(color = it.color
                        ?: String.format("#%06X", ColorsAndBackgrounds.appMainColor), fontWeight = it.fontWeight, fontSize = fontSize ?: it.fontSize) else value
                body = body?.replace(key, newValue)
            }
        }
    }
    return body
}

/**
 * Inside with, this is the generated HTML and this@showNumeric1Price is the product. It returns
 * true only after loading the HTML into the WebView and showing both views.
 */
fun ProductItem.showNumeric1Price(mContext:Context, webView: WebView?, container: View?, fontSize: String? = null): Boolean {
    with(specialDiscountInTheCart(fontSize)){
        // Hides both views and returns false when the HTML is null, empty or holds the error
        // marker, or when any display gate from newShowNumericPrice applies.
        if(this?.contains("\$Hata\$") ==true || specialDiscountInTheCart(fontSize).isNullOrEmpty() || InitConstants.forceDealer == true  || (InitConstants.hidePricesIfNoLogin == true && !CustomerValues.isLogin) || (InitConstants.hidePricesIfNoStock == true && this@showNumeric1Price.isReallyInStock(InitConstants.stockBelowZero).not()) || is_display_product().toBooleanVelvaNia() || (deal == 1 && deal_end_date.isFutureDate().not())){
            webView?.gone()
            container?.gone()
            return false
        }else{
            // $VAT$ appears only when a display_vat key resolved to it. The page is loaded as
            // UTF-8 HTML with no base URL.
            if (specialDiscountInTheCart(fontSize)?.contains("\$VAT\$") == true){
                webView?.let {
                    webView.loadDataWithBaseURL(null, specialDiscountInTheCart(fontSize)?.replace("\$VAT\$", mContext.resources.getString(R.string.vat)).orEmpty(), "text/html", "utf-8", null)
                }
            }else{
                webView?.loadDataWithBaseURL(null, specialDiscountInTheCart(fontSize).orEmpty(), "text/html", "utf-8", null)
            }
            webView?.show()
            container?.show()
            // Border and background come from shared values in ColorsAndBackgrounds, not from the
            // per-bar colours that newShowNumericPrice uses.
            container?.background = ColorsAndBackgrounds.drawBorderToSpecialDiscountInThCart
            webView?.setBackgroundColor(ColorsAndBackgrounds.specialDiscountInTheCartBackgroundColor)
            return true
        }
    }
}

/**
 * Bold, SemiBold, Medium, Regular and Light map to CSS weights 700, 600, 500, 400 and 300, and any
 * other weight, including null, omits font-weight. A # is always prepended, so "5" with "FF0000",
 * "Bold" and "12px" gives a span styled color:#FF0000; font-weight:700; font-size: 12px.
 */
fun String.textCustomization(color:String?, fontWeight:String?, fontSize:String?) :String {
    return when(fontWeight){
        "Bold" -> {
            "<span style=\"color:#$color; font-weight:700; font-size: $fontSize\">$this</span>"
        }
        "Light" -> {
            "<span style=\"color:#$color; font-weight:300; font-size: $fontSize\">$this</span>"
        }
        "Medium" -> {
            "<span style=\"color:#$color; font-weight:500; font-size: $fontSize\">$this</span>"
        }
        "SemiBold" -> {
            "<span style=\"color:#$color; font-weight:600; font-size: $fontSize\">$this</span>"
        }
        "Regular" -> {
            "<span style=\"color:#$color; font-weight:400; font-size: $fontSize\">$this</span>"
        }
        else -> {
            "<span style=\"color:#$color; font-size:$fontSize;\">$this</span>"
        }
    }
}

/**
 * Returns the amount still missing to reach the configured free-shipping limit: limit "500" and a
 * total of 320.0 give 180, formatted by productDecimalFormat. A null or empty limit gives an empty
 * string, and a total above the limit gives a negative amount.
 */
fun Double.freeShipping(): String {
    return with(InitConstants.freeShippingLimit) {
        if (this.isNullOrEmpty()) return ""
        (this.toDouble() - this@freeShipping).productDecimalFormat()
    }
}

/**
 * 100.0.addVat(18) = 0.18 × 100 + 100 = 118.0.
 */
fun Double.addVat(vat: Int): Double = (vat / 100.0) * this + this

/**
 * VAT is applied only when display_vat is "1", and then the global credit-card discount percent is
 * taken off that result. With 100.0, vat 18 and a 10 percent discount, the price becomes 118.0 −
 * 11.8 = 106.2. A null or zero discount leaves the price as it is.
 */
fun Double.calculateLastPrice(display_vat: String?, vat: Int): Double {
    var price = this
    val creditCardSpecialDiscount = InitConstants.creditCardSpecialDiscount
    val hasCreditCardDiscount = creditCardSpecialDiscount != null && creditCardSpecialDiscount != 0.0
    if (display_vat == "1") {
        price *= (vat + 100.0) / 100.0
    }
    if (hasCreditCardDiscount) {
        price -= (InitConstants.creditCardSpecialDiscount ?: 0.0) / 100 * price
    }
    return price
}

/**
 * Returns the first message's code, or "UnknownError" for a null or empty list or a null code. The
 * plain function below takes the same List type, so on the JVM it would clash with this one; its
 * JvmName keeps the two apart.
 */
fun List<MessageItem>?.getApiErrorCode() = this?.getOrNull(0)?.code ?: "UnknownError"

/** The function form the repositories' call wrappers use. */
@JvmName("getApiErrorCodeOf")
fun getApiErrorCode(messages: List<MessageItem>?) = messages.getApiErrorCode()

/** The function form the repositories' call wrappers use. */
fun getApiMessage(messages: List<MessageItem>?) = messages.getApiMessage()

/**
 * The message falls back in order: first text of the first message, then the generic retry string
 * from the given context, then the same string from the application context.
 */
fun List<MessageItem>?.getApiMessage(context: Context? = null): String {
    return this?.getOrNull(0)?.text?.getOrNull(0) ?: context?.getString(R.string.something_went_wrong_try_again) ?: VelvaniaApplication.getContext().getString(R.string.something_went_wrong_try_again)
}

/**
 * Prefers the first image_list entry, then the single image, and gives an empty string when
 * neither exists; getImageBySize chooses the size from the configured list.
 */
fun ProductItem.getCatalogImageUrl(): String {
    val imageItem: ProductImageItem = image_list?.firstOrNull() ?: image ?: return ""
    return imageItem.getImageBySize(InitConstants.imageSizeList)
}

/**
 * Each loader percent-encodes Turkish letters and spaces before handing the URL to Glide; they
 * differ only in transformation and placeholder.
 */
fun ImageView.loadUrl(url: String) {
    Glide.with(context).load(url.encodeTurkishCharactersInUrl()).apply(RequestOptions().fitCenter().placeholder(R.color.md_grey_300)).into(this)
}

fun ImageView.loadUrlWithPlaceHolder(url: String) {
    Glide.with(context).load(url.encodeTurkishCharactersInUrl()).apply(RequestOptions().fitCenter().placeholder(R.drawable.ic_empty_image)).into(this)
}

fun ImageView.loadCircleUrl(url: String) {
    Glide.with(context).load(url.encodeTurkishCharactersInUrl()).apply(RequestOptions().circleCrop()).into(this)
}

/**
 * Also true while a connection is still being set up, because isConnectedOrConnecting is used; it
 * does not test whether a remote server can be reached.
 */
fun isNetworkAvailable(): Boolean {
    val connectivityManager =
        VelvaniaApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworkInfo = connectivityManager.activeNetworkInfo
    return (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting)
}

fun isNetworkOrOtherErrorMessage(): String {
    return if (isNetworkAvailable()) VelvaniaApplication.getContext().getString(R.string.something_went_wrong_try_again)
    else {
        VelvaniaApplication.getContext().getString(R.string.check_connection_try_again)
    }
}

/**
 * Color.parseColor throws for unknown names and bad hex, which is caught and logged. So "#FF0000"
 * and "red" return true, while "FF0000" without # returns false.
 */
fun String.isColor(): Boolean {
    try {
        Color.parseColor(this)
        return true
    } catch (e: Exception) {
        Logger.d("${this} renk olarak cast edilemedi.")
    }
    return false
}

//Global Extension

inline fun <reified T : Serializable> Bundle.serializable(key: String): T? = when {
    // The typed getSerializable overload exists from API 33. Older versions use the untyped get
    // with a safe cast, so a value of another type yields null instead of throwing.
    Build.VERSION.SDK_INT >= 33 -> getSerializable(key, T::class.java)
    else -> get(key) as? T
}

/**
 * Encodes only the listed characters and leaves ?, & and / alone, so the URL's structure survives.
 * URLEncoder turns a space into +, which is swapped for %20 because + in a path is literal. For
 * example, "my file.jpg" becomes "my%20file.jpg".
 */
fun String.encodeTurkishCharactersInUrl(): String {
    val turkishCharacters = arrayOf("ü", "ç", "ı", "ö", "ğ", "ş", " ", "Ü", "Ç", "İ", "Ö", "Ğ", "Ş")
    var url = this
    for (character in turkishCharacters) {
        try {
            val encodedCharacter = URLEncoder.encode(character,"UTF-8")
            url = url.replace(character, encodedCharacter.replace("+", "%20"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }
    Logger.d("turkish url : $url")
    return url
}

/**
 * Returns the second dot-separated piece when there are at least three: "a.b.c" and "a.b.c.d" give
 * "b", and "a.b" gives null. The String extension below shares this JVM signature, hence its
 * JvmName.
 */
fun extractDomainPart(url: String): String? {
    val parts = url.split(".")
    return if (parts.size > 2) parts[1] else null
}

/** The extension form some call wrappers use. */
@JvmName("extractDomainPartOf")
fun String.extractDomainPart(): String? = extractDomainPart(this)

/**
 * Data-binding adapter: an ImageView that sets android:country in a layout routes the value to
 * countryCode.
 */
@BindingAdapter("android:country")
fun downloadImage(view: ImageView, code: String?) {
    view.countryCode(code)
}

/**
 * Upper-cases the first letter at the start or after whitespace. Leading non-letters do not clear
 * the flag, so "maker x1" becomes "Maker X1" and "1st" becomes "1St".
 */
private fun capitalize(str: String): String {
    if (TextUtils.isEmpty(str)) {
        return str
    }
    val arr = str.toCharArray()
    var capitalizeNext = true
    val phrase = StringBuilder()
    for (c in arr) {
        if (capitalizeNext && Character.isLetter(c)) {
            phrase.append(Character.toUpperCase(c))
            capitalizeNext = false
            continue
        } else if (Character.isWhitespace(c)) {
            capitalizeNext = true
        }
        phrase.append(c)
    }
    return phrase.toString()
}

/**
 * Returns a new random UUID on every call; nothing here stores it.
 */
fun getDeviceId(): String = UUID.randomUUID().toString()

/**
 * The countdown length and the tick interval are both duration, so onFinish runs the action once
 * after about that many milliseconds. The timer is not returned, so it cannot be cancelled.
 */
fun timer(duration: Long, actionOnFinish: () -> Unit) {
    val timer = object : CountDownTimer(duration, duration) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() = actionOnFinish()
    }
    timer.start()
}

fun getCurrentTime(): Long = System.currentTimeMillis()

/**
 * timestamp is read as epoch seconds: with timestamp 1000 and minutes 5, the result turns true
 * once the clock passes 1300 seconds. An exactly equal time returns false.
 */
fun hasMinutesPassed(timestamp: Long, minutes: Long): Boolean {
    val instant = Instant.ofEpochSecond(timestamp)
    return Instant.now().isAfter(instant.plusSeconds(minutes * 60))
}

/**
 * Picks one field from a duration in milliseconds. For 3,725,000 ms, SECONDS gives 3725 % 60 = 5,
 * MINUTES gives 62 % 60 = 2 and HOURS gives 1. DAYS does not wrap. MILLISECONDS and smaller units
 * give 0.
 */
fun TimeUnit.interval(timeInMillis: Long): Long {
    return when (this) {
        TimeUnit.MILLISECONDS -> null
        TimeUnit.SECONDS -> (timeInMillis / 1000) % 60
        TimeUnit.MINUTES -> (timeInMillis / (1000 * 60)) % 60
        TimeUnit.HOURS -> (timeInMillis / (1000 * 60 * 60)) % 24
        TimeUnit.DAYS -> (timeInMillis / (1000 * 60 * 60)) / 24
        else -> null
    } ?: 0
}

/**
 * Returns the insets untouched, so children still receive them; a view holds one such listener, so
 * a later call replaces this one.
 */
fun applyKeyboardInsets(view: View) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
        // Klavye yüksekliğini al
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val keyboardHeight = imeInsets.bottom // Klavye yüksekliği

        insets // WindowInsetsCompat döndür
    }
}

/**
 * Requires 11 digits with a nonzero first digit. Digit 10 must equal (7 × sum of digits 1, 3, 5,
 * 7, 9 − sum of digits 2, 4, 6, 8) % 10, and digit 11 must equal the sum of the first ten % 10.
 * For 12345678950: 175 − 20 = 155 gives 5, and the sum 50 gives 0, so it passes. Kotlin's % keeps
 * a negative sign, and no digit can match a negative remainder.
 */
fun String.isValidTcNo(): Boolean {
    val tc = this.trim()
    if (tc.length != 11 || tc.startsWith("0") || tc.matches("[0-9]+".toRegex()).not()) return false

    val ti = ArrayList<Int>()
    for (c in tc.indices) {
        ti.add(tc[c].toString().toInt())
    }

    var checksum10 = (ti[0] + ti[2] + ti[4] + ti[6] + ti[8]) * 7
    checksum10 -= (ti[1] + ti[3] + ti[5] + ti[7])
    checksum10 %= 10

    if (checksum10 != ti[9]) return false

    var checksum = 0
    for (c in 0..9) {
        checksum += ti[c]
    }
    checksum %= 10

    return checksum == ti[10]
}

/**
 * Digits only: eleven digits are checked by isValidTcNo, ten digits by the check below, and any
 * other length fails.
 */
fun String.isValidTaxNo(): Boolean {
    val vkn: String = this.trim()
    if (vkn.matches("[0-9]+".toRegex()).not()) return false

    if (vkn.length == 11) {
        return vkn.isValidTcNo()
    }

    if (vkn.length == 10) {
        // Each of the first nine digits is shifted by 9 down to 1 mod 10, then weighted by 512
        // down to 2 mod 9. A zero weight from a nonzero shifted digit counts as 9. The check digit
        // is 10 minus (sum % 10), or 0. In 1234567890 every digit shifts to 0, so the check digit
        // is 0 and it passes. A leading 0 shifts to 9, and 9 × 512 = 4608 is 0 mod 9, so it counts
        // as 9.
        val v1: Int = (vkn[0].toString().toInt() + 9) % 10
        val v2: Int = (vkn[1].toString().toInt() + 8) % 10
        val v3: Int = (vkn[2].toString().toInt() + 7) % 10
        val v4: Int = (vkn[3].toString().toInt() + 6) % 10
        val v5: Int = (vkn[4].toString().toInt() + 5) % 10
        val v6: Int = (vkn[5].toString().toInt() + 4) % 10
        val v7: Int = (vkn[6].toString().toInt() + 3) % 10
        val v8: Int = (vkn[7].toString().toInt() + 2) % 10
        val v9: Int = (vkn[8].toString().toInt() + 1) % 10

        val vState1 = (v1 * 512) % 9
        val vState2 = (v2 * 256) % 9
        val vState3 = (v3 * 128) % 9
        val vState4 = (v4 * 64) % 9
        val vState5 = (v5 * 32) % 9
        val vState6 = (v6 * 16) % 9
        val vState7 = (v7 * 8) % 9
        val vState8 = (v8 * 4) % 9
        val vState9 = (v9 * 2) % 9

        val vState1New = if((v1 != 0) && (vState1 == 0)) 9 else vState1
        val vState2New = if((v2 != 0) && (vState2 == 0)) 9 else vState2
        val vState3New = if((v3 != 0) && (vState3 == 0)) 9 else vState3
        val vState4New = if((v4 != 0) && (vState4 == 0)) 9 else vState4
        val vState5New = if((v5 != 0) && (vState5 == 0)) 9 else vState5
        val vState6New = if((v6 != 0) && (vState6 == 0)) 9 else vState6
        val vState7New = if((v7 != 0) && (vState7 == 0)) 9 else vState7
        val vState8New = if((v8 != 0) && (vState8 == 0)) 9 else vState8
        val vState9New = if((v9 != 0) && (vState9 == 0)) 9 else vState9

        val vStateTop = vState1New + vState2New + vState3New + vState4New + vState5New + vState6New + vState7New + vState8New + vState9New
        val vStateBottom = vStateTop % 10
        val vLastDigit = if (vStateBottom == 0) 0 else (10 - vStateBottom)
        val vLastDigitReal = vkn[9].toString().toInt()

        return (vLastDigit == vLastDigitReal)
    }

    return false
}

/**
 * Expects "dd.MM.yyyy HH:mm:ss", which differs from currentMiles. Null, empty or any other format
 * gives false.
 */
fun String?.isFutureDate(): Boolean {
    if (this.isNullOrEmpty()) {
        return false
    }
    val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
    // SimpleDateFormat is lenient by default, so out-of-range fields such as day 32 roll over
    // instead of failing to parse.
    val inputDate = try { sdf.parse(this) } catch (e: ParseException) { return false }
    val currentDate = Date()
    // A date equal to now is not in the future.
    return currentDate.before(inputDate)
}

/**
 * The first settings entry with the same stock unit replaces the product's own minimum, and an
 * entry with a null minimum gives 1.0. A null stock unit on both sides also counts as a match.
 */
fun ProductItem.getMinOrderCountWithSettings(): Double {
    var minCount = this.min_order_count
    InitConstants.productMinOrderCountSettings?.find {
        it?.stock_unit_id == this.stock_unit_id
    }?.let { result ->
        minCount = result.min_order_count ?: 1.0
    }
    return minCount
}

/**
 * Case-sensitive: "a.pdf", "a.pdf/" and "a.pdf?x=1" match, while "a.PDF" and "a.pdfx" do not.
 */
fun String.isPdf(): Boolean {
    return this.endsWith(".pdf") || this.endsWith(".pdf/") || this.contains(".pdf?")
}

/**
 * Uses only the local rtlLanguages list; the number formatters below use
 * RTLSupportLanguageType.isLanguageRTL instead.
 */
fun String.isLanguageRTL(): Boolean {
    return rtlLanguages.contains(this)
}

/**
 * Edge to Edge actived
 */
fun edgeToEdge(activity: ComponentActivity, view: View?) {
    // Enable edge to edge
    activity.enableEdgeToEdge()

    // Set status bar icon colors
    WindowCompat.getInsetsController(activity.window, activity.window.decorView).apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // API 30+
            isAppearanceLightStatusBars = true // Dark status bar icons

            // Hidden navigation bars only if talkback is not on
            if (!isAccessibilityEnabled(activity)) hide(WindowInsetsCompat.Type.navigationBars())
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE // User can slide to temporarily open
        } else {    // Older versions
            // Below API 30 the same result comes from legacy flags on the decor view, and the
            // whole value is replaced, so any flags set earlier are cleared.
            activity.window.decorView.systemUiVisibility = (
                    // Hide navigation only if talkback is not on
                    (if (isAccessibilityEnabled(activity)) 0 else View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                            or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR    // Dark status bar text
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

                    // Avoid using View.SYSTEM_UI_FLAG_FULLSCREEN for use older version
                    )
        }
    }

    // Set insets padding
    view?.let {
        ViewGroupCompat.installCompatInsetsDispatch(it)

        // Keyboard insets apply if android api is lower than 30
        if (!isApiLevelAtLeast(Build.VERSION_CODES.R)) applyKeyboardInsets(it)
        ViewCompat.setOnApplyWindowInsetsListener(it) { v, windowInsetsCompat ->    // It will be auto dispatched using installCompatInsetsDispatch
            val sysBar = windowInsetsCompat.getInsets(
                WindowInsetsCompat.Type.systemBars()
                        or WindowInsetsCompat.Type.displayCutout()
                        or WindowInsetsCompat.Type.ime()   // If the sdk version is 30 or higher, it is necessary when the screen is completely edge to edge.
            )
            // The combined types take the largest inset per side: a 48-pixel navigation bar with
            // an open 600-pixel keyboard gives bottom padding 600.
            it.setPadding(sysBar.left, sysBar.top, sysBar.right, sysBar.bottom)
            // Returning CONSUMED keeps these insets from reaching the children, so they do not pad
            // for the same bars again.
            WindowInsetsCompat.CONSUMED
        }
    }
}

// Whether an accessibility service such as TalkBack is enabled
fun isAccessibilityEnabled(context: Context): Boolean {
    // isEnabled is true when any accessibility service is running, not only TalkBack.
    val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    return am.isEnabled
}

fun isApiLevelAtLeast(apiLevel: Int): Boolean {
    return Build.VERSION.SDK_INT >= apiLevel
}

/**
 * Commas become dots and the text is parsed with the root locale, so "1,5" and "1.5" both give
 * 1.5. Parsing stops at the first character that cannot continue the number, and text with no
 * leading number throws ParseException.
 */
@Throws(ParseException::class)
fun String.getDoubleFromString(): Double {
    return NumberFormat.getInstance(Locale.ROOT).parse(this.replace(",", ".")).toDouble()
}

/**
 * decimal sets how many optional fraction digits the pattern has, so 3 gives "##.###". Then 2.5
 * prints "2.5" and 2.0 prints "2", rounded half-even with the default locale's separator.
 */
fun Double.toDigitAfterComma(decimal: Int): String {
    var digits = ""
    for (i in 0 until decimal) {
        digits += '#'
    }
    val df = DecimalFormat("##.$digits")
    return df.format(this)
}

/**
 * Resolves a template key, bare or wrapped in $, to text. When customerGroupId is set and differs
 * from the customer's group, numeric1 and numeric1Price give the error marker and the additional
 * fields go blank. Unknown keys give an empty string.
 */
fun ProductItem?.getValueByKey(key: String, customerGroupId: String? = ""): String {
    return when(key) {
        "numeric1", "\$numeric1\$" -> {
            // With both group ids set, numeric1 is returned as stored only when the groups match
            // and the value is positive; every other case here yields the error marker.
            if (!customerGroupId.isNullOrEmpty() && !CustomerValues.customerGroupId.isNullOrEmpty()) {
                if (customerGroupId == CustomerValues.customerGroupId && this != null) {
                    val numeric1 = this.numeric1
                    if (!numeric1.isNullOrEmpty() && numeric1.toDouble() > 0.0) return numeric1
                }
                return "\$Hata\$"
            }
            // Without a group restriction, a positive decimal passes through Double, so "5.50"
            // becomes "5.5" while "5" stays "5". Text that cannot be parsed is caught and ends in
            // the error marker.
            if (this != null) {
                try {
                    val numeric1 = this.numeric1
                    if (!numeric1.isNullOrEmpty() && numeric1.toDouble() > 0.0) {
                        return if (numeric1.contains(".")) numeric1.toDouble().toString() else numeric1
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "\$Hata\$"
        }
        "numeric1Price", "\$numeric1Price\$" -> {
            // numeric1 is a percent off the final price. Take price_sell 100, vat 18, display_vat
            // "1" and no card discount: the final price is 118.0. Then numeric1 "10" removes 11.8,
            // which gives "106.20". A missing or non-positive numeric1 gives the error marker.
            if (!customerGroupId.isNullOrEmpty() && !CustomerValues.customerGroupId.isNullOrEmpty()
                && customerGroupId != CustomerValues.customerGroupId) {
                return "\$Hata\$"
            }
            val numeric1 = this?.numeric1
            val numeric1Ratio = if (!numeric1.isNullOrEmpty()) numeric1.toDouble() else 0.0
            if (numeric1Ratio > 0.0) {
                val lastPriceWithoutVat = if (this != null) this.price_sell.calculateLastPrice(this.display_vat, this.vat) else 0.0
                (lastPriceWithoutVat - lastPriceWithoutVat * (numeric1Ratio / 100)).toFixedNumeric1(2)
            } else {
                "\$Hata\$"
            }
        }
        "target_currency", "\$target_currency\$" -> {
            this?.target_currency ?: ""
        }
        "stock", "\$stock\$" -> {
            (this?.stock ?: 0.0).toInt().toString()
        }
        "stock_unit_id", "\$stock_unit_id\$" -> {
            this?.stock_unit_id ?: ""
        }
        "product_code", "\$product_code\$" -> {
            this?.product_code ?: ""
        }
        "category_name", "\$category_name\$" -> {
            this?.category_name ?: ""
        }
        "title", "\$title\$" -> {
            this?.title ?: ""
        }
        "model", "\$model\$" -> {
            this?.model ?: ""
        }
        "brand", "\$brand\$" -> {
            this?.brand ?: ""
        }
        "brand_id", "\$brand_id\$" -> {
            this?.brand_id ?: ""
        }
        "short_description", "\$short_description\$" -> {
            this?.short_description ?: ""
        }
        "barcode", "\$barcode\$" -> {
            this?.barcode ?: ""
        }
        "display_vat", "\$display_vat\$" -> {
            // Inserts the VAT token, which callers swap for the localized text, only when
            // display_vat is "0".
            if(this?.display_vat == "0") " \$VAT\$" else ""
        }
        "additional_field_10", "\$additional_field_10\$" -> {
            if (!customerGroupId.isNullOrEmpty() && !CustomerValues.customerGroupId.isNullOrEmpty()
                && customerGroupId != CustomerValues.customerGroupId) {
                ""
            } else {
                this?.additional_field_10 ?: ""
            }
        }
        "supplier_id", "\$supplier_id\$" -> {
            this?.supplier_id ?: ""
        }
        "model_id", "\$model_id\$" -> {
            this?.model_id ?: ""
        }
        "supplier_product_code", "\$supplier_product_code\$" -> {
            this?.supplier_product_code ?: ""
        }
        "store_id", "\$store_id\$" -> {
            this?.store_id ?: ""
        }
        "additional_field_9", "\$additional_field_9\$" -> {
            if (!customerGroupId.isNullOrEmpty() && !CustomerValues.customerGroupId.isNullOrEmpty()
                && customerGroupId != CustomerValues.customerGroupId) {
                ""
            } else {
                this?.additional_field_9 ?: ""
            }
        }
        "additional_field_8", "\$additional_field_8\$" -> {
            if (!customerGroupId.isNullOrEmpty() && !CustomerValues.customerGroupId.isNullOrEmpty()
                && customerGroupId != CustomerValues.customerGroupId) {
                ""
            } else {
                this?.additional_field_8 ?: ""
            }
        }
        "additional_field_7", "\$additional_field_7\$" -> {
            if (!customerGroupId.isNullOrEmpty() && !CustomerValues.customerGroupId.isNullOrEmpty()
                && customerGroupId != CustomerValues.customerGroupId) {
                ""
            } else {
                this?.additional_field_7 ?: ""
            }
        }
        "additional_field_6", "\$additional_field_6\$" -> {
            if (!customerGroupId.isNullOrEmpty() && !CustomerValues.customerGroupId.isNullOrEmpty()
                && customerGroupId != CustomerValues.customerGroupId) {
                ""
            } else {
                this?.additional_field_6 ?: ""
            }
        }
        "additional_field_5", "\$additional_field_5\$" -> {
            if (!customerGroupId.isNullOrEmpty() && !CustomerValues.customerGroupId.isNullOrEmpty()
                && customerGroupId != CustomerValues.customerGroupId) {
                ""
            } else {
                this?.additional_field_5 ?: ""
            }
        }
        "additional_field_4", "\$additional_field_4\$" -> {
            if (!customerGroupId.isNullOrEmpty() && !CustomerValues.customerGroupId.isNullOrEmpty()
                && customerGroupId != CustomerValues.customerGroupId) {
                ""
            } else {
                this?.additional_field_4 ?: ""
            }
        }
        "additional_field_3", "\$additional_field_3\$" -> {
            if (!customerGroupId.isNullOrEmpty() && !CustomerValues.customerGroupId.isNullOrEmpty()
                && customerGroupId != CustomerValues.customerGroupId) {
                ""
            } else {
                this?.additional_field_3 ?: ""
            }
        }
        "additional_field_2", "\$additional_field_2\$" -> {
            if (!customerGroupId.isNullOrEmpty() && !CustomerValues.customerGroupId.isNullOrEmpty()
                && customerGroupId != CustomerValues.customerGroupId) {
                ""
            } else {
                this?.additional_field_2 ?: ""
            }
        }
        "additional_field_1", "\$additional_field_1\$" -> {
            if (!customerGroupId.isNullOrEmpty() && !CustomerValues.customerGroupId.isNullOrEmpty()
                && customerGroupId != CustomerValues.customerGroupId) {
                ""
            } else {
                this?.additional_field_1 ?: ""
            }
        }
        "category_id", "\$category_id\$" -> {
            this?.category_id ?: ""
        }
        else -> {
            ""
        }

    }
}

/**
 * The manufacturer prefix test is case-sensitive. On a match only the capitalized model is
 * returned. Otherwise the capitalized manufacturer is put before the unchanged model, so "maker"
 * and "x1" give "Maker x1".
 */
fun getDeviceBrandModel(): String? {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    return if (model.startsWith(manufacturer)) {
        capitalize(model)
    } else {
        capitalize(manufacturer) + " " + model
    }
}

/**
 * Yields the receiver, a space, then the appended text; the space is added even when
 * willAppendText is null. Style and colour spans cover only the receiver's characters, and a
 * colour that fails to parse is logged and skipped.
 */
fun String.spannableCustomization(style: Int = Typeface.NORMAL, color: String? = null, willAppendText: String? = null) :CharSequence {
    val spannableString: Spannable =
        SpannableString("$this ${willAppendText ?: ""}")
    spannableString.setSpan(
        StyleSpan(style),
        0,
        this.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    if(color != null){
        try{
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor(color)),
                0,
                this.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }catch(e: Exception){
            Log.d("Extension", "Renk parse edilemedi")
        }
    }
    return spannableString
}

/**
 * The app language is compared in lowercase. An unsupported language falls back to the English
 * value, and a supported language with no value returns null.
 */
fun <T> Translation<T>.getLocaleValue(): T? {
    return when(CustomerValues.appLanguage.lowercase(Locale.getDefault())) {
        "ar" -> ar
        "de" -> de
        "en" -> en
        "fr" -> fr
        "az" -> az
        "tr" -> tr
        "ru" -> ru
        "ka" -> ka
        "ku" -> ku
        "mn" -> mn
        "sq" -> sq
        "uz" -> uz
        else -> en
    }
}

/**
 * Any missing value or unsupported language falls back to default, so this never depends on the
 * chosen language having text.
 */
fun <T> Translation<T>.getLocaleValueWithDefault(): T {
    return when(CustomerValues.appLanguage.lowercase(Locale.getDefault())) {
        "ar" -> ar ?: default
        "de" -> de ?: default
        "en" -> en ?: default
        "fr" -> fr ?: default
        "az" -> az ?: default
        "tr" -> tr ?: default
        "ru" -> ru ?: default
        "ka" -> ka ?: default
        "ku" -> ku ?: default
        "mn" -> mn ?: default
        "sq" -> sq ?: default
        "uz" -> uz ?: default
        else -> default
    }
}

/**
 * Overwrites name in place with a fixed native name for the id in either case and returns the same
 * object; any unlisted id gets the Turkish name.
 */
fun LanguageItem.toUnlocalized(): LanguageItem {
    name = when (id) {
        "AR", "ar" -> "\u0627\u0644\u0639\u0631\u0628\u064a\u0629"
        "AZ", "az" -> "Azərbaycanca"
        "DE", "de" -> "Deutsch"
        "EN", "en" -> "English"
        "FR", "fr" -> "Français"
        "KA", "ka" -> "\u10e5\u10d0\u10e0\u10d7\u10d5\u10d4\u10da\u10d8"
        "KU", "ku" -> "\u0643\u0648\u0631\u062f\u0649"
        "MN", "mn" -> "\u041c\u043e\u043d\u0433\u043e\u043b"
        "RU", "ru" -> "\u0420\u0443\u0441\u0441\u043a\u0438\u0439"
        "UZ", "uz" -> "O'zbek"
        else -> "Türkçe"
    }
    return this
}

fun Double.productDecimalFormat(): String = Toolkt.productCountDecimalFormatWithLocale.format(this)

/**
 * Counts the activities that resolve this intent with no query flags; 0 means no app can receive
 * it.
 */
fun Intent.showShareOptions(packageManager: PackageManager): Int {
    val activities: List<ResolveInfo> = packageManager.queryIntentActivities(this, 0)
    return activities.size
}

/**
 * Hides the navigation and status bars
 */
fun Window.hideNavStatusBar() {
    // In the second hide call the bitwise and keeps only the status-bar bit, because systemBars
    // includes statusBars, so the status bar is hidden as well. Older versions hide only the
    // navigation bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        WindowCompat.getInsetsController(this, decorView).let {
            it.hide(WindowInsets.Type.navigationBars())
            it.hide(WindowInsets.Type.statusBars() and WindowInsets.Type.systemBars())
            it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    } else {
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }
}

@Suppress("DEPRECATION")
fun TextView.htmlText(text: String?) {
    // From API 24, flag 0 equals FROM_HTML_MODE_LEGACY, which matches the one-argument form used
    // below that level.
    if (Build.VERSION.SDK_INT >= 24) {
        setText(Html.fromHtml(text, 0))
    } else {
        setText(Html.fromHtml(text))
    }
}

fun String.toHtmlSpanned(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

fun Double.toFixed(digits: Int = 2): Double {
    val locale = if(RTLSupportLanguageType.isLanguageRTL(CustomerValues.appLanguage)) Locale("tr", "TR")
        else Locale.getDefault()
    val instanceTR = NumberFormat.getInstance(locale)
    return runCatching {
        "%.${digits}f".format(locale, this).let {
            instanceTR.parse(it)?.toDouble() ?: 0.0
        }
    }.getOrThrow().toString().replace(",",".").toDouble()
}

/**
 * Formats with %.Nf and turns any comma into a dot, so 106.2 gives "106.20" in every locale.
 */
fun Double.toFixedNumeric1(digits: Int = 2): String {
    val values =  runCatching {
        "%.${digits}f".format(
            if(RTLSupportLanguageType.isLanguageRTL(CustomerValues.appLanguage)) Locale("tr", "TR")
            else Locale.getDefault(),
            this
        )
    }.getOrThrow()

    return values.replace(",", ".")
}

/**
 * Both formatting and parsing use the default locale, so a comma-decimal device turns 3.14159 into
 * "3,14" and then back into 3.14.
 */
fun Double.toFixedWithFormat(digits: Int = 2): Double {
    val instance = NumberFormat.getInstance(Locale.getDefault())
    return runCatching {
        "%.${digits}f".format(this).let {
            instance.parse(it).toDouble()
        }
    }.getOrThrow()
}

/**
 * CustomerValues.virguleChar is used as the precision, and Turkish formatting gives dot grouping
 * and comma decimals, so 1234.5 with two places is "1.234,50". RTL languages put the VAT text
 * first and the price last.
 */
fun Double.preparePriceText(targetCurrency: String, displayVatText: Boolean, context: Context): String {
    val vatText = if (displayVatText) {
        " ${context.getString(R.string.vat)}"
    } else {
        ""
    }
    val price = String.format(Locale("tr", "TR"),  "%,.${CustomerValues.virguleChar}f", this)
    return if (CustomerValues.isCurrentLanguageRTL) "$vatText $targetCurrency $price" else "$price $targetCurrency$vatText"
}

/**
 * LTR text direction keeps the digits and currency in the order preparePriceText chose, even
 * inside an RTL layout.
 */
fun TextView.setPriceText(price: Double, targetCurrency: String, displayVatText: Boolean) {
    val text = price.preparePriceText(targetCurrency, displayVatText, context)
    setText(text)
    textDirection = View.TEXT_DIRECTION_LTR
}

/**
 * The result follows the order of ids. Each id takes the first product with that id, ids with no
 * product are skipped, and products not listed are dropped. A repeated id adds its product twice,
 * and a null receiver gives an empty list.
 */
fun List<ProductItem>?.sortByIds(ids: List<String>): List<ProductItem>  {
    Logger.d("id'ye göre sıralanacak.")
    Logger.d("sıralama öncesi= $this ")
    Logger.d("sıra = $ids")
    val newList = listOf<ProductItem>().toArrayList()
    ids.forEach { id ->
        val item = this?.find { it.id == id}
        if(item != null) newList.add(item)
    }
    Logger.d("sıralama sonrası= $newList")
    return newList
}

/**
 * Guests, a blank mobile token and URLs without the app host come back unchanged. Any other URL
 * becomes a sign-in link on the app host that carries both tokens and passes the page on as
 * redirect_url.
 */
fun String.urlWithUserLoginSafety(): String { //If the User is logged in, a security link is added to the link received.
    Logger.d("urlWithUserLoginSafety extension çalışıyor. Gelen url : ${this}")
    val appHost = VelvaniaApplication.getContext().getString(R.string.app_host)
    return if (!CustomerValues.isLogin || CustomerValues.mobileToken.isBlank()) {
        Logger.d("Uygulamada giriş yapılmadığı için veya mobile token olmadığı için url'de değişiklik olmayacak.")
        this
    }
    else {
        if(!this.contains(appHost)) {
            Logger.d("url app host içermiyor. url : ${this} \n appHost : $appHost")
            this
        } else {
            // Any URL not starting with https is rebuilt with http.
            val folderLevel = when {
                this.startsWith("https") -> { "https"}
                else -> { "http"}
            }
            // substringAfter returns the whole text when its delimiter is absent, so each step
            // trims only on a match. A path "cart" becomes "cart&language=en&MobileNotifyClose" in
            // English, and neither parameter is added twice.
            val redirectParam = this.substringAfter(".com/").substringAfter(".tr/").substringAfter(".ae/").substringAfter(".eu/").let { url ->
                val langParam = "&language=${CustomerValues.appLanguage}"
                val urlWithLanguage = if (!url.contains("&language=")) url + langParam else url

                return@let if (urlWithLanguage.contains("&MobileNotifyClose").not()) "$urlWithLanguage&MobileNotifyClose" else urlWithLanguage
            }
            val urlWithSafety = folderLevel + "://" + appHost + "/srv/customer/signin/mobileToken/" + CustomerValues.mobileToken + "?apiToken=" + CustomerValues.token + "&redirect_url=" + redirectParam
            Logger.d("protocol : $folderLevel")
            Logger.d("redirectParam : $redirectParam")
            urlWithSafety
        }

    }
}

/**
 * applyDimension's result is truncated: at density 2.75, 10 dp gives 27 here but 28 from the
 * rounding Int.dp.
 */
fun Context.dpToPx(dp: Int): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        resources.displayMetrics
    ).toInt()
}

fun Context.getDimension(value: Float) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    value,
    resources.displayMetrics
).toInt()

/**
 * false maps to GONE, never INVISIBLE, so a hidden view gives up its space.
 */
fun Boolean.toVisible(): Int = if(this) View.VISIBLE else View.GONE

/**
 * Strictly greater: 6000 gives false and 6001 gives true.
 */
fun Int.shouldPageUpShow(): Boolean = this > 6000

/** Whether the url, with or without a scheme, is on the app's host or one of its subdomains. */
fun Context.isAppHostUrl(url: String): Boolean {
    val appHost = getString(R.string.app_host).replace("www.", "").lowercase()
    val host = Uri.parse(if (url.contains("://")) url else "https://$url").host?.lowercase() ?: return false
    return host == appHost || host.endsWith(".$appHost")
}

/**
 * With a null context nothing happens.
 */
fun intentBrowser(url: String?,context: Context?){
    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    context?.startActivity(browserIntent)
}

/**
 * notifyDataSetChanged rebinds every item, so the next layout pass runs the newly set animation; a
 * null list or adapter is skipped.
 */
fun RecyclerView?.runLayoutAnimation(@AnimRes animId: Int) {
    this?.let {
        val controller = AnimationUtils.loadLayoutAnimation(it.context, animId)
        it.layoutAnimation = controller
        it.adapter?.notifyDataSetChanged()
        it.scheduleLayoutAnimation()
    }
}

/**
 * Copies through an in-memory Java serialization round trip, so the copy shares no mutable objects
 * with the receiver. Every object reachable from the receiver must be Serializable, or writeObject
 * throws NotSerializableException.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Serializable> T?.deepCopy(): T? {
    return if (this == null) {
        null
    } else {
        val byteOutputStream = ByteArrayOutputStream()
        val objOutputStream = ObjectOutputStream(byteOutputStream)
        objOutputStream.writeObject(this)
        objOutputStream.close()
        val byteInputStream = ByteArrayInputStream(byteOutputStream.toByteArray())
        val objInputStream = ObjectInputStream(byteInputStream)
        objInputStream.readObject() as T
    }
}

/**
 * CLEAR_TASK only works together with NEW_TASK, so both are added. The target then starts a fresh
 * task and finishes the activities already in it.
 */
fun Context.startActivity(to: Class<*>?, clearHistory: Boolean = false) {
    val intent = Intent(this, to)
    if (clearHistory) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(intent)
}

/**
 * Only the exact string "1" is true; null, "0", "true" and " 1" are false.
 */
fun String?.toBooleanVelvaNia(): Boolean = this == "1"

/**
 * Pads single digits for clock display: 5 gives "05", and 12 gives "12".
 */
fun Long.toZeroFix(): String {
    return if (this <= 9) "0$this" else this.toString()
}
/**
 * "a" becomes "a?" and "a?x=1" becomes "a?x=1&", so the caller only has to append "k=v".
 */
fun String.urlParameterHelper(): String {
    return if(this.contains("?")) {
        "$this&"
    } else {
        "$this?"
    }
}

// Rejects input that contains surrogate characters or other symbols (emojis)
fun setEmojiDisableFilter(): InputFilter = InputFilter { source, _, _, _, _, _ ->
        for (i in source.indices) {
            // Returning an empty string drops the whole inserted text once any character is a
            // surrogate or other symbol, so pasting "ab" plus an emoji rejects "ab" too. Returning
            // null keeps the input.
            val type = Character.getType(source[i]).toByte()
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return@InputFilter ""
            }
        }
        null
    }

fun CharSequence.notContains(other: CharSequence, ignoreCase: Boolean = false) = contains(other, ignoreCase).not()

/**
 * The form the repositories call with Config's default params (a HashMap<String, Any>): the same
 * map, given the platform keys, or null when the platform method is off.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("platformControlOfDefaultParams")
fun HashMap<String, Any>.platformControl(): HashMap<String, Any>? =
    (this as HashMap<String, Any?>).platformControl() as HashMap<String, Any>?

@JvmName("platformControlWith")
fun platformControl(params: HashMap<String, Any>): HashMap<String, Any>? = params.platformControl()

/**
 * When the method is active, the map itself is changed: hashControl runs before the customer hash
 * is read, CustomerHash and Platform are set, and MobileToken is removed. When inactive, the map
 * is not touched. The overload and the plain function above erase to this same JVM signature,
 * which is why they carry their own JvmNames.
 */
fun HashMap<String, Any?>.platformControl(): HashMap<String, Any?>? {
    if (InitConstants.platformMethodActive == true) {
        TokenManagment.hashControl()
        this["CustomerHash"] = CustomerValues.customerHash
        this["Platform"] = "android"
        this.remove("MobileToken")
        return this
    } else {
        return null
    }
}
