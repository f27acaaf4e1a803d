/*
 * Holds app-wide mutable state (location, UI flags, header and footer text, favorites) and helper
 * functions that read server-driven values. getDefaultParams() calls TokenManagment.tokenControl()
 * first and then copies the token, language, currency, country code and mobile token from
 * CustomerValues into a new map; defaultParams exposes the same call as a property. The tag
 * helpers look up one InitConstants tag record each and turn its list or detail position string
 * into a TagPosition. The feature checks compare InitConstants.siteVersion with fixed minimums,
 * and a null version counts as 0.
 */
package com.velvania.shopper

import com.velvania.model.FirebaseProductModel
import com.velvania.model.enum_.TagPosition
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.getLocaleValue

object Config {

    /**
     * Both start at 0.0 and are plain vars, so any code can overwrite them and every reader sees
     * the latest value.
     */
    var latitude = 0.0
    var longitude = 0.0

    val searchToken =
        "YOUR_SEARCH_TOKEN"

    /**
     * Minimum site versions compared with InitConstants.siteVersion; minSiteVersionForCouponList
     * is the one isCouponListActive() uses.
     */
    val minSiteVersionForGroupedSearchSuggestions = 24134
    val minSiteVersionForCouponList = 22221

    var showUpdateChecker = true
    var multiAppName = ""
    var willControlVersion = false
    var addressFieldsFetched = false

    /**
     * Starts on R.id.home until something assigns another item id.
     */
    var lastSelectedNavigationItemId = R.id.home

    var showDeliveryTimeCardView = false
    var unreadNotificationCount = 0

    /**
     * The reference is fixed, but the contents change in place, so every holder of this list sees
     * the same additions and removals.
     */
    val favoriteList = arrayListOf<FirebaseProductModel>()

    var headerData = ""
    var footerData = ""

    /** Set once a search has finished with its own service, so the next calls go back to the shop's base URL. */
    var updateBaseUrl = false

    /**
     * Returns the name of the first language whose id equals key, or "" when none matches.
     */
    fun getLanguageDisplayNameByKey(key: String): String {
        return InitConstants.itemsLanguages.find { it.id == key }?.name ?: ""
    }

    fun getDefaultParams(): HashMap<String, Any> {
        Logger.i("countryGeoCode : ${CustomerValues.countryGeoCode}")
        // Runs before CustomerValues.token is read, so any token update this call makes is already
        // in the map.
        TokenManagment.tokenControl()

        // A new map is built on each call, so a caller that adds keys does not affect other
        // callers.
        val params = hashMapOf<String, Any>()
        params["token"] = CustomerValues.token
        params["language"] = CustomerValues.appLanguage
        params["currency"] = CustomerValues.appCurrency
        params["country_code"] = CustomerValues.countryGeoCode
        params["MobileToken"] = CustomerValues.mobileToken

        // Read only for the log line below.
        val language = CustomerValues.appLanguage

        Logger.i("default params : $params" + "Local : $language")

        Logger.i("Customer_id : ${CustomerValues.customerId}")

        return params
    }

    /** The property form the repositories read; the same map as getDefaultParams(). */
    val defaultParams: HashMap<String, Any>
        @JvmName("defaultParams") get() = getDefaultParams()

    /**
     * When the tag record is null, "" goes to getTypeByValue, and TagPosition alone decides what
     * that becomes.
     */
    fun stockTagDetailPosition(): TagPosition {
        return TagPosition.getTypeByValue(InitConstants.stockTagData?.positionDetail ?: "")
    }

    fun stockTagListPosition(): TagPosition {
        return TagPosition.getTypeByValue(InitConstants.stockTagData?.positionList ?: "")
    }

    fun stockOutTagDetailPosition(): TagPosition {
        return TagPosition.getTypeByValue(InitConstants.stockOutTagData?.positionDetail ?: "")
    }

    fun stockOutTagListPosition(): TagPosition {
        return TagPosition.getTypeByValue(InitConstants.stockOutTagData?.positionList ?: "")
    }

