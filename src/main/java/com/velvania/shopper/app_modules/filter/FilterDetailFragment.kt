/*
 * Shows one filter's options as a list the user toggles and, for a price filter, adds min and max
 * fields whose text is kept in step with the list's selections. The fragment edits a working
 * FilterItem whose child list the adapter also holds, so changes made here appear after
 * notifyDataSetChanged. Clicks, typing and the clear button all change that list's selected flags
 * and then recompute whether the clear button shows. Apply turns typed prices into a user-made
 * child item when no preset range is chosen, then passes the whole list to the delegate's
 * confirmed.
 */
package com.velvania.shopper.app_modules.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvania.model.FilterItem
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.app_modules.base.LocalizedFragment
import com.velvania.shopper.databinding.FragmentFilterDetailBinding
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.customAfterTextChanged
import com.velvania.shopper.util.deepCopy
import com.velvania.shopper.util.extensions.setBackgroundTint
import com.velvania.shopper.util.extensions.toast
import java.util.Locale

class FilterDetailFragment : LocalizedFragment() {

    companion object {
        /**
         * The fields set here serve the first onCreateView; the bundle and target fragment serve a
         * recreated instance, which reads them only when filterItem is still unset.
         */
        fun newInstance(
            filterItem: FilterItem,
            delegate: FilterDetailFragmentDelegate,
            isFilterForPrice: Boolean = false,
            targetCurrency: String
        ): FilterDetailFragment {
            return FilterDetailFragment().apply {
                // Selections are then made on what deepCopy returns, not on the FilterItem passed
                // in.
                filterItem.deepCopy()?.let { this.filterItem = it }
                this.delegate = delegate
                this.isFilterForPrice = isFilterForPrice
                this.targetCurrency = targetCurrency
                // What a fragment the system recreates (rotation, process restore) reads back: the
                // same working copy, so choices made so far are kept, and the delegate as target.
                arguments = bundleOf("filter_item" to if (this::filterItem.isInitialized) this.filterItem else null,
                    "is_filter_for_price" to isFilterForPrice, "target_currency" to targetCurrency)
                (delegate as? Fragment)?.let { setTargetFragment(it, 0) }
            }
        }
    }

    private var TAG = FilterDetailFragment::class.java.simpleName
    private var delegate: FilterDetailFragmentDelegate? = null
    private lateinit var binding: FragmentFilterDetailBinding
    /**
     * Working item whose children carry selected as "1" for chosen and "0" otherwise; every
     * selection change mutates these flags in place.
     */
    private lateinit var filterItem: FilterItem
    private var adapter: FilterDetailAdapter? = null
    private var isFilterForPrice = false
    private var targetCurrency: String = ""

    /**
     * Focus is cleared before the text so the watchers, which only deselect list items for a
     * focused field, leave the selections alone while the fields are emptied.
     */
    private fun clearPriceInputBar() {
        binding.containerPriceInputBar.minPriceEdittext.clearFocus()
        binding.containerPriceInputBar.maxPriceEdittext.clearFocus()
        binding.containerPriceInputBar.minPriceEdittext.setText("")
        binding.containerPriceInputBar.maxPriceEdittext.setText("")
    }

    /**
     * Called by the adapter with a row index into filterItem.list. For single-select filters every
     * other item is set to "0" first, then the clicked one toggles: with A selected, tapping B
     * leaves only B at "1", and tapping B again leaves none selected.
     */
    internal fun filterItemClicked(position: Int) {
        Tool.hideKeyboard(this@FilterDetailFragment.activity)
        val filterChildItem = filterItem.list?.get(position)
        if (filterItem.select_single == 1) {
            filterItem.list?.forEach {
                if (it?.id != filterChildItem?.id) {
                    it?.selected = "0"
                }
            }
        }
        filterChildItem?.selected = if (filterChildItem?.selected == "0") "1" else "0"
        setVisibilityClearButton()
        adapter?.notifyDataSetChanged()
        //Sync the price input bar with the clicked item
        if (isFilterForPrice) {
            if (filterChildItem?.selected == "1") {
                // The chosen item's name is read as a range, so an option named "100-250" fills
                // the fields with 100 and 250.
                setPriceInputBarText(filterChildItem.name ?: "")
            } else {
                clearPriceInputBar()
            }
        }
    }

