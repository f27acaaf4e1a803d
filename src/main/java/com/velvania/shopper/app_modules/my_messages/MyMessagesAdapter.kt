/*
 * Lists support tickets as cards whose status is shown by stroke colour, icon, text and opacity,
 * and passes a tapped card's ticket to the ItemClickListener supplied by the caller. Status and
 * flag fields are strings compared with "true" and "false", so any other value falls to the else
 * branches. The backing list grows through changeData.
 */
package com.velvania.shopper.app_modules.my_messages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velvania.model.data.GetTicketsResponse
import com.velvania.shopper.R
import com.velvania.shopper.databinding.ItemMyMessagesBinding
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.extensions.show

class MyMessagesAdapter(
    private var dataMessages: ArrayList<GetTicketsResponse.TicketResponse>,
    private val itemClickListener: ItemClickListener,
) : RecyclerView.Adapter<MyMessagesAdapter.MyMessagesVH>() {

    /**
     * Adds to the existing entries and redraws every row; old entries are never cleared here.
     */
    fun changeData(newList: ArrayList<GetTicketsResponse.TicketResponse>) {
        dataMessages.addAll(newList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataMessages.size
    override fun onBindViewHolder(holder: MyMessagesVH, position: Int) {
        val itemsData = dataMessages[position]

        with(holder.binding) {
            //Bind value
            tvTitle.text = itemsData.Title
            tvTicketId.text = itemsData.TicketId
            tvUpdateDateTimeStamp.text = itemsData.customTime()
            tvDepartmentName.text = itemsData.DepartmentName

            // An open ticket is split by IsReplied: exactly "false" gives a green stroke and the
            // approve icon, and any other value gives an orange stroke and the time-left icon.
            // Both restore full opacity and hide the text that a closed row may have shown on this
            // recycled card.
            if (itemsData.Status == "true") {
                if (itemsData.IsReplied == "false") {
                    situtationImage.show()

                    cardViewMessage.strokeColor = ContextCompat.getColor(
                        holder.itemView.context, R.color.md_green_A800
                    )
                    situtationImage.setImageResource(R.drawable.approve_message)
                    situtationText.gone()
                    cardViewMessage.alpha = 1f

                } else {
                    situtationImage.show()

                    cardViewMessage.strokeColor = ContextCompat.getColor(
                        holder.itemView.context, R.color.md_orange_A800
                    )
                    situtationImage.setImageResource(R.drawable.time_left)
                    situtationText.gone()
                    cardViewMessage.alpha = 1f
                }
            } else {//close
                // Any Status other than "true", including null, is drawn as closed: grey stroke,
                // half opacity, icon hidden and the closed string shown.
                cardViewMessage.strokeColor = ContextCompat.getColor(
                    holder.itemView.context, R.color.md_grey_150
                )

                cardViewMessage.alpha = 0.5f

                situtationImage.gone()
                situtationText.show()
                situtationText.setText(R.string.closed)
            }

            // The card stays visible if either side has not deleted the ticket, and is gone only
            // when neither flag is exactly "false": "true"/"false" shows it, "true"/"true" hides
            // it.
            if (itemsData.IsCustomerDeleted == "false" || itemsData.IsAdminUserDeleted == "false")
                cardViewMessage.show()
            else cardViewMessage.gone()

            //ClickListener
            cardViewMessage.setOnClickListener { itemClickListener.onClick(itemsData) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyMessagesVH {
        return MyMessagesVH(
            ItemMyMessagesBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }


    class MyMessagesVH(val binding: ItemMyMessagesBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface ItemClickListener {
        fun onClick(data: GetTicketsResponse.TicketResponse)
    }
}
