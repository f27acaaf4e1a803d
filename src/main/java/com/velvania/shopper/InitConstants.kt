/*
 * Keeps the app's settings as properties of one singleton object, each read from and written to a
 * persistent store under a fixed key. Scalars go through Share with a default per key, and
 * objects, lists, doubles and some flags go through a TinyDB instance. Getters come in three
 * forms: some read the store on every access, some cache the first read in the backing field, and
 * some load once under a flag in initializedFields so that a stored null is not read again.
 * Setters write to the store; only localNotification and uyeMesajAktif also assign the backing
 * field, so the other cached getters keep returning the value they first read for the life of this
 * object. A few values, such as the coupon code list and the title bar list, live only in memory
 * and start over whenever the object is created.
 */
package com.velvania.shopper

import com.velvania.model.CommonPageItem
import com.velvania.model.ComplaintText
import com.velvania.model.CurrencyItem
import com.velvania.model.InitModel
import com.velvania.model.LanguageItem
import com.velvania.model.LocalNotification
import com.velvania.model.ProductDetailTitleBarModel
import com.velvania.model.Translation
import com.velvania.model.data.AddressFieldModel
import com.velvania.model.data.KuponYagmuru
import com.velvania.model.enum_.BottomActionButtonType
import com.velvania.model.enum_.ImageSizeType
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Share
import com.velvania.shopper.util.TinyDB
import com.velvania.shopper.util.toUnlocalized
import java.util.Locale
import java.util.Objects

object InitConstants {
   
   /**
    * The dollar sign is escaped, so the string holds the literal text $key rather than a Kotlin
    * template. Whatever consumes the title bar model must replace that placeholder itself.
    */
   private const val productTitleConstantHtml: String = "<div style='text-align:center'><b>\$key</b></div>"
   
   /**
    * Created when the object is first accessed, so VelvaniaApplication.getContext() must already
    * return a context by then.
    */
   private val tinyDB = TinyDB(VelvaniaApplication.getContext())
   
   /**
    * Maps a property's name, written as a string literal inside its own getter, to true once that
    * property has been loaded from TinyDB. The getter sets the flag before it reads. As a result,
    * a null or failed read is cached as null and is not retried. Any new property that follows
    * this pattern needs its own distinct key string, or two properties would share one flag.
    */
   private val initializedFields = HashMap<String, Boolean>()
   
   /**
    * Fills every one of the thirteen Translation slots with the same centred, bold placeholder
    * template, so each language shows the identical markup.
    */
   private val productTitleConstantData = ProductDetailTitleBarModel(
      Translation(
         productTitleConstantHtml,
         productTitleConstantHtml,
         productTitleConstantHtml,
         productTitleConstantHtml,
         productTitleConstantHtml,
         productTitleConstantHtml,
         productTitleConstantHtml,
         productTitleConstantHtml,
         productTitleConstantHtml,
         productTitleConstantHtml,
         productTitleConstantHtml,
         productTitleConstantHtml,
         productTitleConstantHtml,
      ),
      "title",
      null,
      null,
      false
   )
   /**
    * Starts with the single placeholder entry and is held only in memory. Nothing here saves it,
    * so it returns to that one-element list whenever the object is created.
    */
   var productDetailTitleBarDataList = arrayListOf(productTitleConstantData)
    /**
     * The coupon codes and the enabled flag below are plain in-memory fields, with no store behind
     * them. They begin empty and false each time the object is created.
     */
    var kuponYagmuruCouponCodes = ArrayList<String>()
    var kuponYagmuruEnabled: Boolean = false

