/*
 * Forwards shopping-app analytics events to Firebase Analytics, AnalyticsManager and same-package
 * helper functions. Nearly every public method wraps its work in a new coroutine on the IO
 * dispatcher, so the caller returns at once. Most methods only pass their data object on to a
 * package-level function of a matching name, while a few build the Firebase Bundle inline. The
 * toParcelableList extension turns ItemData lists into the per-item Bundles sent under Firebase's
 * ITEMS parameter. Because each method launches its own coroutine, events fired back to back have
 * no guaranteed order of delivery.
 */
package com.velvania.shopper.analytic

import android.os.Bundle

import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.RemoteMessage
import com.velvania.PushMessage
import com.velvania.PushMessageDelegate
import com.velvania.anlytics.AnalyticsManager
import com.velvania.anlytics.model.AddFavoriteAnalyticData
import com.velvania.anlytics.model.AddPaymentInfoData
import com.velvania.anlytics.model.AddToCartAnalyticData
import com.velvania.anlytics.model.ClickShowCaseAnalyticData
import com.velvania.anlytics.model.ContenViewAnalyticData
import com.velvania.anlytics.model.CurrencyAnalyticData
import com.velvania.anlytics.model.FilterAnalyticData
import com.velvania.anlytics.model.ItemData
import com.velvania.anlytics.model.LanguageAnalyticData
import com.velvania.anlytics.model.LinkParserAnalyticData
import com.velvania.anlytics.model.LoginAnalyticData
import com.velvania.anlytics.model.LogoutAnalyticData
import com.velvania.anlytics.model.NotificationAnalyticData
import com.velvania.anlytics.model.ProductClickAnalyticData
import com.velvania.anlytics.model.ProductGalleryAnalyticData
import com.velvania.anlytics.model.PurchaseAnalyticData
import com.velvania.anlytics.model.RatingAnalyticData
import com.velvania.anlytics.model.SearchAnalyticData
import com.velvania.anlytics.model.ShareProductAnalyticData
import com.velvania.anlytics.model.SignUpAnalyticData
import com.velvania.anlytics.model.StartCheckOutAnalyticData
import com.velvania.anlytics.model.ViewCartAnalyticData
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.util.Logger
import com.velvania.model.extensions.currencyFixTL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Stateless singleton entry point for analytics calls; apart from the lazily built Facebook logger
 * it holds no fields, so methods can be called from any thread in any order.
 */
object AnalyticsFunctions {

    /**
     * Built once, on first access, from the application context; if the context is null at that
     * moment the lazy delegate caches null and later accesses keep returning null.
     */
    internal val facebookLogger by lazy {
        VelvaniaApplication.getContext()?.let { AppEventsLogger.newLogger(it) }
    }

    private fun createPushMessageDelegate(): PushMessageDelegate {
        return AnalyticsPushMessageDelegate()
    }

