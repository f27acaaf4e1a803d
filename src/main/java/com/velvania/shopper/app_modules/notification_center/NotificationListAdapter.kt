/*
 * Binds each stored notification to an ItemNotificationsBinding row and passes the tapped
 * notification to onClick. The list is fixed when the adapter is built, so the fragment shows a
 * changed list by building a new adapter.
 */
package com.velvania.shopper.app_modules.notification_center

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.databinding.ItemNotificationsBinding
import com.velvania.shopper.db.notification.NotificationModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The notification centre's rows: title, text, date, and a mark while unread.
 */
class NotificationListAdapter(
    private val items: List<NotificationModel>,
    private val onClick: (NotificationModel) -> Unit
) : RecyclerView.Adapter<NotificationListAdapter.NotificationVH>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationVH =
        NotificationVH(ItemNotificationsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: NotificationVH, position: Int) {
        val item = items[position]
        with(holder.binding) {
            textTitle.text = item.title
            textBody.text = item.body
            // item.date is read as epoch milliseconds and shown in the device's locale and time
            // zone, e.g. 0 shows as 01.01.1970 00:00 on a UTC device; a new formatter is made on
            // every bind.
            textDate.text = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(Date(item.date))
            viewUnread.visibility = if (item.isRead) View.GONE else View.VISIBLE
            // The listener captures this row's item, so when the holder is rebound to another
            // position it is replaced with that position's item.
            root.setOnClickListener { onClick(item) }
        }
    }

    class NotificationVH(val binding: ItemNotificationsBinding) : RecyclerView.ViewHolder(binding.root)
}
