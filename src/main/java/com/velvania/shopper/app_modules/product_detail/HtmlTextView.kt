/*
 * A text view that renders an HTML string through toHtmlSpanned and limits its height by a line
 * count.
 */
package com.velvania.shopper.app_modules.product_detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.velvania.shopper.util.toHtmlSpanned

/**
 * The product description shown in the page itself: HTML text, cut to maxLines.
 */
class HtmlTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Shows the HTML in textColor (when given) over at most maxLines lines; with isMdp the whole text is shown.
     * focusedView, when given, gets the focus back so the page does not jump to the text.
     */
    fun loadHtmlText(isMdp: Boolean, html: String?, textColor: Int?, focusedView: View?, maxLines: Int) {
        // A null html renders as empty text, and the view is still made visible.
        text = html.orEmpty().toHtmlSpanned()
        textColor?.let { setTextColor(it) }
        // Int.MAX_VALUE removes the line limit. Otherwise the caller's maxLines applies, and any
        // text past it is cut.
        this.maxLines = if (isMdp) Int.MAX_VALUE else maxLines
        visibility = View.VISIBLE
        focusedView?.requestFocus()
    }
}
