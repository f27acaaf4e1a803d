/*
 * Turns spinner selections into fragment.update calls for one CustomerFieldModel. Position 0 is
 * handled as the empty choice, and the last argument is then true only if isRequired is not
 * truthy.
 */
package com.velvania.shopper.app_modules.register_customer_info_management

import android.view.View
import android.widget.AdapterView
import com.velvania.shopper.model.data.CustomerFieldModel
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.toBooleanVelvaNia

class SpinnerItemSelectedListener(
    private val data: CustomerFieldModel,
    private val fragment: CustomerInformationManagementFragment
) : AdapterView.OnItemSelectedListener {

    override fun onNothingSelected(parent: AdapterView<*>?) {
        Logger.d("key : " + data.key + " spinnerda hiç bir seçim yapılamdı.")
        fragment.update(data, "", !data.isRequired.toBooleanVelvaNia())
    }

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Representative entries come from viewModel.setRepresentative, so position 3 reads
        // element 2.
        val isRepresentative = data.key == "representative"
        if (isRepresentative) {
            if (position == 0) {
                fragment.update(data, "", !data.isRequired.toBooleanVelvaNia())
            } else {
                val value = fragment.viewModel.setRepresentative.value
                // If that list is null or empty, no update is made at all.
                if (value?.data.isNullOrEmpty()) {
                    return
                }
                fragment.update(
                    data,
                    fragment.viewModel.setRepresentative.value?.data?.get(position - 1)?.code,
                    true
                )
            }
        } else {
            if (position == 0) {
                fragment.update(data, "", !data.isRequired.toBooleanVelvaNia())
                return
            }
            // Other spinners index options by position directly; a missing index gives "".
            val code = data.options?.getOrNull(position) ?: ""
            fragment.update(data, code, true)
        }
    }

}
