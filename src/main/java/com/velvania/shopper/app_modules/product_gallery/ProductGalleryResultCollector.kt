/*
 * Turns each result emitted by the product gallery request flow into calls on the fragment. Errors
 * and responses with success false lead to a retry prompt or a reload. Successful responses are
 * passed to getData or end in the empty state. The collector keeps only the fragment and calls its
 * methods directly.
 */
package com.velvania.shopper.app_modules.product_gallery

import android.view.View
import com.velvania.anlytics.PreviousPage
import com.velvania.model.ProductItem
import com.velvania.model.response.ProductGalleryResponseItem
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.util.Logger
import kotlinx.coroutines.flow.FlowCollector

/**
 * The result collector handles the success/error states from the API response.
 * It's responsible for updating the UI based on what the server sent back.
 */
class ProductGalleryResultCollector(private val fragment: ProductGalleryFragment) : FlowCollector<ResResult<ProductGalleryResponseItem>> {
    override suspend fun emit(value: ResResult<ProductGalleryResponseItem>) {

        when (value) {
            is ResResult.Error -> {
                fragment.tryAgainLoad()
                Logger.d("error : ${value.message}")
            }
            is ResResult.Success -> {
                if (value.result.success) {
                    try {
                        // Barcode searches check only the first list item, and any value other
                        // than "0" counts as active. An empty list, or a first item that is not a
                        // ProductItem, throws here and is handled by the catch below.
                        if (fragment.arguments?.getString("action_type") == "barcode") {
                            // Barcode search: show the product only if it is active,
                            // otherwise show the empty state.
                            if ((value.result.list[0] as ProductItem).is_active() != "0")
                                fragment.getData(value.result)
                            else {
                                fragment.emptyData()
                            }
                        }
                        else
                            fragment.getData(value.result)
                    }
                    catch (err: Exception){
                        Logger.c("Product gallery catch : ${err.message}")
                        // Any exception from getData or the barcode check ends here: the list is
                        // cleared, the grid toggle is disabled and the empty view is shown instead
                        // of results.
                        fragment.productList.clear()
                        fragment.binding?.gridTypeButton?.isEnabled = false
                        fragment.binding?.emptyView?.root?.visibility = View.VISIBLE
                        fragment.hideShimmerOrLoading()
                    }


                } else {

                    // For a response with success false, only the BkmKitap app coming from search
                    // reloads at once. Every other case shows the try-again prompt.
                    if (ApplicationsManager.isCurrentApp( ApplicationsManager.AppName.BkmKitap))
                    {
                        //Arama sayfsından yönlenirse
                        if(fragment.previousPage == PreviousPage.search) {
                            fragment.showLoading()
                            fragment.loadData()
                        }
                        else
                            fragment.tryAgainLoad()
                    }
                    else
                        fragment.tryAgainLoad()

                }
            }
        }

    }
}
