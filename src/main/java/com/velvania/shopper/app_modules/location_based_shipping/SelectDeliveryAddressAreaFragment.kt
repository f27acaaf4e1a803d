/*
 * Lets the user pick a delivery area as a cascade of city, then town, then an optional district,
 * and saves it. Setting countryCode starts the chain: each code LiveData observer loads the next
 * level or clears it. Each response observer rebuilds a spinner, and each spinner selection writes
 * the next code back into the model. The save button checks the selection and calls
 * setLocationWrapper. On success the choice is copied into CustomerValues and announced over
 * RxBus, and the fragment then moves on or closes.
 */
package com.velvania.shopper.app_modules.location_based_shipping

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.velvania.model.data.CityModel
import com.velvania.model.data.DistrictModel
import com.velvania.model.data.TownModel
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.app_modules.base.BaseFragment
import com.velvania.shopper.databinding.FragmentSelectDeliveryAddressAreaBinding
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Share

import es.dmoral.toasty.Toasty

@StabilityInferred(parameters = 0)
class SelectDeliveryAddressAreaFragment : BaseFragment() {

    /**
     * Log tag taken from the class's simple name.
     */
    private val TAG = SelectDeliveryAddressAreaFragment::class.java.simpleName

    companion object {
        /**
         * Takes no arguments; every selection is read from CustomerValues and the ViewModel
         * instead.
         */
        fun newInstance(): SelectDeliveryAddressAreaFragment =
            SelectDeliveryAddressAreaFragment()
    }

