/*
 * Builds its rows in code on each setDistribution call and scales each row's bar against the sum
 * of all counts. onStarClick is read at tap time, so the callback may be set before or after the
 * rows exist.
 */
package com.velvania.shopper.app_modules.product_detail.slidable.comment

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * How a product's comments spread over the stars: one row per star count (label, bar, count). A
 * tapped row reports its star count, for the comment list to show only those comments.
 */
class RatingDistributionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var onStarClick: ((Int) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun setDistribution(buckets: List<RatingBucket>) {
        // Earlier rows are cleared first, so each call replaces the chart.
        removeAllViews()
        val total = buckets.sumOf { it.count }
        buckets.forEach { bucket ->
            val row = LinearLayout(context).apply {
                orientation = HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setOnClickListener { onStarClick?.invoke(bucket.star) }
            }
            row.addView(TextView(context).apply { text = "${bucket.star} \u2605" })
            row.addView(ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
                // All bars share one max, the total, so counts 3 and 1 fill 3/4 and 1/4 of their
                // bars. With no comments the max becomes 1 and every bar stays empty.
                max = if (total == 0) 1 else total
                progress = bucket.count
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            row.addView(TextView(context).apply { text = bucket.count.toString() })
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
