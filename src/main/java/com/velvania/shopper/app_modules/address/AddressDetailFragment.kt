/*
 * Runs the add-or-edit address form. The passed address goes into the view model's addressData,
 * the field configuration decides which inputs show, and the country, state, city, town and
 * district pickers are filled in order: each choice clears the levels below it and asks the view
 * model for the next list. The view model's LiveData answers drive the screen, and some answers
 * have several observers that run in registration order, so the later ones decide which click
 * listener and which manual-input flag stay. A location flow asks for fine-location permission,
 * opens AddressAddMapsFragment and gets geocoded names back through addressAddMapsInterface; those
 * names are then matched by code or title against the service lists. Saving checks addressData
 * field by field and stops at the first failure, and the save answer shows a dialog, publishes an
 * RxBus event, or puts the API's error on the matching input.
 */
package com.velvania.shopper.app_modules.address

import android.Manifest
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.list.listItems
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.velvania.model.data.AddressFieldModel
import com.velvania.model.data.AddressModel
import com.velvania.model.data.CityModel
import com.velvania.model.data.CountryModel
import com.velvania.model.data.DistrictModel
import com.velvania.model.data.StateModel
import com.velvania.model.data.TownModel
import com.velvania.model.enum_.AddressDetailPageType
import com.velvania.model.enum_.AddressFieldType
import com.velvania.model.enum_.TagPosition
import com.velvania.model.response.ClassicResponseItem
import com.velvania.model.response.GetCitiesResponse
import com.velvania.model.response.GetCountriesResponse
import com.velvania.model.response.GetStatesResponse
import com.velvania.model.response.GetTaxResponse
import com.velvania.model.response.GetTownsResponse
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.app_modules.base.BaseFragment
import com.velvania.shopper.custom_views.CustomDialog
import com.velvania.shopper.databinding.FragmentAddressDetailBinding
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Share
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.customAfterTextChanged
import com.velvania.shopper.util.extensions.setSoftInputModeAdjustPan
import com.velvania.shopper.util.extensions.setSoftInputModeResizable
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.isValidTcNo
import com.velvania.shopper.util.localeValue
import com.velvania.shopper.util.setEmojiDisableFilter
import com.velvania.shopper.util.toBooleanVelvaNia
import com.velvania.shopper.util.toHtmlSpanned
import es.dmoral.toasty.Toasty

/**
 * Implements AddressAddMapsInterface so the map screen opened by allowed can hand its geocoded
 * address back. binding and viewModel exist from onCreate and onCreateView until onDestroy nulls
 * them, so every access goes through a safe call and does nothing afterwards.
 */
@StabilityInferred(parameters = 0)
class AddressDetailFragment: BaseFragment(), AddressAddMapsFragment.AddressAddMapsInterface {

    private var binding: FragmentAddressDetailBinding? = null
    private var viewModel: AddressDetailViewModel? = null

    // Auto Fields
    private var mAutoCountryCode: String? = null
    /**
     * Set only by addressAddMapsInterface. autoCountry takes its geocode path only while this is
     * not blank, and onAutoCountryClick empties it to force the manual country list.
     */
    private var mAutoCountryName: String? = null
    /**
     * Geocoded province title, matched by exact title against states, cities and the trimmed city
     * titles in getStateless. While it is not empty, getLocationInformation also re-applies a
     * country that is already stored instead of skipping it.
     */
    private var mAutoProvinceName: String? = null
    private var mAutoDistrictName: String? = null
    /**
     * Upper-cased and followed by " MAH" as the district text when a predicted town is found in
     * the towns answer.
     */
    private var mAutoNeighborhoodName: String? = null
    /**
     * Town names predicted from the location, keyed by an integer. Only the values are compared
     * with the service's town titles, and a HashMap gives no fixed order for trying them.
     */
    private var mAutoTownList: HashMap<Int, String> = hashMapOf()
    /**
     * When true, the district is typed by hand: districtEditTextClick skips the picker and the
     * focus listener opens the keyboard. Both districts observers in setObservers set it.
     */
    private var needDistrictManualInput = false
    /**
     * When true, onTownPickerClick returns without a picker and the town input becomes focusable.
     * It is set from the towns answer only when that list is not empty.
     */
    private var needTownManualInput = false

    /**
     * Opens the map screen over this page, with this fragment as its callback. It is reached only
     * once location permission is granted, either from permissionButtonClick or from
     * onRequestPermissionsResult.
     */
    private fun allowed() {
        activity?.supportFragmentManager?.addFragment(
            AddressAddMapsFragment.newInstance(this),
            "AddressAddMapsFragment",
            animationEnter = R.anim.slide_in_right_medium,
            animationExit = R.anim.slide_out_right_medium
        )
    }