   // separator thickness on the homepage, 0 by default
   var homepageSeparatorThickness: Int? = null
      get() = field ?: Share.getInt("homepage_separator_thickness", 0).also {
         field = it
      }
      set(value) {
         // Writes only to Share and leaves the backing field as it was. A value set after the
         // first get is therefore not returned by this getter while the object lives.
         Share.put("homepage_separator_thickness", value)
      }
   var addressAlertMessageTagData: InitModel.Settings.AddressAlertMessage? = null
      get() = when {
         // A non-null cached value is returned at once. Otherwise the flag decides whether a store
         // read is still due.
         field != null -> field
         initializedFields["addressAlertMessageTagData"] != true -> {
            // The flag is set before the read on purpose. If the stored object turns out to be
            // null, the next get takes the else branch and returns null without touching TinyDB
            // again.
            initializedFields["addressAlertMessageTagData"] = true
            field = tinyDB.getObject("address_alert_message_tag_data",
               InitModel.Settings.AddressAlertMessage::class.java)
            field
         }
         else -> field
      }
      set(value) {
         // Writes only to TinyDB. Neither the cached field nor the flag changes, so a get after
         // the first load still returns the earlier object.
         tinyDB.putObject("address_alert_message_tag_data", value)
      }
   var addressFields: List<AddressFieldModel>? = null
      get() = when {
         field != null -> field
         initializedFields["addressFields"] != true -> {
            initializedFields["addressFields"] = true
            // Any exception from the read or the cast is logged and turns into a cached null.
            // Because the flag is already set, that null stays until the object is recreated.
            field = try {
               tinyDB.getListObject("address_fields", AddressFieldModel::class.java) as List<AddressFieldModel>?
            } catch (e: Exception) {
               Logger.e(e.localizedMessage ?: "addressFields exception")
               null
            }
            field
         }
         else -> field
      }
      set(value) {
         // The cast requires the caller to pass a non-null ArrayList. A null or any other List
         // implementation throws ClassCastException before anything is stored.
         tinyDB.putListObject("address_fields", value as ArrayList<Any>)
      }
   var adressayfasiniwebviewgoster: String
      get() = Share.getString("adressayfasiniwebviewgoster", "1")
      set(value) {
         Share.put("adressayfasiniwebviewgoster", value)
      }
   var anasayfadaurundegerlendirmegoster: String
      get() = Share.getString("anasayfadaurundegerlendirmegoster", "0")
      set(value) {
         Share.put("anasayfadaurundegerlendirmegoster", value)
      }
   var appVariables: InitModel.Settings.VariablesModel? = null
      get() = when {
         field != null -> field
         initializedFields["appVariables"] != true -> {
            initializedFields["appVariables"] = true
            // Same load-once pattern as addressAlertMessageTagData, just under the key
            // "app_variables".
            field = tinyDB.getObject("app_variables", InitModel.Settings.VariablesModel::class.java)
            field
         }
         else -> field
      }
      set(value) {
         tinyDB.putObject("app_variables", value)
      }
   var autoSelectFirstVariant: Boolean
      get() = Share.getBoolean("auto_select_first_variant", true)
      set(value) {
         Share.put("auto_select_first_variant", value)
      }
   var b2bProductDetails: InitModel.Settings.LoginAlertMessage? = null
      get() = when {
         field != null -> field
         initializedFields["b2bProductDetails"] != true -> {
            initializedFields["b2bProductDetails"] = true
            // Uses the LoginAlertMessage type, the same type as loginAlertMessage, but stores it
            // under its own key.
            field = tinyDB.getObject("b2bProductDetails_tag_data",
               InitModel.Settings.LoginAlertMessage::class.java)
            field
         }
         else -> field
      }
      set(value) {
         tinyDB.putObject("b2bProductDetails_tag_data", value)
      }
   var basketItems: ArrayList<CommonPageItem>
      get() = try {
         // Reads the stored basket on every access with no caching. A result that is not an
         // ArrayList fails the cast and drops into the fallback below.
         val items = tinyDB.getListObject("basket_items", CommonPageItem::class.java) as ArrayList<CommonPageItem>?
         if (items.isNullOrEmpty()) throw Exception("empty")
         else items
      } catch (e: Exception) {
         // The fallback is a fresh two-entry list keyed "cart_items" and "cart_campaigns". Only
         // the second entry carries translated titles and true as its fourth argument. It is built
         // anew on every fallback call and is not written back, so the store stays empty until the
         // setter runs.
         arrayListOf(
            CommonPageItem(
               Translation("", "", "", "", "", "", "", "", "", "", "", "", ""),
               "cart_items",
               1,
               false,
               1.0,
               ArrayList<Any>(),
               Translation("", "", "", "", "", "", "", "", "", "", "", "", ""),
               Translation("", "", "", "", "", "", "", "", "", "", "", "", "")
            ),
            CommonPageItem(
               Translation(
                  "Kampanyalar",
                  "Campaigns",
                  "Fushata",
                  "Kampaniyalar",
                  "الحملات",
                  "Акции",
                  "Kampagnen",
                  "კამპანიები",
                  "Campagnes",
                  "Kampanya FA",
                  "Kampaniyalar",
                  "Кампанит ажил",
                  "Campaigns"
               ),
               "cart_campaigns",
               1,
               true,
               1.0,
               ArrayList<Any>(),
               Translation("", "", "", "", "", "", "", "", "", "", "", "", ""),
               Translation("", "", "", "", "", "", "", "", "", "", "", "", "")
            ),
         )
      }
      set(value) {
         // Needs an ArrayList from the caller, because any other List fails the cast.
         tinyDB.putListObject("basket_items", value as ArrayList<Any>)
      }
   var bestSellingProductsActive: Boolean
      get() = Share.getBoolean("best_selling_products_active", false)
      set(value) {
         Share.put("best_selling_products_active", value)
      }
   var bottomActionButton: InitModel.Settings.BottomActionButton? = null
      get() = when {
         field != null -> field
         initializedFields["bottomActionButton"] != true -> {
            initializedFields["bottomActionButton"] = true
            field = tinyDB.getObject("bottom_action_button",
               InitModel.Settings.BottomActionButton::class.java)
            field
         }
         else -> field
      }
      set(value) {
         tinyDB.putObject("bottom_action_button", value)
      }
   var bottomActionButtonType: BottomActionButtonType? = null
      get() = when {
         field != null -> field
         initializedFields["bottomActionButtonType"] != true -> {
            initializedFields["bottomActionButtonType"] = true
            // When nothing is stored, PAGE_UP_ONLY is substituted and cached. After the first get
            // this property therefore never returns null, whatever TinyDB held.
            field = tinyDB.getObject("bottom_action_button_type", BottomActionButtonType::class.java)
               ?: BottomActionButtonType.PAGE_UP_ONLY
            field
         }
         else -> field
      }
      set(value) {
         tinyDB.putObject("bottom_action_button_type", value)
      }
   var cancelReturn: List<InitModel.Settings.CancelReturn>
      get() = try {
         // A null from the store fails the cast to a non-null List and throws. That exception is
         // caught, so a missing key yields an empty list and not null, and the same holds for a
         // read error.
         tinyDB.getListObject("cancelReturn", InitModel.Settings.CancelReturn::class.java)
            as List<InitModel.Settings.CancelReturn>
      } catch (e: Exception) {
         arrayListOf()
      }
      set(value) {
         // The cast needs an ArrayList. A List from listOf, for example, throws instead of being
         // saved.
         tinyDB.putListObject("cancelReturn", value as ArrayList<Any>)
      }
   var categoryBanner: String
      get() = Share.getString("category_banner", "")
      set(value) {
         Share.put("category_banner", value)
      }
   var cancelTimeMin: Int
      get() = Share.getInt("cancel_time_min", 0)
      set(value) {
         Share.put("cancel_time_min", value)
      }
   var complaintText: ComplaintText?
      get() = tinyDB.getObject("complaint_text", ComplaintText::class.java)
      set(value) {
         tinyDB.putObject("complaint_text", value)
      }
   var contactInformation: List<InitModel.Settings.Contact>
      get() = try {
         // Same fallback as cancelReturn: a missing or unreadable list becomes a new empty list.
         tinyDB.getListObject("contact_information_list", InitModel.Settings.Contact::class.java)
            as List<InitModel.Settings.Contact>
      } catch (e: Exception) {
         arrayListOf()
      }
      set(value) {
         tinyDB.putListObject("contact_information_list", value as ArrayList<Any>)
      }
   var creditCardSpecialDiscount: Double? = null
      get() = field ?: tinyDB.getDouble("credit_card_special_discount", 0.0).also {
         field = it
      }
      set(value) {
         // A null assignment is stored as 0.0. A fresh object would therefore read 0.0 rather than
         // null.
         tinyDB.putDouble("credit_card_special_discount", value ?: 0.0)
      }
   var detailShowcaseListActive: Boolean
      get() = Share.getBoolean("detail_showcase_list_active", false)
      set(value) {
         Share.put("detail_showcase_list_active", value)
      }
   var detailShowcaseVariantActive: Boolean
      get() = Share.getBoolean("detail_showcase_variant_active", false)
      set(value) {
         Share.put("detail_showcase_variant_active", value)
      }
   var favoriteTagData: InitModel.Settings.Tags.Favorite? = null
      get() = when {
         field != null -> field
         initializedFields["favoriteTagData"] != true -> {
            initializedFields["favoriteTagData"] = true
            // Same load-once pattern keyed by "favoriteTagData". A stored null is cached as null.
            field = tinyDB.getObject("favorite_tag_data", InitModel.Settings.Tags.Favorite::class.java)
            field
         }
         else -> field
      }
      set(value) {
         tinyDB.putObject("favorite_tag_data", value)
      }
   var forceDealer: Boolean? = null
      get() = field ?: Share.getBoolean("force_dealer", false).also {
         field = it
      }
      set(value) {
         Share.put("force_dealer", value)
      }
   var forceKvkkApprove: Boolean
      get() = Share.getBoolean("force_kvkk_approve", false)
      set(value) {
         Share.put("force_kvkk_approve", value)
      }
   var forceLogin: Boolean
      get() = Share.getBoolean("force_login", false)
      set(value) {
         Share.put("force_login", value)
      }
   var forceUpdate: String
      get() = Share.getString("force_update", "0")
      set(value) {
         Share.put("force_update", value)
      }
   var freeShippingLimit: String
      get() = Share.getString("free_shipping_limit", "")
      set(value) {
         Share.put("free_shipping_limit", value)
      }
   var freeShippingTagData: InitModel.Settings.Tags.FreeShipping? = null
      get() = when {
         field != null -> field
         initializedFields["freeShippingTagData"] != true -> {
            initializedFields["freeShippingTagData"] = true
            // Same load-once pattern keyed by "freeShippingTagData".
            field = tinyDB.getObject("free_shipping_tag_data",
               InitModel.Settings.Tags.FreeShipping::class.java)
            field
         }
         else -> field
      }
      set(value) {
         tinyDB.putObject("free_shipping_tag_data", value)
      }
   var hideBarcodeIconFromSearchBar: Boolean
      get() = Share.getBoolean("hide_barcode_icon_from_searchbar", false)
      set(value) {
         Share.put("hide_barcode_icon_from_searchbar", value)
      }
   var hideDiscountPercentView: Boolean? = null
      get() = field ?: Share.getBoolean("hide_discount_percent_view", false).also {
         field = it
      }
      set(value) {
         Share.put("hide_discount_percent_view", value)
      }
   var hideMicrophoneIconFromSearchBar: Boolean
      get() = Share.getBoolean("hide_microphone_icon_from_searchbar", false)
      set(value) {
         Share.put("hide_microphone_icon_from_searchbar", value)
      }
   var hidePricesIfNoLogin: Boolean? = null
      get() = field ?: Share.getBoolean("hide_prices_if_no_login", false).also {
         field = it
      }
      set(value) {
         Share.put("hide_prices_if_no_login", value)
      }
   var hidePricesIfNoStock: Boolean? = null
      get() = field ?: Share.getBoolean("hide_prices_if_no_stock", true).also {
         field = it
      }
      set(value) {
         Share.put("hide_prices_if_no_stock", value)
      }
   var hideProductDetailFilter: Boolean
      get() = Share.getBoolean("hide_product_detail_filter", false)
      set(value) {
         Share.put("hide_product_detail_filter", value)
      }
   var imageSizeDetail: ImageSizeType? = null
      get() = field ?: when {
         initializedFields["imageSizeDetail"] != true -> {
            initializedFields["imageSizeDetail"] = true
            // On the first get, a missing stored value becomes ImageSizeType.big and is cached.
            // From then on the field is non-null, so every later get returns that cached value and
            // the setter's writes are not read back.
            field = tinyDB.getObject("image_size_detail", ImageSizeType::class.java) ?: ImageSizeType.big
            field
         }
         else -> ImageSizeType.big
      }
      set(value) {
         tinyDB.putObject("image_size_detail", value)
      }
   var imageSizeList: ImageSizeType? = null
      get() = field ?: when {
         initializedFields["imageSizeList"] != true -> {
            initializedFields["imageSizeList"] = true
            // Same flow as imageSizeDetail, except the fallback is ImageSizeType.medium.
            field = tinyDB.getObject("image_size_list", ImageSizeType::class.java) ?: ImageSizeType.medium
            field
         }
         else -> ImageSizeType.medium
      }
      set(value) {
         tinyDB.putObject("image_size_list", value)
      }
   var itemsCurrencies: List<CurrencyItem>
      get() = try {
         // A missing list fails the non-null cast and is caught, which yields an empty list.
         tinyDB.getListObject("currency_list", CurrencyItem::class.java) as List<CurrencyItem>
      } catch (e: Exception) {
         arrayListOf()
      }
      set(value) {
         // The setter requires an ArrayList argument.
         tinyDB.putListObject("currency_list", value as ArrayList<Any>)
      }
   var itemsLanguages: List<LanguageItem>
      get() = try {
         // Builds a new list on every get with no caching, reading the stored languages and then
         // ordering or filtering them depending on which app is running.
         ArrayList<LanguageItem>()
            .apply {
               (tinyDB.getListObject("language_list", LanguageItem::class.java) as List<LanguageItem>)
                  .forEach {
                     // For this app each item is converted with toUnlocalized and then placed by
                     // its lowercased id. Example: a stored order of [fr, tr, en] gives [fr], then
                     // [tr, fr], then en is inserted at min(1, 2) = 1, giving [tr, en, fr].
                     if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.ModaSelvim)) {
                        val unlocalizedItem = it.toUnlocalized()
                        when {
                           // Ids are matched by substring, and the "tr" test runs first. So an id
                           // containing both "tr" and "en" goes to the front. Each further "tr"
                           // item is inserted at index 0, ahead of earlier ones.
                           it.id.lowercase(Locale.ROOT).contains("tr") -> {
                              add(0, unlocalizedItem)
                           }
                           it.id.lowercase(Locale.ROOT).contains("en") -> {
                              // The index is capped at the current size, so an "en" item that
                              // comes before any other is placed at index 0. Example:
                              // stored order [de, en, tr] gives [de], then [de, en], then [tr, de,
                              // en].
                              add(minOf(1, size), unlocalizedItem)
                           }
                           else -> {
                              // This branch does not check for duplicates, so repeated stored
                              // items stay repeated.
                              add(unlocalizedItem)
                           }
                        }
                     } else {
                        // In every other app the stored order is kept and duplicates are dropped
                        // by equals. The items are added without conversion.
                        if (!contains(it)) {
                           add(it)
                        }
                     }
                  }
            }.toList()
      } catch (e: Exception) {
         // Any exception, including a missing list failing the cast, makes the whole result an
         // empty list. There is no partially built list.
         arrayListOf()
      }
      set(value) {
         tinyDB.putListObject("language_list", value as ArrayList<Any>)
      }
   var kuponYagmuru: KuponYagmuru
      get()= try {
         // Read on every access. A missing value or any exception yields a fresh KuponYagmuru
         // built with its no-argument constructor, and that default is not saved.
         tinyDB.getObject("kupon_yagmuru", KuponYagmuru::class.java)
            ?: KuponYagmuru()
      } catch (e: Exception) {
         KuponYagmuru()
      }
      set(value) {
         tinyDB.putObject("kupon_yagmuru", value)
      }
   var localNotification: List<LocalNotification>? = null
      get() = field ?: ((tinyDB.getListObject("localNotification", LocalNotification::class.java)
         ?.takeIf { Objects.nonNull(it) } as List<LocalNotification>?) ?: arrayListOf()).also {
         field = it
      }
      set(value) {
         // Unlike most setters, this one also updates the backing field, so the new list is
         // visible at once. Assigning null clears the cache, and the next get reads the store
         // again.
         field = value
         // A null assignment is stored as an empty list. A non-null value must be an ArrayList to
         // pass the cast.
         tinyDB.putListObject("localNotification", (value ?: arrayListOf()) as ArrayList<Any>)
      }
   var logServiceTrackIsActive: Boolean?
      get() = Share.getBoolean("log_service_track_is_active", true)
      set(value) {
         Share.put("log_service_track_is_active", value)
      }
   var loginAlertMessage: InitModel.Settings.LoginAlertMessage? = null
      get() = when {
         field != null -> field
         initializedFields["loginAlertMessage"] != true -> {
            initializedFields["loginAlertMessage"] = true
            // Stored under the key "login_AlertMesage_tag_data", which is spelled exactly as
            // shown. The key must stay unchanged for existing data to load.
            field = tinyDB.getObject("login_AlertMesage_tag_data",
               InitModel.Settings.LoginAlertMessage::class.java)
            field
         }
         else -> field
      }
      set(value) {
         tinyDB.putObject("login_AlertMesage_tag_data", value)
      }
   var loginCustomizeSettings: InitModel.Settings.LoginCustomizeModel? = null
      get() = when {
         field != null -> field
         initializedFields["loginCustomizeSettings"] != true -> {
            initializedFields["loginCustomizeSettings"] = true
            // Same load-once pattern keyed by "loginCustomizeSettings".
            field = tinyDB.getObject("login_customize_settings",
               InitModel.Settings.LoginCustomizeModel::class.java)
            field
         }
         else -> field
      }
      set(value) {
         tinyDB.putObject("login_customize_settings", value)
      }
   var loginMinimumCharacter: Int
      get() = Share.getInt("login_minimum_character", 6)
      set(value) {
         Share.put("login_minimum_character", value)
      }
   var messageProductRepetition: InitModel.Settings.MessageModel? = null
      get() = when {
         field != null -> field
         initializedFields["messageProductRepetition"] != true -> {
            initializedFields["messageProductRepetition"] = true
            // Same load-once pattern keyed by "messageProductRepetition". Whether it is shown is
            // governed separately by isActiveMessageProductRepetition.
            field = tinyDB.getObject("message_product_repetition",
               InitModel.Settings.MessageModel::class.java)
            field
         }
         else -> field
      }
      set(value) {
         tinyDB.putObject("message_product_repetition", value)
      }
   var minCartPrice: Double
      get() = tinyDB.getDouble("min_cart_price", 0.0)
      set(value) {
         tinyDB.putDouble("min_cart_price", value)
      }
   var minImageRatio: Float? = null
      get() = field ?: Share.getFloat("min_image_ratio", 0.6f).also {
         field = it
      }
      set(value) {
         Share.put("min_image_ratio", value)
      }
   var myAccountHeartType: String
      get() = Share.getString("my_account_heart_type", "heart")
      set(value) {
         Share.put("my_account_heart_type", value)
      }
   var myAddressesUseLocation: String
      get() = Share.getString("my_addresses_use_location", "")
      set(value) {
         Share.put("my_addresses_use_location", value)
      }
   var newCategoryService: Boolean
      get() = Share.getBoolean("new_category_service", false)
      set(value) {
         Share.put("new_category_service", value)
      }
   var newCategorySystem: String
      get() = Share.getString("newCategorySystem", "")
      set(value) {
         Share.put("newCategorySystem", value)
      }
   var newCategorySystemSecondControl: String
      get() = Share.getString("newCategorySystemSecondControl", "")
      set(value) {
         Share.put("newCategorySystemSecondControl", value)
      }
   var newTagData: InitModel.Settings.Tags.New? = null
      get() = when {
         field != null -> field
         initializedFields["newTagData"] != true -> {
            initializedFields["newTagData"] = true
            // Same load-once pattern keyed by "newTagData".
            field = tinyDB.getObject("new_tag_data", InitModel.Settings.Tags.New::class.java)
            field
         }
         else -> field
      }
      set(value) {
         tinyDB.putObject("new_tag_data", value)
      }
   var openCartInWebview: Boolean
      get() = Share.getBoolean("open_cart_in_webview", false)
      set(value) {
         Share.put("open_cart_in_webview", value)
      }
   var opportunityTagData: InitModel.Settings.Tags.Opportunity? = null
      get() = when {
         field != null -> field
         initializedFields["opportunityTagData"] != true -> {
            initializedFields["opportunityTagData"] = true
            // Same load-once pattern keyed by "opportunityTagData".
            field = tinyDB.getObject("opportunity_tag_data", InitModel.Settings.Tags.Opportunity::class.java)
            field
         }
         else -> field
      }
      set(value) {
         tinyDB.putObject("opportunity_tag_data", value)
      }
   var orderDetailUrl: String
      get() = Share.getString("order_detail_url", "")
      set(value) {
         Share.put("order_detail_url", value)
      }
   var viewsProducts: Int = 0
      get() {
         // The backing field is overwritten from Share on every get, so it only mirrors the store.
         // A set is seen on the next read.
         field = Share.getInt("viewsProducts", 0)
         return field
      }
      set(value) = Share.put("viewsProducts", value)
   var platformMethodActive: Boolean? = null
      get() = field ?: Share.getBoolean("platformMethodActive", false).also {
         field = it
      }
      set(value) {
         Share.put("platformMethodActive", value)
      }
   var pointSystem: String
      get() = Share.getString("point_system", "")
      set(value) {
         Share.put("point_system", value)
      }
   var priceAlarmData: InitModel.Settings.Tags.PriceAlarm? = null
      get() = when {
         field != null -> field
         initializedFields["priceAlarmData"] != true -> {
            initializedFields["priceAlarmData"] = true
            // Same load-once pattern keyed by "priceAlarmData".
            field = tinyDB.getObject("price_alarm_tag_data", InitModel.Settings.Tags.PriceAlarm::class.java)
            field
         }
         else -> field
      }
      set(value) {
         tinyDB.putObject("price_alarm_tag_data", value)
      }
   var productDetailCommentsDateInactive: Boolean
      get() = Share.getBoolean("product_detail_comments_date_inactive", false)
      set(value) {
         Share.put("product_detail_comments_date_inactive", value)
      }
   var productDetailCssAndJs: Boolean? = null
      get() = field ?: Share.getBoolean("productDetailCssAndJs", false).also {
         field = it
      }
      set(value) {
         Share.put("productDetailCssAndJs", value)
      }
   var productDetailLabelSupport: String
      get() = Share.getString("product_detail_label_support", "")
      set(value) {
         Share.put("product_detail_label_support", value)
      }
   var productDetailShowcaseSetting: InitModel.Settings.DetailShowcase? = null
      get() = when {
         field != null -> field
         initializedFields["productDetailShowcaseSetting"] != true -> {
            initializedFields["productDetailShowcaseSetting"] = true
            // Same load-once pattern keyed by "productDetailShowcaseSetting".
            field = tinyDB.getObject("product_detail_showcase_setting",
               InitModel.Settings.DetailShowcase::class.java)
            field
         }
         else -> field
      }
      set(value) {
         // Assigning the showcase object also derives two stored flags. Example: a value with an
         // empty list and a non-null variant sets list active to false and variant active to true.
         // A null value sets both to false. These flags are written before the object itself.
         detailShowcaseListActive = !value?.list.isNullOrEmpty()
         detailShowcaseVariantActive = value?.variant != null
         tinyDB.putObject("product_detail_showcase_setting", value)
      }
   var productListSpecialDiscountInTheCart: InitModel.Settings.ProductList? = null
      get() = when {
         field != null -> field
         initializedFields["productListSpecialDiscountInTheCart"] != true -> {
            initializedFields["productListSpecialDiscountInTheCart"] = true
            // Same load-once pattern keyed by "productListSpecialDiscountInTheCart".
            field = tinyDB.getObject("product_list_special_discount_in_the_cart",
               InitModel.Settings.ProductList::class.java)
            field
         }
         else -> field
      }
      set(value) {
         tinyDB.putObject("product_list_special_discount_in_the_cart", value)
      }
   var productMinOrderCountSettings: List<InitModel.Settings.Product.MinOrderCount>? =
      null
      get() = field ?: when {
         // A stored null or a failed read leaves the field null with the flag set, so later gets
         // return null without reading again.
         initializedFields["productMinOrderCountSettings"] != true -> {
            initializedFields["productMinOrderCountSettings"] = true
            field = try {
               tinyDB.getListObject("product_min_order_count_settings",
                  InitModel.Settings.Product.MinOrderCount::class.java)
                  as List<InitModel.Settings.Product.MinOrderCount>?
            } catch (e: Exception) {
               Logger.e(e.localizedMessage ?: "productMinOrderCountSettings exception")
               null
            }
            field
         }
         else -> null
      }
      set(value) {
         // A null assignment writes nothing, so the previously stored list stays in TinyDB. A
         // non-null list is copied into an ArrayList first, which means any List implementation is
         // accepted here.
         value?.let {
            tinyDB.putListObject("product_min_order_count_settings", ArrayList(it))
         }
      }
   var productRunningOutCount: Double
      get() = tinyDB.getDouble("product_running_out_count", 0.0)
      set(value) {
         tinyDB.putDouble("product_running_out_count", value)
      }
   var productSearchOptions: String
      get() = Share.getString("product_search_options", "")
      set(value) {
         Share.put("product_search_options", value)
      }
   var refundFormUrl: String
      get() = Share.getString("refund_form_url", "")
      set(value) {
         Share.put("refund_form_url", value)
      }
   var relatedProductsTagData: InitModel.Settings.Tags.RelatedProducts? = null
      get() = when {
         field != null -> field
         initializedFields["relatedProductsTagData"] != true -> {
            initializedFields["relatedProductsTagData"] = true
            // Same load-once pattern keyed by "relatedProductsTagData".
            field = tinyDB.getObject("related_products_tag_data",
               InitModel.Settings.Tags.RelatedProducts::class.java)
            field
         }
         else -> field
      }
      set(value) {
         tinyDB.putObject("related_products_tag_data", value)
      }
   var returnEntegrationActive: String
      get() = Share.getString("returnEntegrationActive", "")
      set(value) {
         Share.put("returnEntegrationActive", value)
      }
   var returnMessage: InitModel.Settings.ReturnMessage? = null
      get() = when {
         field != null -> field
         initializedFields["returnMessage"] != true -> {
            initializedFields["returnMessage"] = true
            // Same load-once pattern keyed by "returnMessage", with the store key
            // "return_message_tag_data".
            field = tinyDB.getObject("return_message_tag_data",
               InitModel.Settings.ReturnMessage::class.java)
            field
         }
         else -> field
      }
      set(value) {
         tinyDB.putObject("return_message_tag_data", value)
      }
   var s1TagData: InitModel.Settings.Tags.S1? = null
      get() = when {
         field != null -> field
         initializedFields["s1TagData"] != true -> {
            initializedFields["s1TagData"] = true
            // The s1 to s4 tag properties below each follow the same load-once pattern, each with
            // its own flag and store key.
            field = tinyDB.getObject("s1_tag_data", InitModel.Settings.Tags.S1::class.java)
            field
         }
         else -> field
      }
      set(value) {
         tinyDB.putObject("s1_tag_data", value)
      }
   var s2TagData: InitModel.Settings.Tags.S2? = null
      get() = when {
         field != null -> field
         initializedFields["s2TagData"] != true -> {
            initializedFields["s2TagData"] = true
            field = tinyDB.getObject("s2_tag_data", InitModel.Settings.Tags.S2::class.java)
            field
         }
         else -> field
      }
      set(value) {
         tinyDB.putObject("s2_tag_data", value)
      }
   var s3TagData: InitModel.Settings.Tags.S3? = null
      get() = when {
         field != null -> field
         initializedFields["s3TagData"] != true -> {
            initializedFields["s3TagData"] = true
            field = tinyDB.getObject("s3_tag_data", InitModel.Settings.Tags.S3::class.java)
            field
         }
         else -> field
      }
      set(value) {
         tinyDB.putObject("s3_tag_data", value)
      }
   var s4TagData: InitModel.Settings.Tags.S4? = null
      get() = when {
         field != null -> field
         initializedFields["s4TagData"] != true -> {
            initializedFields["s4TagData"] = true
            field = tinyDB.getObject("s4_tag_data", InitModel.Settings.Tags.S4::class.java)
            field
         }
         else -> field
      }
      set(value) {
         tinyDB.putObject("s4_tag_data", value)
      }
   var searchBarHomeExtraAction: InitModel.SearchBar.HomeExtraAction? = null
      get() = when {
         field != null -> field
         initializedFields["searchBarHomeExtraAction"] != true -> {
            initializedFields["searchBarHomeExtraAction"] = true
            // Same load-once pattern keyed by "searchBarHomeExtraAction".
            field = tinyDB.getObject("search_bar_home_extra", InitModel.SearchBar.HomeExtraAction::class.java)
            field
         }
         else -> field
      }
      set(value) {
         tinyDB.putObject("search_bar_home_extra", value)
      }
   var shareTagData: InitModel.Settings.Tags.Share? = null
      get() = when {
         field != null -> field
         initializedFields["shareTagData"] != true -> {
            initializedFields["shareTagData"] = true
            // Same load-once pattern keyed by "shareTagData".
            field = tinyDB.getObject("share_tag_data", InitModel.Settings.Tags.Share::class.java)
            field
         }
         else -> field
      }
      set(value) {
         tinyDB.putObject("share_tag_data", value)
      }
   var showAddCartInList: Boolean? = null
      get() = field ?: Share.getBoolean("show_add_cart_in_list", false).also {
         field = it
      }
      set(value) {
         Share.put("show_add_cart_in_list", value)
      }
   var showAmountChange: Boolean
      get() = Share.getBoolean("show_amount_change", false)
      set(value) {
         Share.put("show_amount_change", value)
      }
   var showBasketStockUnit: Boolean? = null
      get() = field ?: Share.getBoolean("show_basket_stock_unit", true).also {
         field = it
      }
      set(value) {
         Share.put("show_basket_stock_unit", value)
      }
   var showBranchOffices: Boolean? = null
      get() = field ?: Share.getBoolean("show_branch_offices", false).also {
         field = it
      }
      set(value) {
         Share.put("show_branch_offices", value)
      }
   var showBrandInProductList: Boolean? = null
      get() = field ?: Share.getBoolean("show_brand_in_list", false).also {
         field = it
      }
      set(value) {
         Share.put("show_brand_in_list", value)
      }
   var showCategoryChildCount: Boolean? = null
      get() = field ?: Share.getBoolean("show_category_child_count", true).also {
         field = it
      }
      set(value) {
         Share.put("show_category_child_count", value)
      }
   var showCountry: Boolean
      get() = Share.getBoolean("show_country", false)
      set(value) {
         Share.put("show_country", value)
      }
   var showCurrency: Boolean
      get() = Share.getBoolean("show_currency", false)
      set(value) {
         Share.put("show_currency", value)
      }
   var showDeliveryTimeAtProductDetail: Boolean
      get() = Share.getBoolean("show_delivery_time_at_product_detail", false)
      set(value) {
         Share.put("show_delivery_time_at_product_detail", value)
      }
   var showLanguage: Boolean
      get() = Share.getBoolean("show_language", false)
      set(value) {
         Share.put("show_language", value)
      }
   var showNewListFeature: String
      get() = Share.getString("show_new_List_feature", "")
      set(value) {
         Share.put("show_new_List_feature", value)
      }
   var showOpportunityCounter: Boolean
      get() = tinyDB.getBoolean("show_opportunity_counter")
      set(value) {
         tinyDB.putBoolean("show_opportunity_counter", value)
      }
   var showProductBrand: Boolean? = null
      get() = field ?: Share.getBoolean("show_product_brand", true).also {
         field = it
      }
      set(value) {
         Share.put("show_product_brand", value)
      }
   var showQuantityCustomizationInProductList: Boolean? = null
      get() = field ?: Share.getBoolean("show_quantity_customization", true).also {
         field = it
      }
      set(value) {
         Share.put("show_quantity_customization", value)
      }
   var sifremiUnuttumAktif: InitModel.Settings.ForgotPassword? = null
      get() = when {
         field != null -> field
         initializedFields["sifremiUnuttumAktif"] != true -> {
            initializedFields["sifremiUnuttumAktif"] = true
            // Same load-once pattern keyed by "sifremiUnuttumAktif".
            field = tinyDB.getObject("sifremi_unuttum_aktif",
               InitModel.Settings.ForgotPassword::class.java)
            field
         }
         else -> field
      }
      set(value) {
         tinyDB.putObject("sifremi_unuttum_aktif", value)
      }
   var siparisiTekrarlaAktif: Boolean? = null
      get() = field ?: Share.getBoolean("uyeMesajAktif", false).also {
         field = it
      }
      set(value) {
         Share.put("uyeMesajAktif", value)
      }
   var siteVersion: Int? = null
      get() = field ?: Share.getInt("site_version", 0).also {
         field = it
      }
      set(value) {
         Share.put("site_version", value)
      }
   var stockAlarmData: InitModel.Settings.Tags.StockAlarm? = null
      get() = when {
         field != null -> field
         initializedFields["stockAlarmData"] != true -> {
            initializedFields["stockAlarmData"] = true
            // Same load-once pattern keyed by "stockAlarmData".
            field = tinyDB.getObject("stock_alarm_tag_data", InitModel.Settings.Tags.StockAlarm::class.java)
            field
         }
         else -> field
      }
      set(value) {
         tinyDB.putObject("stock_alarm_tag_data", value)
      }
   var stockBelowZero: Boolean
      get() = Share.getBoolean("stock_below_zero", false)
      set(value) {
         Share.put("stock_below_zero", value)
      }
   var stockOutProductsHide: Boolean
      get() = Share.getBoolean("stock_out_product_hide", false)
      set(value) {
         Share.put("stock_out_product_hide", value)
      }
   var stockOutTagData: InitModel.Settings.Tags.StockOut? = null
      get() = when {
         field != null -> field
         initializedFields["stockOutTagData"] != true -> {
            initializedFields["stockOutTagData"] = true
            // The three stock tag properties below each load once under their own flag.
            field = tinyDB.getObject("stock_out_tag_data", InitModel.Settings.Tags.StockOut::class.java)
            field
         }
         else -> field
      }
      set(value) {
         tinyDB.putObject("stock_out_tag_data", value)
      }
   var stockOutTextTagData: InitModel.Settings.Tags.StockOutText? = null
      get() = when {
         field != null -> field
         initializedFields["stockOutTextTagData"] != true -> {
            initializedFields["stockOutTextTagData"] = true
            field = tinyDB.getObject("stock_out_text_tag_data",
               InitModel.Settings.Tags.StockOutText::class.java)
            field
         }
         else -> field
      }
      set(value) {
         tinyDB.putObject("stock_out_text_tag_data", value)
      }
   var stockTagData: InitModel.Settings.Tags.Stock? = null
      get() = when {
         field != null -> field
         initializedFields["stockTagData"] != true -> {
            initializedFields["stockTagData"] = true
            field = tinyDB.getObject("stock_tag_data", InitModel.Settings.Tags.Stock::class.java)
            field
         }
         else -> field
      }
      set(value) {
         tinyDB.putObject("stock_tag_data", value)
      }
   var tiktokSdkActive: Boolean
      get() = Share.getBoolean("tt_sdk_active", false)
      set(value) {
         Share.put("tt_sdk_active", value)
      }
   var urunDetayAciklamaDetayliGor: Boolean? = null
      get() = field ?: Share.getBoolean("urunDetayAciklamaDetayliGor", false).also {
         field = it
      }
      set(value) {
         Share.put("urunDetayAciklamaDetayliGor", value)
      }
   var urunDetayAdetGoruntulemeTipi: String
      get() = Share.getString("urunDetayAdetGoruntulemeTipi", "")
      set(value) {
         Share.put("urunDetayAdetGoruntulemeTipi", value)
      }
   var userRegistrationWebview: InitModel.UserRegistrationWebViewPage?
      get() = tinyDB.getObject("user_registration_webview",
         InitModel.UserRegistrationWebViewPage::class.java)
      set(value) {
         tinyDB.putObject("user_registration_webview", value)
      }
   var uyeMesajAktif: Boolean? = null
      get() = field ?: Share.getBoolean("siparisiTekrarlaAktif", false).also {
         field = it
      }
      set(value) {
         // Also assigns the backing field, so a new value is returned at once rather than the
         // first cached read.
         field = value
         Share.put("siparisiTekrarlaAktif", value)
      }
   var variantAsPhoto: Boolean? = null
      get() = field ?: Share.getBoolean("variant_as_photo", false).also {
         field = it
      }
      set(value) {
         Share.put("variant_as_photo", value)
      }
   var variantColumnSize: Int
      get() = Share.getInt("variant_column_size", 4)
      set(value) {
         Share.put("variant_column_size", value)
      }
   var varyantUyariMesajindaVaryantBasligiYazsin: Boolean
      get() = tinyDB.getBoolean("varyantUyariMesajindaVaryantBasligiYazsin")
      set(value) {
         tinyDB.putBoolean("varyantUyariMesajindaVaryantBasligiYazsin", value)
      }
   var webApp: Boolean get() = Share.getBoolean("web_app", false)
      set(value) = Share.put("web_app", value)
   var whichStoreAvailableEnabled: Boolean
      get() = Share.getBoolean("store_available_enabled", false)
      set(value) {
         Share.put("store_available_enabled", value)
      }
   var whichStoreAvailableLicence: Boolean
      get() = Share.getBoolean("store_available_licence", false)
      set(value) {
         Share.put("store_available_licence", value)
      }
   var willNotUpdateControl: Boolean
      get() = Share.getBoolean("will_not_update_control", false)
      set(value) = Share.put("will_not_update_control", value)
   var isActiveCouponList: Boolean
      get() = Share.getBoolean("is_active_coupon_list", true)
      set(value) = Share.put("is_active_coupon_list", value)
   
   var isActiveMessageProductRepetition: Boolean
      get() = Share.getBoolean("is_active_message_product_repetition", false)
      set(value) = Share.put("is_active_message_product_repetition", value)

   /** Which image loader the product page's variant showcase uses (GeneralValues when set, else ImageStore). */
   var imageLoader: Boolean = false
}
