/*
 * Defines the object tree that a reflective JSON reader such as Gson fills from a configuration
 * response. InitModel extends BaseResponse and carries the payload in data. Settings and its
 * nested classes mirror the nested JSON objects for colors, tags, general flags, login, product
 * and list options. Properties match JSON keys by field name unless SerializedName pins another
 * key. Localized text travels through the generic Translation, one value per language key plus a
 * required default. Apart from the debug toString overrides, only DetailShowcaseModel.priceActive
 * and BlockingPopupModel.checkModel compute anything, and no member requires an order of calls.
 */
package com.velvania.model

import com.google.gson.annotations.SerializedName
import com.velvania.model.response.BaseResponse
import com.velvania.model.response.BasketPageItemResponse
import com.velvania.model.response.KuponYagmuruResponse

/**
 * Only data is a primary-constructor property, so the generated equals, hashCode, copy and
 * component1 use it alone, and the body properties below take no part. Data is an inner class
 * without its own equals, so two InitModel objects are equal only when they hold the very same
 * Data instance.
 */
data class InitModel(
    val data: Data
) : BaseResponse() {

    /**
     * Replaces the data-class text form. success and message are not declared here and come from
     * BaseResponse. The body properties such as settings or popupModel are left out of the output.
     */
    override fun toString(): String {
        // Each value goes through its own toString, so data expands into the multi-line text that
        // Data.toString builds.
        return "success -> $success \n, data -> $data \n message -> $message \n"
    }

    /**
     * The body properties start null, and no code in this class assigns them. Gson reflects over
     * every non-transient field, so top-level response keys with these exact names fill them;
     * otherwise they stay null unless something assigns them later.
     */
    var settings: Settings? = null
    var announcement: Announcement? = null
    var popupModel: PopupModel? = null
    /**
     * Typed with the inner class Settings.TypeFaceModel, the same type Settings.typeface uses, so
     * one JSON shape serves both places, though each holds its own instance.
     */
    var typeface: Settings.TypeFaceModel? = null
    var localization: LocalizationModel? = null
    var registerConfig: RegisterConfigModel? = null
    /**
     * Generic over Settings.TranslatationData, so each language key carries an object with a text
     * field, for example {"default":{"text":"Hi"},"en":{"text":"Hi"}}.
     */
    var translation: Translation<Settings.TranslatationData>? = null
    /**
     * A nullable Boolean: null means no value was supplied and differs from false, so a check
     * written as showLoadingScreen == true treats null as false.
     */
    var showLoadingScreen: Boolean? = null
    var magicBoxEditId: Int? = null
    /**
     * A non-null holder can still be incomplete; BlockingPopupModel.checkModel reports whether all
     * four of its texts arrived.
     */
    var blockingPopupModel: BlockingPopupModel? = null
    /**
     * Has the same type as Settings.visilabs, but the two properties are filled independently and
     * may differ.
     */
    var visilabs: Visilabs? = null
    var variables: Settings.VariablesModel? = null


    /**
     * Every parameter of Bottombar and of its Item has a default, so Kotlin generates a
     * no-argument constructor and Gson uses it. Any key the payload omits keeps its default, which
     * is why an Item with no is_visible key still reads true.
     */
    data class Bottombar(
        @SerializedName("items")
        var items: ArrayList<Item>? = null
    ) {
        /**
         * is_visible : true
         * type : link
         * title : Sepet
         * icon : basket.svg
         * selected_icon : basket_selected.svg
         * text_color : #D3A366
         * icon_color : #D3A366
         * text_group : null
         * icon_group : null
         */
        data class Item(
            @SerializedName("is_visible")
            var isVisible: Boolean? = true,
            @SerializedName("type")
            var type: String? = null,
            @SerializedName("title")
            var title: String? = null,
            @SerializedName("icon")
            var icon: String? = null,
            @SerializedName("selected_icon")
            var selectedIcon: String? = null,
            @SerializedName("text_color")
            var textColor: String? = null,
            @SerializedName("icon_color")
            var iconColor: String? = null,
            @SerializedName("text_group")
            var textGroup: Translation<String>? = null,
            @SerializedName("icon_group")
            var iconGroup:  Translation<String>? = null,
            @SerializedName("url")
            var url: String? = null,
            @SerializedName("link_type")
            var link_type: String? = null
        )
    }


    /**
     * Has no parameter defaults, so no no-argument constructor exists. Inside Settings the simple
     * name Android resolves to the inner Settings.Android, so Settings.android is not of this
     * type; only code outside Settings that names Android or InitModel.Android reaches this class.
     */
    data class Android(
        var android_version_code: String,
        var should_force_update: String?
    ) {
        /**
         * Prints the same form the data class would generate by default; a missing
         * should_force_update shows as null.
         */
        override fun toString(): String {
            return "InitModel.Android(android_version_code=$android_version_code, should_force_update=$should_force_update)"
        }
    }

    /**
     * Wraps a list of Tag objects under the key tags. Settings declares its own Tags, and that
     * nested one wins inside Settings, so Settings.tags is a Settings.Tags and not this class.
     */
    data class Tags(
        @SerializedName("tags")
        var tags: List<Tag>? = null
    )

    /**
     * Inner class, so each Data keeps a reference to its enclosing InitModel. language_list and
     * show_count_on_filters have no defaults, so Kotlin generates no no-argument constructor. The
     * -1 default of cancelTimeMin therefore applies only when Kotlin code calls this constructor;
     * a reader that allocates the object without it leaves an absent cancel_time_min null. Only
     * site_address and cancel_time_min use SerializedName; the other snake_case names are the JSON
     * keys themselves.
     */
    inner class Data(
        val settings: Settings?,
        val ip_location: IpLocation? = null,
        val language_list: List<LanguageItem>,
        val currency_list: List<CurrencyItem>?,
        val country_defaults: List<CountryDefault>?,
        val basket_page: String? = null,
        val show_count_on_filters: Boolean,
        val member_order_cancellation: Boolean? = null,
        val member_order_return: Boolean? = null,
        val login_by_phone: Boolean? = null,
        val store_cargo_service: Boolean? = null,
        @SerializedName("site_address")
        val siteAddress: String? = null,
        val kvkk_last_change: Long? = null,
        val returnable_time: Int? = null,
        val revision: Int? = null,
        @SerializedName("cancel_time_min")
        val cancelTimeMin: Int? = -1
    ) {
        /**
         * Prints one labelled line per field for debugging, with settings expanded through
         * Settings.toString. ip_location, siteAddress and cancelTimeMin are not included, so
         * changes to them do not show up here.
         */
        override fun toString(): String {
            return "settings : $settings " +
                    "\n language_list : $language_list " +
                    "\ncurrency_list : $currency_list " +
                    "\ncountry_defaults : $country_defaults " +
                    "\nbasket_page : $basket_page" +
                    "\nshow_count_on_filters: $show_count_on_filters" +
                    "\nmember_order_cancellation : $member_order_cancellation " +
                    "\n member_order_return: $member_order_return" +
                    " \nlogin_by_phone: $login_by_phone" +
                    "\nstore_cargo_service: $store_cargo_service" +
                    "\nkvkk_last_change: $kvkk_last_change" +
                    "\nreturnable_time: $returnable_time" +
                    "\nrevision: $revision"
        }
    }

    /**
     * Holds one optional service string; an ip_location object without that key leaves it null.
     */
    inner class IpLocation(
        val service: String? = null
    )

    /**
     * The raw is_active text is private and is exposed only through the is_active() function
     * below. Gson still fills the private field, because it reads fields by name and not through
     * accessors.
     */
    inner class CountryDefault(
        val code: String?,
        private val is_active: String?,
        val lang: String?,
        val currency: String?
    ) {
        /**
         * Kotlin lets a function and a property share a name, so callers write is_active() with
         * parentheses. It returns the stored string unchanged, so callers compare text, and they
         * get null when the key was missing.
         */
        fun is_active() = is_active

        /**
         * Reads the private field directly, since it is in scope, and ends the last of its lines
         * with a newline.
         */
        override fun toString(): String {
            return "code : $code is_active: $is_active" +
                    "\n lang : $lang" +
                    "\n currency : $currency" +
                    "\n"
        }
    }


    /**
     * Nested rather than inner, so it needs no InitModel instance. Its own inner classes each hold
     * a reference to their Settings, while its data classes hold none.
     *
     * Gson fills these by field name. Only the two SerializedName entries use a different JSON
     * key. Non-null types such as android or general are not checked, so an absent key still
     * yields null.
     */
    class Settings(
        val android: Android,
        val color: Color,
        val contact: List<Contact>?,
        val general: General,
        val tags: Tags?,
        val bottomActionButton: BottomActionButton?,
        val variables: VariablesModel?,
        val messages: List<MessageModel>?,
        val typeface: TypeFaceModel?,
        val login: LoginCustomizeModel?,
        val detailHtmlArea: DetailHtmlArea?,
        val detailShowcase: DetailShowcase?,
        val product: Product?,
        val productList: ProductList?,
        val firebase: FirebaseInitModel?,
        val searchBar: SearchBar?,
        val sifremiUnuttumAktif: ForgotPassword?,
        val segmentify: Segmentify?,
        val insiderSmartRecommendation: InsiderSmartRecommendation?,
        val visilabs: Visilabs?,
        val basket_page: BasketPageItemResponse?,
        val kuponYagmuru: KuponYagmuruResponse?,
        val hizmetsayaci: HizmetList?,
        val addressAlertMessage: AddressAlertMessage,
        val cancelReturn: List<CancelReturn>?,
        val loginAlertMessage: LoginAlertMessage,
        @SerializedName(value = "ReturnMessage")
        val returnMessage: ReturnMessage,
        val b2bProductDetails: LoginAlertMessage,
        val augmentedReality: AugmentedReality?,
        val localNotification: List<LocalNotification>?,
        val complaintText: ComplaintText,
        @SerializedName(value = "uyeKayitWebViewSayfa")
        val userRegistrationWebview: UserRegistrationWebViewPage? = null,
        val productSearchOptions: ProductSearchOptions? = null,
    ) {
        // These camel-case color properties sit in the class body, outside the constructor, and
        // start null. They are separate fields from the md_ properties of Color. A response that
        // sets md_filter_button_color inside color leaves filterButtonColor null unless the
        // settings object itself carries a key named filterButtonColor. No code here copies one
        // into the other.
        var filterOpacity: String? = null
        var filterButtonColor: String? = null
        var filterButtonTextColor: String? = null


        // Each is read from a settings key spelled exactly like the property name, case included.
        var cartCampaignColor: String? = null
        var cartUseCouponColor: String? = null
        var cartBuyButtonColor: String? = null

        var detailVariantSelectColor: String? = null
        // detailAddToCardColor and detailAddToCartColor further down differ by one letter and are
        // two separate keys; setting one leaves the other null.
        var detailAddToCardColor: String? = null
        var detailVariantBackgroundColor: String? = null
        var detailVariantTextColor: String? = null

        var listAddToCartColor: String? = null
        var listAddToCartTextColor: String? = null
        var detailDiscountRateColor: String? = null

        // Declared val while its neighbours are var, so Kotlin code cannot assign it, and it stays
        // null unless a reflective reader fills it from the response.
        val listChangeDisplayColor: String? = null
        var listFilterColor: String? = null

        var commonStockTagColor: String? = null
        var commonSoldOutColor: String? = null
        var commonNewTagColor: String? = null
        var commonDiscountRateColor: String? = null

        var homeSocialBackgroundColor: String? = null
        var appMainColor: String? = null
        var  imageIndicatorColor: String? = null

        // The thickness is kept as a String like the colors, so any numeric use needs parsing and
        // a fallback for null or non-numeric text.
        var homepageSeparatorColor: String? = null
        var homepageSeparatorThickness: String? = null

        var actionBarColor: String? = null
        var androidAccountMenuBackgroundColor: String? = null
        var androidAccountMenuTextColor: String? = null
        var androidAccountMenuBackColor: String? = null

        var indexTitleColor: String? = null
        var indexListTextColor: String? = null
        var indexListBackgroundColor: String? = null
        var indexBalloonTextColor: String? = null

        var actionBarButtonColor: String? = null
        var bottomBarBackgroundColor: String? = null
        var bottomBarButtonSelectedColor: String? = null
        var bottomBarButtonUnSelectedColor: String? = null

        var accountBackgroundColor: String? = null
        var accountTextColor: String? = null
        var accountFrameColor: String? = null

        var goToCartTextColor: String? = null

        var categoryAccordionBackgroundColor: String? = null
        var categoryAccordionTextColor: String? = null
        var categoryAccordionSeperatorColor: String? = null

        var detailVariantSelectedColor: String? = null
        var detailVariantSelectedTextColor: String? = null
        var detailAddToCartColor: String? = null
        var detailAddToCartTextColor: String? = null

        var detailBasketStateColor: String? = null
        var detailShareBackgroundColor: String? = null
        var detailShareTextColor: String? = null
        var detailShareLineBackgroundColor: String? = null

        var accountTextfieldBgColor: String? = null
        // accountTextfieldTextColor and accountTextFieldTextColor differ only in the case of one
        // letter. JSON keys are case-sensitive, so each reads its own key.
        var accountTextfieldTextColor: String? = null
        var accountTextFieldTextColor: String? = null

        var accountLoginButtonBgColor: String? = null

        var accountFacebookLoginButtonBgColor: String? = null
        var accountGoogleLoginButtonBgColor: String? = null

        var commentStarColor: String? = null
        var commentTitleColor: String? = null

        var indexListIconColor: String? = null
        var indexListTitleColor: String? = null


        // banner and the payment texts below follow the same rule: they are nullable and are
        // filled only by a settings key of the same name.
        var banner: String? = null




        var paymentFooterNote: String? = null

        var paymentSuccess: String? = null
        var paymentError: String? = null


        // Prints a subset for debugging. None of the body color properties appear, and neither do
        // product, productList, searchBar or the other later constructor properties.
        override fun toString(): String {
            return "android : $android\n color : $color\n contact : $contact\n general : $general\n tags $tags\n bottomActionButton " +
                    "$bottomActionButton\n variables ${variables}\n messages  ${messages}\n typeface ${typeface}\n loginCustomize : ${login}\n " +
                    " addressAlertMessage: $addressAlertMessage, loginAlertMessage: $loginAlertMessage\n, ReturnMessage: " +
                    "$returnMessage\n, augmentedReality: $augmentedReality\n, b2bProductDetails: $b2bProductDetails"
        }

        // Within Settings this is what the name Android means, shadowing InitModel.Android. Being
        // inner, each instance references its Settings. platformMethodActive has the only default,
        // and the other four non-null strings have none, so there is no no-argument constructor
        // and the "0" default holds only when Kotlin constructs it.
        inner class Android(
            val uygulamayiGuncellemeyeZorla: String,
            val uygulamayiGuncellemeMesajiGizle: String,
            val mobilUygulamadaWebGorunumuneZorla: String,
            val urunDetayResimBoyutu: String,
            val urunListeResimBoyutu: String,
            val platformMethodActive: String? = "0",
        ) {
            /**
             * platformMethodActive is not printed.
             */
            override fun toString(): String {
                return "uygulamayiGuncellemeyeZorla : ${uygulamayiGuncellemeyeZorla}\n " +
                        "mobilUygulamadaWebGorunumuneZorla: ${mobilUygulamadaWebGorunumuneZorla} \n uygulamayiGuncellemeMesajiGizle: " +
                        "${uygulamayiGuncellemeMesajiGizle} \nurunDetayResimBoyutu :${urunDetayResimBoyutu} \n" +
                        "urunListeResimBoyutu ${urunListeResimBoyutu} \n"
            }
        }

        // positionList defaults to "hide" only through this constructor.
        // Translation<TranslationData> here resolves to the TranslationData nested just below, not
        // to Settings.TranslatationData, so the expected shape is
        // {"positionList":...,"translation":{"default":{"text":...},"tr":{"text":...}}}.
        inner class AddressAlertMessage(
            val positionList: String = "hide",
            val translation: Translation<TranslationData>?
        ) {
            override fun toString(): String {
                return "positionList : $positionList" +
                        "\n translation :$translation "
            }

            /**
             * Local to AddressAlertMessage. Contact, StockOutText and others each declare their
             * own TranslationData with the same text field, and these are distinct types that
             * cannot stand in for one another.
             */
            inner class TranslationData(
                val text: String
            ) {
                override fun toString(): String {
                    return "text: $text\n"
                }

            }
        }


        // Uses the shared Settings.TranslatationData. The same class also types b2bProductDetails,
        // so both settings keys must carry the same JSON shape.
        inner class LoginAlertMessage(
            val translation: Translation<TranslatationData>?
        )

        // Filled from the key ReturnMessage with a capital R. enabled is a non-null String with no
        // default, so a missing key still yields null despite the type when the constructor is
        // skipped.
        inner class ReturnMessage(
            val enabled: String,
            val translation: Translation<TranslatationData>?
        )

        // Maps the JSON keys cancel and return to cancelList and returnList. return is a hard
        // keyword in Kotlin, so the property needs another name, and the annotation binds it back
        // to the key.
        inner class CancelReturn(
            @SerializedName(value = "cancel")
            val cancelList: ArrayList<String>?,
            @SerializedName(value = "return")
            val returnList: ArrayList<String>?
        )
        // Both url and html are optional, and nothing here decides which one is used when both
        // arrive.
        inner class DetailHtmlArea(
            val url: String?,
            val html: String?
        )

        /**
         * Nullable flags: null means the key was absent and is not the same as false. Callers
         * decide how to treat it.
         *
         * Filled from the settings key sifremiUnuttumAktif. Either flag may be null when the
         * payload omits it.
         */
        inner class ForgotPassword(
            var phone: Boolean?,
            var mail: Boolean?

        )

        // Only category_tree is read; the same type also backs InitModel.typeface.
        inner class TypeFaceModel(
            val category_tree: String?
        ) {
            override fun toString(): String {
                return "category_tree : $category_tree"
            }
        }

        // message is a Translation<String>, so each language key holds a plain string, e.g.
        // {"name":"x","message":{"default":"Hello","en":"Hello"}}.
        inner class MessageModel(
            val name: String,
            val message: Translation<String>
        ) {
            override fun toString(): String {
                return "name : $name " +
                        "message  : $message"
            }
        }

        // product_header_detail_button_active is the only non-null Int here. It compiles to a
        // primitive int field, so a reader that skips the constructor leaves it 0 when the key is
        // absent, while every Int? stays null. category_tabs is a CategoryTabsModel, whereas
        // category_tree.category_tabs is the different CategoryTab type.
        inner class VariablesModel(
            val category_product_limit: Int?,
            val recommendation_product_limit: Int?,
            val featured_product_limit: Int?,
            val category_tabs: CategoryTabsModel?,
            val category_tree: CategoryTree?,
            val product_list_grid_item_per_row: Int?,
            val product_list_grid_item_min_size: Int?,
            val product_list_grid_item_max_size: Int?,
            val allow_display_category_headers: String?,
            val product_header_detail_button_active: Int,
            val product_item_fields: Int?,
            val product_presentation_vertical_thumbnail_size_percent: Double?,
            val product_presentation_mobile_thumbnail_size_percent: Double?,
            val facette_map: FacetteMapModel?,
            val search: SearchCustomize?,
            val product_images_view: ProductImagesVIew?,
            val widget: WidgetCustomize?,
            val order_detail_page: OrderDetailPage?,
            val document_info: Translation<String>?,
            val contact_us: Translation<String>?,
            val payment_methods: Translation<String>?,
            val product_redirected_title: Translation<String>?,
            val product_redirected_message: Translation<String>?,
            val cart_item_description: Translation<String>?,
            val cargo_tracking: Translation<String>?) {
            /**
             * trimMargin strips each line's leading whitespace up to and including the bar, so a
             * line written as "    |contact_us : x" prints as "contact_us : x". The first line
             * carries no bar and is kept as written. Only the Translation fields are printed.
             */
            override fun toString(): String {
                return """variables :  $document_info
                    |contact_us : $contact_us
                    |payment_methods :$payment_methods
                    |product_redirected_title : $product_redirected_title
                    |product_redirected_message : $product_redirected_message
                    |cart_item_description: ${cart_item_description}cargo_tracking: $cargo_tracking""".trimMargin()
            }
        }


        // A data class whose only parameter has a default, so Kotlin generates a no-argument
        // constructor and Gson keeps false when show_cargo_price is absent, unlike the inner
        // classes, whose defaults can be skipped.
        data class OrderDetailPage(
            val show_cargo_price: Boolean? = false
        )

        // The nested Url splits its values into device and net, both optional. Every default is
        // null, so an absent url leaves url null.
        data class ProductImagesVIew(
            val url: Url? = null
        ) {
            data class Url(
                val device: Int? = null,
                val net: Int? = null
            )
        }

        // Has a no-argument constructor like OrderDetailPage, so an absent key keeps 0.
        data class WidgetCustomize(
            val hide_turkish_phone_number_in_mesafeli_sozlesme: Int? = 0
        )

        // search_result is Any?, so with Gson's default handling a JSON object arrives as a map,
        // an array as a list and a number as a Double, such as 3 becoming 3.0. Callers must check
        // the runtime type.
        data class SearchCustomize(
            val search_result: Any? = null
        )

        data class CategoryTree(
            val banner_settings: BannerSettings? = null,
            val category_tabs: CategoryTab? = null
        )

        // All four parameters have defaults, so absent keys keep false, 0, 0 and null instead of
        // becoming null.
        data class CategoryTab(
            val show_category_thumbnails: Boolean? = false,
            val thumbnail_height: Int? = 0,
            val thumbnail_width: Int? = 0,
            val tab_item_width: TabItemWidth? = null
        )

        // TabItemWidth and BannerSettings share the same device and net pair with 0 defaults, but
        // they are separate types.
        data class TabItemWidth(
            val device: Int? = 0,
            val net: Int? = 0
        )

        data class BannerSettings(
            val device: Int? = 0,
            val net: Int? = 0
        )

        // A data class, so equals compares items. The baseCategoryTree elements do not override
        // equals, so two lists match only when they hold the same element instances.
        data class CategoryTabsModel(
            val items: ArrayList<baseCategoryTree>?
        )

        // is_visible is an Int? rather than a Boolean. link and title are non-null with no
        // defaults, and sub_items and slider nest further types.
        inner class baseCategoryTree(
            val link: String,
            val title: String,
            val icon: String?,
            val icon_type: String?,
            val background_mobile: String?,
            val background_desktop: String?,
            val is_visible: Int?,
            val sub_items: List<CategoryTabItemModel>?,
            val slider: SliderModel?,
            val slider_location: Int?
        )

        inner class FacetteMapModel(
            val bands: BandsModel?
        )

        // Four optional lists of FacetteItemModel, each named after the JSON key it reads.
        inner class BandsModel(
            val account_winter_orders: List<FacetteItemModel>?,
            val account_summer_orders: List<FacetteItemModel>?,
            val basket_winter_collections: List<FacetteItemModel>?,
            val basket_summer_collections: List<FacetteItemModel>?
        )

        // facette_key is declared non-null, while facette_value may be null.
        inner class FacetteItemModel(
            val facette_key: String,
            val facette_value: String?
        )

        // Every field is a non-null String except sub_item_id, an Int, and none has a default, so
        // sub_item_id reads 0 when the constructor is skipped and the key is absent.
        inner class CategoryTabItemModel(
            val sub_item_id: Int,
            val text: String,
            val path: String,
            val type: String,
            val icon: String,
            val icontype: String
        )


        // The list type allows null elements, so an array such as [null, {...}] yields a null
        // first element, and productIds itself is null when the key is absent.
        inner class AugmentedReality(var productIds: List<ProductIds?>?) {


            override fun toString(): String {
                return "productIds : $productIds"
            }

            // Every parameter has a default, yet an inner class constructor also takes its
            // enclosing AugmentedReality. No true no-argument constructor therefore exists, and
            // these defaults hold only when Kotlin constructs ProductIds.
            inner class ProductIds(var id: Int? = 0,
                                   var glb: String? = "",
                                   var usdz: String? = "",
                                   var image: String? = "",
                                   var viewUrl: String? = "") {
                override fun toString(): String {
                    return "id: $id \nglb: $glb \nusdz: $usdz \nimage: $image \nviewUrl: $viewUrl \n"
                }
            }
        }


        // goPageUpButton defaults to "0", and ActionButton's fields default to "0" and empty
        // strings; as inner classes, these defaults apply only when Kotlin runs the constructors.
        inner class BottomActionButton(val goPageUpButton: String? = "0",
                                       val actionButton: ActionButton?) {


            inner class ActionButton(val active: String? = "0",
                                     val url: String? = "",
                                     val icon: String? = "")


        }




        // key, value and type are non-null with no defaults. translation uses the TranslationData
        // declared inside Contact.
        inner class Contact(val key: String,
                            val value: String,
                            val type: String,
                            val translation: Translation<TranslationData>?){

            /**
             * Plain concatenation; a null translation prints as null.
             */
            override fun toString(): String {
                return "key : " + key + "\n value : " + value + "\n type :" + type + "\n translation : " + translation + "\n"
            }

            inner class TranslationData(val text: String) {

                override fun toString(): String {
                    return "text : " + text + "\n"
                }
            }
        }

        /**
         * The property names use the snake_case key spelling directly. Only md_filter_opacity is
         * declared nullable; every other property is a non-null String.
         *
         * Only md_filter_opacity is declared nullable. The other fields are non-null String, but a
         * reflective JSON reader can still leave them null when a key is absent.
         */
        inner class Color(val md_filter_opacity: String?,

                          val md_filter_button_color: String,
                          val md_filter_button_text_color: String,
                          val md_cart_campaign_color: String, // Sepetim ekranında kampanya ile kazandığınız bloğu rengi
                          val md_cart_use_coupon_color: String, // Sepetim ekranında bulunan kupon kodu block rengi
                          val md_cart_buy_button_color: String, // Satın al butonu rengi


                          val md_detail_variant_select_color: String,
                          val md_detail_add_to_cart_color: String,
                          val md_list_add_to_cart_color: String, // ürün listesi içindeki sepete at butonu rengi
                          val md_list_add_to_cart_text_color: String,


                          val md_detail_discount_rate_color: String,
                          val md_list_change_display_color: String, // Listede ürün listesi formatı yanındaki değiştirme rengi
                          val md_list_filter_color: String, // Listede filtreleme rengi
                          val md_common_stock_tag_color: String,
                          val md_common_sold_out_color: String,
                          val md_common_new_tag_color: String,
                          val md_home_social_background_color: String,
                          val md_app_main_color: String,
                          val md_image_indicator_color: String,
                          val md_common_discount_rate_color: String,
                          val md_homepage_separator_color: String,
                          val md_homepage_separator_thickness: String,


                          val md_action_bar_color: String,
                          val md_android_account_menu_background_color: String,
                          val md_android_account_menu_text_color: String,
                          val md_android_account_menu_back_color: String,
                          val md_index_title_color:String,
                          val md_index_list_text_color: String,
                          val md_index_list_background_color: String, // mobil indexin listede gözüken arka plan rengi
                          val md_index_balloon_text_color: String,

                          val md_action_bar_button_color: String,
                          val md_bottom_bar_background_color: String,
                          val md_bottom_bar_button_selected_color: String,
                          val md_bottom_bar_button_unselected_color: String,

                          val md_account_background_color:String,
                          val md_account_text_color:String,
                          val md_account_frame_color:String,

                          val md_go_to_cart_text_color:String,
                          val md_category_accordion_background_color:String,
                          val md_category_accordion_text_color:String,
                          val md_category_accordion_seperator_color:String,

                          val md_detail_variant_background_color:String, // Ürün detayda varyantların arka plan rengi
                          val md_detail_variant_text_color:String, // Ürün detayda varyantların text rengi
                          val md_account_textfield_bg_color:String,
                          val md_account_login_button_bg_color:String,
                          val md_account_text_field_text_color:String,
                          val md_account_facebook_login_button_bg_color:String,
                          val md_account_google_login_button_bg_color:String,
                          val md_comment_star_color:String,
                          val md_comment_title_color:String,
                          val md_index_list_icon_color: String,
                          val md_index_list_title_color: String
                          ) {

            // Builds the debug text with one StringBuilder append per color, label first. Kotlin
            // string concatenation turns a null value into the text null, so md_filter_opacity
            // prints as "md_filter_opacity: null" when the key is absent.
            override fun toString(): String {
                val contents = StringBuilder()

                contents.append("md_filter_opacity: " + md_filter_opacity + " \n")
                contents.append("md_filter_button_color: " + md_filter_button_color + " \n")
                contents.append("md_filter_button_text_color: " + md_filter_button_text_color + " \n")
                contents.append("md_cart_campaign_color: " + md_cart_campaign_color + " \n")
                contents.append("md_cart_use_coupon_color: " + md_cart_use_coupon_color + " \n")
                contents.append("md_cart_buy_button_color: " + md_cart_buy_button_color + " \n")
                contents.append("md_detail_variant_select_color: " + md_detail_variant_select_color + " \n")
                contents.append("md_detail_add_to_cart_color: " + md_detail_add_to_cart_color + " \n")
                contents.append("md_list_add_to_cart_color: " + md_list_add_to_cart_color + " \n")
                contents.append("md_list_add_to_cart_text_color: " + md_list_add_to_cart_text_color + " \n")
                contents.append("md_detail_discount_rate_color: " + md_detail_discount_rate_color + " \n")
                contents.append("md_list_change_display_color :" + md_list_change_display_color + " \n")
                contents.append("md_list_filter_color : " + md_list_filter_color + " \n")
                contents.append("md_common_stock_tag_color : " + md_common_stock_tag_color + " \n")
                contents.append("md_common_sold_out_color : " + md_common_sold_out_color + " \n")
                contents.append("md_common_new_tag_color :" + md_common_new_tag_color + " \n")
                contents.append("md_home_social_background_color: " + md_home_social_background_color + " \n")
                contents.append("md_app_main_color: " + md_app_main_color + " \n")
                contents.append("md_image_indicator_color: " + md_image_indicator_color + " \n")
                contents.append("md_common_discount_rate_color : " + md_common_discount_rate_color + " \n")
                contents.append("md_homepage_separator_color :" + md_homepage_separator_color + " \n")
                contents.append("md_homepage_separator_thickness: " + md_homepage_separator_thickness + "\n")
                contents.append(" md_action_bar_color: " + md_action_bar_color + " \n")
                contents.append(" md_android_account_menu_background_color: " + md_android_account_menu_background_color + " \n")
                contents.append(" md_android_account_menu_text_color: " + md_android_account_menu_text_color + " \n")
                contents.append(" md_android_account_menu_back_color: " + md_android_account_menu_back_color + " \n")
                contents.append("md_index_title_color : " + md_index_title_color + " \n")
                contents.append(" md_index_list_text_color: " + md_index_list_text_color + " \n")
                contents.append(" md_index_list_background_color: " + md_index_list_background_color + " \n")
                contents.append(" md_index_balloon_text_color: " + md_index_balloon_text_color + " \n")
                contents.append("md_action_bar_button_color: " + md_action_bar_button_color + " \n")
                contents.append("md_bottom_bar_background_color: " + md_bottom_bar_background_color + " \n")
                contents.append("md_bottom_bar_button_selected_color: " + md_bottom_bar_button_selected_color + " \n")
                contents.append("md_bottom_bar_button_unselected_color: " + md_bottom_bar_button_unselected_color)
                contents.append("md_account_background_color: $md_account_background_color")
                contents.append("md_account_text_color: $md_account_text_color")
                contents.append("md_account_frame_color: $md_account_frame_color")
                contents.append("md_go_to_cart_text_color: $md_go_to_cart_text_color")
                contents.append("md_category_accordion_background_color: $md_category_accordion_background_color")
                contents.append("md_category_accordion_text_color: $md_category_accordion_text_color")
                contents.append("md_category_accordion_seperator_color: $md_category_accordion_seperator_color")
                contents.append("md_detail_variant_background_color: $md_detail_variant_background_color")
                contents.append("md_detail_variant_text_color: $md_detail_variant_text_color")
                contents.append("md_account_textfield_bg_color: $md_account_textfield_bg_color")
                contents.append("md_account_login_button_bg_color: $md_account_login_button_bg_color")
                contents.append("md_account_text_field_text_color: $md_account_text_field_text_color")
                contents.append("md_account_facebook_login_button_bg_color: $md_account_facebook_login_button_bg_color")
                contents.append("md_account_google_login_button_bg_color: $md_account_google_login_button_bg_color")
                contents.append("md_comment_star_color: $md_comment_star_color")
                contents.append("md_comment_title_color: $md_comment_title_color")
                contents.append("md_index_list_icon_color: $md_index_list_icon_color")
                contents.append("md_index_list_title_color: $md_index_list_title_color")

                return contents.toString()
            }
        }

        // questionButton is read from the key urunDetaySoruButonu. variant holds one
        // DetailShowcaseModel, and list holds several of the same type.
        inner class DetailShowcase(
            var variant: DetailShowcaseModel?,
            var list: List<DetailShowcaseModel>?,
            @SerializedName("urunDetaySoruButonu") var questionButton: QuestionButtonModel?
        ) {

            /**
             * Its TranslationModel carries title and description, while DetailShowcaseModel
             * declares another TranslationModel with only a title; each
             * Translation<TranslationModel> resolves to the nearest enclosing one.
             */
            inner class QuestionButtonModel(
                var translation: Translation<TranslationModel>?
            ) {

                inner class TranslationModel(
                    var title: String?,
                    var description: String?
                )
            }

            /**
             * The first four properties have defaults, but parameters and translation do not, so
             * there is no no-argument constructor. A reader that skips the constructor leaves
             * absent keys null, addProductId included.
             */
            inner class DetailShowcaseModel(
                var addProductId: Boolean? = false,
                var viewType: String? = "",
                var variantType: String? = "",
                var variantNameKey: String? = "",
                var parameters: List<ParameterModel>?,
                var translation: Translation<TranslationModel>?
            ) {
                /**
                 * Private backing value, read from the key priceActive. The public priceActive
                 * below has only a getter and no field, so the reflective reader sees just this
                 * field for that key and the two do not collide.
                 */
                @SerializedName("priceActive")
                private var priceActiveValue: Boolean? = null

                /** Whether the showcase variant shows its products' (lowest) price; off unless the setting says so. */
                val priceActive: ActiveFlag
                    get() = ActiveFlag(priceActiveValue == true)

                /**
                 * Wraps the flag in its own type. It is not a data class, so two flags with the
                 * same value are not equal by equals, and callers compare value. priceActive
                 * builds a new one on every read: a null or false priceActiveValue gives value
                 * false, and true gives true.
                 */
                inner class ActiveFlag(val value: Boolean)

                /**
                 * value is Any?, so its runtime type follows the JSON value, such as a string, a
                 * number or a nested object.
                 */
                inner class ParameterModel(
                    var key: String?,
                    var value: Any?
                )

                /**
                 * Holds only a title and is separate from QuestionButtonModel.TranslationModel,
                 * even though the simple names match.
                 */
                inner class TranslationModel(
                    var title: String?
                )
            }
        }


        // Settings.General holds the general settings flags and values, their read access, and its text form.
        /**
         * Each flag or count is read as-is. Int? values may be null, so arithmetic on them needs a
         * fallback.
         *
         * Gson matches each property to the JSON key of the same name, so renaming a property
         * makes it read a different key; only newCategorySystem and licenseErpInstantDataStore are
         * pinned with SerializedName. All properties are nullable because any key the payload
         * omits comes back null. Most flags are typed String rather than Boolean, so callers
         * compare text values. The Int properties reject a fractional JSON number such as 2.5,
         * while the Double and Float ones accept whole numbers.
         *
         * Also inner, so each General belongs to one Settings. A key missing from the response
         * leaves its property null, and nothing in this class assigns it afterwards.
         *
         * option6 and option76 have no default, so Kotlin generates no no-argument constructor.
         * Gson then builds instances without running this constructor, so these defaults apply
         * only when the class is created from Kotlin code.
         */
        inner class General(
                /**
                 * Flags are kept as strings, not booleans, so what each one means rests on the exact
                 * text the response carries.
                 */
                val yeniSiparisSayfasiniAktiflestir:String?,
                val fiyatVirguldenSonra : Int?,
                val urunDetayAdetGoruntulemeTipi : String?,
                val fiyatVirguldenSonraSiparis : Int?,
                val onTanimliAltUrunTur1Secili : String?,
                val FirebaseSmsDogrulamaAktif : String?,
                val mobilUygulamayaYonlendir : String?,
                val mobileAccess : String?,
                val mobileShowTablet : String?,
                @SerializedName("yeniKategoriSistemi")
                val newCategorySystem : String?,
                val mobileBranchOffices : String?,
                val altKategoriSayilariGorunsun : String?,
                val tumKatagoriUrunleriSecilebilsin : String?,
                val mobilSepetBirimiGoster : String?,
                val yeniAnlikBildirimYapisi : String?,
                val ikameUruneYonlendir : String?,
                val returnEntegrationActive : String?,
                val mobilKullaniciGirisiZorla : String?,
                val urunListedeSepeteEkle: String?,
                val urunListedeMarkaGoster: String?,
                val urunDetaydaUrunKodunuGoster: String?,
                val urunAciklamaGoruntulemeTipi: String?,
                val odemeSecenekleriGoruntulemeTipi: String?,
                val urunYorumlariGoruntulemeTipi: String?,
                val urunTeknikOzellikleriGoruntelemeTipi: String?,
                val anaSayfadaKatalogOkGosterimi: String?,
                val mobilAnasayfaBannerOtomatikGecisSuresi: String?,
                val bayiGirisiZorla: String?,
                val coksatilanurunlerAktif: String?,
                val urunDetayMarkaGosterimi: String?,
                val urunDetayAdetDegistirme: String?,
                val stoktaOlmayanUrunuGizle: String?,
                val ipBazliDilOtomatikSec: String?,
                val ipBazliParaBirimiOtomatikSec: String?,
                val ipBazliUlkeOtomatikSec: String?,
                val creditCardSpecialDiscount : Double?,
                val fiyatBilgisiLoginGerektirsin: String?,
                val stokYoksaFiyatGizle: String?,
                val sepetteTekrarEdenUrunUyar: String?,
                val loginMinimumKarakter: Int?,
                val varyantiFotografOlarakGoster: String?,
                val sepetiWebviewGoster: String?,
                val hesabimMenusuFavoriIkonSekli: String?,
                val urunDetayFiltreGizle: String?,
                val indirimOraniGizle: String?,
                val kvkkOnaylamayaZorla: String?,
                val hesapSilmeAktif: String?,
                val sepetMinimumFiyat: Double?,
                val siparisDetayUrl: String?,
                val urunDetaydaStockAlani: String?,
                val minimumResimOrani : Float?,
                val hediyeCekiAktif: String?,
                val stokUyariSayisi:Double?,
                val varyantUyariMesajindaVaryantBasligiYazsin:String?,
                val urunListeAdetDegistirme : String?,
                val siparisIadeUrl:String?,
                val firsatUrunuSayaciniGoster:String?,
                val ucretsizKargoLimiti: String?,
                val urunDetayTeslimatZamaniGoster: String?,
                val adressayfasiniwebviewgoster: String?,
                val puanSistemi: String?,
                val adreslerimkonumkullan: String?,
                val category_banner: String?,
                val yeniListeOzelligiGoster: String?,
                val urunDetayEtiketDestegi: String?,
                val anasayfadaurundegerlendirmegoster: String?,
                val urunDetayAciklamaDetayliGor: String?,
                val kargoyaVerildiIadeAktif : String?,
                val siparisiTekrarlaAktif : String?,
                val uyeMesajAktif: String?,
                val urunYorumTarihiGizle: String?,
                val viewsProducts: String?,
                val productDetailCssAndJs: String?,
                val yeniKategoriServisi: String?,
                val logServiceTrackIsActive: String?,
                @SerializedName("LicenseErpInstantDataStore")
                val licenseErpInstantDataStore: String?,
                val tiktokSdkActive: String?,
                val option1: String? = "1",

                val option2: Int? = 2,

                val option3: String? = "",

                val option4: Int? = 2,

                val option5: String? = "1",

                val option6: String?,

                val option7: String? = "1",

                val option8: String? = "0",

                val option9: String? = "0",

                val option10: String? = "0",

                val option11: String? = "1",

                val option12: String? = "0",

                val option13: String? = "1",

                val option14: String? = "1",

                val option15: String? = "1",

                val option16: String? = "0",

                val option17: String? = "0",

                val option18: String? = "0",

                val option19: String? = "0",

                val option20: String? = "0",

                val option21: String? = "1",

                val option22: String? = "clickable",

                val option23: String? = "clickable",

                val option24: String? = "clickable",

                val option25: String? = "hide",

                val option26: String? = "1",

                val option27: String? = "10",

                val option28: String? = "0",

                val option29: String? = "0",

                val option30: String? = "1",

                val option31: String? = "0",

                val option32: String? = "1",

                val option33: String? = "0",

                val option34: String? = "0",

                val option35: String? = "1",

                val option36: Double? = 0.0,

                val option37: String? = "0",

                val option38: String? = "1",

                val option39: String? = "0",

                val option40: Int? = 6,

                val option41: String? = "0",

                val option42: String? = "0",

                val option43: String? = "heart",

                val option44: String? = "0",

                val option45: String? = "0",

                val option46: String? = "0",

                val option47: String? = "0",

                val option48: Double? = 0.0,

                val option49: String? = null,

                val option50: String? = null,

                val option51: Float? = null,

                val option52: String? = null,

                val option53: Double? = 0.0,

                val option54: String? = "0",

                val option55: String? = "0",

                val option56: String? = null,

                val option57: String? = "1",

                val option58: String? = null,

                val option59: String? = null,

                val option60: String? = "1",

                val option61: String? = "0",

                val option62: String? = "0",

                val option63: String? = "0",

                val option64: String? = "0",

                val option65: String? = "0",

                val option66: String? = "0",

                val option67: String? = "0",

                val option68: String? = "1",

                val option69: String? = "0",

                val option70: String? = "0",

                val option71: String? = "0",

                val option72: String? = "0",

                val option73: String? = "0",

                val option74: String? = "0",

                val option75: String? = "",

                val option76: String?,

                val option77: String? = "0"
        ) {

            // Concatenates labelled lines for the named flags only. None of the option properties
            // appear in the text, and a null field prints as null.
            override fun toString(): String {
                return "yeniSiparisSayfasiniAktiflestir : " + yeniSiparisSayfasiniAktiflestir + "\n" +
                        " fiyatVirguldenSonra : " + fiyatVirguldenSonra + " \n" +
                        " fiyatVirguldenSonraSiparis : " + fiyatVirguldenSonraSiparis + " \n" +
                        "onTanimliAltUrunTur1Secili : " + onTanimliAltUrunTur1Secili + "\n" +
                        " mobilUygulamayaYonlendir :" + mobilUygulamayaYonlendir + " \n" +
                        "mobileAccess :" + mobileAccess + "\n" +
                        " bayiGirisiZorla : " + bayiGirisiZorla + " \n" +
                        "mobileShowTablet :" + mobileShowTablet + " \n" +
                        "yeniKategoriSistemi :" + newCategorySystem + " \n" +
                        "mobileBranchOffices : " + mobileBranchOffices + " \n" +
                        "altKategoriSayilariGorunsun : " + altKategoriSayilariGorunsun + " \n" +
                        "tumKatagoriUrunleriSecilebilsin : " + tumKatagoriUrunleriSecilebilsin + " \n" +
                        "mobilSepetBirimiGoster :" + mobilSepetBirimiGoster + " \n" +
                        "yeniAnlikBildirimYapisi : " + yeniAnlikBildirimYapisi + " \n" +
                        "ikameUruneYonlendir :" + ikameUruneYonlendir + " \n" +
                        "mobilKullaniciGirisiZorla :" + mobilKullaniciGirisiZorla + " \n" +
                        "urunListedeSepeteEkle :" + urunListedeSepeteEkle + " \n" +
                        "returnEntegrationActive :" + returnEntegrationActive + " \n" +
                        "urunDetaydaUrunKodunuGoster :" + urunDetaydaUrunKodunuGoster + " \n" +
                        "urunAciklamaGoruntulemeTipi :" + urunAciklamaGoruntulemeTipi + " \n" +
                        "odemeSecenekleriGoruntulemeTipi :" + odemeSecenekleriGoruntulemeTipi + " \n" +
                        "urunYorumlariGoruntulemeTipi :" + urunYorumlariGoruntulemeTipi + " \n" +
                        "urunTeknikOzellikleriGoruntelemeTipi :" + urunTeknikOzellikleriGoruntelemeTipi + " \n" +
                        "anaSayfadaKatalogOkGosterimi :" + anaSayfadaKatalogOkGosterimi + " \n" +
                        "mobilAnasayfaBannerOtomatikGecisSuresi :" + mobilAnasayfaBannerOtomatikGecisSuresi + "\n" +
                        "urunDetayMarkaGosterimi :" + urunDetayMarkaGosterimi + "\n" +
                        "stoktaOlmayanUrunuGizle : " + stoktaOlmayanUrunuGizle + " \n" +
                        "ipBazliDilOtomatikSec : " + ipBazliDilOtomatikSec + " \n" +
                        "ipBazliUlkeOtomatikSec : " + ipBazliUlkeOtomatikSec + " \n" +
                        "ipBazliParaBirimiOtomatikSec : " + ipBazliParaBirimiOtomatikSec + "\n" +
                        " creditCardSpecialDiscount = " + creditCardSpecialDiscount + "\n" +
                        " fiyatBilgisiLoginGerektirsin  = " + fiyatBilgisiLoginGerektirsin + " \n" +
                        " stokYoksaFiyatGizle = " + stokYoksaFiyatGizle + " \n" +
                        " sepetteTekrarEdenUrunUyar = " + sepetteTekrarEdenUrunUyar + " \n" +
                        " loginMinimumKarakter = " + loginMinimumKarakter + " \n" +
                        "varyantiFotografOlarakGoster = " + varyantiFotografOlarakGoster + " \n" +
                        "sepetiWebviewGoster = " + sepetiWebviewGoster + " \n" +
                        "hesabimMenusuFavoriIkonSekli = " + hesabimMenusuFavoriIkonSekli + " \n" +
                        "urunDetayFiltreGizle = " + urunDetayFiltreGizle + " \n" +
                        "indirimOraniGizle = " + indirimOraniGizle + " \n" +
                        "kvkkOnaylamayaZorla = " + kvkkOnaylamayaZorla + "\n" +
                        " sepetMinimumFiyat = " + sepetMinimumFiyat + "\n" +
                        "minimumResimOrani = " + minimumResimOrani + "\n" +
                        " hediyeCekiAktif = " + hediyeCekiAktif + "\n" +
                        " stokUyariSayisi = " + stokUyariSayisi + "\n" +
                        "varyantUyariMesajindaVaryantBasligiYazsin = " + varyantUyariMesajindaVaryantBasligiYazsin +
                        "urunListeAdetDegistirme = " + urunListeAdetDegistirme +
                        "siparisIadeUrl = " + siparisIadeUrl + "\n" +
                        "firsatUrunuSayaciniGoster = " + firsatUrunuSayaciniGoster + "\n" +
                        "ucretsizKargoLimiti = " + ucretsizKargoLimiti + "\n" +
                        "adressayfasiniwebviewgoster = " + adressayfasiniwebviewgoster +
                        "ucretsizKargoLimiti = " + ucretsizKargoLimiti + "\n" +
                        "adreslerimkonumkullan = " + adreslerimkonumkullan + " \n" +
                        "category_banner = " + category_banner + " \n" +
                        "yeniListeOzelligiGoster = " + yeniListeOzelligiGoster + " \n" +
                        "urunDetayEtiketDestegi = " + urunDetayEtiketDestegi + " \n" +
                        "ucretsizKargoLimiti = " + ucretsizKargoLimiti + "\n" +
                        "puanSistemi = " + puanSistemi + " \n" +
                        "anasayfadaurundegerlendirmegoster = " + anasayfadaurundegerlendirmegoster + " \n" +
                        "urunDetayAciklamaDetayliGor = " + urunDetayAciklamaDetayliGor + " \n" +
                        "kargoyaVerildiIadeAktif = " + kargoyaVerildiIadeAktif + " \n" +
                        "siparisiTekrarlaAktif = " + siparisiTekrarlaAktif + " \n" +
                        "uyeMesajAktif = " + uyeMesajAktif + " \n" +
                        "productDetailCssAndJs = " + productDetailCssAndJs + " \n"
            }
        }

        // Declared inside Settings, so Settings.tags resolves here and not to InitModel.Tags.
        // favorite and s1 to s4 are nullable. new, stock, stockOutText, stockOut, share,
        // priceAlarm and stockAlarm are non-null types with no defaults, yet they still come back
        // null when the constructor is skipped and the key is missing.
        inner class Tags constructor(
            val favorite: Favorite?,
            val new: New,
            val stock: Stock,
            val stockOutText: StockOutText,
            val stockOut: StockOut,
            val share: Share,
            val priceAlarm: PriceAlarm,
            val stockAlarm: StockAlarm,
            val s1: S1?,
            val s2: S2?,
            val s3: S3?,
            val s4: S4?,
            val opportunity: Opportunity? = null,
            val freeShipping: FreeShipping? = null,
            val relatedProducts: RelatedProducts? = null



        ) {
            /**
             * positionDetail defaults to "hide" only through this constructor, and icon is
             * required.
             */
            inner class PriceAlarm constructor(

                val positionDetail: String = "hide",
                val icon: String
            ) {
                override fun toString(): String {
                    return ("positionDetail : " + positionDetail
                            + " \n icon : " + icon + " \n")
                }
            }

            /**
             * Has the same shape as PriceAlarm but is a distinct type, so the two cannot be
             * swapped.
             */
            inner class StockAlarm constructor(val positionDetail: String = "hide", val icon: String) {

                override fun toString(): String {
                    return ("positionDetail : " + positionDetail
                            + "\n icon : " + icon + " \n")
                }
            }

            /**
             * translation uses the TranslationData declared just below, which holds a single text.
             */
            inner class StockOutText constructor(val translation: Translation<TranslationData>?) {

                inner class TranslationData constructor(val text: String) {

                    override fun toString(): String {
                        return "text : $text" + "\n"
                    }
                }
            }

            /**
             * Prints favorite, new, stock, share, s1 to s4, opportunity, freeShipping and
             * relatedProducts. stockOutText, stockOut, priceAlarm and stockAlarm are not included.
             */
            override fun toString(): String {
                return ("favorite : " + favorite + "\n new :" + new + "\n stock :" + stock + "\n share : " + share
                        + "\n s1: " + s1 + "\n s2: " + s2 + "\n s3: " + s3 + "\n s4: "
                        + s4 + "\n opportunity: " + opportunity + "\n freeShipping: "
                        + freeShipping + "\n relatedProducts: " + relatedProducts)
            }

            /**
             * The size fields are non-null Int and compile to primitive ints, so a reader that
             * skips the constructor sets an absent size to 0 and not null. The position defaults
             * apply only when the constructor runs.
             */
            inner class Favorite constructor(
                val positionList: String = "right_top",
                val positionDetail: String = "rich_bar",
                val iconActive: String, val iconPassive: String,
                val sizeDetailDisplay: Int,
                val sizeSingleDisplay: Int,
                val sizeBinaryDisplay: Int,
                val sizeTripleDisplay: Int


            ) {

                override fun toString(): String {
                    return ("positionList :" + positionList + "\n positionDetail:" + positionDetail
                            + "\n iconActive:" + iconActive + " \n iconPassive: "
                            + iconPassive + "\n sizeDetailDisplay:" + sizeDetailDisplay
                            + " \nsizeSingleDisplay : " + sizeSingleDisplay + " \n sizeBinaryDisplay: "
                            + sizeBinaryDisplay + "\n sizeTripleDisplay: " + sizeTripleDisplay + "\n")
                }
            }


            /**
             * Unlike New and S1, it has no sizeDetailDisplay. Its TranslationData pairs an icon
             * with the text.
             */
            inner class FreeShipping constructor(

                val positionList: String = "hide",
                val positionDetail: String = "hide",
                val sizeSingleDisplay: Int,
                val sizeBinaryDisplay: Int,
                val sizeTripleDisplay: Int,
                val textColor: String, val backgroundColor: String,
                val translation: Translation<TranslationData>?
            ) {

                override fun toString(): String {
                    return ("positionList :" + positionList + "\n positionDetail : " + positionDetail
                            + "\n sizeSingleDisplay: " + sizeSingleDisplay + "\n sizeBinaryDisplay : " + sizeBinaryDisplay
                            + "\n sizeTripleDisplay: " + sizeTripleDisplay + "\n textColor: " + textColor + "\n backgroundColor: "
                            + backgroundColor + "\n translation :" + translation + "\n")
                }

                inner class TranslationData constructor(val icon: String, val text: String) {

                    override fun toString(): String {
                        return "icon : $icon\n text: $text\n"
                    }
                }
            }

            /**
             * Carries the detail size as well as the three list sizes, plus one color and a
             * translation whose entries have an icon and a text.
             */
            inner class New constructor(val positionList: String = "left_top",
                                        val positionDetail: String = "left_top", val sizeDetailDisplay: Int,
                                        val sizeSingleDisplay: Int,
                                        val sizeBinaryDisplay: Int,
                                        val sizeTripleDisplay: Int,
                                        val color: String, val translation: Translation<TranslationData>?) {

                override fun toString(): String {
                    return ("positionList :" + positionList + " \n positionDetail : " + positionDetail
                            + " \n sizeDetailDisplay: " + sizeDetailDisplay + " \n sizeSingleDisplay: " + sizeSingleDisplay + "\n sizeBinaryDisplay : " + sizeBinaryDisplay
                            + " \n sizeTripleDisplay: " + sizeTripleDisplay + " \n color: " + color + " \n" + "translation :" + translation + " \n")
                }

                inner class TranslationData constructor(val icon: String, val text: String) {

                    override fun toString(): String {
                        return "icon : $icon\n text: $text\n"
                    }
                }
            }


            /**
             * S1, S2, S3 and S4 have the same fields, but each declares its own TranslationData,
             * so a value built for S1 cannot be passed where S2 expects one. relationTag defaults
             * to an empty string, and none of their toString methods print it.
             */
            inner class S1(
                val positionList: String = "hide",
                val positionDetail:String ="hide",
                val relationTag:String="",
                val sizeDetailDisplay: Int,
                val sizeSingleDisplay: Int,
                val sizeBinaryDisplay: Int,
                val sizeTripleDisplay: Int,
                val color: String,
                val translation: Translation<TranslationData>?

            ) {
                inner class TranslationData(
                    val icon: String,
                    val text: String
                ) {
                    override fun toString(): String {
                        return "icon : $icon\n" + " text: $text\n"
                    }

                }

                /**
                 * Multi-line debug text; a missing translation prints as null.
                 */
                override fun toString(): String {
                    return "positionList :$positionList \n"+ " positionDetail : $positionDetail\n" + " sizeDetailDisplay: $sizeDetailDisplay\n" + " sizeSingleDisplay: $sizeSingleDisplay \n"+
                            "sizeBinaryDisplay : $sizeBinaryDisplay "+
                            "\nsizeTripleDisplay: $sizeTripleDisplay\n" +
                            " color: $color " +
                            "\ntranslation :$translation\n"
                }
            }

            inner class S2(
                val positionList: String = "hide",
                val positionDetail:String ="hide",
                val relationTag:String="",
                val sizeDetailDisplay: Int,
                val sizeSingleDisplay: Int,
                val sizeBinaryDisplay: Int,
                val sizeTripleDisplay: Int,
                val color: String,
                val translation: Translation<TranslationData>?

                ) {
                inner class TranslationData(
                    val icon: String,
                    val text: String
                ) {
                    override fun toString(): String {
                        return "icon : $icon\n" +
                                " text: $text" + "\n"
                    }
                }

                override fun toString(): String {
                    return "positionList :$positionList\n" + " positionDetail : $positionDetail\n" +
                            " sizeDetailDisplay: $sizeDetailDisplay\n" +
                            " sizeSingleDisplay: $sizeSingleDisplay\n" +
                            " sizeBinaryDisplay : $sizeBinaryDisplay\n" +
                            " sizeTripleDisplay: $sizeTripleDisplay\n" +
                            " color: $color" + "\n" +
                            " translation :$translation\n"
                }
            }

            inner class S3(
                val positionList: String = "hide",
                val positionDetail:String ="hide",
                val relationTag:String="",
                val sizeDetailDisplay: Int,
                val sizeSingleDisplay: Int,
                val sizeBinaryDisplay: Int,
                val sizeTripleDisplay: Int,
                val color: String,
                val translation: Translation<TranslationData>?
            ) {

                inner class TranslationData(
                    val icon: String,
                    val text: String
                ) {
                    override fun toString(): String {
                        return "icon : $icon\n" + " text: $text\n"
                    }

                }

                override fun toString(): String {
                    return "positionList :$positionList\n" + " positionDetail : $positionDetail\n" + " sizeDetailDisplay: $sizeDetailDisplay\n" +
                            " sizeSingleDisplay: $sizeSingleDisplay\n" + " sizeBinaryDisplay : $sizeBinaryDisplay\n" + " sizeTripleDisplay: $sizeTripleDisplay\n" +
                            " color: $color" +
                            "\n translation :$translation\n"
                }


            }

            /**
             * Names its TranslationData with an explicit RelatedProducts prefix, which resolves to
             * the same class the bare name would. positionList defaults to "right_bottom".
             */
            inner class RelatedProducts(
                val positionList: String = "right_bottom",
                val translation: Translation<RelatedProducts.TranslationData>?

            ) {
                inner class TranslationData(
                    val text: String
                ) {
                    override fun toString(): String {
                        return "text: $text\n"
                    }

                }

                override fun toString(): String {
                    return "positionList : $positionList\n" +
                            " translation :$translation "
                }

            }

            /**
             * Holds list sizes but no detail size, and uses textColor and backgroundColor in place
             * of a single color.
             */
            inner class Opportunity(
                val positionList: String = "hide",
                val positionDetail:String = "hide",

                    val sizeSingleDisplay: Int,
                    val sizeBinaryDisplay: Int,
                val sizeTripleDisplay: Int,

                val textColor: String,
                val backgroundColor: String,

                val translation: Translation<TranslationData>?

            ) {

                inner class TranslationData(
                    val icon: String,

                    val text: String
                ) {
                    override fun toString(): String {
                        return "icon : $icon\n" +
                                " text: $text" + "\n"
                    }

                }
                override fun toString(): String {
                    return "positionList :$positionList\n" +
                            " positionDetail : $positionDetail\n" +
                             " sizeSingleDisplay: $sizeSingleDisplay\n" +
                            " sizeBinaryDisplay : $sizeBinaryDisplay\n" +
                            " sizeTripleDisplay: $sizeTripleDisplay\n" +
                            " textColor: $textColor" + "\n" +
                            " backgroundColor: $backgroundColor" + "\n" +
                            " translation :$translation\n"
                }
            }

            inner class S4(
                val positionList: String = "hide",
                val positionDetail: String = "hide",
                val relationTag: String = "",
                val sizeDetailDisplay: Int,
                val sizeSingleDisplay: Int,
                val sizeBinaryDisplay: Int,
                val sizeTripleDisplay: Int,
                val color: String,
                val translation: Translation<TranslationData>?
            ) {
                inner class TranslationData(val icon: String,
                                            val text: String) {
                    override fun toString(): String {
                        return "icon : $icon\n text: $text\n"
                    }
                }

                /**
                 * trimMargin removes the leading whitespace and the bar from each line. The last
                 * line holds only the bar and becomes empty, so the text ends with a newline after
                 * the translation line.
                 */
                override fun toString(): String {
                    return """positionList :$positionList
                        | positionDetail : $positionDetail
                        | sizeDetailDisplay: $sizeDetailDisplay
                        | sizeSingleDisplay: $sizeSingleDisplay
                        | sizeBinaryDisplay : $sizeBinaryDisplay
                        | sizeTripleDisplay: $sizeTripleDisplay
                        | color: $color
                        | translation :$translation
                        |""".trimMargin()
                }
            }

            /**
             * Stock and StockOut share the position fields and a color. StockOut adds a
             * translation that its toString leaves out.
             */
            inner class Stock(
                val positionList: String = "left_bottom",
                val positionDetail: String = "left_bottom",
                val color: String
            ) {

                override fun toString(): String {
                    return "positionList : $positionList\n positionDetail :$positionDetail\n color :$color\n "
                }
            }

            inner class StockOut(
                val positionList: String = "left_bottom",
                val positionDetail: String = "left_bottom",
                val color: String,
                val translation: Translation<TranslationData>?
            ) {

                inner class TranslationData(val text: String) {
                    override fun toString(): String {
                        return "text : $text\n"
                    }
                }

                override fun toString(): String {
                    return "positionList : $positionList\n positionDetail :$positionDetail \ncolor :$color\n "
                }
            }

            /**
             * Carries one icon with detail and list sizes; each size reads 0 when absent and the
             * constructor is skipped.
             */
            inner class Share(
                val positionList: String = "right_bottom",
                val positionDetail: String = "rich_bar",
                val icon: String,
                val sizeDetailDisplay: Int,
                val sizeSingleDisplay: Int,
                val sizeBinaryDisplay: Int,
                val sizeTripleDisplay: Int

            ) {
                override fun toString(): String {
                    return "positionList : $positionList\npositionDetail :$positionDetail\n icon : $icon \nsizeDetailDisplay :$sizeDetailDisplay \nsizeSingleDisplay :$sizeSingleDisplay \nsizeBinaryDisplay :$sizeBinaryDisplay \nsizeTripleDisplay :$sizeTripleDisplay\n"
                }
            }
        }

        // Shared text holder, used under this spelling by LoginAlertMessage, ReturnMessage,
        // b2bProductDetails and InitModel.translation. text is non-null with no default.
        inner class TranslatationData(val text: String) {
            override fun toString(): String {
                return "text: $text\n"
            }
        }

        // Nested, not inner, so it holds no Settings reference. bayiKayitValue is a non-null
        // String with no default, so Kotlin generates no no-argument constructor, and the "1" and
        // "0" defaults apply only from Kotlin code. personalInformation reads the key
        // personal_information.
        class LoginCustomizeModel(
                val googleLoginActive: String? = "1",
                val facebookLoginActive: String? = "1",
                val uyeKayitAktif: String? = "1",
                val bayiKayitAktif: String? = "0",
                val uyeKayitKey: String?,
                val uyeKayitValue: String?,
                val bayiKayitKey: String?,
                val bayiKayitValue: String,
                val emailProposal: String?,
                val smsProposal: String?,
                @SerializedName("personal_information")
                val personalInformation: String? = "1",
                val phoneProposal: String?,
                val customize: List<Customize>?
        ) {
            /**
             * Every parameter defaults to null, so this nested class gets a no-argument
             * constructor. Each field still reads null when its key is absent, and forceRead and
             * isRequired are text, not Boolean.
             */
            class Customize(
                    val isRequired: String? = null,
                    val key: String? = null,
                    val contentId: String? = null,
                    val settingKey: String? = null,
                    val forceRead: String? = null,
                    val translation: Translation<TranslationData>? = null
            ) {
                class TranslationData(
                        val text: String
                ) {
                    override fun toString() = "text : $text"
                }

                override fun toString(): String =
                        "isRequired : $isRequired key : $key contentId: $contentId,settingKey: $settingKey, forceRead: $forceRead, translation: $translation"
            }

            /**
             * Lists every constructor property; customize expands through each Customize.toString
             * inside the list's brackets.
             */
            override fun toString(): String {
                return "emailProposal : ${emailProposal} smsProposal: $smsProposal phoneProposal: $phoneProposal customize : $customize \ngoogleLoginActive : $googleLoginActive \nfacebookLoginActive : $facebookLoginActive \nuyeKayitAktif :  $uyeKayitAktif \nbayiKayitAktif : $bayiKayitAktif \nuyeKayitKey : $uyeKayitKey \nuyeKayitValue : $uyeKayitValue \nbayiKayitKey : $bayiKayitKey \nbayiKayitValue : $bayiKayitValue \npersonal_information : $personalInformation"
            }
        }

        // Nested in Settings, so the name Product there means this class and not
        // InitModel.Product. The null default of titleBar applies only through Kotlin
        // construction.
        class Product(
                val descriptionHtmlHeader: String?,
                val minOrderCount: List<MinOrderCount>?,
                val variantColumnSize: Int?,
                val titleBar: List<ProductDetailTitleBarModel>? = null
        ) {
            /**
             * min_order_count is a Double?, so a JSON 5 arrives as 5.0. stock_unit_id is kept as
             * text.
             */
            class MinOrderCount(val stock_unit_id: String?, val min_order_count: Double?)
        }

        class ProductList(val specialPriceBar: List<SpecialPriceBar>?) {
            /**
             * body is a Translation<String>, one plain string per language. display lists
             * SpecialPriceBarDisplay entries, and the three colors are optional strings.
             */
            class SpecialPriceBar(
                    val groupId: String?,
                    val body: Translation<String>?,
                    val display: List<SpecialPriceBarDisplay>?,
                    val backgroundColor: String?,
                    val textColor: String?,
                    val frameColor: String?
            )

            /**
             * fontWeight and fontSize are strings, so any numeric use needs parsing.
             */
            class SpecialPriceBarDisplay(
                    val color: String?,
                    val fontWeight: String?,
                    val fontSize: String?,
                    val key: String?
            )
        }
    }


    /**
     * This is not the Settings.DetailShowcase that Settings.detailShowcase holds. Only
     * tab_configuration uses SerializedName; the other fields match by name.
     */
    inner class DetailShowcase(
        val appendix: String?,
        val recommendation: Boolean?,
        val same_category_product: Boolean?,
        val combination_products: Boolean?,
        @SerializedName("tab_configuration") val tabConfiguration: TabConfiguration?
    )

    /**
     * tabOrder keeps the strings in JSON array order. TabNames holds three required labels, two of
     * them read from snake_case keys.
     */
    inner class TabConfiguration(
        @SerializedName("tab_names") val tabNames: TabNames?,
        @SerializedName("tab_order") val tabOrder: List<String>?
    ) {
        inner class TabNames(
            val recommendation: String,
            @SerializedName("same_category_product") val sameCategoryProduct: String,
            @SerializedName("combination_products") val combinationProducts: String
        )
    }

    /**
     * This is not the Settings.Product used by Settings.product; it reads appendix_view and
     * default_view.
     */
    inner class Product(
        @SerializedName("appendix_view") val appendixView: AppendixView?,
        @SerializedName("default_view") val defaultView: String?
    )


    /**
     * The flag is a String, not a Boolean, and its default is "0" when the constructor runs.
     *
     * Gson builds this inner class without running its constructor, so a missing key leaves
     * cihazKaydetAktif null rather than "0".
     */
    inner class FirebaseInitModel(
        val cihazKaydetAktif: String? = "0",
    ) {
        /**
         * Prints the single flag, which is null when the key was absent.
         */
        override fun toString(): String {
            return "cihazKaydetAktif: $cihazKaydetAktif"
        }
    }

    /**
     * All five flags are optional strings that default to null, so a missing key and the
     * constructor default give the same result.
     */
    inner class InsiderSmartRecommendation(
        val enabled: String? = null,
        val productDetailWidgetEnabled: String? = null,
        val basketWidgetEnabled: String? = null,
        val showcaseWidgetEnabled: String? = null,
        val productGalleryWidgetEnabled: String? = null
    ) {
        override fun toString(): String {
            return "enabled: $enabled" +
                    "\nproductDetailWidgetEnabled: $productDetailWidgetEnabled" +
                    "\nbasketWidgetEnabled: $basketWidgetEnabled" +
                    "\nshowcaseWidgetEnabled: $showcaseWidgetEnabled" +
                    "\nproductGalleryWidgetEnabled: $productGalleryWidgetEnabled"
        }


    }

    /**
     * Follows the same pattern as the class above, with an extra notFoundWidgetEnabled flag; every
     * flag is an optional string defaulting to null.
     */
    inner class Segmentify(
        val enabled: String? = null,
        val productDetailWidgetEnabled: String? = null,
        val basketWidgetEnabled: String? = null,
        val notFoundWidgetEnabled: String? = null,
        val showcaseWidgetEnabled: String? = null,
        val productGalleryWidgetEnabled: String? = null
    ) {

        override fun toString(): String {
            return "enabled: $enabled" +
                    "\nproductDetailWidgetEnabled: $productDetailWidgetEnabled" +
                    "\nbasketWidgetEnabled: $basketWidgetEnabled" +
                    "\nnotFoundWidgetEnabled: $notFoundWidgetEnabled" +
                    "\nshowcaseWidgetEnabled: $showcaseWidgetEnabled" +
                    "\nproductGalleryWidgetEnabled: $productGalleryWidgetEnabled"
        }
    }

    /**
     * One optional enabled string. Settings.visilabs and InitModel.visilabs both use this type.
     */
    inner class Visilabs(
        val enabled: String? = null
    ) {
        override fun toString(): String {
            return "enabled: $enabled"
        }

    }

    /**
     * Both hide flags are strings, and homeExtraAction nests a further inner class describing one
     * extra action.
     */
    inner class SearchBar(
        val hideMicrophoneIcon: String? = null,
        val hideBarcodeIcon: String? = null,
        val homeExtraAction: HomeExtraAction? = null
    ) {
        override fun toString(): String {
            return "hideMicrophoneIcon : $hideMicrophoneIcon \n " +
                    "hideBarcodeIcon : $hideBarcodeIcon \n " +
                    "homeExtraAction: $homeExtraAction "
        }

        /**
         * needLogin is text, not a Boolean, so callers compare its value.
         */
        inner class HomeExtraAction(
            val type: String? = null,
            val url: String? = null,
            val needLogin: String? = null,
            val icon: String? = null,
        ) {
            override fun toString(): String {
                return "type: $type , " +
                        "url: $url, " +
                        "needLogin: $needLogin, " +
                        "icon: $icon"

            }
        }
    }

    /**
     * What a clickable product detail title bar row does (ProductDetailTitleBarModel.buttonClickAction).
     */
    enum class ClickAction(val action: String) {
        /**
         * Each action string equals its constant's name, so ClickAction.valueOf(text) and a match
         * on action give the same constant; for example, "callPhone" maps to callPhone. valueOf
         * throws IllegalArgumentException for unknown text, and Gson also reads enums by constant
         * name.
         */
        copyToClipboard("copyToClipboard"),
        callActivity("callActivity"),
        callMessage("callMessage"),
        callPhone("callPhone"),
        externLink("externLink")
    }

    /**
     * All three strings are required and have no defaults. The keys carry uyeKayit prefixes while
     * the properties use other names.
     */
    data class UserRegistrationWebViewPage(
        @SerializedName("uyeKayitWebviewZorla") val forceWebView: String,
        @SerializedName("uyeKayitWebviewUrl") val webViewUrl: String,
        @SerializedName("uyeKayitHandleUrl") val handleUrl: String
    )
}

