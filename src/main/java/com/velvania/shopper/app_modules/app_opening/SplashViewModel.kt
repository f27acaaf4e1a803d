/*
 * Backs the splash screen with two jobs: registering the device token through SplashRepository,
 * and reading or updating stored notifications through NotificationDao. Registration runs in
 * viewModelScope. It toggles the inherited loading flag and posts a GetRegisterResponse to
 * _setRegisterDevice on success and on error alike, so every call ends in one emission.
 * Notification reads return the DAO's LiveData directly, while updates are launched in a coroutine
 * off the caller's thread.
 */
package com.velvania.shopper.app_modules.app_opening

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velvania.model.GetRegisterResponse
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.db.AppDataBase
import com.velvania.shopper.db.notification.NotificationDao
import com.velvania.shopper.db.notification.NotificationModel
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import jakarta.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val repository: SplashRepository
) : BaseViewModel() {

    private val _setRegisterDevice: MutableLiveData<GetRegisterResponse> = MutableLiveData()
    private val notificationDao: NotificationDao =
        AppDataBase.getInstance(VelvaniaApplication.getContext()).notificationDaoAccess()

    fun fetchNotificationById(notificationID: Int): LiveData<NotificationModel>? {
        return notificationDao.getNotificationById(notificationID)
    }

    /**
     * Coroutine kullanılarak cihaz kaydı yapılır. Durum güncellemeleri yapılır.
     */
    fun setRegisterDevice(token: String): Job = viewModelScope.launch {
        loading.postValue(true)
        when (val response = safeApiCall { repository.setRegisterDevice(token) }) {
            is ResResult.Success -> {
                loading.postValue(false)
                _setRegisterDevice.postValue(response.result)
            }
            is ResResult.Error -> {
                loading.postValue(false)
                // On failure an empty response with no items and an empty string is posted instead
                // of nothing, so observers can treat any emission as registration having finished.
                val getRegisterResponse = GetRegisterResponse(emptyList() , "" )
                _setRegisterDevice.postValue(getRegisterResponse)
            }
        }
    }

    /**
     * Bildirim durumunu veritabanında günceller.
     */
    fun updateNotification(notification: NotificationModel) {
        GlobalScope.launch {
            notificationDao.update(notification)
        }
    }


}
