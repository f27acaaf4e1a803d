/*
 * Two states, hidden or visible; nothing else is stored.
 */
package com.velvania.shopper.app_modules.product_detail

/**
 * Whether the product page's floating toolbar is shown, as the page scrolls.
 */
enum class ToolbarVisibilityState {
    HIDDEN_STATE,
    VISIBLE_STATE
}
