/*
 * Submits a product comment and reports the outcome through LiveData. The public wrapper launches
 * the suspend worker in viewModelScope. The worker raises loading and runs the repository call
 * through safeApiCall. On success it posts the result and its message. On error it clears loading
 * and publishes a retryable RequestErrorModel.
 */
package com.velvania.shopper.app_modules.product_comment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velvania.model.response.ClassicResponseItem
import com.velvania.shopper.api.model.RequestErrorModel
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@HiltViewModel
class CommentPopupViewModel @Inject constructor(private val repository: CommentRepository) :
    BaseViewModel() {
    /**
     * Gets the whole success result; errors go to requestErrorManager instead.
     */
    val responseLiveData = MutableLiveData<ResResult<ClassicResponseItem>>()
    val failureMessage = MutableLiveData<String>()
    val successMessage = MutableLiveData<String>()

    private suspend fun sendComments(
        productId: String,
        commentBody: String,
        commentTitle: String,
        rate: Float,
        isNameDisplayed: Boolean
    ) {
        this.loading.postValue(true)

        val response = safeApiCall {
            repository.sendComments(productId, commentBody, commentTitle, rate, isNameDisplayed)
        }

        // Success and Error are checked separately, and each branch clears loading itself.
        if (response is ResResult.Success) {
            this.loading.postValue(false)
            this.responseLiveData.postValue(response)
            this.successMessage.postValue((response).result.message.toString())
        }

        if (response is ResResult.Error) {
            this.loading.postValue(false)

            // The retry lambda captures the original arguments, so relaunching it in the supplied
            // scope resends the identical comment.
            requestErrorManager.value = RequestErrorModel(
                response.message ?: "",
                "sendComments",
                { coroutineScope: CoroutineScope ->
                    coroutineScope.launch {
                        sendComments(productId, commentBody, commentTitle, rate, isNameDisplayed)
                    }
                }
            )
        }
    }

    fun sendCommentsWrapper(
        productId: String,
        commentBody: String,
        commentTitle: String,
        rate: Float,
        isNameDisplayed: Boolean
    ) {
        // viewModelScope cancels an in-flight submission when the view model is cleared.
        viewModelScope.launch {
            sendComments(
                productId, commentBody, commentTitle, rate, isNameDisplayed
            )
        }
    }
}
