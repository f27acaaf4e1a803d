/*
 * Shows a form for setting a price alarm on a product, driven by an AddAlarmData passed in the
 * fragment arguments. onCreateView inflates the binding, reads the data and callback back, builds
 * an AddPriceAlarmRepository from the callback and the injected services, then fills the
 * current-price label and wires the listeners. The save button checks the alarm price against the
 * current price and, only when it passes, launches the add call on the fragment's lifecycle scope.
 * The analytics event for the save tap is sent whether the check passed or not.
 */
package com.velvania.shopper.app_modules.alarm

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.velvania.model.data.AddAlarmData
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.analytic.insider.InsiderAnalyticFunctions
import com.velvania.shopper.databinding.FragmentAddPriceAlarmBinding
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.preparePriceText
import com.velvania.shopper.util.toBooleanVelvaNia
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AddPriceAlarmFragment : Hilt_AddPriceAlarmFragment() {
    companion object {
        /**
         * The data travels in the arguments bundle under the key "data", which onCreateView reads
         * back, but the callback is set straight on the field, so it is not part of the saved
         * arguments.
         */
        fun newInstance(data: AddAlarmData, mView: AddPriceAlarmCallback)
                : AddPriceAlarmFragment {
            val f = AddPriceAlarmFragment()
            val b = Bundle()
            b.putSerializable("data", data)
            f.arguments = b
            f.mView = mView
            return f
        }
    }

    @Inject
    lateinit var service: Service

    @Inject
    lateinit var baseRepo: BaseRepository

    private lateinit var binding: FragmentAddPriceAlarmBinding
    /**
     * Placeholder value; onCreateView replaces it with the object from the arguments before any
     * listener can read it.
     */
    private var data = AddAlarmData()
    private lateinit var mView: AddPriceAlarmCallback
    private lateinit var addPriceAlarmPresenter : AddPriceAlarmRepository

    /**
     * Validation state for one save tap; checkFieldsAndRequestService resets both at its start so
     * an earlier rejection does not carry over.
     */
    private var cancel = false
    private var focusView: View? = null

    private fun checkFieldsAndRequestService() {

        cancel = false
        focusView = null
        binding.alarmPriceEdit.error = null
        binding.alarmDayEdit.error = null
        Logger.i("alarm fiyatı -> ${data.alarmPrice} şimdiki fiyat -> ${data.currentPrice} " +
                "alarm günü -> ${data.alarmDay}")
        // The alarm price must be positive and strictly below the current price: with a current
        // price of 100.0, an alarm of 100.0 or 0.0 is rejected and 80.0 is accepted. The alarm day
        // is not checked, although its error is cleared above.
        if ((data.alarmPrice >= data.currentPrice) || data.alarmPrice == 0.0) {
            cancel = true
            focusView = binding.alarmPriceEdit
            binding.alarmPriceEdit.error = getString(R.string.add_price_alarm_price_error_message)
        }

        if (cancel) {
            focusView?.requestFocus()
        } else {
            // Runs in the fragment's lifecycle scope, so the call is cancelled once the fragment
            // is destroyed.
            lifecycleScope.launch {
                addPriceAlarmPresenter.addPriceAlarm(
                    data.productId,
                    data.alarmDay,
                    data.vatIncluded,
                    data.currency,
                    data.currentPrice,
                    data.alarmPrice
                )
            }
        }
        Logger.i("price alarm değerleri  : $data")

        // Sits outside both branches, so a rejected tap is reported as well; the day is passed as
        // a Double.
        InsiderAnalyticFunctions.priceAlertButtonClick(data.productId, data.alarmDay.toDouble(), data.alarmPrice, true)

    }

    private fun inputListener() {

        binding.alarmPriceEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // The clear button shows only when the trimmed text is non-empty, so a field holding
            // only spaces keeps it hidden.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.alarmPriceEdit.text.toString().trim().isEmpty()) {
                    binding.alarmPriceEditClear.visibility = View.GONE
                } else {
                    binding.alarmPriceEditClear.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        binding.alarmDayEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.alarmDayEdit.text.toString().trim().isEmpty()) {
                    binding.alarmDayEditClear.visibility = View.GONE
                } else {
                    binding.alarmDayEditClear.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })


    }

    private fun setListener() {
        binding.buttonSaveAlarm.setOnClickListener {
            checkFieldsAndRequestService()
        }
        // Tapping the surrounding layout behaves like the cancel button: the keyboard is hidden
        // first, then the screen is closed through the back action.
        binding.constraintLayout.setOnClickListener {
            Tool.hideKeyboard(activity)
            activity?.onBackPressed()
        }
        binding.buttonCancelAlarm.setOnClickListener {
            Tool.hideKeyboard(activity)
            activity?.onBackPressed()
        }

        binding.alarmPriceEditClear.setOnClickListener {
            binding.alarmPriceEdit.text?.clear()
            binding.alarmPriceEditClear.visibility = View.GONE
        }

        binding.alarmDayEditClear.setOnClickListener {
            binding.alarmDayEdit.text?.clear()
            binding.alarmDayEditClear.visibility = View.GONE
        }

    }

    private fun setViews() {
        // The label puts the currency symbol next to the VAT note; for currency "usd" with VAT
        // included in a left-to-right language it reads "USD (…)" after the price, while
        // right-to-left puts the note, a line break and the symbol before the price.
        val vat = if (data.vatIncluded.toBooleanVelvaNia())
            getString(R.string.alarm_vat_included)
        else
            getString(R.string.alarm_vat_excluded)
        val symbol = data.currency.uppercase()
        val rtl = CustomerValues.isCurrentLanguageRTL
        val s = if (rtl)
            "($vat) \n $symbol"
        else
            "$symbol ($vat)"
        if (rtl) {
            binding.currentPriceEdit.text = s + data.currentPrice.preparePriceText("", false, binding.currentPriceEdit.context)
        } else {
            binding.currentPriceEdit.text = data.currentPrice.preparePriceText("", false, binding.currentPriceEdit.context) + s
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_add_price_alarm,
            container,
            false
        )
        // Casting a missing argument to the non-null type throws, so the fragment needs the "data"
        // argument that newInstance puts in.
        data = arguments?.getSerializable("data") as AddAlarmData
        // newInstance assigns mView; a fragment the system recreated (rotation, process restore)
        // reports to its host screen, the product page that opened it.
        if (!::mView.isInitialized) mView = requireActivity() as AddPriceAlarmCallback
        // Must come after mView is assigned, because the repository is built with that callback.
        addPriceAlarmPresenter = AddPriceAlarmRepository(mView, service, baseRepo)

        binding.data = data
        setViews()
        setListener()
        inputListener()
        return binding.root
    }

}
