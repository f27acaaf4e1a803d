/*
 * Sends shopping and account analytics events to an InsiderDelegate looked up once from
 * InsiderAnalyticsManager. Each public function starts its own coroutine on the IO dispatcher and
 * makes the matching delegate call there, so the caller returns at once and never waits on
 * delegate work. When the delegate is null, every function still launches a coroutine, which then
 * does nothing. Events fired one after another run in separate coroutines, so nothing here fixes
 * the order in which they reach the delegate. Some functions rename flags, read CustomerValues or
 * route a callback result back into CustomerValues on the way.
 */
package com.velvania.shopper.analytic.insider

import com.velvania.insider.InsiderAnalyticsManager
import com.velvania.insider.InsiderDelegate
import com.velvania.insider.model.InsiderProductAnalyticData
import com.velvania.insider.model.InsiderProductObjectData
import com.velvania.insider.model.InsiderProductSharedData
import com.velvania.insider.model.InsiderUserAnalyticData
import com.velvania.model.data.Data
import com.velvania.shopper.CustomerValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Holds no state apart from the cached delegate, so any function can be called from any thread.
 */
object InsiderAnalyticFunctions {
    /**
     * Evaluated on first access only, which happens inside a launched coroutine, and then cached;
     * if InsiderAnalyticsManager.delegates is still null at that moment, this stays null for the
     * rest of the process and all events become no-ops.
     */
    val delegate: InsiderDelegate? by lazy {
        InsiderAnalyticsManager.delegates
    }

    fun addToFavorite(
        productID: String,
        productName: String,
        productSize: String,
        categoryId: String,
        categoryName: String,
        price: Double
    ) {
        // A fresh scope is built for each call and no Job is kept, so these coroutines are tied to
        // no lifecycle and cannot be cancelled from here; no exception handler is installed, so a
        // throw from the delegate is not caught in this object.
        CoroutineScope(Dispatchers.IO).launch {
            delegate?.addToFavorite(
                productID = productID,
                productName = productName,
                productSize = productSize,
                categoryId = categoryId,
                categoryName = categoryName,
                price = price
            )
        }
    }

