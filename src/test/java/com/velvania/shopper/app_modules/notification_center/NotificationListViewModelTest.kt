/*
 * Checks NotificationListViewModel against an in-memory Room database. Rows are inserted on a
 * worker thread, then the view model's notifications LiveData is awaited after each call: first
 * loading the list, then marking its first entry read. background runs DAO work off the main
 * thread and rethrows any failure here. awaitList registers an observer, runs the action, and
 * pumps the Robolectric main looper until a list other than the one held before arrives.
 */
package com.velvania.shopper.app_modules.notification_center

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.velvania.shopper.db.AppDataBase
import com.velvania.shopper.db.notification.NotificationModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import kotlin.concurrent.thread

/** The notification centre lists the stored notifications newest first; opening one marks it read. */
@RunWith(RobolectricTestRunner::class)
class NotificationListViewModelTest {

    /**
     * A fresh in-memory database for each test instance, so rows written by other tests never show
     * here.
     */
    private val dao = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDataBase::class.java)
        .build().notificationDaoAccess()

    private fun <T> background(block: () -> T): T {
        var result: Result<T>? = null
        // runCatching captures the block's value or exception on the worker, and join makes the
        // result visible before it is read.
        thread { result = runCatching(block) }.join()
        return result!!.getOrThrow()
    }

    private fun NotificationListViewModel.awaitList(after: () -> Unit): List<NotificationModel> {
        var list: List<NotificationModel>? = null
        val before = notifications.value
        // The identity check skips the value already held, which LiveData replays to a new
        // observer at once, so only the list the action produces counts.
        val observer = androidx.lifecycle.Observer<List<NotificationModel>?> { if (it !== before) list = it }
        notifications.observeForever(observer)
        after()
        val end = System.currentTimeMillis() + 5000
        // Waits up to 5 s; if nothing new arrives, list stays null and the !! below fails the
        // test.
        while (list == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        notifications.removeObserver(observer)
        return list!!
    }

    @Test
    fun listsNewestFirstAndOpeningMarksRead() {
        background {
            dao.insertNotification(NotificationModel(date = 1000, title = "old"))
            dao.insertNotification(NotificationModel(date = 3000, title = "new"))
            dao.insertNotification(NotificationModel(date = 2000, title = "middle", isRead = true))
        }
        val vm = NotificationListViewModel()

        val list = vm.awaitList { vm.loadNotifications(dao) }
        assertEquals(listOf("new", "middle", "old"), list.map { it.title })

        val afterOpen = vm.awaitList { vm.markAsRead(dao, list[0]) }
        // Opening the newest ("new") marks it read and "middle" was stored read, so only "old"
        // stays unread, as the DAO confirms next.
        assertEquals(listOf(true, true, false), afterOpen.map { it.isRead })
        assertEquals(listOf("old"), background { dao.getUnreadNotificationsData()!!.map { it.title } })
    }
}
