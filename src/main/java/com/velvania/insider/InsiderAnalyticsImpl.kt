/*
 * Forwards the app's analytics calls to the Insider SDK. Each override logs through Log, then does
 * one of three things: tags a named event with parameters, records a commerce action (cart,
 * purchase or page visit), or writes attributes onto the SDK's current user. initInsider must run
 * first. It registers this instance with InsiderAnalyticsManager, stores the application context
 * and main activity class, initializes the SDK, applies user identifiers and installs a callback.
 * Notification opens and in-app button clicks go from that callback to
 * startAppWithInsiderDeeplink, which hands data.link to the caller's lambda and relaunches the
 * main activity with it. Most methods catch and log exceptions, but some call the SDK without a
 * catch, so their exceptions reach the caller.
 */
package com.velvania.insider

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.gson.Gson
import com.velvania.insider.model.InsiderProductAnalyticData
import com.velvania.insider.model.InsiderProductObjectData
import com.velvania.insider.model.InsiderProductSharedData
import com.velvania.insider.model.InsiderUserAnalyticData
import com.velvania.model.data.Data
import com.velvania.model.data.ShowcaseInsiderModel
import com.velvania.model.extensions.currencyFixTL
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderCallbackType
import com.useinsider.insider.InsiderGender
import com.useinsider.insider.InsiderIdentifiers
import org.json.JSONObject

/**
 * Holds no tracking state of its own beyond the two fields set by initInsider. Every call reads
 * Insider.Instance afresh.
 */
class InsiderAnalyticsImpl : InsiderAnalytics {

    companion object {
        private const val TAG = "InsiderAnalyticsImpl"
    }

    /**
     * Set only in initInsider, to the application context. While it is null,
     * openApplicationWithDeeplink does nothing and startAppWithInsiderDeeplink skips both the
     * lambda and the relaunch.
     */
    private var context: Context? = null
    /**
     * The activity launched for deep links. It must be non-null, together with context, for any
     * deep link to be delivered.
     */
    private var mainActivityClass: Class<*>? = null

    /**
     * Returns "" rather than throwing. If "data" is missing or not a JSONObject, the safe cast
     * gives null. If "link" is missing, getString throws and the catch returns "". Example:
     * {"data":{"link":"x"}} gives "x", and {"data":"text"} gives "".
     */
    private fun extractLinkFromInsiderData(data: JSONObject): String {
        return try {
            val dataObject = data.get("data") as? JSONObject
            dataObject?.getString("link") ?: ""
        } catch (e: Exception) {
            Log.e(TAG, "Error extracting link from Insider data", e)
            ""
        }
    }


