/*
 * Small forwarders that turn view callbacks into calls on ProductDetailActivity, so adapters and
 * scroll listeners need only a function type. The scroll listener and the showcase collector also
 * read and write the activity's shared state: its isLoading flag, its quantity list, its showcase
 * list and its adapter.
 */
package com.velvania.shopper.app_modules.product_detail

import androidx.recyclerview.widget.RecyclerView
import com.velvania.model.PersonalizationItem
import com.velvania.model.ProductItem

/** A tapped image of the product's pager opens the photo gallery at it. */
internal class RunImageCallback(private val activity: ProductDetailActivity) : (Int) -> Unit {
    override fun invoke(position: Int) = activity.onImagePagerAdapterClick(position)
}

/** A product tapped in one of the page's showcases opens its own page. */
internal class ShowcaseCallback(private val activity: ProductDetailActivity) : (ProductItem) -> Unit {
    override fun invoke(product: ProductItem) = activity.productDetay(product)
}

/** A personalization field that takes an image asks the page to pick one. */
internal class PersonalizationClickListener(private val activity: ProductDetailActivity) : (PersonalizationItem, Int) -> Unit {
    override fun invoke(item: PersonalizationItem, position: Int) = activity.personalizationImageUploadClicked(item, position)
}

/** A reported comment is mailed to the shop. */
internal class CommentListAdapterListener(private val activity: ProductDetailActivity) : (String) -> Unit {
    override fun invoke(comment: String) = activity.mailToReportComment(comment)
}

/**
 * The quantity dialog loads its next page when its last row comes into view, once at a time.
 */
internal class ProductQuantityScrollListener(private val activity: ProductDetailActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // isLoading is set here and has to be cleared by the activity once the page arrives. Until
        // then every scroll is ignored, so only one page is requested at a time.
        if (activity.isLoading) return
        val last = activity.mProductQuantityDialogLayoutManager?.findLastCompletelyVisibleItemPosition() ?: return
        // With 20 quantities loaded, the request fires when position 19 becomes fully visible.
        if (last == activity.productQuantityData.size - 1) {
            activity.isLoading = true
            activity.addLoadMoreData()
        }
    }
}

/**
 * Puts the products of the showcase at index into its placeholder on the product page (the title stays), marked
 * ready; a failed query leaves the placeholder as it is.
 */
internal class ProductSecondResultCollector(
    private val activity: ProductDetailActivity,
    private val index: Int
) : (ProductResult) -> Unit {
    override fun invoke(result: ProductResult) {
        if (result !is ProductResult.Success) return
        val placeholder = activity.showcaseList.getOrNull(index) ?: return
        // The entry is replaced by a copy, so its other fields, such as the title, stay as they
        // were, and only this index is redrawn.
        activity.showcaseList[index] = placeholder.copy(list = ArrayList(result.products), ready = true)
        activity.showcaseAdapter?.notifyItemChanged(index)
    }
}
