/*
 * Lists points history rows, each showing its type, its order id, and the receivable and debt
 * amounts. Taps on rows that have an order id go to the SelectedOrder given at construction.
 */
package com.velvania.shopper.app_modules.points

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvania.model.data.PointsModel
import com.velvania.shopper.databinding.ItemPointsBinding

/** The points history rows; tapping a row with an order opens that order. */
class PointsAdapter(
    private val list: ArrayList<PointsModel>,
    private val selectedOrder: SelectedOrder
) : RecyclerView.Adapter<PointsAdapter.ViewHolder>() {

    interface SelectedOrder {
        fun onClick(orderId: Int?)
    }

    class ViewHolder(val binding: ItemPointsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemPointsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.binding.tvPointType.text = item.type.orEmpty()
        holder.binding.tvOrderId.text = item.orderId.orEmpty()
        // Missing amounts show as 0 rather than blank.
        holder.binding.tvReceivable.text = (item.receivable ?: 0).toString()
        holder.binding.tvDebt.text = (item.debt ?: 0).toString()
        holder.binding.root.setOnClickListener {
            // Rows without an order id ignore taps. An id that is not a whole number, such as
            // "12a", still calls onClick, but with null.
            if (!item.orderId.isNullOrEmpty()) selectedOrder.onClick(item.orderId.toIntOrNull())
        }
    }
}
