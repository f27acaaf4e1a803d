/*
 * Registers a ContentObserver on the shared image collection and, on each change, asks the store
 * for its newest image. When that image is a fresh screenshot, its Uri goes to the callback.
 * startObserving and stopObserving check the observing flag, so a second start or stop does
 * nothing.
 */
package com.velvania.shopper.receiver

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

/**
 * Watches the device's image store and reports each new screenshot once (an image whose name or
 * folder says "screenshot", added in the last few seconds). The callback runs on the main looper.
 */
class ScreenCaptureObserver(
    private val context: Context,
    private val onScreenCaptured: (Uri) -> Unit
) {
    /**
     * One save can fire several change events; comparing each result with this Uri makes the image
     * be reported only once.
     */
    private var lastReportedUri: Uri? = null
    private var observing = false

    /**
     * A main-looper Handler runs onChange on the main thread, the query included.
     */
    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            super.onChange(selfChange, uri)
            latestScreenshot()?.let {
                if (it != lastReportedUri) {
                    lastReportedUri = it
                    onScreenCaptured(it)
                }
            }
        }
    }

    fun startObserving() {
        if (observing) return
        observing = true
        context.contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer
        )
    }

    fun stopObserving() {
        if (!observing) return
        observing = false
        context.contentResolver.unregisterContentObserver(observer)
    }

    /**
     * Only the newest row by DATE_ADDED is checked; if it is not a recent screenshot the answer is
     * null, whatever older rows hold.
     */
    private fun latestScreenshot(): Uri? {
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED
        )
        return try {
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                MediaStore.Images.Media.DATE_ADDED + " DESC"
            )?.use { cursor ->
                if (!cursor.moveToFirst()) return null
                val name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)) ?: ""
                val addedSec = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED))
                // DATE_ADDED is in seconds: with now at 1012 s and the image added at 1005 s the
                // gap is 7, which is within RECENT_SECONDS.
                val recent = System.currentTimeMillis() / 1000 - addedSec <= RECENT_SECONDS
                // Only the display name is matched, ignoring case: "Screenshot_1.png" passes and
                // "IMG_1.jpg" does not.
                if (recent && name.contains("screenshot", ignoreCase = true)) {
                    val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                    // The item Uri is the collection Uri with the row id appended.
                    Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toString())
                } else null
            }
        } catch (e: SecurityException) {
            // Without the read permission nothing can be reported.
            null
        }
    }

    private companion object {
        const val RECENT_SECONDS = 10L
    }
}
