/*
 * Every var delegates to a small ReadWriteProperty built by one of the Pref factories at the end.
 * That delegate reads Share on every get and passes each set straight to Share.put, so nothing is
 * cached in memory except countryDefaults and brandList, which are plain fields and are lost with
 * the process. The @JvmName annotations give Java callers accessor names that do not clash with
 * the explicit get/set functions further down. isLogin combines four stored flags, and
 * clearCustomerInformations resets the customer's fields and then works down through the two
 * location-based clear functions.
 */
package com.velvania.shopper

import android.annotation.SuppressLint
import android.provider.Settings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velvania.model.InitModel
import com.velvania.model.data.CategoryModel
import com.velvania.model.enum_.RTLSupportLanguageType
import com.velvania.model.response.SearchWordResponseItem
import com.velvania.shopper.util.Share
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The customer's and the session's state, kept in SharedPreferences (Share) so it outlives the
 * process: the app token, the customer's login and profile, the chosen country, language and
 * currency, and the shop settings of the last init that concern the customer. Some values are
 * read under two names in the app (e.g. orderCancelable / isOrderCancelable); both are offered.
 */
object CustomerValues {

    // region session
    @get:JvmName("tokenValue")
    var token: String by stringPref("token")
    var tokenEndTime: Long by longPref("token_end_time")
    @get:JvmName("mobileTokenValue")
    var mobileToken: String by stringPref("mobile_token")
    var customerHash: String by stringPref("customer_hash")
    /**
     * Reads 0 while no hash end time is stored; clearCustomerInformations resets it to 0 together
     * with customerHash.
     */
    var customerHashEndTime: Long by longPref("customer_hash_end_time")
    /**
     * Both accessors are renamed because getFcmToken and setFcmToken below would otherwise have
     * the same JVM signatures.
     */
    @get:JvmName("fcmTokenValue") @set:JvmName("fcmTokenValue")
    var fcmToken: String by stringPref("fcm_token")
    /** Logged in: set directly (a re-validated social login) or by the login channel the customer used. */
    var isLogin: Boolean
        get() = isLoginStored || loginEmail || isLoginFacebook || isLoginGoogle
        set(value) { isLoginStored = value }
    /**
     * The backing flag for isLogin, written only through isLogin's setter. Assigning isLogin =
     * false still reads true while loginEmail, isLoginFacebook or isLoginGoogle is set.
     */
    private var isLoginStored: Boolean by booleanPref("is_login")
    var isLoginFacebook: Boolean by booleanPref("is_login_facebook")
    var isLoginGoogle: Boolean by booleanPref("is_login_google")
    var loginEmail: Boolean by booleanPref("login_email")
    /** The same value as isLoginFacebook (one login channel under two names). */
    @set:JvmName("loginFacebookValue") @get:JvmName("loginFacebookValue")
    var loginFacebook: Boolean by this::isLoginFacebook
    /** The same value as isLoginGoogle. */
    @set:JvmName("loginGoogleValue") @get:JvmName("loginGoogleValue")
    var loginGoogle: Boolean by this::isLoginGoogle
    var loginChannel: String by stringPref("login_channel")
    var willShowWelcomeMessage: Boolean by booleanPref("will_show_welcome_message")
    // endregion

