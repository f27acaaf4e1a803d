/*
 * Receives the filter screen's result: closed unchanged, or the chosen map and items.
 */
package com.velvania.shopper.app_modules.filter

import com.velvania.model.FilterItem

interface FilterFragmentDelegate {
    fun closedWithoutFilter()
    fun filtered(map: HashMap<String, Any>, filterItems: List<FilterItem>)
}