    private fun initViews() {
        // The price bar, its watchers and the scroll handling below exist only for the price
        // filter.
        binding.containerPriceInputBar.root.visibility = if (isFilterForPrice) View.VISIBLE else View.GONE
        with(ColorsAndBackgrounds) {
            binding.applyButton.setBackgroundTint(filterButtonColor)
            binding.applyButton.setTextColor(filterButtonTextColor)
        }
        if (isFilterForPrice) {
            binding.containerPriceInputBar.minPriceTil.suffixText = targetCurrency
            binding.containerPriceInputBar.maxPriceTil.suffixText = targetCurrency
            // Watchers are registered before the preselected range is written;
            // setPriceInputBarText clears focus first, so writing it does not deselect that item.
            priceInputBarListener()
            filterItem.list?.find { it?.selected == "1" }?.let {
                setPriceInputBarText(it.name ?: "")
            }
            // Any scroll hides the keyboard and drops focus from both fields, so text set in code
            // afterwards is not taken as typing.
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    Tool.hideKeyboard(context)
                    binding.containerPriceInputBar.minPriceEdittext.clearFocus()
                    binding.containerPriceInputBar.maxPriceEdittext.clearFocus()
                }
            })
        }
        setVisibilityClearButton()
        // The adapter gets the same list object as filterItem when that list is non-null, so
        // in-place edits need only notifyDataSetChanged; a null list gives the adapter its own
        // empty list.
        adapter = FilterDetailAdapter(
            filterItems = filterItem.list ?: arrayListOf(),
            isFilterForPrice = isFilterForPrice,
            targetCurrency = targetCurrency,
            itemClickListener = ::filterItemClicked
        )
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // Lowercased, then the first letter capitalized: "PRICE RANGE" becomes "Price range".
        binding.headerTextView.text = filterItem.name?.lowercase(Locale.getDefault())?.capitalize()
        binding.applyButton.setOnClickListener {
            if (isFilterForPrice) {
                //Predefined price range selected?
                val predefinedPriceSelected = filterItem.list?.find { it?.selected == "1" && !it.isUserManuelFilter } != null
                if (!predefinedPriceSelected) {
                    //User enter price from price input fields
                    val enteredPrice = "${binding.containerPriceInputBar.minPriceEdittext.text}" + "-" + "${binding.containerPriceInputBar.maxPriceEdittext.text}"
                    // The string is at least "-", so a length above 1 means at least one field has
                    // text; with both empty, control goes straight to confirmed.
                    if (enteredPrice.length > 1) {
                        // An empty min field counts as 0, while an empty max field is refused
                        // below: min empty and max 500 gives the range "0-500".
                        val minPrice = if ((binding.containerPriceInputBar.minPriceEdittext.text?.length ?: 0) > 0) binding.containerPriceInputBar.minPriceEdittext.text.toString().toInt() else 0
                        val maxPrice = if ((binding.containerPriceInputBar.maxPriceEdittext.text?.length ?: 0) > 0) binding.containerPriceInputBar.maxPriceEdittext.text.toString() else ""
                        //Max price empty? warning input max price
                        if (maxPrice.isEmpty()) {
                            toast(R.string.warning_input_max_price)
                            binding.containerPriceInputBar.root.clearFocus()
                            binding.containerPriceInputBar.maxPriceEdittext.requestFocus()
                            Tool.showKeyboard(this@FilterDetailFragment.activity)
                            return@setOnClickListener
                        }
                        //Min price >= Max price? warning warning_price_min_max
                        if (minPrice >= maxPrice.toInt()) {
                            toast(R.string.warning_price_min_max)
                            return@setOnClickListener
                        }
                        val manuelPrice = "$minPrice-$maxPrice"
                        val userChoicePrice = filterItem.list?.find { it?.isUserManuelFilter == true }
                        // At most one user-made item is kept: an existing one is overwritten with
                        // the new range and selected, otherwise a new selected child is appended,
                        // with id, name and data all set to the range text.
                        if (userChoicePrice != null) {
                            userChoicePrice.id = manuelPrice
                            userChoicePrice.selected = "1"
                            userChoicePrice.name = manuelPrice
                            userChoicePrice.data = manuelPrice
                        } else {
                            val selectedUserDefinedPrice = FilterItem.FilterChildItem(
                                manuelPrice,
                                manuelPrice,
                                manuelPrice,
                                "1",
                                0,
                                isUserManuelFilter = true
                            )
                            filterItem.list?.add(selectedUserDefinedPrice)
                        }
                    }
                }
            }

            // Sends the whole child list, presets and any user-made item included; the selected
            // flags mark the choice.
            delegate?.confirmed(filterItem.list ?: arrayListOf())
            Tool.hideKeyboard(activity = activity)
        }
        binding.backButton.setOnClickListener {
            activity?.onBackPressed()
            Tool.hideKeyboard(activity = activity)
        }
        // Empties the fields, deselects every item, then recomputes visibility, which hides the
        // button since nothing is left selected or typed.
        binding.clearFilterButton.setOnClickListener {
            if (isFilterForPrice) {
                clearPriceInputBar()
            }
            unSelectAllListItems()
            setVisibilityClearButton()
        }
    }

    private fun priceInputAreaListener(editText: EditText) {
        // Each edit refreshes the clear button and, when the user is typing in this field, drops
        // any list selection so the typed range replaces the chosen one.
        editText.customAfterTextChanged {
            setVisibilityClearButton()
            unSelectListItemsIfUserEnterPriceManually(editText = editText)
        }
    }

    private fun priceInputBarListener() {
        priceInputAreaListener(editText = binding.containerPriceInputBar.minPriceEdittext)
        priceInputAreaListener(editText = binding.containerPriceInputBar.maxPriceEdittext)
    }

    private fun setPriceInputBarText(filterPriceName: String) {
        // The part before the dash goes to the min field and the part after it to the max field;
        // focus is cleared first so the watchers keep the current selection.
        val priceList = filterPriceName.split("-").toList()
        binding.containerPriceInputBar.minPriceEdittext.clearFocus()
        binding.containerPriceInputBar.maxPriceEdittext.clearFocus()
        binding.containerPriceInputBar.minPriceEdittext.setText(priceList[0])
        binding.containerPriceInputBar.maxPriceEdittext.setText(priceList[1])
    }

    /**
     * Visible when any child is "1" or, for the price filter, either field has text; an empty or
     * null list counts as nothing selected.
     */
    private fun setVisibilityClearButton() {
        val atLeastOneSelected = if (filterItem.list?.isNotEmpty() == true) {
            filterItem.list?.find { it?.selected == "1" } != null
        } else false
        val enterPriceArea = if (isFilterForPrice) {
            val inputMinValue = binding.containerPriceInputBar.minPriceEdittext.text?.length ?: 0 > 0
            val inputMaxValue = binding.containerPriceInputBar.maxPriceEdittext.text?.length ?: 0 > 0
            if (inputMinValue || inputMaxValue) {
                true
            } else {
                false
            }
        } else false
        binding.clearFilterButton.visibility = if (atLeastOneSelected || enterPriceArea) View.VISIBLE else View.GONE
    }

    private fun unSelectAllListItems() {
        filterItem.list?.forEach { it?.selected = "0" }
        adapter?.notifyDataSetChanged()
    }

    private fun unSelectListItemsIfUserEnterPriceManually(editText: EditText) {
        // Focus tells typing apart from text set in code, since setPriceInputBarText and
        // clearPriceInputBar clear focus before writing.
        if (editText.hasFocus()) {
            if (filterItem.list?.find { it?.selected == "1" } != null) {
                //Uncheck all selected items if user want to enter price
                unSelectAllListItems()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AnalyticsFunctions.screen("urun_liste_filtre")
        Logger.d("onCreateView")
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter_detail, container, false)
        // An instance from newInstance already has filterItem; a recreated one does not, so the
        // item, flags and delegate come back from the arguments and the target fragment.
        if (!::filterItem.isInitialized) arguments?.let {
            (it.getSerializable("filter_item") as FilterItem?)?.let { item -> filterItem = item }
            isFilterForPrice = it.getBoolean("is_filter_for_price")
            targetCurrency = it.getString("target_currency") ?: ""
            delegate = targetFragment as? FilterDetailFragmentDelegate
        }
        initViews()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides a keyboard that may still be up from the price fields when the fragment is
        // destroyed.
        Tool.hideKeyboard(activity)
    }
}
