/*
 * Drives the swap from shimmer placeholder to content during an animation, working through the
 * fragment's nullable binding.
 */
package com.velvania.shopper.app_modules.register_customer_info_management

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HideShimmerListener(
    private val fragment: CustomerInformationManagementFragment
) : AnimatorListenerAdapter() {

    /**
     * Shimmer stops when the animation begins.
     */
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        fragment.binding?.shimmerViewContainer?.stopShimmer()
    }

    /**
     * Only at the end are the views swapped, and safe calls skip all of it when binding is null.
     */
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        fragment.binding?.shimmerViewContainer?.visibility = View.GONE
        fragment.binding?.scrollView?.visibility = View.VISIBLE
    }
}
