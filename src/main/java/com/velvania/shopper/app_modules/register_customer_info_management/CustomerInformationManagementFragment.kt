/*
 * Builds one form, for both sign-up and editing personal data, from the shop's field list at
 * runtime. onViewCreated first starts collecting the view model's merged
 * fields-and-representatives flow, then fires the requests. Each emission filters the fields and
 * rebuilds the rows in createFieldViews. Every row reports edits through update, which writes into
 * viewModel.customer and marks the field valid or not. save sends that customer only when all
 * fields are valid. LiveData observers handle the account read, the save and the delete, showing a
 * toast and closing the screen on success.
 */
package com.velvania.shopper.app_modules.register_customer_info_management

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.velvania.model.Result
import com.velvania.model.enum_.CustomerInformationScreenType
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.component.VelvaNiaTopBar
import com.velvania.shopper.databinding.CustomerInformationCheckBoxWithTextBinding
import com.velvania.shopper.databinding.CustomerInformationEditTextAreaBinding
import com.velvania.shopper.databinding.CustomerInformationEditTextBinding
import com.velvania.shopper.databinding.CustomerInformationGenderBinding
import com.velvania.shopper.databinding.CustomerInformationNoteBinding
import com.velvania.shopper.databinding.CustomerInformationPasswordTextInputBinding
import com.velvania.shopper.databinding.CustomerInformationPhoneBinding
import com.velvania.shopper.databinding.CustomerInformationRadioGroupBinding
import com.velvania.shopper.databinding.CustomerInformationSpinnerBinding
import com.velvania.shopper.databinding.CustomerInformationTextViewBinding
import com.velvania.shopper.databinding.FragmentCustomerInformationManagementBinding
import com.velvania.shopper.main.MainActivity
import com.velvania.shopper.model.data.CustomerFieldModel
import com.velvania.shopper.model.data.CustomerInformationItem
import com.velvania.shopper.model.enum_.CustomerFieldType
import com.velvania.shopper.model.extension.getValueByKey
import com.velvania.shopper.model.extension.setValueByKey
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.extensions.composeScope
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.toBooleanVelvaNia
import com.velvania.shopper.util.toHtmlSpanned
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.app_modules.kvkk.VelvaniaSettingViewerFragment
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * The registration form (customer or dealer) and the account's personal information: the fields
 * come from the shop (customer/getFields, with the representatives for their list), an account's
 * values fill them, and saving sends the customer (addCustomers or updateCustomer). An account can
 * also be deleted here, which logs the customer out.
 */
@AndroidEntryPoint
class CustomerInformationManagementFragment : Hilt_CustomerInformationManagementFragment() {

    /**
     * Argument keys. The screen type is stored by enum name so onCreate can restore it with
     * valueOf.
     */
    companion object {
        private const val SCREEN_TYPE = "screen_type"
        private const val LOGIN_REQUEST_CODE = "login_request_code"

        /** loginRequestCode: the screen that asked for the login the registration comes from (kept with the arguments). */
        fun newInstance(
            screenType: CustomerInformationScreenType,
            loginRequestCode: Int
        ): CustomerInformationManagementFragment {
            // The values go into the arguments bundle, so they are still there when the fragment
            // is recreated.
            return CustomerInformationManagementFragment().apply {
                arguments = Bundle().apply {
                    putString(SCREEN_TYPE, screenType.name)
                    putInt(LOGIN_REQUEST_CODE, loginRequestCode)
                }
            }
        }
    }

