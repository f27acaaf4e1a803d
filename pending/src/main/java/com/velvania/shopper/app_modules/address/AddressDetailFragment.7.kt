package com.velvania.shopper.app_modules.address

import android.view.View
import com.velvania.shopper.app_modules.base.BaseFragment
import com.velvania.shopper.databinding.FragmentAddressDetailBinding
import com.velvania.shopper.util.Logger

class AddressDetailFragment : BaseFragment(), AddressAddMapsFragment.AddressAddMapsInterface {

    private var binding: FragmentAddressDetailBinding? = null

    private var mAutoTownList = hashMapOf<Int, String>()
    private var mAutoDistrictName: String? = null
    private var mAutoNeighborhoodName: String? = null
    private var needDistrictManualInput = false
    private var needTownManualInput = false

    private var viewModel: AddressDetailViewModel? = null

    private fun setObservers() {
        viewModel?.addressFieldsResponse?.observe(viewLifecycleOwner) { _ ->
            Logger.d("veriler hazır çalışacak.")
            runData()
        }

        viewModel?.getTownsResponse?.observe(viewLifecycleOwner) { response ->
            Logger.d("getTownsResponse Town count: ${response.towns?.size}")
            if (response.towns?.isEmpty() == true) {
                binding?.townContainerLL?.visibility = View.GONE
            } else {
                binding?.townContainerLL?.visibility = View.VISIBLE
                // Empty lists return early above, so this is true only when towns is null. The
                // town field then stays visible and becomes editable.
                needTownManualInput = response.towns.isNullOrEmpty()
                // Predicted names fill the fields only when no town has been chosen or stored.
                if (viewModel?.addressData?.townCode.isNullOrEmpty() &&
                    viewModel?.addressData?.town.isNullOrEmpty()
                ) {
                    binding?.townEditText?.setText("")

                    val towns = response.towns
                    if (towns != null) {
                        // Match the predicted town names against the service list; stop at the first hit.
                        autoTownLoop@ for (ttowns in mAutoTownList.entries) {
                            Logger.d("Tahmini ilçe isimleri: ${mAutoTownList.values}")
                            for (i in towns.indices) {
                                val town = towns[i]
                                if (town.title == ttowns.value) {
                                    binding?.townEditText?.setText(town.title)
                                    Logger.d("İlçe sonucu, servis ile uyuşan değer      : ${town.title}")
                                    // The stored code and title come from the entry titled
                                    // mAutoDistrictName, not from the matched entry. If none has
                                    // that title, both become null and getDistricts gets "".
                                    val currentTown =
                                        response.towns?.find { tn -> tn.title == mAutoDistrictName }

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
                    // If no town's code matches the stored townCode, the town and code are cleared
                    // and getDistricts gets "".
                    val currentTown =
                        response.towns?.find { town -> town.code == viewModel?.addressData?.townCode }

                    viewModel?.addressData?.townCode = currentTown?.code
                    viewModel?.addressData?.town = currentTown?.title

                    binding?.townEditText?.setText(currentTown?.title ?: "")
                    viewModel?.getDistricts(currentTown?.code ?: "")
                }

                // The field is editable only when the service returned no list. Otherwise the
                // value must come from the list.
                binding?.townEditText?.isFocusable = needTownManualInput
                binding?.townEditText?.isFocusableInTouchMode = needTownManualInput

                Logger.d("townEditText isFocusable: ${binding?.townEditText?.isFocusable}")
            }
        }

        viewModel?.getDistrictsResponse?.observe(viewLifecycleOwner) { response ->
            Logger.d("getDistrictsResponse District count: ${response.data?.size}")
            // A null list falls through to the else branch, so the district row stays visible for
            // manual entry.
            if (response.data?.isEmpty() == true) {
                binding?.districtContainerLL?.visibility = View.GONE
            } else {
                binding?.districtContainerLL?.visibility = View.VISIBLE
                needDistrictManualInput = response.data.isNullOrEmpty()
                if (viewModel?.addressData?.districtCode.isNullOrEmpty() &&
                    viewModel?.addressData?.district.isNullOrEmpty()
                ) {
                    binding?.districtEditText?.setText("")
                } else {
                    val currentDistrict =
                        response.data?.find { district -> district.code == viewModel?.addressData?.districtCode }

                    // Unlike the town branch, an unmatched code keeps the stored district name
                    // instead of clearing it.
                    if (currentDistrict != null) {
                        viewModel?.addressData?.districtCode = currentDistrict.code
                        viewModel?.addressData?.district = currentDistrict.title

                        binding?.districtEditText?.setText(currentDistrict.title)
                    } else {
                        binding?.districtEditText?.setText(viewModel?.addressData?.district ?: "")
                    }
                }

                // Same rule as the town field: editable only when the list is null.
                binding?.districtEditText?.isFocusable = needDistrictManualInput
                binding?.districtEditText?.isFocusableInTouchMode = needDistrictManualInput

                Logger.d("districtEditText isFocusable: ${binding?.districtEditText?.isFocusable}")
            }
        }
    }

}
