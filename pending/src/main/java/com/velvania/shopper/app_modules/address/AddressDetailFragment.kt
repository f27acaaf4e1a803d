package com.velvania.shopper.app_modules.address

import android.os.Bundle
import android.view.View
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.list.listItems
import com.afollestad.materialdialogs.title
import com.velvania.model.data.AddressModel
import com.velvania.model.enum_.AddressDetailPageType
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.base.BaseFragment
import com.velvania.shopper.databinding.FragmentAddressDetailBinding
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.addFragment

class AddressDetailFragment: BaseFragment(), AddressAddMapsFragment.AddressAddMapsInterface {

    private var binding: FragmentAddressDetailBinding? = null
    private var viewModel: AddressDetailViewModel? = null


    // Auto Fields
    private var mAutoCountryCode: String? = null
    private var mAutoCountryName: String? = null
    private var mAutoProvinceName: String? = null
    private var mAutoDistrictName: String? = null
    private var mAutoNeighborhoodName: String? = null
    private var mAutoTownList: HashMap<Int, String> = hashMapOf()
    private var needDistrictManualInput = false
    private var needTownManualInput = false

    companion object {
        /**
         * A null address opens the Add page with no "address" argument. Otherwise the Edit page
         * receives the serialized address.
         */
        fun newInstance(address: AddressModel?): AddressDetailFragment {
            return AddressDetailFragment().apply {
                arguments = Bundle().apply {
                    if (address != null) {
                        putString("address_detail_type", AddressDetailPageType.Edit.pageName)
                        putSerializable("address", address)
                    } else {
                        putString("address_detail_type", AddressDetailPageType.Add.pageName)
                    }
                }
            }
        }
    }

    private fun allowed() {
        activity?.supportFragmentManager?.addFragment(
            AddressAddMapsFragment.newInstance(this),
            "AddressAddMapsFragment",
            enterAnim = R.anim.slide_in_right_medium,
            exitAnim = R.anim.slide_out_right_medium
        )
    }

    private fun autoCountry() {
        context?.let { context ->
            val countries = viewModel?.getCountriesResponse?.value?.countries ?: arrayListOf()
            // Null entries map to an empty string instead of being dropped, so countryList,
            // codeList and countries keep the same indexes that getLocationInformation receives.
            val countryList = countries.map { it?.title ?: "" }
            val codeList = countries.map { it?.code ?: "" }

            Logger.d("List result countries -> $codeList")

            // The branch is chosen by the resolved name, but matching below uses mAutoCountryCode,
            // so a name without a code matches nothing and no country is applied.
            if (mAutoCountryName.isNullOrBlank().not()) {
                // A country name was resolved from the device location
                Logger.d("GeoCoder kullanıldı")
                if (codeList.isNotEmpty()) {
                    Logger.d("${context.resources.getString(R.string.app_name)} Uygulamasına ait ülke listesi VAR! countries: $codeList")

                    for (index in codeList.indices) {
                        val countryCode = codeList[index]
                        Logger.d("autoCountryCode: $mAutoCountryName, countryCode: $countryCode")
                        // Every index whose code matches calls getLocationInformation, since the
                        // loop does not stop at the first hit.
                        if (mAutoCountryCode == countryCode) {
                            Logger.d("in setAutoCountryCode == countryCode -> $mAutoCountryCode, $countryCode")
                            getLocationInformation(index)
                        }
                    }
                } else {
                    Logger.d("${context.resources.getString(R.string.app_name)} Uygulamasına ait ülke listesi YOK! countries: $countryList")
                    // With no app country list, the geocoded code loads cities directly. If that
                    // code is null, nothing happens.
                    mAutoCountryCode?.let { countryCode ->
                        Logger.d("GeoCoder dan gelen ülke kodu-> $countryCode")
                        // Old city, town and district values are cleared before the new country's
                        // cities are requested.
                        clearCitySelection()
                        Logger.d("Ülke konunun sonucu: $countryCode")
                        viewModel?.getCities(countryCode)
                        getStateless()
                    }
                }
            } else {
                Logger.d("MaterialDialog kullanıldı")
                MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                    title(R.string.select_country_with_region)
                    listItems(items = countryList) { _, index, _ ->
                        getLocationInformation(index)
                    }
                }
            }
        }
    }

    /**
     * Clearing cascades downward: state, then city, then town, then district. Each level empties
     * its model fields and text and hides its container.
     */
    private fun clearStateSelection() {
        viewModel?.addressData?.province = ""
        viewModel?.addressData?.provinceCode = ""
        binding?.stateEditText?.setText("")

        binding?.stateContainerLL?.visibility = View.GONE
        clearCitySelection()
    }

    private fun clearCitySelection() {
        viewModel?.addressData?.city = ""
        viewModel?.addressData?.cityCode = ""
        binding?.cityEditText?.setText("")

        binding?.cityContainerLL?.visibility = View.GONE
        clearTownSelection()
    }

    private fun clearTownSelection() {
        viewModel?.addressData?.town = ""
        viewModel?.addressData?.townCode = ""
        binding?.townEditText?.setText("")

        binding?.townContainerLL?.visibility = View.GONE
        clearDistrictSelection()
    }

    private fun clearDistrictSelection() {
        viewModel?.addressData?.district = ""
        viewModel?.addressData?.districtCode = ""
        binding?.districtEditText?.setText("")

        binding?.districtContainerLL?.visibility = View.GONE
    }

    private fun fillAddressData() {
        // GSM
        binding?.mobilePhoneCcp?.setCountryForNameCode(CustomerValues.countryGeoCode)
        binding?.mobilePhoneCcp?.registerCarrierNumberEditText(binding?.mobilePhoneEditText)
        // The country is set first so the prefix matches countryGeoCode. For example,
        // "+905551112233" with "+90" becomes "5551112233". replace removes every occurrence, not
        // only a leading one.
        binding?.mobilePhoneEditText?.setText(viewModel?.addressData?.mobilePhone?.replace(binding?.mobilePhoneCcp?.selectedCountryCodeWithPlus ?: "", ""))

        // HomePhone
        binding?.homePhoneCcp?.setCountryForNameCode(CustomerValues.countryGeoCode)
        binding?.homePhoneCcp?.registerCarrierNumberEditText(binding?.homePhoneEditText)
        binding?.homePhoneEditText?.setText(viewModel?.addressData?.homePhone?.replace(binding?.homePhoneCcp?.selectedCountryCodeWithPlus ?: "", ""))

        setPhoneChangeListeners()

        // Diğer Checkboxlar
        binding?.nationalityCheckbox?.isChecked = (viewModel?.addressData?.nationality == "1")
        binding?.hasEInvoiceCheckbox?.isChecked = (viewModel?.addressData?.hasEInvoice == "1")
        // alsoInvoice is compared as the integer 1, not a string.
        binding?.alsoInvoiceCheckbox?.isChecked = (viewModel?.addressData?.alsoInvoice == 1)
    }

}
