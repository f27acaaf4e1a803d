/*
 * Holds the ticket list for the messages screen. It builds a MyMessagesRepository from the
 * injected dependencies and exposes that repository's error LiveData unchanged.
 */
package com.velvania.shopper.app_modules.my_messages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvania.model.data.GetTicketsResponse
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.base.BaseRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class MyMessagesViewModel @Inject constructor(
    private val baseRepository: BaseRepository,
    private val service: Service,
) : ViewModel() {
    private var repository: MyMessagesRepository =
        MyMessagesRepository(baseRepository, service)

    var messageList: MutableLiveData<GetTicketsResponse> = MutableLiveData()
    val errorLiveData = repository.errorLiveData

    /**
     * Hands messageList to the repository inside viewModelScope, so the work is cancelled when the
     * ViewModel is cleared.
     */
    fun loadMessageList() {
        viewModelScope.launch {
            repository.getMessageList(messageList)
        }
    }
}
