/*
 * Builds the return request for one order. The order comes in through the fragment arguments, and
 * ProductAdapter lists its detail lines. The adapter writes each line's checked flag and return
 * count straight onto those OrderDetailItem objects. send reads the same objects back, keeps the
 * ticked ones and passes an OrderReturnModel to OrderReturnViewModel. The loading and response
 * LiveData observed in onCreateView then drive the progress bar, the toasts and the exit from the
 * screen.
 */
package com.velvania.shopper.app_modules.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvania.model.OrderDetailItem
import com.velvania.model.OrderItem
import com.velvania.model.data.OrderReturnModel
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.base.BaseFragment
import com.velvania.shopper.databinding.FragmentOrderReturnBinding
import com.velvania.shopper.databinding.ItemOrderReturnProductBinding
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.getApiMessage
import es.dmoral.toasty.Toasty

/**
 * The return request of one order: the customer ticks the products going back and how many of
 * each (at most the ordered quantity), says why, and sends it.
 */
class OrderReturnFragment : BaseFragment() {

    private lateinit var binding: FragmentOrderReturnBinding
    private lateinit var viewModel: OrderReturnViewModel
    private lateinit var order: OrderItem

    /**
     * Create the fragment with newInstance. onCreate casts the "order" argument with no fallback,
     * so a fragment built without it fails there.
     */
    companion object {
        fun newInstance(order: OrderItem) = OrderReturnFragment().apply {
            arguments = Bundle().apply { putSerializable("order", order) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so it and any pending request outlive a
        // rebuild of the view but not the fragment.
        viewModel = ViewModelProvider(this).get(OrderReturnViewModel::class.java)
        order = arguments?.getSerializable("order") as OrderItem
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentOrderReturnBinding.inflate(inflater, container, false)
        setTitle(getString(R.string.order_return_title))

        // An order with no detail lines shows an empty list, and send then always stops at the
        // empty choice.
        val products = order.orderDetails ?: ArrayList()
        binding.productsRecyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.productsRecyclerView.adapter = ProductAdapter(products)
        binding.sendButton.setOnClickListener { send(products) }

        // The send button is disabled while a request runs, so a second tap cannot start another
        // return before the first one answers.
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = if (it == true) View.VISIBLE else View.GONE
            binding.sendButton.isEnabled = it != true
        }
        viewModel.getSetOrderReturnResponse().observe(viewLifecycleOwner) { result ->
            when (result) {
                is ResResult.Success -> {
                    Toasty.success(mContext, result.result.message.getApiMessage(mContext)).show()
                    // The order-changed event goes out on RxBus before this screen closes.
                    RxBus.publish(Events.OrderStatusChanged(order.orderId))
                    onBackPressed()
                }
                is ResResult.Error -> Toasty.error(mContext, result.message ?: getString(R.string.something_went_wrong_try_again)).show()
            }
        }
        return setChildFragmentView(binding.root)
    }

    /**
     * Only ticked lines are sent. Each one carries the count set with the plus and minus buttons,
     * along with its note and reason id. Nothing reaches the view model until at least one box is
     * ticked.
     */
    private fun send(products: List<OrderDetailItem>) {
        val chosen = products.filter { it.checked }
        if (chosen.isEmpty()) {
            Toasty.info(mContext, getString(R.string.choose_products_to_return)).show()
            return
        }
        val description = binding.descriptionEditText.text.toString()
        viewModel.setOrderReturn(
            OrderReturnModel(
                OrderId = order.orderId,
                ReturnDescription = description,
                Products = chosen.map {
                    OrderReturnModel.OrderReturnProductModel(ProductId = it.ProductId, Count = it.returnOrderCount, Note = it.returnOrderNote, ReasonId = it.reasonId)
                }
            )
        )
    }

    private inner class ProductAdapter(private val products: List<OrderDetailItem>) : RecyclerView.Adapter<ProductAdapter.Holder>() {
        inner class Holder(val item: ItemOrderReturnProductBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemOrderReturnProductBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = products.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val product = products[position]
            // This is the upper bound for the plus button. The ordered quantity is parsed as a
            // decimal and truncated, so "3.0" gives 3 and "2.5" gives 2. A missing or unreadable
            // quantity allows only 1.
            val ordered = product.Quantity?.toDoubleOrNull()?.toInt() ?: 1
            holder.item.productName.text = product.ProductName
            holder.item.countText.text = product.returnOrderCount.toString()
            // The old listener is cleared before isChecked is set. A recycled holder still carries
            // the previous product's listener, which would otherwise write this row's state into
            // that other item.
            holder.item.checkBox.setOnCheckedChangeListener(null)
            holder.item.checkBox.isChecked = product.checked
            holder.item.checkBox.setOnCheckedChangeListener { _, checked -> product.checked = checked }
            holder.item.minusButton.setOnClickListener {
                // The count stays between 1 and the ordered quantity. notifyItemChanged rebinds
                // the row so countText shows the new value.
                if (product.returnOrderCount > 1) product.returnOrderCount--
                notifyItemChanged(holder.bindingAdapterPosition)
            }
            holder.item.plusButton.setOnClickListener {
                if (product.returnOrderCount < ordered) product.returnOrderCount++
                notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
    }
}
