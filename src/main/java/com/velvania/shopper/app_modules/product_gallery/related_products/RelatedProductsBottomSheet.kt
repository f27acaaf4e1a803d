/*
 * A bottom sheet shows related products in a horizontal list and opens a product's detail screen
 * when one is tapped. newInstance puts the ids and an optional count into the arguments, and
 * onCreate reads them back. onCreateView builds the title, and onViewCreated sets up the list,
 * subscribes to the view model and then asks it for data. Each list the view model emits sets the
 * list's visibility and replaces its adapter. The retry and closeView signals fetch the data again
 * or dismiss the sheet.
 */
package com.velvania.shopper.app_modules.product_gallery.related_products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvania.anlytics.PreviousPage
import com.velvania.model.ProductItem
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.databinding.FragmentRelatedProductsBottomSheetBinding
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.extensions.observeIfTrue
import com.velvania.shopper.util.extensions.show
import com.velvania.shopper.util.getLocaleValue
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class RelatedProductsBottomSheet : Hilt_RelatedProductsBottomSheet() {

    /**
     * Created lazily on first use and scoped to this fragment through ViewModelProvider(this).
     */
    private val relatedProductsViewModel by lazy {
        ViewModelProvider(this)[RelatedProductsViewModel::class.java]
    }

    private var mBinding: FragmentRelatedProductsBottomSheetBinding? = null
    private var productIds: String? = null
    private var productCount: String? = null

    private fun fetchData() {
        // If no ids were passed, productIds is null and orEmpty sends an empty string instead.
        relatedProductsViewModel.getRelatedProducts(productIds.orEmpty())
    }

    private fun openProductDetail(productId: String) {
        // The sheet is dismissed before the detail screen starts. If context is null, no activity
        // and no transition are started.
        dismiss()
        context?.let { context ->
            ProductDetailActivity.intentData(
                context,
                productId,
                PreviousPage.productList
            )?.let { startActivity(it) }
            activity?.overridePendingTransition(
                R.anim.slide_in_right_medium,
                R.anim.nothing
            )
        }
    }

    private fun populateRelatedProductsList(relatedProducts: List<ProductItem>) {
        // The click callback gets a position and indexes into the same list given to the adapter,
        // so positions must match that list.
        val stockProductsAdapter =
            RelatedProductsAdapter(relatedProducts, 2) { position ->
                openProductDetail(relatedProducts[position].id)
            }
        mBinding?.rvRelatedProducts?.adapter = stockProductsAdapter
    }

    private fun setObservers() {
        // Observing with viewLifecycleOwner ties updates to the view's lifecycle, so they only
        // arrive while a view exists.
        relatedProductsViewModel.relatedProducts.observe(viewLifecycleOwner) { relatedProducts ->
            setProductListVisibility(relatedProducts.size)
            populateRelatedProductsList(relatedProducts)
        }

        observeIfTrue(relatedProductsViewModel.retry) {
            fetchData()
        }

        observeIfTrue(relatedProductsViewModel.closeView) {
            dismiss()
        }
    }

    private fun setProductListVisibility(size: Int) {
        // An empty list hides the RecyclerView, but populateRelatedProductsList still installs an
        // adapter for it.
        if (size > 0) {
            mBinding?.rvRelatedProducts?.show()
        } else {
            mBinding?.rvRelatedProducts?.gone()
        }
    }

    private fun setViews() {
        mBinding?.rvRelatedProducts?.setHasFixedSize(true)
        mBinding?.rvRelatedProducts?.layoutManager =
            LinearLayoutManager(mBinding?.rvRelatedProducts?.context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            productIds = it.getString("product_ids")
            productCount = it.getString("product_count")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = FragmentRelatedProductsBottomSheetBinding.inflate(layoutInflater)
        // The localized tag text is used only when it is not blank, otherwise the string resource
        // is used. With productCount "5" the title becomes that text plus " (5)". With no count,
        // no suffix is added.
        val tagName = InitConstants.relatedProductsTagData?.translation?.run {
            getLocaleValue()?.text
        }.takeIf { it.isNullOrBlank().not() } ?: getString(R.string.look_other_products)

        return setContentView(
            mBinding?.root,
            relatedProductsViewModel,
            tagName.plus(productCount?.let { " ($it)" } ?: "")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setViews runs first, so the layout manager is in place before any adapter is set.
        setViews()
        setObservers()
        fetchData()
    }

    companion object {
        @JvmStatic
        fun newInstance(productIds: String, productCount: String?) =
            RelatedProductsBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("product_ids", productIds)
                    // The count key is left out when it is null, so onCreate leaves productCount
                    // null and the title gets no suffix.
                    productCount?.let { putString("product_count", it) }
                }
            }
    }
}
