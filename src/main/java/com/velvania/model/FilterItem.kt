package com.velvania.model

import java.io.Serializable

/**
 * One filter group of a product list answer (its extra list): the group id (category, price,
 * sort…), its name, whether only one value may be chosen (select_single 1) and its values.
 */
data class FilterItem(
    var id: String? = null,
    var name: String? = null,
    var select_single: Int = 0,
    var list: ArrayList<FilterChildItem?>? = null
) : Serializable {

    /**
     * One value of a filter group; selected is "1" when chosen. A price typed by the user is added
     * locally with isUserManuelFilter set.
     */
    data class FilterChildItem(
        var id: String? = null,
        var name: String? = null,
        var data: String? = null,
        var selected: String? = null,
        var count: Int = 0,
        var children: ArrayList<FilterChildItem?>? = null,
        var isUserManuelFilter: Boolean = false
    ) : Serializable
}
