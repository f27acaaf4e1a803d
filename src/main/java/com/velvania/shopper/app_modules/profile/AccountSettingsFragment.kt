/*
 * Builds the account settings screen: a top bar whose back action forwards to the activity, and a
 * list of profile rows that publish navigation events on RxBus when tapped. onCreateView inflates
 * the binding and then calls setViews, setListeners and run, in that order. setViews attaches the
 * adapter, which was built over accountSettingList. run then appends the rows that the login state
 * and app config allow to that same list, so the adapter shows whatever run added.
 */
package com.velvania.shopper.app_modules.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvania.model.MyAccountItemType
import com.velvania.model.ProfileItem
import com.velvania.model.enum_.CustomerInformationScreenType
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.base.BaseFragment
import com.velvania.shopper.app_modules.register_customer_info_management.ChangePasswordFragment
import com.velvania.shopper.app_modules.register_customer_info_management.CustomerInformationManagementFragment
import com.velvania.shopper.component.VelvaNiaTopBar
import com.velvania.shopper.databinding.FragmentAccountSettingsBinding
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.extensions.composeScope

class AccountSettingsFragment : BaseFragment() {
    private lateinit var binding: FragmentAccountSettingsBinding
    /**
     * The adapter was constructed over this list, so appending here changes what it shows. run
     * only appends to it and never clears it.
     */
    private val accountSettingList = arrayListOf<ProfileItem>()
    private var adapter: ProfileAdapter = ProfileAdapter(accountSettingList)

    companion object {
        fun newInstance(): AccountSettingsFragment {
            return AccountSettingsFragment()
        }
    }

    /**
     * Maps the tapped row's type to a destination. The personal-information screen opens in Update
     * mode and receives sharedModel's loginRequestCode. Any other type is only logged.
     */
    private fun myAccountOnClick(type: MyAccountItemType) {
        when (type) {
            MyAccountItemType.ChangePassword -> {
                RxBus.publish(Events.NavigateToFragment(ChangePasswordFragment.newInstance()))
            }
            MyAccountItemType.PersonalInformations -> {
                RxBus.publish(
                    Events.NavigateToFragment(
                        CustomerInformationManagementFragment.newInstance(
                            CustomerInformationScreenType.Update,
                            sharedModel.loginRequestCode
                        )
                    )
                )
            }
            else -> {
                Logger.d("Tanımlanmayan seçenek seçildi.")
            }
        }
        adapter.notifyDataSetChanged()
    }

    private fun run() {
        // With no attached context nothing is added, and the list stays empty.
        context?.let {
            val changePassword = ProfileItem(
                R.drawable.ic_key_close, it.getString(R.string.password_change),
                "", MyAccountItemType.ChangePassword
            )
            val personalInformations = ProfileItem(
                R.drawable.ic_person_fill, it.getString(R.string.personal_informations),
                "", MyAccountItemType.PersonalInformations
            )

            // Order decides row order. For example, a logged-in user with isMultiProject false
            // gets two rows, personal informations first; a logged-out user in a multi-project
            // config gets none.
            if (CustomerValues.isLogin) accountSettingList.add(personalInformations)
            if (!ApplicationsManager.appConfig().isMultiProject) accountSettingList.add(changePassword)
        }
    }

    private fun setViews() {
        binding.accountSettingToolbar.composeScope {
            VelvaNiaTopBar(onBackClick = {
                this.activity?.onBackPressed()
            }, R.string.account_settings)
        }

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    private fun setListeners() {
        // The lambda's adapter parameter shadows the field and is cast per item. Rows whose type
        // is null ignore the tap.
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as ProfileItem
            item.type?.let { myAccountOnClick(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding must exist before setViews, which reads the toolbar and recyclerView from
        // it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_settings, container, false)

        setViews()
        setListeners()
        run()

        // Returns BaseFragment's setChildFragmentView result for the inflated root rather than the
        // root itself.
        return this.setChildFragmentView(binding.root)
    }
}
