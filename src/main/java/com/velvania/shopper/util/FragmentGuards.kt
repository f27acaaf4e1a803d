package com.velvania.shopper.util

import androidx.fragment.app.FragmentActivity

/**
 * Whether this screen can show a fragment now: it is not finishing and its state is not saved yet
 * (showing one after that would throw).
 */
fun FragmentActivity.canOpenFragment(): Boolean =
    !isFinishing && !isDestroyed && !supportFragmentManager.isStateSaved
