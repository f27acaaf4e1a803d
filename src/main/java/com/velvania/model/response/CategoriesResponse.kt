/*
 * SerializedName maps the JSON data key onto list, which keeps its empty default when that key is
 * missing.
 */
package com.velvania.model.response

import com.google.gson.annotations.SerializedName
import com.velvania.model.data.CategoryModel

/**
 * The category tree answer: the children of the requested category.
 */
class CategoriesResponse : BaseResponse() {
    @SerializedName("data")
    val list: List<CategoryModel> = ArrayList()
}
