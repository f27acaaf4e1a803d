/*
 * Drives InsiderAnalyticsImpl and reads back Insider's private state by reflection. field fetches
 * a field by name, user reads one map of the current user, and lastEvent splits the newest
 * recorded event into name and parameters. Each test calls the impl, then inspects
 * Insider.Instance: events and user attributes, identifiers and gender, and a callback that turns
 * a notification open into a delivered link and a started activity. Insider.Instance is shared by
 * all tests, so they read only the newest entries or log out first.
 */
package com.velvania.insider

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderCallback
import com.useinsider.insider.InsiderCallbackType
import com.useinsider.insider.InsiderGender
import com.velvania.insider.model.InsiderProductAnalyticData
import com.velvania.insider.model.InsiderUserAnalyticData
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Insider events, user data and notification deep links go through InsiderAnalyticsImpl to the Insider SDK (stand-in). */
@RunWith(RobolectricTestRunner::class)
class InsiderAnalyticsImplTest {

    /**
     * Robolectric's application, passed to initInsider and used to read the activity it starts.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val insider = InsiderAnalyticsImpl()

    /**
     * Sees only fields declared on the runtime class itself, not inherited ones. A wrong name
     * throws NoSuchFieldException.
     */
    private fun field(owner: Any, name: String): Any? =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)

    @Suppress("UNCHECKED_CAST")
    private fun user(map: String) = field(Insider.Instance.currentUser, map) as Map<String, Any?>?

    @Suppress("UNCHECKED_CAST")
    private fun lastEvent(): Pair<Any?, Map<String, Any?>> {
        // last() takes the newest event, so events from earlier calls don't matter. An empty list
        // throws NoSuchElementException.
        val event = (field(Insider.Instance, "events") as List<Any>).last()
        return field(event, "name") to field(event, "parameters") as Map<String, Any?>
    }

    @Test
    fun eventsCarryTheProductAndUpdateTheUsersLastValues() {
        // Arguments go in as id, name, size, category id, category name and price, as the expected
        // map's keys show.
        insider.addToFavorite("42", "Shirt", "M", "7", "Men", 99.9)

        val (name, parameters) = lastEvent()
        assertEquals("add_to_fav", name)
        assertEquals(mapOf("product_id" to "42", "product_name" to "Shirt", "product_size" to "M",
            "category_name" to "Men", "category_id" to "7", "product_price" to 99.9), parameters)
        // The favourite also sets the user's last_added_to_fav attribute to the product id.
        assertEquals("42", user("customAttributes")!!["last_added_to_fav"])

        insider.itemPurchased("S-1", InsiderProductAnalyticData("42", "Shirt", "Men", "", 149.99, "TL", 2.0), "card")
        // 149.99 is stored as 149: the amount becomes a whole number with the fraction dropped,
        // not rounded to 150.
        assertEquals(149, user("customAttributes")!!["last_purchased_amount"])
        @Suppress("UNCHECKED_CAST")
        val sale = (field(Insider.Instance, "purchases") as Map<String, List<Any>>)["S-1"]!!.last()
        // The product was built with "TL", but the sale carries "TRY", so the currency code is
        // mapped on the way.
        assertEquals("TRY", field(sale, "currency"))
    }

    @Test
    fun userIdentifiersLeaveOutBlanksMapGenderAndLogInOnlyALoggedInUser() {
        // Logging out first, so the identifiers check below sees only what this test sets.
        Insider.Instance.currentUser.logout()
        // isLogin null counts as not logged in: no identifiers are set, yet gender "0" still maps
        // to FEMALE.
        insider.setUserIdentifiers(InsiderUserAnalyticData(email = "a@b.c", customerId = "", gender = "0", isLogin = null))
        assertNull(field(Insider.Instance.currentUser, "identifiers"))
        assertEquals(InsiderGender.FEMALE, user("attributes")!!["gender"])

        // When logged in, only the non-blank email becomes an identifier, and the blank customerId
        // is left out.
        insider.setUserIdentifiers(InsiderUserAnalyticData(email = "a@b.c", customerId = "", gender = "male", isLogin = true))
        assertEquals(mapOf("email" to "a@b.c"), field(Insider.Instance.currentUser, "identifiers"))
        assertEquals(InsiderGender.MALE, user("attributes")!!["gender"])

        // An unknown gender "x" leaves the earlier MALE in place instead of clearing it.
        insider.setUserIdentifiers(InsiderUserAnalyticData(gender = "x"))
        assertEquals(InsiderGender.MALE, user("attributes")!!["gender"])
    }

    @Test
    fun notificationOpenDeliversTheLinkAndStartsTheMainScreenWithIt() {
        val links = mutableListOf<String>()
        // The link sits under data.link in the notification payload.
        val payload = JSONObject().put("data", JSONObject().put("link", "https://shop.test/p/42"))

        // Before initInsider has run, this call delivers nothing.
        insider.startAppWithInsiderDeeplink(payload) { links.add(it) }
        assertTrue(links.isEmpty())

        // initInsider makes this impl InsiderAnalyticsManager.delegates and appends a callback to
        // Insider's list, which the next lines fetch as the last entry.
        insider.initInsider(app, "shop", "TR", Activity::class.java, Activity::class.java, InsiderUserAnalyticData()) { links.add(it) }
        assertSame(insider, InsiderAnalyticsManager.delegates)
        @Suppress("UNCHECKED_CAST")
        val callback = (field(Insider.Instance, "callbacks") as List<InsiderCallback>).last()
        // A payload whose data has no link is ignored, so links gets its only entry from the
        // second call.
        callback.doAction(JSONObject().put("data", JSONObject()), InsiderCallbackType.NOTIFICATION_OPEN)
        callback.doAction(payload, InsiderCallbackType.NOTIFICATION_OPEN)

        assertEquals(listOf("https://shop.test/p/42"), links)
        // nextStartedActivity takes the intent Robolectric recorded. It carries the link as the
        // deep_link extra and CLEAR_TASK, so the started screen replaces the existing task.
        val started = shadowOf(app).nextStartedActivity
        assertEquals("https://shop.test/p/42", started.getStringExtra("deep_link"))
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
