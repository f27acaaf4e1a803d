/*
 * Keeps one private preferences file. Doubles are saved as their decimal text and parsed back,
 * objects as Gson JSON, and a list as a JSON array holding one JSON string per element. Every
 * write uses apply, so it is readable at once and written to disk later.
 */
package com.velvania.shopper.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * Small key-value store over SharedPreferences for values SharedPreferences can't hold itself:
 * objects and lists of objects (as Gson JSON) and doubles.
 */
class TinyDB(context: Context) {

    /**
     * The application context is taken, so a TinyDB built from an activity does not keep that
     * activity.
     */
    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private val gson = Gson()

    fun getDouble(key: String, defaultValue: Double): Double {
        // A missing key and text that is not a number both give the default. For example, "1.5"
        // gives 1.5 and "abc" gives defaultValue.
        val stored = preferences.getString(key, null) ?: return defaultValue
        return stored.toDoubleOrNull() ?: defaultValue
    }

    fun putDouble(key: String, value: Double) {
        preferences.edit().putString(key, value.toString()).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean =
        preferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    /** Null when nothing was stored under the key. */
    fun <T> getObject(key: String, classOfT: Class<T>): T? {
        val json = preferences.getString(key, null) ?: return null
        return gson.fromJson(json, classOfT)
    }

    fun putObject(key: String, value: Any?) {
        preferences.edit().putString(key, gson.toJson(value)).apply()
    }

    /** Each element is read back as an instance of the given class; an empty list when nothing was stored. */
    fun getListObject(key: String, elementClass: Class<*>): ArrayList<Any> {
        val list = ArrayList<Any>()
        val stored = preferences.getString(key, null) ?: return list
        // Each element was stored as its own JSON string, so it is decoded twice: first the outer
        // string array, then each string into elementClass.
        gson.fromJson(stored, Array<String>::class.java)?.forEach { list.add(gson.fromJson(it, elementClass)) }
        return list
    }

    fun putListObject(key: String, values: ArrayList<Any>) {
        val jsonItems = values.map { gson.toJson(it) }.toTypedArray()
        preferences.edit().putString(key, gson.toJson(jsonItems)).apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "tiny_db"
    }
}
