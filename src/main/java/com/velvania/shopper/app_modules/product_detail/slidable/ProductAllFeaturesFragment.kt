/*
 * Lists the product's feature names from the shared features view model and rebuilds the list on
 * every state the view model emits. The view model is scoped to the activity, so this page reads
 * the same state as the screen's other pages. onCreateView ties the collection to the view
 * lifecycle, so collection stops when the view is destroyed.
 */
package com.velvania.shopper.app_modules.product_detail.slidable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvania.model.data.ProductDetailFilterItem
import com.velvania.shopper.databinding.FragmentProductAllFeaturesBinding
import com.velvania.shopper.util.collectIn

/**
 * The all-features page of the product's features: one row per feature the shop shows
 * (displayActive 0 hides one), or a no-features text.
 */
class ProductAllFeaturesFragment : Fragment() {

    companion object {
        fun newInstance(): ProductAllFeaturesFragment = ProductAllFeaturesFragment()
    }

    private val viewModel by activityViewModels<SlidableFeaturesViewModel>()
    private lateinit var binding: FragmentProductAllFeaturesBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductAllFeaturesBinding.inflate(inflater, container, false)
        binding.allFeaturesRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewModel.state.collectIn(viewLifecycleOwner) { state ->
            val features = state.filterList.orEmpty().filter { it.displayActive != 0 && it.name.isNotBlank() }
            // A new adapter is made for each emission, so each state replaces the whole list
            // instead of diffing it.
            binding.allFeaturesRecyclerView.adapter = FeatureAdapter(features)
            binding.noFeatureText.visibility = if (features.isEmpty()) View.VISIBLE else View.GONE
        }
        return binding.root
    }

    private class FeatureAdapter(val items: List<ProductDetailFilterItem>) : RecyclerView.Adapter<FeatureAdapter.Holder>() {
        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.text.text = items[position].name
        }

        override fun getItemCount(): Int = items.size
    }
}
