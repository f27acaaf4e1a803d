/*
 * Keeps the notification list in one LiveData. Both methods do their DAO work on Dispatchers.IO
 * and post the whole list from getAllNotifications, so the observer always receives a complete
 * replacement rather than a change.
 */
package com.velvania.shopper.app_modules.notification_center

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvania.shopper.db.notification.NotificationDao
import com.velvania.shopper.db.notification.NotificationModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The notification centre's list: the push notifications stored on the device, newest first. Opening one
 * marks it read (it stops counting as unread) and the list is read again.
 */
@HiltViewModel
class NotificationListViewModel @Inject constructor() : ViewModel() {

    val notifications = MutableLiveData<List<NotificationModel>>()

    fun loadNotifications(dao: NotificationDao) {
        viewModelScope.launch(Dispatchers.IO) {
            notifications.postValue(dao.getAllNotifications())
        }
    }

    fun markAsRead(dao: NotificationDao, notification: NotificationModel) {
        // An item already read causes no write and no reload, so tapping it again only follows its
        // link.
        if (notification.isRead) return
        viewModelScope.launch(Dispatchers.IO) {
            // copy leaves the passed object as it was; the stored row gets isRead true, and the
            // list is read back so the posted value shows the change.
            dao.update(notification.copy(isRead = true))
            notifications.postValue(dao.getAllNotifications())
        }
    }
}
