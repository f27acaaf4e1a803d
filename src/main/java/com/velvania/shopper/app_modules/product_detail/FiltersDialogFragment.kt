/*
 * Shows a list of product filter items in a dialog, using a RecyclerView built in code with
 * ProductDetailFilterAdapter. The items come in through the arguments that newInstance sets.
 */
package com.velvania.shopper.app_modules.product_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvania.model.data.ProductDetailFilterItem

/**
 * All of the product's features, opened from its page when more than the first few exist.
 */
class FiltersDialogFragment : DialogFragment() {

    companion object {
        private const val FILTERS = "filters"

        /**
         * The list travels in the arguments Bundle, so the dialog gets it back when the system
         * recreates the fragment.
         */
        fun newInstance(filters: ArrayList<ProductDetailFilterItem>): FiltersDialogFragment =
            FiltersDialogFragment().apply { arguments = Bundle().apply { putSerializable(FILTERS, filters) } }
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With no arguments, or a value of another type, the list is empty and so is the dialog.
        val filters = arguments?.getSerializable(FILTERS) as? ArrayList<ProductDetailFilterItem> ?: ArrayList()
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ProductDetailFilterAdapter(filters)
        }
    }
}