/**
 * A top-level class, separate from Settings.Color. Inside Settings the bare name Color means the
 * nested class, so this type is reached only from outside that scope.
 */
data class Color(val primary: String,
                 val tab_items: String)

data class Popup(val details: String,
                 val items: String,
                 val list: String,
                 val scheme: String)

/**
 * TagInfo and LocalPush have the same key and title fields but are distinct types.
 */
data class TagInfo(val key: String, val title: String)

data class LocalPush(val key: String, val title: String)

/**
 * Four required strings; Hesap below groups this class with Kisisel, Siparisler and TypeFace.
 */
data class Bildirim(val geriDon: String,
                    val iptal: String,
                    val tamam: String,
                    val teminat: String)

data class Kisisel(val adres: String,
                   val bilgiler: String,
                   val sifre: String,
                   val teslimatAdresi: String)

/**
 * A top-level data class unrelated to Settings.TypeFaceModel and InitModel.typeface.
 */
data class TypeFace(val bold: String,
                    val light: String,
                    val regular: String,
                    val semiBold: String)

/**
 * Composes four required objects. As data classes, they make equality compare all four by value.
 */
data class Hesap(val bildirim: Bildirim,
                 val kisisel: Kisisel,
                 val siparisler: Siparisler,
                 val typeface: TypeFace)

