/*
 * After a 1.5-second pause, publishes a navigation event for the given gallery fragment on the
 * event bus, then pops the top back-stack entry.
 */
package com.velvania.shopper.app_modules.product_search

import com.velvania.shopper.app_modules.product_gallery.ProductGalleryFragment
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import kotlinx.coroutines.delay

private suspend fun SearchProductFragment.openWordSearchAfterDelay(galleryProductsFragment: ProductGalleryFragment) {
    delay(1500)
    RxBus.publish(Events.NavigateToFragment(galleryProductsFragment))
    activity?.supportFragmentManager?.popBackStack()
}
