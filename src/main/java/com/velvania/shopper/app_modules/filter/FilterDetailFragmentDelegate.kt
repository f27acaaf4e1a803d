package com.velvania.shopper.app_modules.filter

import com.velvania.model.FilterItem

/**
 * Told by a filter group's screen which values were chosen.
 */
interface FilterDetailFragmentDelegate {
    /**
     * Receives the group's whole value list with its selected flags.
     */
    fun confirmed(confirmedItems: MutableList<FilterItem.FilterChildItem?>)
}