    // region customer
    @get:JvmName("customerIdValue")
    var customerId: String by stringPref("customer_id")
    var customerGroupId: String by stringPref("customer_group_id")
    @get:JvmName("customerNameValue")
    var customerName: String by stringPref("customer_name")
    @get:JvmName("customerSurnameValue")
    var customerSurname: String by stringPref("customer_surname")
    @get:JvmName("customerEmailValue")
    var customerEmail: String by stringPref("customer_email")
    var customerPhoneNumber: String by stringPref("customer_phone_number")
    var customerGender: String by stringPref("customer_gender")
    /**
     * Reads the text "0" rather than an empty string until a country id is stored, and
     * clearCustomerInformations leaves it untouched.
     */
    var customerCountryId: String by stringPref("customer_country_id", "0")
    /** Epoch seconds; 0 when never entered. */
    var customerBirthDay: Long by longPref("customer_birthday")
    var customerPicUrl: String by stringPref("customer_pic_url")
    @get:JvmName("customerFacebookIdValue")
    var customerFacebookId: String by stringPref("customer_facebook_id")
    /**
     * Reads null whenever its key is missing from Share, unlike customerFacebookId, which reads an
     * empty string in that case.
     */
    var customerGoogleId: String? by nullableStringPref("customer_google_id")
    @get:JvmName("customerMailNotifyValue")
    var customerMailNotify: Boolean by booleanPref("customer_mail_notify")
    @get:JvmName("customerSmsNotifyValue")
    var customerSmsNotify: Boolean by booleanPref("customer_sms_notify")
    var kvkkApproved: Boolean by booleanPref("kvkk_approved")
    var kvkkCustomerLastApproval: Long by longPref("kvkk_customer_last_approval")
    var isDisplayedBirthdayAppIcon: Boolean by booleanPref("is_displayed_birthday_app_icon")
    var deliveryAddressId: String by stringPref("delivery_address_id")
    var invoiceAddressId: String by stringPref("invoice_address_id")

    /**
     * Profile values from a Facebook sign-in; each one reads null while its key is missing.
     */
    var facebookCustomerEmail: String? by nullableStringPref("facebook_customer_email")
    var facebookCustomerPassword: String? by nullableStringPref("facebook_customer_password")
    var facebookCustomerMobilePhone: String? by nullableStringPref("facebook_customer_mobile_phone")
    var facebookCustomerBirthDate: Long? by nullableLongPref("facebook_customer_birth_date")
    var facebookCustomerCountry: String? by nullableStringPref("facebook_customer_country")
    var googleCustomerEmail: String? by nullableStringPref("google_customer_email")
    var googleCustomerPassword: String? by nullableStringPref("google_customer_password")
    var googleCustomerMobilePhone: String? by nullableStringPref("google_customer_mobile_phone")
    var googleCustomerBirthDate: Long? by nullableLongPref("google_customer_birth_date")
    var googleCustomerCountry: String? by nullableStringPref("google_customer_country")
    // endregion

    // region country, language, currency
    @get:JvmName("countryGeoCodeValue")
    var countryGeoCode: String by stringPref("country_geo_code")
    var countryName: String by stringPref("country_name")
    @get:JvmName("appLanguageValue")
    var appLanguage: String by stringPref("app_language")
    @get:JvmName("appCurrencyValue")
    var appCurrency: String by stringPref("app_currency")
    /** The chosen language's name in the shop's language list, read when shown (the start picks the language after init). */
    var languageDisplayName: String
        get() = Config.getLanguageDisplayNameByKey(appLanguage)
        /**
         * The setter ignores its value: the name is always derived from appLanguage, so assigning
         * it never changes what is read back.
         */
        @Suppress("UNUSED_PARAMETER") set(value) {}
    var ipConstantCountry: Boolean by booleanPref("ip_constant_country")
    var ipConstantLanguage: Boolean by booleanPref("ip_constant_language")
    var ipConstantCurrency: Boolean by booleanPref("ip_constant_currency")
    /**
     * Defaults to true, so a fresh install or emptied storage reads as a first start until false
     * is stored.
     */
    var isFirstAppStart: Boolean by booleanPref("is_first_app_start", true)
    /**
     * A plain in-memory field, not kept in Share, so it is null again in every new process until
     * something sets it.
     */
    var countryDefaults: ArrayList<InitModel.CountryDefault>? = null

    /**
     * Recomputed on each read from the stored appLanguage, so changing the language switches
     * direction at once.
     */
    val isCurrentLanguageRTL: Boolean
        get() = RTLSupportLanguageType.isLanguageRTL(appLanguage)
    // endregion

