/*
 * Resolves a Uri to a readable file path. A file Uri's path is taken directly, and a content Uri's
 * bytes are copied into the cache directory.
 */
package com.velvania.shopper.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Turns a picked file's Uri into a path the upload can read: a file Uri gives its own path, a content Uri is copied
 * into the app's cache. Null when the Uri can't be read.
 */
object PathHelper {

    fun getPathFromUri(context: Context?, uri: Uri): String? {
        // A file Uri needs no context, so this works even when context is null.
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        if (context == null || uri.scheme != ContentResolver.SCHEME_CONTENT) return null
        val resolver = context.contentResolver
        // The fallback name when the provider gives no display name; the current time keeps
        // repeated picks apart.
        var name = "picked_${System.currentTimeMillis()}"
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) name = cursor.getString(0)
        }
        // Only the last path part of the display name is used, so "a/b.jpg" becomes "b.jpg". A
        // later pick with the same name overwrites the earlier copy.
        val target = File(context.cacheDir, File(name).name)
        return try {
            // If openInputStream returns null, the result is null and no file is written.
            val input = resolver.openInputStream(uri) ?: return null
            // use closes both streams, even when the copy fails.
            input.use { source -> target.outputStream().use { source.copyTo(it) } }
            target.absolutePath
        } catch (e: Exception) {
            Logger.e("PathHelper: $uri can't be read: ${e.message}")
            null
        }
    }
}
