/*
 * Gson fills it from a row's options; type_arr, when present, carries several filter pairs besides
 * the single type and type_id.
 */
package com.velvania.model

/**
 * One banner of a page row, read from the row's options: its image, its title, and where a tap leads
 * (type/type_id, or the filter pairs of type_arr).
 */
class SimpleDynamicItem {
    var id: String? = null
    var name: String? = null
    var image: String? = null
    var type: String? = null
    var type_id: String? = null
    var type_arr: ArrayList<TypeItem>? = null
}
