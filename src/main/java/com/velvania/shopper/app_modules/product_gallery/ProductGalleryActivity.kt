/*
 * Works as a relay: it turns its extras into a navigation event on RxBus for whatever shows
 * fragments, and it never shows a layout of its own.
 */
package com.velvania.shopper.app_modules.product_gallery

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velvania.anlytics.PreviousPage
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus

/**
 * Opens the product list filtered by one field, from the extras p_search_item (the filter, e.g.
 * brand_id) and p_search_value (its value). The list is a Hilt fragment, so it is shown in the main
 * screen (through the navigation event) rather than in this activity, which closes at once.
 */
class ProductGalleryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val searchItem = intent.getStringExtra("p_search_item")
        val searchValue = intent.getStringExtra("p_search_value")
        // Both extras must be non-empty, or nothing is published and the activity just closes. The
        // search value is also used as the list's header.
        if (!searchItem.isNullOrEmpty() && !searchValue.isNullOrEmpty()) {
            RxBus.publish(
                Events.NavigateToFragment(
                    ProductGalleryFragment.newInstance(
                        actionType = searchItem,
                        actionId = searchValue,
                        header = searchValue,
                        hierarchy = "",
                        previousPage = PreviousPage.productDetail,
                        multiType = null
                    )
                )
            )
        }
        // finish is called on every path, so the activity never stays on screen.
        finish()
    }
}
