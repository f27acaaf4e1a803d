/*
 * Connects the markamama flavor's startup to Insider analytics. When the process starts, the
 * application registers itself with FlavorCommunicationBridgeWithProject. It then initializes
 * Insider with the flavor name, the country code, the splash and main screens, and a snapshot of
 * the customer profile taken from CustomerValues. Every InsiderAnalytics call made on the
 * application is forwarded unchanged to one private InsiderAnalyticsImpl, so the application
 * object can be used wherever an InsiderAnalytics is expected. Deep links reported through the
 * init callback are handed to CustomerValues.setDeepLinkFromNotification.
 */
package com.velvania.markamama

import android.app.Application
import com.velvania.insider.InsiderAnalytics
import com.velvania.insider.InsiderAnalyticsImpl
import com.velvania.insider.model.InsiderProductAnalyticData
import com.velvania.insider.model.InsiderProductObjectData
import com.velvania.insider.model.InsiderProductSharedData
import com.velvania.insider.model.InsiderUserAnalyticData
import com.velvania.markamama.activity.SplashActivity
import com.velvania.model.data.Data
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.main.MainActivity
import com.velvania.shopper.util.FlavorCommunicationBridgeWithProject
import org.json.JSONObject

/**
 * Acts as an InsiderAnalytics purely by delegation, so it holds no analytics state of its own
 * beyond the single InsiderAnalyticsImpl it forwards to.
 */
class MarkaMamaApplication : VelvaniaApplication(), InsiderAnalytics, FlavorCommunicationBridgeWithProject.Delegate {

    override fun onCreate() {
        // The base application's setup runs first, before the bridge registration and the Insider
        // initialization below.
        super.onCreate()

        // Registration comes before initInsider, so the bridge already points at this instance by
        // the time Insider is started.
        FlavorCommunicationBridgeWithProject.setDelegate(this)

        // The user identifiers are read from CustomerValues once, here. Profile changes after
        // startup reach Insider only through setUserIdentifiers or the single-field calls such as
        // uuid, email, name and surname. For example, a customer who logs in later is not part of
        // this snapshot.
        initInsider(
            this,
            "markamama",
            CustomerValues.getCountryGeoCode(),
            SplashActivity::class.java,
            MainActivity::class.java,
            InsiderUserAnalyticData(email = CustomerValues.getCustomerEmail(),
                customerId = CustomerValues.getCustomerId(), customerName = CustomerValues.getCustomerName(),
                customerSurname = CustomerValues.getCustomerSurname(), appLanguage = CustomerValues.getAppLanguage(),
                facebookId = CustomerValues.getCustomerFacebookId(),
                mailNotify = CustomerValues.getCustomerMailNotify(),
                smsNotify = CustomerValues.getCustomerSmsNotify())
        )
        { deeplinkUrl -> CustomerValues.setDeepLinkFromNotification(deeplinkUrl) }
    }

    //region InsiderAnalytics Coding

    // Coding of for InsiderAnalytics

    private val insiderAnalytics: InsiderAnalytics = InsiderAnalyticsImpl()

    /**
     * The insiderAnalytics property is declared after onCreate, but it is initialized when the
     * application object is constructed. The platform constructs the object before it calls
     * onCreate, so the call from onCreate always finds the delegate ready.
     */
    override fun initInsider(context: Application,
                             appName: String,
                             countryGeoCode: String,
                             splashActivityClass: Class<*>,
                             mainActivityClass: Class<*>,
                             setUserIdentifiers: InsiderUserAnalyticData,
                             deepLinkUrl: (deeplinkUrl: String) -> Unit) {
        // Arguments pass through in the same order. Here setUserIdentifiers is the data object
        // parameter, not the method of the same name.
        insiderAnalytics.initInsider(context, appName, countryGeoCode, splashActivityClass, mainActivityClass, setUserIdentifiers, deepLinkUrl)
    }

    /**
     * The deep-link handler passed here is chosen by the caller, not the CustomerValues handler
     * that onCreate supplies at init.
     */
    override fun startAppWithInsiderDeeplink(data: JSONObject, deepLinkUrl: (deeplinkUrl: String) -> Unit) {
        insiderAnalytics.startAppWithInsiderDeeplink(data, deepLinkUrl)
    }

    /**
     * Recommendations come back through completion as a List of Data rather than as a return
     * value. This forward adds no threading or error handling of its own.
     */
    override fun getSmartRecommendation(recommendationId: Int, locale: String, currency: String, completion: (data: List<Data>) -> Unit) {
        insiderAnalytics.getSmartRecommendation(recommendationId, locale, currency, completion)
    }

    override fun setUserIdentifiers(data: InsiderUserAnalyticData) {
        insiderAnalytics.setUserIdentifiers(data)
    }

    override fun uuid(userId: String) {
        insiderAnalytics.uuid(userId)
    }

    /**
     * Only forwards to Insider and does not touch CustomerValues, so clearing any stored customer
     * data is left to the caller.
     */
    override fun logout() {
        insiderAnalytics.logout()
    }

    override fun email(email: String) {
        insiderAnalytics.email(email)
    }