    /**
     * Logs a Firebase wishlist event and then hands the same data to AnalyticsManager, both inside
     * one coroutine, so the Firebase call is made first.
     */
    fun addFavorite(
        data: AddFavoriteAnalyticData
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val bundle = Bundle()
            // Only the first item supplies the top-level name and id; an empty item list leaves
            // both out, while the full list still goes under ITEMS below.
            data.items.firstOrNull()?.run {
                name?.let { bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, it) }
                id?.let { bundle.putString(FirebaseAnalytics.Param.ITEM_ID, it) }
            }
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, currencyFixTL(data.currency))
            bundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, data.items.toParcelableList())
            // The single price of the data object is used for both VALUE and PRICE, so with a
            // price of 25.0 both parameters read 25.0.
            val totalPrice: Double = data.price
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, totalPrice)
            bundle.putDouble(FirebaseAnalytics.Param.PRICE, totalPrice)
            // Event logging runs on the IO thread rather than the caller's thread.
            VelvaniaApplication.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, bundle)
            AnalyticsManager.trackAddFavorite(data)
        }
    }

    fun addPaymentInfo(
        data: AddPaymentInfoData
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            addPaymentInfoAnalytics(data)
        }
    }

    fun addToCart(data: AddToCartAnalyticData) {
        CoroutineScope(Dispatchers.IO).launch {
            addToCartAnalytics(data)
        }
    }

    fun appOpen() {
        CoroutineScope(Dispatchers.IO).launch {
            appOpenAnalytics()
        }
    }

    fun checkOut(
        data: StartCheckOutAnalyticData
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            checkOutAnalytics(data)
        }
    }

    fun clickItemShowCase(
        data: ClickShowCaseAnalyticData
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            clickItemShowCaseAnalytics(data)
        }
    }

    fun contentView(
        data: ContenViewAnalyticData
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            contentViewAnalytics(data)
        }
    }

    fun currency(
        data: CurrencyAnalyticData
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            currencyAnalytics(data)
        }
    }

    fun filter(
        data: FilterAnalyticData
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // Runs filterAnalytics before AnalyticsManager.trackFilter within the same coroutine,
            // so the two run in that fixed order.
            filterAnalytics(data)
            AnalyticsManager.trackFilter(data)
        }
    }

    /**
     * Logs a custom Firebase event of the same name, carrying a constant "1" flag and the country
     * name read from CustomerValues at the moment the coroutine runs.
     */
    fun hizmet_sayaci_ekranı() {
        CoroutineScope(Dispatchers.IO).launch {
            val bundle = Bundle()
            bundle.putString("hizmet_sayaci_ekranı", "1")
            bundle.putString("ulke", CustomerValues.countryName)
            VelvaniaApplication.getFirebaseAnalytics().logEvent("hizmet_sayaci_ekranı", bundle)
        }
    }

    fun initCompleted() {
        CoroutineScope(Dispatchers.IO).launch {
            initCompletedAnalytics()
        }
    }

    /**
     * Runs synchronously, unlike the other methods, so the delegate is in place when the call
     * returns; any exception is logged and swallowed, leaving PushMessage without this delegate.
     */
    fun initPushMessageIntegration() {
        try {
            PushMessage.setDelegate(createPushMessageDelegate())
            Logger.d("PushMessage integration initialized successfully")
        } catch (e: Exception) {
            Logger.e("Failed to initialize PushMessage integration: ${e.message}")
        }
    }

    fun language(
        data: LanguageAnalyticData
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            languageAnalytics(data)
        }
    }

    fun linkParser(
        data: LinkParserAnalyticData
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // The deep link goes to AnalyticsManager before the Firebase event is built, in the
            // same coroutine.
            AnalyticsManager.trackDeepLink(data)

            data.let {
                val bundle = Bundle()
                // Campaign is added only when utm_campaign is non-null; source and link below are
                // written without a null check.
                it.utm_campaign?.run {
                    bundle.putString("campaign", it.utm_campaign)
                }
                it.utm_source.run {
                    bundle.putString("source", it.utm_source)
                }
                it.link.run {
                    bundle.putString("link", it.link)
                }
                VelvaniaApplication.getFirebaseAnalytics().logEvent("deep_link_click", bundle)
            }
        }
    }

    fun login(
        data: LoginAnalyticData
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            AnalyticsManager.trackLogin(data)
        }
    }

    fun logout(
        data: LogoutAnalyticData
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            logoutTracking(data)
        }
    }

    fun notification(
        data: NotificationAnalyticData
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            notificationTracking(data)
        }
    }

    fun onPushMessageReceived(
        data: RemoteMessage
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            onPushMessageReceivedTracking(data)
        }
    }

    fun productClick(
        data: ProductClickAnalyticData
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            AnalyticsManager.trackProductClick(data)
        }
    }

    fun purchase(
        data: PurchaseAnalyticData
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            purchaseTracking(data)
        }
    }

    fun rating(
        data: RatingAnalyticData
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            ratingTracking(data)
        }
    }

    fun relatedCustomBannerClick(parameters: HashMap<String, String>) {
        CoroutineScope(Dispatchers.IO).launch {
            relatedCustomBannerClickTracking(parameters)
        }
    }

    fun relatedCustomBasketBuyEvent(parameters: HashMap<String, String>) {
        CoroutineScope(Dispatchers.IO).launch {
            relatedCustomBasketBuyEventTracking(parameters)
        }
    }

    fun relatedCustomBasketEvent(parameters: HashMap<String, String>) {
        CoroutineScope(Dispatchers.IO).launch {
            // The package-qualified name is required because an unqualified call inside this
            // object would resolve to this member of the same name and call itself instead of the
            // package-level function.
            com.velvania.shopper.analytic.relatedCustomBasketEvent(parameters)
        }
    }

    fun relatedCustomCategoryEvent(parameters: HashMap<String, String>) {
        CoroutineScope(Dispatchers.IO).launch {
            com.velvania.shopper.analytic.relatedCustomCategoryEvent(parameters)
        }
    }

    fun relatedCustomDetailEvent(parameters: HashMap<String, String>) {
        CoroutineScope(Dispatchers.IO).launch {
            com.velvania.shopper.analytic.relatedCustomDetailEvent(parameters)
        }
    }

    fun relatedCustomEvent(pageName: String) {
        CoroutineScope(Dispatchers.IO).launch {
            com.velvania.shopper.analytic.relatedCustomEvent(pageName)
        }
    }

    fun relatedCustomFavoritesAddEvent(parameters: HashMap<String, String>) {
        CoroutineScope(Dispatchers.IO).launch {
            com.velvania.shopper.analytic.relatedCustomFavoritesAddEvent(parameters)
        }
    }

    fun relatedCustomFavoritesRemoveEvent(parameters: HashMap<String, String>) {
        CoroutineScope(Dispatchers.IO).launch {
            com.velvania.shopper.analytic.relatedCustomFavoritesRemoveEvent(parameters)
        }
    }

    fun relatedCustomSearchEvent(parameters: HashMap<String, String>) {
        CoroutineScope(Dispatchers.IO).launch {
            com.velvania.shopper.analytic.relatedCustomSearchEvent(parameters)
        }
    }

    fun relatedLogin(parameters: HashMap<String, String>) {
        CoroutineScope(Dispatchers.IO).launch {
            com.velvania.shopper.analytic.relatedLogin(parameters)
        }
    }

    fun relatedSignUp(parameters: HashMap<String, String>) {
        CoroutineScope(Dispatchers.IO).launch {
            com.velvania.shopper.analytic.relatedSignUp(parameters)
        }
    }

    /**
     * Reuses the add-favorite data type; the work goes to the package-level removeFavorite, which
     * is qualified for the same reason as the calls above.
     */
    fun removeFavorite(data: AddFavoriteAnalyticData) {
        CoroutineScope(Dispatchers.IO).launch {
            com.velvania.shopper.analytic.removeFavorite(data)
        }
    }

    fun removeToCart(data: AddToCartAnalyticData) {
        CoroutineScope(Dispatchers.IO).launch {
            com.velvania.shopper.analytic.removeToCart(data)
        }
    }

    fun screen(screenName: String) {
        CoroutineScope(Dispatchers.IO).launch {
            AnalyticsManager.trackScreen(screenName)
        }
    }

    fun search(data: SearchAnalyticData) {
        CoroutineScope(Dispatchers.IO).launch {
            AnalyticsManager.trackSearch(data)
        }
    }

    fun shareProduct(data: ShareProductAnalyticData) {
        CoroutineScope(Dispatchers.IO).launch {
            shareProductEvent(data)
        }
    }

    fun signUp(data: SignUpAnalyticData) {
        CoroutineScope(Dispatchers.IO).launch {
            AnalyticsManager.trackRegister(data)
        }
    }

    fun updateUserRegister() {
        CoroutineScope(Dispatchers.IO).launch {
            updateUserRegisterEvent()
        }
    }

    fun viewCart(data: ViewCartAnalyticData) {
        CoroutineScope(Dispatchers.IO).launch {
            viewCartEvent(data)
        }
    }

    fun viewItemList(data: ProductGalleryAnalyticData) {
        CoroutineScope(Dispatchers.IO).launch {
            viewItemListEvent(data)
        }
    }

    /**
     * Builds one Bundle per ItemData, skipping any field that is null. With
     * quantityWithPriceCalculate true the reported price is the line total (unit price times
     * quantity), and with false it is the unit price alone.
     */
    internal fun ArrayList<ItemData>.toParcelableList(quantityWithPriceCalculate: Boolean = true): ArrayList<Bundle> {
        val itemParcelables = arrayListOf<Bundle>()
        forEach {
            val bundle = Bundle()
            it.id?.let { id -> bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id) }
            it.name?.let { name -> bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name) }
            it.category?.let { category -> bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category) }
            // Quantity is clamped to at least 1, so a quantity of 0 or -2 is written as 1; a null
            // quantity writes no QUANTITY entry at all.
            it.quantity?.toLong()?.let { quantity -> bundle.putLong(FirebaseAnalytics.Param.QUANTITY, if (quantity > 0) quantity else 1) }
            it.brand?.let { brand -> bundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, brand) }
            it.currency?.let { currency -> bundle.putString(FirebaseAnalytics.Param.CURRENCY, currencyFixTL(currency)) }
            it.price?.toDouble()?.let { price ->
                val totalPrice = if (quantityWithPriceCalculate) (price * (it.quantity?.toLong() ?: 1)).toFloat() else price.toFloat()
                bundle.putFloat(FirebaseAnalytics.Param.PRICE, totalPrice)
                ((if (quantityWithPriceCalculate) price * (it.quantity?.toLong() ?: 1) else price).also {
                    bundle.putDouble(FirebaseAnalytics.Param.PRICE, it)
                })
                // VALUE always holds the unit price, never the line total: 10.0 in the example
                // above, whatever the quantity.
                bundle.putDouble(FirebaseAnalytics.Param.VALUE, price)
            }
            // A Bundle is added even when every field is null, so the returned list always has the
            // same length and order as the receiver.
            itemParcelables.add(bundle)
        }
        return itemParcelables
    }
}