    // region shop settings of the last init
    var detailHtmlArea: String? by nullableStringPref("detail_html_area")
    var cartWebviewUrl: String by stringPref("cart_webview_url")
    var orderCancelable: Boolean by booleanPref("order_cancelable")
    var orderCanReturn: Boolean by booleanPref("order_can_return")
    /** Seconds after delivery within which an order may be returned. */
    var orderReturnDeadlineSecond: Long by longPref("order_return_deadline_second")
    var activeLoginByPhone: Boolean by booleanPref("active_login_by_phone")
    var activeLocationBasedShipping: Boolean by booleanPref("active_location_based_shipping")
    var activeFilterCount: Boolean by booleanPref("active_filter_count")
    var activeGoogleLogin: Boolean by booleanPref("active_google_login")
    var activeFacebookLogin: Boolean by booleanPref("active_facebook_login")
    /**
     * Defaults to true, unlike activeDealerRegister, so member sign-up reads as enabled until an
     * init stores false.
     */
    var activeMemberRegister: Boolean by booleanPref("active_member_register", true)
    var activeDealerRegister: Boolean by booleanPref("active_dealer_register")
    var customerRegisterKey: String by stringPref("customer_register_key")
    var customerRegisterValue: String by stringPref("customer_register_value")
    var dealerRegisterKey: String by stringPref("dealer_register_key")
    var dealerRegisterValue: String by stringPref("dealer_register_value")
    /**
     * Defaults to the text "1" while nothing is stored under its key.
     */
    var personalInformation: String by stringPref("personal_information", "1")
    var deleteAccountButtonActive: Boolean by booleanPref("delete_account_button_active")
    var kvkkLastChange: Long by longPref("kvkk_last_change")
    var siteAddress: String? by nullableStringPref("site_address")
    var newOrder: Boolean by booleanPref("new_order")
    /** Decimals shown in prices, and in order prices. */
    var virguleChar: Int by intPref("virgule_char", 2)
    /**
     * Defaults to 2 like virguleChar but is stored under its own key, so order prices can use a
     * different number of decimals.
     */
    var virguleCharOrder: Int by intPref("virgule_char_order", 2)
    /**
     * Defaults to 6 while no init has stored a value.
     */
    var bannerSlideTime: Int by intPref("banner_slide_time", 6)
    var productDescriptionHtmlHeader: String by stringPref("product_description_html_header")
    /**
     * All of these flags default to false, so each one reads off until an init stores true.
     */
    var visilabsEnabled: Boolean by booleanPref("visilabs_enabled")
    var segmentifyEnabled: Boolean by booleanPref("segmentify_enabled")
    var segmentifyProductPageWidgetEnabled: Boolean by booleanPref("segmentify_product_page_widget_enabled")
    var segmentifyBasketPageWidgetEnabled: Boolean by booleanPref("segmentify_basket_page_widget_enabled")
    var segmentifyNotFoundPageWidgetEnabled: Boolean by booleanPref("segmentify_not_found_page_widget_enabled")
    var segmentifyShowcaseWidgetEnabled: Boolean by booleanPref("segmentify_showcase_widget_enabled")
    var segmentifyProductGalleryWidgetEnabled: Boolean by booleanPref("segmentify_product_gallery_widget_enabled")
    var insiderSmartRecommendationEnabled: Boolean by booleanPref("insider_sr_enabled")
    var insiderSmartRecommendationProductPageWidgetEnabled: Boolean by booleanPref("insider_sr_product_page_widget_enabled")
    var insiderSmartRecommendationBasketPageWidgetEnabled: Boolean by booleanPref("insider_sr_basket_page_widget_enabled")
    var insiderSmartRecommendationShowcaseWidgetEnabled: Boolean by booleanPref("insider_sr_showcase_widget_enabled")
    var insiderSmartRecommendationProductGalleryWidgetEnabled: Boolean by booleanPref("insider_sr_product_gallery_widget_enabled")

