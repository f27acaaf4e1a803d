/*
 * Declares the calls through which the app reports shop events to Insider; an implementation turns
 * each call into Insider's own calls. Most methods take plain values or one of the Insider model
 * objects and return nothing. Two methods return their result through a callback instead:
 * getSmartRecommendation with a list of Data, and startAppWithInsiderDeeplink with a link string.
 * Callers must therefore act on those results inside the callback. The interface holds no state
 * and requires no order of calls.
 */
package com.velvania.insider

import com.velvania.insider.model.InsiderProductAnalyticData
import com.velvania.insider.model.InsiderProductObjectData
import com.velvania.insider.model.InsiderProductSharedData
import com.velvania.insider.model.InsiderUserAnalyticData
import com.velvania.model.data.Data
import org.json.JSONObject

/**
 * The Insider events the app reports, through InsiderAnalyticsManager.delegates.
 */
interface InsiderDelegate {
    /**
     * The price is a Double here. removeFromFavorite takes the same product and category fields
     * but no price.
     */
    fun addToFavorite(
        productID: String,
        productName: String,
        productSize: String,
        categoryId: String,
        categoryName: String,
        price: Double
    )

    fun bannerClick(bannerName: String, bannerId: String)

    fun cartCleared()

    fun categoryVisited(categoryId: String, categoryName: String)

    fun clickedWhatsApp()

    /**
     * Both the rating and the flag saying whether a comment was written travel in one call.
     */
    fun commentOnProduct(productName: String, productID: String, commentRate: Double, commentOnProduct: Boolean)

    fun couponUsed(couponCode: String)

    fun currency(data: String)

    fun email(email: String)

    fun facebookId(appFacebookId: String)

    fun favoritesPageVisited()

    /**
     * The recommended products arrive through completion.
     */
    fun getSmartRecommendation(
        recommendationId: Int,
        locale: String,
        currency: String,
        completion: (List<Data>) -> Unit
    )

    /**
     * The addition carries the full product record, while itemRemovedFromCart needs only the
     * product id.
     */
    fun itemAddedToCart(data: InsiderProductAnalyticData)

    /**
     * Each call carries one product record, together with the sale id and payment type of the
     * purchase.
     */
    fun itemPurchased(saleId: String, data: InsiderProductAnalyticData, paymentType: String)

    fun itemRemovedFromCart(productID: String)

    fun logout()

    fun name(nameText: String)

    /**
     * totalPrice is an Int, unlike the Double prices elsewhere in this interface, so a caller
     * holding a Double must convert it before the call.
     */
    fun orderStart(totalPrice: Int)

    fun priceAlertButtonClick(productID: String, periodValidity: Double, alarmPrice: Double)

    fun productObject(productObjectData: InsiderProductObjectData)

    fun productShared(productShared: InsiderProductSharedData)

    /**
     * Takes the login flag with the e-mail and surname, but no first name; name() and surname()
     * report those fields one at a time.
     */
    fun register(isLogin: Boolean, customerEmail: String, customerSurname: String)

    fun registrationCompleted(email: String, name: String, surname: String, registrationCompleted: Boolean)

    fun registrationStarted(registrationStarted: Boolean)

    fun removeFromFavorite(
        productID: String,
        productName: String,
        productSize: String,
        categoryId: String,
        categoryName: String
    )

    fun search(keyword: String)

    /**
     * Identifiers arrive here as one InsiderUserAnalyticData object, while userInformation, email,
     * uuid and facebookId report them as separate strings.
     */
    fun setUserIdentifiers(data: InsiderUserAnalyticData)

    fun signUp()

    fun signUpConfirmation(signUpConfirmation: Boolean)

    /**
     * The link found in an Insider notification or in-app payload goes to deepLinkUrl.
     */
    fun startAppWithInsiderDeeplink(data: JSONObject, deepLinkUrl: (String) -> Unit)

    fun subCategoryVisited(subCategoryId: String, subCategoryName: String)

    fun surname(surnameText: String)

    fun userInformation(email: String, phoneNumber: String, userId: String)

    fun uuid(userId: String)

    /**
     * The list must be an ArrayList, so a caller holding another List type has to copy it into
     * one. Shipping cost and cart total are passed apart from the items.
     */
    fun visitCartPage(data: ArrayList<InsiderProductAnalyticData>, shippingCost: Double, cartTotalPrice: Double)

    fun visitCategoryPage()

    fun visitHomePage()

    fun visitListingPage(taxonomy: String)

    fun visitProductDetailPage(data: InsiderProductAnalyticData)
}
