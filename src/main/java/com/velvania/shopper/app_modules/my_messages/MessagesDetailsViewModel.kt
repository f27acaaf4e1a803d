/*
 * Holds one ticket's thread for the details screen. loadMessages and sendMessage each launch a
 * repository call in viewModelScope, and both post their answer to the same messages LiveData, so
 * the answer to a reply replaces the thread that was shown. Failures of either call reach
 * errorLiveData, which is the repository's own LiveData instance and not a copy.
 */
package com.velvania.shopper.app_modules.my_messages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvania.model.data.GetTicketDetailsResponse
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.base.BaseRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * One ticket's messages and the customer's reply to it; after a reply the thread shows the answer's
 * messages.
 */
@HiltViewModel
class MessagesDetailsViewModel @Inject constructor(
    private val baseRepository: BaseRepository,
    private val service: Service
) : ViewModel() {

    /**
     * A repository of its own, created with this ViewModel, so only this screen's calls post to
     * its errorLiveData.
     */
    private val repository = MyMessagesRepository(baseRepository, service)

    val messages: MutableLiveData<GetTicketDetailsResponse> = MutableLiveData()
    val errorLiveData: MutableLiveData<String> = repository.getErrorLiveData()

    fun loadMessages(ticketId: String) {
        // The call is cancelled with the ViewModel; a second load started while one is running
        // sends a second request, and whichever posts last is shown.
        viewModelScope.launch { repository.getMessageDetails(ticketId, messages) }
    }

    fun sendMessage(ticketId: String, text: String) {
        viewModelScope.launch { repository.sendMessage(ticketId, text, messages) }
    }
}
