package com.velvania.model

import com.google.gson.annotations.SerializedName
import com.velvania.model.response.BaseResponse

/**
 * InitModel declares no fields of its own. It only groups the nested settings types under the
 * BaseResponse shape.
 */
class InitModel : BaseResponse() {

    /**
     * Nothing shown here reads color, because it is private with no accessor.
     */
    class Settings(private val color: Color) {

        /**
         * option6 and option76 have no default, so Kotlin generates no no-argument constructor.
         * Gson then builds instances without running this constructor, so these defaults apply
         * only when the class is created from Kotlin code.
         */
        class General(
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
        )

        /**
         * Uses the outer TranslatationData, which is the same type ReturnMessage uses.
         */
        class LoginAlertMessage(
                val translation: Translation<TranslatationData>?
        )

        /**
         * toString ends with a newline so that several entries print on separate lines. The nested
         * TranslationData in Customize has no trailing newline.
         */
        class TranslatationData(val text: String) {
            override fun toString(): String {
                return "text: $text\n"
            }
        }

        /**
         * bayiKayitValue is the only non-nullable String here. Every other string may be null.
         */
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
            class Customize(
                    val isRequired: String? = null,
                    val key: String? = null,
                    val contentId: String? = null,
                    val settingKey: String? = null,
                    val forceRead: String? = null,
                    val translation: Translation<TranslationData>? = null
            ) {
                /**
                 * This is a different type from the outer TranslatationData and from
                 * StockOutText.TranslationData. Each one is resolved from the type argument of its
                 * own translation field.
                 */
                class TranslationData(
                        val text: String
                ) {
                    override fun toString() = "text : $text"
                }

                override fun toString(): String =
                        "isRequired : $isRequired key : $key contentId: $contentId,settingKey: $settingKey, forceRead: $forceRead, translation: $translation"
            }

            override fun toString(): String {
                // The nested customize list prints through Customize.toString, and translation
                // prints through its own toString.
                return "emailProposal : ${emailProposal} smsProposal: $smsProposal phoneProposal: $phoneProposal customize : $customize \ngoogleLoginActive : $googleLoginActive \nfacebookLoginActive : $facebookLoginActive \nuyeKayitAktif :  $uyeKayitAktif \nbayiKayitAktif : $bayiKayitAktif \nuyeKayitKey : $uyeKayitKey \nuyeKayitValue : $uyeKayitValue \nbayiKayitKey : $bayiKayitKey \nbayiKayitValue : $bayiKayitValue \npersonal_information : $personalInformation"
            }
        }

        /**
         * Here the translation carries plain strings instead of a TranslationData wrapper.
         */
        class MessageModel(val name: String, val message: Translation<String>) {
            override fun toString(): String {
                return "name : $name message  : $message"
            }
        }

        class Product(
                val descriptionHtmlHeader: String?,
                val minOrderCount: List<MinOrderCount>?,
                val variantColumnSize: Int?,
                val titleBar: List<ProductDetailTitleBarModel>? = null
        ) {
            /**
             * The snake_case property names match the JSON keys directly, so no SerializedName is
             * needed.
             */
            class MinOrderCount(val stock_unit_id: String?, val min_order_count: Double?)
        }

        class ProductList(val specialPriceBar: List<SpecialPriceBar>?) {
            /**
             * The colors are kept as raw strings, and nothing here parses them.
             */
            class SpecialPriceBar(
                    val groupId: String?,
                    val body: Translation<String>?,
                    val display: List<SpecialPriceBarDisplay>?,
                    val backgroundColor: String?,
                    val textColor: String?,
                    val frameColor: String?
            )

            class SpecialPriceBarDisplay(
                    val color: String?,
                    val fontWeight: String?,
                    val fontSize: String?,
                    val key: String?
            )
        }

        class ReturnMessage(
                val enabled: String,
                val translation: Translation<TranslatationData>?
        )

        /**
         * All tag fields are private with no accessors, and only favorite is nullable.
         */
        class Tags(
                private val favorite: Favorite?,
                private val new: New,
                private val stock: Stock,
                private val stockOutText: StockOutText,
                private val stockOut: StockOut,
                private val share: Share
        ) {
            class StockOutText(
                    val translation: Translation<TranslationData>?
            ) {
                /**
                 * This is separate from the other TranslationData types, but it prints the same
                 * text with a trailing newline.
                 */
                class TranslationData(val text: String) {
                    override fun toString(): String {
                        return "text : $text\n"
                    }
                }
            }
        }

    }

}
