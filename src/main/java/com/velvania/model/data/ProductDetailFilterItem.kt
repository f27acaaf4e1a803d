/*
 * The Parcelable side is written by hand, so writeToParcel and CREATOR must keep the same field
 * order: name, then displayActive, then priceActive. A mismatch would give each field another
 * field's value.
 */
package com.velvania.model.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * One feature (filter) of a product shown among its features: its name, displayActive and
 * priceActive are 1/0 flags (0 hides the feature; displayActive decides when present).
 * Parcelable too, as the features screen gets the list through its intent.
 */
data class ProductDetailFilterItem(
    val name: String = "",
    val displayActive: Int? = null,
    val priceActive: Int? = null
) : Serializable, Parcelable {

    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // writeValue keeps null apart from 0, so a missing flag comes back null rather than as a
        // hiding 0.
        dest.writeValue(displayActive)
        dest.writeValue(priceActive)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductDetailFilterItem> {
            // A null name read back becomes "", matching the constructor default.
            override fun createFromParcel(source: Parcel) = ProductDetailFilterItem(
                source.readString() ?: "",
                source.readValue(Int::class.java.classLoader) as Int?,
                source.readValue(Int::class.java.classLoader) as Int?
            )

            override fun newArray(size: Int): Array<ProductDetailFilterItem?> = arrayOfNulls(size)
        }
    }
}
