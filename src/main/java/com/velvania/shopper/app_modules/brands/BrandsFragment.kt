/*
 * Shows the brand list held in CustomerValues as a two-column grid, and on a tap publishes a
 * navigation event that carries a ProductGalleryFragment filtered to that brand. newInstance
 * stores the title under "header", and onCreateView reads it back. The inflated binding root goes
 * through setChildFragmentView from BaseFragment, and the result becomes the fragment's view.
 */
package com.velvania.shopper.app_modules.brands

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvania.anlytics.PreviousPage
import com.velvania.model.data.CategoryModel
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.app_modules.base.BaseFragment
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryFragment
import com.velvania.shopper.databinding.FragmentBrandsLayoutBinding
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.Logger

class BrandsFragment : BaseFragment() {

    private lateinit var binding: FragmentBrandsLayoutBinding
    /**
     * Read once when the fragment is constructed, so this instance does not see brands put into
     * CustomerValues later; null falls back to an empty list when the adapter is built.
     */
    private val brandList: ArrayList<CategoryModel>? = CustomerValues.brandList

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)


        binding = DataBindingUtil.inflate<FragmentBrandsLayoutBinding>(
            inflater, R.layout.fragment_brands_layout, container, false
        )

        AnalyticsFunctions.screen("markalar")

        val title = arguments?.getString("header") ?: ""
        setTitle(title)

        val adapter = BrandsAdapter(brandList ?: arrayListOf())
        // The slide-in direction follows the text direction: from the right for RTL languages,
        // from the left otherwise.
        if (CustomerValues.isCurrentLanguageRTL)
            adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT)
        else
            adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT)
        binding.recyclerView.run {
            setHasFixedSize(true)
            setAdapter(adapter)
            layoutManager = GridLayoutManager(requireContext(), 2)
        }

        // The cast assumes the adapter holds only CategoryModel rows. Navigation is published on
        // RxBus as NavigateToFragment rather than done as a fragment transaction here.
        adapter.setOnItemClickListener { adapter1, mview, position ->
            val selectedBrand = adapter1.getItem(position) as CategoryModel

            Logger.i("${selectedBrand.name} tıklandı.")
            val productGalleryFragment = ProductGalleryFragment.newInstance(
                actionType = "brand",
                actionId = selectedBrand.id,
                header = selectedBrand.name,
                hierarchy = "",
                previousPage = PreviousPage.brands,
                null
            )
            RxBus.publish(Events.NavigateToFragment(productGalleryFragment))
        }

        return setChildFragmentView(binding.root)
    }

    companion object {
        /**
         * The "header" key must match the one read in onCreateView; if the argument is missing,
         * the title is empty.
         */
        fun newInstance(
            header: String
        ): BrandsFragment = BrandsFragment().apply {
            arguments = Bundle().apply {
                putString(
                    "header", header
                )
            }
        }
    }
}
