/*
 * Drives the orders screen. The horizontal TimeFilterAdapter lists viewModel.timeFilters and keeps
 * the chosen index in selectedFilter, loadSelectedRange asks the view model for that range, and
 * each result from the orders flow is copied into the orders list that NewGetOrderAdapter shows.
 * Both flows are collected only while the activity is started, through repeatOnLifecycle. The view
 * model's fetchingArchive flag decides whether a result replaces the list or is appended to it, so
 * the regular answer has to come before the archive's.
 */
package com.velvania.shopper.app_modules.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvania.model.OrderItem
import com.velvania.shopper.R
import com.velvania.shopper.databinding.ActivityNewGetOrdersBinding
import com.velvania.shopper.databinding.ItemOrderTimeItemBinding
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.getApiMessage
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The customer's orders: a row of time ranges (recent periods, then each past year) and the orders
 * of the chosen one, newest first. A year range also brings the archived orders of that time. A
 * row opens the order's detail; its "order again" puts the order's products into the basket.
 */
@AndroidEntryPoint
class NewGetOrderActivity : Hilt_NewGetOrderActivity() {

    @Inject
    lateinit var baseRepository: BaseRepository

    private val viewModel: NewGetOrderViewModel by viewModels()
    private lateinit var ordersBinding: ActivityNewGetOrdersBinding
    /**
     * Passed to NewGetOrderAdapter once; it is changed in place and followed by
     * notifyDataSetChanged instead of being handed over again.
     */
    private val orders = ArrayList<OrderItem>()
    /**
     * Index into viewModel.timeFilters; the first range is chosen at start.
     */
    private var selectedFilter = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.my_orders)
        ordersBinding = ActivityNewGetOrdersBinding.inflate(layoutInflater)
        setChildBindingView(ordersBinding.root)

        ordersBinding.ordersRecyclerView.layoutManager = LinearLayoutManager(this)
        ordersBinding.ordersRecyclerView.adapter = NewGetOrderAdapter(orders, ::orderAgain, ::openDetail)
        ordersBinding.timeFilterRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // TimeFilterAdapter reads viewModel.timeFilters and selectedFilter directly and keeps no
        // list of its own.
        ordersBinding.timeFilterRecyclerView.adapter = TimeFilterAdapter()

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null value means nothing has been loaded yet and is skipped.
                launch { viewModel.orders.collect { it?.let(::showOrders) } }
                launch {
                    viewModel.addTocart.collect { answer ->
                        answer?.let { Toasty.success(this@NewGetOrderActivity, it.message.getApiMessage(this@NewGetOrderActivity)).show() }
                    }
                }
            }
        }
        // Only the first creation loads; viewModels() keeps the view model across recreation, so a
        // recreated activity relies on what it already holds.
        if (savedInstanceState == null) loadSelectedRange()
    }

    /** The recent periods come first; the ranges after them are whole past years, which also need the archive. */
    private fun loadSelectedRange() {
        // An index past the end of timeFilters loads nothing and leaves the loading indicator
        // hidden.
        val filter = viewModel.timeFilters.getOrNull(selectedFilter) ?: return
        showLoading()
        // Example: with RECENT_PERIODS 3, indexes 0 to 2 load without the archive, and index 3,
        // the first whole past year, asks for it too.
        viewModel.loadOrders(filter.startTime, filter.endTime, needFetchArchive = selectedFilter >= RECENT_PERIODS)
    }

    private fun showOrders(result: ResResult<com.velvania.model.response.GetOrderResponseResponseItem>) {
        hideLoading()
        when (result) {
            is ResResult.Success -> {
                // The archive's answer comes after the regular one and is added to it.
                if (!viewModel.fetchingArchive) orders.clear()
                // On an archive answer the orders already shown stay and the archived ones are
                // added; otherwise the clear above empties the list first.
                orders.addAll(result.result.list)
            }
            is ResResult.Error -> {
                // An error drops everything shown, including a regular answer already shown before
                // a failing archive call.
                orders.clear()
                Toasty.error(this, result.message ?: getString(R.string.something_went_wrong_try_again)).show()
            }
        }
        ordersBinding.ordersRecyclerView.adapter?.notifyDataSetChanged()
        // Runs after both branches, so an error always ends with the empty text visible.
        ordersBinding.emptyText.visibility = if (orders.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun orderAgain(order: OrderItem) {
        // One addToCart call per order line; a null orderDetails does nothing, and each answer
        // shows its own toast.
        order.orderDetails?.forEach { viewModel.addToCart(it) }
    }

    private fun openDetail(order: OrderItem) {
        // The detail fragment is added over the list in binding.contentLayout and put on the back
        // stack, so Back removes it and the list is shown again.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right_medium, R.anim.slide_out_right_medium, R.anim.slide_in_right_medium, R.anim.slide_out_right_medium)
            .addToBackStack("OrderDetailFragment")
            .add(binding.contentLayout.id, OrderDetailFragment.newInstance(order), "OrderDetailFragment")
            .commit()
    }

    private inner class TimeFilterAdapter : RecyclerView.Adapter<TimeFilterAdapter.Holder>() {
        inner class Holder(val item: ItemOrderTimeItemBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemOrderTimeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = viewModel.timeFilters.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.item.timeText.text = viewModel.timeFilters[position].name
            val selected = position == selectedFilter
            holder.item.timeText.setTextColor(if (selected) ColorsAndBackgrounds.appMainColor else getColor(R.color.text_gray_default))
            holder.item.timeText.setBackgroundResource(if (selected) R.drawable.price_alarm_border else R.drawable.bg_gray_corner8)
            holder.item.root.setOnClickListener {
                // bindingAdapterPosition is read at click time, so the tap uses the row's current
                // position; tapping the range already chosen does not reload it.
                if (holder.bindingAdapterPosition == selectedFilter) return@setOnClickListener
                selectedFilter = holder.bindingAdapterPosition
                // Rebinds every row so both the old and the new choice change their colour and
                // background.
                notifyDataSetChanged()
                loadSelectedRange()
            }
        }
    }

    /**
     * RECENT_PERIODS has to match the number of relative ranges that come before the yearly ones
     * in timeFilters; otherwise a recent range would ask for the archive or a year would go
     * without it.
     */
    private companion object {
        /** Last 30 days, last 6 months, last year (TimeFilterManager.addRelativeTimeFilters). */
        const val RECENT_PERIODS = 3
    }
}
