package com.velvania.model

import com.velvania.model.response.BaseResponse

class InitModel : BaseResponse() {

    /**
     * Inner class, so every Settings, and every Tags, New, Favorite and so on nested below it,
     * needs an enclosing InitModel instance to be constructed.
     */
    inner class Settings constructor(private val color: Color) {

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
             * positionDetail becomes "hide" only when the argument is omitted; icon has no default
             * and must always be passed.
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

            inner class StockAlarm constructor(val positionDetail: String = "hide", val icon: String) {

                override fun toString(): String {
                    return ("positionDetail : " + positionDetail
                            + "\n icon : " + icon + " \n")
                }
            }

            /**
             * This TranslationData holds only text, unlike the icon-and-text versions in
             * FreeShipping and New.
             */
            inner class StockOutText constructor(val translation: Translation<TranslationData>?) {

                inner class TranslationData constructor(val text: String) {

                    override fun toString(): String {
                        return "text : $text" + "\n"
                    }
                }
            }

            /**
             * Prints only some fields: stockOutText, stockOut, priceAlarm and stockAlarm are left
             * out. Null fields print as "null" through string concatenation.
             */
            override fun toString(): String {
                return ("favorite : " + favorite + "\n new :" + new + "\n stock :" + stock + "\n share : " + share
                        + "\n s1: " + s1 + "\n s2: " + s2 + "\n s3: " + s3 + "\n s4: "
                        + s4 + "\n opportunity: " + opportunity + "\n freeShipping: "
                        + freeShipping + "\n relatedProducts: " + relatedProducts)
            }

            /**
             * Positions default to "right_top" for the list and "rich_bar" for the detail view.
             * The four sizes are required, with no defaults.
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
             * Both positions default to "hide". Unlike New and Favorite, there is no
             * sizeDetailDisplay.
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

                /**
                 * A separate type from New.TranslationData despite the same fields, so the two are
                 * not interchangeable.
                 */
                inner class TranslationData constructor(val icon: String, val text: String) {

                    override fun toString(): String {
                        return "icon : $icon\n text: $text\n"
                    }
                }
            }

            /**
             * Both positions default to "left_top" when omitted.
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

                /**
                 * A distinct nested type, scoped to New, not shared with FreeShipping.
                 */
                inner class TranslationData constructor(val icon: String, val text: String) {

                    override fun toString(): String {
                        return "icon : $icon\n text: $text\n"
                    }
                }
            }

        }
    }
}
