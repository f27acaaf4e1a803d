package com.velvania.shopper.app_modules.address

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.velvania.model.data.AddressFieldModel
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.base.BaseFragment
import com.velvania.shopper.databinding.FragmentAddressDetailBinding
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.toBooleanVelvaNia

class AddressDetailFragment : BaseFragment(), AddressAddMapsFragment.AddressAddMapsInterface {
    private var binding: FragmentAddressDetailBinding? = null
    private var viewModel: AddressDetailViewModel? = null
    private var mAutoProvinceName: String? = null

    private fun getLocationInformation(index: Int) {
        if (binding?.countryLayout?.error != null) {
            binding?.countryLayout?.error = null
        }
        // A null countries list gives a null selection, but an index past the end of a loaded list
        // throws.
        val selectedCountry = viewModel?.getCountriesResponse?.value?.countries?.get(index)
        Logger.d("selectedCountry -----------------> $selectedCountry")
        // The same country is skipped only when no geocoded province is pending, so a pending
        // province always reloads the states or cities to be matched.
        if (selectedCountry?.code == viewModel?.addressData?.countryCode &&
            selectedCountry?.title == viewModel?.addressData?.country && mAutoProvinceName.isNullOrEmpty()
        ) {
            Logger.d("aynı Country seçildi.")
        } else {
            Logger.d("Selected province: $mAutoProvinceName")
            viewModel?.addressData?.country = selectedCountry?.title
            viewModel?.addressData?.countryCode = selectedCountry?.code
            binding?.countryEditText?.setText(viewModel?.addressData?.country ?: "")
            // Only the string "1" means the country has states. Any other value clears the state
            // and loads cities straight from the country code.
            if (selectedCountry?.hasState == "1") {
                viewModel?.getStatesByCountry(selectedCountry.code ?: "")
            } else {
                clearStateSelection()
                viewModel?.getCities(selectedCountry?.code ?: "")
            }
        }
    }

    private fun getStateless() {
        if (context != null) {
            val cityNames: MutableList<String> = ArrayList()
            // Null titles become "" so each name's index stays aligned with the cities list used
            // below.
            for (item in viewModel?.getCitiesResponse?.value?.cities ?: arrayListOf()) {
                cityNames.add(item.title ?: "")
            }
            // Every service city whose name matches the geocoded province is applied in turn
            for ((selectedCityIndex, cityNameForArrayAdapter) in cityNames.withIndex()) {
                // The match is exact and case-sensitive. Only the service name is trimmed, not the
                // geocoded one.
                if (cityNameForArrayAdapter.trim() == mAutoProvinceName) {
                    Logger.d(
                        "Geocode: " + mAutoProvinceName + ", " + mAutoProvinceName?.length + ", Service " + cityNameForArrayAdapter.trim() + ", " + cityNameForArrayAdapter.trim().length
                    )
                    if (binding?.cityLayout?.error != null) {
                        binding?.cityLayout?.error = null
                    }

                    val selectedCity =
                        viewModel?.getCitiesResponse?.value?.cities?.get(selectedCityIndex)
                    // Re-selecting the current city keeps the chosen town. A new city clears it
                    // and loads towns for that code.
                    if (selectedCity?.code == viewModel?.addressData?.cityCode && selectedCity?.title == viewModel?.addressData?.city) {
                        Logger.d("aynı City seçildi.")
                    } else {
                        viewModel?.addressData?.city = selectedCity?.title
                        viewModel?.addressData?.cityCode = selectedCity?.code
                        binding?.cityEditText?.setText(viewModel?.addressData?.city?.trim() ?: "")
                        clearTownSelection()
                        viewModel?.getTowns(selectedCity?.code ?: "")
                    }
                }
            }
        }
    }

    private fun String.isContainsExcludeChar(excludeChar: String?): Boolean {
        var isContains = false
        if (excludeChar.isNullOrEmpty().not()) {
            // Returns true as soon as any one character of excludeChar occurs, e.g. "a/b" with
            // "/#" is true. A null or empty excludeChar always gives false.
            for (i in 0 until excludeChar!!.length) {
                if (this.contains(excludeChar[i])) {
                    isContains = true
                    break
                }
            }
        }
        return isContains
    }

    private fun AddressFieldModel.isRequiredFieldEmpty(isValue: String?): Boolean {
        Logger.d("isRequiredFieldEmpty text:$isValue, field: ${fieldName}, isRequired: ${requiredMobile}")
        // A field that is not required for mobile is never reported empty, whatever its value.
        return isValue.isNullOrEmpty() && requiredMobile.toBooleanVelvaNia()
    }

    private fun runData() {
        Logger.d("runData")
        viewModel?.isAddressTypeCompany?.value = viewModel?.addressData?.isCompanyActive == "1"
        val countryModel =
            viewModel?.addressFields?.firstOrNull { it?.fieldName == "country" }
        // When the country field is hidden, the country code is fixed to
        // CustomerValues.countryGeoCode and the country step is skipped.
        if (countryModel?.showMobile == "1") {
            viewModel?.getCountries()
        } else {
            viewModel?.addressData?.country = ""
            viewModel?.addressData?.countryCode = CustomerValues.countryGeoCode
            viewModel?.getCities(CustomerValues.countryGeoCode)
        }
        setHints()
        fillAddressData()
        setVisibilityForBeginning()
    }

    private fun selectAddressType(selectedType: Boolean) {
        // true highlights the corporate button and greys the individual one. false does the
        // reverse.
        if (selectedType) {
            binding?.corporateAddressMB?.strokeColor =
                ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.app_main_color))
            binding?.corporateAddressMB?.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.app_main_color
                )
            )
            binding?.individualMB?.strokeColor =
                ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.bg_default_color))
            binding?.individualMB?.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.text_gray_default
                )
            )
        } else {
            binding?.individualMB?.strokeColor =
                ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.app_main_color))
            binding?.individualMB?.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.app_main_color
                )
            )
            binding?.corporateAddressMB?.strokeColor =
                ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.bg_default_color))
            binding?.corporateAddressMB?.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.text_gray_default
                )
            )
        }
    }

    private fun TextInputLayout.setErrorFromApi(text: String?) {
        // The layout is made visible first so the server's error can be seen and focused.
        if (visibility == View.GONE) {
            visibility = View.VISIBLE
        }
        error = text
        requestFocus()
    }
}
