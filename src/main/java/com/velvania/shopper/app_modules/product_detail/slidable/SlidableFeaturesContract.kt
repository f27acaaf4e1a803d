/*
 * Defines the state, incoming events and outgoing one-off effects for the slidable product-detail
 * screen. The state carries the product, comments, rating buckets, pager pages and URLs.
 */
package com.velvania.shopper.app_modules.product_detail.slidable

import android.content.Intent

import com.velvania.model.ProductItem
import com.velvania.model.data.CommentModel
import com.velvania.model.data.ProductDetailFilterItem
import com.velvania.model.data.SlidableFragmentDataModel
import com.velvania.shopper.app_modules.product_detail.slidable.comment.RatingBucket

object SlidableFeaturesContract {


    // Your State data class
    data class SlidableFeaturesState(
        val isLoading: Boolean = false,
        val productItem: ProductItem? = null,
        val filterList: List<ProductDetailFilterItem>? = null,
        val commentList: List<CommentModel>? = null,
        val ratingDistribution: List<RatingBucket>? = null,
        val viewPagerList: List<SlidableFragmentDataModel>? = null,
        val detailUrl: String = "",
        val documentInfoUrl: String = "",
        val productId: String = "",
    )

    // Your Event sealed class
    sealed class SlidableFeaturesEvent { }

    /**
     * Only a naming scope: its members extend SlidableFeaturesEvent, not CommentEvent, so handlers
     * of SlidableFeaturesEvent receive them as CommentEvent.LoadComments or
     * CommentEvent.CommentReport.
     */
    sealed class CommentEvent {
        data object LoadComments: SlidableFeaturesEvent()
        data class CommentReport(val reportedComment: String): SlidableFeaturesEvent()
    }
    // Your Effect sealed class
    sealed class SlidableFeaturesEffect {
        data class NavigateToCommentSubmit(val productId: String, val productName: String, val categoryName: String): SlidableFeaturesEffect()
    }

    /**
     * Also only a naming scope: NavigateToMail and ShowError are SlidableFeaturesEffect subtypes,
     * handled alongside NavigateToCommentSubmit.
     */
    sealed class CommentEffect {
        data class NavigateToMail(val intent: Intent): SlidableFeaturesEffect()
        data object ShowError: SlidableFeaturesEffect()
    }

}
