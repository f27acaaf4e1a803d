/*
 * Builds the query map for one product gallery page from the fragment's paging, filter, sort and
 * list-type state. It then sends the map through serviceRefactor.productGallery and returns the
 * raw Retrofit response. As a suspend function, it must be called from a coroutine.
 */
package com.velvania.shopper.app_modules.product_gallery

import com.velvania.model.response.ProductGalleryResponseItem
import com.velvania.shopper.Config
import com.velvania.shopper.InitConstants
import com.velvania.shopper.util.Logger
import retrofit2.Response

suspend fun ProductGalleryFragment.productGalleryRequest(): Response<ProductGalleryResponseItem> {


    val params = Config.defaultParams.apply {
        put("pg", start)
        put("perpage", perpage)

    }.apply {
        // Filters are added after paging, so a filter named pg or perpage overwrites the paging
        // value.
        putAll(filterMap)
        // With the general search option the barcode is sent as a plain query
        if (containsKey("barcode")) {
            when (InitConstants.productSearchOptions) {
                "barcode" -> {}
                "general" -> {
                    put("q", get("barcode") ?: "")
                    remove("barcode")
                }
            }
        }
    }

    params["sort"] = sort
    // A chosen sort option is sent with first_sort=1 beside it.
    if (sortItems.any { it.selected }) params["first_sort"] = "1"
    params["fetch_product_detail"] = true
    // The list type itself becomes the key and is sent with the value 1.
    productListType?.let { params[it] = 1 }

    if (InitConstants.stockOutProductsHide)
        // Sent only when the hide setting is on; otherwise no stock key is sent.
        params.put("stock", "1")


    Logger.d("LoadData Post : $params")
    return serviceRefactor.productGallery(params)
}
