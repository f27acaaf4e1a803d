/*
 * Binds order detail items into RecyclerView rows that show name, image, property text, converted
 * price and quantity. A click on a row sends the item's ProductId to onItemClick. When evaluation
 * is shown, a click on the evaluate button sends the whole item to onItemEvaluateClick. Each price
 * uses the item's own exchange rate, then the adapter's exchangeRate, and is labelled with the
 * adapter's currency.
 */
package com.velvania.shopper.app_modules.order

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvania.model.OrderDetailItem
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.databinding.ItemOrderProductBinding
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.ProductDetailOptions
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.extensions.setBackgroundTint
import com.velvania.shopper.util.extensions.show
import com.velvania.shopper.util.loadUrl
import java.util.Locale

class OrderProductsAdapter(
    var items: ArrayList<OrderDetailItem>,
    private val currency: String,
    private val exchangeRate: Double,
    private val onItemClick: (String?) -> Unit,
    private val onItemEvaluateClick: (OrderDetailItem) -> Unit,
) :
    RecyclerView.Adapter<OrderProductsAdapter.OrderProductsViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: OrderProductsViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderProductsViewHolder =
        OrderProductsViewHolder(
            ItemOrderProductBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    inner class OrderProductsViewHolder(private val binding: ItemOrderProductBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(item: OrderDetailItem) {
            binding.productName.text = item.ProductName
            binding.photo.loadUrl(item.ImageUrl.orEmpty())
            // A space is added only when Property1 is non-empty: "Red" and "XL" give "Red XL", and
            // null with "XL" gives "XL". When both are empty the view is hidden.
            val property =
                item.Property1.orEmpty() + (if (item.Property1?.isNotEmpty() == true) " " else "") + item.Property2.orEmpty()
            if (property.isEmpty()) binding.property.gone() else {
                binding.property.show()
                binding.property.text = property
            }
            // The item price is multiplied by its rate and divided by the adapter's rate, so 100 ×
            // 30 / 10 gives 300. A missing price or item rate makes the result 0.
            val sp = ((item.SellingPrice ?: 0.0)
                .times((item.SellingCurrencyExchangeRate ?: 0.0))) / exchangeRate
            // The Turkish locale uses dots for grouping and a comma for decimals, and
            // CustomerValues.virguleCharOrder sets the number of decimals. With 2 decimals, 1234.5
            // becomes "1.234,50".
            binding.sellingPrice.text =
                "${String.format(Locale("tr", "TR"), "%,.${CustomerValues.virguleCharOrder}f", sp)} $currency"
            binding.quantityStockUnit.text = "${item.Quantity} ${item.StockUnit}"
            // The button is hidden only when the option name is exactly "HideOption". Its click
            // listener is set only in the branch where it is shown.
            if (ProductDetailOptions.commentOption.name == "HideOption")
                binding.evaluateTheProduct.gone()
            else {
                binding.evaluateTheProduct.show()
                binding.evaluateTheProduct.setOnClickListener {
                    onItemEvaluateClick(item)
                }
            }
            // The tint is applied in both branches, so the color is set even on a hidden button.
            binding.evaluateTheProduct.setBackgroundTint(ColorsAndBackgrounds.appMainColor)
            itemView.setOnClickListener { onItemClick(item.ProductId) }
        }
    }

}
