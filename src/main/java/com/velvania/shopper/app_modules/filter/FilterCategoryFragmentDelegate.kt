/*
 * Implemented by the screen that opens FilterCategoryFragment; it receives the chosen category
 * tree.
 */
package com.velvania.shopper.app_modules.filter

import com.velvania.model.FilterItem

/**
 * Told by the category filter screen which category was chosen, or that it was closed.
 */
interface FilterCategoryFragmentDelegate {
    /**
     * Receives the category tree with the chosen category (at any depth) selected.
     */
    fun confirmed(confirmedItems: MutableList<FilterItem.FilterChildItem?>)

    fun closed()
}
