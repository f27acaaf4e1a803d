package com.velvania.anlytics.model

import com.velvania.model.ProductItem

/**
 * A product list shown: hierarchy is the "/"-separated path that led to it, itemData the products
 * on the page and totalItemCount the size of the whole list.
 */
data class ProductGalleryAnalyticData(
    val listName: String,
    val actionType: String,
    val totalItemCount: Int,
    val previousPage: String,
    val hierarchy: String,
    val categoryId: String,
    val itemData: List<ProductItem>,
)
