/*
 * Room calls fromTimestamp when reading a column and dateToTimestamp when writing, so a Date
 * round-trips to the millisecond.
 */
package com.velvania.shopper.util

import androidx.room.TypeConverter
import java.util.Date

/**
 * Room stores dates as epoch milliseconds; null stays null both ways.
 */
class TimestampConverter {

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
