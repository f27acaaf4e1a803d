/*
 * Shows a product's comments and rating summary from the features view model, which this page
 * shares with the screen's other pages. onCreateView builds the adapter and the click wiring,
 * starts observing, and only then asks for comments. State drives the list, the average and the
 * star rows. One-off effects open the write-comment screen, open a mail app for a report, or show
 * an error toast.
 */
package com.velvania.shopper.app_modules.product_detail.slidable.comment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.product_comment.ProductSendCommentActivity
import com.velvania.shopper.app_modules.product_detail.slidable.SlidableFeaturesContract
import com.velvania.shopper.app_modules.product_detail.slidable.SlidableFeaturesViewModel
import com.velvania.shopper.databinding.FragmentCommentListBinding
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.collectIn
import es.dmoral.toasty.Toasty
import java.util.Locale

/**
 * The comments page of the product's features: the average, how the stars spread (a tapped star
 * shows only its comments), the approved comments with a report action, and a button to write one.
 * It shares the features screen's view model.
 */
class CommentListFragment : Fragment() {

    companion object {
        fun newInstance(): CommentListFragment = CommentListFragment()
    }

    private val viewModel by activityViewModels<SlidableFeaturesViewModel>()
    private lateinit var binding: FragmentCommentListBinding
    private lateinit var adapter: CommentListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCommentListBinding.inflate(inflater, container, false)
        // Each row's report action goes to the view model as a CommentReport event, and the mail
        // effect that follows comes back through observe.
        adapter = CommentListAdapter(mutableListOf()) { reported ->
            viewModel.onEvent(SlidableFeaturesContract.CommentEvent.CommentReport(reported))
        }
        binding.commentRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.commentRecyclerView.adapter = adapter
        // The star filter is held only by the adapter, and the clear button is the way back to the
        // full list.
        binding.ratingDistribution.onStarClick = { star ->
            adapter.setFilter(star)
            binding.clearFilterButton.visibility = View.VISIBLE
        }
        binding.clearFilterButton.setOnClickListener {
            adapter.clearFilter()
            binding.clearFilterButton.visibility = View.GONE
        }
        binding.commentFabButton.setOnClickListener { viewModel.navigateToCommentSubmit() }
        observe()
        // This is sent after observe has started collecting, so this page reacts to the state the
        // request produces.
        viewModel.onEvent(SlidableFeaturesContract.CommentEvent.LoadComments)
        return binding.root
    }

    private fun observe() {
        viewModel.state.collectIn(viewLifecycleOwner) { state ->
            binding.commentProgress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
            // A null list means the comments are not loaded yet. The progress bar still updates,
            // but the list, texts and stars are left as they were.
            val comments = state.commentList ?: return@collectIn
            adapter.submitList(comments)
            binding.noCommentText.visibility = if (comments.isEmpty()) View.VISIBLE else View.GONE
            // This is the mean of all loaded rates, or 0 when there are none; rates 5, 4 and 3
            // give 4.0.
            val average = if (comments.isEmpty()) 0f else comments.map { it.rate }.average().toFloat()
            // The value has one decimal in the device locale, so 4.0 may show as 4,0.
            binding.tvAverageRating.text = String.format(Locale.getDefault(), "%.1f", average)
            binding.commentRatingBar.rating = average
            binding.tvReviewCount.text = getString(R.string.comment_count, comments.size)
            // A null distribution keeps the star rows already drawn.
            state.ratingDistribution?.let { binding.ratingDistribution.setDistribution(it) }
        }
        viewModel.effect.collectIn(viewLifecycleOwner) { effect ->
            when (effect) {
                is SlidableFeaturesContract.SlidableFeaturesEffect.NavigateToCommentSubmit -> {
                    startActivity(Intent(requireContext(), ProductSendCommentActivity::class.java).apply {
                        putExtra("product_id", effect.productId)
                        putExtra("product_name", effect.productName)
                        putExtra("product_category", effect.categoryName)
                    })
                }
                is SlidableFeaturesContract.CommentEffect.NavigateToMail -> try {
                    startActivity(effect.intent)
                } catch (e: ActivityNotFoundException) {
                    Logger.e("No app to send mail: " + e.message)
                }
                is SlidableFeaturesContract.CommentEffect.ShowError ->
                    Toasty.error(requireContext(), getString(R.string.check_connection_try_again)).show()
            }
        }
    }
}
