package com.velvania.model

import com.google.gson.annotations.SerializedName
import com.velvania.model.response.BaseResponse
import com.velvania.model.response.BasketPageItemResponse
import com.velvania.model.response.KuponYagmuruResponse

class InitModel : BaseResponse() {

    /**
     * Gson builds this inner class without running its constructor, so a missing key leaves
     * cihazKaydetAktif null rather than "0".
     */
    inner class FirebaseInitModel(
        val cihazKaydetAktif: String? = "0"
    ) {

        override fun toString(): String {
            return "cihazKaydetAktif: ${cihazKaydetAktif}"
        }


    }

    /**
     * Gson fills these by field name. Only the two SerializedName entries use a different JSON
     * key. Non-null types such as android or general are not checked, so an absent key still
     * yields null.
     */
    inner class Settings(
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
        // Only part of the settings is listed here, so this text is not a full dump of the object.
        override fun toString(): String {
            return "android : $android\n color : $color\n contact : $contact\n general : $general\n tags $tags\n bottomActionButton " +
                    "$bottomActionButton\n variables ${variables}\n messages  ${messages}\n typeface ${typeface}\n loginCustomize : ${login}\n " +
                    " addressAlertMessage: $addressAlertMessage, loginAlertMessage: $loginAlertMessage\n, ReturnMessage: " +
                    "$returnMessage\n, augmentedReality: $augmentedReality\n, b2bProductDetails: $b2bProductDetails"
        }

        // Every flag and size arrives as a String, and platformMethodActive is left out of
        // toString.
        inner class Android(
            val uygulamayiGuncellemeyeZorla: String,
            val uygulamayiGuncellemeMesajiGizle: String,
            val mobilUygulamadaWebGorunumuneZorla: String,
            val urunDetayResimBoyutu: String,
            val urunListeResimBoyutu: String,
            val platformMethodActive: String? = "0",
        ) {
            override fun toString(): String {
                return "uygulamayiGuncellemeyeZorla : ${uygulamayiGuncellemeyeZorla}\n " +
                        "mobilUygulamadaWebGorunumuneZorla: ${mobilUygulamadaWebGorunumuneZorla} \n uygulamayiGuncellemeMesajiGizle: " +
                        "${uygulamayiGuncellemeMesajiGizle} \nurunDetayResimBoyutu :${urunDetayResimBoyutu} \n" +
                        "urunListeResimBoyutu ${urunListeResimBoyutu} \n"
            }
        }

        inner class DetailHtmlArea(
            val url: String?,
            val html: String?,
        )

        inner class ForgotPassword(
            var phone: Boolean?,
            var mail: Boolean?
        )

        inner class MessageModel(
            val name: String,
            val message: Translation<String>
        ) {

            override fun toString(): String {
                return "name : $name message  : $message"
            }


        }

        // The "hide" default, like the others, only applies when the constructor runs. Values
        // built by Gson can hold a null positionList.
        inner class AddressAlertMessage(
            val positionList: String = "hide",
            val translation: Translation<TranslationData>?
        ) {
            override fun toString(): String {
                return "positionList : $positionList" +
                        "\n translation :$translation "
            }

            inner class TranslationData(
                val text: String
            ) {
                override fun toString(): String {
                    return "text: $text\n"
                }

            }
        }


        inner class LoginAlertMessage(
            val translation: Translation<TranslatationData>?
        )

        // The JSON key is capitalised ("ReturnMessage"), unlike the other keys in this block.
        inner class ReturnMessage(
            val enabled: String,
            val translation: Translation<TranslatationData>?
        )

        // The JSON keys are "cancel" and "return". return is a Kotlin keyword, so the fields take
        // other names. Either list may be null when its key is missing.
        inner class CancelReturn(
            @SerializedName(value = "cancel")
            val cancelList: ArrayList<String>?,
            @SerializedName(value = "return")
            val returnList: ArrayList<String>?
        )
    }


}
