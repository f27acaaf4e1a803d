/*
 * Shows the messages of one ticket in a RecyclerView, choosing an incoming or outgoing holder for
 * each entry by whether adminUserId is "0". Both holders inflate the same
 * ItemMessageDetailsBinding layout, and each sets only the views of its own side, hiding them when
 * the message text is null or empty. Each bind builds a bordered, rounded GradientDrawable in the
 * app main colour, sized through the dpToPx extension. The list is supplied by the caller and
 * grows through changeData.
 */
package com.velvania.shopper.app_modules.my_messages

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvania.model.data.GetTicketDetailsResponse
import com.velvania.shopper.databinding.ItemMessageDetailsBinding
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.extensions.show

class MessagesDetailsAdapter(private val chatList: ArrayList<GetTicketDetailsResponse.TicketDetailsResponse>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_INCOMING = 0
        private const val VIEW_TYPE_OUTGOING = 1
    }

    override fun getItemCount(): Int {
        return chatList.size
    }

    override fun getItemViewType(position: Int): Int {
        val chatMessage = chatList[position]
        // Only an adminUserId equal to the string "0" makes an entry outgoing; any other value,
        // including null, makes it incoming.
        return if (chatMessage.adminUserId == "0") {
            VIEW_TYPE_OUTGOING
        } else {
            VIEW_TYPE_INCOMING
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chatMessage = chatList[position]

        when (holder) {
            is IncomingViewHolder -> {
                holder.bind(chatMessage)
            }

            is OutgoingViewHolder -> {
                holder.bind(chatMessage)
            }
        }
    }

    /**
     * Both branches inflate the same layout and differ only in the holder class that wraps it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_INCOMING -> {
                val binding = ItemMessageDetailsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                IncomingViewHolder(binding)
            }

            VIEW_TYPE_OUTGOING -> {
                val binding = ItemMessageDetailsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                OutgoingViewHolder(binding)
            }

            else -> {
                val binding = ItemMessageDetailsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                OutgoingViewHolder(binding)
            }
        }
    }

    inner class IncomingViewHolder(private val binding: ItemMessageDetailsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(chatMessage: GetTicketDetailsResponse.TicketDetailsResponse) {

            // Null and empty text both take the else branch, which hides the bubble and the name;
            // the first branch shows them again, so a recycled row that was hidden is restored
            // here.
            if (!chatMessage.text.isNullOrEmpty()) {
                binding.constraintIncoming.show()

                // The stroke is 1dp and the corner radius 8dp, both converted to pixels for the
                // current screen, on a GradientDrawable built anew on every bind, so no two rows
                // share one drawable.
                val thickness =
                    1.dpToPx(binding.root.context) // سمك البوردر 1dp
                val borderColor = ColorsAndBackgrounds.appMainColor // لون البوردر

                val backgroundDrawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setStroke(thickness, borderColor) // سمك وألوان البوردر
                    cornerRadius =
                        8.dpToPx(binding.root.context).toFloat() // نصف قطر الزوايا
                }

                // تعيين الخلفية الجديدة
                binding.constraintIncoming.background = backgroundDrawable

                binding.messageIncoming.text = chatMessage.text
                binding.timeIncoming.text = chatMessage.customTime()
                binding.timeIncoming.setTextColor(ColorsAndBackgrounds.appMainColor)
                binding.nameIncoming.show()
            } else {
                binding.constraintIncoming.gone()
                binding.nameIncoming.gone()
            }
        }
    }

    /**
     * Follows the same steps as IncomingViewHolder, but on the outgoing views of the shared
     * layout.
     */
    inner class OutgoingViewHolder(private val binding: ItemMessageDetailsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(chatMessage: GetTicketDetailsResponse.TicketDetailsResponse) {

            if (!chatMessage.text.isNullOrEmpty()) {
                binding.constraintOutgoing.show()

                val thickness =
                    1.dpToPx(binding.root.context) // سمك البوردر 1dp
                val borderColor = ColorsAndBackgrounds.appMainColor // لون البوردر

                val backgroundDrawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setStroke(thickness, borderColor) // سمك وألوان البوردر
                    cornerRadius =
                        8.dpToPx(binding.root.context).toFloat() // نصف قطر الزوايا
                }

                // تعيين الخلفية الجديدة
                binding.constraintOutgoing.background = backgroundDrawable

                binding.messageOutgoing.text = chatMessage.text
                binding.timeOutgoing.text = chatMessage.customTime()
                binding.timeOutgoing.setTextColor(ColorsAndBackgrounds.appMainColor)
                binding.nameOutgoing.show()
            } else {
                binding.constraintOutgoing.gone()
                binding.nameOutgoing.gone()
            }
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.625, 1dp gives
     * 2.625 + 0.5 = 3.125, which becomes 3, and 8dp gives 21 + 0.5 = 21.5, which becomes 21.
     */
    fun Int.dpToPx(context: Context): Int {
        return ((this * context.resources.displayMetrics.density) + 0.5f).toInt()
    }

    /**
     * Appends newList to the caller's list rather than replacing it, so messages passed a second
     * time appear twice; notifyDataSetChanged then redraws every row.
     */
    fun changeData(newList: ArrayList<GetTicketDetailsResponse.TicketDetailsResponse>) {
        chatList.addAll(newList)
        notifyDataSetChanged()
    }

}
