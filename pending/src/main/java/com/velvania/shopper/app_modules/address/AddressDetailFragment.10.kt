package com.velvania.shopper.app_modules.address

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.velvania.model.data.AddressFieldModel
import com.velvania.model.data.AddressModel
import com.velvania.model.enum_.AddressDetailPageType
import com.velvania.model.enum_.AddressFieldType
import com.velvania.model.enum_.TagPosition
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.app_modules.base.BaseFragment
import com.velvania.shopper.databinding.FragmentAddressDetailBinding
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.localeValue
import com.velvania.shopper.util.setEmojiDisableFilter
import com.velvania.shopper.util.toHtmlSpanned
import com.velvania.shopper.util.extensions.setSoftInputModeAdjustPan
import com.velvania.shopper.util.extensions.setSoftInputModeResizable

class AddressDetailFragment : BaseFragment(), AddressAddMapsFragment.AddressAddMapsInterface {

    private var viewModel: AddressDetailViewModel? = null
    private var binding: FragmentAddressDetailBinding? = null

    private var mAutoCountryName: String? = null
    private var mAutoProvinceName: String? = null
    private var mAutoDistrictName: String? = null
    private var mAutoNeighborhoodName: String? = null
    private var mAutoCountryCode: String? = null
    private var mAutoTownList = hashMapOf<Int, String>()

    private fun setViews() {
        // Any page type other than Add gets the edit title.
        setTitle(getString(if (viewModel?.detailPageType == AddressDetailPageType.Add) R.string.add_address else R.string.edit_address))

        // The "find your address" entry is shown only when the setting is exactly "1".
        if (InitConstants.myAddressesUseLocation == "1") {
            binding?.letUsFindYourAddress?.visibility = View.VISIBLE
        }
        else {
            binding?.letUsFindYourAddress?.visibility = View.GONE
        }

        // The warning is hidden when there is no position list or when the position is the hide
        // tag. Otherwise the localized text is shown as HTML.
        if(InitConstants.addressAlertMessageTagData?.positionList == null || InitConstants.addressAlertMessageTagData?.positionList == TagPosition.hide.toString()) {
            binding?.tvWarningText?.visibility = View.GONE
        }
        else {
            binding?.tvWarningText?.visibility = View.VISIBLE
            binding?.tvWarningText?.text = InitConstants.addressAlertMessageTagData?.translation?.localeValue?.text?.toHtmlSpanned()
        }

    }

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
     * Only the exact value "1" shows a field. Null or any other value hides it.
     */
    private fun AddressFieldModel.visibility(): Int {
        return if (showMobile == "1") View.VISIBLE else View.GONE
    }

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
        // The map reference from the callback is kept as is, not copied into the existing map.
        mAutoTownList = autoTownList
        binding?.addressEditText?.text = newOpenAddress
        binding?.postCodeEditText?.text = postCode
        Snackbar.make(binding?.llContainer as LinearLayout, resources.getString(R.string.please_check_your_address_information), Snackbar.LENGTH_LONG).show()
        autoCountry()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Resizable input mode is set for the whole activity while this fragment is attached.
        // onDetach switches it back to adjust-pan.
        activity?.setSoftInputModeResizable()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(AddressDetailViewModel::class.java)

        if (arguments != null && arguments?.containsKey("address") == true) {
            // The view model gets its own copy, so edits made on this page leave the AddressModel
            // stored in the arguments unchanged.
            viewModel?.addressData = (arguments?.getSerializable("address") as AddressModel).copy()
        }

        // A missing type becomes an empty string before it reaches setPageType.
        val type = arguments?.getString("address_detail_type") ?: ""
        viewModel?.setPageType(type)
        Logger.d("\ntitle: ${viewModel?.addressData?.title}, fullName: ${viewModel?.addressData?.fullName}\n, type: $type")
    }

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

        viewModel?.getAddressFields()

        binding?.saveButton?.setBackgroundColor(ColorsAndBackgrounds.appMainColor)
        binding?.addressEditText?.filters = arrayOf(setEmojiDisableFilter())

        return binding?.root?.let { setChildFragmentView(it) }
    }

    override fun onResume() {
        Logger.d("onResume methodu çalıştı...")
        // The keyboard is hidden each time the fragment resumes.
        Tool.hideKeyboard(activity)
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Both are cleared here, which is why every access goes through a null-safe call.
        viewModel = null
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        activity?.setSoftInputModeAdjustPan()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Request code 1 is the location request. The grant is taken from the current
            // permission state, not the result array. An empty array means the request was
            // interrupted, so allowed() is not called.
            1 -> if (grantResults.isNotEmpty() && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                allowed()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    }

    private fun EditText.setErrorFromApi(message: String) {
        // A hidden field is made visible first, so the error and focus land on a field the user
        // can see.
        if (visibility == View.GONE) {
            visibility = View.VISIBLE
        }
        error = message
        requestFocus()
    }

    companion object {

        /**
         * A non-null address opens the Edit page and carries the address under "address". Null
         * opens the Add page with only the type key. onCreate reads these same keys.
         */
        fun newInstance(address: AddressModel?) =
            AddressDetailFragment().apply {
                arguments =
                    Bundle().apply {
                        if (address != null) {
                            putString("address_detail_type", AddressDetailPageType.Edit.pageName)
                            putSerializable("address", address)
                        }
                        else {
                            putString("address_detail_type", AddressDetailPageType.Add.pageName)
                        }
                    }
            }
    }
}
