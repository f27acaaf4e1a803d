package com.velvania.shopper.app_modules.address

import android.view.View
import android.widget.CompoundButton

import androidx.compose.runtime.internal.StabilityInferred
import com.velvania.model.enum_.AddressFieldType
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.base.BaseFragment
import com.velvania.shopper.custom_views.CustomDialog
import com.velvania.shopper.databinding.FragmentAddressDetailBinding
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.isValidTcNo
import com.velvania.shopper.util.toBooleanVelvaNia

@StabilityInferred(parameters = 0)
class AddressDetailFragment: BaseFragment(), AddressAddMapsFragment.AddressAddMapsInterface {
    private var viewModel: AddressDetailViewModel? = null
    private var binding: FragmentAddressDetailBinding? = null

    companion object {
        /**
         * Fields are checked in the order of addressFields. Each `return` inside the inline
         * forEach leaves this whole function, so the first failing field shows its error and
         * setAddress is never reached. Only one error appears per tap.
         */
        private fun onSaveButtonClick(fragment: AddressDetailFragment, view: View) {
            Logger.d("saveButton Clicked, data: ${fragment.viewModel?.addressData.toString()}")

            // fragment scope gives access to the member extension helpers
            with(fragment) {
                // Inside apply, `this` is addressData. If viewModel, addressData or addressFields
                // is null, no field is checked, and the flow still falls through to setAddress.
                fragment.viewModel?.addressData?.apply {
                    fragment.viewModel?.addressFields?.forEach { addressField ->
                        when(addressField?.fieldName) {
                            AddressFieldType.Title.addressFieldName -> {
                                // A field's value is checked for forbidden characters only after
                                // it passes the required check. A null value skips that check.
                                if(addressField.isRequiredFieldEmpty(this.title)) {
                                    fragment.binding?.titleLayout?.error = fragment.getString(R.string.required_field_cannot_be_empty)
                                    return
                                }else{
                                    if(this.title != null && this.title!!.isContainsExcludeChar(addressField.excludeChar)) {
                                        fragment.binding?.titleLayout?.error =
                                            fragment.getString(
                                                R.string.can_not_contain_these_character,
                                                addressField.excludeChar ?: ""
                                            )
                                        return
                                    }
                                }
                            }

                            AddressFieldType.FullName.addressFieldName -> {
                                if(addressField.isRequiredFieldEmpty(this.fullName)) {
                                    fragment.binding?.fullNameLayout?.error = fragment.getString(R.string.required_field_cannot_be_empty)
                                    return
                                }else{
                                    if(this.fullName != null && this.fullName!!.isContainsExcludeChar(addressField.excludeChar)) {
                                        fragment.binding?.fullNameLayout?.error =
                                            fragment.getString(
                                                R.string.can_not_contain_these_character,
                                                addressField.excludeChar ?: ""
                                            )
                                        return
                                    }
                                }
                            }

                            // The identity number is checked only when both nationality and
                            // isCompanyActive are the string "0". Any other value, including null,
                            // skips it entirely.
                            AddressFieldType.IdentityNumber.addressFieldName -> {
                                if(this.nationality == "0" && this.isCompanyActive == "0") {
                                    if(addressField.isRequiredFieldEmpty(this.identityNumber)) {
                                        fragment.binding?.identityNumberLayout?.error = fragment.getString(R.string.required_field_cannot_be_empty)
                                        return
                                    }else{
                                        // The TC number format is checked only for a non-empty
                                        // value, and only when requiredMobile parses as true.
                                        // Otherwise any non-empty text passes.
                                        if(this.identityNumber != null && this.identityNumber!!.isNotEmpty() && addressField.requiredMobile.toBooleanVelvaNia()) {
                                            this.identityNumber?.let {
                                                if(!it.isValidTcNo()) {
                                                    fragment.binding?.identityNumberLayout?.error = fragment.getString(R.string.invalid_tc)
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            AddressFieldType.Company.addressFieldName -> {
                                // Company is required only when isCompanyActive is "1". The
                                // forbidden-character check in the else branch still runs for
                                // individual addresses.
                                if(this.isCompanyActive == "1" && addressField.isRequiredFieldEmpty(this.company)) {
                                    fragment.binding?.companyLayout?.error = fragment.getString(R.string.required_field_cannot_be_empty)
                                    return
                                }else{
                                    if(this.company != null && this.company!!.isContainsExcludeChar(addressField.excludeChar)) {
                                        fragment.binding?.companyLayout?.error =
                                            fragment.getString(
                                                R.string.can_not_contain_these_character,
                                                addressField.excludeChar ?: ""
                                            )
                                        return
                                    }
                                }
                            }

                            AddressFieldType.TaxOffice.addressFieldName -> {
                                // This follows the same rule as company: required only for "1",
                                // with the character check applied either way.
                                if(this.isCompanyActive == "1" && addressField.isRequiredFieldEmpty(this.taxOffice)) {
                                    fragment.binding?.taxOfficeLayout?.error = fragment.getString(R.string.required_field_cannot_be_empty)
                                    return
                                }else{
                                    if(this.taxOffice != null && this.taxOffice!!.isContainsExcludeChar(addressField.excludeChar)) {
                                        fragment.binding?.taxOfficeLayout?.error =
                                            fragment.getString(
                                                R.string.can_not_contain_these_character,
                                                addressField.excludeChar ?: ""
                                            )
                                        return
                                    }
                                }
                            }

                            AddressFieldType.TaxNumber.addressFieldName -> {
                                // This follows the same rule as company: required only for "1",
                                // with the character check applied either way.
                                if(this.isCompanyActive == "1" && addressField.isRequiredFieldEmpty(this.taxNumber)) {
                                    fragment.binding?.taxNumberLayout?.error = fragment.getString(R.string.required_field_cannot_be_empty)
                                    return
                                }else{
                                    if(this.taxNumber != null && this.taxNumber!!.isContainsExcludeChar(addressField.excludeChar)) {
                                        fragment.binding?.taxNumberLayout?.error =
                                            fragment.getString(
                                                R.string.can_not_contain_these_character,
                                                addressField.excludeChar ?: ""
                                            )
                                        return
                                    }
                                }
                            }

                            AddressFieldType.PostCode.addressFieldName -> {
                                if(addressField.isRequiredFieldEmpty(this.postCode)) {
                                    fragment.binding?.postCodeLayout?.error = fragment.getString(R.string.required_field_cannot_be_empty)
                                    return
                                }else{
                                    if(this.postCode != null && this.postCode!!.isContainsExcludeChar(addressField.excludeChar)) {
                                        fragment.binding?.postCodeLayout?.error =
                                            fragment.getString(
                                                R.string.can_not_contain_these_character,
                                                addressField.excludeChar ?: ""
                                            )
                                        return
                                    }
                                }
                            }

                            // Country, city and province are validated by their codes only, with
                            // no forbidden-character check.
                            AddressFieldType.Country.addressFieldName -> {
                                if(addressField.isRequiredFieldEmpty(this.countryCode)) {
                                    fragment.binding?.countryLayout?.error = fragment.getString(R.string.required_field_cannot_be_empty)
                                    return
                                }
                            }

                            AddressFieldType.City.addressFieldName -> {
                                if(addressField.isRequiredFieldEmpty(this.cityCode)) {
                                    fragment.binding?.cityLayout?.error = fragment.getString(R.string.required_field_cannot_be_empty)
                                    return
                                }
                            }

                            AddressFieldType.Province.addressFieldName -> {
                                if(addressField.isRequiredFieldEmpty(this.provinceCode)) {
                                    fragment.binding?.stateLayout?.error = fragment.getString(R.string.required_field_cannot_be_empty)
                                    return
                                }
                            }

                            AddressFieldType.Town.addressFieldName -> {
                                // The error is shown only when both the code and the free-text
                                // town are empty. Either one alone satisfies the field.
                                if(addressField.isRequiredFieldEmpty(this.townCode) && addressField.isRequiredFieldEmpty(this.town)) {
                                    fragment.binding?.townLayout?.error = fragment.getString(R.string.required_field_cannot_be_empty)
                                    return
                                }
                            }

                            AddressFieldType.District.addressFieldName -> {
                                // Either districtCode or district satisfies the field. The error
                                // needs both to be empty.
                                if(addressField.isRequiredFieldEmpty(this.districtCode) && addressField.isRequiredFieldEmpty(this.district)) {
                                    fragment.binding?.districtLayout?.error = fragment.getString(R.string.required_field_cannot_be_empty)
                                    return
                                }
                            }

                            AddressFieldType.Address.addressFieldName -> {
                                if(addressField.isRequiredFieldEmpty(this.address)) {
                                    fragment.binding?.addressLayout?.error = fragment.getString(R.string.required_field_cannot_be_empty)
                                    return
                                }else{
                                    if(this.address != null && this.address!!.isContainsExcludeChar(addressField.excludeChar)) {
                                        fragment.binding?.addressLayout?.error =
                                            fragment.getString(
                                                R.string.can_not_contain_these_character,
                                                addressField.excludeChar ?: ""
                                            )
                                        return
                                    }
                                }
                            }

                            AddressFieldType.MobilePhone.addressFieldName -> {
                                // The format is checked against the text in the edit box through
                                // the country-code picker, before the required check on the stored
                                // mobilePhone. Empty text skips the format check.
                                if(fragment.binding?.mobilePhoneEditText?.text?.isNotEmpty() == true) {
                                    if(fragment.binding?.mobilePhoneCcp?.isValidFullNumber != true) {
                                        fragment.binding?.mobilePhoneEditText?.error = fragment.getString(R.string.incorrect_format)
                                        return
                                    }
                                }

                                // This runs only when the typed number is empty or valid. Its
                                // outcome depends on addressData.mobilePhone, not on the edit box
                                // text.
                                if(addressField.isRequiredFieldEmpty(this.mobilePhone)) {
                                    fragment.binding?.mobilePhoneEditText?.error = fragment.getString(R.string.required_field_cannot_be_empty)
                                    return
                                }
                            }

                            AddressFieldType.HomePhone.addressFieldName -> {
                                // This works the same as the mobile phone: format from the edit
                                // box first, then the required check on homePhone.
                                if(fragment.binding?.homePhoneEditText?.text?.isNotEmpty() == true) {
                                    if(fragment.binding?.homePhoneCcp?.isValidFullNumber != true) {
                                        fragment.binding?.homePhoneEditText?.error = fragment.getString(R.string.incorrect_format)
                                        return
                                    }
                                }

                                if(addressField.isRequiredFieldEmpty(this.homePhone)) {
                                    fragment.binding?.homePhoneEditText?.error = fragment.getString(R.string.required_field_cannot_be_empty)
                                    return
                                }
                            }

                            else -> Logger.d("Bilinmeyen Address Field ${addressField?.fieldName}")
                        }
                    }
                }
            }

            Logger.d("setAddress işlemi tetikleniyor.")
            // Reached only when every listed field passed. A null binding suppresses the error
            // text but still returns, so save stays blocked.
            fragment.viewModel?.setAddress()
        }

        private fun onEInvoiceChanged(fragment: AddressDetailFragment, button: CompoundButton, isChecked: Boolean) {
            // This is stored as the string flags "1"/"0", the same convention as isCompanyActive.
            fragment.viewModel?.addressData?.hasEInvoice = if(isChecked) "1" else "0"
        }

        /**
         * Deletion happens only after the user confirms in the dialog. If the fragment has no
         * context, no dialog is shown and nothing is deleted.
         */
        private fun onDeleteButtonClick(fragment: AddressDetailFragment, view: View) {
            Logger.d("deleteButton clicked")

            fragment.context?.let { context ->
                CustomDialog(context).apply {
                    setPositiveButtonText(context.getString(R.string.yes))
                    setNegativeButtonText(context.getString(R.string.no))
                    setPositiveButtonClick { onDeleteConfirmed(this, fragment) }
                    setNegativeButtonClick { onDeleteCancelled(this) }
                    setMyTitle(context.getString(R.string.warning))
                    setContent(context.getString(R.string.sure_delete_item))
                    // Dismissing by back or outside touch closes the dialog without calling either
                    // button handler, so nothing is deleted.
                    setCancelable(true)
                    show()
                }
            }
        }

        private fun onDeleteConfirmed(dialog: CustomDialog, fragment: AddressDetailFragment) {
            // The dialog is dismissed before deleteAddress runs, so it is already gone while the
            // delete is handled.
            dialog.dismiss()
            fragment.viewModel?.deleteAddress()
        }

        private fun onDeleteCancelled(dialog: CustomDialog) {
            dialog.dismiss()
        }

        private fun onAddressTypeIndividualClick(fragment: AddressDetailFragment, view: View) {
            // postValue applies the value later, so selectAddressType updates the view directly
            // instead of waiting for an observer.
            fragment.viewModel?.isAddressTypeCompany?.postValue(false)
            fragment.selectAddressType(false)
        }

    }
}