    /**
     * Read-only is-prefixed aliases of the stored flags above; each read goes through its backing
     * property to Share again.
     */
    val isOrderCancelable: Boolean get() = orderCancelable
    val isOrderCanReturn: Boolean get() = orderCanReturn
    val isActiveLoginByPhone: Boolean get() = activeLoginByPhone
    val isActiveLocationBasedShipping: Boolean get() = activeLocationBasedShipping
    val isActiveGoogleLogin: Boolean get() = activeGoogleLogin
    val isActiveFacebookLogin: Boolean get() = activeFacebookLogin
    val isActiveMemberRegister: Boolean get() = activeMemberRegister
    val isActiveDealerRegister: Boolean get() = activeDealerRegister
    val isKvkkApproved: Boolean get() = kvkkApproved
    /**
     * The getter is renamed to isNewOrderValue because the function isNewOrder() below has the
     * same JVM signature.
     */
    @get:JvmName("isNewOrderValue")
    val isNewOrder: Boolean get() = newOrder
    fun isNewOrder(): Boolean = newOrder
    // endregion

    // region links, basket, delivery
    var deepLink: String by stringPref("deep_link")
    /**
     * Only the setter is renamed, because setDeepLinkFromNotification below would otherwise clash
     * with it; the getter keeps its default name.
     */
    @set:JvmName("deepLinkFromNotificationValue")
    var deepLinkFromNotification: String by stringPref("deep_link_from_notification")
    var basketId: String by stringPref("basket_id")
    var cardId: String by stringPref("card_id")
    var buyUrl: String by stringPref("buy_url")
    var manCategoryId: String by stringPref("man_category_id")
    /**
     * Location-based shipping choices. clearLocationBasedShippingSelections blanks all six of
     * these and then the delivery time.
     */
    var selectedCityCode: String by stringPref("selected_city_code")
    var selectedCityName: String by stringPref("selected_city_name")
    var selectedTownCode: String by stringPref("selected_town_code")
    var selectedTownName: String by stringPref("selected_town_name")
    var selectedDistrictCode: String by stringPref("selected_district_code")
    var selectedDistrictName: String by stringPref("selected_district_name")
    /**
     * Reset to 0, with the date and description blanked, by
     * clearLocationBasedShippingDeliveryTimeSelections.
     */
    var deliveryTimeOperationId: Int by intPref("delivery_time_operation_id")
    var deliveryTimeDate: String by stringPref("delivery_time_date")
    var deliveryTimeDesc: String by stringPref("delivery_time_desc")
    /** "1" while a product evaluation may be asked for, otherwise the id of the product last commented on ("0": none). */
    @set:JvmName("productEvaluationForVisibleValue")
    var productEvaluationForVisible: String by stringPref("product_evaluation_for_visible", "0")
    /**
     * An alias of productEvaluationForVisible. A Kotlin property named isX gets a JVM setter named
     * setX, so both this setter and the one above are renamed to avoid clashing with
     * setProductEvaluationForVisible below.
     */
    var isProductEvaluationForVisible: String
        get() = productEvaluationForVisible
        @JvmName("isProductEvaluationForVisibleValue") set(value) {
            productEvaluationForVisible = value
        }
    var productEvaluationNotificationId: String by stringPref("product_evaluation_notification_id")
    /**
     * Like countryDefaults, kept only in memory and null in a new process until set.
     */
    var brandList: ArrayList<CategoryModel>? = null
    // endregion

    // region device and app
    var deviceSupportAR: Boolean by booleanPref("device_support_ar")
    var deviceSupport3DView: Boolean by booleanPref("device_support_3d_view")
    val isDeviceSupportAR: Boolean get() = deviceSupportAR
    val isDeviceSupport3DView: Boolean get() = deviceSupport3DView

