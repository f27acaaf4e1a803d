/*
 * Gives app code one static entry point for analytics: each track method reads the current
 * delegate and calls its matching hook, or does nothing when none is registered. Calls made before
 * registerDelegate are dropped, not queued, so a provider must be registered before the first
 * event it should see, such as trackInitCompleted. The manager adds no data, filtering or
 * threading of its own; every argument reaches the provider as passed, on the caller's thread.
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
 * Where the app reports analytics events: each track call is passed to the registered
 * AnalyticsDelegate (a later registration replaces the earlier one); with none registered the
 * events go nowhere.
 */
object AnalyticsManager {

    /**
     * Readable from anywhere but written only through registerDelegate; while it is null every
     * track call is a no-op.
     */
    var delegate: AnalyticsDelegate? = null
        private set

    /**
     * Replaces any earlier delegate instead of adding to it, so exactly one provider receives
     * events; feeding several needs one delegate that passes each event on to them.
     */
    fun registerDelegate(delegate: AnalyticsDelegate) {
        this.delegate = delegate
    }

    /**
     * Each track method uses a safe call on delegate, so with no provider registered it returns at
     * once and throws nothing for the missing delegate.
     */
    fun trackInitCompleted() {
        delegate?.initCompleted()
    }

    fun trackLogin(data: LoginAnalyticData) {
        delegate?.login(data)
    }

    fun trackLogout(data: LogoutAnalyticData) {
        delegate?.logout(data)
    }

    fun trackAddPaymentInfo(data: AddPaymentInfoData) {
        delegate?.addPaymentInfo(data)
    }

    fun trackProductClick(data: ProductClickAnalyticData) {
        delegate?.productClick(data)
    }

    fun trackProductGallery(data: ProductGalleryAnalyticData) {
        delegate?.productGallery(data)
    }

    fun trackViewItem(data: ContenViewAnalyticData) {
        delegate?.viewItem(data)
    }

    fun trackAddToCart(data: AddToCartAnalyticData) {
        delegate?.addToCart(data)
    }

    /**
     * The names differ on purpose of mapping: trackRemoveFromCart calls removeToCart, with the
     * same AddToCartAnalyticData type trackAddToCart uses.
     */
    fun trackRemoveFromCart(data: AddToCartAnalyticData) {
        delegate?.removeToCart(data)
    }

    fun trackAddFavorite(data: AddFavoriteAnalyticData) {
        delegate?.addFavorite(data)
    }

    fun trackRemoveFavorite(data: AddFavoriteAnalyticData) {
        delegate?.removeFavorite(data)
    }

    fun trackViewCart(data: ViewCartAnalyticData) {
        delegate?.viewCart(data)
    }

    fun trackBeginCheckout(data: StartCheckOutAnalyticData) {
        delegate?.beginCheckout(data)
    }

    fun trackPurchase(data: PurchaseAnalyticData) {
        delegate?.purchase(data)
    }

    /**
     * trackSignUp and trackRegister reach separate hooks though both take SignUpAnalyticData; the
     * caller picks the event by which method it calls.
     */
    fun trackSignUp(data: SignUpAnalyticData) {
        delegate?.signUp(data)
    }

    fun trackRegister(data: SignUpAnalyticData) {
        delegate?.register(data)
    }

    fun trackSearch(data: SearchAnalyticData) {
        delegate?.search(data)
    }

    fun trackFilter(data: FilterAnalyticData) {
        delegate?.filter(data)
    }

    /**
     * LinkParserAnalyticData derives its utm fields in getters, so URL parsing happens when the
     * provider reads them, not here.
     */
    fun trackDeepLink(data: LinkParserAnalyticData) {
        delegate?.deepLink(data)
    }

    fun trackScreen(screenName: String) {
        delegate?.screen(screenName)
    }

    /**
     * The map is handed over by reference, not copied, so changes made to it later by either side
     * are seen by the other.
     */
    fun trackRelatedLogin(parameters: HashMap<String, String>) {
        delegate?.relatedLogin(parameters)
    }

    fun trackRelatedSignUp(parameters: HashMap<String, String>) {
        delegate?.relatedSignUp(parameters)
    }

    fun trackRelatedCustomEvent(pageName: String) {
        delegate?.relatedCustomEvent(pageName)
    }

    fun trackRelatedCustomDetailEvent(parameters: HashMap<String, String>) {
        delegate?.relatedCustomDetailEvent(parameters)
    }

    fun trackRelatedCustomSearchEvent(parameters: HashMap<String, String>) {
        delegate?.relatedCustomSearchEvent(parameters)
    }

    fun trackRelatedCustomBasketBuyEvent(parameters: HashMap<String, String>) {
        delegate?.relatedCustomBasketBuyEvent(parameters)
    }

    fun trackRelatedCustomCategoryEvent(parameters: HashMap<String, String>) {
        delegate?.relatedCustomCategoryEvent(parameters)
    }

    fun trackRelatedCustomFavoritesAddEvent(parameters: HashMap<String, String>) {
        delegate?.relatedCustomFavoritesAddEvent(parameters)
    }

    fun trackRelatedCustomFavoritesRemoveEvent(parameters: HashMap<String, String>) {
        delegate?.relatedCustomFavoritesRemoveEvent(parameters)
    }

    fun trackRelatedCustomBannerClick(parameters: HashMap<String, String>) {
        delegate?.relatedCustomBannerClick(parameters)
    }

    fun trackRelatedCustomBasketEvent(parameters: HashMap<String, String>) {
        delegate?.relatedCustomBasketEvent(parameters)
    }

    /**
     * Arguments are renamed on the way: fullName becomes the delegate's customerName and
     * customerStatus its emailPermit.
     */
    fun trackUpdateUserRegister(fullName: String, customerEmail: String, customerId: String, customerStatus: Boolean) {
        delegate?.updateUserRegister(fullName, customerEmail, customerId, customerStatus)
    }

    /**
     * Passes the token and the RemoteMessage unchanged; a push is recorded only by a provider that
     * overrides onPushMessageReceived.
     */
    fun trackOnPushMessageReceived(fcmToken: String, message: RemoteMessage) {
        delegate?.onPushMessageReceived(fcmToken, message)
    }
}
