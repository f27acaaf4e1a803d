package com.velvania.model

import com.velvania.model.response.BaseResponse

/**
 * Every nested type below is inner, so building any of them needs an instance of each enclosing
 * class: a Tags needs a Settings, which needs an InitModel.
 */
class InitModel: BaseResponse() {


    /**
     * color is private and has no accessor, so only Settings and its inner classes can read it.
     */
    inner class Settings(
        private val color: Color
    ) {
        /**
         * s1, s2 and s3 are nullable, so a missing tag block stays null. Being private, they are
         * reachable only from Tags and its inner classes.
         */
        inner class Tags(
            private val s1: S1?,
            private val s2: S2?,
            private val s3: S3?
        ) {

            /**
             * The "hide" and empty-string defaults apply only when a Kotlin caller omits those
             * arguments. Every size, color and translation must be passed. translation may be
             * null, and toString then prints "null".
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
                /**
                 * S1, S2, S3 and Opportunity each declare their own TranslationData, so
                 * Translation<S1.TranslationData> and Translation<S2.TranslationData> are
                 * different, non-interchangeable types.
                 */
                inner class TranslationData(
                    val icon: String,
                    val text: String
                ) {
                    override fun toString(): String {
                        return "icon : $icon\n" + " text: $text\n"
                    }

                }

                /**
                 * relationTag is left out of this text.
                 */
                override fun toString(): String {
                    return "positionList :$positionList \n"+ " positionDetail : $positionDetail\n" + " sizeDetailDisplay: $sizeDetailDisplay\n" + " sizeSingleDisplay: $sizeSingleDisplay \n"+
                            "sizeBinaryDisplay : $sizeBinaryDisplay "+
                            "\nsizeTripleDisplay: $sizeTripleDisplay\n" +
                            " color: $color " +
                            "\ntranslation :$translation\n"
                }
            }

            /**
             * S2 has the same fields and defaults as S1 but is a separate type, so an S1 cannot
             * stand in for it.
             */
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
             * The default position here is "right_bottom" rather than "hide". This TranslationData
             * carries only text and no icon.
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
             * PriceAlarm has no translation. icon must always be given, while positionDetail
             * defaults to "hide".
             */
            inner class PriceAlarm(
                val positionDetail:String ="hide",
                val icon: String

            ) {
                override fun toString(): String {
                    return "positionDetail : $positionDetail" + " \n" +
                            " icon : $icon" + " \n"

                }

            }

            /**
             * Unlike S1 to S3, Opportunity has no sizeDetailDisplay or relationTag. It splits the
             * single color into textColor and backgroundColor.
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
        }
    }

}
