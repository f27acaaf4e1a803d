/*
 * Holds what the index answer sends under data.
 */
package com.velvania.shopper.model.response

import com.velvania.model.response.BaseResponse
import com.velvania.shopper.model.IndexItem

/**
 * The home showcase answer (mobile/index): the home page's sections, in order.
 */
class IndexResponseItem : BaseResponse() {
    /**
     * Null when the answer carries no sections.
     */
    val data: ArrayList<IndexItem>? = null
}
