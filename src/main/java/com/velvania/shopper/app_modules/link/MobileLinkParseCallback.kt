/*
 * Declares the two callbacks a link-parsing screen implements: a loading toggle and a URL to open
 * in a web view.
 */
package com.velvania.shopper.app_modules.link

/**
 * What MobileLinkParsePresenter asks of the screen that parses a link: show or hide its loading
 * while the link is resolved, and open a page that is not an app screen.
 */
interface MobileLinkParseCallback {
    fun linkParserLoading(loading: Boolean)
    fun openWebview(url: String)
}