data class Siparisler(val bilgiler: String, val list: String)

/**
 * finance, contactUs and enabledFilterMinPrice are required, while the address and cargo entries
 * default to null.
 */
data class LocalizationModel(
    val finance: String,
    val contactUs: String,
    val enabledFilterMinPrice: String,
    val address_ltd: String? = null,
    val address: String? = null,
    val cargoTracking: String? = null
)

/**
 * Inside Announcement, Translation names the nested generic class below, not the top-level one, so
 * translation reads {"text":{"text":{"next":...,"previous":...}}}. A response using language keys
 * there would leave text null.
 */
data class Announcement(val closeable: String?,
                        val delay: String?,
                        val message: MessageTranslation?,
                        val onclick: String?,
                        val title: TitleTranslation?,
                        val translation: Translation<Translation<TranslationWrapper>>?
) {
    // Has the same two fields as MessageTranslation but is a separate type.
    data class TitleTranslation(val previous: String, val next: String)
    data class MessageTranslation(val previous: String, val next: String)

    // Shadows the top-level Translation within Announcement; it holds one text value and no
    // language keys.
    data class Translation<out T>(val text: T)
    data class TranslationWrapper(val next: String?, val previous: String?)
}

/**
 * An open class that is not a data class, so equality is by reference, and subclasses may override
 * text. default is a non-null T with no default, so Kotlin code must always pass it, while every
 * language parameter defaults to null.
 */
