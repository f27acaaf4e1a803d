/*
 * Wraps an opened link with computed accessors that parse url again on every read; nothing is
 * cached.
 */
package com.velvania.anlytics.model

import android.net.Uri

/**
 * A link the app opened, the page it came from and the page it leads to. The campaign and source
 * are the link's utm_campaign and utm_source query parameters, null when the link has none.
 */
data class LinkParserAnalyticData(
    val url: String?,
    val previousPage: String?,
    val targetPage: String?,
) {
    val link: String?
        get() = url

    val utm_campaign: String?
        get() = queryParameter("utm_campaign")

    val utm_source: String?
        get() = queryParameter("utm_source")

    /**
     * A null url, or one Uri.parse yields as opaque (e.g. mailto:x), gives null rather than an
     * exception, since getQueryParameter throws on opaque URIs.
     */
    private fun queryParameter(key: String): String? =
        url?.let { Uri.parse(it) }?.takeIf { it.isHierarchical }?.getQueryParameter(key)
}
