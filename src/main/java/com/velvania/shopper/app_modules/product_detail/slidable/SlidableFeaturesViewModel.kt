/*
 * Keeps the state of a product's slidable feature pages, seeded from navigation arguments, and
 * turns UI events into comment loading or a mail report. State sits in a MutableStateFlow exposed
 * read-only, while one-off effects such as errors and navigation travel through a Channel read as
 * a flow. Loading comments sets isLoading, calls the repository through safeApiCall and, on
 * success, stores the list with a five-bucket star histogram. The fetch reads productId from
 * state, which init filled from the saved-state arguments.
 */
package com.velvania.shopper.app_modules.product_detail.slidable

import android.content.Intent
import android.net.Uri

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.velvania.model.ProductItem
import com.velvania.model.data.CommentModel
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.product_comment.CommentRepository
import com.velvania.shopper.app_modules.product_detail.slidable.comment.RatingBucket
import com.velvania.shopper.domain.ContextDependency
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SlidableFeaturesViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val comment: CommentRepository,
    private val context: ContextDependency,
) : BaseViewModel() {

    /**
     * Every change goes through update, which applies each copy atomically, so concurrent writers
     * do not overwrite each other.
     */
    private val _state = MutableStateFlow(SlidableFeaturesContract.SlidableFeaturesState())
    val state: StateFlow<SlidableFeaturesContract.SlidableFeaturesState> = _state.asStateFlow()

    /**
     * Created with default capacity, so send suspends until the UI collects, and receiveAsFlow
     * hands each effect to only one collector.
     */
    private val _effect: Channel<SlidableFeaturesContract.SlidableFeaturesEffect> = Channel()
    val effect: Flow<SlidableFeaturesContract.SlidableFeaturesEffect> = _effect.receiveAsFlow()

    /**
     * Missing string arguments become empty strings; the product item and both lists stay null
     * when absent.
     */
    init {
        _state.update { currentState ->
            currentState.copy(
                productId = savedStateHandle["product_id"] ?: "",
                detailUrl = savedStateHandle["detail_url"] ?: "",
                documentInfoUrl = savedStateHandle["document_info_url"] ?: "",
                productItem = savedStateHandle["product_detail_data"],
                viewPagerList = savedStateHandle["feature_list"],
                filterList = savedStateHandle["product_detail_filter_list"]
            )
        }
    }

    /**
     * Always returns five buckets ordered from 5 down to 1, zero-filled when there are no
     * comments. For example, rates 4.7, 4.2 and 0 truncate to 4, 4 and 0, and 0 is coerced to 1,
     * giving counts 0, 2, 0, 0, 1.
     */
    private fun computeRatingDistribution(comments: List<CommentModel>?): List<RatingBucket> {
        if (comments.isNullOrEmpty()) return (5 downTo 1).map { RatingBucket(it, 0) }
        val counts = comments
            .map { it.rate.toInt().coerceIn(1, 5) }
            .groupingBy { it }
            .eachCount()
        return (5 downTo 1).map { star ->
            RatingBucket(star = star, count = counts[star] ?: 0)
        }
    }

    /**
     * Runs in its own coroutine, so the job returned by onEvent can finish before the fetch does.
     */
    private fun fetchCommentList() = viewModelScope.launch {
        _state.update { currentState ->
            currentState.copy(isLoading = true)
        }

        // On error the loading flag is cleared and ShowError is emitted instead of touching the
        // stored comments.
        when (val result = safeApiCall { comment.fetchCommentList(state.value.productId) }) {
            is ResResult.Success -> {
                _state.update { currentState ->
                    val list = result.result.list
                    currentState.copy(
                        isLoading = false,
                        commentList = list,
                        ratingDistribution = computeRatingDistribution(list),
                    )
                }
            }

            is ResResult.Error -> {
                _state.update { currentState ->
                    currentState.copy(isLoading = false)
                }
                _effect.trySend(SlidableFeaturesContract.CommentEffect.ShowError)
            }
        }
    }

    /**
     * Builds a mailto URI whose subject and body are escaped with Uri.encode so spaces and
     * newlines survive. The body holds a product link made from the app host and detailUrl, then
     * the reported text. The intent is not started here; it goes out as an effect.
     */
    private fun mailReport(reportComment: String) {
        val productUrl = "https://${context.getString(R.string.app_host)}/${state.value.detailUrl}"
        val title: String = context.getString(R.string.comment_reported)
        val toEmail: String = "mailto:${InitConstants.complaintText?.mail}"
        val body: String =
            (context.getString(R.string.product_link) + " " + productUrl + "\n\n " + context.getString(
                R.string.reported_comment
            ) + " " + reportComment)

        val url: String = "$toEmail?subject=${Uri.encode(title)}&body=${Uri.encode(body)}"
        val mailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
        _effect.trySend(SlidableFeaturesContract.CommentEffect.NavigateToMail(mailIntent))
    }

    /**
     * Sends nothing when productItem is null; a null category name is sent as an empty string.
     */
    fun navigateToCommentSubmit(): Job = viewModelScope.launch {
        state.value.productItem?.let { productItem: ProductItem ->
            _effect.send(
                SlidableFeaturesContract.SlidableFeaturesEffect.NavigateToCommentSubmit(
                    productId = productItem.id,
                    productName = productItem.title,
                    categoryName = productItem.category_name ?: ""
                )
            )
        }
    }

    fun onEvent(event: SlidableFeaturesContract.SlidableFeaturesEvent): Job = viewModelScope.launch {
        when (event) {
            is SlidableFeaturesContract.CommentEvent.LoadComments -> {
                fetchCommentList()
            }

            is SlidableFeaturesContract.CommentEvent.CommentReport -> {
                mailReport(event.reportedComment)
            }
        }
    }
}
