package com.velvania.model

import com.google.gson.annotations.SerializedName
import com.velvania.model.response.BaseResponse

class InitModel: BaseResponse() {

    /**
     * This is an inner class, so any instance built in code needs an enclosing InitModel. The same
     * holds for every class nested inside it.
     */
    inner class Settings {
        var filterOpacity: String? = null
        var filterButtonColor: String? = null
        var filterButtonTextColor: String? = null


        var cartCampaignColor: String? = null
        var cartUseCouponColor: String? = null
        var cartBuyButtonColor: String? = null

        var detailVariantSelectColor: String? = null
        /**
         * detailAddToCardColor and detailAddToCartColor are separate properties with separate
         * keys. Merging or renaming them changes which value each one receives.
         */
        var detailAddToCardColor: String? = null
        var detailVariantBackgroundColor: String? = null
        var detailVariantTextColor: String? = null

        var listAddToCartColor: String? = null
        var listAddToCartTextColor: String? = null
        var detailDiscountRateColor: String? = null

        /**
         * This is a val, unlike its neighbours, so Kotlin code cannot assign it after
         * construction.
         */
        val listChangeDisplayColor: String? = null
        var listFilterColor: String? = null

        var commonStockTagColor: String? = null
        var commonSoldOutColor: String? = null
        var commonNewTagColor: String? = null
        var commonDiscountRateColor: String? = null

        var homeSocialBackgroundColor: String? = null
        var appMainColor: String? = null
        var  imageIndicatorColor: String? = null

        var homepageSeparatorColor: String? = null
        /**
         * The thickness arrives as text like the colours, so callers must parse it before using it
         * as a number.
         */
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
        var accountTextfieldTextColor: String? = null
        var accountTextFieldTextColor: String? = null

        var accountLoginButtonBgColor: String? = null

        var accountFacebookLoginButtonBgColor: String? = null
        var accountGoogleLoginButtonBgColor: String? = null

        var commentStarColor: String? = null
        var commentTitleColor: String? = null

        var indexListIconColor: String? = null
        var indexListTitleColor: String? = null


        var banner: String? = null

        var augmentedReality: AugmentedReality? = null

        var bottomActionButton: BottomActionButton? = null

        var cancelReturn: CancelReturn? = null

        var paymentFooterNote: String? = null

        var paymentSuccess: String? = null
        var paymentError: String? = null


        /**
         * Both the list and each of its entries may be null, so callers must check at both levels.
         */
        inner class AugmentedReality(var productIds: List<ProductIds?>?) {


            override fun toString(): String {
                return "productIds : $productIds"
            }

            inner class ProductIds(var id: Int? = 0,
                                   var glb: String? = "",
                                   var usdz: String? = "",
                                   var image: String? = "",
                                   var viewUrl: String? = "") {
                /**
                 * Each field goes on its own line. For example, id 5 with an empty glb renders as
                 * "id: 5 \nglb:  \n…".
                 */
                override fun toString(): String {
                    return "id: $id \nglb: $glb \nusdz: $usdz \nimage: $image \nviewUrl: $viewUrl \n"
                }
            }
        }


        /**
         * The flag is text with a default of "0", not a Boolean, so callers compare strings.
         */
        inner class BottomActionButton(val goPageUpButton: String? = "0",
                                       val actionButton: ActionButton?) {


            /**
             * active follows the same text-flag convention, defaulting to "0". url and icon
             * default to empty strings.
             */
            inner class ActionButton(val active: String? = "0",
                                     val url: String? = "",
                                     val icon: String? = "")


        }


        inner class CancelReturn(@SerializedName("cancel")
                                 val cancelList: ArrayList<String>?,
                                 @SerializedName("return")
                                 val returnList: ArrayList<String>?)


        /**
         * The property names use the snake_case key spelling directly. Only md_filter_opacity is
         * declared nullable; every other property is a non-null String.
         */
        inner class Color(
                val md_filter_opacity: String?,
                val md_filter_button_color: String,
                val md_filter_button_text_color: String,
                val md_cart_campaign_color: String,
                val md_cart_use_coupon_color: String,
                val md_cart_buy_button_color: String,
                val md_detail_variant_select_color: String,
                val md_detail_add_to_cart_color: String,
                val md_list_add_to_cart_color: String,
                val md_list_add_to_cart_text_color: String,
                val md_detail_discount_rate_color: String,
                val md_list_change_display_color: String,
                val md_list_filter_color: String,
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
                val md_index_title_color: String,
                val md_index_list_text_color: String,
                val md_index_list_background_color: String,
                val md_index_balloon_text_color: String,
                val md_action_bar_button_color: String,
                val md_bottom_bar_background_color: String,
                val md_bottom_bar_button_selected_color: String,
                val md_bottom_bar_button_unselected_color: String,
                val md_account_background_color: String,
                val md_account_text_color: String,
                val md_account_frame_color: String,
                val md_go_to_cart_text_color: String,
                val md_category_accordion_background_color: String,
                val md_category_accordion_text_color: String,
                val md_category_accordion_seperator_color: String,
                val md_detail_variant_background_color: String,
                val md_detail_variant_text_color: String,
                val md_account_textfield_bg_color: String,
                val md_account_login_button_bg_color: String,
                val md_account_text_field_text_color: String,
                val md_account_facebook_login_button_bg_color: String,
                val md_account_google_login_button_bg_color: String,
                val md_comment_star_color: String,
                val md_comment_title_color: String,
                val md_index_list_icon_color: String,
                val md_index_list_title_color: String)

    }

}
