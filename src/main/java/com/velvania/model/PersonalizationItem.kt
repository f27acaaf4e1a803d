/*
 * Gson fills these fields from the product JSON. The entry form flips the two transient flags,
 * which Gson and Java serialization both skip, so every fresh or restored copy starts with both
 * false.
 */
package com.velvania.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One personalization field of a product (text, textarea, select, checkbox or image_upload):
 * required is a "1"/"0" text flag, min and max are character limits as text ("" for none), price
 * is added to the product once the field is filled. isDataIncluded and isPriceIncluded are local
 * state of the entry form.
 */
class PersonalizationItem : Serializable {
    var id: String? = null
    var index: String? = null
    var name: String? = null
    var type: String? = null
    var value: String? = null
    @SerializedName("default")
    var defaultX: String? = null
    var required: String? = null
    var min: String = ""
    var max: String = ""
    var regex: String = ""
    var price: Double = 0.0
    var price_description: String? = null
    var options: List<OptionsBean>? = null

    @Transient
    var isDataIncluded: Boolean = false
    @Transient
    var isPriceIncluded: Boolean = false

    /**
     * One choice of a select field, known only by its name.
     */
    class OptionsBean : Serializable {
        var name: String? = null
    }
}
