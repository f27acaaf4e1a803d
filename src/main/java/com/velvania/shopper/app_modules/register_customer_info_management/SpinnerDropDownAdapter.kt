/*
 * Supplies spinner rows from a plain string array using the platform's simple dropdown layout and
 * recolors each row's text1 view. The closed spinner view and the open dropdown rows are colored
 * separately. Color resources are resolved with itemContext, while the adapter itself is built on
 * context.
 */
package com.velvania.shopper.app_modules.register_customer_info_management

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velvania.shopper.R
import com.velvania.shopper.util.ColorsAndBackgrounds

class SpinnerDropDownAdapter(
    strings: Array<String>,
    private val itemContext: Context,
    private val currentColor: String,
    context: Context
) :
    ArrayAdapter<String>(
        context,
        android.R.layout.simple_spinner_dropdown_item,
        strings
    ) {

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view: View = super.getDropDownView(position, convertView, parent)

        // Get the reference to the TextView within the dropdown item
        val textView = view.findViewById<TextView>(android.R.id.text1)

        // The comparison is exact and case-sensitive, so "#ffffff" takes the else branch. Only a
        // white currentColor gets black dropdown text; any other value uses
        // ColorsAndBackgrounds.accountTextFrameColor.
        if (currentColor == "#FFFFFF") {
            textView.setTextColor(
                ContextCompat.getColor(
                    itemContext,
                    R.color.md_black_1000
                )
            )
        } else {
            textView.setTextColor(ColorsAndBackgrounds.accountTextFrameColor)
        }

        return view
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view: View = super.getView(position, convertView, parent)

        // Get the reference to the TextView within the selected item view
        val textView = view.findViewById<TextView>(android.R.id.text1)

        // The selected-item view is black whatever currentColor is.
        textView.setTextColor(
            ContextCompat.getColor(
                itemContext,
                R.color.md_black_1000
            )
        )

        return view
    }
}
