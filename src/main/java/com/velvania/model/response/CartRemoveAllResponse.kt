/*
 * data shares GetCartResponseItem.DataBean, the shape of a full cart answer.
 */
package com.velvania.model.response

/**
 * The empty-the-cart answer; data is the cart left after it, when the answer carries one.
 */
class CartRemoveAllResponse : BaseResponse() {
    var data: GetCartResponseItem.DataBean? = null
}
