/*
 * Runs the new-ticket form. The view model loads the departments into the spinner, the send button
 * checks the fields and calls createMessage on a repository built for this view, and a successful
 * answer closes the sheet and opens the messages list. Two error sources are watched: the view
 * model's, for loading the departments, and the repository's, for sending; only the second
 * re-enables the send button. The departments list is kept so the spinner's selected position can
 * be mapped back to a DepartmentId.
 */
package com.velvania.shopper.app_modules.my_messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.velvania.model.MessageProduct
import com.velvania.model.data.CreateMessageResponse
import com.velvania.model.data.GetDepartmentNameResponse
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.base_bottom_sheet.BaseBottomSheetFragment
import com.velvania.shopper.app_modules.base_bottom_sheet.BaseBottomSheetViewModel
import com.velvania.shopper.databinding.FragmentNewMessageBottomSheetBinding
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.addFragment
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Writes a new message (ticket): a department, a title and the text; a message about a product
 * (argument "product") starts with the product's title and link. After sending, the messages list
 * opens and reloads.
 */
@AndroidEntryPoint
class NewMessageBottomSheetFragment : Hilt_NewMessageBottomSheetFragment() {

    @Inject
    lateinit var baseRepository: BaseRepository

    @Inject
    lateinit var service: Service

    private lateinit var binding: FragmentNewMessageBottomSheetBinding
    private lateinit var viewModel: CreateNewMessageViewModel
    /**
     * In the same order as the spinner's items; empty until the departments answer arrives, so a
     * send before then finds no department.
     */
    private var departments: List<GetDepartmentNameResponse.DepartmentResponse> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNewMessageBottomSheetBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this)[CreateNewMessageViewModel::class.java]
        // A new repository for each created view; its errorLiveData is observed below, and only
        // the createMessage call made through it posts there.
        val repository = MyMessagesRepository(baseRepository, service)

        // The product only gives the starting text: its title goes into the title field and its
        // url into the message, and the user can edit both before sending.
        @Suppress("DEPRECATION")
        (arguments?.getSerializable("product") as? MessageProduct)?.let { product ->
            binding.editTitle.setText(product.title)
            binding.editMessage.setText(product.url)
        }

        viewModel.selectDepartment.observe(viewLifecycleOwner) {
            departments = it.list
            binding.spinnerDepartment.adapter = ArrayAdapter(
                requireContext(), android.R.layout.simple_spinner_dropdown_item,
                departments.map { d -> d.DepartmentName.orEmpty() }
            )
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { showError(it) }
        repository.getErrorLiveData().observe(viewLifecycleOwner) {
            // A failed send re-enables the button that was disabled when sending started; errors
            // from the view model leave the button as it is.
            binding.buttonSend.isEnabled = true
            showError(it)
        }

        // Local to this view; the repository posts to it only on a successful answer, so its
        // observer runs only after a ticket was created.
        val created = MutableLiveData<CreateMessageResponse>()
        created.observe(viewLifecycleOwner) {
            dismiss()
            // The sheet is dismissed first, then the messages list is added to the activity's
            // fragment manager with the tag "MyMessagesFragment" and told it comes from this
            // sheet.
            activity?.supportFragmentManager?.addFragment(
                MyMessagesFragment.newInstance(isCameFromBottomSheet = true), "MyMessagesFragment"
            )
        }

        binding.buttonSend.setOnClickListener {
            // getOrNull gives null when the spinner has no selection (INVALID_POSITION, -1) or the
            // departments are not loaded yet, which ends in the department check below.
            val department = departments.getOrNull(binding.spinnerDepartment.selectedItemPosition)?.DepartmentId
            val title = binding.editTitle.text?.toString()?.trim().orEmpty()
            val text = binding.editMessage.text?.toString()?.trim().orEmpty()
            // The checks run in order and only the first failing one is reported: with both title
            // and text empty, only the title field gets its error.
            when {
                title.isEmpty() -> binding.editTitle.error = getString(R.string.error_field_required)
                text.isEmpty() -> binding.editMessage.error = getString(R.string.error_field_required)
                department == null -> showError(getString(R.string.required_field_cannot_be_empty))
                else -> {
                    // Stays disabled until the call ends in an error or the sheet closes, so a
                    // second tap cannot send a second ticket.
                    binding.buttonSend.isEnabled = false
                    // department is a non-null String here, since the null case was handled by the
                    // branch above.
                    lifecycleScope.launch { repository.createMessage(department, title, text, created) }
                }
            }
        }

        // Requests the departments every time the view is created.
        viewModel.getDepartmentName()
        return setContentView(binding.root, BaseBottomSheetViewModel(), getString(R.string.new_message))
    }

    private fun showError(message: String) {
        // context?.let skips the toast once the fragment is detached; an empty message shows the
        // generic retry text instead.
        context?.let { Toasty.error(it, message.ifEmpty { getString(R.string.something_went_wrong_try_again) }).show() }
    }
}
