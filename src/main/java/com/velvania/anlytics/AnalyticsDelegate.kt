/*
 * Declares the event hooks an analytics provider can receive. AnalyticsManager forwards each of
 * its track calls to the matching hook of its one registered delegate. Every hook has a body that
 * does nothing, so adding a hook here leaves existing providers compiling and silent for the new
 * event.
 */
package com.velvania.anlytics

import com.google.firebase.messaging.RemoteMessage
import com.velvania.anlytics.model.AddFavoriteAnalyticData
import com.velvania.anlytics.model.AddPaymentInfoData
import com.velvania.anlytics.model.AddToCartAnalyticData
import com.velvania.anlytics.model.ContenViewAnalyticData
import com.velvania.anlytics.model.FilterAnalyticData
import com.velvania.anlytics.model.LinkParserAnalyticData
import com.velvania.anlytics.model.LoginAnalyticData
import com.velvania.anlytics.model.LogoutAnalyticData
import com.velvania.anlytics.model.ProductClickAnalyticData
import com.velvania.anlytics.model.ProductGalleryAnalyticData
import com.velvania.anlytics.model.PurchaseAnalyticData
import com.velvania.anlytics.model.SearchAnalyticData
import com.velvania.anlytics.model.SignUpAnalyticData
import com.velvania.anlytics.model.StartCheckOutAnalyticData
import com.velvania.anlytics.model.ViewCartAnalyticData
import java.util.HashMap

/**
 * An analytics provider the app reports its events to through AnalyticsManager. Every event has an
 * empty default, so a provider implements only the ones it records.
 */
interface AnalyticsDelegate {
    fun initCompleted() {}
    fun currency(data: SignUpAnalyticData) {}
    fun login(data: LoginAnalyticData) {}
    fun logout(data: LogoutAnalyticData) {}
    fun addPaymentInfo(data: AddPaymentInfoData) {}
    fun productClick(data: ProductClickAnalyticData) {}
    fun productGallery(data: ProductGalleryAnalyticData) {}
    fun viewItem(data: ContenViewAnalyticData) {}
    fun addToCart(data: AddToCartAnalyticData) {}
    fun addFavorite(data: AddFavoriteAnalyticData) {}
    /**
     * Takes the same data class as addToCart; AnalyticsManager.trackRemoveFromCart is what calls
     * it, so a provider tells the two apart only by which hook runs.
     */
    fun removeToCart(data: AddToCartAnalyticData) {}
    fun removeFavorite(data: AddFavoriteAnalyticData) {}
    fun viewCart(data: ViewCartAnalyticData) {}
    fun beginCheckout(data: StartCheckOutAnalyticData) {}
    fun purchase(data: PurchaseAnalyticData) {}
    /**
     * signUp and register both take SignUpAnalyticData and are reached through trackSignUp and
     * trackRegister; neither forwards to the other, so a provider overriding both records two
     * separate events.
     */
    fun signUp(data: SignUpAnalyticData) {}
    fun register(data: SignUpAnalyticData) {}
    fun search(data: SearchAnalyticData) {}
    fun filter(data: FilterAnalyticData) {}
    fun deepLink(data: LinkParserAnalyticData) {}
    fun screen(screenName: String) {}
    /**
     * The related hooks take raw String-to-String maps instead of a typed model; AnalyticsManager
     * passes the caller's own map instance, so a provider that edits it edits the caller's map.
     */
    fun relatedLogin(parameters: HashMap<String, String>) {}
    fun relatedSignUp(parameters: HashMap<String, String>) {}
    fun relatedCustomEvent(pageName: String) {}
    fun relatedCustomDetailEvent(parameters: HashMap<String, String>) {}
    fun relatedCustomSearchEvent(parameters: HashMap<String, String>) {}
    fun relatedCustomBasketBuyEvent(parameters: HashMap<String, String>) {}
    fun relatedCustomCategoryEvent(parameters: HashMap<String, String>) {}
    fun relatedCustomFavoritesAddEvent(parameters: HashMap<String, String>) {}
    fun relatedCustomFavoritesRemoveEvent(parameters: HashMap<String, String>) {}
    fun relatedCustomBannerClick(parameters: HashMap<String, String>) {}
    fun relatedCustomBasketEvent(parameters: HashMap<String, String>) {}
    /**
     * AnalyticsManager.trackUpdateUserRegister supplies its fullName as customerName and its
     * customerStatus flag as emailPermit.
     */
    fun updateUserRegister(customerName: String, customerEmail: String, customerId: String, emailPermit: Boolean) {}
    fun setEmailPermit() {}
    /**
     * The FCM token arrives beside the message; since the default does nothing, a push reaches a
     * provider only if it overrides this hook.
     */
    fun onPushMessageReceived(fcmToken: String, message: RemoteMessage) {}
}
