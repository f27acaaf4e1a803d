/*
 * Shows a bottom sheet with a horizontal list of products similar to a given category. The
 * category id comes from the fragment arguments in onCreate. Once the view exists, the fragment
 * binds the view model, registers its observers and requests the products. The observers fill the
 * list, dismiss the sheet, retry the fetch, or hand the category id to the "see all" callback.
 * Whether "see all" is visible is recomputed each time the loading, empty or error state changes.
 */
package com.velvania.shopper.app_modules.favorite.similar_products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.showcase.ShowcaseCatalogAdapter
import com.velvania.shopper.databinding.FragmentSimilarProductsBottomSheetBinding
import com.velvania.shopper.model.IndexItem
import com.velvania.shopper.util.extensions.observe
import com.velvania.shopper.util.extensions.observeIfTrue
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SimilarProductsBottomSheetFragment : Hilt_SimilarProductsBottomSheetFragment() {

    companion object {
        private const val CATEGORY_ID_KEY = "category_id"

        @JvmStatic
        fun newInstance(categoryId: String, seeAllCallback: (String) -> Unit): SimilarProductsBottomSheetFragment =
            SimilarProductsBottomSheetFragment().apply {
                // The callback is kept in a field on the instance, so only the category id goes
                // into the arguments bundle.
                this.seeAllCallback = seeAllCallback
                arguments = Bundle().apply {
                    putString(CATEGORY_ID_KEY, categoryId)
                }
            }
    }

    private var mBinding: FragmentSimilarProductsBottomSheetBinding? = null
    private val similarProductsViewModel: SimilarProductsViewModel by viewModels()
    private var seeAllCallback: ((String) -> Unit)? = null

    private var categoryId: String? = null

    /**
     * This value is passed to setContentView as the second title's visibility. Because it starts
     * false, "see all" stays hidden until the view states allow it.
     */
    private val showAllSimilarProducts: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Returns true only when all three values are non-null and false. A value that was never set
     * counts as not OK, so loading=false, empty=false and error=null gives false.
     */
    private fun isAllViewStateOK() = similarProductsViewModel.loading.value?.not() == true &&
            similarProductsViewModel.showEmptyView.value?.not() == true &&
            similarProductsViewModel.showErrorView.value?.not() == true

    // Any active loading, empty or error state hides the "see all" action
    private fun observeStateAndSetShowAllState(liveData: LiveData<Boolean>) {
        // When one state turns false, the other two are rechecked. For example, loading changing
        // to false while error is still true keeps "see all" hidden.
        observe(liveData) { shouldShow ->
            if (shouldShow) showAllSimilarProducts.postValue(false)
            else showAllSimilarProducts.postValue(isAllViewStateOK())
        }
    }

    private fun setViews() {
        // Setting the lifecycle owner lets the layout's LiveData bindings update while the view is
        // alive.
        mBinding?.setLifecycleOwner(viewLifecycleOwner)
        mBinding?.view = similarProductsViewModel
        mBinding?.rvSimilarProducts?.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            categoryId = it.getString(CATEGORY_ID_KEY)
        }
    }

    private fun fetchData() {
        // A missing category id is sent as an empty string.
        similarProductsViewModel.getSimilarProducts(categoryId = categoryId.orEmpty())
    }

    private fun populateList(productList: ArrayList<IndexItem.OptionsBean>) {
        context?.run {
            // A new adapter is built for each non-empty list, and an item click from the adapter
            // dismisses the sheet.
            val productsAdapter = ShowcaseCatalogAdapter(productList, 2, this, 8, "SimilarProductsBottomSheetFragment") {
                dismiss()
            }
            mBinding?.rvSimilarProducts?.adapter = productsAdapter
        }
    }

    private fun setObservers() {
        // An empty list is ignored, so any list already shown stays in place.
        observe(similarProductsViewModel.similarProducts) { products ->
            if (products.isEmpty()) return@observe
            populateList(products)
        }
        observeIfTrue(similarProductsViewModel.closeView) {
            dismiss()
        }
        observeIfTrue(similarProductsViewModel.secondTitleClick) {
            // The sheet is dismissed first, and then the callback receives the category id, with
            // null sent as an empty string.
            dismiss()
            seeAllCallback?.let {
                it(categoryId.orEmpty())
            }
        }
        observeIfTrue(similarProductsViewModel.retry) { fetchData() }
        // This registers one observer each for loading, empty and error.
        setSeeAllButtonVisibilityStateByOtherStates()
    }

    private fun setSeeAllButtonVisibilityStateByOtherStates() {
        observeStateAndSetShowAllState(similarProductsViewModel.loading)
        observeStateAndSetShowAllState(similarProductsViewModel.showEmptyView)
        observeStateAndSetShowAllState(similarProductsViewModel.showErrorView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding is inflated with the fragment's own layoutInflater rather than the inflater
        // parameter.
        mBinding = FragmentSimilarProductsBottomSheetBinding.inflate(layoutInflater)
        // The base setContentView receives the root view, the view model, both titles and the
        // visibility LiveData. Its result becomes the fragment's view.
        return setContentView(
            view = mBinding?.root,
            baseBottomSheetViewModel = similarProductsViewModel,
            title = getString(R.string.similar_products),
            secondTitle = getString(R.string.see_all),
            isSecondTitleVisible = showAllSimilarProducts,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViews()
        setObservers()
        // The fetch runs each time a view is created, after the observers are in place.
        fetchData()
    }
}
