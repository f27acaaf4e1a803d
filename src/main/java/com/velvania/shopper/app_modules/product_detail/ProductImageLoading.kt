/*
 * Two thin entry points onto the app's loadUrl extension, plus the page's price format. Both
 * loaders end in ImageView.loadUrl.
 */
package com.velvania.shopper.app_modules.product_detail

import android.widget.ImageView
import com.velvania.shopper.util.loadUrl
import java.text.DecimalFormat
import java.text.NumberFormat

/** The sizes the product page loads item images for. */
enum class ItemImageSize { Product }

/** Loads an item image into its view (the page's image loader). */
object GeneralValues {
    fun loadImage(url: String?, imageView: ImageView, itemImageSize: ItemImageSize) {
        // A null url still leads to a load call rather than skipping it.
        imageView.loadUrl(url ?: "")
    }
}

/** The other image loader: ImageStore.getInstance().load(url).load(imageView). */
class ImageStore private constructor() {

    fun load(url: String): Request = Request(url)

    class Request(private val url: String) {
        fun load(imageView: ImageView) = imageView.loadUrl(url)
    }

    companion object {
        /**
         * A single instance, created with the companion, is shared by every caller.
         */
        private val instance = ImageStore()

        fun getInstance(): ImageStore = instance
    }
}

/** Number formats of the product page. */
object Constants {
    /** A price with thousands grouping and two decimals, e.g. 1,234.50. */
    val NumberFormat: NumberFormat = DecimalFormat("#,##0.00")
}
