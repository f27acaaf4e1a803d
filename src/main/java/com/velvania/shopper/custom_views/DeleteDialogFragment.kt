/*
 * Shows a confirmation dialog for deleting an address. newInstance puts the address and a
 * page-type name into the arguments, and onCreate passes them to AddressDetailViewModel. The Apply
 * button asks the view model to delete, and a non-null deleteAddressResponse then runs the
 * caller's callback and closes the dialog.
 */
package com.velvania.shopper.custom_views

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.velvania.model.data.AddressModel
import com.velvania.model.enum_.AddressDetailPageType
import com.velvania.shopper.app_modules.address.AddressDetailViewModel
import com.velvania.shopper.databinding.FragmentDeleteDialogBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeleteDialogFragment(
    private val onChangeListener: () -> Unit = {}
) : Hilt_DeleteDialogFragment() {
    companion object {
        fun newInstance(
            addressModel: AddressModel?,
            refreshRecyclerView: () -> Unit
        ): DeleteDialogFragment {
            // The callback is held by the constructor rather than the Bundle, so an instance the
            // system recreates through the no-argument constructor gets the default no-op.
            val fragment = DeleteDialogFragment(refreshRecyclerView)

            val args = Bundle()
            // A null address stores the Add page name and no "address" key, so onCreate leaves
            // viewModel.addressData unset.
            if (addressModel != null) {
                args.putString("deleted_address_type", AddressDetailPageType.Edit.pageName)
                args.putSerializable("address", addressModel)
            } else args.putString("deleted_address_type", AddressDetailPageType.Add.pageName)
            fragment.arguments = args

            return fragment
        }
    }

    private val TAG: String = DeleteDialogFragment::class.java.simpleName
    private var binding: FragmentDeleteDialogBinding? = null
    private val viewModel: AddressDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments?.containsKey("address") == true) {
            // Work on a copy so the caller's address is not modified
            viewModel.addressData = (arguments?.getSerializable("address") as AddressModel).copy()
        }
        // A missing page type becomes an empty string rather than null.
        viewModel.setPageType(arguments?.getString("deleted_address_type") ?: "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDeleteDialogBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setViews()
        setListeners()
        viewModel.getAddressFields()
    }

    private fun setViews() {
        setDialog()
    }

    private fun setDialog() {
        // A transparent window background leaves only the inflated layout visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)
    }

    private fun setListeners() {
        // Cancel only dismisses and never calls onChangeListener.
        binding?.tvCancel?.setOnClickListener { dismiss() }
        binding?.tvApply?.setOnClickListener {
            viewModel.deleteAddress()
        }
        // The observer is bound to the view lifecycle, and null emissions are ignored, so only a
        // non-null response triggers the refresh callback and dismissal.
        viewModel.deleteAddressResponse.observe(viewLifecycleOwner) {
            it?.let {
                onChangeListener()
                dismiss()
            }
        }
    }
}
