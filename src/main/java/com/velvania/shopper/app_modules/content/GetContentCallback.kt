/*
 * ContentViewerFragment implements this callback: a success loads the page's HTML into its
 * WebView, and a failure shows the message in a toast.
 */
package com.velvania.shopper.app_modules.content

import com.velvania.model.response.ContentHtmlResponse

/**
 * The outcome of GetContentRepository.getContent for one content page.
 */
interface GetContentCallback {
    fun getContentSuccess(item: ContentHtmlResponse, contentId: String)
    fun getContentFailed(message: String)
}
