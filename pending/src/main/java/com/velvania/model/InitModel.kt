package com.velvania.model

import com.google.gson.annotations.SerializedName
import com.velvania.model.response.BaseResponse
import com.velvania.model.response.BasketPageItemResponse

data class InitModel(
    val data: Data
) : BaseResponse() {

    override fun toString(): String {
        // success and message are inherited from BaseResponse.
        return "success -> $success \n, data -> $data \n message -> $message \n"
    }


    /**
     * items stays null when the key is missing, which is different from an empty list.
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
     * The version code is kept as a String. should_force_update may be null when the key is
     * absent.
     */
    data class Android(
        var android_version_code: String,
        var should_force_update: String?
    ) {
        /**
         * Same shape as the generated form, but prefixed with the outer class name.
         */
        override fun toString(): String {
            return "InitModel.Android(android_version_code=$android_version_code, should_force_update=$should_force_update)"
        }
    }

    data class Tags(
        @SerializedName("tags")
        var tags: List<Tag>? = null
    )

    /**
     * Inner class, so every instance keeps a reference to an enclosing InitModel. It is not a data
     * class, so equals compares identity. Its toString leaves out ip_location, siteAddress and
     * cancelTimeMin.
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

    inner class IpLocation(
        val service: String? = null
    )

    /**
     * is_active arrives as a raw String, not a Boolean, and is read only through is_active().
     */
    inner class CountryDefault(
        val code: String?,
        private val is_active: String?,
        val lang: String?,
        val currency: String?
    ) {
        /**
         * Returns the stored string unchanged, which may be null.
         */
        fun is_active() = is_active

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
        val basket_page: BasketPageItemResponse?
    ) {
        inner class DetailHtmlArea(
            val url: String?,
            val html: String?
        )

        /**
         * Filled from the settings key sifremiUnuttumAktif. Either flag may be null when the
         * payload omits it.
         */
        inner class ForgotPassword(
            var phone: Boolean?,
            var mail: Boolean?

        )

        inner class TypeFaceModel(
            val category_tree: String?
        ) {
            override fun toString(): String {
                return "category_tree : $category_tree"
            }
        }

        inner class MessageModel(
            val name: String,
            val message: Translation<String>
        ) {
            override fun toString(): String {
                return "name : $name " +
                        "message  : $message"
            }
        }

        /**
         * product_header_detail_button_active is the only non-nullable field here. The
         * category_tabs field is a different type from category_tree.category_tabs, so the two
         * must not be swapped.
         */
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
            val order_detail_page: OrderDetailPage?
        )


        data class OrderDetailPage(
            val show_cargo_price: Boolean? = false
        )

        /**
         * device and net are optional Ints, the same pair found in TabItemWidth and
         * BannerSettings.
         */
        data class ProductImagesVIew(
            val url: Url? = null
        ) {
            data class Url(
                val device: Int? = null,
                val net: Int? = null
            )
        }

        data class WidgetCustomize(
            val hide_turkish_phone_number_in_mesafeli_sozlesme: Int? = 0
        )

        /**
         * Typed as Any?, so the parser builds a generic structure from whatever search_result
         * holds, such as a map, a list or a primitive.
         */
        data class SearchCustomize(
            val search_result: Any? = null
        )

        data class CategoryTree(
            val banner_settings: BannerSettings? = null,
            val category_tabs: CategoryTab? = null
        )

        data class CategoryTab(
            val show_category_thumbnails: Boolean? = false,
            val thumbnail_height: Int? = 0,
            val thumbnail_width: Int? = 0,
            val tab_item_width: TabItemWidth? = null
        )

        data class TabItemWidth(
            val device: Int? = 0,
            val net: Int? = 0
        )

        data class BannerSettings(
            val device: Int? = 0,
            val net: Int? = 0
        )

        data class CategoryTabsModel(
            val items: ArrayList<baseCategoryTree>?
        )

        /**
         * link and title are non-nullable, unlike the rest. is_visible is an Int here, while
         * Bottombar.Item uses a Boolean.
         */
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

        inner class BandsModel(
            val account_winter_orders: List<FacetteItemModel>?,
            val account_summer_orders: List<FacetteItemModel>?,
            val basket_winter_collections: List<FacetteItemModel>?,
            val basket_summer_collections: List<FacetteItemModel>?
        )

        /**
         * facette_key is required and facette_value may be null.
         */
        inner class FacetteItemModel(
            val facette_key: String,
            val facette_value: String?
        )

        inner class CategoryTabItemModel(
            val sub_item_id: Int,
            val text: String,
            val path: String,
            val type: String,
            val icon: String,
            val icontype: String
        )

    }

    /**
     * tab_configuration maps to tabConfiguration. The three Boolean flags share their names with
     * the TabNames labels.
     */
    inner class DetailShowcase(
        val appendix: String?,
        val recommendation: Boolean?,
        val same_category_product: Boolean?,
        val combination_products: Boolean?,
        @SerializedName("tab_configuration") val tabConfiguration: TabConfiguration?
    )

    inner class TabConfiguration(
        @SerializedName("tab_names") val tabNames: TabNames?,
        @SerializedName("tab_order") val tabOrder: List<String>?
    ) {
        /**
         * The labels are non-nullable and pair by name with the DetailShowcase flags.
         */
        inner class TabNames(
            val recommendation: String,
            @SerializedName("same_category_product") val sameCategoryProduct: String,
            @SerializedName("combination_products") val combinationProducts: String
        )
    }

    inner class Product(
        @SerializedName("appendix_view") val appendixView: AppendixView?,
        @SerializedName("default_view") val defaultView: String?
    )


    /**
     * The flag is a String, not a Boolean, and its default is "0" when the constructor runs.
     */
    inner class FirebaseInitModel(
        val cihazKaydetAktif: String? = "0",
    ) {
        override fun toString(): String {
            return "cihazKaydetAktif: $cihazKaydetAktif"
        }
    }

    /**
     * Every flag is a nullable String rather than a Boolean.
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
     * Same flags as InsiderSmartRecommendation plus notFoundWidgetEnabled, also held as nullable
     * Strings.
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

    inner class Visilabs(
        val enabled: String? = null
    ) {
        override fun toString(): String {
            return "enabled: $enabled"
        }

    }

    /**
     * The hide flags are Strings. homeExtraAction is null when the key is absent.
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
         * needLogin is a String, like the other flags in this file.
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

}
