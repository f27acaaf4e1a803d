/*
 * Bridges the view model's LiveData into Compose state and draws a horizontal row from it. The
 * enum fixes which page name a tap reports. The composable hands the whole list and the tapped
 * index to its caller and leaves navigation to the host screen. No fetch is started here, so the
 * row stays empty until the view model is asked to fetch.
 */
package com.velvania.shopper.app_modules.product_gallery

import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.velvania.anlytics.PreviousPage
import com.velvania.model.ProductItem
import com.velvania.shopper.app_modules.product_gallery.related_products.RelatedProductsViewModel
import com.velvania.shopper.util.getCatalogImageUrl
import com.velvania.shopper.util.loadUrl

/**
 * The screens that show a row of related products, with the page a product opened from it is
 * reported as coming from.
 */
enum class SimilarProductsScreenType(val previousPage: String) {
    PRODUCT_GALLERY(PreviousPage.productList)
}

/**
 * A row of the related products the host screen's RelatedProductsViewModel holds (nothing while it
 * holds none): photo and name of each; a tap hands the list, the tapped position and the screen's
 * page to relatedProductClickListener.
 */
@Composable
fun SimilarProductsScreen(
    screenType: SimilarProductsScreenType,
    relatedProductClickListener: (items: List<Any>, itemPosition: Int, previousPage: String) -> Unit,
    viewModel: RelatedProductsViewModel = hiltViewModel()
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    var products by remember { mutableStateOf<List<ProductItem>>(emptyList()) }
    // The effect is keyed on the view model and the lifecycle owner. If either changes, the old
    // observer is removed before a new one is added, and leaving the composition removes it too.
    DisposableEffect(viewModel, lifecycleOwner) {
        // Writing the mutable state makes the row recompose with the new list.
        val observer = Observer<List<ProductItem>> { products = it }
        viewModel.relatedProducts.observe(lifecycleOwner, observer)
        onDispose { viewModel.relatedProducts.removeObserver(observer) }
    }
    // While there are no products nothing is drawn, not even empty space.
    if (products.isEmpty()) return
    LazyRow {
        itemsIndexed(products) { index, product ->
            Column(
                modifier = Modifier
                    .width(128.dp)
                    .padding(4.dp)
                    .clickable { relatedProductClickListener(products, index, screenType.previousPage) }
            ) {
                AndroidView(
                    factory = { ImageView(it) },
                    update = { it.loadUrl(product.getCatalogImageUrl()) },
                    modifier = Modifier.size(120.dp)
                )
                Text(text = product.title, maxLines = 2)
            }
        }
    }
}
