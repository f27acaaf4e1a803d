/*
 * Shows the device's record of recently viewed products as a list and opens a product's page on
 * tap. The fragment inflates its layout, gets LastViewedProductsViewModel and observes its
 * LiveData. Each emission replaces the adapter's rows and switches between the list and the empty
 * view. The nested adapter binds each row, formatting the price and loading the image with Glide.
 */
package com.velvania.shopper.app_modules.last_viewed_products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvania.model.ProductItem
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.databinding.FragmentLastViewedProductsBinding
import com.velvania.shopper.db.last_viewed_products.LastViewedProductsModel
import com.velvania.shopper.util.Tool
import dagger.hilt.android.AndroidEntryPoint

/**
 * The products the customer looked at lately, the last one first; a tap opens the product. With
 * none, the empty view is shown.
 */
@AndroidEntryPoint
class LastViewedProductsFragment : Hilt_LastViewedProductsFragment() {

    private lateinit var binding: FragmentLastViewedProductsBinding
    private lateinit var model: LastViewedProductsViewModel
    /**
     * The adapter is created with the fragment rather than with the view, so the same instance is
     * reattached and refilled each time onCreateView runs.
     */
    private val adapter = LastViewedProductsAdapter(arrayListOf())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_last_viewed_products, container, false)
        model = ViewModelProvider(this)[LastViewedProductsViewModel::class.java]
        AnalyticsFunctions.screen("son_gezilen_urunler")
        setTitle(getString(R.string.last_viewed_products))

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as LastViewedProductsModel
            // Only the product id is carried to the detail screen; a null id becomes an empty
            // string.
            openProductDetail(ProductItem().apply { id = item.productId ?: "" })
        }
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        model.lastViewedProducts.observe(viewLifecycleOwner) { products ->
            adapter.replaceData(products)
            // An empty list hides the recycler and shows the empty view, and any rows do the
            // opposite, so exactly one of the two is visible.
            binding.recyclerView.visibility = if (products.isEmpty()) View.GONE else View.VISIBLE
            binding.emptyView.root.visibility = if (products.isEmpty()) View.VISIBLE else View.GONE
        }
        return setChildFragmentView(binding.root)
    }

    /**
     * One seen product: its image, title and price.
     */
    private class LastViewedProductsAdapter(items: ArrayList<LastViewedProductsModel>) :
        BaseQuickAdapter<LastViewedProductsModel, BaseViewHolder>(R.layout.item_last_viewed_product, items) {
        override fun convert(helper: BaseViewHolder?, item: LastViewedProductsModel?) {
            helper?.getView<TextView>(R.id.title)?.text = item?.title ?: ""
            // The price prints with two decimals in the default locale, then a currency, with
            // target_currency preferred over currency. For example, 129.9 with target_currency TRY
            // gives "129.90 TRY", and a missing price gives 0.00.
            helper?.getView<TextView>(R.id.price_sell)?.text =
                String.format("%.2f %s", item?.price_sell ?: 0.0, item?.target_currency ?: item?.currency ?: "")
            // Glide replaces any earlier load into the same view, so a recycled row shows the
            // current item's image.
            helper?.getView<ImageView>(R.id.photo)?.let { view ->
                Glide.with(view).load(Tool.encodeTurkishCharactersInUrl(item?.pImage ?: "")).into(view)
            }
        }
    }
}
