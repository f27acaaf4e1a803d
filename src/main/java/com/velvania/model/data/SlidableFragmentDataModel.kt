/*
 * The Parcelable side is written by hand, so writeToParcel and createFromParcel must keep the
 * order title, type, selected. A mismatch reads pages back with the wrong values.
 */
package com.velvania.model.data

import android.os.Parcel
import android.os.Parcelable
import com.velvania.model.enum_.SlidableFeatureType

/**
 * One page of the product's slidable features screen: its tab title, what it shows and whether
 * it is the page opened first. Parcelable, as the screen gets its pages through its intent.
 */
data class SlidableFragmentDataModel(
    val title: String,
    val type: SlidableFeatureType,
    var selected: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // The enum travels by its name, so reordering the constants keeps parcels readable.
        dest.writeString(type.name)
        // The Boolean travels as an int, 1 for true, and is read back by comparing with 1.
        dest.writeInt(if (selected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SlidableFragmentDataModel> {
            override fun createFromParcel(source: Parcel) = SlidableFragmentDataModel(
                source.readString() ?: "",
                SlidableFeatureType.valueOf(source.readString() ?: SlidableFeatureType.values()[0].name),
                source.readInt() == 1
            )

            override fun newArray(size: Int): Array<SlidableFragmentDataModel?> = arrayOfNulls(size)
        }
    }
}