    /**
     * Does nothing unless both context and mainActivityClass were set by initInsider, so calls
     * made before initialization are silently dropped.
     */
    private fun openApplicationWithDeeplink(link: String) {
        context?.let { ctx ->
            mainActivityClass?.let { clazz ->
                val intent = Intent(ctx, clazz).apply {
                    putExtra("deep_link", link)
                    // Starting an activity from an application context requires
                    // FLAG_ACTIVITY_NEW_TASK. CLEAR_TASK only takes effect together with NEW_TASK;
                    // it finishes the existing task so the main activity becomes its root and
                    // reads the "deep_link" extra on a fresh start.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                ctx.startActivity(intent)
            }
        }
    }

    /**
     * tagEvent returns a nullable builder. The safe calls skip both the parameters and build()
     * when it is null, and the event is only sent once build() runs.
     */
    override fun addToFavorite(
        productID: String,
        productName: String,
        productSize: String,
        categoryId: String,
        categoryName: String,
        price: Double
    ) {
        Log.d(TAG, "Add to favorite: $productName ($productID)")

        try {
            val insider = Insider.Instance
            insider.tagEvent("add_to_fav")?.apply {
                addParameterWithString("product_id", productID)
                addParameterWithString("product_name", productName)
                addParameterWithString("product_size", productSize)
                addParameterWithString("category_name", categoryName)
                addParameterWithString("category_id", categoryId)
                addParameterWithDouble("product_price", price)
            }?.build()

            // Overwrites the user's "last_added_to_fav" attribute on each call, so only the most
            // recent product id is kept.
            insider.currentUser.apply {
                setCustomAttributeWithString("last_added_to_fav", productID)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error tracking add to favorite", e)
        }
    }

    /**
     * Only logs. Nothing is sent to the SDK.
     */
    override fun bannerClick(bannerName: String, bannerId: String) {
        Log.d(TAG, "Banner click: $bannerName ($bannerId)")
    }

    override fun cartCleared() {
        Log.d(TAG, "Cart cleared")

        try {
            val insider = Insider.Instance
            // Clears the SDK-side cart as a whole; no product list is passed.
            insider.cartCleared()
        } catch (e: Exception) {
            Log.e(TAG, "Error clearing cart", e)
        }
    }

    override fun categoryVisited(categoryId: String, categoryName: String) {
        Log.d(TAG, "Category visited: $categoryName ($categoryId)")

        try {
            val insider = Insider.Instance
            // Event parameters record this visit, while the two user attributes below overwrite
            // the last visited category on the profile.
            insider.tagEvent("category_visited")?.apply {
                addParameterWithString("category_name", categoryName)
                addParameterWithString("category_id", categoryId)
            }?.build()

            insider.currentUser.apply {
                setCustomAttributeWithString("last_visited_main_category", categoryName)
                setCustomAttributeWithString("last_visited_main_category_id", categoryId)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error tracking category visit", e)
        }
    }

    /**
     * Only logs. Nothing is sent to the SDK.
     */
    override fun clickedWhatsApp() {
        Log.d(TAG, "Clicked WhatsApp")
    }

    override fun commentOnProduct(
        productName: String,
        productID: String,
        commentRate: Double,
        commentOnProduct: Boolean
    ) {
        Log.d(TAG, "Comment on product: $productName ($productID), rate: $commentRate")
        
        // Not wrapped in try, so an SDK exception here propagates to the caller.
        Insider.Instance.tagEvent("comment_on_product")?.apply {
            addParameterWithString("product_id", productID)
            addParameterWithDouble("comment_rate", commentRate)
            addParameterWithBoolean("comment_on_product", commentOnProduct)
            addParameterWithString("product_name", productName)
        }?.build()
    }

    override fun couponUsed(couponCode: String) {
        Log.d(TAG, "Coupon used: $couponCode")
        try {
            val insider = Insider.Instance
            insider.tagEvent("coupon_used")?.apply {
                addParameterWithString("coupon_code", couponCode)
            }?.build()
        } catch (e: Exception) {
            Log.e(TAG, "Error tracking coupon used", e)
        }
    }

    override fun currency(data: String) {
        Log.d(TAG, "Set currency: $data")
        try {
            val insider = Insider.Instance
            // Stored as a plain custom attribute that each call overwrites; it is not applied to
            // products, which carry their own currency.
            insider.currentUser.setCustomAttributeWithString("currency", data)
        } catch (e: Exception) {
            Log.e(TAG, "Error setting currency", e)
        }
    }

    override fun email(email: String) {
        // Logs the user in with an email-only identifier set. There is no catch here.
        val userIdentifers = InsiderIdentifiers()
        userIdentifers.addEmail(email)
        Insider.Instance.currentUser.login(userIdentifers)
    }

    override fun facebookId(appFacebookId: String) {
        Log.d(TAG, "Facebook ID")
        // Unlike most setters, this one has no catch.
        Insider.Instance.currentUser.setFacebookID(appFacebookId)
    }

    /**
     * Only logs. Nothing is sent to the SDK.
     */
    override fun favoritesPageVisited() {
        Log.d(TAG, "Favorites page visited")
    }

    override fun getSmartRecommendation(
        recommendationId: Int,
        locale: String,
        currency: String,
        completion: (List<Data>) -> Unit
    ) {
        // The SDK response is turned into a string and parsed with Gson into ShowcaseInsiderModel.
        // completion runs only when the parsed data is non-null, so an empty result never reaches
        // the caller. Parsing errors are not caught.
        Insider.Instance.getSmartRecommendation(recommendationId, locale, currency) { response ->
            val showcaseInsiderModel = Gson().fromJson(response.toString(), ShowcaseInsiderModel::class.java)
            showcaseInsiderModel.data?.let { data ->
                completion(data)
            }
        }
    }

    /**
     * The two fields and the manager registration are set before the try, so they hold even if SDK
     * initialization throws. deepLinkUrl is captured by the callback below and invoked for every
     * notification open and in-app button click.
     */
    override fun initInsider(
        context: Application,
        appName: String,
        countryGeoCode: String,
        splashActivityClass: Class<*>,
        mainActivityClass: Class<*>,
        setUserIdentifiers: InsiderUserAnalyticData,
        deepLinkUrl: (String) -> Unit
    ) {
        // Register this instance with the analytics manager
        InsiderAnalyticsManager.registerDelegate(this)
        this.context = context.applicationContext
        this.mainActivityClass = mainActivityClass
        try {
            val insider = Insider.Instance
            // Runs before the other SDK calls in this block, which act on the initialized instance
            // and its currentUser.
            insider.init(context, appName)
            insider.setSplashActivity(splashActivityClass)
            // Consent is granted unconditionally on every initialization.
            insider.setGDPRConsent(true)
            insider.currentUser.setLocale(countryGeoCode)
            // setUserIdentifiers has its own catch, so a failure there is logged separately and
            // does not stop the callback registration that follows.
            this.setUserIdentifiers(setUserIdentifiers)

            // Only NOTIFICATION_OPEN and INAPP_BUTTON_CLICK lead to navigation. The temporary
            // store types and any other type are just logged.
            insider.registerInsiderCallback { jsonObject, type ->
                when (type) {
                    InsiderCallbackType.NOTIFICATION_OPEN -> {
                        Log.d(TAG, "[NOTIFICATION_OPEN]: $jsonObject")
                        startAppWithInsiderDeeplink(jsonObject,deepLinkUrl)
                    }
                    InsiderCallbackType.INAPP_BUTTON_CLICK -> {
                        Log.d(TAG, "[IN_APP_BUTTON_CLICK]: $jsonObject")
                        startAppWithInsiderDeeplink(jsonObject,deepLinkUrl)
                    }
                    InsiderCallbackType.TEMP_STORE_PURCHASE -> {
                        Log.d(TAG, "callbackType [TEMP_STORE_PURCHASE]: $jsonObject")
                    }
                    InsiderCallbackType.TEMP_STORE_ADDED_TO_CART -> {
                        Log.d(TAG, "callbackType [TEMP_STORE_ADDED_TO_CART]: $jsonObject")
                    }
                    InsiderCallbackType.TEMP_STORE_CUSTOM_ACTION -> {
                        Log.d(TAG, "callbackType [TEMP_STORE_CUSTOM_ACTION]: $jsonObject")
                    }
                    else -> {
                        Log.d(TAG, "callbackType [else]: $jsonObject")
                    }
                }
            }

            Log.i(TAG, "Insider SDK initialized successfully with app name: $appName")
        } catch (e: Exception) {
            Log.e(TAG, "Error initializing Insider SDK", e)
        }
    }

    override fun itemAddedToCart(data: InsiderProductAnalyticData) {
        Log.d(TAG, "Item added to cart: ${data.productID}")

        try {
            val insider = Insider.Instance
            // The single taxonomy string is wrapped in a one-element array. The currency is passed
            // unchanged, whereas itemPurchased runs it through currencyFixTL.
            val product = insider.createNewProduct(
                data.productID,
                data.name,
                arrayOf(data.taxonomy),
                data.imageURL,
                data.price,
                data.currency
            )

            // Afterwards, "last_added_to_cart" on the user profile is overwritten with this
            // product id.
            insider.itemAddedToCart(product)

            insider.currentUser.apply {
                setCustomAttributeWithString("last_added_to_cart", data.productID)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error tracking item added to cart", e)
        }
    }

    override fun itemPurchased(
        saleId: String,
        data: InsiderProductAnalyticData,
        paymentType: String
    ) {
        Log.d(TAG, "Item purchased: $saleId, ${data.productID}")

        try {
            val insider = Insider.Instance
            // Same product construction as itemAddedToCart, except that the currency is normalized
            // by currencyFixTL before it is sent.
            val purchasedProduct = insider.createNewProduct(
                data.productID,
                data.name,
                arrayOf(data.taxonomy),
                data.imageURL,
                data.price,
                currencyFixTL(data.currency)
            )

            // Quantity is set only on purchases. visitProductDetailPage fixes it at 1, and the
            // cart methods leave it unset.
            purchasedProduct.setQuantity(data.quantity.toInt())

            insider.itemPurchased(
                saleId, purchasedProduct
            )

            insider.currentUser.apply {
                // Double.toInt() truncates toward zero, so a price of 149.99 is stored as 149. The
                // value is this product's unit price, not multiplied by quantity.
                setCustomAttributeWithInt("last_purchased_amount", data.price.toInt())
                setCustomAttributeWithString("payment_type", paymentType)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error tracking purchase", e)
        }
    }

    override fun itemRemovedFromCart(productID: String) {
        Log.d(TAG, "Item removed from cart: $productID")

        try {
            val insider = Insider.Instance
            // Removal is keyed by product id alone, which has to match the id used in
            // createNewProduct when the item was added.
            insider.itemRemovedFromCart(productID)
        } catch (e: Exception) {
            Log.e(TAG, "Error removing item from cart", e)
        }
    }

    override fun logout() {
        Log.d(TAG, "Logout")

        try {
            val insider = Insider.Instance
            // The user is logged out before the "logout" event is built and sent.
            insider.currentUser.logout()
            insider.tagEvent("logout")?.build()
        } catch (e: Exception) {
            Log.e(TAG, "Error tracking logout", e)
        }
    }

    override fun name(nameText: String) {
        Log.d(TAG, "Set name: $nameText")
        try {
            val insider = Insider.Instance
            // Overwrites the name that setUserIdentifiers may have set from customerName.
            insider.currentUser.setName(nameText)
        } catch (e: Exception) {
            Log.e(TAG, "Error setting name", e)
        }
    }

    override fun orderStart(totalPrice: Int) {
        Log.d(TAG, "Order start: $totalPrice")
        try {
            val insider = Insider.Instance
            insider.tagEvent("order_start")?.apply {
                // The total arrives already as an Int, so callers decide how fractional amounts
                // are rounded.
                addParameterWithInt("total_price", totalPrice)
            }?.build()
        } catch (e: Exception) {
            Log.e(TAG, "Error tracking order start", e)
        }
    }

    override fun priceAlertButtonClick(productID: String, periodValidity: Double, alarmPrice: Double) {
        Log.d(TAG, "Price alert button click: $productID, period: $periodValidity, price: $alarmPrice")
        try {
            val insider = Insider.Instance
            insider.tagEvent("price_alert_button_click")?.apply {
                addParameterWithString("product_id", productID)
                addParameterWithDouble("period_of_validity", periodValidity)
                addParameterWithDouble("alarm_price", alarmPrice)
                // This flag is always true; the method's arguments never change it.
                addParameterWithBoolean("price_alert_button_click", true)
            }?.build()
        } catch (e: Exception) {
            Log.e(TAG, "Error tracking price alert button click", e)
        }
    }

    override fun productObject(productObjectData: InsiderProductObjectData) {
        Log.d(TAG, "Product object: ${productObjectData.id}")

        // The product is created with an empty taxonomy array. Each setter returns the product,
        // which is what allows the chain below. There is no catch, so a failing setter propagates.
        val product = Insider.Instance.createNewProduct(
            productObjectData.id,
            productObjectData.name,
            arrayOf(),
            productObjectData.imageUrl,
            productObjectData.price,
            productObjectData.currency,
        )

        product
            .setColor(productObjectData.color)
            .setVoucherName(productObjectData.voucherName)
            .setVoucherDiscount(productObjectData.setVoucherDiscount)
            .setPromotionName(productObjectData.setPromotionName)
            .setPromotionDiscount(productObjectData.setPromotionDiscount)
            .setSize(productObjectData.setSize)
            .setSalePrice(productObjectData.setSalePrice)
            .setShippingCost(productObjectData.setShippingCost)
            .setQuantity(productObjectData.setQuantity)
            .setStock(productObjectData.setStock)
            .setInStock(productObjectData.setInStock)

    }

    /**
     * Only logs. Nothing is sent to the SDK.
     */
    override fun productShared(productShared: InsiderProductSharedData) {
        Log.d(TAG, "Product shared: ${productShared.productName} (${productShared.productId})")
    }

    override fun register(isLogin: Boolean, customerEmail: String, customerSurname: String) {
        Log.d(TAG, "Register: isLogin=$isLogin")

        // The identifiers built here are not passed to login.
        val userIdentifiers = InsiderIdentifiers()
        userIdentifiers.addEmail(customerEmail)

        val insider = Insider.Instance
        insider.currentUser.setSurname(customerSurname)
        // setUserIdentifiers always resets this same "register" attribute to false, so whichever
        // of the two methods runs last decides its value.
        insider.currentUser.setCustomAttributeWithBoolean("register", isLogin)

    }

    override fun registrationCompleted(
        email: String,
        name: String,
        surname: String,
        registrationCompleted: Boolean
    ) {
        Log.d(TAG, "Registration completed: $email, $name, $surname")
        
        // Not wrapped in try, so SDK exceptions propagate to the caller.
        Insider.Instance.tagEvent("registration_completed")?.apply {
            addParameterWithString("registration_completed", email)
            addParameterWithString("registration_completed", name)
            addParameterWithString("registration_completed", surname)
            addParameterWithBoolean("registration_completed", registrationCompleted)
        }?.build()
    }

    override fun registrationStarted(registrationStarted: Boolean) {
        Log.d(TAG, "Registration started: $registrationStarted")

        // The event carries only the passed flag; nothing is written to the user profile.
        Insider.Instance.tagEvent("registration_started")?.apply {
            addParameterWithBoolean("registration_started", registrationStarted)
        }?.build()
    }

    override fun removeFromFavorite(
        productID: String,
        productName: String,
        productSize: String,
        categoryId: String,
        categoryName: String
    ) {
        Log.d(TAG, "Remove from favorite: $productName ($productID)")

        try {
            val insider = Insider.Instance
            // Mirrors addToFavorite but without price and without updating a user attribute.
            insider.tagEvent("remove_from_fav")?.apply {
                addParameterWithString("product_id", productID)
                addParameterWithString("product_name", productName)
                addParameterWithString("product_size", productSize)
                addParameterWithString("category_name", categoryName)
                addParameterWithString("category_id", categoryId)
            }?.build()
        } catch (e: Exception) {
            Log.e(TAG, "Error tracking remove from favorite", e)
        }
    }

    override fun search(keyword: String) {
        Log.d(TAG, "Search: $keyword")

        try {
            val insider = Insider.Instance
            // The keyword is sent both as an event parameter and as a user attribute. The
            // attribute keeps only the latest search.
            insider.tagEvent("search_for_product")?.apply {
                addParameterWithString("keyword", keyword)
            }?.build()

            insider.currentUser.apply {
                setCustomAttributeWithString("search_for_product", keyword)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error tracking search", e)
        }
    }

    /**
     * Identifiers are added only when non-null and non-empty. Name, surname, language and Facebook
     * id are applied whenever they are non-null, even if empty. Push and location opt-ins are
     * always written, and "register" is always reset to false.
     */
    override fun setUserIdentifiers(data: InsiderUserAnalyticData) {
        Log.d(TAG, "Setting user identifiers")

        try {
            val userIdentifiers = InsiderIdentifiers()

            data.email?.takeIf { it.isNotEmpty() }?.let { userIdentifiers.addEmail(it) }
            data.phoneNumber?.takeIf { it.isNotEmpty() }?.let { userIdentifiers.addPhoneNumber(it) }
            data.customerId?.takeIf { it.isNotEmpty() }?.let { userIdentifiers.addUserID(it) }

            val insider = Insider.Instance
            val currentUser = insider.currentUser

            data.customerName?.let { currentUser.setName(it) }
            data.customerSurname?.let { currentUser.setSurname(it) }
            data.appLanguage?.let { currentUser.setLanguage(it) }

            data.facebookId?.let { currentUser.setFacebookID(it) }

            data.mailNotify?.let { currentUser.setEmailOptin(it) }
            data.smsNotify?.let { currentUser.setSMSOptin(it) }
            // Written on every call, unlike the email and SMS opt-ins, which are skipped when
            // null.
            currentUser.setPushOptin(data.pushOpIn)
            currentUser.setLocationOptin(data.locationOpIn)
            currentUser.setCustomAttributeWithBoolean("register", false)

            // Mapping example: "0" or "Female" sets FEMALE, and "1" or "MALE" sets MALE, since the
            // comparison ignores case. Any other value, such as "2", leaves the stored gender
            // unchanged.
            data.gender?.let { gender ->
                if (gender.isNotEmpty()) {
                    when {
                        gender == "0" || gender.equals("female", ignoreCase = true) -> {
                            insider.currentUser.setGender(InsiderGender.FEMALE)
                        }
                        gender == "1" || gender.equals("male", ignoreCase = true) -> {
                            insider.currentUser.setGender(InsiderGender.MALE)
                        }
                    }
                }
            }

            // The comparison with true treats both null and false as not logged in. In that case
            // the identifiers built above are discarded.
            if (data.isLogin == true) {
                insider.currentUser.login(userIdentifiers)
            }

        } catch (e: Exception) {
            Log.e(TAG, "Error setting user identifiers", e)
        }
    }

    override fun signUp() {
        Log.d(TAG, "Sign up")

        val insider = Insider.Instance
        // Calls the SDK's own signUpConfirmation and also sets the matching attribute to true.
        // There is no catch here.
        insider.signUpConfirmation()
        insider.currentUser.setCustomAttributeWithBoolean("sign_up_confirmation", true)
    }

    override fun signUpConfirmation(signUpConfirmation: Boolean) {
        Log.d(TAG, "Sign up confirmation: $signUpConfirmation")

        try {
            val insider = Insider.Instance
            // Only writes the attribute; unlike signUp, it does not call the SDK's
            // signUpConfirmation.
            insider.currentUser.setCustomAttributeWithBoolean(
                "sign_up_confirmation",
                signUpConfirmation
            )
        } catch (e: Exception) {
            Log.e(TAG, "Error tracking sign up confirmation", e)
        }
    }

    /**
     * The hard cast and getString throw when "data" or "link" is missing; the catch then logs, and
     * neither the lambda nor the relaunch runs. Example: {"data":{"link":"x"}} after initInsider
     * calls deepLinkUrl("x") first, then restarts the main activity with deep_link = "x".
     */
    override fun startAppWithInsiderDeeplink(data: JSONObject, deepLinkUrl: (String) -> Unit) {
        try {
            val dataObject = data.get("data") as JSONObject
            val deeplink = dataObject.getString("link") ?: ""
            
            // Before initInsider stores both fields, a valid link is dropped without calling the
            // lambda.
            if (mainActivityClass != null && context != null) {
                Log.d(TAG, "Opening deeplink: $deeplink")
                deepLinkUrl(deeplink)
                openApplicationWithDeeplink(deeplink)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error handling deeplink", e)
        }
    }

    override fun subCategoryVisited(subCategoryId: String, subCategoryName: String) {
        Log.d(TAG, "Subcategory visited: $subCategoryName ($subCategoryId)")

        try {
            val insider = Insider.Instance
            insider.tagEvent("subcategory_visited")?.apply {
                // The parameters describe this visit, and the user attributes below overwrite the
                // last visited subcategory.
                addParameterWithString("sub_category_name", subCategoryName)
                addParameterWithString("subcategory_id", subCategoryId)
            }?.build()

            insider.currentUser.apply {
                setCustomAttributeWithString("last_visited_sub_category", subCategoryName)
                setCustomAttributeWithString("last_visited_sub_category_id", subCategoryId)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error tracking subcategory visit", e)
        }
    }

    override fun surname(surnameText: String) {
        Log.d(TAG, "Set surname: $surnameText")

        try {
            val insider = Insider.Instance
            // Overwrites the surname that setUserIdentifiers or register may have set.
            insider.currentUser.setSurname(surnameText)
        } catch (e: Exception) {
            Log.e(TAG, "Error setting surname", e)
        }
    }

    override fun userInformation(email: String, phoneNumber: String, userId: String) {
        Log.d(TAG, "Set user information: $email, $phoneNumber, $userId")

        try {
            // All three identifiers are added even when empty, unlike setUserIdentifiers, which
            // skips empty strings. Each add returns the identifiers object, which allows the
            // chain.
            val userIdentifiers = InsiderIdentifiers()
            userIdentifiers.addEmail(email)
                .addPhoneNumber(phoneNumber)
                .addUserID(userId)

            val insider = Insider.Instance
            insider.currentUser.login(userIdentifiers)
        } catch (e: Exception) {
            Log.e(TAG, "Error setting user information", e)
        }

    }

    override fun uuid(userId: String) {
        // Logs the user in with only a user id. There is no catch here.
        val userIdentifers = InsiderIdentifiers()
        userIdentifers.addUserID(userId)
        Insider.Instance.currentUser.login(userIdentifers)
    }

    override fun visitCartPage(
        data: ArrayList<InsiderProductAnalyticData>,
        shippingCost: Double,
        cartTotalPrice: Double
    ) {
        Log.d(TAG, "Visit cart page: ${data.size} items, total: $cartTotalPrice")

        try {
            // Each cart line becomes its own SDK product. An empty list sends an empty array and
            // sets basket_item_quantity to 0.
            val insiderProducts = data.map { item ->
                Insider.Instance.createNewProduct(
                    item.productID,
                    item.name,
                    arrayOf(""),
                    item.imageURL,
                    item.price,
                    item.currency
                )
            }

            val productsArray = insiderProducts.toTypedArray()

            val insider = Insider.Instance
            insider.visitCartPage(productsArray)

            insider.currentUser.apply {
                setCustomAttributeWithDouble("shippingCost", shippingCost)
                // The total is truncated toward zero, so 249.90 becomes 249. basket_item_quantity
                // counts cart lines (data.size), not the sum of item quantities.
                setCustomAttributeWithInt("last_basket_amount", cartTotalPrice.toInt())
                setCustomAttributeWithInt("basket_item_quantity", data.size)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error tracking cart page visit", e)
        }
    }

    /**
     * Only logs. Nothing is sent to the SDK.
     */
    override fun visitCategoryPage() {
        Log.d(TAG, "Visit category page")
    }

    override fun visitHomePage() {
        Log.d(TAG, "Visit home page")

        try {
            val insider = Insider.Instance
            // Takes no arguments; it only marks the visit in the SDK.
            insider.visitHomePage()
        } catch (e: Exception) {
            Log.e(TAG, "Error tracking home page visit", e)
        }
    }

    override fun visitListingPage(taxonomy: String) {
        Log.d(TAG, "Visit listing page: $taxonomy")

        try {
            val insider = Insider.Instance
            // Sends the single taxonomy string wrapped as a one-element array.
            insider.visitListingPage(arrayOf(taxonomy))
        } catch (e: Exception) {
            Log.e(TAG, "Error tracking listing page visit", e)
        }
    }

    override fun visitProductDetailPage(data: InsiderProductAnalyticData) {
        Log.d(TAG, "Visit product detail page: ${data.productID}")

        try {
            val insider = Insider.Instance
            // The quantity is fixed at 1 for a product view, whatever the product data carries.
            val product = insider.createNewProduct(
                data.productID,
                data.name,
                arrayOf(data.taxonomy),
                data.imageURL,
                data.price,
                data.currency
            ).setQuantity(1)

            insider.visitProductDetailPage(product)

            insider.currentUser.apply {
                // Stores the product's display name and id as separate attributes, overwritten on
                // each visit.
                setCustomAttributeWithString("last_visited_product", data.name)
                setCustomAttributeWithString("last_visited_product_id", data.productID)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error tracking product detail page visit", e)
        }
    }
}
