package com.velvania.shopper.app_modules.product_gallery

import android.os.Bundle

import com.velvania.anlytics.PreviousPage

internal fun Bundle.setArgumentsData(
    actionType: String?,
    actionId: String?,
    header: String?,
    hierarchy: String?,
    previousPage: String?,
    multiType: HashMap<String, Any>?,
    pListType: String?,
    searchListItemSelected: String?
) {
    // A null action type, id, header, list type or selection leaves its key absent. Hierarchy and
    // previous page are always written, even when null.
    actionType?.apply { putString("action_type", this) }
    actionId?.apply { putString("action_id", this) }
    header?.apply { putString("header", this) }
    putString("hierarchy", hierarchy)
    putString("previous_page", previousPage)
    multiType?.apply { putSerializable("multi_type", this) }
    pListType?.apply { putString("product_list_type", this) }
    searchListItemSelected?.apply { putString(PreviousPage.searchList, this) }
}