    /**
     * Yields "" when the tag record, its translation or the locale text is missing.
     */
    fun stockOutTagTranslation(): String {
        return InitConstants.stockOutTagData?.translation?.getLocaleValue()?.text ?: ""
    }

    fun stockOutTextTagTranslation(): String {
        return InitConstants.stockOutTextTagData?.translation?.getLocaleValue()?.text ?: ""
    }

    fun s1TagListPosition(): TagPosition {
        return TagPosition.getTypeByValue(InitConstants.s1TagData?.positionList ?: "")
    }

    fun s1TagDetailPosition(): TagPosition {
        return TagPosition.getTypeByValue(InitConstants.s1TagData?.positionDetail ?: "")
    }

    fun s2TagListPosition(): TagPosition {
        return TagPosition.getTypeByValue(InitConstants.s2TagData?.positionList ?: "")
    }

    fun s2TagDetailPosition(): TagPosition {
        return TagPosition.getTypeByValue(InitConstants.s2TagData?.positionDetail ?: "")
    }

    fun s3TagListPosition(): TagPosition {
        return TagPosition.getTypeByValue(InitConstants.s3TagData?.positionList ?: "")
    }

    fun s3TagDetailPosition(): TagPosition {
        return TagPosition.getTypeByValue(InitConstants.s3TagData?.positionDetail ?: "")
    }

    fun s4TagListPosition(): TagPosition {
        return TagPosition.getTypeByValue(InitConstants.s4TagData?.positionList ?: "")
    }

    fun s4TagDetailPosition(): TagPosition {
        return TagPosition.getTypeByValue(InitConstants.s4TagData?.positionDetail ?: "")
    }

    fun newTagListPosition(): TagPosition {
        return TagPosition.getTypeByValue(InitConstants.newTagData?.positionList ?: "")
    }

    fun newTagDetailPosition(): TagPosition {
        return TagPosition.getTypeByValue(InitConstants.newTagData?.positionDetail ?: "")
    }

    /**
     * Unlike the other helpers, a missing record falls back to "hide" rather than "", and the same
     * holds for stockAlarmTagDetailPosition().
     */
    fun priceAlarmTagDetailPosition(): TagPosition {
        return TagPosition.getTypeByValue(InitConstants.priceAlarmData?.positionDetail ?: "hide")
    }

    fun stockAlarmTagDetailPosition(): TagPosition {
        return TagPosition.getTypeByValue(InitConstants.stockAlarmData?.positionDetail ?: "hide")
    }

    fun favoriteTagListPosition(): TagPosition {
        return TagPosition.getTypeByValue(InitConstants.favoriteTagData?.positionList ?: "")
    }

    fun favoriteTagDetailPosition(): TagPosition {
        return TagPosition.getTypeByValue(InitConstants.favoriteTagData?.positionDetail ?: "")
    }

    fun shareTagDetailPosition(): TagPosition {
        return TagPosition.getTypeByValue(InitConstants.shareTagData?.positionDetail ?: "")
    }

    fun freeShippingTagListPosition(): TagPosition {
        return TagPosition.getTypeByValue(InitConstants.freeShippingTagData?.positionList ?: "")
    }

    fun opportunityTagListPosition(): TagPosition {
        return TagPosition.getTypeByValue(InitConstants.opportunityTagData?.positionList ?: "")
    }

    fun relatedProductsTagListPosition(): TagPosition {
        return TagPosition.getTypeByValue(InitConstants.relatedProductsTagData?.positionList ?: "")
    }

    /**
     * With siteVersion 22220 the result is false, with 22221 it is true, and with null it is 0, so
     * false.
     */
    fun isCouponListActive() = (InitConstants.siteVersion
        ?: 0) >= minSiteVersionForCouponList

    /**
     * Private, so only isNativeAddressActive() reads it; siteVersion 22658 or higher turns native
     * address on.
     */
    private const val minSiteVersionForNativeAddress = 22658

    fun isNativeAddressActive() =
        (InitConstants.siteVersion ?: 0) >= minSiteVersionForNativeAddress
}
