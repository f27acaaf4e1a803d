/*
 * A FrameLayout that shows or hides all of its children at once and remembers which it last did.
 */
package com.velvania.shopper.app_modules.product_detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * The part of a variant bottom sheet that opens and closes: its children are shown only while it is expanded.
 */
class ExpandableSheetLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Starts as true without touching the children, so they keep their own visibility until
     * setExpanded is first called.
     */
    private var expanded = true

    val isExpanded: Boolean
        get() = expanded

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        // Only the children present at this call are changed. A child added later keeps its own
        // visibility.
        for (i in 0 until childCount) {
            getChildAt(i).visibility = if (expanded) View.VISIBLE else View.GONE
        }
    }
}
