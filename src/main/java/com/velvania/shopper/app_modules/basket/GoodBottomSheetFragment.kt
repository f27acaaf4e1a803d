/*
 * The result and callback are set only through getInstance, not through arguments. The success
 * button and onDismiss both go through report, which clears onResult before calling it, so the
 * first report wins. A button tap reports true, and the onDismiss that follows finds no callback.
 */
package com.velvania.shopper.app_modules.basket

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velvania.shopper.R

/**
 * Bottom sheet telling the customer an operation went well. Its button reports true to onResult;
 * closing the sheet any other way reports false, once.
 */
class GoodBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Defaults to an empty result, so every text is blank and the button reads the ok string.
     */
    private var result: GoodBottomSheetResult = GoodBottomSheetResult()
    private var onResult: ((Boolean) -> Unit)? = null

    companion object {
        const val TAG = "GoodBottomSheetFragment"

        fun getInstance(result: GoodBottomSheetResult, onResult: (Boolean) -> Unit): GoodBottomSheetFragment {
            return GoodBottomSheetFragment().apply {
                this.result = result
                this.onResult = onResult
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_good_bottom_sheet, container, false)
        view.findViewById<TextView>(R.id.title).text = result.title.orEmpty()
        view.findViewById<TextView>(R.id.message).text = result.message.orEmpty()
        view.findViewById<Button>(R.id.success_button).apply {
            text = result.successButtonText ?: getString(R.string.ok)
            setOnClickListener {
                // Reported before dismiss, so the onDismiss that follows cannot report false
                // first.
                report(true)
                dismiss()
            }
        }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        report(false)
    }

    private fun report(isSuccess: Boolean) {
        val callback = onResult ?: return
        // Cleared before the call, so a callback that dismisses the sheet is not called a second
        // time.
        onResult = null
        callback(isSuccess)
    }
}
