/*
 * Shows a list of past orders as cards with status, date, total, payment type, product count and
 * up to two overlapping product thumbnails. The adapter reads rows by position from the list
 * passed in by the caller. It hands the tapped order to one of two optional callbacks. The
 * highlight colour is read from ColorsAndBackgrounds each time a row is bound.
 */
package com.velvania.shopper.app_modules.order

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velvania.model.OrderItem
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.databinding.ItemNewGetOrderBinding
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Toolkt
import com.velvania.shopper.util.loadUrl

import java.util.Locale

class NewGetOrderAdapter(
    private val items: ArrayList<OrderItem>,
    private val onClickRepeatOrder: ((OrderItem) -> Unit)?,
    private val onClickDetail: ((OrderItem) -> Unit)?,
    ) : RecyclerView.Adapter<NewGetOrderAdapter.CustomViewHolder>() {

    inner class CustomViewHolder(val binding: ItemNewGetOrderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: OrderItem
        ) {
            // Listeners are set again on every bind because view holders are recycled and must
            // point at the current item. A null callback makes that tap do nothing.
            itemView.setOnClickListener {
                onClickDetail?.invoke(item)
            }
            binding.clContainer.setOnClickListener {
                onClickRepeatOrder?.invoke(item)
            }

            binding.textOrderAgain.setTextColor(ColorsAndBackgrounds.appMainColor)
            binding.detail.setTextColor(ColorsAndBackgrounds.appMainColor)
            binding.totalPrice.setTextColor(ColorsAndBackgrounds.appMainColor)
            binding.orderStatus.text = item.orderStatus

            // The stored value is multiplied by 1000 before formatting, so it is read as seconds
            // and formatted as milliseconds (1700000000 becomes 1700000000000). A null timestamp
            // leaves the date blank.
            binding.orderDate.text = item.orderDateTimeStamp?.let { Toolkt.sdfForOrder.format(it*1000) } ?: ""
            // A missing total is shown as zero. A missing currency still leaves the separating
            // space at the end.
            binding.totalPrice.text = formatCurrency(item.orderTotalPrice ?: 0.0,item.currency?:"")

            binding.paymentType.text = item.paymentType
            // Sipariş detaylarını al
            val productCount = item.orderDetails?.size ?: 0

            // Circle overlay elemanlarını görünürlük kurallarına göre ayarla
            binding.circleContainerFront.visibility = if (productCount > 1) View.VISIBLE else View.GONE
            // Visibility by product count: with 0 or 1 product only the back photo shows. With 2,
            // the front photo and its circle container are added. With 3 or more, the "+N" badge
            // and the triangle overlay are added as well.
            binding.circleTextFront.visibility = if (productCount > 2) View.VISIBLE else View.GONE
            binding.triangleOverlayFront.visibility = if (productCount > 2) View.VISIBLE else View.GONE
            // Ön image görünürlüğünü ayarla - en az 2 ürün varsa göster
            binding.circlePhotoFront.visibility = if (productCount >= 2) View.VISIBLE else View.GONE

            val productText = itemView.context.getString(R.string.product)
            binding.sayiSiparis.text = "$productCount $productText"

            // İlk sipariş resmini yükle (arka plandaki daire)
            binding.circlePhotoBack.loadUrl(item.orderDetails?.firstOrNull()?.ImageUrl ?: "")

            // İkinci ürün varsa yükle
            if (productCount >= 2) {
                // The second product's image is loaded only when the front circle is visible.
                binding.circlePhotoFront.loadUrl(item.orderDetails?.getOrNull(1)?.ImageUrl ?: "")
            }

            // Toplam ürün sayısı fazlaysa "+X" göster
            if (productCount > 2) {
                // The badge counts every product except the first one, so 3 products show "+2".
                // With 2 or fewer the old text stays but the badge is hidden.
                binding.circleTextFront.text = "+${productCount - 1}"
            }

            // Container'a border ekle
            (binding.clContainer.background as GradientDrawable).setStroke(2, ColorsAndBackgrounds.appMainColor)
            // The container is made visible on every bind, so a recycled row always shows it.
            binding.clContainer.visibility = View.VISIBLE
        }
    }

    /**
     * The value of CustomerValues.virguleCharOrder is put into the format string as the number of
     * decimals. Digit grouping and the decimal mark follow the default locale. With 2 decimals in
     * a US locale, 1234.5 and "TL" give "1,234.50 TL".
     */
    fun formatCurrency(price: Double = 0.0, currency: String = ""): String {
        return "${"%,.${CustomerValues.virguleCharOrder}f".format(
            Locale.getDefault(), price
        )} $currency"
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {

        // Items are read directly by index, so the list must not shrink without notifying the
        // adapter.
        holder.bind(
            item = items[position]
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        return CustomViewHolder(
            ItemNewGetOrderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
