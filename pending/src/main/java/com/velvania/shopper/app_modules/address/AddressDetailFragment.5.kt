package com.velvania.shopper.app_modules.address

import android.view.View
import android.widget.CompoundButton

import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.list.listItems
import com.afollestad.materialdialogs.title
import com.velvania.model.enum_.AddressFieldType
import com.velvania.model.response.GetCitiesResponse
import com.velvania.model.response.GetStatesResponse
import com.velvania.model.response.GetTownsResponse
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.base.BaseFragment
import com.velvania.shopper.databinding.FragmentAddressDetailBinding
import com.velvania.shopper.util.Logger

class AddressDetailFragment : BaseFragment(), AddressAddMapsFragment.AddressAddMapsInterface {

    private var binding: FragmentAddressDetailBinding? = null
    private var viewModel: AddressDetailViewModel? = null

    private var mAutoCountryName: String? = null

    private var needTownManualInput = false

    private fun onCitySelected(dialog: MaterialDialog, index: Int, text: CharSequence) {
        // Remove error
        if (binding?.cityLayout?.error != null) {
            binding?.cityLayout?.error = null
        }

        val citiesResponse = viewModel?.getCitiesResponse?.value as? GetCitiesResponse
        val cities = citiesResponse?.cities

        // The dialog rows were built from this same list in the same order, so the tapped index
        // maps straight to an entry here.
        val city = if (viewModel == null || cities == null) {
            null
        } else {
            cities[index]
        }

        Logger.d("Normal selected: $index, ${city?.code}, ${city?.title}")

        // Re-picking the current city stops here, so the town already chosen is not cleared and
        // towns are not fetched again.
        if (city?.code == viewModel?.addressData?.cityCode && city?.title == viewModel?.addressData?.city) {
            Logger.d("aynı City seçildi.")
            return
        }

        viewModel?.addressData?.city = city?.title
        viewModel?.addressData?.cityCode = city?.code

        binding?.cityEditText?.setText(viewModel?.addressData?.city ?: "")

        // Towns will be fetched
        clearTownSelection()

        // The new city code is stored before towns are requested; with no city, an empty code is
        // sent.
        viewModel?.getTowns(city?.code ?: "")
    }

    private fun onTownPickerClick(view: View) {
        Logger.d("townEditText click listener. isFocusable: ${view.isFocusable}")
        context?.let {
            // When towns must be typed by hand, no picker is shown.
            if (needTownManualInput) {
                Logger.d("Town manuel seçilecek.")
                return
            }

            val towns = viewModel?.getTownsResponse?.value as? GetTownsResponse
            var townItems = towns?.towns

            if (townItems == null) {
                townItems = ArrayList()
            }

            val items = ArrayList<String>()
            for (town in townItems) {
                // A town with no title still gets an empty row, so row positions stay aligned with
                // the towns list used in onTownSelected.
                items.add(town?.title ?: "")
            }

            Logger.d("town size: ${items.size}")

            MaterialDialog(it, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                title(R.string.select_town)

                listItems(items = items) { dialog, index, text ->
                    onTownSelected(dialog, index, text)
                }
            }
        }
    }

    private fun onTownSelected(dialog: MaterialDialog, index: Int, text: CharSequence) {
        // Remove error
        if (binding?.townLayout?.error != null) {
            binding?.townLayout?.error = null
        }

        val townsResponse = viewModel?.getTownsResponse?.value as? GetTownsResponse
        val towns = townsResponse?.towns

        val town = if (viewModel == null || towns == null) {
            null
        } else {
            towns[index]
        }

        // Re-picking the current town keeps the district selection and skips a new districts
        // request.
        if (town?.code == viewModel?.addressData?.townCode && town?.title == viewModel?.addressData?.town) {
            Logger.d("aynı Town seçildi.")
            return
        }

        viewModel?.addressData?.town = town?.title
        viewModel?.addressData?.townCode = town?.code

        binding?.townEditText?.setText(viewModel?.addressData?.town ?: "")

        clearDistrictSelection()

        // Districts depend on the town just stored; an empty code is sent when no town was
        // resolved.
        viewModel?.getDistricts(town?.code ?: "")
    }