    /** True inside the app (as opposed to the shop's web site). */
    val isApp: Boolean = true
    /**
     * A fixed text that is not stored in Share.
     */
    val platformCode: String = "android"

    /**
     * Read from Settings.Secure.ANDROID_ID on every access; a null result becomes an empty string.
     */
    val deviceId: String
        @SuppressLint("HardwareIds")
        get() = Settings.Secure.getString(VelvaniaApplication.getContext().contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * Reads the installed package's versionCode on every access. The deprecated int field is read,
     * hence the suppression, and widened to Long.
     */
    @Suppress("DEPRECATION")
    val appVersionCode: Long
        get() = VelvaniaApplication.getContext().let {
            it.packageManager.getPackageInfo(it.packageName, 0).versionCode.toLong()
        }
    // endregion

    // region the getter/setter forms some screens call
    fun getCustomerId(): String = customerId
    fun getCustomerName(): String = customerName
    fun getCustomerSurname(): String = customerSurname
    fun getCustomerEmail(): String = customerEmail
    fun getCustomerFacebookId(): String = customerFacebookId
    fun getCustomerMailNotify(): Boolean = customerMailNotify
    fun getCustomerSmsNotify(): Boolean = customerSmsNotify
    fun getAppLanguage(): String = appLanguage
    fun getAppCurrency(): String = appCurrency
    fun getCountryGeoCode(): String = countryGeoCode
    fun getToken(): String = token
    fun getMobileToken(): String = mobileToken
    fun getFcmToken(): String = fcmToken
    /**
     * An explicit setter; fcmToken's own accessors are renamed to fcmTokenValue so the two do not
     * clash.
     */
    fun setFcmToken(value: String) {
        fcmToken = value
    }
    fun setDeepLinkFromNotification(value: String) {
        deepLinkFromNotification = value
    }
    /**
     * Writes the same preference that both productEvaluationForVisible and
     * isProductEvaluationForVisible read.
     */
    fun setProductEvaluationForVisible(productId: String) {
        productEvaluationForVisible = productId
    }
    // endregion

    // region search history
    private const val SEARCH_HISTORY = "search_product_history"

    /**
     * Returns a new empty list when nothing is stored; otherwise Gson rebuilds the list from the
     * stored JSON. The return type is nullable because Gson.fromJson returns null for the JSON
     * text null.
     */
    fun getSearchProductHistoryList(): ArrayList<SearchWordResponseItem.SearchProductModel>? {
        val json = Share.getString(SEARCH_HISTORY, "")
        if (json.isEmpty()) return ArrayList()
        // The anonymous TypeToken subclass keeps the generic element type. Without it, Gson would
        // build LinkedTreeMap entries instead of SearchProductModel objects.
        val type = object : TypeToken<ArrayList<SearchWordResponseItem.SearchProductModel>>() {}.type
        return Gson().fromJson(json, type)
    }

    /**
     * Overwrites the whole stored history with the list serialized as JSON.
     */
    fun setSearchProductHistoryList(list: ArrayList<SearchWordResponseItem.SearchProductModel>) {
        Share.put(SEARCH_HISTORY, Gson().toJson(list))
    }

    /** Adds a searched product to the history, once (a product searched again moves to the end). */
    fun addSearchProductList(model: SearchWordResponseItem.SearchProductModel) {
        // The elvis operator covers a null returned by Gson.
        val list = getSearchProductHistoryList() ?: ArrayList()
        // Entries are matched by id only, so entries with null ids also replace each other. For
        // example, history [A, B, C] with B searched again becomes [A, C, B].
        list.removeAll { it.id == model.id }
        list.add(model)
        setSearchProductHistoryList(list)
    }
    // endregion

    /** Logout: forgets the customer (login, profile, session hash), keeps country, language and currency. */
    fun clearCustomerInformations() {
        // Goes through isLogin's setter to clear isLoginStored. The three channel flags are
        // cleared next because isLogin would still read true while any of them is set.
        isLogin = false
        isLoginFacebook = false
        isLoginGoogle = false
        loginEmail = false
        customerId = ""
        customerName = ""
        customerSurname = ""
        customerEmail = ""
        customerPhoneNumber = ""
        customerGender = ""
        customerBirthDay = 0L
        customerPicUrl = ""
        customerFacebookId = ""
        customerGoogleId = null
        // The Facebook and Google groups are nulled except for their Country values, which survive
        // logout along with customerCountryId.
        facebookCustomerEmail = null
        facebookCustomerPassword = null
        facebookCustomerMobilePhone = null
        facebookCustomerBirthDate = null
        googleCustomerEmail = null
        googleCustomerPassword = null
        googleCustomerMobilePhone = null
        googleCustomerBirthDate = null
        customerMailNotify = false
        customerSmsNotify = false
        // customerHash, its end time and mobileToken are blanked, while token and tokenEndTime are
        // kept.
        customerHash = ""
        customerHashEndTime = 0L
        mobileToken = ""
        kvkkApproved = false
        kvkkCustomerLastApproval = 0L
        deliveryAddressId = ""
        invoiceAddressId = ""
        // Also clears the city, town and district choices and the delivery time, through the two
        // functions below.
        clearLocationBasedShippingSelections()
    }

    /**
     * Blanks the six area fields, then always the delivery time through the function below, so
     * clearing an area never leaves a previously chosen time in place.
     */
    fun clearLocationBasedShippingSelections() {
        selectedCityCode = ""
        selectedCityName = ""
        selectedTownCode = ""
        selectedTownName = ""
        selectedDistrictCode = ""
        selectedDistrictName = ""
        clearLocationBasedShippingDeliveryTimeSelections()
    }

    /**
     * Resets only the delivery time (operation id 0, empty date and description) and leaves the
     * chosen area as it is.
     */
    fun clearLocationBasedShippingDeliveryTimeSelections() {
        deliveryTimeOperationId = 0
        deliveryTimeDate = ""
        deliveryTimeDesc = ""
    }

    // region SharedPreferences-backed properties
    private fun stringPref(key: String, default: String = "") = object : ReadWriteProperty<Any, String> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = Share.getString(key, default)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: String) = Share.put(key, value)
    }

    /**
     * A missing key reads null, which lets these properties tell a value never stored apart from a
     * stored empty text.
     */
    private fun nullableStringPref(key: String) = object : ReadWriteProperty<Any, String?> {
        override fun getValue(thisRef: Any, property: KProperty<*>) =
            if (Share.contains(key)) Share.getString(key, "") else null
        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) = Share.put(key, value)
    }

    /**
     * The default is false unless a caller passes one, as is_first_app_start and
     * active_member_register do with true.
     */
    private fun booleanPref(key: String, default: Boolean = false) = object : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = Share.getBoolean(key, default)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) = Share.put(key, value)
    }

    /**
     * The default is 0 unless given, as virgule_char (2) and banner_slide_time (6) are.
     */
    private fun intPref(key: String, default: Int = 0) = object : ReadWriteProperty<Any, Int> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = Share.getInt(key, default)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) = Share.put(key, value)
    }

    /**
     * The default is 0L, and no long preference in this object passes any other default.
     */
    private fun longPref(key: String, default: Long = 0L) = object : ReadWriteProperty<Any, Long> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = Share.getLong(key, default)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) = Share.put(key, value)
    }

    /**
     * Works like nullableStringPref: 0L is only the fallback handed to Share, and a missing key
     * reads null, so a stored 0 and a value never stored stay distinct.
     */
    private fun nullableLongPref(key: String) = object : ReadWriteProperty<Any, Long?> {
        override fun getValue(thisRef: Any, property: KProperty<*>) =
            if (Share.contains(key)) Share.getLong(key, 0L) else null
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Long?) = Share.put(key, value)
    }
    // endregion
}
