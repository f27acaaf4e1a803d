/*
 * Holds one day's date, weekday, time, status and operation items, all nullable and defaulting to
 * null.
 */
package com.velvania.model.data

data class LocationBasedDayModel(
    val Date: String? = null,
    val DayOfWeek: String? = null,
    val Time: Long? = null,
    val Status: Boolean? = null,
    val Items: List<LocationBasedOperationModel>? = null
)
