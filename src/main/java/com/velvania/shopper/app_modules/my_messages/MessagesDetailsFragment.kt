/*
 * Shows one ticket's message thread and, for an open ticket, lets the user reply. onCreateView
 * reads the ticket id and status from the arguments and wires the send button to the view model.
 * It also observes two LiveData streams: messages, which rebuilds the list and re-enables sending,
 * and errorLiveData, which re-enables sending and shows a toast. loadMessages then fetches the
 * thread, and it runs again every time the view is created.
 */
package com.velvania.shopper.app_modules.my_messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvania.shopper.R
import com.velvania.shopper.databinding.FragmentMyMessagesDetailsBinding
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.extensions.show
import com.velvania.shopper.util.toArrayList
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import javax.inject.Inject

/**
 * One message (ticket): its thread, and a reply box while the ticket is open (status "true").
 */
@AndroidEntryPoint
class MessagesDetailsFragment : Hilt_MessagesDetailsFragment() {

    @Inject
    lateinit var serviceRefactor: Service

    private lateinit var binding: FragmentMyMessagesDetailsBinding
    private lateinit var viewModel: MessagesDetailsViewModel
    private var ticketId = ""
    private var status = ""

    companion object {
        // In the arguments, so that a fragment the system recreates (rotation, process restore) keeps them.
        fun newInstance(ticketId: String, status: String) = MessagesDetailsFragment().apply {
            arguments = bundleOf("ticket_id" to ticketId, "status" to status)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentMyMessagesDetailsBinding.inflate(inflater, container, false)
        // The view model is scoped to this fragment, so it outlives the fragment's view.
        viewModel = ViewModelProvider(this)[MessagesDetailsViewModel::class.java]
        ticketId = arguments?.getString("ticket_id").orEmpty()
        status = arguments?.getString("status").orEmpty()
        binding.recyclerMessages.layoutManager = LinearLayoutManager(context)

        // Only the exact string "true" shows the reply area. Any other status, including an empty
        // one, hides it.
        if (status == "true") binding.replyArea.show() else binding.replyArea.gone()
        binding.buttonSend.setOnClickListener {
            // The text is trimmed first, so input made only of spaces counts as empty. It gets a
            // field error and is not sent.
            val text = binding.editMessage.text?.toString()?.trim().orEmpty()
            if (text.isEmpty()) {
                binding.editMessage.error = getString(R.string.error_field_required)
            } else {
                // The button stays disabled until one of the two observers fires, which blocks
                // sending the same text twice.
                binding.buttonSend.isEnabled = false
                viewModel.sendMessage(ticketId, text)
            }
        }

        viewModel.messages.observe(viewLifecycleOwner) {
            binding.buttonSend.isEnabled = true
            // The input is cleared on every emission, including the one from the first load.
            binding.editMessage.setText("")
            // Each emission builds a new adapter from the full list instead of updating the old
            // one.
            binding.recyclerMessages.adapter = MessagesDetailsAdapter(it.list.toArrayList())
            // Scrolls to the last position, where the newest message of the list sits.
            binding.recyclerMessages.scrollToPosition(it.list.size - 1)
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            binding.buttonSend.isEnabled = true
            // An empty error text is replaced by the generic retry message.
            context?.let { c -> Toasty.error(c, it.ifEmpty { getString(R.string.something_went_wrong_try_again) }).show() }
        }

        // Runs on every view creation, so a recreated screen fetches the thread again.
        viewModel.loadMessages(ticketId)
        setTitle(getString(R.string.my_messages))
        return setChildFragmentView(binding.root)
    }
}
