package com.velvania.model.response

import com.velvania.model.CommonPageItem

/**
 * settings.basket_page of the init answer: the rows of the basket page in display order.
 */
data class BasketPageItemResponse(
    val list: ArrayList<CommonPageItem> = ArrayList()
)
