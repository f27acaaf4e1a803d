/*
 * Shows the contact-us screen in a fragment whose whole view is a Compose host, created in
 * onCreateView and given its content in onViewCreated, so those two callbacks must run in that
 * order. The content is a white Scaffold with a top bar whose back action pops the hosting
 * activity's fragment back stack.
 */
package com.velvania.shopper.app_modules.app_info.contactUs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import com.velvania.shopper.R
import com.velvania.shopper.component.VelvaNiaTopBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ContactUsFragment : Hilt_ContactUsFragment() {

    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var composeView: ComposeView

    companion object {
        fun newInstance() = ContactUsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view is built in code rather than inflated, so inflater and container go unused.
        composeView = ComposeView(mContext)
        return composeView
    }

    @Suppress("ktlint:standard:function-naming")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        composeView.setContent {
            // The scaffold's inner padding is passed to the content so it is not drawn under the
            // top bar.
            Scaffold(
                topBar = {
                    VelvaNiaTopBar(
                        onBackClick = { activity?.supportFragmentManager?.popBackStack() },
                        topBarTitle = R.string.contact_us,
                    )
                },
                containerColor = Color.White,
                content = {
                    ContactUsContent(
                        modifier = Modifier.padding(it).fillMaxSize()
                    )
                }
            )
        }
    }
}