    /**
     * Nullable so onDestroyView can drop it. Rows and listeners reach views only through it.
     */
    var binding: FragmentCustomerInformationManagementBinding? = null
    /**
     * Set in onCreate, and every later callback assumes it exists.
     */
    lateinit var viewModel: CustomerInformationManagementViewModel
    /**
     * The first account of the read list. It stays null on sign-up and until a read succeeds, and
     * serves as a fallback source for field values.
     */
    private var customerInformation: CustomerInformationItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the typed customer and the field list survive configuration
        // changes.
        viewModel = ViewModelProvider(this)[CustomerInformationManagementViewModel::class.java]
        // Without the argument the screen is Update. A name that matches no enum constant makes
        // valueOf throw.
        viewModel.screenType = CustomerInformationScreenType.valueOf(
            arguments?.getString(SCREEN_TYPE) ?: CustomerInformationScreenType.Update.name
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCustomerInformationManagementBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Update decides the title, the delete button and whether the account is read. Every other
        // screen type behaves as sign-up.
        val isUpdate = viewModel.screenType == CustomerInformationScreenType.Update
        binding?.topBar.composeScope {
            VelvaNiaTopBar(
                onBackClick = { close() },
                if (isUpdate) R.string.personal_informations else R.string.sign_up
            )
        }
        // The shimmer covers the form until the first rows exist, and showForm fades it out.
        binding?.shimmerViewContainer?.startShimmer()
        binding?.saveButton?.setBackgroundColor(ColorsAndBackgrounds.appMainColor)
        binding?.saveButton?.setOnClickListener { save() }
        binding?.deleteAccountButton?.visibility = if (isUpdate) View.VISIBLE else View.GONE
        binding?.deleteAccountButton?.setOnClickListener { askDeleteAccount() }

        // Observers are bound to viewLifecycleOwner, so they are removed together with the view.
        setObservers()
        // The merged flow has no replay: its collector runs before the two requests are made.
        viewLifecycleOwner.lifecycleScope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Only the field half is used here. Representatives are read later from
            // setRepresentative when a spinner row is built. Each field's type is resolved, and
            // Empty ones are dropped, so fieldList holds only rows that can be drawn.
            viewModel.mergeFieldSettingsAndRepresentative.collect { (fields, _) ->
                viewModel.fieldList = fields.data.orEmpty().onEach { it.setFieldType() }
                    .filter { it.fieldType != CustomerFieldType.Empty }
                createFieldViews()
            }
        }
        requestFieldSettings()
        viewModel.getRepresentative()
        // On sign-up no account is read, so the form starts from the shop's defaults plus whatever
        // is typed.
        if (isUpdate) viewModel.fetchCustomerInformation()
    }

    private fun setObservers() {
        // A failed read is ignored, and the form keeps the values it already shows.
        viewModel.customerInformationResponse.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success) {
                // Only the first account is used. An empty list leaves this null and copies
                // nothing.
                customerInformation = result.data.list.firstOrNull()
                // The account as read fills the customer that is sent back; what the form holds overwrites it.
                customerInformation?.let { account ->
                    account.keys.filter { viewModel.customer.getValueByKey(it).isEmpty() }
                        .forEach { viewModel.customer.setValueByKey(it, account.text(it)) }
                }
                // The read and the fields can arrive in either order. If the fields are already
                // there, the rows are rebuilt to show the read values. Otherwise the later field
                // emission picks them up through customerInformation.
                if (viewModel.fieldList.isNotEmpty()) createFieldViews()
            }
        }
        // On error the local message is shown if there is one, otherwise the message item's text.
        viewModel.addCustomerResponse.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ResResult.Success -> {
                    Toasty.success(requireContext(), result.result.message.getApiMessage()).show()
                    close()
                }
                is ResResult.Error -> showError(result.message ?: result.messageItem.getApiMessage())
            }
        }
        viewModel.updateCustomerInformationResponse.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ResResult.Success -> {
                    // The cached name and surname always follow the sent customer. The e-mail is
                    // replaced only when non-empty, so a blank e-mail keeps the stored one.
                    // UserInfoUpdated is then published.
                    CustomerValues.customerName = viewModel.customer.name
                    CustomerValues.customerSurname = viewModel.customer.surname
                    if (viewModel.customer.email.isNotEmpty()) CustomerValues.customerEmail = viewModel.customer.email
                    RxBus.publish(Events.UserInfoUpdated())
                    Toasty.success(requireContext(), result.result.message.getApiMessage()).show()
                    close()
                }
                is ResResult.Error -> showError(result.message ?: result.messageItem.getApiMessage())
            }
        }
        viewModel.deleteCustomerResponse.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ResResult.Success -> {
                    // Google sign-in accounts also go through deleteAccountAndLogout. Then the
                    // local customer data are cleared, and a logged-out status (false, 0) is
                    // published.
                    if (CustomerValues.isLoginGoogle == true) deleteAccountAndLogout()
                    CustomerValues.clearCustomerInformations()
                    RxBus.publish(Events.LoginStatusChanged(false, 0))
                    Toasty.success(requireContext(), result.result.message.getApiMessage()).show()
                    close()
                }
                is ResResult.Error -> showError(result.message ?: result.messageItem.getApiMessage())
            }
        }
    }

    /** Builds one row per field, filled from the account (when read) or the values typed so far. */
    private fun createFieldViews() {
        // Nothing is built once the view is gone. The container is emptied first because this runs
        // on every field emission and after the account read, and rows would otherwise pile up.
        val container = binding?.fieldsContainer ?: return
        container.removeAllViews()
        val inflater = LayoutInflater.from(container.context)
        viewModel.fieldList.forEach { field ->
            val key = field.key.orEmpty()
            // What was typed (kept in the customer) wins over the account's stored value.
            field.value = viewModel.customer.getValueByKey(key).ifEmpty {
                // Falls back to the account's value only when the account has that key, then to
                // the shop's default. Example: customer city "" and account city "Izmir" give
                // "Izmir". With no account, the field keeps its own value.
                customerInformation?.takeIf { it.containsKey(key) }?.text(key) ?: field.value
            }
            // The starting value goes through update, so the customer holds it and validity is
            // known before any edit. A blank required field starts invalid, and save refuses until
            // it is filled.
            update(field, field.value, field.value.isNotBlank() || !field.isRequired.toBooleanVelvaNia())
            // Example: a required field titled "Name" shows as "Name *".
            val title = field.title.orEmpty() + if (field.isRequired.toBooleanVelvaNia()) " *" else ""
            // One layout per field type, and each row sends its changes back through update.
            val row: View = when (field.fieldType) {
                CustomerFieldType.EditText -> CustomerInformationEditTextBinding.inflate(inflater, container, false).apply {
                    titleTextView.text = title
                    bindText(editText, field)
                }.root
                CustomerFieldType.EditTextArea -> CustomerInformationEditTextAreaBinding.inflate(inflater, container, false).apply {
                    titleTextView.text = title
                    bindText(editText, field)
                }.root
                CustomerFieldType.Password -> CustomerInformationPasswordTextInputBinding.inflate(inflater, container, false).apply {
                    titleTextView.text = title
                    bindText(editText, field)
                }.root
                CustomerFieldType.Phone -> CustomerInformationPhoneBinding.inflate(inflater, container, false).apply {
                    titleTextView.text = title
                    bindText(editText, field)
                }.root
                CustomerFieldType.Gender -> CustomerInformationGenderBinding.inflate(inflater, container, false).apply {
                    textView.text = title
                    // Only "F" or "M" in any case checks a button, and any other value leaves both
                    // unchecked. Picking a button stores the upper-case letter and counts as
                    // valid.
                    femaleRadioButton.isChecked = field.value.equals("F", true)
                    maleRadioButton.isChecked = field.value.equals("M", true)
                    radioGroup.setOnCheckedChangeListener { _, checkedId ->
                        update(field, if (checkedId == femaleRadioButton.id) "F" else "M", true)
                    }
                }.root
                CustomerFieldType.RadioGroup -> CustomerInformationRadioGroupBinding.inflate(inflater, container, false).apply {
                    textView.text = title
                    field.options.orEmpty().forEach { option ->
                        radioGroup.addView(RadioButton(container.context).apply {
                            // Each button needs its own id so the RadioGroup can keep a single
                            // choice.
                            id = View.generateViewId()
                            text = option
                            isChecked = option == field.value
                            // Only the newly checked button reports. The one being unchecked is
                            // ignored.
                            setOnCheckedChangeListener { _, checked -> if (checked) update(field, option, true) }
                        })
                    }
                }.root
                CustomerFieldType.Spinner -> CustomerInformationSpinnerBinding.inflate(inflater, container, false).apply {
                    // Row 0 is the title (the prompt); the representatives' list shows their codes.
                    val rows = if (key == "representative") {
                        // With no representative list yet, only the title row is offered.
                        listOf(title) + viewModel.setRepresentative.value?.data.orEmpty().map { it.code.orEmpty() }
                    } else {
                        // The first option is replaced by the title, so options ["x", "A", "B"]
                        // show as [title, "A", "B"].
                        listOf(title) + field.options.orEmpty().drop(1)
                    }
                    spinner.adapter = SpinnerDropDownAdapter(rows.toTypedArray(), container.context, "#FFFFFF", container.context)
                    // Row 0 is never preselected, so a value not in the list leaves the prompt
                    // showing. Example: value "B" in [title, "A", "B"] selects index 2.
                    rows.indexOf(field.value).takeIf { it > 0 }?.let { spinner.setSelection(it) }
                    // Gets the field and this fragment, so a selection can go back through update.
                    spinner.onItemSelectedListener = SpinnerItemSelectedListener(field, this@CustomerInformationManagementFragment)
                }.root
                CustomerFieldType.CheckBoxWithClikableText -> CustomerInformationCheckBoxWithTextBinding.inflate(inflater, container, false).apply {
                    // The shop's title links the data-protection text; a tap opens it, as the KVKK window's button does.
                    textView.text = title.toHtmlSpanned()
                    textView.setOnClickListener {
                        activity?.supportFragmentManager?.addFragment(VelvaniaSettingViewerFragment.newInstance("KvkkMesaj", "", "", "", false), "VelvaniaSettingViewerFragment")
                    }
                    // The value is "1" or "0", and anything but "1" starts unchecked. Unchecking a
                    // required box makes the field invalid, so a required consent blocks save.
                    checkBox.isChecked = field.value == "1"
                    checkBox.setOnCheckedChangeListener { _, checked ->
                        update(field, if (checked) "1" else "0", checked || !field.isRequired.toBooleanVelvaNia())
                    }
                }.root
                CustomerFieldType.Note -> CustomerInformationNoteBinding.inflate(inflater, container, false).apply {
                    // A note shows the bare title without the star and takes no input. Its
                    // validity stays as the initial update set it.
                    textView.text = field.title.orEmpty()
                }.root
                CustomerFieldType.TextView -> CustomerInformationTextViewBinding.inflate(inflater, container, false).apply {
                    titleTextView.text = title
                    // Read-only: it shows the current value and never calls update.
                    valueTextView.text = field.value
                }.root
                // Empty types were already filtered out, so this only skips adding a row.
                CustomerFieldType.Empty -> return@forEach
            }
            container.addView(row)
        }
        // Runs after every rebuild, but showForm fades the shimmer only once.
        showForm()
    }

    /** The typed text is the field's value; an e-mail must look like one, a required field can't be blank. */
    private fun bindText(editText: EditText, field: CustomerFieldModel) {
        // The text is set before the watcher is attached, so prefilling does not call update a
        // second time.
        editText.setText(field.value)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                // Blank text is valid only for an optional field. Non-blank text is valid unless
                // the field's type is "email" (any case) and Tool.isEmailValid rejects it.
                val valid = if (text.isBlank()) !field.isRequired.toBooleanVelvaNia()
                else field.type.equals("email", true).not() || Tool.isEmailValid(text)
                update(field, text, valid)
            }
        })
    }

    private fun showForm() {
        val shimmer = binding?.shimmerViewContainer ?: return
        // Returns once the shimmer is gone, so later rebuilds don't start the 300 ms fade again.
        // HideShimmerListener receives the end of the animation.
        if (shimmer.visibility == View.GONE) return
        shimmer.animate().alpha(0f).setDuration(300).setListener(HideShimmerListener(this))
    }

    /**
     * A field's new value and validity; the value is also written to the customer under the
     * field's key.
     */
    fun update(data: CustomerFieldModel, value: String?, isValid: Boolean) {
        // Validity is always stored. A null value keeps the field's old value and leaves the
        // customer untouched, and a null key writes under the empty key.
        data.isValid = isValid
        value?.let {
            data.value = it
            viewModel.customer.setValueByKey(data.key ?: "", it)
        }
        Logger.d("key : ${data.key} value: ${data.value} isValid: $isValid")
    }

    private fun save() {
        // Only the first invalid field is reported, by its title after the required-field message.
        val invalid = viewModel.fieldList.firstOrNull { !it.isValid }
        if (invalid != null) {
            showError(getString(R.string.required_field_cannot_be_empty) + ": " + invalid.title.orEmpty())
            return
        }
        // Update calls updateCustomerInformation, and any other type registers through
        // addCustomer. The results come back through the observers in setObservers.
        if (viewModel.screenType == CustomerInformationScreenType.Update) {
            viewModel.updateCustomerInformation(viewModel.customer)
        } else {
            viewModel.addCustomer(viewModel.customer)
        }
    }

    private fun askDeleteAccount() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.delete_account)
            .setMessage(R.string.delete_account_question)
            .setPositiveButton(R.string.yes) { dialog, _ ->
                viewModel.deleteCustomer()
                // The deletion is requested before the dialog closes, and its outcome arrives
                // through deleteCustomerResponse.
                dialog.dismiss()
            }
            .setNegativeButton(R.string.no) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Closes the form as the other account screens do: MainActivity stacks it through BackStackManager (its back
     * press pops that stack), LoginActivity through the FragmentManager's back stack.
     */
    private fun close() {
        if (activity is MainActivity) activity?.onBackPressed() else activity?.supportFragmentManager?.popBackStack()
    }

    private fun showError(message: String) {
        // With no context the message is dropped without a toast.
        context?.let { Toasty.error(it, message).show() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so views aren't held after the view is destroyed. Every later use goes through
        // binding?. and does nothing.
        binding = null
    }
}
