/*
 * Backs the new-message screen by building its own MyMessagesRepository from the injected
 * dependencies and exposing two LiveData objects: selectDepartment, which getDepartmentName hands
 * to the repository to fill, and errorLiveData, taken from that same repository.
 */
package com.velvania.shopper.app_modules.my_messages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvania.model.data.GetDepartmentNameResponse
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.base.BaseRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class CreateNewMessageViewModel @Inject constructor(
    private val baseRepository: BaseRepository,
    private val service: Service
) : ViewModel() {

    private var repository: MyMessagesRepository = MyMessagesRepository(baseRepository, service)
    var selectDepartment = MutableLiveData<GetDepartmentNameResponse>()
    /**
     * Read once at construction from the repository's getErrorLiveData; it is declared after
     * repository, so that property is already set.
     */
    val errorLiveData: MutableLiveData<String> = repository.getErrorLiveData()

    /**
     * Runs on viewModelScope, so the call is cancelled when the ViewModel is cleared; the result
     * arrives through selectDepartment, not as a return value.
     */
    fun getDepartmentName() {
        viewModelScope.launch {
            repository.getDepartmentName(selectDepartment)
        }
    }

}
