/*
 * Holds state for the main screen's tabs as LiveData that they observe and post to. The logout
 * callback and the search suggestion list sit in plain fields: one tab sets them and another reads
 * them. Logout does nothing until a callback is set. The notification list is read off the main
 * thread the first time it is observed.
 */
package com.velvania.shopper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.velvania.model.response.SearchWordResponseItem
import com.velvania.shopper.app_modules.login_logout.UserLogoutCallback
import com.velvania.shopper.app_modules.login_logout.UserLogoutRepository
import com.velvania.shopper.db.AppDataBase
import com.velvania.shopper.main.Notification
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.base.BaseRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The main screen's state shared by its tabs (scoped to MainActivity): the basket count, the
 * language/currency/country changes that restart the screen, the selected tab, the unread
 * notifications, the customer's logout, and the search suggestions handed to the product list.
 */
@HiltViewModel
class SharedViewModel @Inject constructor(
    private val baseRepository: BaseRepository
) : ViewModel() {

    @Inject
    lateinit var service: Service

    /** The request code the main screen's own login screens are opened with. */
    val loginRequestCode = 1

    val cartCount = MutableLiveData<Double>()
    val languageChanged = MutableLiveData<String>()
    val currencyChanged = MutableLiveData<String>()
    val countryChanged = MutableLiveData<String>()
    val activeMenuId = MutableLiveData<Int>()
    val loading = MutableLiveData<Boolean>()

    /** The notifications not read yet (read from the notification store when first observed). */
    val unreadNotifications: LiveData<List<Notification>>? = liveData(Dispatchers.IO) {
        // This runs on Dispatchers.IO once the LiveData gains an active observer. A null result
        // from the store becomes an empty list, so observers are never handed null.
        val unread = AppDataBase.getInstance(baseRepository.appContext).notificationDaoAccess().getUnreadNotificationsData()
        emit(unread?.map { Notification(it.title, it.body) } ?: emptyList())
    }

    private var logoutCallback: UserLogoutCallback? = null
    private var wawLabList: ArrayList<SearchWordResponseItem.SearchProductModel>? = null

    fun setLogoutCallback(callback: UserLogoutCallback) {
        logoutCallback = callback
    }

    fun logout() {
        // Without a callback from setLogoutCallback the call returns at once. The repository
        // reports its outcome to that callback.
        val callback = logoutCallback ?: return
        viewModelScope.launch {
            // This is launched in viewModelScope, so clearing the ViewModel cancels a logout still
            // in flight.
            UserLogoutRepository(callback, baseRepository, service).logoutService()
        }
    }

    /**
     * The list is kept by reference, so later changes the caller makes to it show through
     * getWawLabList.
     */
    fun setWawLabList(list: ArrayList<SearchWordResponseItem.SearchProductModel>?) {
        wawLabList = list
    }

    fun getWawLabList(): ArrayList<SearchWordResponseItem.SearchProductModel>? = wawLabList
}