    /**
     * Forwards both banner fields by name, so swapping the two String arguments at a call site
     * would not be caught by the compiler.
     */
    fun bannerClick(bannerName: String, bannerId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            delegate?.bannerClick(bannerName = bannerName, bannerId = bannerId)
        }
    }

    fun cartCleared() {
        CoroutineScope(Dispatchers.IO).launch {
            delegate?.cartCleared()
        }
    }

    fun categoryVisited(categoryId: String, categoryName: String) {
        CoroutineScope(Dispatchers.IO).launch {
            delegate?.categoryVisited(categoryId = categoryId, categoryName = categoryName)
        }
    }

    fun clickedWhatsApp() {
        CoroutineScope(Dispatchers.IO).launch {
            delegate?.clickedWhatsApp()
        }
    }

    fun commentOnProduct(
        productName: String,
        productID: String,
        commentRate: Double,
        isRecommended: Boolean
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // The caller's isRecommended value travels as the delegate's commentOnProduct
            // parameter.
            delegate?.commentOnProduct(
                productName = productName,
                productID = productID,
                commentRate = commentRate,
                commentOnProduct = isRecommended
            )
        }
    }

    fun couponUsed(couponCode: String) {
        CoroutineScope(Dispatchers.IO).launch {
            delegate?.couponUsed(couponCode = couponCode)
        }
    }

    fun currency(data: String) {
        CoroutineScope(Dispatchers.IO).launch {
            delegate?.currency(data = data)
        }
    }

    fun email(email: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // The email is passed positionally rather than by name.
            delegate?.email(email)
        }
    }

    fun facebookId(appFacebookId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            delegate?.facebookId(appFacebookId = appFacebookId)
        }
    }

    fun favoritesPageVisited() {
        CoroutineScope(Dispatchers.IO).launch {
            delegate?.favoritesPageVisited()
        }
    }

    /**
     * The result arrives only through completion, never as a return value.
     */
    fun getSmartRecommendation(
        recommendationId: Int,
        locale: String,
        currency: String,
        completion: (List<Data>) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // completion is handed on unchanged; when the delegate is null it is never invoked, so
            // a caller waiting on it receives no list at all.
            delegate?.getSmartRecommendation(
                recommendationId = recommendationId,
                locale = locale,
                currency = currency,
                completion = completion
            )
        }
    }

    fun itemAddedToCart(data: InsiderProductAnalyticData) {
        CoroutineScope(Dispatchers.IO).launch {
            delegate?.itemAddedToCart(data = data)
        }
    }

    fun itemPurchased(
        saleId: String,
        data: InsiderProductAnalyticData,
        paymentType: String
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            delegate?.itemPurchased(saleId = saleId, data = data, paymentType = paymentType)
        }
    }

    fun itemRemovedFromCart(productID: String) {
        CoroutineScope(Dispatchers.IO).launch {
            delegate?.itemRemovedFromCart(productID = productID)
        }
    }

    fun logout() {
        CoroutineScope(Dispatchers.IO).launch {
            delegate?.logout()
        }
    }

    fun name(nameText: String) {
        CoroutineScope(Dispatchers.IO).launch {
            delegate?.name(nameText = nameText)
        }
    }

    /**
     * The total is an Int here while other price arguments in this object are Double, so callers
     * must convert before calling.
     */
    fun orderStart(totalPrice: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            delegate?.orderStart(totalPrice = totalPrice)
        }
    }

    fun priceAlertButtonClick(
        productID: String,
        periodValidity: Double,
        alarmPrice: Double,
        buttonClick: Boolean
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            delegate?.priceAlertButtonClick(
                productID = productID,
                periodValidity = periodValidity,
                alarmPrice = alarmPrice
            )
        }
    }

    fun productObject(productObjectData: InsiderProductObjectData) {
        CoroutineScope(Dispatchers.IO).launch {
            delegate?.productObject(productObjectData)
        }
    }

    fun productShared(productShared: InsiderProductSharedData) {
        CoroutineScope(Dispatchers.IO).launch {
            delegate?.productShared(productShared)
        }
    }

    fun register(isLogin: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            // CustomerValues is read when the coroutine runs, not when register is called, so an
            // email or surname set just after this call can still be the one sent.
            delegate?.register(
                isLogin = isLogin,
                customerEmail = CustomerValues.customerEmail,
                customerSurname = CustomerValues.customerSurname
            )
        }
    }

    fun registrationCompleted(
        email: String,
        name: String,
        surname: String,
        isLogin: Boolean
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // isLogin is forwarded as the delegate's registrationCompleted flag, so true here
            // means the same as a completed registration there.
            delegate?.registrationCompleted(
                email = email,
                name = name,
                surname = surname,
                registrationCompleted = isLogin
            )
        }
    }

    fun registrationStarted(isLogin: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            // The login flag becomes the delegate's registrationStarted value.
            delegate?.registrationStarted(registrationStarted = isLogin)
        }
    }

    fun removeFromFavorite(
        productID: String,
        productName: String,
        productSize: String,
        categoryId: String,
        categoryName: String
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            delegate?.removeFromFavorite(
                productID = productID,
                productName = productName,
                productSize = productSize,
                categoryId = categoryId,
                categoryName = categoryName
            )
        }
    }

    fun search(keyword: String) {
        CoroutineScope(Dispatchers.IO).launch {
            delegate?.search(keyword = keyword)
        }
    }

    fun setUserIdentifiers(data: InsiderUserAnalyticData) {
        CoroutineScope(Dispatchers.IO).launch {
            delegate?.setUserIdentifiers(data = data)
        }
    }

    fun signUp() {
        CoroutineScope(Dispatchers.IO).launch {
            delegate?.signUp()
        }
    }

    fun signUpConfirmation(isConfirmed: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            // isConfirmed is passed under the name signUpConfirmation.
            delegate?.signUpConfirmation(signUpConfirmation = isConfirmed)
        }
    }

    fun startAppWithInsiderDeeplink(data: JSONObject) {
        CoroutineScope(Dispatchers.IO).launch {
            // The delegate reports its result through this lambda, which stores it in
            // CustomerValues.deepLinkFromNotification; the store happens after this function has
            // returned, so code reading that field right after the call may still see the old
            // value.
            delegate?.startAppWithInsiderDeeplink(data = data) {
                CustomerValues.deepLinkFromNotification = it
            }
        }
    }

    fun subCategoryVisited(subCategoryId: String, subCategoryName: String) {
        CoroutineScope(Dispatchers.IO).launch {
            delegate?.subCategoryVisited(subCategoryId = subCategoryId, subCategoryName = subCategoryName)
        }
    }

    fun surname(surnameText: String) {
        CoroutineScope(Dispatchers.IO).launch {
            delegate?.surname(surnameText = surnameText)
        }
    }

    fun userInformation(email: String, phoneNumber: String, userId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            delegate?.userInformation(email = email, phoneNumber = phoneNumber, userId = userId)
        }
    }

    fun uuid(userId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // userId is passed positionally to the delegate's uuid method.
            delegate?.uuid(userId)
        }
    }

    /**
     * The list is passed through without copying.
     */
    fun visitCartPage(
        data: ArrayList<InsiderProductAnalyticData>,
        shippingCost: Double,
        cartTotalPrice: Double
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // Because the same ArrayList reaches the delegate, items the caller adds or removes
            // after this call but before the coroutine runs can change what is reported with
            // shippingCost and cartTotalPrice.
            delegate?.visitCartPage(data = data, shippingCost = shippingCost, cartTotalPrice = cartTotalPrice)
        }
    }

    fun visitCategoryPage() {
        CoroutineScope(Dispatchers.IO).launch {
            delegate?.visitCategoryPage()
        }
    }

    fun visitHomePage() {
        CoroutineScope(Dispatchers.IO).launch {
            delegate?.visitHomePage()
        }
    }

    fun visitListingPage(taxonomy: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // taxonomy is forwarded unchanged; this object does no validation or trimming of any
            // argument.
            delegate?.visitListingPage(taxonomy = taxonomy)
        }
    }

    fun visitProductDetailPage(data: InsiderProductAnalyticData) {
        CoroutineScope(Dispatchers.IO).launch {
            // As with every function here, nothing is queued or retried: a call made while the
            // delegate is null is lost, even if a delegate is registered later.
            delegate?.visitProductDetailPage(data = data)
        }
    }
}