    private fun onStatePickerClick(view: View) {
        context?.let {
            val statesResponse = viewModel?.getStatesResponse?.value as? GetStatesResponse
            var stateItems = statesResponse?.states

            if (stateItems == null) {
                stateItems = ArrayList()
            }

            val items = ArrayList<String>()
            for (state in stateItems) {
                items.add(state?.title ?: "")
            }

            MaterialDialog(it, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                title(R.string.select_state)

                listItems(items = items) { dialog, index, text ->
                    onStateSelected(dialog, index, text)
                }
            }
        }
    }

    private fun onStateSelected(dialog: MaterialDialog, index: Int, text: CharSequence) {
        // Remove error
        if (binding?.stateLayout?.error != null) {
            binding?.stateLayout?.error = null
        }

        val statesResponse = viewModel?.getStatesResponse?.value as? GetStatesResponse
        val cities = statesResponse?.states

        val state = if (viewModel == null || cities == null) {
            null
        } else {
            cities[index]
        }

        // Re-picking the current state keeps the chosen city and avoids fetching cities again.
        if (state?.code == viewModel?.addressData?.provinceCode && state?.title == viewModel?.addressData?.province) {
            return
        }

        viewModel?.addressData?.province = state?.title
        viewModel?.addressData?.provinceCode = state?.code

        binding?.stateEditText?.setText(viewModel?.addressData?.province ?: "")

        // Cities will be fetched
        clearCitySelection()

        // Cities are requested for the new state after the old city choice was cleared.
        viewModel?.getCities(state?.code ?: "")
    }

    private fun onAutoCountryClick(view: View) {
        // Resetting the stored name to empty comes before the lookup runs.
        mAutoCountryName = ""
        autoCountry()
    }

    private fun onAddressTypeCompanyClick(view: View) {
        // The LiveData is posted and the form is also switched right away, without waiting for the
        // observer.
        viewModel?.isAddressTypeCompany?.postValue(true)
        selectAddressType(true)
    }

    private fun onAlsoInvoiceChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Also My invoice Address
        viewModel?.addressData?.setAlsoInvoice(if (isChecked) 1 else 0)
    }

    private fun onNationalityChanged(button: CompoundButton, isChecked: Boolean) {
        // Nationality is kept as the string "1" when checked and "0" when not.
        viewModel?.addressData?.setNationality(if (isChecked) "1" else "0")

        // Toggle the identity number fields for individual addresses
        if (viewModel?.addressData?.isCompanyActive == "0" &&
            viewModel?.isFieldActive(AddressFieldType.IdentityNumber) == true) {
            if (isChecked) {
                // The typed identity number is cleared before the field is hidden, so a hidden
                // value is not kept in the form.
                binding?.identityNumberEditText?.setText("")
                binding?.identityNumberLayout?.visibility = View.GONE
                binding?.tcContainerLL?.visibility = View.GONE
            } else {
                binding?.identityNumberLayout?.visibility = View.VISIBLE
                binding?.tcContainerLL?.visibility = View.VISIBLE
            }
        }
    }

    private fun onCityPickerClick(view: View) {
        context?.let {
            val citiesResponse = viewModel?.getCitiesResponse?.value as? GetCitiesResponse
            var cityItems = citiesResponse?.cities

            if (cityItems == null) {
                cityItems = ArrayList()
            }

            val items = ArrayList<String>()
            for (city in cityItems) {
                // An empty row for a missing title keeps each row index matching its position in
                // the cities list.
                items.add(city?.title ?: "")
            }

            MaterialDialog(it, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                title(R.string.select_city)

                listItems(items = items) { dialog, index, text ->
                    onCitySelected(dialog, index, text)
                }
            }
        }
    }
}
