/*
 * Shows a consent screen that asks CustomerInformationManagementViewModel for field settings, then
 * filters them and appends extra checkbox fields built from InitConstants.loginCustomizeSettings.
 * Only the clickable-text checkbox fields reach LoginKvkkAdapter, and a progress view stays up
 * until they arrive. Tapping a row opens VelvaniaSettingViewerFragment for that field. The apply
 * button acts only when the adapter's shared flag is true: it confirms through
 * KvkkApproveWindowViewModel, closes the screen, shows a success toast and resets the flag.
 */
package com.velvania.shopper.app_modules.login_kvkk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvania.anlytics.PreviousPage
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.app_modules.base.BaseFragment
import com.velvania.shopper.app_modules.kvkk.KvkkApproveWindowViewModel
import com.velvania.shopper.app_modules.kvkk.VelvaniaSettingViewerFragment
import com.velvania.shopper.app_modules.register_customer_info_management.CustomerInformationManagementViewModel
import com.velvania.shopper.databinding.FragmentLoginKvkkBinding
import com.velvania.shopper.model.data.CustomerFieldModel
import com.velvania.shopper.model.enum_.CustomerFieldType
import com.velvania.shopper.model.extension.getValueByKey
import com.velvania.shopper.model.extension.setValueByKey
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.getLocaleValue
import com.velvania.shopper.util.Logger
import es.dmoral.toasty.Toasty

