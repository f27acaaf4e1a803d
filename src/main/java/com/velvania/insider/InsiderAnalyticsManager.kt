/*
 * Keeps a single process-wide InsiderDelegate, and registering again replaces the previous one.
 */
package com.velvania.insider

import android.util.Log

object InsiderAnalyticsManager{
    /**
     * Stays null until registerDelegate is first called.
     */
    var delegates: InsiderDelegate? = null
        private set

    fun registerDelegate(delegate: InsiderDelegate) {
        delegates = delegate
        Log.i("InsiderAnalyticsManager", "Registered delegate: ${delegate.javaClass.simpleName}")
    }
}
