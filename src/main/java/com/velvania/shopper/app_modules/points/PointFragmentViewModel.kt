/*
 * Loads the points history for the points screen. getPoint starts a coroutine in viewModelScope,
 * raises loading, and copies each result from the repository flow into mGetPointResponse.
 */
package com.velvania.shopper.app_modules.points

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velvania.model.response.PointsResponse
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/** My points: the history fetched once per call; a failed call posts null (no entries shown). */
@HiltViewModel
class PointFragmentViewModel @Inject constructor(
    private val repository: PointsRepository
) : BaseViewModel() {

    val mGetPointResponse = MutableLiveData<PointsResponse?>()

    fun getPoint() = viewModelScope.launch {
        loading.value = true
        repository.getPoints().collect {
            // Each emission replaces the previous value, so observers only ever see the latest
            // result.
            mGetPointResponse.value = (it as? ResResult.Success)?.result
        }
    }
}
