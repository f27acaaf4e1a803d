/*
 * Shows the list of filter groups, lets the user change their options, and reports the outcome to
 * a FilterFragmentDelegate. newInstance gives the fragment its own copies of the items and
 * children, so toggling selections here does not touch the caller's objects until filtered hands
 * them back. A row tap records its position, then either toggles stock in place or opens a
 * category or detail screen. That screen answers through closed or confirmed, and confirmed writes
 * into the row recorded by that earlier tap. filterMap holds one value per filter id, and
 * firstFilterMap is the starting set that the clear button restores.
 */
package com.velvania.shopper.app_modules.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvania.model.FilterItem
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.app_modules.base.LocalizedFragment
import com.velvania.shopper.databinding.EmptyFilterListBinding
import com.velvania.shopper.databinding.FragmentFilterBinding
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.extensions.setBackgroundTint

class FilterFragment : LocalizedFragment(), FilterDetailFragmentDelegate,
    FilterCategoryFragmentDelegate {

    companion object {
        fun newInstance(
            filterMap: HashMap<String, Any>,
            firstFilterMap: HashMap<String, Any>,
            filterItems: List<FilterItem>,
            targetCurrency: String,
            delegate: FilterFragmentDelegate,
        ): FilterFragment {
            val instance = FilterFragment()
            val args = Bundle()
            args.putString("target_currency", targetCurrency)
            args.putSerializable("filter_map", filterMap)
            args.putSerializable("first_filter_map", firstFilterMap)
            instance.filterItems.clear()
            // Each item gets a fresh list filled with copies of its children, so selection flags
            // changed here stay on these copies.
            filterItems.forEach { filterItem ->
                val newFilterItem = filterItem.copy(list = arrayListOf())
                filterItem.list?.forEach { filterChild ->
                    newFilterItem.list?.add(filterChild?.copy())
                }
                instance.filterItems.add(newFilterItem)
            }
            instance.arguments = args
            instance.delegate = delegate
            // A fragment the system recreates (rotation, process restore) reports to the same delegate.
            (delegate as? Fragment)?.let { instance.setTargetFragment(it, 0) }
            return instance
        }
    }

    private var TAG = FilterFragment::class.java.simpleName

    private var delegate: FilterFragmentDelegate? = null

    /**
     * Values keyed by filter id that filtered passes to the delegate, for example "stock" mapped
     * to "1".
     */
    private var filterMap = hashMapOf<String, Any>()
    /**
     * The starting values that the clear button puts back into filterMap.
     */
    private var firstFilterMap = hashMapOf<String, Any>()

    private lateinit var adapter: FilterAdapter
    private lateinit var binding: FragmentFilterBinding

    /**
     * Stays -1 until a row is tapped, and confirmed uses it as an index into filterItems, so a tap
     * must come before any confirmed call.
     */
    private var lastSelectedFilterPosition: Int = -1
    /**
     * The working copy from newInstance, and the adapter shows this same list object.
     */
    private var filterItems: ArrayList<FilterItem> = arrayListOf()

    private var targetCurrency: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        AnalyticsFunctions.screen("urun_liste_filtre")
        Logger.d("onCreateView")

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter, container, false)
        // putAll merges into the existing maps instead of replacing them, so keys already present
        // and not in the arguments are kept.
        arguments?.let { arg ->
            (arg.getSerializable("filter_map") as HashMap<String, Any>?)?.let {
                filterMap.putAll(it)
            }
            (arg.getSerializable("first_filter_map") as HashMap<String, Any>?)?.let {
                firstFilterMap.putAll(it)
            }
            targetCurrency = arg.getString("target_currency") ?: ""
            // The working items, map and tapped row stay in the arguments, so that a fragment the
            // system recreates reads them back as they were.
            (arg.getSerializable("filter_items") as ArrayList<FilterItem>?)?.let { filterItems = it }
            arg.putSerializable("filter_items", filterItems)
            arg.putSerializable("filter_map", filterMap)
            // Restores the tapped row, so a confirmed that arrives after recreation still updates
            // the right item.
            lastSelectedFilterPosition = arg.getInt("last_selected_filter_position", -1)
        }
        // After recreation the delegate field starts null, so it falls back to the target fragment
        // that newInstance set.
        if (delegate == null) delegate = targetFragment as? FilterFragmentDelegate
        initViews()
        setListeners()
        return binding.root
    }

    private fun initViews() {
        setVisibilityClearButton()

        binding.filterProductsButton.setBackgroundTint(ColorsAndBackgrounds.filterButtonColor)
        binding.filterProductsButton.setTextColor(ColorsAndBackgrounds.filterButtonTextColor)

        // The adapter shares filterItems, so in-place edits to children show once the notify calls
        // below run.
        adapter = FilterAdapter(filterItems!!)
        // The parent is passed only for layout parameters, and false keeps the empty view detached
        // until the adapter shows it.
        val emptyFilterListLayout: EmptyFilterListBinding = DataBindingUtil.inflate(layoutInflater, R.layout.empty_filter_list, binding.recyclerView.parent as ViewGroup, false)
        adapter.emptyView = emptyFilterListLayout.root

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    private fun setListeners() {
        binding.closeButton.setOnClickListener {
            delegate?.closedWithoutFilter()
        }
        binding.filterProductsButton.setOnClickListener {
            Logger.d("filterProductsButton clicked : filterMap : $filterMap")
            // Passes the working map and list themselves, not copies.
            delegate?.filtered(filterMap, filterItems)
        }
        // Every non-category child is set to "0", and filterMap is then rebuilt from
        // firstFilterMap.
        binding.clearFilterButton.setOnClickListener {
            filterItems.forEach { filterItem ->
                if (filterItem.id != "category") {
                    filterItem.list?.forEach { filterChild ->
                        filterChild?.selected = "0"
                    }
                }
            }
            // The selected category is kept across a reset
            val categoryItemContains = filterMap.contains("category")
            // Only used when the key exists, and it stores the value as text. For example, a
            // category value of 42 comes back as "42".
            val oldCategoryValue = filterMap["category"].toString()
            filterMap.clear()
            filterMap.putAll(firstFilterMap)

            if (categoryItemContains) {
                // This overrides any category value that firstFilterMap brought in.
                filterMap["category"] = oldCategoryValue
            }
            setVisibilityClearButton()
            adapter.notifyDataSetChanged()
        }
        adapter.setOnItemClickListener { _, _, position ->
            lastSelectedFilterPosition = position
            // Stored in the arguments as well, so the position survives recreation while the child
            // screen is open.
            arguments?.putInt("last_selected_filter_position", position)
            val item = adapter.getItem(position) as FilterItem
            if (item.id == "category") {
                activity?.supportFragmentManager?.addFragment(
                    FilterCategoryFragment.newInstance(item, this@FilterFragment),
                    "FilterCategoryFragment"
                )
            } else if (item.id == "stock") {
                Logger.d("Stok alanına tıklandı.")
                // Stock is toggled inline on its first child: "1" becomes "0", and anything else
                // becomes "1".
                val selectedStock = if (item.list?.getOrNull(0)?.selected == "1")
                    "0" else "1"
                item.list?.getOrNull(0)?.selected = selectedStock
                if (selectedStock == "1") {
                    // On selection the key is set to "1". On deselection it is written as "0" only
                    // if it already exists, so a stock key absent from the start stays absent.
                    filterMap["stock"] = selectedStock
                } else if (filterMap.containsKey("stock")) {
                    filterMap["stock"] = "0"
                }
                adapter.notifyItemChanged(position)
            } else {
                activity?.supportFragmentManager?.addFragment(
                    FilterDetailFragment.newInstance(item, this@FilterFragment, item.id == "price", targetCurrency),
                    "FilterDetailFragment"
                )
            }
        }
    }

    // Shows the clear button only while some non-category filter has a selected option
    private fun setVisibilityClearButton() {
        var visible = false
        filterItems.forEach { filterItem ->
            if (filterItem.id != "category") {
                filterItem.list?.forEach { filterChild ->
                    if (filterChild?.selected == "1")
                        visible = true
                }
            }
        }
        binding.clearFilterButton.isVisible = visible
    }

    override fun closed() {
        // Closing a child screen ends the whole filter screen without applying anything.
        delegate?.closedWithoutFilter()
    }

    override fun confirmed(confirmedItems: MutableList<FilterItem.FilterChildItem?>) {
        Logger.d("Seçilen ürünler geldi : $confirmedItems")

        val filterItem = filterItems[lastSelectedFilterPosition]

        // The tapped row's children are replaced in place by the confirmed list.
        filterItem.list?.clear()
        filterItem.list?.addAll(confirmedItems)

        if (filterItem.id == "category") {
            val selectedCategory = getSelectedCategoryOrNull(confirmedItems)
            // The category key gets the id of the chosen child, or "" if none is chosen. A null
            // item id is stored under "empty".
            filterMap[filterItem.id ?: "empty"] = selectedCategory?.id ?: ""
        } else {
            // The ids of the children selected "1" are joined with "+" when the filter id contains
            // "multi" or "single", and with "-" otherwise. For example, ids a and b under
            // "brand_multi" give "a+b", and under "size" they give "a-b". No selection gives "".
            val selectedIds = confirmedItems
                .filter { it?.selected == "1" }
                .joinToString(if (filterItem.id?.contains("multi") == true || filterItem.id?.contains("single") == true)
                    "+" else "-") { it?.id ?: "" }

            filterMap[filterItem.id ?: "empty"] = selectedIds
        }

        adapter.notifyItemChanged(lastSelectedFilterPosition)

        setVisibilityClearButton()

        // Leaves the child screen and returns to this list.
        activity?.onBackPressed()
    }

}
