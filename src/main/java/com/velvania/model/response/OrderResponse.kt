/*
 * The order rows arrive in list, which starts empty rather than null.
 */
package com.velvania.model.response

import com.velvania.model.OrderItem

/**
 * The customer's orders answer.
 */
class OrderResponse : BaseResponse() {
    val list: List<OrderItem> = ArrayList()
}
