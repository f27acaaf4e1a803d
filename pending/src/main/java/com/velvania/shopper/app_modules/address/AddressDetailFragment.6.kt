package com.velvania.shopper.app_modules.address

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.text.Editable
import android.view.View
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.list.listItems
import com.velvania.model.data.CityModel
import com.velvania.model.data.CountryModel
import com.velvania.model.data.DistrictModel
import com.velvania.model.data.StateModel
import com.velvania.model.data.TownModel
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.base.BaseFragment
import com.velvania.shopper.databinding.FragmentAddressDetailBinding
import com.velvania.shopper.util.Logger

/**
 * Edits one address. Country, state, city and district lists each come from a viewModel response,
 * and each pick is written into viewModel.addressData and loads the next level.
 */
class AddressDetailFragment : BaseFragment(), AddressAddMapsFragment.AddressAddMapsInterface {

    /**
     * Only ever accessed through safe calls, so every view update is skipped while this is null.
     */
    private var binding: FragmentAddressDetailBinding? = null
    private var viewModel: AddressDetailViewModel? = null

    // When true the district is typed by hand instead of being picked from a list
    private var needDistrictManualInput = DefaultData.COUNTRY_TURKEY == SessionManager.getCurrentCountryCode()

    companion object {

        // Does nothing without a context. With manual input on, no dialog opens and the chevron is
        // removed so the field works as free text.
        private fun districtEditTextClick(instance: AddressDetailFragment, view: View) {
            Logger.d("districtEditText click listener. isFocusable: ${view.isFocusable}")

            instance.context?.let { context ->
                if (instance.needDistrictManualInput) {
                    instance.binding?.districtEditText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    Logger.d("District manuel seçilecek.")
                    return
                }

                instance.binding?.districtEditText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_down_24, 0)
                // The list rows come from the district response at the moment the dialog opens.
                // The pick reads the response again when the row is chosen, and the index is used
                // on that list. Missing titles show as blank rows.
                val districtData: MutableList<String> = (instance.viewModel?.getDistrictsResponse?.value?.data ?: ArrayList())
                    .map { it?.title ?: "" }
                    .toMutableList()
                Logger.d("district size: ${districtData.size}")

                MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                    title(R.string.select_district)
                    listItems(items = districtData) { _, index, _ ->
                        instance.binding?.districtLayout?.error?.let { instance.binding?.districtLayout?.error = null }
                        val district = instance.viewModel?.getDistrictsResponse?.value?.data?.get(index)

                        if (district?.code == instance.viewModel?.addressData?.districtCode && district?.title == instance.viewModel?.addressData?.district) {
                            Logger.d("aynı district seçildi.")
                            return@listItems
                        }

                        instance.viewModel?.addressData?.district = district?.title
                        instance.viewModel?.addressData?.districtCode = district?.code

                        instance.binding?.districtEditText?.setText(instance.viewModel?.addressData?.district ?: "")
                    }
                }
            }
        }

        private fun permissionButtonClick(instance: AddressDetailFragment, view: View) {
            // Uses request code 1. allowed() is called here only when the permission is already
            // granted. Otherwise only the request is made.
            if (ContextCompat.checkSelfPermission(instance.mContext, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                instance.requestPermissions(arrayOf(ACCESS_FINE_LOCATION), 1)
                Logger.d("izin yok ilk kez istendi")
            } else {
                Logger.d("izin var devam et")
                instance.allowed()
            }
        }

        // Typing clears an error shown on the field. The let skips the write when no error is set.
        private fun titleTextChanged(instance: AddressDetailFragment, editable: Editable?) {
            instance.binding?.titleLayout?.error?.let {
                instance.binding?.titleLayout?.error = null
            }
        }

        private fun fullNameTextChanged(instance: AddressDetailFragment, editable: Editable?) {
            instance.binding?.fullNameLayout?.error?.let {
                instance.binding?.fullNameLayout?.error = null
            }
        }

        private fun identityNumberTextChanged(instance: AddressDetailFragment, editable: Editable?) {
            instance.binding?.identityNumberLayout?.error?.let {
                instance.binding?.identityNumberLayout?.error = null
            }
        }

        private fun companyTextChanged(instance: AddressDetailFragment, editable: Editable?) {
            instance.binding?.companyLayout?.error?.let {
                instance.binding?.companyLayout?.error = null
            }
        }

        private fun taxOfficeTextChanged(instance: AddressDetailFragment, editable: Editable?) {
            instance.binding?.taxOfficeLayout?.error?.let {
                instance.binding?.taxOfficeLayout?.error = null
            }
        }
    }

    private fun setObservers() {
        // On success, the keyboard is hidden and the customer addresses are fetched again before
        // going back. title!! throws if an error comes without a title.
        viewModel?.setAddressResponse?.observe(viewLifecycleOwner) {
            responseStatus(it, requestAction = { title, message ->
                showAlert(title = title!!, message = message)
            }, success = {
                hideKeyboard()
                viewModel?.getCustomerAddresses()
                activity?.onBackPressed()
            }, loading = {
                showLoader(requireActivity())
            }, completed = {
                hideLoader(requireActivity())
            })
        }

        // A successful delete also fetches the address list again before going back.
        viewModel?.deleteAddressResponse?.observe(viewLifecycleOwner) {
            responseStatus(it, requestAction = { title, message ->
                showAlert(title = title!!, message = message)
            }, success = {
                viewModel?.getCustomerAddresses()
                activity?.onBackPressed()
            }, loading = {
                showLoader(requireActivity())
            }, completed = {
                hideLoader(requireActivity())
            })
        }

        viewModel?.getCountriesResponse?.observe(viewLifecycleOwner) { response ->
            val countries: ArrayList<CountryModel?> =
                if (response.countries == null || response.countries.isEmpty()) arrayListOf()
                else response.countries
            val countriesNames = mutableListOf<String>()
            countries.forEach { countriesNames.add(it?.title ?: "") }

            // This click listener is rebuilt on every countries response. It captures that
            // response's list, so a dialog index always points into the same list its names came
            // from.
            binding?.countryEditText?.setOnClickListener {
                MaterialDialog(mContext, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                    title(R.string.select_country)
                    listItems(items = countriesNames) { _, index, _ ->
                        binding?.countryLayout?.error?.let { binding?.countryLayout?.error = null }
                        val country = countries[index]

                        // Picking the entry already stored returns early. The dependent list is
                        // then not refetched and the lower levels are not cleared. A match needs
                        // both the code and the title to be equal.
                        if (country?.countryCode == viewModel?.addressData?.countryCode && country?.title == viewModel?.addressData?.country) {
                            Logger.d("aynı country seçildi.")
                            return@listItems
                        }

                        viewModel?.addressData?.country = country?.title
                        viewModel?.addressData?.countryCode = country?.countryCode

                        // Changing country resets the titles of every lower level and the
                        // neighborhood. The state, city, district and town codes are not reset
                        // here. Because the titles become "", picking the earlier state again
                        // still passes the same-selection check, which needs both code and title
                        // to match.
                        binding?.countryEditText?.setText(viewModel?.addressData?.country ?: "")
                        viewModel?.getStates()
                        binding?.stateEditText?.setText("")
                        binding?.cityEditText?.setText("")
                        binding?.districtEditText?.setText("")
                        binding?.townEditText?.setText("")
                        viewModel?.addressData?.state = ""
                        viewModel?.addressData?.city = ""
                        viewModel?.addressData?.district = ""
                        viewModel?.addressData?.town = ""
                        viewModel?.addressData?.neighborhood = ""
                    }
                }
            }
        }

        viewModel?.getStatesResponse?.observe(viewLifecycleOwner) { response ->
            val states: ArrayList<StateModel?> =
                if (response.states == null || response.states.isEmpty()) arrayListOf()
                else response.states
            val statesNames = mutableListOf<String>()
            states.forEach { statesNames.add(it?.title ?: "") }

            binding?.stateEditText?.setOnClickListener {
                // Only the state level warns on an empty list. Country, city and town open an
                // empty dialog instead.
                if (statesNames.isEmpty()) {
                    showAlert(title = "Info", message = "city/province do not exist")
                    return@setOnClickListener
                }
                MaterialDialog(mContext, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                    title(R.string.select_state)
                    listItems(items = statesNames) { _, index, _ ->
                        binding?.stateLayout?.error?.let { binding?.stateLayout?.error = null }
                        val state = states[index]

                        // The country code is part of the match, so the same stateCode under
                        // another country counts as a new pick.
                        if (state?.countryCode == viewModel?.addressData?.countryCode && state?.stateCode == viewModel?.addressData?.stateCode && state?.title == viewModel?.addressData?.state) {
                            Logger.d("aynı state seçildi.")
                            return@listItems
                        }

                        viewModel?.addressData?.stateCode = state?.stateCode
                        // A state pick also overwrites countryCode with the code carried by the
                        // state.
                        viewModel?.addressData?.countryCode = state?.countryCode
                        viewModel?.addressData?.state = state?.title

                        binding?.stateEditText?.setText(viewModel?.addressData?.state ?: "")
                        viewModel?.getCities()
                        binding?.cityEditText?.setText("")
                        binding?.districtEditText?.setText("")
                        binding?.townEditText?.setText("")
                        viewModel?.addressData?.city = ""
                        viewModel?.addressData?.district = ""
                        viewModel?.addressData?.town = ""
                        viewModel?.addressData?.neighborhood = ""
                    }
                }
            }
        }

        viewModel?.getCitiesResponse?.observe(viewLifecycleOwner) { response ->
            val cities: ArrayList<CityModel?> =
                if (response.cities == null || response.cities.isEmpty()) arrayListOf()
                else response.cities
            val citiesNames = mutableListOf<String>()
            cities.forEach { citiesNames.add(it?.title ?: "") }

            binding?.cityEditText?.setOnClickListener {
                MaterialDialog(mContext, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                    title(R.string.select_city)
                    listItems(items = citiesNames) { _, index, _ ->
                        binding?.cityLayout?.error?.let { binding?.cityLayout?.error = null }
                        val city = cities[index]

                        if (city?.cityCode == viewModel?.addressData?.cityCode && city?.title == viewModel?.addressData?.city) {
                            Logger.d("aynı city seçildi.")
                            return@listItems
                        }

                        viewModel?.addressData?.cityCode = city?.cityCode
                        viewModel?.addressData?.city = city?.title

                        binding?.cityEditText?.setText(viewModel?.addressData?.city ?: "")
                        viewModel?.getDistricts()
                        binding?.districtEditText?.setText("")
                        binding?.townEditText?.setText("")
                        viewModel?.addressData?.district = ""
                        viewModel?.addressData?.town = ""
                        viewModel?.addressData?.neighborhood = ""
                    }
                }
            }
        }

        viewModel?.getTownsResponse?.observe(viewLifecycleOwner) { response ->
            val towns: ArrayList<TownModel?> =
                if (response.towns == null || response.towns.isEmpty()) arrayListOf()
                else response.towns
            val townsNames = mutableListOf<String>()
            towns.forEach { townsNames.add(it?.title ?: "") }

            binding?.townEditText?.setOnClickListener {
                MaterialDialog(mContext, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                    title(R.string.select_town)
                    listItems(items = townsNames) { _, index, _ ->
                        binding?.townLayout?.error?.let { binding?.townLayout?.error = null }
                        val town = towns[index]

                        if (town?.code == viewModel?.addressData?.townCode && town?.title == viewModel?.addressData?.town) {
                            Logger.d("aynı town seçildi.")
                            return@listItems
                        }

                        viewModel?.addressData?.town = town?.title
                        viewModel?.addressData?.townCode = town?.code

                        binding?.townEditText?.setText(viewModel?.addressData?.town ?: "")
                    }
                }
            }
        }

        viewModel?.getDistrictsResponse?.observe(viewLifecycleOwner) { response ->
            val districts: ArrayList<DistrictModel?> =
                if (response.data == null || response.data.isEmpty()) arrayListOf()
                else response.data

            Logger.d("DistrictList reload")
            // This flag can only turn on here, never off. Once an empty district list or a session
            // country other than DefaultData.COUNTRY_TURKEY sets it, it stays true for the
            // fragment's life, even if a later district list has entries.
            needDistrictManualInput =
                needDistrictManualInput || districts.isNullOrEmpty() || DefaultData.COUNTRY_TURKEY != SessionManager.getCurrentCountryCode()

            // Each district reload replaces this listener rather than adding another. Focus only
            // opens the keyboard while manual input is on.
            binding?.districtEditText?.onFocusChangeListener = View.OnFocusChangeListener() { view, hasFocus ->
                Logger.d("districtEditText focus listener, isFocusable: ${view.isFocusable}, hasFocus: $hasFocus")

                if (needDistrictManualInput) {
                    binding?.districtEditText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    binding?.districtEditText?.showKeyboard()
                }
            }

            // The district is trimmed before it is shown, so a whitespace-only value counts as
            // empty and the field is cleared.
            viewModel?.addressData?.district = viewModel?.addressData?.district?.trim() ?: ""
            if (viewModel?.addressData?.district.isNullOrEmpty()) {
                binding?.districtEditText?.setText("")
            } else {
                binding?.districtEditText?.setText(viewModel?.addressData?.district)

                // With manual input on, the chevron is removed and the keyboard opens so the
                // restored district can be edited directly.
                if (needDistrictManualInput) {
                    binding?.districtEditText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    binding?.districtEditText?.showKeyboard()
                }
            }
        }

        viewModel?.getAddressFieldsResponse?.observe(viewLifecycleOwner) { response ->
            binding?.mapHintTextView?.visibility = if (response.mapAddressVisibility == "1") View.GONE else View.VISIBLE

            binding?.titleTextView?.visibility = if (response.addressNameVisibility == "1") View.VISIBLE else View.GONE
            binding?.titleLayout?.visibility = if (response.addressNameVisibility == "1") View.VISIBLE else View.GONE
            binding?.fullNameTextView?.visibility = if (response.addressFullNameVisibility == "1") View.VISIBLE else View.GONE
            binding?.fullNameLayout?.visibility = if (response.addressFullNameVisibility == "1") View.VISIBLE else View.GONE
            binding?.countryTextView?.visibility = if (response.countryVisibility == "1") View.VISIBLE else View.GONE
            binding?.countryLayout?.visibility = if (response.countryVisibility == "1") View.VISIBLE else View.GONE
            binding?.stateTextView?.visibility = if (response.stateVisibility == "1") View.VISIBLE else View.GONE
            binding?.stateLayout?.visibility = if (response.stateVisibility == "1") View.VISIBLE else View.GONE
            binding?.cityTextView?.visibility = if (response.cityVisibility == "1") View.VISIBLE else View.GONE
            binding?.cityLayout?.visibility = if (response.cityVisibility == "1") View.VISIBLE else View.GONE
            binding?.districtTextView?.visibility = if (response.districtVisibility == "1") View.VISIBLE else View.GONE
            binding?.cityLayout?.visibility = if (response.districtVisibility == "1") View.VISIBLE else View.GONE
            binding?.townTextView?.visibility = if (response.townVisibility == "1") View.VISIBLE else View.GONE
            binding?.townLayout?.visibility = if (response.townVisibility == "1") View.VISIBLE else View.GONE
            binding?.neighborhoodTextView?.visibility = if (response.neighborhoodVisibility == "1") View.VISIBLE else View.GONE
            binding?.neighborhoodLayout?.visibility = if (response.neighborhoodVisibility == "1") View.VISIBLE else View.GONE
            binding?.addressTextView?.visibility = if (response.addressLineVisibility == "1") View.VISIBLE else View.GONE
            binding?.addressLayout?.visibility = if (response.addressLineVisibility == "1") View.VISIBLE else View.GONE
            binding?.identityNumberTextView?.visibility = if (response.identityNumberVisibility == "1") View.VISIBLE else View.GONE
            binding?.identityNumberLayout?.visibility = if (response.identityNumberVisibility == "1") View.VISIBLE else View.GONE
            binding?.zipCodeTextView?.visibility = if (response.zipCodeVisibility == "1") View.VISIBLE else View.GONE
            binding?.zipCodeLayout?.visibility = if (response.zipCodeVisibility == "1") View.VISIBLE else View.GONE
            binding?.homePhoneTextView?.visibility = if (response.homePhoneVisibility == "1") View.VISIBLE else View.GONE
            binding?.homePhoneLayout?.visibility = if (response.homePhoneVisibility == "1") View.VISIBLE else View.GONE
            binding?.cellPhoneTextView?.visibility = if (response.cellPhoneVisibility == "1") View.VISIBLE else View.GONE
            binding?.cellPhoneLayout?.visibility = if (response.cellPhoneVisibility == "1") View.VISIBLE else View.GONE
            binding?.companyTextView?.visibility = if (response.companyVisibility == "1") View.VISIBLE else View.GONE
            binding?.companyLayout?.visibility = if (response.companyVisibility == "1") View.VISIBLE else View.GONE
            binding?.taxOfficeTextView?.visibility = if (response.taxOfficeVisibility == "1") View.VISIBLE else View.GONE
            binding?.taxOfficeLayout?.visibility = if (response.taxOfficeVisibility == "1") View.VISIBLE else View.GONE
            binding?.taxNumberTextView?.visibility = if (response.taxNumberVisibility == "1") View.VISIBLE else View.GONE
            binding?.taxNumberLayout?.visibility = if (response.taxNumberVisibility == "1") View.VISIBLE else View.GONE

            // When the selector flag is not "1", both type buttons stay hidden and the
            // isAddressTypeCompany observer changes nothing.
            if (response.isAddressTypeSelectVisible != "1") {
                binding?.individualButton?.visibility = View.GONE
                binding?.companyButton?.visibility = View.GONE
            }
        }

        viewModel?.isAddressTypeCompany?.observe(viewLifecycleOwner) { isCompany ->
            if (viewModel?.getAddressFieldsResponse?.value?.isAddressTypeSelectVisible == "1") {
                if (isCompany == true) {
                    binding?.individualButton?.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_gray_corner8)
                    binding?.companyButton?.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_primary_corner8)
                    binding?.individualButton?.typeface = Typeface.DEFAULT
                    binding?.companyButton?.typeface = Typeface.DEFAULT_BOLD
                    binding?.companyButton?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                } else {
                    binding?.individualButton?.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_primary_corner8)
                    binding?.companyButton?.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_gray_corner8)
                    binding?.individualButton?.typeface = Typeface.DEFAULT_BOLD
                    binding?.companyButton?.typeface = Typeface.DEFAULT
                    binding?.individualButton?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                }
                binding?.companyNestedScrollView?.visibility = if (isCompany == true) View.VISIBLE else View.GONE
                if (isCompany == null) {
                    binding?.individualButton?.visibility = View.GONE
                    binding?.companyButton?.visibility = View.GONE
                }
            }
        }

        viewModel?.loading?.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading == true) {
                binding?.progressBar?.visibility = View.VISIBLE
            } else {
                binding?.progressBar?.visibility = View.GONE
            }
        }

        // The tax request starts before the observer is registered. A LiveData observer still
        // receives the latest value when it attaches, so an early result is not lost.
        viewModel?.getCustomerGetTax()
        viewModel?.getTaxResponse?.observe(viewLifecycleOwner) { response ->
            response.customerTaxList?.forEach { tax ->
                when (tax?.code?.compareTo(DefaultData.TAX_OFFICE_CODE)) {
                    0 -> {
                        // Every matching entry goes into the code list. Only entries with a
                        // non-empty name go into the name list.
                        taxOfficeCodeList.add(tax)
                        tax?.name?.let { name ->
                            if (name.isNotEmpty()) {
                                taxOfficeNameList.add(tax.name!!)
                            }
                        }
                    }
                }
            }

            binding?.taxOfficeEditText?.setOnClickListener {
                MaterialDialog(mContext, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                    title(R.string.tax_office_title)
                    listItems(items = taxOfficeNameList) { _, index, _ ->
                        binding?.taxOfficeLayout?.error?.let { binding?.taxOfficeLayout?.error = null }
                        // The chosen row index is used on both lists. The tax code is stored in
                        // addressData and the name is shown in the field.
                        viewModel?.addressData?.taxOffice = taxOfficeCodeList[index]?.code
                        binding?.taxOfficeEditText?.setText(taxOfficeNameList[index])
                    }
                }
            }
        }
    }
}
