/*
 * Plain mutable fields with defaults hold one home section as parsed, so an omitted field keeps
 * its default; entries nest, since an OptionsBean can hold catalogue products and story items of
 * the same type.
 */
package com.velvania.shopper.model

import com.velvania.model.ProductItem
import com.velvania.model.TypeItem
import com.velvania.model.data.Data

/**
 * One section of the home showcase (mobile/index answer): its type picks how the section is drawn
 * (balloons, tabbed catalogues, product rows…), name is its title, column how many cells a row shows,
 * and options what it lists.
 */
class IndexItem {
    var type: String? = null
    var name: String? = null
    var column: Int = 0
    /**
     * Starts as an empty list, so iterating a section without options does nothing.
     */
    var options: ArrayList<OptionsBean> = ArrayList()

    /**
     * One entry of a section: a link (type/type_id or type_arr), a catalogue whose products are
     * catalog_options, or a product of such a catalogue (price, stock and tag fields).
     */
    class OptionsBean {
        // Ids and links may be null, while name and image default to empty strings so views can
        // bind them without null checks.
        var id: String? = null
        var name: String = ""
        var image: String = ""
        var type: String? = null
        var type_id: String? = null
        var type_arr: ArrayList<TypeItem>? = null
        // Null when absent, unlike catalog_options, which starts empty.
        var story_items: ArrayList<OptionsBean>? = null
        var catalog_options: ArrayList<OptionsBean> = ArrayList()

        // A ratio of 1 when the answer gives none.
        var image_ratio: Float = 1f
        var price_sell: Double = 0.0
        var price_not_discounted: Double = 0.0
        var vat: Int = 0
        var discount_percent: Int = 0
        var target_currency: String? = null
        var category_name: String? = null
        // These four flags arrive as strings, not booleans, so they must be compared as text.
        var is_new_product: String? = null
        var is_discount_active: String? = null
        var is_display_discounted_active: String? = null
        var is_display_product: String? = null
        // False when absent, so an entry without the field reads as out of stock.
        var in_stock: Boolean = false
        // Ten tag flags tested by mobileSTagVisibility: s3 = "1" makes mobileSTagVisibility("s3")
        // true, while "true", "0" or null give false, and an unknown tag such as "s11" always
        // gives false.
        var s1: String? = null
        var s2: String? = null
        var s3: String? = null
        var s4: String? = null
        var s5: String? = null
        var s6: String? = null
        var s7: String? = null
        var s8: String? = null
        var s9: String? = null
        var s10: String? = null

        /**
         * True only when the flag for the given relation tag ("s1".."s10") is exactly "1".
         */
        fun mobileSTagVisibility(relationTag: String): Boolean = when (relationTag) {
            "s1" -> s1 == "1"
            "s2" -> s2 == "1"
            "s3" -> s3 == "1"
            "s4" -> s4 == "1"
            "s5" -> s5 == "1"
            "s6" -> s6 == "1"
            "s7" -> s7 == "1"
            "s8" -> s8 == "1"
            "s9" -> s9 == "1"
            "s10" -> s10 == "1"
            else -> false
        }
    }

    /**
     * One title of a tabbed section; the selected one is drawn highlighted.
     */
    class SelectionTitleModel(var name: String? = null, var isSelected: Boolean = false)

    companion object {
        /**
         * The product an Insider smart recommendation stands for, for the showcase rows (the
         * recommendation carries no fields the rows read yet, so the product is a blank one).
         */
        @JvmStatic
        fun toInsiderWidget(data: Data): ProductItem = ProductItem()
    }
}
