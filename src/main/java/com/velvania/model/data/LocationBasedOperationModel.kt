/*
 * Nullable time-window entry in which only IsSelected is a var, so it can be toggled in place.
 */
package com.velvania.model.data

data class LocationBasedOperationModel(
    val Id: Int? = null,
    val ServiceNo: Int? = null,
    val TimeStart: String? = null,
    val TimeEnd: String? = null,
    val Status: Boolean? = null,
    var IsSelected: Boolean? = null
)
