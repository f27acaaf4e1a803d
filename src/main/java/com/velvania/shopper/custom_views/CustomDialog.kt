/*
 * Collects texts and actions through setters and applies them all in onCreate, when the layout is
 * inflated. The setters must therefore be called before the dialog is first shown; later calls do
 * not reach views that already exist.
 */
package com.velvania.shopper.custom_views

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.velvania.shopper.R

/**
 * The app's message dialog: a title, a message and a positive button; the negative button shows
 * only once a text or an action is given for it. A button without an action just closes the dialog.
 */
class CustomDialog(context: Context?) : Dialog(context!!) {

    /**
     * A null or empty title hides the title view.
     */
    private var title: String? = null
    private var content: String? = null
    private var positiveButtonText: String? = null
    private var negativeButtonText: String? = null
    private var positiveButtonClick: (() -> Unit)? = null
    private var negativeButtonClick: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the platform title bar. The feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_custom)
        val titleView = findViewById<TextView>(R.id.custom_dialog_title)
        titleView.text = title
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.custom_dialog_content).text = content

        findViewById<TextView>(R.id.custom_dialog_positive_button).apply {
            // With no text given, the button shows the OK string resource.
            text = positiveButtonText ?: context.getString(R.string.ok)
            // An action replaces the default dismiss: once one is set, the dialog stays open
            // unless the action closes it.
            setOnClickListener { positiveButtonClick?.invoke() ?: dismiss() }
        }
        findViewById<TextView>(R.id.custom_dialog_negative_button).apply {
            // Setting only an action, with no text, still shows this button, labelled with the
            // cancel string.
            visibility = if (negativeButtonText != null || negativeButtonClick != null) View.VISIBLE else View.GONE
            text = negativeButtonText ?: context.getString(R.string.cancel)
            setOnClickListener { negativeButtonClick?.invoke() ?: dismiss() }
        }
    }

    /**
     * Stores the text for the layout's own title view, not for the window title that
     * Dialog.setTitle sets.
     */
    fun setMyTitle(title: String?) {
        this.title = title
    }

    fun setContent(content: String?) {
        this.content = content
    }

    fun setPositiveButtonText(text: String?) {
        positiveButtonText = text
    }

    fun setNegativeButtonText(text: String?) {
        negativeButtonText = text
    }

    /**
     * The action runs instead of dismiss, so it has to dismiss the dialog itself if the dialog
     * should close.
     */
    fun setPositiveButtonClick(action: () -> Unit) {
        positiveButtonClick = action
    }

    fun setNegativeButtonClick(action: () -> Unit) {
        negativeButtonClick = action
    }
}