class LoginKvkkFragment : BaseFragment(),
    LoginKvkkAdapter.ItemClickListener {
    private var binding: FragmentLoginKvkkBinding? =
        null

    private var viewModel: CustomerInformationManagementViewModel? =
        null

    private var viewModelKvkk: KvkkApproveWindowViewModel? =
        null

    private val TAG = LoginKvkkFragment::class.java.simpleName

    private var customerFieldModelList =
        arrayListOf<CustomerFieldModel>()

    companion object {
        fun newInstance(): LoginKvkkFragment {
            return LoginKvkkFragment()
        }
    }

    /**
     * The adapter keeps this same list object, which createCustomerFieldViews clears and refills
     * in place. Assigning a new list to customerFieldModelList would cut the adapter off from
     * later updates.
     */
    private var loginKVKKAdapter = LoginKvkkAdapter(customerFieldModelList, this)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel =
            ViewModelProvider(this)
                .get(CustomerInformationManagementViewModel::class.java)
        viewModelKvkk = ViewModelProvider(this).get(KvkkApproveWindowViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding =
            FragmentLoginKvkkBinding.inflate(
                layoutInflater
            )
        AnalyticsFunctions.screen("kvkk_mesaj")
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel?.fetchFieldSettings()
        // This must already be true when the observer calls fillExtraCheckBox, because otherwise
        // no extra checkbox fields are appended.
        viewModel?.willBeAddedRequiredFields = true
        binding?.flContainer?.visibility = View.GONE // Kayıt alanları gelene kadar progress görünür.
        binding?.progress?.visibility = View.VISIBLE
        setViews()
        setListeners()
        observeLiveData()
    }

    /**
     * Alan listesindeki tıklanabilir metinli checkbox alanlarını adaptöre aktarır.
     * Passes the clickable text checkbox fields of the field list to the adapter.
     */
    private fun createCustomerFieldViews() {

        // Clearing first keeps a repeated settings emission from adding duplicate rows.
        customerFieldModelList.clear()
        if (viewModel?.fieldList != null) {
            viewModel?.fieldList?.forEach {
                // Preloads each field with the customer's stored value for its key. A null key is
                // looked up as "", and a missing value becomes "".
                it.value = viewModel?.customer?.getValueByKey(it.key ?: "") ?: ""
                // Fields of any other type stay in viewModel.fieldList but are not shown; a
                // CheckBoxWithClikableText field with a null resId is skipped as well.
                if (it.fieldType.resId != null && it.fieldType == CustomerFieldType.CheckBoxWithClikableText) {

                    customerFieldModelList.add(it)

                }
            }

        }

        loginKVKKAdapter.notifyDataSetChanged()
        binding?.flContainer?.visibility = View.VISIBLE
        binding?.progress?.visibility = View.GONE
    }


    /**
     * Login özelleştirme ayarlarındaki checkbox alanlarını alan listesine ekler.
     * Adds the checkbox fields from the login customize settings to the field list.
     */
    private fun fillExtraCheckBox(fieldList: MutableList<CustomerFieldModel>) {
        /** KVKK checkbox tanımlanıyor */
        if (viewModel?.willBeAddedRequiredFields == true) {
            InitConstants.loginCustomizeSettings?.customize?.forEach { loginCustomize ->
                loginCustomize?.let { loginCustomize ->
                    Logger.d("Kayıt sayfası extra checkbox verileri işleniyor.")
                    // A non-empty settingKey wins over contentId. For example, settingKey "" with
                    // contentId "x" gives id "x" and isSettingKey false; a null settingKey leaves
                    // isSettingKey null, which onClick also treats as a content id.
                    val id = if (loginCustomize.settingKey?.isNotEmpty() == true) loginCustomize.settingKey else loginCustomize.contentId
                    val title = loginCustomize.translation?.getLocaleValue()?.text ?: ""
                    val key = loginCustomize.key
                    val isRequired = loginCustomize.isRequired
                    val forceRead = loginCustomize.forceRead
                    val isSettingKey = loginCustomize.settingKey?.isNotEmpty()
                    // The new model shadows the loop variable of the same name. It starts with
                    // value "0" (unchecked), and onClick later reads only "1" as checked.
                    val loginCustomize = CustomerFieldModel(
                        id = id, title = title, key = key,
                        type = "CHECK_BOX_CLICKABLE_TEXT", isRequired = isRequired, value = "0",
                        isValid = false, forceRead = forceRead, isSettingKey = isSettingKey
                    )
                    Logger.d("loginCustomize: " + loginCustomize.toString())
                    loginCustomize.setFieldType()
                    // Marks the field invalid and writes "0" under its key into the customer
                    // model, so the customer starts with this box unchecked.
                    update(fieldModel = loginCustomize, newValue = loginCustomize.value, accepted = false)
                    fieldList.add(loginCustomize)
                }
            }
        }
    }


    private fun observeLiveData() {
        viewModel?.fieldSettingsResponse?.observe(viewLifecycleOwner, Observer {
            Logger.d("View ayarları çekildi.")
            val list = arrayListOf<CustomerFieldModel>()
            // setFieldType runs on each entry before filtering. Entries typed Empty or Password
            // are dropped, so [Email, Password, Empty] would keep only Email.
            it?.data?.indices?.forEach { index ->
                it.data?.get(index)?.setFieldType()
                if (it.data?.get(index)?.fieldType != CustomerFieldType.Empty) {
                    if (it.data?.get(index)?.fieldType != CustomerFieldType.Password)
                        it.data?.get(index)?.let { it1 -> list.add(it1) }
                }
            }
            // Order matters: the extra checkboxes are appended before the list becomes fieldList,
            // and createCustomerFieldViews reads fieldList.
            fillExtraCheckBox(list)
            viewModel?.fieldList = list
            createCustomerFieldViews()
        })
    }

    private fun setListeners() {
        // The outer container, the cancel area and the field container all close the screen
        // through a back press.
        binding?.rlContainer?.setOnClickListener {
            activity?.onBackPressed()
        }
        binding?.llIvCancel?.setOnClickListener {
            activity?.onBackPressed()
        }

        binding?.flContainer?.setOnClickListener {
            activity?.onBackPressed()
        }

        binding?.btnApply?.setOnClickListener {
            // While the flag is false, the tap does nothing and shows no message.
            if (LoginKvkkAdapter.selectedKvkkItem == true) {
                Logger.d("Is selected KVKK -> ${LoginKvkkAdapter.selectedKvkkItem}")
                viewModelKvkk?.confirmKvkkWrapper(loginGoogleOrFacebook = true)
                activity?.onBackPressed()
                Toasty.success(
                    requireContext(), this@LoginKvkkFragment.resources
                        .getString(
                            R.string.successful
                        )
                ).show()
                // Resetting the flag keeps a stale true from carrying over to the next screen that
                // reads it.
                LoginKvkkAdapter.selectedKvkkItem = false
            }
        }
    }

    private fun setViews() {
        binding?.rvKvkk?.setHasFixedSize(true)
        binding?.rvKvkk?.layoutManager = LinearLayoutManager(context)
        binding?.rvKvkk?.adapter = loginKVKKAdapter


    }

    /**
     * Alanın değerini ve validasyonunu günceller; yeni değer müşteri modeline de yazılır.
     * ** Parametreler (Parameters) **
     * @fieldModel --> Güncellenecek alan
     * @newValue --> Alanın güncellenecek değeri
     * @accepted --> Alanın güncellenecek validasyonu
     */
    private fun update(
        fieldModel: CustomerFieldModel, newValue: String? = null, accepted: Boolean? = null
    ) {
        /** Validasyonun değiştirmek istersek */
        accepted?.let {
            // accepted and newValue are applied independently; passing null for either leaves that
            // part unchanged.
            fieldModel.isValid = it
            Logger.d("key : ${fieldModel.key} isValid değişti. Son değer : $it")
        }

        /** Değerini güncellemek istersek */
        newValue?.let {
            fieldModel.value = it
            // The value goes both to the field model and to the customer model, so the two stay in
            // step for later getValueByKey lookups.
            viewModel?.customer?.setValueByKey(fieldModel.key ?: "", it)
            Logger.d("key : ${fieldModel.key} değeri değişti. Son değer : $it")
        }
    }

    override fun onClick(customerFieldModel: CustomerFieldModel?, position: Int?) {
        var id = ""
        var emptyType = ""
        // When isSettingKey is true, the id is sent as settingKey with an empty contentId. When it
        // is false or null, the id is sent as contentId with an empty settingKey.
        if (customerFieldModel?.isSettingKey == true) {
            id = customerFieldModel.id ?: ""
        } else {
            emptyType = customerFieldModel?.id ?: ""
        }
        // The viewer opens checked only when the field's value is exactly "1"; it is told that
        // this screen is the previous page and that the result goes back under the field's key.
        activity?.supportFragmentManager?.addFragment(
            fragment = VelvaniaSettingViewerFragment.newInstance(
                settingKey = id,
                contentId = emptyType,
                returnKey = customerFieldModel?.key ?: "",
                checkBoxText = customerFieldModel?.title ?: "",
                isChecked = customerFieldModel?.value == "1",
                previousPage = PreviousPage.googleOrFacebookLogin
            ), fragmentStack = "VelvaniaSettingViewerFragment"
        )
    }
}
