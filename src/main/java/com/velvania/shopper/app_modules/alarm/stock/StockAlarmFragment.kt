/*
 * Shows the stock-alarm list as Compose content inside a fragment, built the same way as the
 * price-alarm fragment. newInstance stores the AlarmType in the arguments bundle, and onCreateView
 * returns a ComposeView with a Scaffold that holds a titled top bar and StockAlarmScreen. The
 * screen and the top bar share one back action that pops the activity's fragment back stack.
 */
package com.velvania.shopper.app_modules.alarm.stock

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
class StockAlarmFragment: Hilt_StockAlarmFragment() {
    companion object {
        /**
         * Creating the fragment through this factory keeps the type in the arguments bundle under
         * the "alarmType" key, so it is still there after the framework recreates the fragment.
         */
        fun newInstance(type: AlarmType): StockAlarmFragment {
            val args = Bundle().apply {
                putParcelable("alarmType", type)
            }
            return StockAlarmFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The content is composed in code, so nothing is inflated from the inflater or attached to
        // the container here.
        return ComposeView(mContext).apply {
            setContent {
                Scaffold(
                    topBar = {
                        VelvaNiaTopBar(
                            onBackClick = { this@StockAlarmFragment.activity?.supportFragmentManager?.popBackStack() },
                            topBarTitle = com.velvania.shopper.R.string.stock_alarm_list_title
                        )
                    },
                    containerColor = Color.White
                ) { padding ->
                    val vm: AlarmVM = hiltViewModel()
                    // The AlarmVM comes from hiltViewModel(), which scopes it to the nearest
                    // ViewModel store owner rather than to this composition. Because of the safe
                    // calls, onBackClick does nothing once the fragment is detached from its
                    // activity.
                    StockAlarmScreen(
                        viewModel = vm,
                        innerPadding = padding,
                        onBackClick = { this@StockAlarmFragment.activity?.supportFragmentManager?.popBackStack() }
                    )
                }
            }
        }
    }

}