    /**
     * Picks the country from the geocoded code, or from a bottom-sheet list when no geocoded name
     * is set. On the geocode path with countries loaded, each index whose code equals
     * mAutoCountryCode goes to getLocationInformation; for codes [DE, FR] and auto code FR, index
     * 1 is applied. With no countries loaded, the auto code goes straight into a city request, and
     * getStateless then matches the province against the cities answer held at that moment.
     */
    private fun autoCountry() {
        context?.let { context ->
            val countries = viewModel?.getCountriesResponse?.value?.countries ?: arrayListOf()
            val countryList = countries.map { it?.title ?: "" }
            val codeList = countries.map { it?.code ?: "" }

            Logger.d("List result countries -> $codeList")

            if (mAutoCountryName.isNullOrBlank().not()) {
                // A country name was resolved from the device location
                Logger.d("GeoCoder kullanıldı")
                if (codeList.isNotEmpty()) {
                    Logger.d("${context.resources.getString(R.string.app_name)} Uygulamasına ait ülke listesi VAR! countries: $codeList")

                    for (index in codeList.indices) {
                        val countryCode = codeList[index]
                        Logger.d("autoCountryCode: $mAutoCountryName, countryCode: $countryCode")
                        // The comparison uses the code, not the name logged above it, and the loop
                        // does not stop at a match.
                        if (mAutoCountryCode == countryCode) {
                            Logger.d("in setAutoCountryCode == countryCode -> $mAutoCountryCode, $countryCode")
                            getLocationInformation(index)
                        }
                    }
                } else {
                    Logger.d("${context.resources.getString(R.string.app_name)} Uygulamasına ait ülke listesi YOK! countries: $countryList")
                    // Nothing happens on this branch when the map returned no country code.
                    mAutoCountryCode?.let { countryCode ->
                        Logger.d("GeoCoder dan gelen ülke kodu-> $countryCode")
                        clearCitySelection()
                        Logger.d("Ülke konunun sonucu: $countryCode")
                        viewModel?.getCities(countryCode)
                        getStateless()
                    }
                }
            } else {
                Logger.d("MaterialDialog kullanıldı")
                // The chosen row's index follows countryList's order, which is the countries
                // answer's order, so getLocationInformation reads the same entry.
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
     * Clearing cascades: state clears city, city clears town, town clears district. Each call
     * empties its own level and everything below it, in addressData and on screen, and hides those
     * containers until a new list answer shows them again.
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

    /**
     * The end of the chain; only the district is cleared.
     */
    private fun clearDistrictSelection() {
        viewModel?.addressData?.district = ""
        viewModel?.addressData?.districtCode = ""
        binding?.districtEditText?.setText("")

        binding?.districtContainerLL?.visibility = View.GONE
    }

    /**
     * Puts the stored phones and flags into the inputs. Each phone picker is set to
     * CustomerValues.countryGeoCode and tied to its input before the stored number is shown with
     * the picker's dialling prefix removed; for example, "+441234567890" with prefix "+44" shows
     * "1234567890". The validity listeners are attached only after both numbers are set.
     */
    private fun fillAddressData() {
        // GSM
        binding?.mobilePhoneCcp?.setCountryForNameCode(CustomerValues.countryGeoCode)
        binding?.mobilePhoneCcp?.registerCarrierNumberEditText(binding?.mobilePhoneEditText)
        binding?.mobilePhoneEditText?.setText(viewModel?.addressData?.mobilePhone?.replace(binding?.mobilePhoneCcp?.selectedCountryCodeWithPlus ?: "", ""))

        // HomePhone
        binding?.homePhoneCcp?.setCountryForNameCode(CustomerValues.countryGeoCode)
        binding?.homePhoneCcp?.registerCarrierNumberEditText(binding?.homePhoneEditText)
        binding?.homePhoneEditText?.setText(viewModel?.addressData?.homePhone?.replace(binding?.homePhoneCcp?.selectedCountryCodeWithPlus ?: "", ""))

        setPhoneChangeListeners()

        // Diğer Checkboxlar
        binding?.nationalityCheckbox?.isChecked = (viewModel?.addressData?.nationality == "1")
        binding?.hasEInvoiceCheckbox?.isChecked = (viewModel?.addressData?.hasEInvoice == "1")
        binding?.alsoInvoiceCheckbox?.isChecked = (viewModel?.addressData?.alsoInvoice == 1)
    }

    /**
     * Applies the country at the given index of the countries answer. When that country's code and
     * title already equal addressData's and no geocoded province is pending, nothing changes.
     * Otherwise the country is stored and either its states are requested (hasState "1") or the
     * state level is cleared and its cities are requested directly.
     */
    private fun getLocationInformation(index: Int) {
        if (binding?.countryLayout?.error != null) {
            binding?.countryLayout?.error = null
        }
        val selectedCountry = viewModel?.getCountriesResponse?.value?.countries?.get(index)
        Logger.d("selectedCountry -----------------> $selectedCountry")
        if (selectedCountry?.code == viewModel?.addressData?.countryCode &&
            selectedCountry?.title == viewModel?.addressData?.country && mAutoProvinceName.isNullOrEmpty()
        ) {
            Logger.d("aynı Country seçildi.")
        } else {
            Logger.d("Selected province: $mAutoProvinceName")
            viewModel?.addressData?.country = selectedCountry?.title
            viewModel?.addressData?.countryCode = selectedCountry?.code
            binding?.countryEditText?.setText(viewModel?.addressData?.country ?: "")
            // Cities for a state-based country come later, through handleStatesResponse and
            // fillStateFields.
            if (selectedCountry?.hasState == "1") {
                viewModel?.getStatesByCountry(selectedCountry.code ?: "")
            } else {
                clearStateSelection()
                viewModel?.getCities(selectedCountry?.code ?: "")
            }
        }
    }

    /**
     * Applies the geocoded province as a city. It scans the current cities answer, comparing each
     * trimmed title with mAutoProvinceName; a match that is not already stored is saved, the town
     * level is cleared and towns are requested. For cities [" Berlin", "Hamburg"] and province
     * "Berlin", index 0 matches after trimming.
     */
    private fun getStateless() {
        // Does nothing once the fragment has no context.
        if (context != null) {
            val cityNames: MutableList<String> = ArrayList()
            for (item in viewModel?.getCitiesResponse?.value?.cities ?: arrayListOf()) {
                cityNames.add(item?.title ?: "")
            }
            // Every service city whose name matches the geocoded province is applied in turn
            for ((selectedCityIndex, cityNameForArrayAdapter) in cityNames.withIndex()) {
                if (cityNameForArrayAdapter.trim() == mAutoProvinceName) {
                    Logger.d(
                        "Geocode: " + mAutoProvinceName + ", " + mAutoProvinceName?.length + ", Service " + cityNameForArrayAdapter.trim() + ", " + cityNameForArrayAdapter.trim().length
                    )
                    if (binding?.cityLayout?.error != null) {
                        binding?.cityLayout?.error = null
                    }

                    val selectedCity =
                        viewModel?.getCitiesResponse?.value?.cities?.get(selectedCityIndex)
                    // Re-picking the stored city only logs, so the town and district already
                    // chosen stay.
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

    /**
     * True when the receiver holds at least one character of excludeChar; a null or empty
     * excludeChar never matches. With excludeChar "#<", "Home#2" returns true at '#', and "Home 2"
     * returns false.
     */
    private fun String.isContainsExcludeChar(excludeChar: String?): Boolean {
        var isContains = false
        if (excludeChar.isNullOrEmpty().not()) {
            for (i in 0 until excludeChar!!.length) {
                if (this.contains(excludeChar[i])) {
                    isContains = true
                    break
                }
            }
        }
        return isContains
    }

    /**
     * Fails only when both hold: the value is null or empty, and the field's requiredMobile flag
     * converts to true through toBooleanVelvaNia. A string of spaces counts as filled, since
     * isNullOrEmpty does not trim.
     */
    private fun AddressFieldModel.isRequiredFieldEmpty(isValue: String?): Boolean {
        Logger.d("isRequiredFieldEmpty text:$isValue, field: ${fieldName}, isRequired: ${requiredMobile}")
        return isValue.isNullOrEmpty() && requiredMobile.toBooleanVelvaNia()
    }

    /**
     * Runs each time the field configuration answer arrives. It seeds the address type from
     * isCompanyActive and starts the location chain. A shown country field loads the country list;
     * a hidden one fixes the code to CustomerValues.countryGeoCode with an empty name and goes
     * straight to that country's cities. Hints, stored values and starting visibility follow.
     */
    private fun runData() {
        Logger.d("runData")
        viewModel?.isAddressTypeCompany?.value = viewModel?.addressData?.isCompanyActive == "1"
        // Matched against the literal field name "country". With no such field, countryModel is
        // null and the hidden-country branch runs.
        val countryModel =
            viewModel?.addressFields?.firstOrNull { it?.fieldName == "country" }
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

    /**
     * Marks the chosen type button with the main colour on its stroke and text and greys the
     * other; true means corporate. The isAddressTypeCompany observer restyles the same buttons
     * with backgrounds and typefaces as well.
     */
    private fun selectAddressType(selectedType: Boolean) {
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

    /**
     * A hidden layout is shown first so the API's error can be seen, then focus moves to it.
     * Because it is a member extension, onResult reaches it through with(fragment).
     */
    private fun TextInputLayout.setErrorFromApi(text: String?) {
        if (visibility == View.GONE) {
            visibility = View.VISIBLE
        }
        error = text
        requestFocus()
    }

    /**
     * Each hint comes from getFieldHint for the matching field type. The two checkboxes use it as
     * their label instead of a hint.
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
        binding?.nationalityCheckbox?.text = viewModel?.getFieldHint(AddressFieldType.Nationality)
        binding?.hasEInvoiceCheckbox?.text = viewModel?.getFieldHint(AddressFieldType.HasEInvoice)
        binding?.mobilePhoneEditText?.hint = viewModel?.getFieldHint(AddressFieldType.MobilePhone)
        binding?.homePhoneEditText?.hint = viewModel?.getFieldHint(AddressFieldType.HomePhone)
    }

    /**
     * Wires each input to its handler; most handlers live in the companion object and take the
     * fragment as a parameter. The picker listeners set here are replaced and then restored by the
     * LiveData observers in setObservers. The district input keeps its own click handler.
     */
    private fun setListeners() {
        binding?.hasEInvoiceCheckbox?.setOnCheckedChangeListener { button, b ->
            onEInvoiceChanged(this, button, b)
        }
        binding?.alsoInvoiceCheckbox?.setOnCheckedChangeListener { buttonView, isChecked ->
            onAlsoInvoiceChanged(buttonView, isChecked)
        }
        binding?.nationalityCheckbox?.setOnCheckedChangeListener { button, b ->
            onNationalityChanged(button, b)
        }
        binding?.titleEditText?.customAfterTextChanged { editable -> titleTextChanged(this@AddressDetailFragment, editable) }
        binding?.fullNameEditText?.customAfterTextChanged { editable -> fullNameTextChanged(this@AddressDetailFragment, editable) }
        binding?.identityNumberEditText?.customAfterTextChanged { editable -> identityNumberTextChanged(this@AddressDetailFragment, editable) }
        binding?.companyEditText?.customAfterTextChanged { editable -> companyTextChanged(this@AddressDetailFragment, editable) }
        binding?.taxOfficeEditText?.customAfterTextChanged { editable -> taxOfficeTextChanged(this@AddressDetailFragment, editable) }
        binding?.taxNumberEditText?.customAfterTextChanged { editable -> onTaxNumberTextChanged(this@AddressDetailFragment, editable) }
        binding?.postCodeEditText?.customAfterTextChanged { editable -> onPostCodeTextChanged(this@AddressDetailFragment, editable) }
        binding?.addressEditText?.customAfterTextChanged { editable -> onAddressTextChanged(this@AddressDetailFragment, editable) }
        binding?.mobilePhoneEditText?.customAfterTextChanged { editable -> onMobilePhoneTextChanged(this@AddressDetailFragment, editable) }
        binding?.homePhoneEditText?.customAfterTextChanged { editable -> onHomePhoneTextChanged(this@AddressDetailFragment, editable) }
        binding?.saveButton?.setOnClickListener { view -> onSaveButtonClick(this, view) }
        binding?.deleteButton?.setOnClickListener { view -> onDeleteButtonClick(this, view) }
        binding?.individualMB?.setOnClickListener { view -> onAddressTypeIndividualClick(this, view) }
        binding?.corporateAddressMB?.setOnClickListener { view -> onAddressTypeCompanyClick(view) }
        setPickerListeners()
        binding?.districtEditText?.setOnClickListener { view -> districtEditTextClick(this, view) }
        binding?.letUsFindYourAddress?.setOnClickListener { view -> permissionButtonClick(this, view) }
    }

    /** The pickers follow hasState: country, then its states or its cities, then towns, then districts. */
    private fun setPickerListeners() {
        binding?.countryEditText?.setOnClickListener { view -> onAutoCountryClick(view) }
        binding?.stateEditText?.setOnClickListener { view -> onStatePickerClick(view) }
        binding?.cityEditText?.setOnClickListener { view -> onCityPickerClick(view) }
        binding?.townEditText?.setOnClickListener { view -> onTownPickerClick(view) }
    }

    // Each of the following clears the field's error once the user edits the field.
    private fun onTaxNumberTextChanged(fragment: AddressDetailFragment, editable: Editable?) {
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

    /**
     * The phone inputs carry their error on the EditText itself, where onSaveButtonClick and
     * onResult put it.
     */
    private fun onMobilePhoneTextChanged(fragment: AddressDetailFragment, editable: Editable?) {
        if (fragment.binding?.mobilePhoneEditText?.error != null) {
            fragment.binding?.mobilePhoneEditText?.error = null
        }
    }

    private fun onHomePhoneTextChanged(fragment: AddressDetailFragment, editable: Editable?) {
        if (fragment.binding?.homePhoneEditText?.error != null) {
            fragment.binding?.homePhoneEditText?.error = null
        }
    }

    /**
     * Handles a row chosen in onCityPickerClick. The index comes from titles built from the same
     * cities answer, so it points at the same entry. Re-choosing the stored city returns early and
     * keeps the town and district below it.
     */
    private fun onCitySelected(dialog: MaterialDialog, index: Int, text: CharSequence) {
        // Remove error
        if (binding?.cityLayout?.error != null) {
            binding?.cityLayout?.error = null
        }

        val citiesResponse = viewModel?.getCitiesResponse?.value as? GetCitiesResponse
        val cities = citiesResponse?.cities

        val city = if (viewModel == null || cities == null) {
            null
        } else {
            cities[index]
        }

        Logger.d("Normal selected: $index, ${city?.code}, ${city?.title}")

        // A match on both code and title counts as the same city; a difference in either one
        // resets the lower levels.
        if (city?.code == viewModel?.addressData?.cityCode && city?.title == viewModel?.addressData?.city) {
            Logger.d("aynı City seçildi.")
            return
        }

        viewModel?.addressData?.city = city?.title
        viewModel?.addressData?.cityCode = city?.code

        binding?.cityEditText?.setText(viewModel?.addressData?.city ?: "")

        // Towns will be fetched
        clearTownSelection()

        viewModel?.getTowns(city?.code ?: "")
    }

    /**
     * In manual mode the tap is ignored so the focusable input takes typing. Otherwise the town
     * titles of the current answer, or an empty list when there is none, are offered in a bottom
     * sheet.
     */
    private fun onTownPickerClick(view: View) {
        Logger.d("townEditText click listener. isFocusable: ${view.isFocusable}")
        context?.let {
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

    /**
     * Same pattern as onCitySelected, one level down: a changed town is stored, the district level
     * is cleared, and districts are requested for the town's code.
     */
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

        if (town?.code == viewModel?.addressData?.townCode && town?.title == viewModel?.addressData?.town) {
            Logger.d("aynı Town seçildi.")
            return
        }

        viewModel?.addressData?.town = town?.title
        viewModel?.addressData?.townCode = town?.code

        binding?.townEditText?.setText(viewModel?.addressData?.town ?: "")

        clearDistrictSelection()

        viewModel?.getDistricts(town?.code ?: "")
    }

    /**
     * Offers the states of the current answer. A missing list opens an empty sheet, unlike the
     * inline listener in setObservers, which shows an alert for an empty list.
     */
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

    /**
     * A changed state resets the city level (and with it town and district) before cities are
     * requested with the state's code. Unlike the city and town handlers, a repeated choice
     * returns without logging.
     */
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

        if (state?.code == viewModel?.addressData?.provinceCode && state?.title == viewModel?.addressData?.province) {
            return
        }

        viewModel?.addressData?.province = state?.title
        viewModel?.addressData?.provinceCode = state?.code

        binding?.stateEditText?.setText(viewModel?.addressData?.province ?: "")

        // Cities will be fetched
        clearCitySelection()

        viewModel?.getCities(state?.code ?: "")
    }

    /**
     * Emptying the geocoded name sends autoCountry to its bottom-sheet branch, so a tap always
     * offers the full country list.
     */
    private fun onAutoCountryClick(view: View) {
        mAutoCountryName = ""
        autoCountry()
    }

    /**
     * postValue delivers on a later main-thread pass, so the observer's restyling runs after
     * selectAddressType has set the stroke colours.
     */
    private fun onAddressTypeCompanyClick(view: View) {
        viewModel?.isAddressTypeCompany?.postValue(true)
        selectAddressType(true)
    }

    /**
     * Stored as the integer 1 or 0, unlike the string flags of nationality and e-invoice.
     */
    private fun onAlsoInvoiceChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Also My invoice Address
        viewModel?.addressData?.alsoInvoice = if (isChecked) 1 else 0
    }

    private fun onNationalityChanged(button: CompoundButton, isChecked: Boolean) {
        // Stored as "1" or "0". onSaveButtonClick checks the identity number only while this is
        // "0" and the address is individual.
        viewModel?.addressData?.nationality = if (isChecked) "1" else "0"

        // Toggle the identity number fields for individual addresses
        if (viewModel?.addressData?.isCompanyActive == "0" &&
            viewModel?.isFieldActive(AddressFieldType.IdentityNumber) == true) {
            if (isChecked) {
                // The input is emptied as well as hidden when the box is checked.
                binding?.identityNumberEditText?.setText("")
                binding?.identityNumberLayout?.visibility = View.GONE
                binding?.tcContainerLL?.visibility = View.GONE
            } else {
                binding?.identityNumberLayout?.visibility = View.VISIBLE
                binding?.tcContainerLL?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Offers the city titles of the current answer; a missing list gives an empty sheet.
     */
    private fun onCityPickerClick(view: View) {
        context?.let {
            val citiesResponse = viewModel?.getCitiesResponse?.value as? GetCitiesResponse
            var cityItems = citiesResponse?.cities

            if (cityItems == null) {
                cityItems = ArrayList()
            }

            val items = ArrayList<String>()
            for (city in cityItems) {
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

    /**
     * Handles the delete answer. On success it publishes AddressDeleted with the address id and
     * shows a dialog that can't be cancelled, whose OK closes the page. On error, a cancelable
     * warning with the error message keeps the page open. Any other result state is ignored.
     */
    private fun handleDeleteResult(result: ResResult<ClassicResponseItem>) {
        if (result is ResResult.Success) {
            RxBus.publish(Events.AddressDeleted(viewModel?.addressData?.id))
            this@AddressDetailFragment.context?.let { context ->
                val dialog = CustomDialog(context)
                dialog.setPositiveButtonText(context.getString(R.string.ok))
                dialog.setPositiveButtonClick {
                    dialog.dismiss()
                    onBackPressed()
                }
                dialog.setMyTitle(context.getString(R.string.successful))
                dialog.setContent(result.result?.message.getApiMessage())
                dialog.setCancelable(false)
                dialog.show()
            }
        }
        if (result is ResResult.Error) {
            this@AddressDetailFragment.context?.let { context ->
                val dialog = CustomDialog(context)
                dialog.setPositiveButtonText(context.getString(R.string.ok))
                dialog.setPositiveButtonClick {
                    dialog.dismiss()
                }
                dialog.setMyTitle(context.getString(R.string.warning))
                dialog.setContent(result.message)
                dialog.setCancelable(true)
                dialog.show()
            }
        }
    }

    /**
     * Restores the stored country against a fresh countries answer. With a stored code, the entry
     * with that code is applied and the next level is requested according to hasState. When no
     * entry matches, code and title become null and cities are requested with an empty code.
     * Without a stored code, the field is left empty for the user.
     */
    @SuppressLint("SetTextI18n")
    private fun handleCountriesResponse(result: GetCountriesResponse) {
        Logger.d("getCountriesResponse County count: ${result.countries?.size}")
        binding?.countryContainerLL?.visibility = View.VISIBLE
        if (!viewModel?.addressData?.countryCode.isNullOrEmpty()) {
            val country = result.countries?.find {
                it?.code == viewModel?.addressData?.countryCode
            }
            viewModel?.addressData?.countryCode = country?.code
            viewModel?.addressData?.country = country?.title
            binding?.countryEditText?.setText(country?.title.orEmpty())
            if (country?.hasState == "1") {
                viewModel?.getStatesByCountry(country?.code.orEmpty())
            } else {
                viewModel?.getCities(country?.code.orEmpty())
            }
        } else {
            binding?.countryEditText?.setText("")
        }
    }

    /**
     * Fills the state either from the stored province code or, when none is stored, from the
     * geocoded province title; with neither, it stays empty. Every fill goes through
     * fillStateFields, which continues to cities.
     */
    @SuppressLint("SetTextI18n")
    private fun handleStatesResponse(result: GetStatesResponse) {
        // Only an empty list hides the section; a missing list keeps it visible
        if (result.states?.isEmpty() == true) {
            binding?.stateContainerLL?.visibility = View.GONE
        } else {
            binding?.stateContainerLL?.visibility = View.VISIBLE

            if (viewModel?.addressData?.provinceCode.isNullOrEmpty().not()) {
                val state = result.states?.find {
                    it?.code == viewModel?.addressData?.provinceCode
                }
                fillStateFields(state)
            } else {
                binding?.stateEditText?.setText("")
                if (!mAutoProvinceName.isNullOrEmpty()) {
                    val stateByName = result.states?.find {
                        it?.title == mAutoProvinceName
                    }
                    fillStateFields(stateByName)
                }
            }
        }
    }

    /**
     * Stores the state and requests its cities. A null state writes a null code and title, shows
     * empty text, and requests cities with an empty code.
     */
    private fun fillStateFields(state: StateModel?) {
        viewModel?.addressData?.provinceCode = state?.code
        viewModel?.addressData?.province = state?.title
        binding?.stateEditText?.setText(state?.title.orEmpty())
        viewModel?.getCities(state?.code.orEmpty())
    }

    /**
     * Mirrors handleStatesResponse for cities. A stored city code is looked up by code; otherwise
     * the geocoded province is looked up by exact title. Any fill continues to towns through
     * fillCityFields.
     */
    @SuppressLint("SetTextI18n")
    private fun handleCitiesResponse(result: GetCitiesResponse) {
        Logger.d("setAutoProvinceName setAutoProvinceName setAutoProvinceName setAutoProvinceName -> $mAutoProvinceName")
        Logger.d("getCitiesResponse City count: ${result.cities?.size}")
        // Only an empty list hides the section; a missing list keeps it visible
        if (result.cities?.isEmpty() == true) {
            binding?.cityContainerLL?.visibility = View.GONE
        } else {
            binding?.cityContainerLL?.visibility = View.VISIBLE

            if (viewModel?.addressData?.cityCode.isNullOrEmpty().not()){
                val city = result.cities?.find {
                    it?.code == viewModel?.addressData?.cityCode
                }
                fillCityFields(city)
            } else {
                binding?.cityEditText?.setText("")
                if (!mAutoProvinceName.isNullOrEmpty()) {
                    val cityByName = result.cities?.find {
                        it?.title == mAutoProvinceName
                    }
                    fillCityFields(cityByName)
                }
            }
        }
    }

    /**
     * Stores the city and requests its towns, with an empty code when the city is null.
     */
    private fun fillCityFields(city: CityModel?) {
        viewModel?.addressData?.cityCode = city?.code
        viewModel?.addressData?.city = city?.title
        binding?.cityEditText?.setText(city?.title.orEmpty())
        viewModel?.getTowns(city?.code.orEmpty())
    }

    /**
     * addressData keeps a phone only while its picker reports it valid. A valid entry stores the
     * full number with its plus, and an invalid one stores an empty string, which the required
     * check in onSaveButtonClick treats as empty.
     */
    private fun setPhoneChangeListeners() {
        binding?.mobilePhoneCcp?.setPhoneNumberValidityChangeListener { isValid ->
            Logger.d("mobilePhone Validity: $isValid, mobilePhone: ${binding?.mobilePhoneCcp?.fullNumberWithPlus}")
            viewModel?.addressData?.mobilePhone =
                if (isValid) binding?.mobilePhoneCcp?.fullNumberWithPlus ?: "" else ""
        }
        binding?.homePhoneCcp?.setPhoneNumberValidityChangeListener { isValid ->
            Logger.d("homePhone Validity: $isValid, homePhone: ${binding?.homePhoneCcp?.fullNumberWithPlus}")
            viewModel?.addressData?.homePhone =
                if (isValid) binding?.homePhoneCcp?.fullNumberWithPlus ?: "" else ""

        }
    }

    /**
     * Sets the page title from the page type and shows the location button only for the flag "1".
     * The warning banner stays hidden when its position list is null or equals TagPosition.hide as
     * a string; otherwise it shows the localised text parsed as HTML.
     */
    private fun setViews() {
        setTitle(getString(if (viewModel?.detailPageType == AddressDetailPageType.Add) R.string.add_address else R.string.edit_address))

        if (InitConstants.myAddressesUseLocation == "1") {
            binding?.letUsFindYourAddress?.visibility = View.VISIBLE
        }
        else {
            binding?.letUsFindYourAddress?.visibility = View.GONE
        }

        if(InitConstants.addressAlertMessageTagData?.positionList == null || InitConstants.addressAlertMessageTagData?.positionList == TagPosition.hide.toString()) {
            binding?.tvWarningText?.visibility = View.GONE
        }
        else {
            binding?.tvWarningText?.visibility = View.VISIBLE
            binding?.tvWarningText?.text = InitConstants.addressAlertMessageTagData?.translation?.localeValue?.text?.toHtmlSpanned()
        }

    }

    /**
     * Applies the configuration's showMobile flag to a few views when the fields first arrive.
     * Field names without a branch here keep the visibility set by the getAddressFieldsResponse
     * observer.
     */
    private fun setVisibilityForBeginning() {
        viewModel?.addressFields?.forEach { addressField ->
            when(addressField?.fieldName) {
                AddressFieldType.IsCompanyActive.addressFieldName -> {
                    binding?.addressTypeTV?.visibility = addressField.visibility()
                    binding?.addressCV?.visibility = addressField.visibility()
                }

                AddressFieldType.Title.addressFieldName -> {
                    binding?.titleLayoutContainer?.visibility = addressField.visibility()
                }

                AddressFieldType.Country.addressFieldName -> {
                    binding?.homePhoneLayout?.visibility = addressField.visibility()
                }

                AddressFieldType.HomePhone.addressFieldName -> {
                    binding?.homePhoneLayout?.visibility = addressField.visibility()
                }

                AddressFieldType.MobilePhone.addressFieldName -> {
                    binding?.homePhoneLayout?.visibility = addressField.visibility()
                }
            }
        }
    }

    /**
     * Only the string "1" shows the view; any other value, null included, hides it with GONE.
     */
    private fun AddressFieldModel.visibility(): Int {
        return if (showMobile == "1") View.VISIBLE else View.GONE
    }

    /**
     * Receives the map screen's result. The geocoded names and town predictions are kept for the
     * later list answers, while the address line and post code go straight into their inputs.
     * autoCountry then takes its geocode path whenever the returned country name is not blank.
     */
    override fun addressAddMapsInterface(
        newOpenAddress: String,
        postCode: String,
        autoCountryName: String,
        autoProvinceName: String,
        autoDistrictName: String,
        autoNeighborhoodName: String,
        autoCountryCode: String,
        autoTownList: HashMap<Int, String>
    ) {
        mAutoCountryName = autoCountryName
        mAutoProvinceName = autoProvinceName
        mAutoDistrictName = autoDistrictName
        mAutoNeighborhoodName = autoNeighborhoodName
        mAutoCountryCode = autoCountryCode
        mAutoTownList = autoTownList
        binding?.addressEditText?.setText(newOpenAddress)
        binding?.postCodeEditText?.setText(postCode)
        // A long snackbar over the form asks the user to check the filled-in address.
        Snackbar.make(binding?.llContainer as LinearLayout, resources.getString(R.string.please_check_your_address_information), Snackbar.LENGTH_LONG).show()
        autoCountry()

    }

    /**
     * The window resizes for the keyboard while this page is attached; onDetach switches the
     * activity back to pan mode.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.setSoftInputModeResizable()
    }

    /**
     * Creates the view model scoped to this fragment and reads the arguments written by
     * newInstance. An "address" entry marks an edit and becomes addressData through copy(). The
     * page type string goes to setPageType, empty when absent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(AddressDetailViewModel::class.java)

        if (arguments != null && arguments?.containsKey("address") == true) {
            viewModel?.addressData = (arguments?.getSerializable("address") as AddressModel).copy()
        }

        val type = arguments?.getString("address_detail_type") ?: ""
        viewModel?.setPageType(type)
        Logger.d("\ntitle: ${viewModel?.addressData?.title}, fullName: ${viewModel?.addressData?.fullName}\n, type: $type")
    }

    /**
     * Order matters here. The binding must exist before setViews, setObservers and setListeners
     * touch it, and observers are registered before getAddressFields so its answer reaches
     * runData. The returned view is the one wrapped by setChildFragmentView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        AnalyticsFunctions.screen("adres_detay")

        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.fragment_address_detail, container, false
        )
        binding?.viewModel = viewModel

        setViews()
        setObservers()
        setListeners()

        // Starts the whole chain: the fields answer triggers runData, which loads countries or
        // cities.
        viewModel?.getAddressFields()

        binding?.saveButton?.setBackgroundColor(ColorsAndBackgrounds.appMainColor)
        // Only the address line gets the emoji filter, and it replaces any filters the layout set
        // on that input.
        binding?.addressEditText?.filters = arrayOf(setEmojiDisableFilter())

        return binding?.root?.let { setChildFragmentView(it) }
    }

    /**
     * Hides any keyboard left open each time the page returns to the foreground.
     */
    override fun onResume() {
        Logger.d("onResume methodu çalıştı...")
        Tool.hideKeyboard(activity)
        super.onResume()
    }

    /**
     * After both references are dropped, every later callback's safe calls do nothing; the
     * observers tied to viewLifecycleOwner stop with the view.
     */
    override fun onDestroy() {
        super.onDestroy()

        viewModel = null
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        activity?.setSoftInputModeAdjustPan()
    }

    /**
     * Request code 1 is the one permissionButtonClick uses. The map opens only when a result
     * arrived and fine location now checks as granted; a refusal leaves the page as it was.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            1 -> if (grantResults.isNotEmpty() && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                allowed()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    }

    /**
     * The EditText counterpart of the layout version, used for the phone inputs, whose error sits
     * on the text field.
     */
    private fun EditText.setErrorFromApi(message: String) {
        if (visibility == View.GONE) {
            visibility = View.VISIBLE
        }
        error = message
        requestFocus()
    }

    // Tax offices of the answer, for the tax-office picker: the entries (their codes are saved) and
    // their names (the rows shown), at the same positions.
    private val taxOfficeCodeList = ArrayList<GetTaxResponse.CustomerTax?>()
    private val taxOfficeNameList = ArrayList<String>()

    /**
     * Hands one answer of a save or delete to the screen: null while the request runs (loading);
     * otherwise completed, then success with the answer, or requestAction with a title and the
     * error's message.
     */
    private fun <T> responseStatus(
        result: ResResult<T>?,
        requestAction: (title: String?, message: String?) -> Unit,
        success: (T) -> Unit,
        loading: () -> Unit,
        completed: () -> Unit
    ) {
        // Success and Error both call completed before their own handler, so the loader is hidden
        // before a dialog shows or the next request starts.
        when (result) {
            null -> loading()
            is ResResult.Success -> {
                completed()
                success(result.result)
            }
            is ResResult.Error -> {
                completed()
                requestAction(getString(R.string.warning), result.message)
            }
        }
    }

    /**
     * A single-button, cancelable dialog; nothing is shown while the fragment has no context.
     */
    private fun showAlert(title: String, message: String?) {
        context?.let { context ->
            val dialog = CustomDialog(context)
            dialog.setPositiveButtonText(context.getString(R.string.ok))
            dialog.setPositiveButtonClick { dialog.dismiss() }
            dialog.setMyTitle(title)
            dialog.setContent(message)
            dialog.setCancelable(true)
            dialog.show()
        }
    }

    /** The page's loading indicator, over the form, which stays visible. */
    private fun showLoader(activity: Activity) {
        if (!activity.isFinishing) showLoadingWithVisibleContent()
    }

    /**
     * Paired with showLoader; both skip the call once the activity is finishing.
     */
    private fun hideLoader(activity: Activity) {
        if (!activity.isFinishing) hideLoading()
    }

    private fun hideKeyboard() {
        Tool.hideKeyboard(activity)
    }

    /** Focuses the field and opens the keyboard for it. */
    private fun View.showKeyboard() {
        requestFocus()
        Tool.showKeyboard(activity)
    }

    /**
     * Registers every LiveData observer on the view lifecycle, and the order matters. Observers of
     * one LiveData run in registration order, so for the list answers the inline picker listener
     * set first is replaced by setPickerListeners. For towns and districts, the observers
     * registered later set the final manual-input flags and texts.
     */
    private fun setObservers() {
        // The save's answer: a success dialog and the AddressAdded/AddressUpdated event the address list reloads on,
        // or the refused field's error. Registered first; its success dialog's OK leaves the page.
        viewModel?.setAddressResponse?.observe(viewLifecycleOwner) { onResult(this, it) }
        // On success, the keyboard is hidden and the customer addresses are fetched again. Errors
        // are shown by onResult.
        viewModel?.setAddressResponse?.observe(viewLifecycleOwner) {
            responseStatus(it, requestAction = { _, _ -> }, success = {
                hideKeyboard()
                viewModel?.getCustomerAddresses()
            }, loading = {
                showLoader(requireActivity())
            }, completed = {
                hideLoader(requireActivity())
            })
        }

        // A successful delete also fetches the address list again; handleDeleteResult shows the
        // result and leaves the page.
        viewModel?.deleteAddressResponse?.observe(viewLifecycleOwner) {
            responseStatus(it, requestAction = { _, _ -> }, success = {
                viewModel?.getCustomerAddresses()
            }, loading = {
                showLoader(requireActivity())
            }, completed = {
                hideLoader(requireActivity())
            })
        }

        // Builds the titles once per answer; a null or empty list yields an empty picker. The
        // listener set below lasts only until the setPickerListeners observer runs for the same
        // answer.
        viewModel?.getCountriesResponse?.observe(viewLifecycleOwner) { response ->
            val countries: ArrayList<CountryModel?> =
                if (response.countries == null || response.countries.isEmpty()) arrayListOf()
                else response.countries
            val countriesNames = mutableListOf<String>()
            countries.forEach { countriesNames.add(it?.title ?: "") }

            binding?.countryEditText?.setOnClickListener {
                MaterialDialog(mContext, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                    title(R.string.select_country)
                    listItems(items = countriesNames) { _, index, _ ->
                        binding?.countryLayout?.error?.let { binding?.countryLayout?.error = null }
                        // The index comes from countriesNames, built from countries in order, so
                        // it points at the same entry.
                        val country = countries[index]

                        if (country?.code == viewModel?.addressData?.countryCode && country?.title == viewModel?.addressData?.country) {
                            Logger.d("aynı country seçildi.")
                            return@listItems
                        }

                        viewModel?.addressData?.country = country?.title
                        viewModel?.addressData?.countryCode = country?.code

                        binding?.countryEditText?.setText(viewModel?.addressData?.country ?: "")
                        // A changed country asks for states and empties the names of every lower
                        // level, neighbourhood included.
                        viewModel?.getStates()
                        binding?.stateEditText?.setText("")
                        binding?.cityEditText?.setText("")
                        binding?.districtEditText?.setText("")
                        binding?.townEditText?.setText("")
                        viewModel?.addressData?.province = ""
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
                // An empty state list answers a tap with an info alert instead of an empty sheet.
                if (statesNames.isEmpty()) {
                    showAlert(title = "Info", message = "city/province do not exist")
                    return@setOnClickListener
                }
                MaterialDialog(mContext, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                    title(R.string.select_state)
                    listItems(items = statesNames) { _, index, _ ->
                        binding?.stateLayout?.error?.let { binding?.stateLayout?.error = null }
                        val state = states[index]

                        // A state counts as already chosen only when its country code, code and
                        // title all match. Choosing one also writes its country code into
                        // addressData.
                        if (state?.countryCode == viewModel?.addressData?.countryCode && state?.code == viewModel?.addressData?.provinceCode && state?.title == viewModel?.addressData?.province) {
                            Logger.d("aynı state seçildi.")
                            return@listItems
                        }

                        viewModel?.addressData?.provinceCode = state?.code
                        viewModel?.addressData?.countryCode = state?.countryCode
                        viewModel?.addressData?.province = state?.title

                        binding?.stateEditText?.setText(viewModel?.addressData?.province ?: "")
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

                        if (city?.code == viewModel?.addressData?.cityCode && city?.title == viewModel?.addressData?.city) {
                            Logger.d("aynı city seçildi.")
                            return@listItems
                        }

                        viewModel?.addressData?.cityCode = city?.code
                        viewModel?.addressData?.city = city?.title

                        binding?.cityEditText?.setText(viewModel?.addressData?.city ?: "")
                        // A city chosen through this listener requests districts directly and
                        // empties the district and town names.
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

                        // The town is the last level in this chain; storing it requests nothing
                        // further.
                        viewModel?.addressData?.town = town?.title
                        viewModel?.addressData?.townCode = town?.code

                        binding?.townEditText?.setText(viewModel?.addressData?.town ?: "")
                    }
                }
            }
        }

        // The lists' answers above replace the pickers' own listeners, which follow hasState: set them again.
        viewModel?.getCountriesResponse?.observe(viewLifecycleOwner) { setPickerListeners() }
        viewModel?.getStatesResponse?.observe(viewLifecycleOwner) { setPickerListeners() }
        viewModel?.getCitiesResponse?.observe(viewLifecycleOwner) { setPickerListeners() }
        viewModel?.getTownsResponse?.observe(viewLifecycleOwner) { setPickerListeners() }

        // Here the manual flag can only turn on. It stays true once set, and it becomes true for
        // an empty list or when the session's country code differs from
        // DefaultData.COUNTRY_TURKEY. The districts observer registered further down runs after
        // this one for the same answer and sets the flag again from the list alone.
        viewModel?.getDistrictsResponse?.observe(viewLifecycleOwner) { response ->
            val districts: ArrayList<DistrictModel?> =
                if (response.data == null || response.data.isEmpty()) arrayListOf()
                else response.data

            Logger.d("DistrictList reload")
            needDistrictManualInput =
                needDistrictManualInput || districts.isNullOrEmpty() || DefaultData.COUNTRY_TURKEY != SessionManager.getCurrentCountryCode()

            // The focus listener reads the flag when focus changes, so it sees the value left by
            // the later observer.
            binding?.districtEditText?.onFocusChangeListener = View.OnFocusChangeListener() { view, hasFocus ->
                Logger.d("districtEditText focus listener, isFocusable: ${view.isFocusable}, hasFocus: $hasFocus")

                if (needDistrictManualInput) {
                    binding?.districtEditText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    binding?.districtEditText?.showKeyboard()
                }
            }

            // The stored district is trimmed in place and then shown. In manual mode the dropdown
            // icon is removed and the keyboard opened, so the text can be edited.
            viewModel?.addressData?.district = viewModel?.addressData?.district?.trim() ?: ""
            if (viewModel?.addressData?.district.isNullOrEmpty()) {
                binding?.districtEditText?.setText("")
            } else {
                binding?.districtEditText?.setText(viewModel?.addressData?.district)

                if (needDistrictManualInput) {
                    binding?.districtEditText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    binding?.districtEditText?.showKeyboard()
                }
            }
        }

        // Per-field visibility from the fields answer, each shown only for "1". The map hint works
        // the other way round and is hidden when mapAddressVisibility is "1".
        viewModel?.getAddressFieldsResponse?.observe(viewLifecycleOwner) { response ->
            binding?.mapHintTextView?.visibility = if (response.mapAddressVisibility == "1") View.GONE else View.VISIBLE

            binding?.titleHintTV?.visibility = if (response.addressNameVisibility == "1") View.VISIBLE else View.GONE
            binding?.titleLayout?.visibility = if (response.addressNameVisibility == "1") View.VISIBLE else View.GONE
            binding?.nameSurnameTV?.visibility = if (response.addressFullNameVisibility == "1") View.VISIBLE else View.GONE
            binding?.fullNameLayout?.visibility = if (response.addressFullNameVisibility == "1") View.VISIBLE else View.GONE
            binding?.countryTV?.visibility = if (response.countryVisibility == "1") View.VISIBLE else View.GONE
            binding?.countryLayout?.visibility = if (response.countryVisibility == "1") View.VISIBLE else View.GONE
            binding?.stateTV?.visibility = if (response.stateVisibility == "1") View.VISIBLE else View.GONE
            binding?.stateLayout?.visibility = if (response.stateVisibility == "1") View.VISIBLE else View.GONE
            binding?.cityTV?.visibility = if (response.cityVisibility == "1") View.VISIBLE else View.GONE
            binding?.cityLayout?.visibility = if (response.cityVisibility == "1") View.VISIBLE else View.GONE
            binding?.districtTV?.visibility = if (response.districtVisibility == "1") View.VISIBLE else View.GONE
            binding?.districtLayout?.visibility = if (response.districtVisibility == "1") View.VISIBLE else View.GONE
            binding?.townTV?.visibility = if (response.townVisibility == "1") View.VISIBLE else View.GONE
            binding?.townLayout?.visibility = if (response.townVisibility == "1") View.VISIBLE else View.GONE
            binding?.neighborhoodTextView?.visibility = if (response.neighborhoodVisibility == "1") View.VISIBLE else View.GONE
            binding?.neighborhoodLayout?.visibility = if (response.neighborhoodVisibility == "1") View.VISIBLE else View.GONE
            binding?.addressTV?.visibility = if (response.addressLineVisibility == "1") View.VISIBLE else View.GONE
            binding?.addressLayout?.visibility = if (response.addressLineVisibility == "1") View.VISIBLE else View.GONE
            binding?.tcNoTV?.visibility = if (response.identityNumberVisibility == "1") View.VISIBLE else View.GONE
            binding?.identityNumberLayout?.visibility = if (response.identityNumberVisibility == "1") View.VISIBLE else View.GONE
            binding?.postaCodeTV?.visibility = if (response.zipCodeVisibility == "1") View.VISIBLE else View.GONE
            binding?.postCodeLayout?.visibility = if (response.zipCodeVisibility == "1") View.VISIBLE else View.GONE
            binding?.homePhoneTextView?.visibility = if (response.homePhoneVisibility == "1") View.VISIBLE else View.GONE
            binding?.homePhoneLayout?.visibility = if (response.homePhoneVisibility == "1") View.VISIBLE else View.GONE
            binding?.cellPhoneTextView?.visibility = if (response.cellPhoneVisibility == "1") View.VISIBLE else View.GONE
            binding?.mobilePhoneLayout?.visibility = if (response.cellPhoneVisibility == "1") View.VISIBLE else View.GONE
            binding?.companyTV?.visibility = if (response.companyVisibility == "1") View.VISIBLE else View.GONE
            binding?.companyLayout?.visibility = if (response.companyVisibility == "1") View.VISIBLE else View.GONE
            binding?.taxOfficeTV?.visibility = if (response.taxOfficeVisibility == "1") View.VISIBLE else View.GONE
            binding?.taxOfficeLayout?.visibility = if (response.taxOfficeVisibility == "1") View.VISIBLE else View.GONE
            binding?.taxNumberTV?.visibility = if (response.taxNumberVisibility == "1") View.VISIBLE else View.GONE
            binding?.taxNumberLayout?.visibility = if (response.taxNumberVisibility == "1") View.VISIBLE else View.GONE

            // This observer only hides the address type buttons; it never shows them again.
            if (response.isAddressTypeSelectVisible != "1") {
                binding?.individualMB?.visibility = View.GONE
                binding?.corporateAddressMB?.visibility = View.GONE
            }
        }

        // Restyles the type buttons and the company container when the type changes. It does
        // nothing unless the fields answer enables the type selector, and a null type hides both
        // buttons.
        viewModel?.isAddressTypeCompany?.observe(viewLifecycleOwner) { isCompany ->
            if (viewModel?.getAddressFieldsResponse?.value?.isAddressTypeSelectVisible == "1") {
                if (isCompany == true) {
                    binding?.individualMB?.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_gray_corner8)
                    binding?.corporateAddressMB?.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_primary_corner8)
                    binding?.individualMB?.typeface = Typeface.DEFAULT
                    binding?.corporateAddressMB?.typeface = Typeface.DEFAULT_BOLD
                    binding?.corporateAddressMB?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                } else {
                    binding?.individualMB?.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_primary_corner8)
                    binding?.corporateAddressMB?.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_gray_corner8)
                    binding?.individualMB?.typeface = Typeface.DEFAULT_BOLD
                    binding?.corporateAddressMB?.typeface = Typeface.DEFAULT
                    binding?.individualMB?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                }
                binding?.companyContainerLL?.visibility = if (isCompany == true) View.VISIBLE else View.GONE
                if (isCompany == null) {
                    binding?.individualMB?.visibility = View.GONE
                    binding?.corporateAddressMB?.visibility = View.GONE
                }
            }
        }

        // Mirrors the view model's loading flag on the progress bar; null hides it.
        viewModel?.loading?.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading == true) {
                binding?.progressBar?.visibility = View.VISIBLE
            } else {
                binding?.progressBar?.visibility = View.GONE
            }
        }

        // The request starts before the observer is attached; a value set in between still
        // arrives, because LiveData hands a new active observer its current value.
        viewModel?.getCustomerGetTax()
        viewModel?.getTaxResponse?.observe(viewLifecycleOwner) { response ->
            taxOfficeCodeList.clear()
            taxOfficeNameList.clear()
            // compareTo gives 0 only for a code equal to DefaultData.TAX_OFFICE_CODE. A null code
            // gives null, which matches no branch, so that entry is dropped.
            response.customerTaxList?.forEach { tax ->
                when (tax?.code?.compareTo(DefaultData.TAX_OFFICE_CODE)) {
                    0 -> {
                        // Only matching entries with a non-empty name are kept, in both lists.
                        tax?.name?.let { name ->
                            if (name.isNotEmpty()) {
                                taxOfficeCodeList.add(tax)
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
                        // The row index is valid for both lists because entries are added to them
                        // in pairs. The saved value is the code, and the shown text is the name.
                        viewModel?.addressData?.taxOffice = taxOfficeCodeList[index]?.code
                        binding?.taxOfficeEditText?.setText(taxOfficeNameList[index])
                    }
                }
            }
        }
    

        // runData runs each time this answer arrives, so a repeated answer reloads the location
        // chain and refills the phones and flags.
        viewModel?.addressFieldsResponse?.observe(viewLifecycleOwner) { _ ->
            Logger.d("veriler hazır çalışacak.")
            runData()
        }

        // Sets the town from the towns answer and decides manual mode; an empty list hides the
        // section. With no stored town, it tries the geocoded predictions; with a stored town, it
        // looks up the stored code and continues to districts.
        viewModel?.getTownsResponse?.observe(viewLifecycleOwner) { response ->
            Logger.d("getTownsResponse Town count: ${response.towns?.size}")
            if (response.towns?.isEmpty() == true) {
                binding?.townContainerLL?.visibility = View.GONE
            } else {
                binding?.townContainerLL?.visibility = View.VISIBLE
                // Inside this branch the list is either missing or not empty, so the flag is true
                // only when the list is missing.
                needTownManualInput = response.towns.isNullOrEmpty()
                if (viewModel?.addressData?.townCode.isNullOrEmpty() &&
                    viewModel?.addressData?.town.isNullOrEmpty()
                ) {
                    binding?.townEditText?.setText("")

                    val towns = response.towns
                    // For example, predictions {1: "Mitte", 2: "Pankow"} against towns ["Pankow",
                    // "Spandau"] match "Pankow". The district text becomes the upper-cased
                    // neighbourhood plus " MAH", and districts are requested for Pankow's code.
                    if (towns != null) {
                        // Match the predicted town names against the service list; stop at the first hit.
                        autoTownLoop@ for (ttowns in mAutoTownList.entries) {
                            Logger.d("Tahmini ilçe isimleri: ${mAutoTownList.values}")
                            for (i in towns.indices) {
                                val town = towns[i]
                                if (town?.title == ttowns.value) {
                                    binding?.townEditText?.setText(town?.title)
                                    Logger.d("İlçe sonucu, servis ile uyuşan değer      : ${town?.title}")
                                    // The stored code and title come from the matched entry.
                                    val currentTown =
                                        town

                                    binding?.districtEditText?.setText("${mAutoNeighborhoodName?.uppercase()} MAH")
                                    viewModel?.addressData?.townCode = currentTown?.code
                                    viewModel?.addressData?.town = currentTown?.title
                                    viewModel?.getDistricts(currentTown?.code ?: "")

                                    break@autoTownLoop
                                } else {
                                    Logger.d("Servisle uyuşan ilçe bilgisi bulunamadı!!!")
                                }
                            }
                        }
                    }
                } else {
                    // When the stored code is not in the list, code and title become null and
                    // districts are requested with an empty code.
                    val currentTown =
                        response.towns?.find { town -> town?.code == viewModel?.addressData?.townCode }

                    viewModel?.addressData?.townCode = currentTown?.code
                    viewModel?.addressData?.town = currentTown?.title

                    binding?.townEditText?.setText(currentTown?.title ?: "")
                    viewModel?.getDistricts(currentTown?.code ?: "")
                }

                // Manual mode makes the input focusable for typing; otherwise a tap goes to the
                // picker without the keyboard.
                binding?.townEditText?.isFocusable = needTownManualInput
                binding?.townEditText?.isFocusableInTouchMode = needTownManualInput

                Logger.d("townEditText isFocusable: ${binding?.townEditText?.isFocusable}")
            }
        }

        // Runs after the first districts observer. For a non-empty list the flag becomes false,
        // and a stored district is matched by code.
        viewModel?.getDistrictsResponse?.observe(viewLifecycleOwner) { response ->
            Logger.d("getDistrictsResponse District count: ${response.data?.size}")
            if (response.data?.isEmpty() == true) {
                binding?.districtContainerLL?.visibility = View.GONE
            } else {
                binding?.districtContainerLL?.visibility = View.VISIBLE
                // As with towns, the flag is true here only when the list is missing.
                needDistrictManualInput = response.data.isNullOrEmpty()
                if (viewModel?.addressData?.districtCode.isNullOrEmpty() &&
                    viewModel?.addressData?.district.isNullOrEmpty()
                ) {
                    binding?.districtEditText?.setText("")
                } else {
                    val currentDistrict =
                        response.data?.find { district -> district?.code == viewModel?.addressData?.districtCode }

                    if (currentDistrict != null) {
                        viewModel?.addressData?.districtCode = currentDistrict.code
                        viewModel?.addressData?.district = currentDistrict.title

                        binding?.districtEditText?.setText(currentDistrict.title)
                    } else {
                        // An unmatched code keeps the stored district name as it was, with its
                        // code left unchanged.
                        binding?.districtEditText?.setText(viewModel?.addressData?.district ?: "")
                    }
                }

                binding?.districtEditText?.isFocusable = needDistrictManualInput
                binding?.districtEditText?.isFocusableInTouchMode = needDistrictManualInput

                Logger.d("districtEditText isFocusable: ${binding?.districtEditText?.isFocusable}")
            }
        }
    

        // Registered after the responseStatus observer of the same answer, so the loader is hidden
        // before this dialog appears.
        viewModel?.deleteAddressResponse?.observe(viewLifecycleOwner) {
            handleDeleteResult(it)
        }

        // These three answers are separate from the list answers above; they restore stored or
        // geocoded selections through the handle functions.
        viewModel?.countriesResponse?.observe(viewLifecycleOwner) {
            handleCountriesResponse(it)
        }

        viewModel?.statesResponse?.observe(viewLifecycleOwner) {
            handleStatesResponse(it)
        }

        viewModel?.citiesResponse?.observe(viewLifecycleOwner) {
            handleCitiesResponse(it)
        }

    
    }

    companion object {
        /**
         * An address means edit and is serialized into the arguments; null means add, with only
         * the page type stored. onCreate reads both keys.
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
    

        /**
         * Checks addressData against each configured field in the order of addressFields, and
         * calls setAddress only if none fails. forEach, apply and with are inline, so each return
         * leaves onSaveButtonClick itself: the first failing field gets its error, and later
         * fields are not checked. With fields [title, address], an empty required title shows the
         * title error, and the address is not looked at.
         */
        private fun onSaveButtonClick(fragment: AddressDetailFragment, view: View) {
            Logger.d("saveButton Clicked, data: ${fragment.viewModel?.addressData.toString()}")

            // fragment scope gives access to the member extension helpers
            with(fragment) {
                fragment.viewModel?.addressData?.apply {
                    fragment.viewModel?.addressFields?.forEach { addressField ->
                        when(addressField?.fieldName) {
                            AddressFieldType.Title.addressFieldName -> {
                                // Text fields are checked first for required-and-empty and then
                                // for excluded characters. The error message lists the excluded
                                // characters.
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

                            AddressFieldType.IdentityNumber.addressFieldName -> {
                                // The identity number is checked only for individual addresses
                                // without the nationality flag. Its format goes through
                                // isValidTcNo only when the field is required and a number was
                                // entered.
                                if(this.nationality == "0" && this.isCompanyActive == "0") {
                                    if(addressField.isRequiredFieldEmpty(this.identityNumber)) {
                                        fragment.binding?.identityNumberLayout?.error = fragment.getString(R.string.required_field_cannot_be_empty)
                                        return
                                    }else{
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
                                // For company and tax fields, the required check applies only to
                                // corporate addresses, but the excluded-character check applies to
                                // any value that is present.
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

                            AddressFieldType.Country.addressFieldName -> {
                                // The location levels are checked by code alone, with no
                                // excluded-character check.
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
                                // Town and district fail only when both code and name are empty,
                                // so a typed name without a code passes.
                                if(addressField.isRequiredFieldEmpty(this.townCode) && addressField.isRequiredFieldEmpty(this.town)) {
                                    fragment.binding?.townLayout?.error = fragment.getString(R.string.required_field_cannot_be_empty)
                                    return
                                }
                            }

                            AddressFieldType.District.addressFieldName -> {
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
                                // A typed number must first pass the picker's full-number check.
                                // Only then is the stored number tested as required, and it is
                                // empty while the number is invalid.
                                if(fragment.binding?.mobilePhoneEditText?.text?.isNotEmpty() == true) {
                                    if(fragment.binding?.mobilePhoneCcp?.isValidFullNumber != true) {
                                        fragment.binding?.mobilePhoneEditText?.error = fragment.getString(R.string.incorrect_format)
                                        return
                                    }
                                }

                                if(addressField.isRequiredFieldEmpty(this.mobilePhone)) {
                                    fragment.binding?.mobilePhoneEditText?.error = fragment.getString(R.string.required_field_cannot_be_empty)
                                    return
                                }
                            }

                            AddressFieldType.HomePhone.addressFieldName -> {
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
            // Reached only when every field passed; the answer comes back through
            // setAddressResponse.
            fragment.viewModel?.setAddress()
        }

        /**
         * Stored as "1" or "0", the same string form that fillAddressData compares with "1".
         */
        private fun onEInvoiceChanged(fragment: AddressDetailFragment, button: CompoundButton, isChecked: Boolean) {
            fragment.viewModel?.addressData?.hasEInvoice = if(isChecked) "1" else "0"
        }

        /**
         * Asks for confirmation before deleting. Only Yes calls deleteAddress, whose answer
         * reaches the responseStatus observer and then handleDeleteResult.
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
                    setCancelable(true)
                    show()
                }
            }
        }

        private fun onDeleteConfirmed(dialog: CustomDialog, fragment: AddressDetailFragment) {
            dialog.dismiss()
            fragment.viewModel?.deleteAddress()
        }

        private fun onDeleteCancelled(dialog: CustomDialog) {
            dialog.dismiss()
        }

        /**
         * Mirrors onAddressTypeCompanyClick for the individual type.
         */
        private fun onAddressTypeIndividualClick(fragment: AddressDetailFragment, view: View) {
            fragment.viewModel?.isAddressTypeCompany?.postValue(false)
            fragment.selectAddressType(false)
        }

    

        /**
         * In manual mode the dropdown icon is removed and the tap is left to the text input.
         * Otherwise the icon is set and the districts of the current answer are offered. The
         * chosen row is read again from the answer at pick time by its index, and re-choosing the
         * stored district does nothing.
         */
        private fun districtEditTextClick(instance: AddressDetailFragment, view: View) {
            Logger.d("districtEditText click listener. isFocusable: ${view.isFocusable}")

            instance.context?.let { context ->
                if (instance.needDistrictManualInput) {
                    instance.binding?.districtEditText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    Logger.d("District manuel seçilecek.")
                    return
                }

                instance.binding?.districtEditText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_down_24, 0)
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

        /**
         * Request code 1 ties the system's answer back to onRequestPermissionsResult; with
         * permission already granted, the map opens at once.
         */
        private fun permissionButtonClick(instance: AddressDetailFragment, view: View) {
            if (ContextCompat.checkSelfPermission(instance.mContext, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                instance.requestPermissions(arrayOf(ACCESS_FINE_LOCATION), 1)
                Logger.d("izin yok ilk kez istendi")
            } else {
                Logger.d("izin var devam et")
                instance.allowed()
            }
        }

        /**
         * This handler and the four after it clear their layout's error once the user types; they
         * ignore the text itself.
         */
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
    

        // Corporate addresses show company and tax fields; personal ones show identity and nationality fields.
        private fun onCompanyActiveChanged(fragment: AddressDetailFragment, it: Boolean) {
            if (it) {
                fragment.selectAddressType(true)
                fragment.viewModel?.addressData?.isCompanyActive = "1"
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
                fragment.viewModel?.addressData?.isCompanyActive = "0"
                fragment.binding?.companyContainerLL?.visibility = View.GONE
                fragment.binding?.taxOfficeLL?.visibility = View.GONE
                fragment.binding?.taxNumberLL?.visibility = View.GONE
                fragment.binding?.hasEInvoiceCheckbox?.visibility = View.GONE
                fragment.binding?.identityNumberLayout?.visibility =
                    if (fragment.viewModel?.isFieldActive(AddressFieldType.IdentityNumber) == true && fragment.viewModel?.addressData?.nationality != "1") View.VISIBLE else View.GONE
                fragment.binding?.tcContainerLL?.visibility =
                    if (fragment.viewModel?.isFieldActive(AddressFieldType.IdentityNumber) == true && fragment.viewModel?.addressData?.nationality != "1") View.VISIBLE else View.GONE
                fragment.binding?.nationalityCheckbox?.visibility =
                    if (fragment.viewModel?.isFieldActive(AddressFieldType.Nationality) == true) View.VISIBLE else View.GONE
                fragment.binding?.postaCodeContainerLL?.visibility =
                    if (fragment.viewModel?.isFieldActive(AddressFieldType.PostCode) == true) View.VISIBLE else View.GONE
            }
        }

        private fun onLoadingChanged(fragment: AddressDetailFragment, it: Boolean) {
            if (it) fragment.showLoading()
            else fragment.hideLoading()
        }

        private fun onTaxOfficesLoaded(fragment: AddressDetailFragment, it: GetTaxResponse) {
            if (!it.list.isNullOrEmpty()) {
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
                fragment.binding?.taxOfficeEditText?.setOnDismissListener {
                    val selectedTag = fragment.binding?.taxOfficeEditText?.text.toString().trim()
                    Share.put("selectedTag", selectedTag)
                }
            }

        }

        /**
         * Handles the save answer. Success shows a dialog that can't be cancelled, whose OK leaves
         * the page, and publishes AddressAdded or AddressUpdated. An error puts the message on the
         * input named by the API; a province error, or any field not listed, is shown as a toast
         * instead.
         */
        private fun onResult(fragment: AddressDetailFragment, result: ResResult<ClassicResponseItem>) {
            when (result) {
                is ResResult.Success -> {
                    fragment.context?.let {
                        val successDialog = CustomDialog(it)
                        successDialog.setPositiveButtonText(it.getString(R.string.ok))
                        successDialog.setPositiveButtonClick { onSuccessDialogOk(successDialog, fragment) }
                        successDialog.setMyTitle(it.getString(R.string.successful))
                        successDialog.setContent(result.result?.message.getApiMessage())
                        successDialog.setCancelable(false)
                        successDialog.show()
                    }
                    // A missing or empty id means the address was new; otherwise the edited data
                    // is sent with the update event.
                    if (fragment.viewModel?.addressData?.id.isNullOrEmpty()) {
                        RxBus.publish(Events.AddressAdded())
                    } else {
                        RxBus.publish(Events.AddressUpdated(fragment.viewModel?.addressData))
                    }
                }
                is ResResult.Error -> {
                    // The first error field reported by the API decides which input shows the message.
                    val fieldType = result.messageItem?.firstOrNull()?.errorField?.firstOrNull()
                    val errorMessage = result.message ?: ""
                    // "town" and "town_code" mark the same layout, and so do the two district
                    // names.
                    when (fieldType) {
                        "title" -> fragment.binding?.titleLayout?.let { with(fragment) { it.setErrorFromApi(errorMessage) } }
                        "fullname" -> fragment.binding?.fullNameLayout?.let { with(fragment) { it.setErrorFromApi(errorMessage) } }
                        "identity_number" -> fragment.binding?.identityNumberLayout?.let { with(fragment) { it.setErrorFromApi(errorMessage) } }
                        "company" -> fragment.binding?.companyLayout?.let { with(fragment) { it.setErrorFromApi(errorMessage) } }
                        "tax_office" -> fragment.binding?.taxOfficeLayout?.let { with(fragment) { it.setErrorFromApi(errorMessage) } }
                        "tax_number" -> fragment.binding?.taxNumberLayout?.let { with(fragment) { it.setErrorFromApi(errorMessage) } }
                        "address" -> fragment.binding?.addressLayout?.let { with(fragment) { it.setErrorFromApi(errorMessage) } }
                        "post_code" -> fragment.binding?.postCodeLayout?.let { with(fragment) { it.setErrorFromApi(errorMessage) } }
                        "country_code" -> fragment.binding?.countryLayout?.let { with(fragment) { it.setErrorFromApi(errorMessage) } }
                        "province" -> fragment.context?.let { context -> Toasty.error(context, result.message ?: "").show() }
                        "city_code" -> fragment.binding?.cityLayout?.let { with(fragment) { it.setErrorFromApi(errorMessage) } }
                        "town" -> fragment.binding?.townLayout?.let { with(fragment) { it.setErrorFromApi(errorMessage) } }
                        "town_code" -> fragment.binding?.townLayout?.let { with(fragment) { it.setErrorFromApi(errorMessage) } }
                        "district" -> fragment.binding?.districtLayout?.let { with(fragment) { it.setErrorFromApi(errorMessage) } }
                        "district_code" -> fragment.binding?.districtLayout?.let { with(fragment) { it.setErrorFromApi(errorMessage) } }
                        "mobile_phone" -> fragment.binding?.mobilePhoneEditText?.let { with(fragment) { it.setErrorFromApi(errorMessage) } }
                        "home_phone" -> fragment.binding?.homePhoneEditText?.let { with(fragment) { it.setErrorFromApi(errorMessage) } }
                        else -> fragment.context?.let { context -> Toasty.error(context, result.message ?: "").show() }
                    }
                }
                else -> {}
            }
        }

        /**
         * Closing the success dialog also leaves the page.
         */
        private fun onSuccessDialogOk(successDialog: CustomDialog, fragment: AddressDetailFragment) {
            successDialog.dismiss()
            fragment.onBackPressed()
        }
    }
}
