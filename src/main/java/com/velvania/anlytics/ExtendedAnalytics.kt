/*
 * Re-declares every AnalyticsDelegate callback and forwards each one unchanged to the parent's
 * default body. An implementer of ExtendedAnalytics therefore inherits working defaults and
 * overrides only the events it handles. Each super call compiles only because AnalyticsDelegate
 * supplies a body for that method. No state is kept and no call is reordered: every argument
 * passes straight through, so empty maps or strings behave exactly as the parent treats them.
 */
package com.velvania.anlytics

import com.google.firebase.messaging.RemoteMessage
import com.velvania.anlytics.model.AddFavoriteAnalyticData
import com.velvania.anlytics.model.AddPaymentInfoData
import com.velvania.anlytics.model.AddToCartAnalyticData
import com.velvania.anlytics.model.ContenViewAnalyticData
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
 * Since every member has a body, a class can implement this interface without writing any method.
 */
interface ExtendedAnalytics : AnalyticsDelegate {

    override fun initCompleted() {
        super.initCompleted()
    }

    /**
     * currency receives the same SignUpAnalyticData type as signUp, so one built object can feed
     * both calls.
     */
    override fun currency(data: SignUpAnalyticData) {
        super.currency(data)
    }

    override fun login(data: LoginAnalyticData) {
        super.login(data)
    }

    override fun logout(data: LogoutAnalyticData) {
        super.logout(data)
    }

    override fun addPaymentInfo(data: AddPaymentInfoData) {
        super.addPaymentInfo(data)
    }

    override fun productClick(data: ProductClickAnalyticData) {
        super.productClick(data)
    }

    override fun productGallery(data: ProductGalleryAnalyticData) {
        super.productGallery(data)
    }

    override fun viewItem(data: ContenViewAnalyticData) {
        super.viewItem(data)
    }

    override fun addToCart(data: AddToCartAnalyticData) {
        super.addToCart(data)
    }

    override fun addFavorite(data: AddFavoriteAnalyticData) {
        super.addFavorite(data)
    }

    /**
     * removeToCart reuses AddToCartAnalyticData, so the remove event carries the same fields as
     * the add event. removeFavorite does the same with AddFavoriteAnalyticData.
     */
    override fun removeToCart(data: AddToCartAnalyticData) {
        super.removeToCart(data)
    }

    override fun removeFavorite(data: AddFavoriteAnalyticData) {
        super.removeFavorite(data)
    }

    override fun viewCart(data: ViewCartAnalyticData) {
        super.viewCart(data)
    }

    override fun beginCheckout(data: StartCheckOutAnalyticData) {
        super.beginCheckout(data)
    }

    override fun purchase(data: PurchaseAnalyticData) {
        super.purchase(data)
    }

    override fun signUp(data: SignUpAnalyticData) {
        super.signUp(data)
    }

    override fun search(data: SearchAnalyticData) {
        super.search(data)
    }

    /**
     * The parameter is java.util.HashMap, matching the parent signature exactly. A caller holding
     * a read-only Map must copy it into a HashMap first.
     */
    override fun relatedLogin(parameters: HashMap<String, String>) {
        super.relatedLogin(parameters)
    }

    override fun relatedSignUp(parameters: HashMap<String, String>) {
        super.relatedSignUp(parameters)
    }

    /**
     * relatedCustomEvent is the only related call that takes a single page name instead of a
     * parameter map.
     */
    override fun relatedCustomEvent(pageName: String) {
        super.relatedCustomEvent(pageName)
    }

    override fun relatedCustomDetailEvent(parameters: HashMap<String, String>) {
        super.relatedCustomDetailEvent(parameters)
    }

    override fun relatedCustomSearchEvent(parameters: HashMap<String, String>) {
        super.relatedCustomSearchEvent(parameters)
    }

    override fun relatedCustomBasketBuyEvent(parameters: HashMap<String, String>) {
        super.relatedCustomBasketBuyEvent(parameters)
    }

    override fun relatedCustomCategoryEvent(parameters: HashMap<String, String>) {
        super.relatedCustomCategoryEvent(parameters)
    }

    override fun relatedCustomFavoritesAddEvent(parameters: HashMap<String, String>) {
        super.relatedCustomFavoritesAddEvent(parameters)
    }

    override fun relatedCustomFavoritesRemoveEvent(parameters: HashMap<String, String>) {
        super.relatedCustomFavoritesRemoveEvent(parameters)
    }

    override fun relatedCustomBannerClick(parameters: HashMap<String, String>) {
        super.relatedCustomBannerClick(parameters)
    }

    override fun relatedCustomBasketEvent(parameters: HashMap<String, String>) {
        super.relatedCustomBasketEvent(parameters)
    }

    override fun updateUserRegister(
        customerName: String,
        customerEmail: String,
        customerId: String,
        emailPermit: Boolean
    ) {
        // Arguments are passed by position in declared order. customerName, customerEmail and
        // customerId are all String, so swapping two would still compile and send wrong values.
        super.updateUserRegister(customerName, customerEmail, customerId, emailPermit)
    }

    override fun setEmailPermit() {
        super.setEmailPermit()
    }

    override fun onPushMessageReceived(fcmToken: String, message: RemoteMessage) {
        // The FCM token and RemoteMessage are passed on as received; nothing is read from the
        // message here.
        super.onPushMessageReceived(fcmToken, message)
    }
}
