package com.velvania.shopper.app_modules.filter

import com.velvania.model.FilterItem

/**
 * Depth-first search that prefers a selected top-level item over nested ones. Returns null for an
 * empty list or when nothing is selected.
 */
fun getSelectedCategoryOrNull(childList: List<FilterItem.FilterChildItem?>): FilterItem.FilterChildItem? {
    // Se√ßili olan bir tane child varsa direk onu return ediyoruz.
    // aksi takdirde children lara giriyoruz.
    childList.firstOrNull { it?.selected == "1" }?.let {
        return it
    }
    for (it in childList) {
        it?.children?.let {
            it.firstOrNull { it?.selected == "1" }?.let { return it }
        }
        // Recursing into each child's children lets selections nested at any depth be found.
        val result = getSelectedCategoryOrNull(it?.children ?: arrayListOf())
        if (result != null) return result
    }
    return null
}