    /**
     * Scoped to this fragment by ViewModelProvider(this), so it holds the codes and names that the
     * observers and spinners share.
     */
    private lateinit var model: SelectDeliveryAddressAreaViewModel
    private lateinit var binding: FragmentSelectDeliveryAddressAreaBinding
    /**
     * Set only by the districts response; it decides whether a district is required on save and
     * whether districtCode is sent.
     */
    private var districtAvailable = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_delivery_address_area, container, false)

        // Must be created before setObservers, because every observer is registered on this model.
        model = ViewModelProvider(this)[SelectDeliveryAddressAreaViewModel::class.java]

        AnalyticsFunctions.screen("teslimat_bolgesi_secim")
        setTitle(getString(R.string.select_delivery_area))

        // Observers and listeners are wired before countryCode is assigned below, so that
        // assignment reaches the countryCode observer and loads the cities.
        setObservers()
        setListener()

        model.countryCode.value = CustomerValues.countryGeoCode
        return setChildFragmentView(binding.root)

    }

    private fun setListener() {

        binding.saveButton.setOnClickListener {
            saveButtonClicked()
        }

    }

    private fun saveButtonClicked() {

        // Null or blank codes count as not selected. Share's addressAreaVisibility flag is set
        // true when a check fails and false when it passes.
        if (model.cityCode.value.isNullOrBlank()) {
            Logger.d("city code seçilmemiş")
            Toasty.error(requireContext(), getString(R.string.select_city)).show()
            Share.put("addressAreaVisibility", true)
            return
        } else
            Share.put("addressAreaVisibility", false)

        if (model.townCode.value.isNullOrBlank()) {
            Logger.d("town code seçilmemiş")
            Toasty.error(requireContext(), getString(R.string.select_town)).show()
            Share.put("addressAreaVisibility", true)
            return
        } else
            Share.put("addressAreaVisibility", false)

        // A missing district only blocks saving when the last district load returned a non-empty
        // list.
        if (model.districtCode.value.isNullOrBlank() && districtAvailable) {
            Logger.d("district code seçilmemiş")
            Toasty.error(requireContext(), getString(R.string.select_district)).show()
            return
        }

        Logger.d("set Location servisi çağrılacak.")

        // With no districts for the town, the two-argument overload is used, so no district code
        // is passed.
        if (districtAvailable) {
            model.setLocationWrapper(
                cityCode = model.cityCode.value ?: "",
                townCode = model.townCode.value ?: "",
                districtCode = model.districtCode.value ?: ""
            )
        } else
            model.setLocationWrapper(cityCode = model.cityCode.value ?: "", townCode = model.townCode.value ?: "")

    }

    private fun setObservers() {

        // A single loading flag covers all requests. Each response observer below resets it to
        // false.
        model.loading.observe(viewLifecycleOwner) {
            if (it) showLoadingWithVisibleContent()
            else hideLoading()
        }

        // Every level change clears the cached deliveryTimeDesc, since a new area makes it stale.
        // An empty country code loads nothing.
        model.countryCode.observe(viewLifecycleOwner) {
            CustomerValues.deliveryTimeDesc = ""
            if (it.isNotEmpty()) {
                model.getCities(it)
            }
        }

        model.cityCode.observe(viewLifecycleOwner) {
            CustomerValues.deliveryTimeDesc = ""
            // An empty city code (the placeholder row or a reset) clears the town code and name
            // and leaves the town spinner with only its placeholder. Setting townCode to "" then
            // also clears the district through the townCode observer.
            if (it.isNotEmpty()) {
                model.getTowns(it)
            } else {
                model.townCode.value = ""
                model.townName = ""
                setTownSpinner(ArrayList())
            }
        }

        model.townCode.observe(viewLifecycleOwner) {
            CustomerValues.deliveryTimeDesc = ""
            // Works like the city observer one level down: a town code loads its districts, and an
            // empty one clears the district selection and spinner.
            if (it.isNotEmpty()) {
                model.getDistricts(it)
            } else {
                model.districtCode.value = ""
                model.districtName = ""
                setDistrictSpinner(ArrayList())
            }
        }

        model.getCitiesResponse.observe(
            viewLifecycleOwner
        ) { response ->
            model.loading.value = false
            if (response.success) {
                Logger.d("Şehirler çekildi : " + response.cities)
                // Null entries are dropped before the list reaches the spinner, which adds its own
                // placeholder row.
                setCitySpinner(response.cities?.filterNotNull())

            } else {
                Logger.d("Şehirler çekilemedi : " + response.message)
                Toasty.error(requireContext(), response.message.getApiMessage()).show()
            }
        }

        model.getTownsResponse.observe(
            viewLifecycleOwner
        ) { response ->
            model.loading.value = false
            if (response.success) {
                Logger.d("İlçeler çekildi : " + response.towns)
                setTownSpinner(response.towns?.filterNotNull())
            } else {
                // Town failures show a fixed not-found message, not the API message as the cities
                // error does.
                Logger.d("İlçeler çekilemedi : " + response.message)
                Toasty.error(
                    requireContext(),
                    getString(R.string.not_found)
                ).show()
            }
        }

        model.getDistrictsResponse.observe(
            viewLifecycleOwner
        ) { response ->
            model.loading.value = false
            if (response.success) {
                Logger.d("mahalleler çekildi : " + response.data)
                // A non-empty list makes the district step visible and mandatory. An empty list
                // hides it and clears any earlier district so it is not saved with the new town.
                if (!response.data.isNullOrEmpty()) {
                    districtAvailable = true
                    setDistrictSpinner(response.data.filterNotNull())
                    binding.selectDistrictSpinner.visibility = View.VISIBLE
                    binding.selectDistrictTitle.visibility = View.VISIBLE
                } else {
                    districtAvailable = false
                    model.districtCode.value = ""
                    model.districtName = ""
                    binding.selectDistrictSpinner.visibility = View.GONE
                    binding.selectDistrictTitle.visibility = View.GONE
                }
            } else {
                // The error toast only appears if districts were available before this response,
                // so towns without districts fail silently.
                if (districtAvailable){
                    Logger.d("mahalleler çekilemedi : " + response.message)
                    Toasty.error(
                        requireContext(),
                        getString(R.string.not_found)
                    ).show()
                }

            }
        }

        model.setLocationResponse.observe(
            viewLifecycleOwner
        ) { result ->

            if (result is ResResult.Success) {

                // Only a Success whose inner result reports success commits the selection; other
                // ResResult types are ignored here.
                if (result.result?.success == true) {
                    Toasty.success(requireContext(), result.result?.message.getApiMessage()).show()

                    // save to customer values
                    CustomerValues.selectedCityCode = model.cityCode.value ?: ""
                    // These are the stored codes that the spinner builders use later to preselect
                    // their rows.
                    CustomerValues.selectedTownCode = model.townCode.value ?: ""
                    CustomerValues.selectedDistrictCode = model.districtCode.value ?: ""
                    CustomerValues.selectedCityName = model.cityName
                    CustomerValues.selectedTownName = model.townName
                    CustomerValues.selectedDistrictName = model.districtName
                    // The delivery-time step is shown only when the response list has at least one
                    // entry.
                    Config.showDeliveryTimeCardView = result.result?.list.isNullOrEmpty() == false

                    // Tells subscribers the area has changed, carrying the display names and not
                    // the codes.
                    RxBus.publish(
                        Events.UpdateDeliveryAddressArea(
                            model.cityName,
                            model.townName,
                            model.districtName
                        )
                    )

                    // After a 300 ms delay, opens the delivery-time fragment when slots exist, or
                    // otherwise pops back.
                    Handler().postDelayed({

                        if (Config.showDeliveryTimeCardView)
                            activity?.supportFragmentManager?.addFragment(
                                SelectDeliveryTimeFragment.newInstance(),
                                "SelectDeliveryTimeFragment"
                            )
                        else
                            activity?.onBackPressed()

                    }, 300)

                } else {
                    // Falls back to a generic retry message when the API message is blank.
                    val message = result.result?.message.getApiMessage()
                    Toasty.error(
                        requireContext(),
                        message.ifBlank { getString(R.string.something_went_wrong_try_again) }
                    ).show()
                }

            }

        }
    }

    /**
     * Builds the spinner list with a placeholder at index 0 followed by the cities, so spinner
     * positions index this list directly. For example, with three cities the spinner has four
     * rows, and position 2 is cityList[1].
     */
    private fun setCitySpinner(cityList: List<CityModel>?) {

        val cities = ArrayList<CityModel>()
        val selectCity = CityModel()
        selectCity.title = getString(R.string.select_city)
        cities.add(selectCity)
        cities.addAll(cityList ?: ArrayList())

        val sd = cities.map {
            it.title
        }.toTypedArray()

        val dataAdapter = ArrayAdapter(requireContext(), R.layout.item_spinner_address, sd)

        // Finds the row whose code matches the previously saved city code, so an earlier choice is
        // shown again.
        val defaultPosition = cities.indexOfFirst {
            it.code == CustomerValues.selectedCityCode
        }

        binding.selectCitySpinner.adapter = dataAdapter
        binding.selectCitySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                Logger.d("onItemSelected : $position")

                // Selecting the placeholder writes its code, so the city counts as unselected and
                // the town cascade is cleared.
                model.cityCode.value = cities[position].code
                model.cityName = cities[position].title ?: ""
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                Logger.d("onNothingSelected")
            }

        }

        // Changing the selection calls onItemSelected, which sets cityCode and so triggers the
        // town load for the preselected city.
        binding.selectCitySpinner.setSelection(defaultPosition)
    }

    /**
     * Mirrors setCitySpinner for towns. Position 0 is the select-town placeholder, and the saved
     * town code picks the initial row.
     */
    private fun setTownSpinner(townList: List<TownModel>?) {

        val towns = ArrayList<TownModel>()
        val selectDistrict = TownModel()
        selectDistrict.title = getString(R.string.select_town)
        towns.add(selectDistrict)
        towns.addAll(townList ?: ArrayList())

        val sd = towns.map {
            it.title
        }.toTypedArray()

        val dataAdapter = ArrayAdapter(requireContext(), R.layout.item_spinner_address, sd)

        val defaultPosition = towns.indexOfFirst {
            it.code == CustomerValues.selectedTownCode
        }

        binding.selectTownSpinner.adapter = dataAdapter
        binding.selectTownSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                Logger.d("onItemSelected : $position")

                // Writing townCode triggers the townCode observer, which loads or clears the
                // districts.
                model.townCode.value = towns[position].code
                model.townName = towns[position].title ?: ""
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                Logger.d("onNothingSelected")
            }

        }

        binding.selectTownSpinner.setSelection(defaultPosition)
    }

    /**
     * Mirrors the other spinners for districts. It is also called with an empty list to reset the
     * spinner to only its placeholder.
     */
    private fun setDistrictSpinner(districtList: List<DistrictModel>?) {

        val districts = ArrayList<DistrictModel>()
        val selectDistrict = DistrictModel()
        selectDistrict.title = getString(R.string.select_district)
        districts.add(selectDistrict)
        districts.addAll(districtList ?: ArrayList())

        val sd = districts.map {
            it.title
        }.toTypedArray()

        val dataAdapter = ArrayAdapter(requireContext(), R.layout.item_spinner_address, sd)

        val defaultPosition = districts.indexOfFirst {
            it.code == CustomerValues.selectedDistrictCode
        }

        binding.selectDistrictSpinner.adapter = dataAdapter
        binding.selectDistrictSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                Logger.d("onItemSelected : $position")

                // Picking the placeholder sets the placeholder's code, which saveButtonClicked
                // treats as missing when districts are available.
                model.districtCode.value = districts[position].code
                model.districtName = districts[position].title ?: ""
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                Logger.d("onNothingSelected")
            }

        }

        // Restores the saved district when it appears in the new list.
        binding.selectDistrictSpinner.setSelection(defaultPosition)
    }

}
