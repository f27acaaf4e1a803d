package com.velvania.shopper.app_modules.address

import android.annotation.SuppressLint
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.velvania.model.data.CityModel
import com.velvania.model.data.StateModel
import com.velvania.model.response.ClassicResponseItem
import com.velvania.model.response.GetCitiesResponse
import com.velvania.model.response.GetCountriesResponse
import com.velvania.model.response.GetStatesResponse
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.base.BaseFragment
import com.velvania.shopper.custom_views.CustomDialog
import com.velvania.shopper.databinding.FragmentAddressDetailBinding
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.getApiMessage

@StabilityInferred(parameters = 0)
class AddressDetailFragment : BaseFragment(), AddressAddMapsFragment.AddressAddMapsInterface {

    private var binding: FragmentAddressDetailBinding? = null
    private var viewModel: AddressDetailViewModel? = null

    private var mAutoProvinceName: String? = ""

    private fun setObservers() {

        // Bound to viewLifecycleOwner, so these updates stop reaching the binding once the view is
        // destroyed.
        viewModel?.deleteAddressResponse?.observe(viewLifecycleOwner) {
            handleDeleteResult(it)
        }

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

    private fun handleDeleteResult(result: ResResult<ClassicResponseItem>) {
        if (result is ResResult.Success) {
            // The event is published whether or not a dialog can be shown, so it still goes out
            // when the fragment has no context.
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
                // The dialog cannot be cancelled, so leaving the screen after a delete happens
                // only through the OK button.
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

    @SuppressLint("SetTextI18n")
    private fun handleCountriesResponse(result: GetCountriesResponse) {
        Logger.d("getCountriesResponse County count: ${result.countries?.size}")
        binding?.countryContainerLL?.visibility = View.VISIBLE
        // A stored country code drives the cascade: the country's states load when hasState is the
        // string "1", otherwise its cities load directly.
        if (!viewModel?.addressData?.countryCode.isNullOrEmpty()) {
            val country = result.countries?.find {
                it?.code == viewModel?.addressData?.countryCode
            }
            // If no country matches the stored code, code and title become null and the follow-up
            // request still runs, with an empty code.
            viewModel?.addressData?.countryCode = country?.code
            viewModel?.addressData?.country = country?.title
            binding?.countryEditText?.text = country?.title.orEmpty()
            if (country?.hasState == "1") {
                viewModel?.getStatesByCountry(country?.code.orEmpty())
            } else {
                viewModel?.getCities(country?.code.orEmpty())
            }
        } else {
            // With no stored country code the field stays blank and no state or city request is
            // made.
            binding?.countryEditText?.text = ""
        }
    }

    @SuppressLint("SetTextI18n")
    private fun handleStatesResponse(result: GetStatesResponse) {
        // Only an empty list hides the section; a missing list keeps it visible
        if (result.states?.isEmpty() == true) {
            binding?.stateContainerLL?.visibility = View.GONE
        } else {
            binding?.stateContainerLL?.visibility = View.VISIBLE

            // A saved province code takes precedence; mAutoProvinceName is compared with state
            // titles only when no code is stored.
            if (viewModel?.addressData?.provinceCode.isNullOrEmpty().not()) {
                val state = result.states?.find {
                    it?.code == viewModel?.addressData?.provinceCode
                }
                fillStateFields(state)
            } else {
                binding?.stateEditText?.text = ""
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
     * A null state clears the saved province, and cities are still requested with an empty code.
     */
    private fun fillStateFields(state: StateModel?) {
        viewModel?.addressData?.provinceCode = state?.code
        viewModel?.addressData?.province = state?.title
        binding?.stateEditText?.text = state?.title.orEmpty()
        viewModel?.getCities(state?.code.orEmpty())
    }

    @SuppressLint("SetTextI18n")
    private fun handleCitiesResponse(result: GetCitiesResponse) {
        Logger.d("setAutoProvinceName setAutoProvinceName setAutoProvinceName setAutoProvinceName -> $mAutoProvinceName")
        Logger.d("getCitiesResponse City count: ${result.cities?.size}")
        // Only an empty list hides the section; a missing list keeps it visible
        if (result.cities?.isEmpty() == true) {
            binding?.cityContainerLL?.visibility = View.GONE
        } else {
            binding?.cityContainerLL?.visibility = View.VISIBLE

            // Same precedence as for states: the saved city code first, otherwise
            // mAutoProvinceName compared with city titles.
            if (viewModel?.addressData?.cityCode.isNullOrEmpty().not()){
                val city = result.cities?.find {
                    it.code == viewModel?.addressData?.cityCode
                }
                fillCityFields(city)
            } else {
                binding?.cityEditText?.text = ""
                if (!mAutoProvinceName.isNullOrEmpty()) {
                    val cityByName = result.cities?.find {
                        it.title == mAutoProvinceName
                    }
                    fillCityFields(cityByName)
                }
            }
        }
    }

    /**
     * Filling a city requests its towns, continuing the country, state, city chain.
     */
    private fun fillCityFields(city: CityModel?) {
        viewModel?.addressData?.cityCode = city?.code
        viewModel?.addressData?.city = city?.title
        binding?.cityEditText?.text = city?.title.orEmpty()
        viewModel?.getTowns(city?.code.orEmpty())
    }

    private fun setPhoneChangeListeners() {
        binding?.mobilePhoneCcp?.setPhoneNumberValidityChangeListener { isValid ->
            Logger.d("mobilePhone Validity: $isValid, mobilePhone: ${binding?.mobilePhoneCcp?.fullNumberWithPlus}")
            // An invalid number stores an empty string instead of keeping the last valid one.
            viewModel?.addressData?.mobilePhone =
                if (isValid) binding?.mobilePhoneCcp?.fullNumberWithPlus ?: "" else ""
        }
        binding?.homePhoneCcp?.setPhoneNumberValidityChangeListener { isValid ->
            Logger.d("homePhone Validity: $isValid, homePhone: ${binding?.homePhoneCcp?.fullNumberWithPlus}")
            viewModel?.addressData?.homePhone =
                if (isValid) binding?.homePhoneCcp?.fullNumberWithPlus ?: "" else ""

        }
    }
}
