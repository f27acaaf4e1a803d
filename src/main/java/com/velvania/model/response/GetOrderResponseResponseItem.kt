/*
 * The order rows arrive in list, which starts as an empty list instead of null.
 */
package com.velvania.model.response

import com.velvania.model.OrderItem

/**
 * The orders answer of the new orders page.
 */
class GetOrderResponseResponseItem : BaseResponse() {
    val list: List<OrderItem> = ArrayList()
}
