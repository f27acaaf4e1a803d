/*
 * Names the product page's tracked clicks and wraps one name in a ClickTrack value.
 */
package com.velvania.shopper.app_modules.product_detail

/** Names of the product page's tracked clicks. */
object EventConstants {
    const val SHOW_INFORMATION_PAGE_DETAIL = "show_information_page_detail"
}

/** A tracked click: ClickTrack.Builder(event).build(). */
class ClickTrack private constructor(val event: String) {
    /**
     * The Builder is the only way to make a ClickTrack, since the constructor is private.
     */
    class Builder(private val event: String) {
        fun build() = ClickTrack(event)
    }
}
