/*
 * Wraps the ticket service calls for the messages screens. Each public method builds its request
 * from Config.getDefaultParams() and hands it to call, which runs it on the IO dispatcher and
 * posts a successful body to the caller's LiveData. Refusals and exceptions from every method end
 * in the one errorLiveData this instance owns, so a screen watching it sees the errors of all
 * calls made through the instance. Requests with a payload carry their fields in a "data" JSON
 * object.
 */
package com.velvania.shopper.app_modules.my_messages

import androidx.lifecycle.MutableLiveData
import com.velvania.model.data.CreateMessageResponse
import com.velvania.model.data.GetDepartmentNameResponse
import com.velvania.model.data.GetTicketDetailsResponse
import com.velvania.model.data.GetTicketsResponse
import com.velvania.model.response.BaseResponse
import com.velvania.shopper.Config
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.getApiMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Response

/**
 * The customer's messages (tickets) on the shop's ticket service: the list, one ticket's messages, a
 * reply, a new ticket and the departments a ticket goes to. Answers are posted to the LiveData the
 * caller hands in; a refusal or a failed call posts its message to errorLiveData. A refused app token is
 * renewed and the call tried again (twice at most).
 */
class MyMessagesRepository(
    private val baseRepository: BaseRepository,
    private val service: Service
) {

    /**
     * The JvmName keeps this property's getter from clashing on the JVM with getErrorLiveData
     * below, which would otherwise have the same name and signature.
     */
    @get:JvmName("errorLiveDataValue")
    val errorLiveData: MutableLiveData<String> = MutableLiveData()

    fun getErrorLiveData(): MutableLiveData<String> = errorLiveData

    suspend fun getMessageList(liveData: MutableLiveData<GetTicketsResponse>) {
        call({ service.getMessageList(Config.getDefaultParams()) }) { liveData.postValue(it) }
    }

    suspend fun getDepartmentName(liveData: MutableLiveData<GetDepartmentNameResponse>) {
        call({ service.getDepartmentName(Config.getDefaultParams()) }) { liveData.postValue(it) }
    }

    suspend fun getMessageDetails(ticketId: String, liveData: MutableLiveData<GetTicketDetailsResponse>) {
        call({ service.getMessageListDetails(ticketId, Config.getDefaultParams()) }) { liveData.postValue(it) }
    }

    suspend fun sendMessage(ticketId: String, text: String, liveData: MutableLiveData<GetTicketDetailsResponse>) {
        call({
            // apply adds "data" to the params object the defaults call returns, so the request
            // carries the default params plus the ticket id and text.
            service.sendMessages(Config.getDefaultParams().apply {
                put("data", JSONObject().put("TicketId", ticketId).put("Text", text))
            })
        }) { liveData.postValue(it) }
    }

    suspend fun createMessage(
        departmentId: String,
        title: String,
        text: String,
        liveData: MutableLiveData<CreateMessageResponse>
    ) {
        call({
            service.createMessages(Config.getDefaultParams().apply {
                put("data", JSONObject().put("DepartmentId", departmentId).put("Title", title).put("Text", text))
            })
        }) { liveData.postValue(it) }
    }

    /**
     * Retries only while the body is not a success and its message is the special app-token error:
     * attempts counts token renewals, so the request is sent at most three times. Example: three
     * refusals in a row give two renewals, then the third refusal fails attempts < 2 and its
     * message goes to errorLiveData.
     */
    private suspend fun <T : BaseResponse> call(request: suspend () -> Response<T>, onSuccess: (T) -> Unit) =
        withContext(Dispatchers.IO) {
            var attempts = 0
            while (true) {
                try {
                    // A null body, as Retrofit gives for an unsuccessful HTTP status, makes
                    // body?.success null, which is not a success and falls through to the token
                    // check and the error branch.
                    val body = request().body()
                    if (body?.success == true) {
                        onSuccess(body)
                    } else if (baseRepository.isSpecialAUIError(body?.message) && attempts < 2) {
                        attempts++
                        TokenManagment.newToken()
                        // continue skips the break below, so the same request lambda is run again
                        // with the renewed token.
                        continue
                    } else {
                        errorLiveData.postValue(body?.message.getApiMessage())
                    }
                } catch (e: Exception) {
                    // An exception from the request or from onSuccess ends the loop without a
                    // retry; one without a message posts an empty string, which
                    // NewMessageBottomSheetFragment.showError turns into its generic retry text.
                    errorLiveData.postValue(e.message ?: "")
                }
                break
            }
        }
}
