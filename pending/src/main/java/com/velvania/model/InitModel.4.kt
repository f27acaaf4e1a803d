package com.velvania.model

import com.google.gson.annotations.SerializedName
import com.velvania.model.response.BaseResponse

class InitModel : BaseResponse() {

    inner class Settings {

        /**
         * Each flag or count is read as-is. Int? values may be null, so arithmetic on them needs a
         * fallback.
         */
        inner class General(
            val fiyatVirguldenSonra: Int?,
            val fiyatVirguldenSonraSiparis: Int?,
            val onTanimliAltUrunTur1Secili: String?,
            val FirebaseSmsDogrulamaAktif: String?,
            val urunDetayAdetGoruntulemeTipi: String?,
            val yeniSiparisSayfasiniAktiflestir: String?
        )

        inner class Contact(val key: String,
                            val value: String,
                            val type: String,
                            val translation: Translation<TranslationData>?){

            override fun toString(): String {
                // String concatenation renders a null translation as the text "null", so this
                // never throws on a missing translation.
                return "key : " + key + "\n value : " + value + "\n type :" + type + "\n translation : " + translation + "\n"
            }

            inner class TranslationData(val text: String) {

                override fun toString(): String {
                    return "text : " + text + "\n"
                }
            }
        }

        inner class DetailHtmlArea(val url: String?, val html: String?)

        /**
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

            // Lists every color field for logging. A new constructor parameter needs its own
            // append here, or it stays out of the output.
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

        /**
         * Inner class, so constructing it in Kotlin needs a Settings instance
         * (settings.DetailShowcase(...)). The same holds for every class nested here.
         */
        inner class DetailShowcase(
            var variant: DetailShowcaseModel?,
            var list: List<DetailShowcaseModel>?,
            @SerializedName("urunDetaySoruButonu") var questionButton: QuestionButtonModel?
        ) {

            inner class QuestionButtonModel(
                var translation: Translation<TranslationModel>?
            ) {

                inner class TranslationModel(
                    var title: String?,
                    var description: String?
                )
            }

            /**
             * The defaults only apply when this constructor is called from Kotlin. Every field is
             * nullable, so readers still need null checks on values that came from JSON.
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
                 * value is typed Any?, so callers must check its runtime type before use. When
                 * Gson fills it, JSON numbers arrive as Double and JSON objects as maps.
                 */
                inner class ParameterModel(
                    var key: String?,
                    var value: Any?
                )

                /**
                 * This TranslationModel is separate from the one in QuestionButtonModel and has
                 * only a title. Import the one that matches the Translation being read.
                 */
                inner class TranslationModel(
                    var title: String?
                )
            }
        }

        /**
         * Nullable flags: null means the key was absent and is not the same as false. Callers
         * decide how to treat it.
         */
        inner class ForgotPassword(
            var phone: Boolean?,
            var mail: Boolean?
        )
    }
}
