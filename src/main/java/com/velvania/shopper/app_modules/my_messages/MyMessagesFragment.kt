/*
 * Shows the user's message tickets in a list and lets them open a ticket or start a new message.
 * onCreateView inflates the layout, gets MyMessagesViewModel, requests the list and observes its
 * LiveData. Each list emission rebuilds the adapter. The contact-us views are toggled from the
 * first ticket's flags, and an error shows them. newInstance sets a flag that reloads the list on
 * every start and a product that opens the new-message sheet once.
 */
package com.velvania.shopper.app_modules.my_messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvania.model.MessageProduct
import com.velvania.model.data.GetTicketsResponse
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.base.BaseFragment
import com.velvania.shopper.databinding.FragmentMyMessagesBinding
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.extensions.show
import com.velvania.shopper.util.toArrayList

class MyMessagesFragment : BaseFragment() {

    private var adapter: MyMessagesAdapter? = null
    private lateinit var binding: FragmentMyMessagesBinding
    private lateinit var viewModel: MyMessagesViewModel
    private var bottomSheetDialog: NewMessageBottomSheetFragment? = null
    private var isCameFromBottomSheet = false
    private var product: MessageProduct? = null

    /**
     * Time of the last accepted list click in epoch milliseconds; 0 lets the first click through.
     */
    private var lastClickTime = 0L

    companion object {
        private val TAG = javaClass.simpleName
        private const val CLICK_WAITING_TIME = 1_000L
        /**
         * Sets plain fields on the new instance rather than an arguments bundle.
         */
        fun newInstance(isCameFromBottomSheet: Boolean = false, product: MessageProduct? = null) =
            MyMessagesFragment().apply {
                this.isCameFromBottomSheet = isCameFromBottomSheet
                this.product = product
            }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(MyMessagesViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding =
            DataBindingUtil.inflate(layoutInflater, R.layout.fragment_my_messages, container, false)

        initViewModel()
        // The ViewModel must exist before loading and observing, so these calls come after
        // initViewModel.
        viewModel.loadMessageList()
        setObservers()
        setTitle()

        return setChildFragmentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        // Reloads on every start when the flag is set, on top of the load in onCreateView.
        if (isCameFromBottomSheet) viewModel.loadMessageList()
        if(product !=null) openNewMessageBottomSheet()
    }

    private fun openNewMessageBottomSheet() {
        // Returns early only when an earlier sheet exists and is still visible, so a second tap
        // doesn't stack another sheet.
        if (bottomSheetDialog != null && (bottomSheetDialog == null || bottomSheetDialog?.isVisible == true)) {
            return
        }
        bottomSheetDialog = NewMessageBottomSheetFragment()
        val bundle = Bundle()
        bundle.putSerializable("product",product)
        // Cleared after it goes into the bundle, so the next onStart doesn't open the sheet again
        // for the same product.
        product=null
        bottomSheetDialog?.arguments = bundle
        bottomSheetDialog?.show(
            parentFragmentManager,
            bottomSheetDialog?.tag
        )
    }

    private fun setAdapter(mData: ArrayList<GetTicketsResponse.TicketResponse>) {
        adapter = MyMessagesAdapter(mData,
            object : MyMessagesAdapter.ItemClickListener {
                override fun onClick(data: GetTicketsResponse.TicketResponse) {
                    // Ignore clicks that come too quickly after the previous one
                    val time = System.currentTimeMillis()
                    // With a 1000 ms wait, a click at 5000 is accepted and one at 5600 is dropped
                    // (600 < 1000), leaving lastClickTime at 5000.
                    if (time - lastClickTime >= CLICK_WAITING_TIME) {
                        lastClickTime = time
                        // Navigation happens only when both TicketId and Status are non-null;
                        // otherwise the click is used up but nothing opens.
                        data.TicketId?.let { ticketId ->
                            data.Status?.let { status ->
                                MessagesDetailsFragment.newInstance(ticketId, status)
                                    ?.let { it1 ->
                                        activity?.supportFragmentManager?.addFragment(
                                            it1,
                                            "MessagesDetailsFragment"
                                        )
                                    }
                            }
                        }

                    }

                }
            })
        binding.recyclerMessages.adapter = adapter
        binding.recyclerMessages.layoutManager = LinearLayoutManager(context)
        adapter?.notifyDataSetChanged()
    }

    private fun setObservers() {
        viewModel.messageList.observe(viewLifecycleOwner) {
            setAdapter(it.list.toArrayList())
            // Contact-us is hidden only when the first ticket has both flags equal to the string
            // "false". An empty list gives null here, so the views are shown.
            if (it.list.firstOrNull()?.IsCustomerDeleted == "false" && it.list.firstOrNull()?.IsAdminUserDeleted == "false") {
                binding.imageContactUs.visibility = View.GONE
                binding.textContactUs.visibility = View.GONE
            } else {
                binding.imageContactUs.visibility = View.VISIBLE
                binding.textContactUs.visibility = View.VISIBLE
            }

        }

        // Any error emission shows the contact-us views, whatever the list state.
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            binding.imageContactUs.show()
            binding.textContactUs.show()
        }
    }

    private fun setTitle() {
        setTitle(
            getString(R.string.my_messages)
        )
        // Puts a "new message" action in the action bar that opens the same bottom sheet.
        setActionBarHelperButton(
            getString(R.string.new_message), { openNewMessageBottomSheet() }
        )
    }

}