open class Translation<out T>(
    // One value per app language, in the order callers pass them (tr, en, sq, az, ar, ru, de, ka,
    // fr, ku, uz, mn), then default, which getLocaleValueWithDefault falls back to. Gson fills
    // them by these keys.
    val tr: T? = null,
    val en: T? = null,
    val sq: T? = null,
    val az: T? = null,
    val ar: T? = null,
    val ru: T? = null,
    val de: T? = null,
    val ka: T? = null,
    val fr: T? = null,
    val ku: T? = null,
    val uz: T? = null,
    val mn: T? = null,
    val default: T,
    open val text: T? = null
)

/**
 * Every property binds an explicit key, and three of them drop an is prefix. mobilePhoneRequired
 * is Any?, so its runtime type follows the JSON: a string stays a String, true becomes a Boolean,
 * and with Gson a number becomes a Double, such as 1 becoming 1.0.
 */
data class RegisterConfigModel(
    @SerializedName("confirmLegislationTexts") val confirmLegislationTexts: List<String>?,
    @SerializedName("isExtraModal") val extraModal: String?,
    @SerializedName("isMobilePhoneHidden") val mobilePhoneHidden: String?,
    @SerializedName("isMobilePhoneRequired") val mobilePhoneRequired: Any?,
    @SerializedName("selectedNationalityId") val selectedNationalityId: Int?,
    @SerializedName("showRegistrationAgreements") val showRegistrationAgreements: String?
)

/**
 * Every parameter defaults to null, so there is a no-argument constructor. JvmOverloads adds Java
 * overloads that take the first one, two or three values in declaration order.
 */
data class BlockingPopupModel @JvmOverloads constructor(
    var language: String? = null,
    var backgroundImage: String? = null,
    var title: String? = null,
    var description: String? = null
) {
    /**
     * Returns true only when all four fields are non-null; the && chain stops at the first null.
     * For example, language and title set but backgroundImage null gives false. Content is not
     * checked, so any non-null string passes.
     */
    fun checkModel(): Boolean {
        return this.language != null && this.backgroundImage != null && this.title != null && this.description != null
    }
}
