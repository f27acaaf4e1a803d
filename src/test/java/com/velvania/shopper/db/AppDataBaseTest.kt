/*
 * Checks three DAOs of the app's singleton AppDataBase: favourites replaced from the server,
 * last-viewed products kept once, and the unread notifications left after an update. Writes and
 * reads go through background, which runs a block on a new thread, joins it and rethrows its
 * failure. A LiveData result is awaited by pumping the main looper. The notification test clears
 * all tables first because it shares the one instance.
 */
package com.velvania.shopper.db

import androidx.test.core.app.ApplicationProvider
import com.velvania.shopper.db.favorite.FavoriteModel
import com.velvania.shopper.db.last_viewed_products.LastViewedProductsModel
import com.velvania.shopper.db.notification.NotificationModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class AppDataBaseTest {

    private val db = AppDataBase.getInstance(ApplicationProvider.getApplicationContext())

    /** Room refuses the main thread, as in the app the work runs on a background thread. */
    private fun <T> background(block: () -> T): T {
        var result: Result<T>? = null
        // join waits for the thread, so result is set before getOrThrow reads it.
        thread { result = runCatching(block) }.join()
        return result!!.getOrThrow()
    }

    @Test
    fun serverFavouritesReplaceLocalOnes() {
        val dao = db.favoriteDaoAccess()
        background {
            dao.insertFavorite(FavoriteModel(productId = "1", favorite_time = Date(1000)))
            // deleteAndInsert removes the favourite with id 1 before inserting 2 and 3.
            dao.deleteAndInsert(arrayListOf(FavoriteModel(productId = "2", favorite_time = Date(2000)),
                FavoriteModel(productId = "3", favorite_time = Date(3000))))
        }

        var ids: List<String?>? = null
        // The query result is delivered through the main looper, so the loop below pumps it for up
        // to 5 s.
        dao.getAllFavorites().observeForever { list -> ids = list.map { it.productId } }
        val end = System.currentTimeMillis() + 5000
        while (ids == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        // Newest favourite_time first (3000 before 2000), and the local 1 is gone.
        assertEquals(listOf("3", "2"), ids)
    }

    @Test
    fun productViewedAgainIsKeptOnceWithItsNewTime() {
        val dao = db.lastViewedProductsDaoAccess()
        background {
            dao.insertOrUpdate(LastViewedProductsModel(productId = "10", title = "a", createdAt = Date(1000)))
            dao.insertOrUpdate(LastViewedProductsModel(productId = "11", title = "b", createdAt = Date(2000)))
            // The same productId again is kept as one row, now with time 3000.
            dao.insertOrUpdate(LastViewedProductsModel(productId = "10", title = "a", createdAt = Date(3000)))
        }

        assertEquals(2, background { dao.getLastViewedProductsCount() })
        // With 10 moved to 3000, product 11 at 2000 is the oldest viewed.
        assertEquals("11", background { dao.getFirstViewedItem().productId })
    }

    @Test
    fun readNotificationLeavesUnreadCount() {
        val dao = db.notificationDaoAccess()
        val unread = background {
            db.clearAllTables() // the database is the app's one instance, which other tests write to as well
            val id = dao.insertNotification(NotificationModel(date = 1, title = "t"))
            dao.insertNotification(NotificationModel(date = 2, title = "u"))
            // The update matches the row through the id that insert returned as a Long.
            dao.update(NotificationModel(id = id.toInt(), date = 1, title = "t", isRead = true))
            dao.getUnreadNotificationsData()
        }

        assertEquals(listOf("u"), unread?.map { it.title })
    }
}
