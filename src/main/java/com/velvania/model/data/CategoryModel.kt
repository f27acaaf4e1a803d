/*
 * Gson fills each node and nests children as further CategoryModel nodes, so one answer can carry
 * a whole subtree.
 */
package com.velvania.model.data

import com.velvania.model.TypeItem
import java.io.Serializable

/**
 * One category (or brand) of the category tree. is_leaf arrives as a "1"/"0" text flag and is read
 * through is_leaf(); type and type_arr say what the entry opens.
 */
class CategoryModel : Serializable {
    var id: String? = null
    var parent_id: String? = null
    var name: String? = null
    var image: String? = null
    var icon_url: String? = null
    var url: String? = null
    var type: String? = null
    var type_arr: List<TypeItem>? = null
    var children: List<CategoryModel>? = null
    private var is_leaf: String? = null

    /**
     * Any other text, null included, counts as not a leaf; "true" is accepted as well as "1".
     */
    fun is_leaf(): Boolean = is_leaf == "1" || is_leaf == "true"
}
