/*
 * Hosts the licence list in a fragment. onCreateView returns a ComposeView whose Scaffold shows a
 * top bar with a back action, with LicenseScreen below it. LicenseScreen is fed by a
 * LicenseViewModel from Hilt.
 */
package com.velvania.shopper.app_modules.app_info.license

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Scaffold
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.navigation.compose.hiltViewModel
import com.velvania.shopper.R
import com.velvania.shopper.component.VelvaNiaTopBar
import dagger.hilt.android.AndroidEntryPoint

/**
 * The licences of the libraries the app ships with (opened from About the app).
 */
@AndroidEntryPoint
class LicenseFragment : Hilt_LicenseFragment() {

    companion object {
        fun newInstance() = LicenseFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // super.onCreateView runs for its side effects; the view it returns is not used.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(mContext).apply {
            setContent {
                // Back pops the activity's fragment back stack. When the fragment has no activity,
                // activity is null and the tap does nothing.
                Scaffold(
                    topBar = {
                        VelvaNiaTopBar(
                            onBackClick = { activity?.supportFragmentManager?.popBackStack() },
                            topBarTitle = R.string.license
                        )
                    },
                    containerColor = Color.White
                ) { paddingValues ->
                    LicenseScreen(innerPadding = paddingValues, viewModel = hiltViewModel<LicenseViewModel>())
                }
            }
        }
    }
}
