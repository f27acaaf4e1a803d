/*
 * Gson stores data as a raw JsonElement. Subclasses only name the element class, and every read of
 * list decodes data again.
 */
package com.velvania.model.response

import com.google.gson.Gson
import com.google.gson.JsonElement

/**
 * An answer whose "data" arrives either as one object or as an array of them. list gives it as a
 * list in both cases, each element read as getDataClass().
 */
abstract class FlexibleDataResponse<T> : BaseResponse() {

    private val data: JsonElement? = null

    abstract fun getDataClass(): Class<T>

    val list: List<T>
        get() {
            // A missing data key returns an empty list here; a JSON null or a plain value reaches
            // the else branch and is empty too.
            val element = data ?: return emptyList()
            val gson = Gson()
            return when {
                element.isJsonArray -> element.asJsonArray.map { gson.fromJson(it, getDataClass()) }
                element.isJsonObject -> listOf(gson.fromJson(element, getDataClass()))
                else -> emptyList()
            }
        }
}
