/*
 * Gallery and search contract with three calls, each keyed by customer, currency and language and
 * each answering through a completion callback: one fetches a product list, and two fetch widget
 * models for the gallery and for a search with no results.
 */
package com.velvania.segmentify.delegates

import com.velvania.model.ProductItem
import com.velvania.model.data.ProductDetailShowcaseModel

interface ProductGallerySegmentifyDelegate {

    /**
     * Unlike the other calls here, this one also takes an instanceId and yields ProductItem
     * objects rather than showcase models.
     */
    fun getSegmentifyCategoriesToCategoryModelProductsList(
        customerId: String,
        appCurrency: String,
        appLanguage: String,
        instanceId: String,
        completion: (ArrayList<ProductItem>) -> (Unit)
    )

    fun getSegmentifyWidgetsForProductGallery(
        customerId: String,
        appCurrency: String,
        appLanguage: String,
        completion: (ArrayList<ProductDetailShowcaseModel>) -> Unit
    )

    fun getSegmentifyWidgetsForSearchNotFound(
        customerId: String,
        appCurrency: String,
        appLanguage: String,
        completion: (ArrayList<ProductDetailShowcaseModel>) -> Unit
    )
}
