/*
 * Adapts the fragment's userSearched to a five-argument function type and passes the arguments
 * through in order. The third and fourth, named sortValue and listType here, reach userSearched as
 * actionType and actionId.
 */
package com.velvania.shopper.app_modules.product_gallery

import com.velvania.model.response.SearchWordResponseItem

internal class UserSearchedHandler(private val receiver: ProductGalleryFragment) : (String, HashMap<String, Any>?, String?, String?, ArrayList<SearchWordResponseItem.SearchProductModel>?) -> Unit {
    override fun invoke(keyword: String, params: HashMap<String, Any>?, sortValue: String?, listType: String?, items: ArrayList<SearchWordResponseItem.SearchProductModel>?) {
        receiver.userSearched(keyword, params, sortValue, listType, items)
    }
}
