package com.velvania.anlytics.model

import com.velvania.model.response.GetCartResponseItem

/**
 * totalItemPrice is the cart's total in currency.
 */
data class ViewCartAnalyticData(
    val totalItemPrice: Double,
    val currency: String,
    val products: List<GetCartResponseItem.DataBean.ProductsBean>,
)
