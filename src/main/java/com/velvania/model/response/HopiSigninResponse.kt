/*
 * The Hopi data is exposed under item, which defaults to null.
 */
package com.velvania.model.response

import com.velvania.model.data.HopiDataModel

/**
 * The Hopi sign-in answer: the customer's Hopi data for the cart (item).
 */
class HopiSigninResponse : BaseResponse() {
    val item: HopiDataModel? = null
}
