/*
 * Price holder whose single nullable TRY field has no default, so callers must always pass it.
 */
package com.velvania.model.data

data class OriginalPrice(
    val TRY: Double?
)
