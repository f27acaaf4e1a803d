package com.velvania.shopper.app_modules.address

import android.text.Editable
import com.velvania.model.enum_.AddressFieldType
import com.velvania.shopper.app_modules.base.BaseFragment
import com.velvania.shopper.databinding.FragmentAddressDetailBinding
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.customAfterTextChanged

/**
 * Every view and view-model access below uses safe calls, so a call made before these fields are
 * set, or after they are cleared, does nothing instead of throwing.
 */
class AddressDetailFragment : BaseFragment(), AddressAddMapsFragment.AddressAddMapsInterface {

    /**
     * Null until assigned; while null, setHints writes null hints and texts.
     */
    private var viewModel: AddressDetailViewModel? = null

    private var binding: FragmentAddressDetailBinding? = null

    /**
     * Each visible field takes its label from the view model, keyed by AddressFieldType, so the
     * layout holds no fixed label text.
     */
    private fun setHints() {
        Logger.d("setHints")
        binding?.titleHintTV?.hint = viewModel?.getFieldHint(AddressFieldType.Title)
        binding?.nameSurnameTV?.hint =
            viewModel?.getFieldHint(AddressFieldType.FullName)
        binding?.tcNoTV?.hint = viewModel?.getFieldHint(AddressFieldType.IdentityNumber)
        binding?.companyTV?.hint =
            viewModel?.getFieldHint(AddressFieldType.Company)
        binding?.taxOfficeTV?.hint = viewModel?.getFieldHint(AddressFieldType.TaxOffice)
        binding?.taxNumberTV?.hint = viewModel?.getFieldHint(AddressFieldType.TaxNumber)
        binding?.addressTV?.hint = viewModel?.getFieldHint(AddressFieldType.Address)
        binding?.postaCodeTV?.hint = viewModel?.getFieldHint(AddressFieldType.PostCode)
        binding?.countryTV?.hint = viewModel?.getFieldHint(AddressFieldType.Country)
        binding?.stateTV?.hint = viewModel?.getFieldHint(AddressFieldType.Province)
        binding?.cityTV?.hint = viewModel?.getFieldHint(AddressFieldType.City)
        binding?.townTV?.hint = viewModel?.getFieldHint(AddressFieldType.Town)
        binding?.districtTV?.hint =
            viewModel?.getFieldHint(AddressFieldType.District)
        // Checkboxes show their label as text rather than hint, so these two fields set text.
        binding?.nationalityCheckbox?.text = viewModel?.getFieldHint(AddressFieldType.Nationality)
        binding?.hasEInvoiceCheckbox?.text = viewModel?.getFieldHint(AddressFieldType.HasEInvoice)
        binding?.mobilePhoneEditText?.hint = viewModel?.getFieldHint(AddressFieldType.MobilePhone)
        binding?.homePhoneEditText?.hint = viewModel?.getFieldHint(AddressFieldType.HomePhone)
    }

    /**
     * Listeners attach only to views present in the binding at call time, so this must run after
     * binding is assigned or no handler is registered.
     */
    private fun setListeners() {
        binding?.hasEInvoiceCheckbox?.setOnCheckedChangeListener { button, b ->
            onHasEInvoiceCheckedChanged(this, button, b)
        }
        binding?.alsoInvoiceCheckbox?.setOnCheckedChangeListener { buttonView, isChecked ->
            onAlsoInvoiceCheckedChanged(this, buttonView, isChecked)
        }
        binding?.nationalityCheckbox?.setOnCheckedChangeListener { button, b ->
            onNationalityCheckedChanged(this, button, b)
        }
        // Handlers receive the fragment explicitly; this@AddressDetailFragment names it because
        // these lambdas are passed to customAfterTextChanged rather than to a platform listener
        // setter.
        binding?.titleEditText?.customAfterTextChanged { editable -> onTitleTextChanged(this@AddressDetailFragment, editable) }
        binding?.fullNameEditText?.customAfterTextChanged { editable -> onFullNameTextChanged(this@AddressDetailFragment, editable) }
        binding?.identityNumberEditText?.customAfterTextChanged { editable -> onIdentityNumberTextChanged(this@AddressDetailFragment, editable) }
        binding?.companyEditText?.customAfterTextChanged { editable -> onCompanyTextChanged(this@AddressDetailFragment, editable) }
        binding?.taxOfficeEditText?.customAfterTextChanged { editable -> onTaxOfficeTextChanged(this@AddressDetailFragment, editable) }
        binding?.taxNumberEditText?.customAfterTextChanged { editable -> onTaxNumberTextChanged(this@AddressDetailFragment, editable) }
        binding?.postCodeEditText?.customAfterTextChanged { editable -> onPostCodeTextChanged(this@AddressDetailFragment, editable) }
        binding?.addressEditText?.customAfterTextChanged { editable -> onAddressTextChanged(this@AddressDetailFragment, editable) }
        binding?.mobilePhoneEditText?.customAfterTextChanged { editable -> onMobilePhoneTextChanged(this@AddressDetailFragment, editable) }
        binding?.homePhoneEditText?.customAfterTextChanged { editable -> onHomePhoneTextChanged(this@AddressDetailFragment, editable) }
        binding?.saveButton?.setOnClickListener { view -> onSaveClicked(this, view) }
        binding?.deleteButton?.setOnClickListener { view -> onDeleteClicked(this, view) }
        binding?.individualMB?.setOnClickListener { view -> onIndividualClicked(this, view) }
        binding?.corporateAddressMB?.setOnClickListener { view -> onCorporateAddressClicked(this, view) }
        binding?.countryEditText?.setOnClickListener { view -> onCountryClicked(this, view) }
        binding?.stateEditText?.setOnClickListener { view -> onStateClicked(this, view) }
        binding?.cityEditText?.setOnClickListener { view -> onCityClicked(this, view) }
        binding?.townEditText?.setOnClickListener { view -> onTownClicked(this, view) }
        binding?.districtEditText?.setOnClickListener { view -> onDistrictClicked(this, view) }
        binding?.letUsFindYourAddress?.setOnClickListener { view -> onLetUsFindYourAddressClicked(this, view) }
    }

    // Each of the following clears the field's error once the user edits the field.
    private fun onTaxNumberTextChanged(fragment: AddressDetailFragment, editable: Editable?) {
        // The error is only written when one is shown, so typing in a field without an error
        // leaves the layout untouched.
        if (fragment.binding?.taxNumberLayout?.error != null) {
            fragment.binding?.taxNumberLayout?.error = null
        }
    }

    private fun onPostCodeTextChanged(fragment: AddressDetailFragment, editable: Editable?) {
        if (fragment.binding?.postCodeLayout?.error != null) {
            fragment.binding?.postCodeLayout?.error = null
        }
    }

    private fun onAddressTextChanged(fragment: AddressDetailFragment, editable: Editable?) {
        if (fragment.binding?.addressLayout?.error != null) {
            fragment.binding?.addressLayout?.error = null
        }
    }

    private fun onMobilePhoneTextChanged(fragment: AddressDetailFragment, editable: Editable?) {
        // Phone fields hold their error on the EditText itself, not on a wrapping layout, so it is
        // read and cleared there.
        if (fragment.binding?.mobilePhoneEditText?.error != null) {
            fragment.binding?.mobilePhoneEditText?.error = null
        }
    }

    private fun onHomePhoneTextChanged(fragment: AddressDetailFragment, editable: Editable?) {
        if (fragment.binding?.homePhoneEditText?.error != null) {
            fragment.binding?.homePhoneEditText?.error = null
        }
    }

}
