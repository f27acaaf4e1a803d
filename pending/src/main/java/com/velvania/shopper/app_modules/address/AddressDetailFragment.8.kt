package com.velvania.shopper.app_modules.address

import android.view.View
import android.widget.ArrayAdapter
import com.velvania.model.enum_.AddressFieldType
import com.velvania.model.response.ClassicResponseItem
import com.velvania.model.response.GetTaxResponse
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.base.BaseFragment
import com.velvania.shopper.custom_views.CustomDialog
import com.velvania.shopper.databinding.FragmentAddressDetailBinding
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.Share
import com.velvania.shopper.util.getApiMessage
import es.dmoral.toasty.Toasty

/**
 * Screen logic sits in companion functions that receive the fragment explicitly. Every binding and
 * viewModel access is null-safe, so a call made while either is null does nothing.
 */
class AddressDetailFragment : BaseFragment(), AddressAddMapsFragment.AddressAddMapsInterface {

    private var binding: FragmentAddressDetailBinding? = null
    private var viewModel: AddressDetailViewModel? = null

    companion object {

        // Corporate addresses show company and tax fields; personal ones show identity and nationality fields.
        private fun onCompanyActiveChanged(fragment: AddressDetailFragment, it: Boolean) {
            if (it) {
                fragment.selectAddressType(true)
                // The flag is stored as the string "1" or "0", not as a Boolean.
                fragment.viewModel?.addressData?.companyActive = "1"
                fragment.binding?.identityNumberLayout?.visibility = View.GONE
                fragment.binding?.nationalityCheckbox?.visibility = View.GONE
                fragment.binding?.tcContainerLL?.visibility = View.GONE
                fragment.binding?.companyContainerLL?.visibility =
                    if (fragment.viewModel?.isFieldActive(AddressFieldType.Company) == true) View.VISIBLE else View.GONE
                fragment.binding?.taxOfficeLL?.visibility =
                    if (fragment.viewModel?.isFieldActive(AddressFieldType.TaxOffice) == true) View.VISIBLE else View.GONE
                fragment.binding?.taxNumberLL?.visibility =
                    if (fragment.viewModel?.isFieldActive(AddressFieldType.TaxNumber) == true) View.VISIBLE else View.GONE
                fragment.binding?.hasEInvoiceCheckbox?.visibility =
                    if (fragment.viewModel?.isFieldActive(AddressFieldType.HasEInvoice) == true) View.VISIBLE else View.GONE
            } else {
                fragment.selectAddressType(false)
                fragment.viewModel?.addressData?.companyActive = "0"
                fragment.binding?.companyContainerLL?.visibility = View.GONE
                fragment.binding?.taxOfficeLL?.visibility = View.GONE
                fragment.binding?.taxNumberLL?.visibility = View.GONE
                fragment.binding?.hasEInvoiceCheckbox?.visibility = View.GONE
                // Identity fields stay hidden when nationality equals "1", even if the
                // IdentityNumber field is active. Both identity views use the same condition, so
                // keep them in step.
                fragment.binding?.identityNumberLayout?.visibility =
                    if (fragment.viewModel?.isFieldActive(AddressFieldType.IdentityNumber) == true && fragment.viewModel?.addressData?.nationality != "1") View.VISIBLE else View.GONE
                fragment.binding?.tcContainerLL?.visibility =
                    if (fragment.viewModel?.isFieldActive(AddressFieldType.IdentityNumber) == true && fragment.viewModel?.addressData?.nationality != "1") View.VISIBLE else View.GONE
                fragment.binding?.nationalityCheckbox?.visibility =
                    if (fragment.viewModel?.isFieldActive(AddressFieldType.Nationality) == true) View.VISIBLE else View.GONE
                // Only the personal branch sets post code visibility. Switching to corporate
                // leaves it as it was.
                fragment.binding?.postaCodeContainerLL?.visibility =
                    if (fragment.viewModel?.isFieldActive(AddressFieldType.PostCode) == true) View.VISIBLE else View.GONE
            }
        }

        private fun onLoadingChanged(fragment: AddressDetailFragment, it: Boolean) {
            if (it) fragment.showLoading()
            else fragment.hideLoading()
        }

        private fun onTaxOfficesLoaded(fragment: AddressDetailFragment, it: GetTaxResponse) {
            // A null or empty list leaves any earlier adapter and listeners in place.
            if (!it.list.isNullOrEmpty()) {
                // Without a context the adapter is null, so setAdapter clears the suggestions.
                val arrayAdapter = fragment.context?.let { context ->
                    ArrayAdapter(
                        context,
                        android.R.layout.simple_dropdown_item_1line,
                        it.list
                    )
                }
                fragment.binding?.taxOfficeEditText?.setAdapter(arrayAdapter)
                fragment.binding?.taxOfficeEditText?.setOnItemClickListener { parent, _, position, _ ->
                    val selectedTag = parent.getItemAtPosition(position).toString().trim()
                    Share.put("selectedTag", selectedTag)
                }
                // Dismissing stores whatever text the field holds, trimmed. Typed text that
                // matches no list entry is saved too, and it replaces a value stored by an earlier
                // item click.
                fragment.binding?.taxOfficeEditText?.setOnDismissListener {
                    val selectedTag = fragment.binding?.taxOfficeEditText?.text.toString().trim()
                    Share.put("selectedTag", selectedTag)
                }
            }

        }

        private fun onResult(fragment: AddressDetailFragment, result: ResResult<ClassicResponseItem>) {
            when (result) {
                is ResResult.Success -> {
                    fragment.context?.let {
                        val successDialog = CustomDialog(it)
                        successDialog.setPositiveButtonText(it.getString(R.string.ok))
                        successDialog.setPositiveButtonClick { onSuccessDialogOk(successDialog, fragment) }
                        successDialog.setMyTitle(it.getString(R.string.successful))
                        successDialog.setContent(result.result?.message.getApiMessage())
                        // The dialog cannot be cancelled, so OK is the only way out. OK also
                        // leaves the screen.
                        successDialog.setCancelable(false)
                        successDialog.show()
                    }
                    // An empty or null id means the address was newly created. Otherwise the
                    // update event carries the edited data. The event is published even when no
                    // context was available to show the dialog.
                    if (fragment.viewModel?.addressData?.id.isNullOrEmpty()) {
                        RxBus.publish(Events.AddressAdded())
                    } else {
                        RxBus.publish(Events.AddressUpdated(fragment.viewModel?.addressData))
                    }
                }
                is ResResult.Error -> {
                    // The first error field reported by the API decides which input shows the message.
                    val fieldType = result.messageItem?.firstOrNull()?.errorField?.firstOrNull()
                    // A null message becomes an empty string, so the error state is still set on
                    // the field.
                    val errorMessage = result.message ?: ""
                    // Field names without a matching input, including "province", fall back to a
                    // toast. "town" and "town_code" both map to the town input, and "district" and
                    // "district_code" both map to the district input.
                    when (fieldType) {
                        "title" -> fragment.binding?.titleLayout?.let { fragment.setErrorFromApi(it, errorMessage) }
                        "fullname" -> fragment.binding?.fullNameLayout?.let { fragment.setErrorFromApi(it, errorMessage) }
                        "identity_number" -> fragment.binding?.identityNumberLayout?.let { fragment.setErrorFromApi(it, errorMessage) }
                        "company" -> fragment.binding?.companyLayout?.let { fragment.setErrorFromApi(it, errorMessage) }
                        "tax_office" -> fragment.binding?.taxOfficeLayout?.let { fragment.setErrorFromApi(it, errorMessage) }
                        "tax_number" -> fragment.binding?.taxNumberLayout?.let { fragment.setErrorFromApi(it, errorMessage) }
                        "address" -> fragment.binding?.addressLayout?.let { fragment.setErrorFromApi(it, errorMessage) }
                        "post_code" -> fragment.binding?.postCodeLayout?.let { fragment.setErrorFromApi(it, errorMessage) }
                        "country_code" -> fragment.binding?.countryLayout?.let { fragment.setErrorFromApi(it, errorMessage) }
                        "province" -> fragment.context?.let { context -> Toasty.error(context, result.message ?: "").show() }
                        "city_code" -> fragment.binding?.cityLayout?.let { fragment.setErrorFromApi(it, errorMessage) }
                        "town" -> fragment.binding?.townLayout?.let { fragment.setErrorFromApi(it, errorMessage) }
                        "town_code" -> fragment.binding?.townLayout?.let { fragment.setErrorFromApi(it, errorMessage) }
                        "district" -> fragment.binding?.districtLayout?.let { fragment.setErrorFromApi(it, errorMessage) }
                        "district_code" -> fragment.binding?.districtLayout?.let { fragment.setErrorFromApi(it, errorMessage) }
                        "mobile_phone" -> fragment.binding?.mobilePhoneEditText?.let { fragment.setErrorFromApi(it, errorMessage) }
                        "home_phone" -> fragment.binding?.homePhoneEditText?.let { fragment.setErrorFromApi(it, errorMessage) }
                        else -> fragment.context?.let { context -> Toasty.error(context, result.message ?: "").show() }
                    }
                }
                else -> {}
            }
        }

        private fun onSuccessDialogOk(successDialog: CustomDialog, fragment: AddressDetailFragment) {
            // The dialog is dismissed before leaving, so it does not outlive the fragment.
            successDialog.dismiss()
            fragment.onBackPressed()
        }
    }

}
