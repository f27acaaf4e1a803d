/*
 * Hosts the coupon list in a fragment by returning a ComposeView instead of an inflated layout.
 * The view's content is a white Scaffold with a top bar, and CouponListScreen draws inside it
 * using a Hilt-provided CouponListVM. A single back action is shared by the top bar and the
 * screen.
 */
package com.velvania.shopper.app_modules.coupon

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
 * Show user coupon list
 */
@AndroidEntryPoint
class CouponListFragment : Hilt_CouponListFragment() {
    companion object {
        /**
         * Builds the fragment with no arguments, so no Bundle is set on it.
         */
        fun newInstance(): CouponListFragment {
            val couponListFragment = CouponListFragment()
            return couponListFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val composeView = ComposeView(mContext)
        composeView.setContent {
            // If the fragment is no longer attached, activity is null and this back action does
            // nothing.
            val onBack: () -> Unit = { activity?.supportFragmentManager?.popBackStack() }
            Scaffold(
                topBar = {
                    VelvaNiaTopBar(onBack, R.string.my_gift_vounchers, false)
                },
                containerColor = Color.White
            ) { innerPadding ->
                val vm: CouponListVM = hiltViewModel()

                // The screen gets the same onBack as the top bar and the Scaffold's inner padding,
                // so its content is laid out below the bar.
                CouponListScreen(vm, innerPadding, onBack)
            }
        }
        return composeView
    }
}
