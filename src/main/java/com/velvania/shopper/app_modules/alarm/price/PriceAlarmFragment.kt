/*
 * Shows the price-alarm list as Compose content inside a fragment. newInstance stores the
 * AlarmType in the arguments bundle, and onCreateView returns a ComposeView with a Scaffold that
 * holds a titled top bar and PriceAlarmScreen. The screen gets an AlarmVM from Hilt and the same
 * back action as the top bar, so both pop the activity's fragment back stack.
 */
package com.velvania.shopper.app_modules.alarm.price

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Scaffold
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.navigation.compose.hiltViewModel
import com.velvania.shopper.app_modules.alarm.AlarmType
import com.velvania.shopper.app_modules.alarm.AlarmVM
import com.velvania.shopper.component.VelvaNiaTopBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PriceAlarmFragment: Hilt_PriceAlarmFragment() {
    companion object {
        /**
         * Creating the fragment through this factory puts the type into the arguments bundle under
         * the "alarmType" key, and the framework restores that bundle when it recreates the
         * fragment.
         */
        fun newInstance(type: AlarmType): PriceAlarmFragment {
            val args = Bundle().apply {
                putParcelable("alarmType", type)
            }
            return PriceAlarmFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The view is built in code rather than inflated, so the inflater and container are not
        // used for the content.
        return ComposeView(mContext).apply {
            setContent {
                Scaffold(
                    topBar = {
                        VelvaNiaTopBar(
                            onBackClick = { this@PriceAlarmFragment.activity?.supportFragmentManager?.popBackStack() },
                            topBarTitle = com.velvania.shopper.R.string.price_alarm_list_title
                        )
                    },
                    containerColor = Color.White
                ) { padding ->
                    val vm: AlarmVM = hiltViewModel()
                    // hiltViewModel() takes the AlarmVM from the nearest ViewModel store owner, so
                    // the same instance survives recomposition. Because of the safe calls, this
                    // back callback does nothing, like the top bar's, once the fragment has no
                    // activity.
                    PriceAlarmScreen(
                        vm = vm,
                        innerPadding = padding,
                        onBack = { this@PriceAlarmFragment.activity?.supportFragmentManager?.popBackStack() }
                    )
                }
            }
        }
    }

}
