/*
 * Holds two LiveData flags for a fragment to observe. Because they start without a value,
 * observers receive nothing until the first value is set.
 */
package com.velvania.shopper.app_modules.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The state of BaseFragment's frame: the loading indicator and whether the screen's own content
 * is hidden behind it. Both start unset (shown as not loading, content visible).
 */
class BaseFragmentViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val hideContent = MutableLiveData<Boolean>()
}
