/*
 * Holds a coupon code, its creation timestamp and a used flag.
 */
package com.velvania.model.data

data class KuponYagmuru(
    var createTimestamp: Long? = null,
    var couponCode: String? = null,
    var isUsed: Boolean = false
)