    override fun name(nameText: String) {
        insiderAnalytics.name(nameText)
    }

    override fun surname(surnameText: String) {
        insiderAnalytics.surname(surnameText)
    }

    override fun register(isLogin: Boolean, customerEmail: String, customerSurname: String) {
        insiderAnalytics.register(isLogin, customerEmail, customerSurname)
    }

    override fun visitHomePage() {
        insiderAnalytics.visitHomePage()
    }

    override fun visitCategoryPage() {
        insiderAnalytics.visitCategoryPage()
    }

    override fun visitListingPage(taxonomy: String) {
        insiderAnalytics.visitListingPage(taxonomy)
    }

    override fun visitProductDetailPage(data: InsiderProductAnalyticData) {
        insiderAnalytics.visitProductDetailPage(data)
    }

    override fun itemAddedToCart(data: InsiderProductAnalyticData) {
        insiderAnalytics.itemAddedToCart(data)
    }

    override fun itemRemovedFromCart(productID: String) {
        insiderAnalytics.itemRemovedFromCart(productID)
    }

    /**
     * Shipping cost and cart total are passed separately from the line items, so the caller must
     * compute both; this layer does no summing.
     */
    override fun visitCartPage(data: ArrayList<InsiderProductAnalyticData>, shippingCost: Double, cartTotalPrice: Double) {
        insiderAnalytics.visitCartPage(data, shippingCost, cartTotalPrice)
    }

    override fun cartCleared() {
        insiderAnalytics.cartCleared()
    }

    /**
     * totalPrice is an Int here, while the cart, favorite and price-alert amounts are Double. A
     * caller holding 149.90 must therefore convert it before calling.
     */
    override fun orderStart(totalPrice: Int) {
        insiderAnalytics.orderStart(totalPrice)
    }

    override fun itemPurchased(saleId: String, data: InsiderProductAnalyticData, paymentType: String) {
        insiderAnalytics.itemPurchased(saleId, data, paymentType)
    }

    override fun commentOnProduct(productName: String, productID: String, commentRate: Double, commentOnProduct: Boolean) {
        insiderAnalytics.commentOnProduct(productName, productID, commentRate, commentOnProduct)
    }

    override fun priceAlertButtonClick(productID: String, periodValidity: Double, alarmPrice: Double) {
        insiderAnalytics.priceAlertButtonClick(productID, periodValidity, alarmPrice)
    }

    override fun currency(data: String) {
        insiderAnalytics.currency(data)
    }

    override fun productShared(productShared: InsiderProductSharedData) {
        insiderAnalytics.productShared(productShared)
    }

    override fun productObject(productObjectData: InsiderProductObjectData) {
        insiderAnalytics.productObject(productObjectData)
    }

    override fun categoryVisited(categoryId: String, categoryName: String) {
        insiderAnalytics.categoryVisited(categoryId, categoryName)
    }

    override fun subCategoryVisited(subCategoryId: String, subCategoryName: String) {
        insiderAnalytics.subCategoryVisited(subCategoryId, subCategoryName)
    }

    override fun search(keyword: String) {
        insiderAnalytics.search(keyword)
    }

    override fun favoritesPageVisited() {
        insiderAnalytics.favoritesPageVisited()
    }

    /**
     * removeFromFavorite below takes the same fields except price.
     */
    override fun addToFavorite(productID: String, productName: String, productSize: String, categoryId: String, categoryName: String, price: Double) {
        insiderAnalytics.addToFavorite(productID, productName, productSize, categoryId, categoryName, price)
    }

    override fun removeFromFavorite(productID: String, productName: String, productSize: String, categoryId: String, categoryName: String) {
        insiderAnalytics.removeFromFavorite(productID, productName, productSize, categoryId, categoryName)
    }

    override fun clickedWhatsApp() {
        insiderAnalytics.clickedWhatsApp()
    }

    override fun couponUsed(couponCode: String) {
        insiderAnalytics.couponUsed(couponCode)
    }

    override fun facebookId(appFacebookId: String) {
        insiderAnalytics.facebookId(appFacebookId)
    }

    override fun registrationStarted(registrationStarted: Boolean) {
        insiderAnalytics.registrationStarted(registrationStarted)
    }

    override fun signUp() {
        insiderAnalytics.signUp()
    }

    override fun registrationCompleted(email: String, name: String, surname: String, registrationCompleted: Boolean) {
        insiderAnalytics.registrationCompleted(email, name, surname, registrationCompleted)
    }

    override fun signUpConfirmation(signUpConfirmation: Boolean) {
        insiderAnalytics.signUpConfirmation(signUpConfirmation)
    }

    override fun bannerClick(bannerName: String, bannerId: String) {
        insiderAnalytics.bannerClick(bannerName, bannerId)
    }

    override fun userInformation(email: String, phoneNumber: String, userId: String) {
        // Every override above is a one-line pass-through. A new abstract InsiderAnalytics member
        // therefore needs a matching forward here for this class to compile.
        insiderAnalytics.userInformation(email, phoneNumber, userId)
    }
    //endregion

}
