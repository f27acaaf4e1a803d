/*
 * Shows the about-the-app feedback screen as a Compose view inside a fragment. onCreateView builds
 * a Scaffold whose top bar back button pops the host activity's fragment back stack. Its content
 * gets AboutTheAppVM from hiltViewModel and passes the screen a callback that pushes
 * LicenseFragment. All navigation goes through the activity's supportFragmentManager, so it does
 * nothing while the fragment has no activity.
 */
package com.velvania.shopper.app_modules.app_info.aboutapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Scaffold
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.navigation.compose.hiltViewModel
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.app_info.license.LicenseFragment
import com.velvania.shopper.component.VelvaNiaTopBar
import com.velvania.shopper.util.addFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AboutTheAppFragment : Hilt_AboutTheAppFragment() {

    companion object {
        fun newInstance(): AboutTheAppFragment {
            return AboutTheAppFragment()
        }
    }

    /**
     * The license screen is added through the activity's fragment manager, the same one the back
     * button pops, so back returns here; with no attached activity the safe calls skip it.
     */
    private fun navigateToLicenseFragment() {
        activity?.supportFragmentManager?.let {
            it.addFragment(LicenseFragment.newInstance(), "LicenseFragment")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The super result is ignored; the ComposeView built below is the fragment's whole view.
        super.onCreateView(inflater, container, savedInstanceState)

        return ComposeView(mContext).apply {
            setContent {
                Scaffold(
                    topBar = {
                        VelvaNiaTopBar(
                            onBackClick = { activity?.supportFragmentManager?.popBackStack() },
                            topBarTitle = R.string.feedback_app
                        )
                    },
                    containerColor = Color.White
                ) { paddingValues ->

                    val vm = hiltViewModel<AboutTheAppVM>()

                    // hiltViewModel resolves the view model from the composition's
                    // ViewModelStoreOwner, so recomposition reuses one instance instead of
                    // creating a new one.
                    AboutTheAppScreen(
                        innerPadding = paddingValues,
                        viewModel = vm,
                        onNavigateToLicense = { navigateToLicenseFragment() }
                    )
                }
            }
        }
    }
}
