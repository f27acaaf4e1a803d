package com.velvania.model

import java.io.Serializable

/**
 * One filter pair of a link or category (type_arr entry): the filter type and its id.
 */
data class TypeItem(
    var type: String? = null,
    var type_id: String? = null
) : Serializable
