package com.velvania.shopper.app_modules.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvania.model.FilterItem
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.base.LocalizedFragment
import com.velvania.shopper.databinding.FragmentFilterDetailBinding
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.extensions.setBackgroundTint
import java.util.Locale

/**
 * The category filter of a product list: the category tree, opened along the chosen path. A tap
 * chooses that category (any other choice at any depth is dropped); apply hands the tree back to the
 * delegate, clear drops the choice.
 */
class FilterCategoryFragment : LocalizedFragment() {

    companion object {
        /**
         * The screen works on a copy of the group's values, so the caller's items change only
         * through confirmed().
         */
        fun newInstance(filterItem: FilterItem, delegate: FilterCategoryFragmentDelegate): FilterCategoryFragment =
            FilterCategoryFragment().apply {
                this.filterItem = filterItem.copy(list = ArrayList(filterItem.list?.map { it?.deepCopyChild() } ?: emptyList()))
                this.delegate = delegate
                // What a fragment the system recreates (rotation, process restore) reads back: the
                // same working copy, and the delegate as its target.
                arguments = bundleOf("filter_item" to this.filterItem)
                (delegate as? Fragment)?.let { setTargetFragment(it, 0) }
            }

        private fun FilterItem.FilterChildItem.deepCopyChild(): FilterItem.FilterChildItem =
            copy(children = children?.let { list -> ArrayList(list.map { it?.deepCopyChild() }) })
    }

    private var delegate: FilterCategoryFragmentDelegate? = null
    private var filterItem: FilterItem = FilterItem()
    private lateinit var binding: FragmentFilterDetailBinding
    private lateinit var adapter: FilterCategoryAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter_detail, container, false)
        (arguments?.getSerializable("filter_item") as FilterItem?)?.let { filterItem = it }
        if (delegate == null) delegate = targetFragment as? FilterCategoryFragmentDelegate
        binding.containerPriceInputBar.root.visibility = View.GONE
        binding.headerTextView.text = filterItem.name?.lowercase(Locale.getDefault())?.replaceFirstChar { it.titlecase(Locale.getDefault()) }
        binding.applyButton.setBackgroundTint(ColorsAndBackgrounds.filterButtonColor)
        binding.applyButton.setTextColor(ColorsAndBackgrounds.filterButtonTextColor)

        adapter = FilterCategoryAdapter(filterItem.list ?: arrayListOf())
        adapter.categorySelected { id -> select(id) }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        setVisibilityClearButton()

        binding.backButton.setOnClickListener { activity?.onBackPressed() }
        binding.clearFilterButton.setOnClickListener { select(null) }
        binding.applyButton.setOnClickListener { delegate?.confirmed(filterItem.list ?: arrayListOf()) }
        return binding.root
    }

    /** Chooses the category with this id (none for null) and redraws the tree. */
    private fun select(id: String?) {
        mark(filterItem.list, id)
        adapter.notifyDataSetChanged()
        setVisibilityClearButton()
    }

    private fun mark(list: List<FilterItem.FilterChildItem?>?, id: String?) {
        list?.forEach {
            it?.selected = if (id != null && it?.id == id) "1" else "0"
            mark(it?.children, id)
        }
    }

    private fun setVisibilityClearButton() {
        binding.clearFilterButton.visibility =
            if (getSelectedCategoryOrNull(filterItem.list ?: arrayListOf()) != null) View.VISIBLE else View.GONE
    }
}
