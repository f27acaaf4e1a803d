/*
 * Shows the customer's addresses in a RecyclerView that reads AddressListViewModel.addressList
 * directly, and reloads whenever the detail page reports a change over RxBus. When opened from the
 * cart, it also tracks a delivery and an invoice address id, starting from CustomerValues, and
 * each row marks them with radio buttons. Continue posts both ids to the order endpoint. On
 * success it stores them back in CustomerValues and opens the payment web page with the url it was
 * given. Add and edit both open AddressDetailFragment, with null meaning a new address.
 */
package com.velvania.shopper.app_modules.address

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvania.anlytics.PreviousPage
import com.velvania.model.data.AddressModel
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.base.BaseFragment
import com.velvania.shopper.app_modules.purchase.BuyWebviewActivity
import com.velvania.shopper.databinding.FragmentAddressListBinding
import com.velvania.shopper.databinding.ItemAddressListBinding
import com.velvania.shopper.main.MainActivity
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.getApiMessage
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * The customer's addresses ("NewAddressListFragment"): add one, edit one. Opened from the basket
 * (previous page cart, with the payment page's url) each address can also be chosen as the
 * delivery and the invoice address, and "continue" sends the choice and opens the payment page.
 */
class AddressListFragment : BaseFragment() {

    private lateinit var binding: FragmentAddressListBinding
    private lateinit var viewModel: AddressListViewModel
    private var previousPage: String? = null
    private var paymentUrl: String? = null
    private var deliveryAddressId: String? = null
    private var invoiceAddressId: String? = null

    companion object {
        /**
         * Both values go into the arguments bundle, so they survive the fragment being recreated.
         * The url stays null when the list is not opened for payment.
         */
        fun newInstance(previousPage: String, url: String? = null) = AddressListFragment().apply {
            arguments = Bundle().apply {
                putString("previous_page", previousPage)
                putString("url", url)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to this fragment rather than to the activity.
        viewModel = ViewModelProvider(this).get(AddressListViewModel::class.java)
        previousPage = arguments?.getString("previous_page")
        paymentUrl = arguments?.getString("url")
        // ifBlank turns a stored blank id into null. No row is then checked, and continue asks the
        // customer to choose.
        deliveryAddressId = CustomerValues.deliveryAddressId.ifBlank { null }
        invoiceAddressId = CustomerValues.invoiceAddressId.ifBlank { null }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentAddressListBinding.inflate(inflater, container, false)
        setTitle(getString(R.string.my_addresses))

        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = AddressAdapter()
        // The continue bar shows only while addresses are being chosen for an order.
        binding.rlApply.visibility = if (choosing()) View.VISIBLE else View.GONE
        binding.addAddressMCV.setOnClickListener { openDetail(null) }
        binding.btnContinue.setOnClickListener { continueToPayment() }

        // A null loading value hides the loader.
        viewModel.loading.observe(viewLifecycleOwner) { if (it == true) showLoading() else hideLoading() }
        viewModel.getAddressesResponse.observe(viewLifecycleOwner) { response ->
            if (!response.success) {
                Toasty.error(mContext, response.message.getApiMessage(mContext)).show()
            }
            // The empty state comes from the ViewModel's list rather than from the response
            // itself.
            val empty = viewModel.addressList.isEmpty()
            binding.addressNotFoundImageView.visibility = if (empty) View.VISIBLE else View.GONE
            binding.addressNotFoundTextView.visibility = if (empty) View.VISIBLE else View.GONE
            // This is a full refresh: the adapter keeps no data of its own and reads addressList
            // at bind time.
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }

        // The detail page tells of every saved or deleted address; the list is loaded again.
        RxBus.listen(Events.AddressAdded::class.java).subscribe { viewModel.getAddresses() }.addToComposite()
        RxBus.listen(Events.AddressUpdated::class.java).subscribe { viewModel.getAddresses() }.addToComposite()
        RxBus.listen(Events.AddressDeleted::class.java).subscribe {
            // A deleted address that was chosen is cleared, so continue cannot send an id that no
            // longer exists.
            if (it.addressId == deliveryAddressId) deliveryAddressId = null
            if (it.addressId == invoiceAddressId) invoiceAddressId = null
            viewModel.getAddresses()
        }.addToComposite()

        // The first load starts after the observers and bus listeners are attached.
        viewModel.getAddresses()
        return setChildFragmentView(binding.root)
    }

    /**
     * Choice mode depends only on the previous page being the cart. The payment url is not
     * checked.
     */
    private fun choosing() = previousPage == PreviousPage.cart

    private fun openDetail(address: AddressModel?) {
        // Null opens the detail page for a new address.
        activity?.supportFragmentManager?.addFragment(AddressDetailFragment.newInstance(address), "NewAddressDetailFragment")
    }

    /** Sends the chosen delivery and invoice addresses, then opens the payment page. */
    private fun continueToPayment() {
        val delivery = deliveryAddressId
        val invoice = invoiceAddressId
        // Both ids are required; if either is missing, nothing is sent.
        if (delivery == null || invoice == null) {
            Toasty.info(mContext, getString(R.string.choose_delivery_and_invoice_address)).show()
            return
        }
        // The platform service as the app's component gives it to MainActivity, which holds this list (the shared
        // BaseRepository is built without an ApiProvider).
        val repository = AddressRepository(baseRepository, (requireActivity() as MainActivity).platformService, service)
        // The request is tied to the fragment's lifecycle, so leaving the screen cancels it.
        lifecycleScope.launch {
            showLoading()
            // The invoice id goes first, the delivery id second (AddressRepository.setCreateOrders).
            val result = repository.setCreateOrders(invoice, delivery).firstOrNull()
            // Loading hides before the result is examined, whatever the result is.
            hideLoading()
            when (result) {
                is ResResult.Success -> {
                    // The choice is stored only after the server has accepted it.
                    CustomerValues.deliveryAddressId = delivery
                    CustomerValues.invoiceAddressId = invoice
                    startActivity(Intent(mContext, BuyWebviewActivity::class.java).putExtra("url", paymentUrl))
                }
                is ResResult.Error -> Toasty.error(mContext, result.message ?: getString(R.string.something_went_wrong_try_again)).show()
                // With no value, the screen stays as it was and shows no message.
                null -> Unit
            }
        }
    }

    private inner class AddressAdapter : RecyclerView.Adapter<AddressAdapter.Holder>() {
        inner class Holder(val item: ItemAddressListBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemAddressListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = viewModel.addressList.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Rows read the ViewModel's list at bind time. notifyDataSetChanged after every change
            // keeps the item count and the list in step.
            val address = viewModel.addressList[position]
            holder.item.data = address
            holder.item.executePendingBindings()
            holder.item.title.text = address.title
            holder.item.materialButton.setOnClickListener { openDetail(address) }
            holder.item.llInvoiceDeliveryContainer.visibility = if (choosing()) View.VISIBLE else View.GONE
            // Checked states are recomputed from the held ids on every bind, so a recycled row
            // never keeps a stale check.
            holder.item.rbUserForDelivery.isChecked = address.id == deliveryAddressId
            holder.item.rbUserForInvoice.isChecked = address.id == invoiceAddressId
            holder.item.rbUserForDelivery.setOnClickListener {
                deliveryAddressId = address.id
                // Rebinding every row moves the check. The previously chosen row's button unchecks
                // because its id no longer matches.
                notifyDataSetChanged()
            }
            holder.item.rbUserForInvoice.setOnClickListener {
                invoiceAddressId = address.id
                notifyDataSetChanged()
            }
        }
    }
}
