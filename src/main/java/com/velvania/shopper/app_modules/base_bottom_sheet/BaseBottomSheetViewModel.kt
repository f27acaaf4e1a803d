/*
 * Holds the frame's observable state for BaseBottomSheetFragment's layout. The three click events
 * are written only through exit, secondTitleClicked and retry. They are exposed read-only, so only
 * this class sets them.
 */
package com.velvania.shopper.app_modules.base_bottom_sheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The state of the base bottom sheet's frame: header texts, loading and error views, and the
 * clicks of its close, second-title and retry views, which the sheet observes as one-shot trues.
 */
open class BaseBottomSheetViewModel : ViewModel() {
    val hideContent = MutableLiveData(false)
    val loading = MutableLiveData(false)
    val title = MutableLiveData<String>()
    val showErrorView = MutableLiveData(false)
    val secondTitle = MutableLiveData<String>()
    val showSecondTitle = MutableLiveData(false)

    /**
     * Each starts false and is only ever set to true here; nothing in this class resets it.
     */
    private val _closeView = MutableLiveData(false)
    private val _secondTitleClick = MutableLiveData(false)
    private val _retry = MutableLiveData(false)

    val closeView: LiveData<Boolean> get() = _closeView
    val secondTitleClick: LiveData<Boolean> get() = _secondTitleClick
    val retry: LiveData<Boolean> get() = _retry

    fun exit() {
        _closeView.value = true
    }

    fun secondTitleClicked() {
        _secondTitleClick.value = true
    }

    fun retry() {
        // The error view is hidden before the retry event fires, so observers already see it gone
        // when they reload.
        showErrorView.value = false
        _retry.value = true
    }
}
