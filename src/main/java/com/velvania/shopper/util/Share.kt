/*
 * Reads and writes one private preferences file: put picks the typed setter from the value's
 * runtime type, and each getter returns the caller's default when the key is absent. Writes go
 * through apply, so they are visible to the getters at once and reach disk later. A value must be
 * read back with the getter of the type it was stored as, since the platform getters throw
 * ClassCastException on a type mismatch.
 */
package com.velvania.shopper.util

import android.content.Context
import android.content.SharedPreferences
import com.velvania.shopper.VelvaniaApplication

/**
 * The app's SharedPreferences: settings of the last init and the customer's saved state. put takes
 * a String, Boolean, Int, Long or Float (anything else is stored as its text); null removes the key.
 */
object Share {

    private const val PREFERENCES_NAME = "velvania_share"

    /** Looked up on each use (Android keeps one instance per name), so it follows the running application. */
    private val preferences: SharedPreferences
        get() = VelvaniaApplication.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun put(key: String, value: Any?) {
        val editor = preferences.edit()
        // null is tested first, so put(key, null) removes the key. For example, put("count", 3)
        // stores an Int and put("id", 3L) stores a Long, so reading "id" with getInt would fail.
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    /**
     * The platform getter is typed nullable, so the elvis turns that into the non-null default.
     */
    fun getString(key: String, defaultValue: String): String =
        preferences.getString(key, defaultValue) ?: defaultValue

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    fun getFloat(key: String, defaultValue: Float): Float = preferences.getFloat(key, defaultValue)

    fun contains(key: String): Boolean = preferences.contains(key)

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }
}
