package com.velvania.model

import com.google.gson.annotations.SerializedName
import com.velvania.model.response.BaseResponse

/**
 * Every property is nullable because any key may be missing from the response. Callers must
 * null-check each one before use.
 */
class InitModel : BaseResponse() {

    var settings: Settings? = null
    var announcement: Announcement? = null
    var popupModel: PopupModel? = null
    var typeface: Settings.TypeFaceModel? = null
    var localization: LocalizationModel? = null
    var registerConfig: RegisterConfigModel? = null
    var translation: Translation<Settings.TranslatationData>? = null
    var showLoadingScreen: Boolean? = null
    var magicBoxEditId: Int? = null
    var blockingPopupModel: BlockingPopupModel? = null
    var visilabs: Visilabs? = null
    var variables: Settings.VariablesModel? = null

    /**
     * This is an inner class, so Kotlin code can only create it through an InitModel instance, as
     * in model.Settings(color). The same holds for every inner class below, through its enclosing
     * instance.
     */
    inner class Settings(val color: Color) {

        inner class Tags(
            val s1: S1?,
            val s2: S2?,
            val s3: S3?
        ) {

            /**
             * This class has no no-argument constructor. Gson therefore builds it without running
             * the constructor, so the defaults like "hide" and "" apply only when Kotlin code
             * constructs it. A key missing from the JSON leaves the field null even though its
             * type is non-null.
             */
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

                override fun toString(): String {
                    // trimMargin strips everything up to and including the leading '|' on each
                    // line, giving one "label: value" pair per line.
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

            inner class StockOutText(val translation: Translation<TranslationData>?) {
                inner class TranslationData(val text: String) {
                    override fun toString(): String {
                        return "text : $text\n"
                    }
                }
            }

            /**
             * The "left_bottom" defaults apply only on Kotlin construction. Gson leaves an absent
             * key null here too.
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

            inner class StockAlarm(
                val positionDetail: String = "hide",
                val icon: String
            ) {
                override fun toString(): String {
                    return "positionDetail : $positionDetail\n icon : $icon \n"
                }
            }

            /**
             * The defaults differ between the list position ("right_bottom") and the detail
             * position ("rich_bar").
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

        inner class TypeFaceModel(val category_tree: String?) {
            override fun toString(): String {
                return "category_tree : $category_tree"
            }
        }

        inner class TranslatationData(val text: String) {
            override fun toString(): String {
                return "text: $text\n"
            }
        }

        inner class VariablesModel(
            val document_info: Translation<String>?,
            val contact_us: Translation<String>?,
            val payment_methods: Translation<String>?,
            val product_redirected_title: Translation<String>?,
            val product_redirected_message: Translation<String>?,
            val cart_item_description: Translation<String>?,
            val cargo_tracking: Translation<String>?) {
            /**
             * The "|" margin lines are joined by trimMargin. Cart_item_description and
             * cargo_tracking share the last line.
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
    }

    inner class Visilabs(
        val enabled: String? = null
    ) {
        override fun toString(): String {
            return "enabled: $enabled"
        }
    }

    /**
     * This is a nested class, not an inner one, so it can be created without an InitModel. The
     * JSON keys differ from the property names, so renaming a property does not change the wire
     * format.
     */
    data class UserRegistrationWebViewPage(
        @SerializedName("uyeKayitWebviewZorla") val forceWebView: String,
        @SerializedName("uyeKayitWebviewUrl") val webViewUrl: String,
        @SerializedName("uyeKayitHandleUrl") val handleUrl: String
    )
}

data class Color(val primary: String,
                 val tab_items: String)

data class Popup(val details: String,
                 val items: String,
                 val list: String,
                 val scheme: String)

data class TagInfo(val key: String, val title: String)

data class LocalPush(val key: String, val title: String)

data class Bildirim(val geriDon: String,
                    val iptal: String,
                    val tamam: String,
                    val teminat: String)

data class Kisisel(val adres: String,
                   val bilgiler: String,
                   val sifre: String,
                   val teslimatAdresi: String)

data class TypeFace(val bold: String,
                    val light: String,
                    val regular: String,
                    val semiBold: String)

data class Hesap(val bildirim: Bildirim,
                 val kisisel: Kisisel,
                 val siparisler: Siparisler,
                 val typeface: TypeFace)

data class Siparisler(val bilgiler: String, val list: String)

data class LocalizationModel(
    val finance: String,
    val contactUs: String,
    val enabledFilterMinPrice: String,
    val address_ltd: String? = null,
    val address: String? = null,
    val cargoTracking: String? = null
)

data class Announcement(val closeable: String?,
                        val delay: String?,
                        val message: MessageTranslation?,
                        val onclick: String?,
                        val title: TitleTranslation?,
                        val translation: Translation<Translation<TranslationWrapper>>?
) {
    data class TitleTranslation(val previous: String, val next: String)
    data class MessageTranslation(val previous: String, val next: String)

    data class Translation<out T>(val text: T)
    data class TranslationWrapper(val next: String?, val previous: String?)
}

/**
 * This class is open and text is nullable, so subclasses may override text and an absent "text"
 * key gives null.
 */
open class Translation<out T>(open val text: T?)

data class RegisterConfigModel(
    @SerializedName("confirmLegislationTexts") val confirmLegislationTexts: List<String>?,
    @SerializedName("isExtraModal") val extraModal: String?,
    @SerializedName("isMobilePhoneHidden") val mobilePhoneHidden: String?,
    @SerializedName("isMobilePhoneRequired") val mobilePhoneRequired: Any?,
    @SerializedName("selectedNationalityId") val selectedNationalityId: Int?,
    @SerializedName("showRegistrationAgreements") val showRegistrationAgreements: String?
)

data class BlockingPopupModel @JvmOverloads constructor(
    var language: String? = null,
    var backgroundImage: String? = null,
    var title: String? = null,
    var description: String? = null
) {
    /**
     * Returns true only when all four fields are non-null. Empty strings still pass.
     */
    fun checkModel(): Boolean {
        return this.language != null && this.backgroundImage != null && this.title != null && this.description != null
    }
}
