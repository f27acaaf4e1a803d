/*
 * Screen view models extend this to share a loading flag and an error holder as LiveData.
 * Repository flows run through safeApiCall, which reduces each flow to a single ResResult.
 */
package com.velvania.shopper.refactoring.core.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velvania.shopper.api.model.RequestErrorModel
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.util.checkWsErrors
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

/**
 * Base of the screens' view models: a loading flag, the last failed request (with its retry) for
 * the screen's error dialog, and safeApiCall, which runs a repository call and turns what it gives
 * into one ResResult.
 */
open class BaseViewModel : ViewModel() {

    /**
     * Nothing here sets it; subclasses set it and screens observe it.
     */
    val loading = MutableLiveData<Boolean>()

    val requestErrorManager = MutableLiveData<RequestErrorModel>()

    /**
     * The first result of the repository's flow; a thrown exception or an empty flow becomes an
     * Error. An error that says the shop ended the customer's session (MOB001/MOB002) also sends
     * the logout event.
     */
    suspend fun <T> safeApiCall(doTask: suspend () -> Flow<ResResult<T>>): ResResult<T> {
        val result = try {
            // firstOrNull stops collecting after the first emission, so any later results of the
            // flow are never seen.
            doTask().firstOrNull() ?: ResResult.Error(errorCode = "UNKNOWN_ERROR")
        } catch (e: CancellationException) {
            // Rethrown so a cancelled scope stops here instead of producing an Error.
            throw e
        } catch (e: Exception) {
            ResResult.Error(message = e.message, errorCode = "")
        }
        // Every Error passes through checkWsErrors before it is returned, including the Errors
        // built above.
        if (result is ResResult.Error) checkWsErrors(result.messageItem)
        return result
    }
}
