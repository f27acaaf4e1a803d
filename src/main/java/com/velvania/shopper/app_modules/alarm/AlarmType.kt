/*
 * Defines the two alarm kinds and makes them Parcelable by writing the constant's name and reading
 * it back with valueOf.
 */
package com.velvania.shopper.app_modules.alarm

import android.os.Parcel
import android.os.Parcelable

/**
 * The two alarm lists a customer keeps; type is the AlarmType value the alarm services take.
 * Parcelable, as the alarm screens get it through their arguments.
 */
enum class AlarmType(val type: String) : Parcelable {
    STOCK("Stock"),
    PRICE("Price");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum name goes into the parcel, not type; CREATOR reads it back on that basis.
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AlarmType> {
            // valueOf throws on an unknown name and !! throws on a null string, so only names
            // written by writeToParcel read back.
            override fun createFromParcel(source: Parcel): AlarmType = valueOf(source.readString()!!)
            override fun newArray(size: Int): Array<AlarmType?> = arrayOfNulls(size)
        }
    }
}
