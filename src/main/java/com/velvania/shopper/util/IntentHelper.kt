/*
 * Holds objects in a process-wide map keyed by string; the reader gets the same instance the
 * sender stored.
 */
package com.velvania.shopper.util

/**
 * Hands objects that are too big or not parcelable for an Intent from one screen to the next: the sender stores
 * the object under a key, the opened screen reads it back by that key.
 */
object IntentHelper {

    /**
     * A plain HashMap with no locking. Entries are only ever overwritten, never removed, so they
     * stay for the life of the process.
     */
    private val objects = HashMap<String, Any?>()

    fun addObjectForKey(value: Any?, key: String) {
        objects[key] = value
    }

    fun getObjectForKey(key: String): Any? = objects[key]

    /**
     * Tells a stored null apart from a missing key, which getObjectForKey cannot do.
     */
    fun containsKey(key: String): Boolean = objects.containsKey(key)
}
