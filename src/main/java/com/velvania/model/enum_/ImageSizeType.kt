/*
 * value repeats each constant's name. getTypeByValue maps settings text onto a size, and its null
 * result lets ProductImageItem.getImageBySize fall back to medium.
 */
package com.velvania.model.enum_

/**
 * The image size the init settings pick for product lists and the product detail
 * (urunListeResimBoyutu, urunDetayResimBoyutu).
 */
enum class ImageSizeType(val value: String) {
    small("small"),
    medium("medium"),
    big("big");

    /**
     * Example: "BIG" gives big, and "large" gives null.
     */
    companion object {
        /**
         * The size named by value (case-insensitive); null for an unknown or missing value.
         */
        fun getTypeByValue(value: String?): ImageSizeType? =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
