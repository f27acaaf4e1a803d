/*
 * Gson fills the URLs from the image JSON. Screens call getImageBySize with the size the settings
 * pick, and medium is the one URL every lookup can fall back to.
 */
package com.velvania.model

import com.velvania.model.enum_.ImageSizeType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The URLs of one product image in each size the platform serves.
 */
class ProductImageItem : Serializable {
    var small: String? = null
    var medium: String = ""
    var big: String? = null

    /** The variant (type id) this picture shows, for a product whose pictures differ by variant. */
    @SerializedName("variant_type_id")
    var variantTypeId: String? = null

    /**
     * The URL in the requested size; a size the image lacks falls back to medium. No size given
     * means medium.
     */
    fun getImageBySize(size: ImageSizeType?): String {
        val url = when (size) {
            ImageSizeType.small -> small
            ImageSizeType.big -> big
            ImageSizeType.medium, null -> medium
        }
        // Example: asking for big while big is null or empty returns medium; medium itself may be
        // empty.
        return if (url.isNullOrEmpty()) medium else url
    }
}
